package com.garvivo.szbyima.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.base.utils.Const;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/**
 * The app's host under Robolectric: starts the backend stand-in, launches activities the way the
 * system would (the launcher intent first, then every intent the app starts inside its own
 * package), delivers back presses, finishes and resumes, and reads the screen. The start command and
 * the tests both drive the app through it.
 */
public class AppHost {

    private static BackendServer backend;

    /** Classes whose static singletons and preference handles carry state from one test's app into the next. */
    private static final String[] SINGLETONS = {
            "com.leon.base.utils.SPUtils", "com.leon.base.utils.AssignProductUtils",
            "com.leon.base.utils.MarketCommentUtils", "com.leon.base.utils.HttpUtils",
            "com.leon.base.utils.AppUtils", "com.leon.base.utils.DownLoadUtils",
            "com.leon.base.utils.UploadUtils", "com.leon.base.utils.ScreenUtils",
            "com.leon.base.ad.AdKaiPingUtils", "com.leon.base.ad.AdKaiPingSecondUtils",
            "com.leon.base.ad.AdKaiPingExitAppUtils", "com.leon.base.ad.AdChaPingUtils",
            "com.leon.base.ad.AdChaPingAppLooperUtils", "com.leon.base.ad.AdAppLooperUtils",
            "com.leon.base.ad.AdXinXiLiuUtils", "com.leon.base.ad.CalendarAdXinXiLiuUtils",
            "com.leon.base.ad.SettingAdXinXiLiuUtils", "com.leon.base.ad.GromoreUtils",
            "com.leon.base.ad.IncentiveAdUtils", "com.leon.base.ad.IncentiveAdEditBgUtils",
            "com.leon.base.ad.AdSparkUtils", "com.leon.base.shield.ShieldUtils",
            "com.leon.base.ad.TTAdManagerHolder", "com.leon.base.ad.ForegroundCallbacks",
            "com.lcw.library.imagepicker.ImagePicker"};

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();
    private final List<Intent> leftApp = new ArrayList<>();
    private int toastsSeen;
    private Bitmap frame;

    /** A fresh host: singletons cleared, the backend stand-in up, and Const pointed at it. */
    public AppHost() {
        resetSingletons();
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        Const.BASE_URL = backend.url();
        Const.UPLOAD_URL = backend.url();
        Const.GATHER_URL = backend.url();
    }

    public static BackendServer backend() {
        return backend;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app as the launcher does and lets it settle. */
    public AppHost launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        start(launcher);
        settle();
        return this;
    }

