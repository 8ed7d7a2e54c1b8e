/*
 * The start command's launcher: it does Android's part and nothing else. It starts the stand-in API
 * server, points the app at it through the app's own debug API setting, builds MainActivity under
 * Robolectric (App has already run its onCreate), lets the screens settle, writes the screen to
 * target/start.png and prints the texts on it. Run: see README ("Start").
 */
package com.cyvorio.stub.launcher;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvorio.stub.server.StubServer;
import com.cyvorio.wb.student.MainActivity;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.widgets.CleanableEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {

    /** Points the app at the stand-in server by its own debug API setting. */
    public static StubServer startServer() throws Exception {
        // A new process starts with no preferences, broadcast manager or cached answers of an earlier run.
        java.lang.reflect.Field prefs = AppPreferences.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        java.lang.reflect.Field broadcasts = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        new com.solsabex.framework.network.cache.DataCacheService().clearCache(null, null);
        StubServer server = new StubServer(0).start();
        AppPreferences.putInt("debug_api", 6);
        AppPreferences.putString("api_write_content", server.getBaseUrl());
        ApiUrls.setDebugMode(true);
        return server;
    }

    /** Runs the main looper and lets background requests finish, for about the given time. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts MainActivity and lets its first screens settle. */
    public static Activity startMain() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(1500);
        return activity;
    }

    /** From the introduce screen, logs in the way a student does: the log-in button, phone, password. */
    public static void login(Activity activity, String phone, String password) throws Exception {
        activity.findViewById(com.cyvorio.wb.student.R.id.introduce_login_btn).performClick();
        settle(500);
        ((CleanableEditText) activity.findViewById(com.cyvorio.wb.student.R.id.phone_input)).setText(phone);
        ((CleanableEditText) activity.findViewById(com.cyvorio.wb.student.R.id.password_input)).setText(password);
        activity.findViewById(com.cyvorio.wb.student.R.id.login_btn).performClick();
        settle(2500);
    }

    /** The texts of the visible text views, in screen order. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                sb.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    public static void savePng(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        StubServer server = startServer();
        try {
            Activity activity = startMain();
            String user = System.getProperty("start.user");
            if (user != null) {
                String[] account = user.split(":");
                login(activity, account[0], account[1]);
            }
            settle(1500);
            savePng(activity, "target/start.png");
            System.out.println("---- screen texts ----");
            System.out.print(texts(activity.getWindow().getDecorView()));
            System.out.println("---- screen written to target/start.png ----");
        } finally {
            server.stop();
        }
    }
}
