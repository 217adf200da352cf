package com.renleria.foodfluency;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renleria.foodfluency.ui.activitys.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import backend.StubServer;

/**
 * The one shared test helper: starts the backend stand-in in-process, points URLConfig at it, idles
 * the main looper while the app's requests run on AsyncTask threads, and logs in through the app's
 * own login screen.
 */
public final class StandIn {

    private StandIn() {
    }

    public static StubServer start() {
        // Static state that outlives a test: ButterKnife turns clicks back on from a task posted
        // after each click, and FileProvider keeps the folders of the first test's app.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        StubServer server = StubServer.start(0);
        System.setProperty("foodfluency.base_url", server.baseUrl());
        return server;
    }

    /** Idles the main looper until no request of the app has been in flight for a tenth of a second. */
    public static void idle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long[] busy = {System.currentTimeMillis()};
        idleUntil(() -> {
            if (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) {
                busy[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - busy[0] > 100;
        });
    }

    /** Lets the requests in flight come back and run their callbacks in this test, then stops the stand-in. */
    public static void stop(StubServer server) {
        idle();
        server.stop();
    }

    /** Idles the main looper until the condition holds, or fails after ten seconds. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there within ten seconds");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether a shown TextView of the activity's window holds the text. */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Logs in with the password form of LoginActivity, as a user does; seeded passwords are 123456. */
    public static void login(String phone) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = login.get();
        ((EditText) activity.findViewById(R.id.et_username)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("123456");
        activity.findViewById(R.id.btn_login).performClick();
        idleUntil(activity::isFinishing);
        login.destroy();
    }
}