    /** Starts one of the app's activities directly, as if the system delivered this intent. */
    public <T extends Activity> T start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                top().pause().stop();
            }
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            // Only the first activity roots the task, so back finishes the ones started over it.
            shadowOf(controller.get()).setIsTaskRoot(stack.isEmpty());
            controller.setup();
            stack.add(controller);
            intents.add(intent);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T extends Activity> T start(Class<T> type) {
        return start(new Intent(app(), type));
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** The activity in front, or null when the app has no activity left. */
    public Activity foreground() {
        return stack.isEmpty() ? null : top().get();
    }

    /** Intents that left the app (launcher home, web pages, markets). */
    public List<Intent> leftApp() {
        return leftApp;
    }

    /** Runs the main looper for about the given time, letting background work (HTTP) finish. */
    public AppHost waitFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawFrame();
            sync();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        sync();
        return this;
    }

    /** Draws the front windows that changed, as the display does each frame: a scroller moves as it is drawn. */
    private void drawFrame() {
        for (View root : roots()) {
            if (root.isDirty() && root.getWidth() > 0) {
                if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                    frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                }
                root.draw(new Canvas(frame));
            }
        }
    }

    /** Runs the app until the condition holds; false when it still does not after the given time. */
    public boolean waitUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            waitFor(100);
        }
        return true;
    }

    /**
     * The user leaves the app (the front activity is paused and stopped, as when another app
     * opens), {@code whileAway} runs, and the user comes back to the same activity.
     */
    public void leaveAndReturn(Runnable whileAway) {
        ActivityController<? extends Activity> front = top();
        front.pause().stop();
        settle();
        whileAway.run();
        front.restart().resume();
        waitFor(100);
    }

    /** The requests the backend stand-in received on this path, oldest first (kept across tests). */
    public static JsonArray posted(String path) {
        try (InputStream in = new URL(backend.url() + "/stub/posted?path=" + URLEncoder.encode(path, "UTF-8")).openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An address on 127.0.0.1 where nothing listens (a port just freed). */
    public static String unreachableUrl() {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits long enough for the network stand-in round trips and short ad countdowns. */
    public AppHost settle() {
        return waitFor(1500);
    }

    /** Starts what the app asked to start, and drops what it finished. */
    private void sync() {
        // The shadow hands out the latest intent first; start them in the order the app sent them.
        List<Intent> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app()).getNextStartedActivity()) != null; ) {
            started.add(0, intent);
        }
        for (Intent intent : started) {
            ComponentName component = intent.getComponent();
            if (component != null && component.getPackageName().equals(app().getPackageName())
                    && exists(component.getClassName())) {
                start(intent);
            } else {
                leftApp.add(intent);
            }
        }
        boolean dropped = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                if (i == stack.size() - 1) {
                    controller.pause();
                }
                controller.stop().destroy();
                if (i > 0) {
                    deliverResult(stack.get(i - 1).get(), intents.get(i), controller.get());
                }
                stack.remove(i);
                intents.remove(i);
                dropped = true;
            }
        }
        if (dropped && !stack.isEmpty() && !isResumed(top().get())) {
            // restart() starts the activity too (performRestart(true)); start() again would run onStart twice.
            top().restart().resume();
        }
    }

    private static boolean isResumed(Activity activity) {
        return activity.isResumed();
    }

    /** Hands a finished activity's result to the one that started it, when it asked for one. */
    private static void deliverResult(Activity caller, Intent request, Activity finished) {
        try {
            shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (RuntimeException notStartedForResult) {
            // started with startActivity: nothing to deliver
        }
    }

    private static boolean exists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Presses back in the front window (a dialog's, when one shows over the front activity). */
    public AppHost back() {
        View root = topRoot();
        if (root != null && foreground() != null && root != foreground().getWindow().getDecorView()) {
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (foreground() != null) {
            // Down and up through the window, as the system sends them: the activity's onKeyDown
            // starts tracking and its onKeyUp then runs onBackPressed, unless onKeyDown took it.
            View decor = foreground().getWindow().getDecorView();
            decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        return settle();
    }

    /** Taps the shown view with this id name, or else the shown text (a link inside a text too). */
    public AppHost tap(String idOrText) {
        View view = find(idOrText);
        if (view != null) {
            view.performClick();
            return settle();
        }
        for (TextView textView : shownTexts()) {
            CharSequence text = textView.getText();
            if (text instanceof Spanned) {
                int at = text.toString().indexOf(idOrText);
                if (at >= 0) {
                    ClickableSpan[] spans = ((Spanned) text).getSpans(at, at + idOrText.length(), ClickableSpan.class);
                    if (spans.length > 0) {
                        spans[0].onClick(textView);
                        return settle();
                    }
                }
            }
        }
        throw new AssertionError("nothing shown to tap: " + idOrText + "\n" + screenText());
    }

    /**
     * Drags the view with this id name by (dx, dy) dp from its centre: the finger moves there
     * slowly, rests, and lifts (so a list does not fling); then the app settles.
     */
    public AppHost drag(String idName, float dx, float dy) {
        View view = findOrFail(idName);
        float density = view.getResources().getDisplayMetrics().density;
        float[] from = pointIn(view, view.getWidth() / 2f / density, view.getHeight() / 2f / density);
        float toX = from[0] + dx * density;
        float toY = from[1] + dy * density;
        long time = SystemClock.uptimeMillis();
        touch(view, time, 0, MotionEvent.ACTION_DOWN, from[0], from[1]);
        int steps = 20;
        for (int i = 1; i <= steps; i++) {
            touch(view, time, i * 100, MotionEvent.ACTION_MOVE, from[0] + (toX - from[0]) * i / steps, from[1] + (toY - from[1]) * i / steps);
        }
        touch(view, time, steps * 100 + 500, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, time, steps * 100 + 600, MotionEvent.ACTION_UP, toX, toY);
        return settle();
    }

    /** Presses and releases the view with this id name at (x, y) dp from its top left. */
    public AppHost tap(String idName, float x, float y) {
        View view = findOrFail(idName);
        float[] at = pointIn(view, x, y);
        long time = SystemClock.uptimeMillis();
        touch(view, time, 0, MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(view, time, 80, MotionEvent.ACTION_UP, at[0], at[1]);
        return settle();
    }

    private View findOrFail(String idName) {
        View view = find(idName);
        if (view == null) {
            throw new AssertionError("not on screen: " + idName + "\n" + screenText());
        }
        return view;
    }

    /** A point given in dp from the view's top left, in its window's pixels. */
    private static float[] pointIn(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float density = view.getResources().getDisplayMetrics().density;
        return new float[]{at[0] + x * density, at[1] + y * density};
    }

    /** One touch event sent to the view's window, as the system sends it. */
    private static void touch(View view, long downTime, long after, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, downTime + after, action, x, y, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** Types text into the shown view with this id name. */
    public AppHost type(String idName, String text) {
        View view = find(idName);
        if (!(view instanceof TextView)) {
            throw new AssertionError("no text field: " + idName);
        }
        ((TextView) view).setText(text);
        return settle();
    }

    /**
     * The view with this id name, or the TextView with exactly this text, that is on screen (shown,
     * with a visible part in its window: a pager's off-screen pages are skipped); front windows first.
     */
    public View find(String idOrText) {
        int id = app().getResources().getIdentifier(idOrText, "id", app().getPackageName());
        List<View> roots = roots();
        List<View> views = new ArrayList<>();
        for (int i = roots.size() - 1; i >= 0; i--) {
            views.addAll(onScreen(roots.get(i)));
        }
        for (View view : views) {
            if (id != 0 && view.getId() == id) {
                return view;
            }
        }
        for (View view : views) {
            if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(idOrText)) {
                return view;
            }
        }
        return null;
    }

    /**
     * The front activity's windows, back to front: its own, then the dialogs and popups shown over
     * it. Windows of the activities under it are left out.
     */
    @SuppressWarnings("unchecked")
    public List<View> roots() {
        List<View> result = new ArrayList<>();
        if (foreground() == null) {
            return result;
        }
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> all = new ArrayList<>((List<View>) views.get(instance));
            // A dialog shown while its activity is created is added before the activity's window.
            all.sort((a, b) -> Integer.compare(params(a).type, params(b).type));
            // The activity's window and its dialogs carry the activity's token; a popup carries the
            // token of the window it was shown from.
            View decor = foreground().getWindow().getDecorView();
            Set<IBinder> tokens = new HashSet<>();
            tokens.add(params(decor).token);
            for (View view : all) {
                if (view.isShown() && (view == decor || tokens.contains(params(view).token))) {
                    result.add(view);
                    tokens.add(view.getWindowToken());
                }
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static WindowManager.LayoutParams params(View root) {
        return (WindowManager.LayoutParams) root.getLayoutParams();
    }

    /** The front window: the top dialog or popup over the front activity, else its own window. */
    public View topRoot() {
        List<View> roots = roots();
        return roots.isEmpty() ? null : roots.get(roots.size() - 1);
    }

    public List<TextView> shownTexts() {
        List<TextView> texts = new ArrayList<>();
        for (View root : roots()) {
            for (View view : onScreen(root)) {
                if (view instanceof TextView) {
                    texts.add((TextView) view);
                }
            }
        }
        return texts;
    }

    /** The views on screen in this window, in drawing order: shown, with a visible rectangle. */
    private static List<View> onScreen(View root) {
        List<View> views = new ArrayList<>();
        for (View view : tree(root, new ArrayList<>())) {
            if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
                views.add(view);
            }
        }
        return views;
    }

    /** The texts of the toasts shown since the last call. */
    public List<String> toasts() {
        List<Toast> shown = shadowOf(app()).getShownToasts();
        List<String> texts = new ArrayList<>();
        for (; toastsSeen < shown.size(); toastsSeen++) {
            texts.add(toastText(shown.get(toastsSeen)));
        }
        return texts;
    }

    /** What a toast says: the texts of its own view (MyToast's), or the text it was made with. */
    public static String toastText(Toast toast) {
        if (toast.getView() == null) {
            return ReflectionHelpers.getField(Shadow.extract(toast), "text");
        }
        StringBuilder text = new StringBuilder();
        for (View view : tree(toast.getView(), new ArrayList<>())) {
            if (view instanceof TextView) {
                text.append(((TextView) view).getText());
            }
        }
        return text.toString();
    }

    /** This view and all under it, in drawing order. */
    private static List<View> tree(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tree(((ViewGroup) view).getChildAt(i), views);
            }
        }
        return views;
    }

    /** The texts on screen, one line, front window last. */
    public String screenText() {
        StringBuilder builder = new StringBuilder();
        for (TextView textView : shownTexts()) {
            String text = textView.getText().toString().trim();
            if (!text.isEmpty()) {
                builder.append(builder.length() == 0 ? "" : " | ").append(text.replace('\n', ' '));
            }
        }
        return builder.toString();
    }

    /** Draws the front activity's windows, back to front, into one PNG. */
    public File screenshot(File file) {
        View base = foreground() != null ? foreground().getWindow().getDecorView() : null;
        if (base == null || base.getWidth() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots()) {
            // Robolectric does not place windows: lay each one out by its gravity, as the window
            // manager would.
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            Rect frame = new Rect();
            Gravity.apply(params.gravity == 0 ? Gravity.TOP | Gravity.START : params.gravity, root.getWidth(), root.getHeight(),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), frame);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            root.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Destroys what is left, so no activity stays subscribed into the next test. */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (isResumed(controller.get())) {
                controller.pause();
            }
            controller.stop().destroy();
        }
        stack.clear();
        intents.clear();
        shadowOf(Looper.getMainLooper()).idle();
        resetSingletons();
    }

    private static void resetSingletons() {
        for (String name : SINGLETONS) {
            try {
                Class<?> type = Class.forName(name);
                for (Field field : type.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // A nested helper (AdAppLooperUtils.MyHandler) holds the old instance weakly.
                    boolean state = field.getType() == type || field.getType().getDeclaringClass() == type
                            || field.getType().getName().startsWith("android.content.SharedPreferences");
                    if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && state) {
                        field.setAccessible(true);
                        Object value = field.get(null);
                        if (value != null && value.getClass() == type) {
                            for (Field member : type.getDeclaredFields()) {
                                if (member.getType() == java.util.Timer.class && !Modifier.isStatic(member.getModifiers())) {
                                    member.setAccessible(true);
                                    java.util.Timer timer = (java.util.Timer) member.get(value);
                                    if (timer != null) {
                                        timer.cancel();
                                    }
                                }
                            }
                        }
                        field.set(null, null);
                    } else if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && field.getType() == boolean.class) {
                        field.setAccessible(true);
                        field.setBoolean(null, false);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        org.greenrobot.eventbus.EventBus.clearCaches();
    }
}
