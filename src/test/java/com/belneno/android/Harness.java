package com.belneno.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.belneno.android.ui.activity.LoginActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.util.DataUtil;

import com.segment.analytics.Analytics;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowInstrumentation;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * What the tests and the start share: the backend replacement, started once per JVM before the app
 * reads its endpoint setting, and waiting for work that runs on other threads.
 */
public final class Harness {

    private static BackendServer sServer;
    private static Application sInstalled;

    private Harness() {
    }

    /** Starts the backend replacement on the port that the build's settings point the app at. */
    public static synchronized BackendServer backend() {
        if (sServer == null) {
            sServer = BackendServer.start(Integer.getInteger("backend.port"));
        }
        return sServer;
    }

    /**
     * A freshly installed app on a new phone: the normal permissions of the manifest are granted
     * and the phone has an Android id. Robolectric makes a new application for every test in the
     * same JVM, so what the app and its libraries keep in static fields (DataUtil's preferences,
     * EventBus's default bus, ButterKnife's click gate, Segment's client, whose dispatcher thread
     * ends with its test) is dropped, as a new process would. Also starts the backend replacement.
     */
    public static void install() {
        backend();
        Application application = RuntimeEnvironment.getApplication();
        if (sInstalled == application) {
            return;
        }
        sInstalled = application;
        setStatic(DataUtil.class, "tinyDB", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(Analytics.class, "singleton", null);
        ((List<?>) getStatic(Analytics.class, "INSTANCES")).clear();
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "5e55104f17ab0041");
        shadowOf(application)
                .grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // Frames come at the pace of the clock, so a running animation can't keep idle() busy.
        ShadowChoreographer.setPaused(true);
        sActivities.clear();
        application.registerActivityLifecycleCallbacks(new ActivityStates());
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            staticField(type, name).set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object getStatic(Class<?> type, String name) {
        try {
            return staticField(type, name).get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field staticField(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The activities that are alive, each with its state: created 1, started 2, resumed 3. */
    private static final Map<Activity, Integer> sActivities = new LinkedHashMap<>();

    private static final class ActivityStates implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { sActivities.put(activity, 1); }
        @Override public void onActivityStarted(Activity activity) { sActivities.put(activity, 2); }
        @Override public void onActivityResumed(Activity activity) { sActivities.put(activity, 3); }
        @Override public void onActivityPaused(Activity activity) { sActivities.put(activity, 2); }
        @Override public void onActivityStopped(Activity activity) { sActivities.put(activity, 1); }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { sActivities.remove(activity); }
    }

    /**
     * The user leaves the app and the system ends it: every screen still alive is paused, stopped
     * and destroyed, so that what it had under way no longer answers. The stored data stays, as
     * for a new start of the app.
     */
    public static void closeApp() {
        List<Activity> alive = new ArrayList<>(sActivities.keySet());
        Collections.reverse(alive);
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        for (Activity activity : alive) {
            if (sActivities.get(activity) == 3) {
                instrumentation.callActivityOnPause(activity);
            }
            if (sActivities.get(activity) == 2) {
                instrumentation.callActivityOnStop(activity);
            }
            instrumentation.callActivityOnDestroy(activity);
        }
        waitFor(() -> true);
    }

    /** Draws the windows as the screen does each frame; drawers and scrollers move on while drawn. */
    private static void draw() {
        for (Activity activity : new ArrayList<>(sActivities.keySet())) {
            if (sActivities.get(activity) != 3) {
                continue;
            }
            View decor = activity.getWindow().getDecorView();
            decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                    Bitmap.Config.ARGB_8888)));
        }
    }

    /**
     * Logs in through the login form, as a user would, and returns the main screen that the app
     * opens then.
     */
    public static MainActivity signIn(String email, String password) {
        install();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> login.findViewById(R.id.email_edittext) != null);
        ((EditText) login.findViewById(R.id.email_edittext)).setText(email);
        ((EditText) login.findViewById(R.id.password_edittext)).setText(password);
        login.findViewById(R.id.login_button_email).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent main = shadowOf(login).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitFor(() -> true);
        return activity;
    }

    /** Signs in as the first seeded user. */
    public static MainActivity signIn() {
        return signIn("jane.doe@mail.example", "password1");
    }

    /**
     * Runs the main looper, drawing the resumed windows, until the condition holds; the network
     * answers on other threads.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            draw();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextInputLayout && ((TextInputLayout) view).getHint() != null) {
            texts.add(((TextInputLayout) view).getHint().toString());
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add(hint.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
