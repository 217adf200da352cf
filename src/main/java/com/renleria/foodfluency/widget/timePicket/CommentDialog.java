/*
 * Shows a dialog with one text field and a submit button, and closes it once the soft keyboard
 * goes away. builder() inflates the layout, registers the keyboard watcher, creates the Dialog and
 * wires submit and dismiss handling. It must run before setTagText, setCancelable, show and hide,
 * because they use the fields it assigns. Submitting dismisses the dialog and passes the field
 * text to the listener. On each layout the watcher measures the gap between the display height and
 * the bottom of the visible frame, and dismisses when that gap falls back to zero.
 */
package com.renleria.foodfluency.widget.timePicket;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.net.utils.L;

public class CommentDialog {

    // 监听软键盘
    private RelativeLayout lLayout_bg;
    /**
     * Stays 0 until a layout pass reports a nonzero visible height. It only marks that a first
     * measurement has happened.
     */
    private int rootViewVisibleHeight;
    private int mScreenHeight;
    /**
     * The last gap accepted by the 5 px filter. Starting at 0 means a gap of 0 seen before the
     * keyboard opens is no change, so it cannot dismiss the dialog.
     */
    private int mAnchorHeight=0;

    private Context context;
    private Display display;
    private Dialog dialog;

    EditText et_tag;
    TextView bt_submit;

    OnGetResultListener listener;

    public CommentDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CommentDialog setOnGetResultListener(OnGetResultListener mListener) {
        this.listener = mListener;
        return this;
    }

    public interface OnGetResultListener {
        void getResult(String result);
    }

    public CommentDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.comment_dialog,
                null);
        lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        et_tag = (EditText) view.findViewById(R.id.et_tag);
        bt_submit = (TextView) view.findViewById(R.id.bt_submit);

        // This runs before the Dialog exists. That works because the listener first reads the
        // dialog field during a layout pass, after builder() has assigned it.
        bindEvent();

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.adjustDialog) {
            @Override
            public void dismiss() {
                // Close the keyboard while the input view is still attached to the window.
                closeSoftKeybord(et_tag, CommentDialog.this.context);
                super.dismiss();
            }
        };
        dialog.setContentView(view);

        setBottomLayout();


        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first hides the keyboard through the overridden dismiss().
                // setOnGetResultListener must have been called before the button is tapped.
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

    public CommentDialog setTagText(String res) {
        // et_tag is only assigned in builder(), so builder() must be called first.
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
                // The first measured pass only stores the height and returns, so nothing is
                // dismissed before the window has a real frame.
                if (rootViewVisibleHeight == 0)
                {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                L.d("tagSelectDialog","rootViewVisibleH:"+rootViewVisibleHeight+" visibleHeight:"+visibleHeight+" keyBordH:"+keyBordH);
                L.d("tagSelectDialog","height:"+height);


                // 高度变化超过5px时才处理，软键盘收起后关闭对话框
                if (height>=mAnchorHeight+5||height<=mAnchorHeight-5){
                    // Example: display height 1920; with the keyboard open r.bottom is 1100, so
                    // the gap is 820 and the anchor becomes 820. When the keyboard closes r.bottom
                    // is 1920 and the gap is 0, at least 5 from 820, so the anchor becomes 0 and
                    // the dialog is dismissed.
                    mAnchorHeight=height;
                    // A negative gap is stored as the anchor, but only an exact 0 dismisses.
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
            // Zero decor padding plus MATCH_PARENT width lets the content span the window width.
            // The transparent background leaves only the inflated layout's own background visible.
            mWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp=mWindow.getAttributes();
            lp.width=WindowManager.LayoutParams.MATCH_PARENT;
            lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(lp);
            mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public CommentDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void hide() {
        dialog.dismiss();
    }

    public void show() {
        // ADJUST_RESIZE makes the window shrink when the keyboard opens, which is what moves
        // r.bottom in the watcher. It is set before show() so it applies from the first layout.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.show();
    }

    public void showSoftKeyboard(View view, Context mContext) {
        // The keyboard is requested only when the view accepts focus; otherwise nothing happens.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
    public void closeSoftKeybord(EditText mEditText, Context mContext)
    {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

}
