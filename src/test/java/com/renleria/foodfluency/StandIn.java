package com.renleria.foodfluency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renleria.foodfluency.model.bean.AddressB;
import com.renleria.foodfluency.ui.activitys.CitySelectActivity;
import com.renleria.foodfluency.ui.activitys.LoginActivity;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import backend.StubServer;

/**
 * The one shared test helper: starts the backend stand-in in-process, points URLConfig at it, idles
 * the main looper while the app's requests run on AsyncTask threads, and logs in through the app's
 * own login screen. It also holds the steps the job tests share: opening screens (which stop
 * destroys again), clicking, reading what the app started, its dialogs and its lists.
 */
public final class StandIn {

    /** A one-pixel PNG: the picture the tests' camera takes and the stand-in keeps. */
    public static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0);

    /** The screens opened in this test, oldest first. */
    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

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

    /**
     * Lets the requests in flight come back and run their callbacks in this test, destroys the screens
     * opened in this test, newest first, and lets what they did on the way out finish too, then stops
     * the stand-in.
     */
    public static void stop(StubServer server) {
        idle();
        if (!OPENED.isEmpty()) {
            // Destroying the screens takes their EventBus subscribers away before the next test.
            try {
                for (int i = OPENED.size() - 1; i >= 0; i--) {
                    if (!OPENED.get(i).get().isDestroyed()) {
                        OPENED.get(i).pause().stop().destroy();
                    }
                }
            } finally {
                OPENED.clear();
            }
            idle();
        }
        server.stop();
    }

    /** Runs what the main looper holds now, once, without waiting for requests (idle waits for them). */
    public static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, or fails after ten seconds. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idleMain();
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

    /** Creates, starts and shows a screen (intent may be null) and returns its controller; stop destroys it. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup().visible();
        OPENED.add(controller);
        return controller;
    }

    /** Opens a screen as launch does and returns it. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return launch(cls, intent).get();
    }

    /** The next screen the app started, past any camera a test answered, checked to be of that class. */
    public static Intent next(Class<? extends Activity> cls) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("no screen was opened", intent);
        } while (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()));
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the next screen the app started (see next). */
    public static <T extends Activity> T openNext(Class<T> cls) {
        return open(cls, next(cls));
    }

    /** Forgets the screens earlier steps started. */
    public static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // skip what earlier steps started
        }
    }

    /** The simple class name of the screen the intent starts; fails if nothing was started. */
    public static String simpleName(Intent intent) {
        assertNotNull("nothing was started", intent);
        String name = intent.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /**
     * Clicks the view between two idles of the main looper (ButterKnife drops a click until a task it
     * posted after the last one has run); true if a listener took the click.
     */
    public static boolean click(View view) {
        idleMain();
        boolean taken = view.performClick();
        idleMain();
        return taken;
    }

    /** Clicks the screen's view of that id, as click(View) does. */
    public static boolean click(Activity screen, int id) {
        return click(screen.findViewById(id));
    }

    /** Types the text into the screen's EditText of that id. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The text of the screen's TextView of that id. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the TextView of that id under the view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The shown TextView under root holding exactly the text, or null. */
    public static View withText(View root, String text) {
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of that type under root (root included), depth first, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The message of the latest dialog, an alert that is showing; null if there is none. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView msg = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.iosalert_msg);
        return msg == null ? null : msg.getText().toString();
    }

    /** The shown dialog holding the text, or null. */
    public static Dialog dialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && holds(d.getWindow().getDecorView(), text)) {
                return d;
            }
        }
        return null;
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The latest popup window the app showed. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The RecyclerView of the EasyRecyclerView of that id on the screen. */
    public static RecyclerView list(Activity screen, int id) {
        return list(screen.getWindow().getDecorView(), id);
    }

    /** The RecyclerView of the EasyRecyclerView of that id under the view. */
    public static RecyclerView list(View view, int id) {
        return view.findViewById(id).findViewById(R.id.easy_list);
    }

    /** The number of data items of a list (without its headers and footer). */
    public static int count(RecyclerView rv) {
        return ((RecyclerArrayAdapter<?>) rv.getAdapter()).getCount();
    }

    /** The data items of a list. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> data(RecyclerView rv) {
        return ((RecyclerArrayAdapter<T>) rv.getAdapter()).getAllData();
    }

    /** The view at the data position, scrolled to (after the list's headers, when it has any). */
    public static View row(RecyclerView rv, int position) {
        int at = position + (rv.getAdapter() instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter<?>) rv.getAdapter()).getHeaderCount() : 0);
        rv.scrollToPosition(at);
        idleUntil(() -> rv.findViewHolderForAdapterPosition(at) != null);
        return rv.findViewHolderForAdapterPosition(at).itemView;
    }

    /** Taps province, city and county by name in a CitySelectView, each column once it lists the name. */
    public static void pickPlace(ViewGroup view, String... path) {
        for (int level = 0; level < path.length; level++) {
            int column = level;
            String name = path[level];
            idleUntil(() -> place(view, column, name) >= 0);
            int i = place(view, column, name);
            ((AdapterView<?>) view.getChildAt(column)).performItemClick(null, i, i);
            idleMain();
        }
    }

    private static int place(ViewGroup view, int column, String name) {
        AdapterView<?> list = (AdapterView<?>) view.getChildAt(column);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (name.equals(((AddressB) list.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** Walks the city picker the app opened through the named levels; the last pick closes it. */
    public static void pickCity(String... path) {
        CitySelectActivity city = openNext(CitySelectActivity.class);
        pickPlace(city.findViewById(R.id.cityselectview), path);
        assertTrue(city.isFinishing());
    }

    /** Grants the camera permission and gives ACTION_IMAGE_CAPTURE a camera app to start. */
    public static void installCamera() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** Answers the camera the screen started: writes the picture (none if null) where it asked, returns OK. */
    public static void answerCamera(Activity screen, byte[] picture) {
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("the camera was not started", camera);
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (picture != null) {
            File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
            try (FileOutputStream stream = new FileOutputStream(file)) {
                stream.write(picture);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idleMain();
    }
}
