// Stand-in for the Umeng share SDK's share board: no share service here, so a chosen platform ends in onError.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMWeb media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows the board with one row per platform; dismissing it ends in onCancel with MORE, as no
     * platform was chosen.
     */
    public void open() {
        final SHARE_MEDIA[] list = displayList;
        String[] names = new String[list.length];
        for (int i = 0; i < list.length; i++) {
            names[i] = label(list[i]);
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(list[which]);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onCancel(SHARE_MEDIA.MORE);
                        }
                    }
                })
                .show();
    }

    /**
     * Unlike Umeng, which hands the media to the chosen platform's app, this stub only toasts and
     * calls onError, so onResult never fires and the media only shows up in the error text.
     */
    private void share(SHARE_MEDIA platform) {
        if (listener != null) {
            listener.onStart(platform);
        }
        Toast.makeText(activity, "分享服务不可用", Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.onError(platform, new IllegalStateException(
                    "no share service for " + platform + ": " + media));
        }
    }

    private static String label(SHARE_MEDIA platform) {
        switch (platform) {
            case QZONE:
                return "QQ空间";
            case QQ:
                return "QQ";
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            default:
                return "更多";
        }
    }
}
