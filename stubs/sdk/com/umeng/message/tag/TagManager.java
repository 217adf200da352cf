// Stand-in for the Umeng push SDK's tag manager: no push service here, so every tag update reports failure.
package com.umeng.message.tag;

import android.os.Handler;
import android.os.Looper;

import com.umeng.message.common.inter.ITagManager;

public class TagManager implements ITagManager {
    public interface TCallBack {
        void onMessage(boolean success, ITagManager.Result result);
    }

    public void update(final TCallBack callBack, final String... tags) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onMessage(false, new ITagManager.Result("fail", "push service not available"));
            }
        });
    }
}
