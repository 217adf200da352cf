/*
 * Runs one HTTP request off the main thread and reports the outcome to a PostFormCompleteListener.
 * doInBackground sends the URL and an optional JSON body through OkHttpUtils.commonJson.
 * onPostExecute then hides the optional progress dialog and lets processNetError handle empty or
 * all-digit responses. Everything else goes to processNetData, which decides by the response code.
 * Codes 401 and 418 also clear the login flag and open LoginActivity. The listener must be set
 * with setPostCompleteListener before execute, because the result handlers call it directly.
 */
package com.renleria.foodfluency.model.net;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.renleria.foodfluency.model.bean.BaseData;
import com.renleria.foodfluency.model.net.http.HttpStatus;
import com.renleria.foodfluency.model.net.okhttp.OkHttpUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.ui.activitys.LoginActivity;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.dialog.SweetAlertDialog;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

public class HttpAsyncTask<T>  extends AsyncTask<Object, Integer, String> {


    /**
     * Weak, so a pending request does not keep the caller alive. get() may return null by the time
     * the response arrives, and the 401 and 418 branches check for that.
     */
    private WeakReference<Context> weakReference;
    /**
     * Set only by the four-argument constructor. The dialog is shown and dismissed only while this
     * is true and mDialog exists.
     */
    public boolean isShowing=false;
    /**
     * Stays null with the one-argument constructor, which skips every dialog step.
     */
    Activity activity;
    public String content="正在加载中";

    SweetAlertDialog mDialog;

