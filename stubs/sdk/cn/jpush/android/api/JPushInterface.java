// Stand-in for the JPush SDK: no push service here, so nothing registers and alias/tag setting ends in an error code.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
    /** Code passed to callbacks when the push service cannot be reached. */
    private static final int ERROR_UNAVAILABLE = -1;
    private static boolean debugMode;
    private static Context context;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        if (debugMode) {
            Log.d("JPush", "init; push service not available");
        }
    }

    public static void setAliasAndTags(Context ctx, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(ERROR_UNAVAILABLE, alias, tags);
            }
        });
    }
}
