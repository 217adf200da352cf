/*
 * Shows a dialog with a text field, a FlowLayout of selectable tags and a submit button, and
 * closes it once the soft keyboard goes away. builder() inflates the layout, registers the
 * keyboard watcher, creates the Dialog and wires submit and dismiss handling. It must precede
 * setTagText, addTagList, setCancelable, show and hide, which use the fields it sets. addTagList
 * turns each string into a styled tag, and selecting a tag appends a space and the tag to the
 * field. Submitting dismisses the dialog and passes the field text, with any appended tags, to the
 * listener.
 */
package com.renleria.foodfluency.widget.timePicket;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.widget.FlowLayout;

import java.util.List;

public class TagSelectDialog {

    // 监听软键盘
    private RelativeLayout lLayout_bg;
    /**
     * Stays 0 until a layout pass reports a nonzero visible frame height. The watcher uses it only
     * as a has-measured-once marker.
     */
    private int rootViewVisibleHeight;
    private int mScreenHeight;
    /**
     * The gap last accepted by the 5 px filter. Starting at 0 means a first gap of 0 is no change
     * and cannot dismiss the dialog.
     */
    private int mAnchorHeight=0;

    private Context context;
    private Display display;
    private Dialog dialog;

    FlowLayout fl_tag;
    EditText et_tag;
    TextView bt_submit;

    OnGetResultListener listener;

    public TagSelectDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public TagSelectDialog setOnGetResultListener(OnGetResultListener mListener) {
        this.listener = mListener;
        return this;
    }

    public interface OnGetResultListener {
        void getResult(String result);
    }

    public TagSelectDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.tag_dialog,
                null);
        lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        et_tag = (EditText) view.findViewById(R.id.et_tag);
        fl_tag = (FlowLayout) view.findViewById(R.id.fl_tag);
        bt_submit = (TextView) view.findViewById(R.id.bt_submit);

        // This is registered before the Dialog exists. It works because the listener first touches
        // dialog during a layout pass, after builder() has assigned it.
        bindEvent();

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.adjustDialog) {
            @Override
            public void dismiss() {
                // Close the keyboard while the window token is still valid.
                closeSoftKeybord(et_tag, TagSelectDialog.this.context);
                super.dismiss();
            }
        };
        dialog.setContentView(view);

        setBottomLayout();


        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss() hides the keyboard first, then the listener receives the raw text.
                // setOnGetResultListener must have been called before this tap.
                dialog.dismiss();
                listener.getResult(et_tag.getText().toString());
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                closeSoftKeybord(et_tag,context);
            }
        });

        return this;
    }

    public TagSelectDialog setTagText(String res) {
        // et_tag only exists after builder(), so calling this earlier throws.
        et_tag.setText(res);
        return this;
    }


    private void bindEvent()
    {


        ViewTreeObserver viewTreeObserver =lLayout_bg.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                int i = mScreenHeight;
                mScreenHeight = display.getHeight(); //获取屏幕高度

                //获取屏幕高度（独立于虚拟按键高度之外）
                Point point = new Point();
                display.getSize(point);

                View mDecor = dialog.getWindow().getDecorView();

                Rect r = new Rect();
                mDecor.getWindowVisibleDisplayFrame(r); //把当前窗口的可见区域写入到Rect中
                int keyBordH = point.y-r.bottom;

                //获取软键盘顶端到底部的高度
                int height = mScreenHeight - r.bottom;
                L.d("tagSelectDialog","screenH:"+mScreenHeight+" r.bottom:"+r.bottom+" viewH:"+lLayout_bg.getMeasuredHeight());

                int visibleHeight = r.height();
                // The first measured pass just stores the frame height and returns, so no
                // dismissal is decided before the window has a real frame.
                if (rootViewVisibleHeight == 0)
                {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                L.d("tagSelectDialog","rootViewVisibleH:"+rootViewVisibleHeight+" visibleHeight:"+visibleHeight+" keyBordH:"+keyBordH);
                L.d("tagSelectDialog","height:"+height);


                // 高度变化超过5px时才处理，软键盘收起后关闭对话框
                if (height>=mAnchorHeight+5||height<=mAnchorHeight-5){
                    // Example: display height 2000; with the keyboard up r.bottom is 1200, so the
                    // gap is 800 and the anchor 800. A wobble to 803 is ignored because it is
                    // neither at least 805 nor at most 795. With the keyboard down the gap is 0,
                    // so the anchor becomes 0 and the dialog closes.
                    mAnchorHeight=height;
                    // A negative gap updates the anchor but never dismisses; only an exact 0 does.
                    if (height<=0){
                        if (height==0){
                            if (dialog!=null){
                                dialog.dismiss();
                            }
                        }
                    }
                }

            }
        });

    }

    private void setBottomLayout() {
        Window mWindow = dialog.getWindow();
        if (mWindow != null) {
            // Zero decor padding with MATCH_PARENT width stretches the content across the window.
            // The transparent background shows only the layout's own background.
            mWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp=mWindow.getAttributes();
            lp.width=WindowManager.LayoutParams.MATCH_PARENT;
            lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(lp);
            mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * 添加标签列表
     *
     * @param msg     标签内容，必填
     */
    public TagSelectDialog addTagList(List<String> msg) {
        // Tags are added in list order, one view each. msg must be non-null; an empty list adds
        // nothing but still sets the selection listener below.
        for (int i=0;i<msg.size();i++){
            addTag(msg.get(i));
        }
        // The listener is set again on each call. Example: the field holds "salty" and selecting
        // "sweet" gives "salty sweet"; on an empty field the text starts with a space.
        fl_tag.setOnSelecteListener(new FlowLayout.OnSelectListener() {
            @Override
            public void onSelected(String tag) {
                et_tag.append(" "+tag);
            }
        });
        return this;
    }


    final private void addTag(String content){
        // Each tag is a single-line, vertically centered TextView. Its height is 30 after
        // DensityUtils.dp2px, its margins are 10, 5, 10, 10 (left, top, right, bottom) and its
        // horizontal padding is 6, all through the same conversion.
        int ranHeight=DensityUtils.dp2px(context,30.0f);
        ViewGroup.MarginLayoutParams lp=new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ranHeight);
        lp.setMargins(DensityUtils.dp2px(context,10),DensityUtils.dp2px(context,5),DensityUtils.dp2px(context,10),DensityUtils.dp2px(context,10));
        TextView tv=new TextView(context);
        tv.setPadding(DensityUtils.dp2px(context,6),0,DensityUtils.dp2px(context,6),0);
        tv.setTextColor(Color.parseColor("#353535"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,13.0f);
        tv.setText(content);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLines(1);
        tv.setBackgroundResource(R.drawable.rect_radius);
        Log.e("mainActivity","width:"+tv.getWidth());
        // Passing MarginLayoutParams hands the margins set above to the FlowLayout along with the
        // view.
        fl_tag.addView(tv,lp);
    }




    public TagSelectDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void hide() {
        dialog.dismiss();
    }

    public void show() {
        // ADJUST_RESIZE, set before show(), shrinks the window when the keyboard opens, which
        // moves the r.bottom value that the watcher reads.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.show();
    }

    public void showSoftKeyboard(View view, Context mContext) {
        // The keyboard is only requested if the view accepts focus; otherwise the call does
        // nothing.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
    public void closeSoftKeybord(EditText mEditText, Context mContext)
    {
        // Hides the keyboard through the field's window token, so the field must still be attached
        // to a window.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

}