    public HttpAsyncTask(Context context) {
        this.weakReference = new WeakReference<>(context);

    }
    /**
     * context must be an Activity because it is cast here. The dialog title comes from the content
     * parameter, not the content field.
     */
    public HttpAsyncTask(Context context,String content,boolean isShow,boolean cancelable) {
        this.weakReference = new WeakReference<>(context);
        this.isShowing=isShow;
        activity= (Activity) context;
        if(mDialog==null&&isShow){
            mDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
            mDialog.setTitleText(content);
            mDialog.setCancelable(cancelable);
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                        if(cancelable) {
                            // Passing true interrupts the worker thread if the request is running.
                            // AsyncTask then calls onCancelled instead of onPostExecute.
                            cancel(true);
                        }
                }
            });




        }


    }



    HttpAsyncTask.PostFormCompleteListener postFormCompleteListener;



    @Override
    protected void onPreExecute() {

        // Avoids showing a window for an Activity that is already finishing.
        if(activity!=null&&!activity.isFinishing()){
            if(mDialog!=null&&isShowing) {
                mDialog.show();
            }
        }

    }




    @Override
    protected String doInBackground(Object... params) {
        // params[0] is the URL. params[1], when present and not null, is the JSON body; otherwise
        // null is passed to commonJson.
        String json=null;

        String req_url = (String) params[0];

        if (params.length >= 2) {

            if(params[1]!=null){
                json = (String) params[1];
            }


        }

        if(json!=null){
            Log.d("httputils", "-------------------params:" + json.toString());}
        Log.d("httputils", "---------req url:" + req_url);

        // Runs on a worker thread. processNetError treats an all-digit result from this call as an
        // HTTP status code.
        String response = OkHttpUtils.commonJson(req_url, json,weakReference.get());

        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        // The dialog is closed before any listener callback runs.
        if(activity!=null&&!activity.isDestroyed()){
            if(mDialog!=null&&isShowing) {
                mDialog.dismiss();
            }
        }

        // processNetError returns true for empty or numeric results after already calling onError,
        // so processNetData only sees other text.
        if (!processNetError(result)) {
            processNetData(result);
        }
    }

    protected void processNetData(String result) {
        // Reached only on direct calls, because onPostExecute filters out empty results first.
        if(TextUtils.isEmpty(result))

        {
            postFormCompleteListener.onError("");
        }
        else{
            android.util.Log.d("httputils", "------json str res:" + result);
            // If the text does not parse and null comes back, neither callback runs.
            BaseData res = GsonUtil.GsonToBean(result, BaseData.class);

            if (null != res) {
                android.util.Log.d("httputils", "------res:" + res.toString());
                String code = res.getCode();
                L.d("httputils", "code:" + code);
                // Only code "1" counts as success. onSuccess receives the whole response text
                // rather than just getData(), or null when getData() is null.
                if (!TextUtils.isEmpty(code)&&code.equals("1")) {
                    if (res.getData() != null ) {
                        postFormCompleteListener.onSuccess(result);
                    }else{
                        postFormCompleteListener.onSuccess(null);
                    }

                } else {

                   // An empty code gets a fixed message, and -1 gets a fixed busy message. 401 and
                   // 418 get the server message plus a forced logout, and any other code gets the
                   // server message.
                   if(TextUtil.isEmpty(code)){
                       postFormCompleteListener.onError("code 为空");
                   } else  if (code.equals("-1")) {

                        postFormCompleteListener.onError("系统繁忙,请稍后重试");
                    }else  if (code.equals("401")) {
                        //未登录异常

                        Context context = weakReference.get();
                        // Both 401 and 418 clear the login flag, warn and open LoginActivity while
                        // the context is still alive. They differ only in when onError runs.
                        if (context != null) {
                            SPUtils.setIsLogin(false,context);
                            ToastUtil.warn(context,res.getMsg());
                        }
                       postFormCompleteListener.onError(res.getMsg());
                        if (context != null) {
                            startLogin(context);
                        }
                    }
                    else  if (code.equals("418")) {
                        //token 异常

                        Context context = weakReference.get();
                        if (context != null) {
                            SPUtils.setIsLogin(false,context);
                            ToastUtil.warn(context,res.getMsg());
                            startLogin(context);
                        }
                        postFormCompleteListener.onError(res.getMsg());
                    }
                   else {
                       postFormCompleteListener.onError(res.getMsg());
                   }
                }
            }
        }
    }

    private void startLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an Activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        Log.d("httputils", "-------------------onCancelled:");
        // Runs instead of onPostExecute after a cancel, so the listener gets no callback. The
        // dialog is closed here before OkHttpUtils.shutDownHttpConn is called.
        if(activity!=null&&!activity.isDestroyed()&&mDialog!=null&&isShowing) {
            mDialog.dismiss();
        }

        OkHttpUtils. shutDownHttpConn();

    }



    //处理请求错误：空结果或纯数字的HTTP状态码
    protected boolean processNetError(String result) {
        // Starts true so the empty branch reports an error. Only a non-empty, non-numeric result
        // sets it to false.
        boolean isError = true;

        if(TextUtils.isEmpty(result))
        {
            postFormCompleteListener.onError("");
        }
        else{

            System.out.println("-------------processNetError:"+result);
            // For example, "500" calls onError with HttpStatus.getMessage(500) and returns true,
            // while a JSON body fails the match and falls through.
            if (isNumeric(result)) {
                postFormCompleteListener.onError(HttpStatus
                        .getMessage(Integer.parseInt(result)));
                return true;
            } else {
                isError = false;
            }
        }



        return isError;
    }

    /**
     * 判断String是否是整数
     */
    public static boolean isNumeric(String text) {
        // The * also matches an empty string, so isNumeric("") is true. "404" gives true, while
        // "-1" and "40a" give false. The pattern is compiled again on each call.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(text).matches();
    }

    public void setPostCompleteListener(HttpAsyncTask.PostFormCompleteListener postFormCompleteListener) {
        this.postFormCompleteListener = postFormCompleteListener;
    }

    /**
     * 提交表单完成后接口
     */
    public interface PostFormCompleteListener {
        /**
         * Receives "" for an empty response, an HttpStatus message for a numeric one, or a fixed
         * or server message otherwise.
         */
        public void onError(String error);

        /**
         * Receives the full response text, or null when the parsed data part is null.
         */
        public void onSuccess(String json);
    }


}
