/*
 * Walks through the app's screens as a single Robolectric test. start brings up a StubServer on
 * the "port" system property, defaulting to 0. It hands the server's URL to the app through the
 * foodfluency.base_url property, then follows the screens twice from SplashActivity. follow builds
 * each activity, runs the main looper for about two seconds of wall time, records the screen, then
 * polls for the next started activity. The chain ends when none appears. show gathers the visible
 * texts through collect and draws the decor view into a PNG, numbered by a counter that keeps
 * counting across both runs.
 */
package com.renleria.foodfluency;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renleria.foodfluency.ui.activitys.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import backend.StubServer;

/**
 * The start command (see README): does the host's part. It starts the backend stand-in, boots the
 * app from its launcher activity, follows each activity started, prints what each screen shows and
 * writes a PNG of it under target/screens/. It boots twice, as a first run and as a later run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class Launcher {

    /**
     * Never reset between the two runs, so screens are numbered 01, 02 and so on across the whole
     * start.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("port", 0));
        // Set before follow builds any activity, so the first screen already sees the server's
        // URL.
        System.setProperty("foodfluency.base_url", server.baseUrl());
        System.out.println("[start] stand-in at " + server.baseUrl());
        try {
            System.out.println("[start] first run");
            follow(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
            System.out.println("[start] later run");
            follow(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        } finally {
            // In a finally block, so the server stops even if following a screen throws.
            server.stop();
        }
    }

    private void follow(Intent intent) throws Exception {
        while (intent != null) {
            // visible() gives the decor view a size. show needs that, because Bitmap.createBitmap
            // rejects a width or height of 0.
            Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().visible().get();
            // Let its requests come back, then show the screen; then let time pass until it starts another.
            long end = System.currentTimeMillis() + 2000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            show(activity);
            // If nothing has started yet, up to 100 tries each advance the looper clock by 100 ms,
            // up to ten seconds of looper time in all. This lets delayed posts start the next
            // screen. After that the chain ends.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            for (int i = 0; intent == null && i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        // Only intents with an explicit component name can be followed; the class is loaded by
        // that name.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private void show(Activity activity) throws IOException {
        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(decor, texts);
        String name = activity.getClass().getSimpleName();
        System.out.println("[start] " + name + " shows:" + texts);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The counter is pre-incremented and zero-padded. The third screen of a SplashActivity
        // would be written as 03-SplashActivity.png.
        File png = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen written to " + png);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view ends the walk for its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped; each text is prefixed with " | " so the printed line separates
        // them.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
