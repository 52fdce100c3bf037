package com.prilerel.apps.ChampCalc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.prilerel.apps.ChampCalc.Activities.MainActivity;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.Services.Buttons.ButtonIDs;
import com.prilerel.apps.ChampCalc.Services.Buttons.ButtonX;
import com.prilerel.apps.ChampCalc.Services.ScrollableView.ScrollableResultView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUiAutomation;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's start, with Robolectric as its host. It creates the activity that the manifest
 * launches through its real lifecycle, then does only what the host and a user do, one step at a
 * time from the "steps" system property, and prints what the user sees after each step:
 *
 *   mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="key:NUMBERS_2 key:MAIN_EQUAL"
 *
 * Steps are separated by spaces; a part in double quotes may hold spaces.
 *   key:K      tap keypad key K, a ButtonIDs name or number (key:OPER_PLUS, key:3001)
 *   long:K     hold keypad key K as long as the long_press_duration setting says;
 *              long:V holds view V of the front window
 *   tap:V      tap view V of the front window, named by its id (tap:btnClose) or its text (tap:"OK")
 *   touch:X,Y  tap the screen at pixel (X, Y), e.g. a button that a view draws itself
 *   row:N      tap row N (from 0) of the first list in the front window
 *   type:TEXT  type TEXT into the field that has the focus in the front window
 *   back       the BACK key
 *   idle[:MS]  wait until the app is idle, or let MS milliseconds pass
 *   shot:FILE  save a PNG of the screen
 *   launch     open the app from the launcher: anew when it has closed, else to the front
 * When the app ends its process, the start prints "(the app has closed)" and goes on; when it
 * asked ProcessPhoenix for a restart first, the host starts it again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {
    // How long a finger rests for a tap, the pause after each step, the clock tick while time
    // passes, and the longest wait for the app's background work, all in milliseconds.
    static final long TAP_MS = 80, STEP_MS = 300, TICK_MS = 20, BUSY_MS = 60000;

    // The app's activities on the screen, each with its Robolectric controller, the front one last.
    static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    static final Set<Activity> stopped = new HashSet<>();
    // AsyncTask work handed to the executor and not yet done.
    static final AtomicInteger work = new AtomicInteger();
    static int toasts = 0;
    // The app called System.exit during the step.
    static volatile boolean exited;

    @Test
    public void start() throws IOException {
        launch();
        System.out.println(screen());
        for (String step : steps(System.getProperty("steps", ""))) {
            System.out.println("> " + step);
            step(step);
            if (!activities.isEmpty())
                System.out.println(screen());
        }
    }

    // Starts the app as a launcher does. AsyncTask keeps its serial executor, counted on the way.
    public static MainActivity launch() {
        activities.clear();
        stopped.clear();
        toasts = ShadowToast.shownToastCount();
        // A device comes with a WebView.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true);
        AsyncTask.setDefaultExecutor(task -> {
            work.incrementAndGet();
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    work.decrementAndGet();
                }
            });
        });
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        show(Robolectric.buildActivity(MainActivity.class, intent));
        settle();
        return main();
    }

    public static MainActivity main() {
        if (activities.isEmpty()) throw new IllegalStateException("the app has closed: launch it");
        return (MainActivity) activities.get(0).get();
    }

    // Does the steps of one line, as the start does, printing nothing.
    public static void run(String line) throws IOException {
        for (String step : steps(line))
            step(step);
    }

    static List<String> steps(String line) {
        List<String> steps = new ArrayList<>();
        Matcher m = Pattern.compile("(?:[^\\s\"]|\"[^\"]*\")+").matcher(line);
        while (m.find())
            steps.add(m.group());
        return steps;
    }

    public static void step(String step) throws IOException {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1).replace("\"", "");
        // A device ends the process on System.exit; here the step ends, and so does the app.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) {}
            @Override public void checkExit(int status) {
                exited = true;
                throw new SecurityException("the process ends");
            }
        });
        try {
            act(verb, arg);
            settle();
        } catch (RuntimeException e) {
            if (!exited) throw e;
        } finally {
            System.setSecurityManager(null);
        }
        if (exited) closed();
    }

    static void act(String verb, String arg) throws IOException {
        switch (verb) {
            case "key":
                if (key(arg) == 0) throw new IllegalArgumentException("no key named " + arg);
                press(main(), key(arg));
                break;
            case "long":
                if (key(arg) > 0) longPress(main(), key(arg));
                else touch(find(arg), ViewConfiguration.getLongPressTimeout() + 200);
                break;
            case "tap": tap(find(arg)); break;
            case "touch":
                frame();
                String[] xy = arg.split(",");
                touch(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), TAP_MS);
                break;
            case "row": row(Integer.parseInt(arg)); break;
            case "type": type(arg); break;
            case "back": back(); break;
            case "idle": pass(arg.isEmpty() ? 0 : Long.parseLong(arg)); break;
            case "shot": shot(arg); break;
            case "launch":
                if (activities.isEmpty()) launch();
                else toFront();
                break;
            default: throw new IllegalArgumentException("unknown step " + verb);
        }
    }

    // A key by its ButtonIDs name or number; 0 when arg names none.
    static int key(String arg) {
        if (arg.matches("\\d+")) return Integer.parseInt(arg);
        try {
            return ButtonIDs.class.getField(arg).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    //--------------!!! What a user does !!!-------------------

    public static void press(MainActivity a, int id) {
        touchKey(a, id, TAP_MS);
    }

    public static void longPress(MainActivity a, int id) {
        touchKey(a, id, PreferencesKeeper.long_press_duration + 200);
    }

    // A finger on the centre of a keypad key, found through the keypad's own buttons.
    static void touchKey(MainActivity a, int id, long ms) {
        ButtonX key = a.bodySurfaceView.buttons.getButton(id);
        if (key == null) throw new IllegalArgumentException("no key " + id + " on the keypad");
        Rect bounds = key.getBounds();
        int[] at = new int[2];
        a.bodySurfaceView.getLocationOnScreen(at);
        // A long press holds on while the key still shows pressed: its second function lets it up.
        touch(at[0] + bounds.exactCenterX(), at[1] + bounds.exactCenterY(), ms,
                () -> ms > TAP_MS && key.getStatus() == ButtonX.ButtonStatus.pressed);
    }

    public static void tap(View v) {
        touch(v, TAP_MS);
    }

    static void touch(View v, long ms) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        pass(TICK_MS);
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        touch(at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, ms);
    }

    // A finger on the screen at (x, y) for ms milliseconds. The host gives it to the window under it.
    public static void touch(float x, float y, long ms) {
        touch(x, y, ms, () -> false);
    }

    // The same, then on while held says so, for at most a second more (however late the app's
    // timer thread runs).
    static void touch(float x, float y, long ms, BooleanSupplier held) {
        long down = SystemClock.uptimeMillis();
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        pass(ms);
        for (long t = 0; t < 1000 && held.getAsBoolean(); t += TICK_MS)
            pass(TICK_MS);
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    // Taps row n of the first list in the front window, after scrolling it into view.
    public static void row(int n) {
        for (View v : views(front())) {
            if (!v.isShown()) continue;
            if (v instanceof AbsListView) {
                AbsListView list = (AbsListView) v;
                list.setSelection(n);
                pass(TICK_MS);
                tap(list.getChildAt(n - list.getFirstVisiblePosition()));
                return;
            }
            if (v instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) v;
                list.scrollToPosition(n);
                pass(TICK_MS);
                tap(list.findViewHolderForAdapterPosition(n).itemView);
                return;
            }
        }
        throw new IllegalStateException("no list in the front window");
    }

    // Types text into the focused field as a keyboard does, through its input connection.
    public static void type(String text) {
        View field = front().findFocus();
        if (!(field instanceof TextView)) throw new IllegalStateException("no field has the focus");
        field.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        idle();
    }

    public static void back() {
        long now = SystemClock.uptimeMillis();
        ShadowUiAutomation.injectInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        ShadowUiAutomation.injectInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        idle();
    }

    //--------------!!! What the host does !!!-------------------

    // Runs the main looper and waits for the app's AsyncTask work until both are done.
    public static void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + BUSY_MS;
        looper.idle();
        while (work.get() > 0 || !looper.isIdle()) {
            if (System.currentTimeMillis() > end) {
                System.out.println("  (the app is still busy after " + BUSY_MS / 1000 + " s)");
                return;
            }
            sleep(5);
            looper.idle();
        }
    }

    // Lets ms milliseconds pass on both of the app's clocks: Robolectric's, which drives its
    // Handlers, and the real one, which drives its java.util.Timer and threads.
    public static void pass(long ms) {
        for (long t = 0; t < ms; t += TICK_MS) {
            sleep(TICK_MS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TICK_MS));
        }
        idle();
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // After a step, a moment passes; then the host starts the activities the app asked for and
    // closes those it finished.
    public static void settle() {
        pass(STEP_MS);
        while (!exited && !activities.isEmpty()) {
            ActivityController<? extends Activity> top = activities.get(activities.size() - 1);
            Intent intent;
            if (top.get().isFinishing())
                close(top);
            else if ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                open(intent);
            else {
                if (shadowOf(main()).isTaskMovedToBack() && !stopped.contains(top.get()))
                    toBack();
                return;
            }
        }
    }

    static void open(Intent intent) {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : "";
        // A share, a link or a process restart leaves the app: this host has nothing to show for it.
        if (!name.startsWith(Start.class.getPackage().getName() + ".")) {
            System.out.println("  (started outside the app: " + intent + ")");
            return;
        }
        ActivityController<? extends Activity> below = activities.get(activities.size() - 1);
        below.pause();
        try {
            show(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (covers(activities.get(activities.size() - 1).get()))
            hide(below);
    }

    static void show(ActivityController<? extends Activity> controller) {
        controller.setup();
        pass(TICK_MS);
        activities.add(controller);
        surfaces(controller.get(), true);
    }

    static void close(ActivityController<? extends Activity> top) {
        top.pause();
        activities.remove(top);
        if (!activities.isEmpty()) resumeTop();
        top.stop().destroy();
        idle();
        if (activities.isEmpty()) System.out.println("  (the app has closed)");
    }

    // The app ended its process: its windows leave the screen with no call into the app, as no
    // code of an ended process runs; when the app asked ProcessPhoenix for a restart, the new
    // process starts it as the launcher does.
    static void closed() {
        exited = false;
        for (View window : WindowManagerGlobal.getInstance().getWindowViews())
            WindowManagerGlobal.getInstance().removeView(window, true);
        activities.clear();
        stopped.clear();
        System.out.println("  (the app has closed)");
        boolean restart = false;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            restart |= i.getComponent() != null && i.getComponent().getClassName().equals(ProcessPhoenix.class.getName());
        if (restart) launch();
    }

    // The app moved its task to the back: the launcher covers its activities.
    static void toBack() {
        activities.get(activities.size() - 1).pause();
        for (ActivityController<? extends Activity> c : activities)
            hide(c);
    }

    // The launcher brings the task to the front.
    static void toFront() {
        ReflectionHelpers.setField(shadowOf(main()), "isTaskMovedToBack", false);
        resumeTop();
    }

    // A paused activity leaves the screen: it stops, and its surfaces go.
    static void hide(ActivityController<? extends Activity> c) {
        if (stopped.add(c.get())) {
            surfaces(c.get(), false);
            c.stop();
        }
    }

    // What shows of the task starts again, up from its top covering activity, and the top resumes.
    static void resumeTop() {
        int first = activities.size() - 1;
        while (first > 0 && !covers(activities.get(first).get())) first--;
        List<Activity> shown = new ArrayList<>();
        for (ActivityController<? extends Activity> c : activities.subList(first, activities.size()))
            if (stopped.remove(c.get())) {
                c.restart();
                shown.add(c.get());
            }
        activities.get(activities.size() - 1).resume();
        for (Activity a : shown)
            surfaces(a, true);
    }

    // An activity whose window is neither floating nor translucent hides the one below it.
    static boolean covers(Activity a) {
        TypedArray t = a.obtainStyledAttributes(new int[] {android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
        boolean covers = !t.getBoolean(0, false) && !t.getBoolean(1, false);
        t.recycle();
        return covers;
    }

    // A device gives each shown SurfaceView of a window its surface when the window is shown, with
    // the view's size, and takes it back when the window is hidden.
    static void surfaces(Activity a, boolean created) {
        for (View v : views(a.getWindow().getDecorView()))
            if (v instanceof SurfaceView && v.isShown()) {
                ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(v)).getFakeSurfaceHolder();
                for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks()))
                    if (created) {
                        callback.surfaceCreated(holder);
                        callback.surfaceChanged(holder, holder.getRequestedFormat(), v.getWidth(), v.getHeight());
                    } else
                        callback.surfaceDestroyed(holder);
            }
        idle();
    }

    //--------------!!! What the user sees !!!-------------------

    // The root view of the front window: a dialog or popup over the front activity, or its own.
    public static View front() {
        View top = activities.get(activities.size() - 1).get().getWindow().getDecorView();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0 && windows.get(i) != top; i--)
            if (windows.get(i).isShown()) return windows.get(i);
        return top;
    }

    // A view of the front window by its id name, else by its text or description.
    public static View find(String name) {
        View root = front();
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        View view = id != 0 ? root.findViewById(id) : null;
        if (view != null) return view;
        for (View v : views(root))
            if (v.isShown() && (v instanceof TextView && name.equals(((TextView) v).getText().toString())
                    || name.equals(String.valueOf(v.getContentDescription()))))
                return v;
        throw new IllegalArgumentException("no view " + name + " in the front window");
    }

    static List<View> views(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        for (int i = 0; i < views.size(); i++)
            if (views.get(i) instanceof ViewGroup)
                for (int j = 0; j < ((ViewGroup) views.get(i)).getChildCount(); j++)
                    views.add(((ViewGroup) views.get(i)).getChildAt(j));
        return views;
    }

    public static String expression(MainActivity a) {
        return ((TextView) a.findViewById(a.getResources().getIdentifier("editText", "id", a.getPackageName()))).getText().toString();
    }

    public static String result(MainActivity a) {
        return ((ScrollableResultView) a.findViewById(a.getResources().getIdentifier("txtScrollableView", "id", a.getPackageName()))).getText();
    }

    // The shown texts of a window, in the order of its views.
    public static String texts(View root) {
        StringBuilder s = new StringBuilder();
        for (View v : views(root))
            if (v instanceof TextView && v.isShown() && ((TextView) v).length() > 0)
                s.append(s.length() > 0 ? " | " : "").append(((TextView) v).getText().toString().trim().replace('\n', ' '));
        return s.toString();
    }

    // The display, the front window when it is not the calculator's, and a toast if a new one showed.
    public static String screen() {
        MainActivity main = main();
        StringBuilder s = new StringBuilder("  display: ").append(expression(main)).append("\n  result:  ").append(result(main));
        if (front() != main.getWindow().getDecorView())
            s.append("\n  window:  ").append(texts(front()));
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            s.append("\n  toast:   ").append(ShadowToast.getTextOfLatestToast());
        }
        return s.toString();
    }

    // Draws a frame of the screen, as a device does before a user sees it: every shown window at
    // its place, the front one on top, each dimming what lies below it when it asks for that.
    public static Bitmap frame() {
        Point size = new Point();
        front().getDisplay().getRealSize(size);
        Bitmap screen = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        for (View window : WindowManagerGlobal.getInstance().getWindowViews())
            if (window.isShown()) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0)
                    canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
                int[] at = new int[2];
                window.getLocationOnScreen(at);
                canvas.save();
                canvas.translate(at[0], at[1]);
                window.draw(canvas);
                canvas.restore();
            }
        return screen;
    }

    // Saves a PNG of the screen.
    public static void shot(String file) throws IOException {
        Bitmap screen = frame();
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
