/*
 * Uploads a list of paths on a background AsyncTask and reports through CompleteListener. start
 * launches the task; its loop walks a private copy of the paths, and the first failed parse stops
 * it, leaving a message in the task's error field for onPostExecute.
 */
package com.renleria.foodfluency.model.net;

import android.content.Context;
import android.os.AsyncTask;

import com.renleria.foodfluency.model.bean.BaseData;
import com.renleria.foodfluency.model.bean.ImageBean;
import com.renleria.foodfluency.model.net.http.HttpStatus;
import com.renleria.foodfluency.model.net.okhttp.OkHttpUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.utils.DigestUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads images one after another. Local paths are posted to the upload address; entries already
 * on the server ("http://") reuse their bean from the list given, matched by its min address or
 * else by index. complete gets the beans in input order without gaps (null when none is left, as
 * for an empty list). Every callback runs on the main thread.
 */
public class MultiUploadImage {

    public interface CompleteListener {
        void starting(int index);

        void complete(ImageBean[] res);

        void onError(String msg);
    }

    private final List<String> paths;
    private final String url;
    private final Context context;
    private final CompleteListener listener;
    private final List<ImageBean> existing;

    public MultiUploadImage(List<String> paths, String url, Context context, CompleteListener listener, List<ImageBean> existing) {
        // The copy keeps later caller changes out of the loop; a null list becomes an empty one.
        this.paths = paths == null ? new ArrayList<String>() : new ArrayList<>(paths);
        this.url = url;
        // Needs a non-null context; only the application context is kept.
        this.context = context.getApplicationContext();
        this.listener = listener;
        // Kept by reference, so caller changes are seen when the loop looks up a remote path.
        this.existing = existing;
    }

    public void start() {
        new UploadTask().execute();
    }

    /**
     * A substring test: a path holding either scheme anywhere counts as remote.
     */
    private static boolean isRemote(String path) {
        return path.contains("http://") || path.contains("https://");
    }

    private ImageBean findExisting(String path, int index) {
        if (existing == null) {
            return null;
        }
        for (ImageBean bean : existing) {
            if (bean != null && path.equals(bean.getMin())) {
                return bean;
            }
        }
        // Index fallback: with existing [A min "x", B min "y"] and an unmatched path "z" at index
        // 1, B is returned; past the end, or with a null min, the slot stays null.
        if (index < existing.size()) {
            ImageBean bean = existing.get(index);
            if (bean != null && bean.getMin() != null) {
                return bean;
            }
        }
        return null;
    }

    private class UploadTask extends AsyncTask<Void, Integer, ImageBean[]> {

        private String error;

        @Override
        protected ImageBean[] doInBackground(Void... voids) {
            ImageBean[] res = new ImageBean[paths.size()];
            for (int i = 0; i < paths.size(); i++) {
                String path = paths.get(i);
                if (path == null) {
                    continue;
                }
                if (isRemote(path)) {
                    res[i] = findExisting(path, i);
                    continue;
                }
                // Reports the index within the full list, and only for local paths.
                publishProgress(i);
                String response = OkHttpUtils.uploadFile(url, path, context);
                res[i] = parse(response);
                // A failure aborts the rest; images uploaded before it are not undone.
                if (res[i] == null) {
                    return null;
                }
            }
            return res;
        }

        private ImageBean parse(String response) {
            if (response == null || response.length() == 0) {
                error = "图片上传失败,请检查网络";
                return null;
            }
            // A bare number is read as an HTTP status and mapped to its message.
            if (HttpAsyncTask.isNumeric(response)) {
                error = HttpStatus.getMessage(Integer.parseInt(response));
                return null;
            }
            BaseData data = GsonUtil.GsonToBean(response, BaseData.class);
            if (data == null || !"1".equals(data.getCode())) {
                error = data == null || data.getMsg() == null || data.getMsg().length() == 0 ? "图片上传失败" : data.getMsg();
                return null;
            }
            // The response is read twice: first as a BaseData envelope for code and msg, then as
            // the ImageBean payload.
            ImageBean bean = GsonUtil.CommonJson(response, ImageBean.class);
            if (bean == null) {
                error = "图片上传失败";
            }
            return bean;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            listener.starting(values[0]);
        }

        @Override
        protected void onPostExecute(ImageBean[] res) {
            // null comes only from a failed parse, which has already set error.
            if (res == null) {
                listener.onError(error);
            } else {
                listener.complete(DigestUtils.removeArrNull(res));
            }
        }
    }
}
