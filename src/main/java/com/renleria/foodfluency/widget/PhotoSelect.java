/*
 * Builds a bottom-anchored, full-width choice dialog once in the constructor and keeps it for
 * reuse, so show() only displays it. Each of the two action rows dismisses the dialog first and
 * then calls the TakePhotoListener that is set at click time. The listener may therefore be set or
 * replaced after construction; with none set, a tap just closes the dialog. The cancel row, back
 * and outside taps (setCancelable(true)) only dismiss.
 */
package com.renleria.foodfluency.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renleria.foodfluency.R;

/**
 * Bottom dialog offering 拍照 / 从相册选择 / 取消; the first two dismiss it and call the
 * TakePhotoListener.
 */
public class PhotoSelect {
    private Context mContext;
    private Dialog mDialog;
    private TakePhotoListener mListener;

    public PhotoSelect(Context context) {
        this.mContext = context;
        initDialog();
    }

    private void initDialog() {
        // Inflated with no parent, so the layout root's own size params are dropped; the window
        // width set below gives the size instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.photoselect_view, null);
        mDialog = new Dialog(mContext, R.style.time_dialog);
        mDialog.setCancelable(true);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the screen width in pixels, read once when the dialog is built.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);

        view.findViewById(R.id.photoselect_tv_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so whatever the listener opens is
                // not left underneath it.
                mDialog.dismiss();
                if (mListener != null) {
                    mListener.takePhoto();
                }
            }
        });
        view.findViewById(R.id.photoselect_tv_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mListener != null) {
                    mListener.pickPhoto();
                }
            }
        });
        view.findViewById(R.id.photoselect_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    public void setTakePhotoListener(TakePhotoListener listener) {
        this.mListener = listener;
    }

    public void show() {
        mDialog.show();
    }

    public interface TakePhotoListener {
        void takePhoto();

        void pickPhoto();
    }
}
