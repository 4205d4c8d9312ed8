/*
 * Runs the app as a scripted session. main points the IP-location lookup at a local server, then
 * runs the single JUnit test. That test launches MainActivity under Robolectric and replays each
 * line of the calls file through reflection. After each call, settle drains the main looper and
 * prints only what is new since the last print. It tracks this with the printed and toastsPrinted
 * counters and the last screen text, so the output reads as a change list per call. A failing call
 * prints with ! and the script goes on; the exit code reflects only JUnit's result.
 */
package devil.war.fps.offline.shooting.sniper.action.free.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import iplocation.IpLocationServer;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import syvitor.sdk.util.IPSeekerUtil;

/**
 * Starts the app: launches MainActivity under Robolectric with the stand-ins, then plays Unity's
 * part from a calls file, one call a line: class (MainActivity, or a manager whose static Instance
 * is called), method, arguments. "wait MS" lets that much time pass. Prints each return value,
 * every message that Unity and the stand-ins receive, and what the device shows: the activities
 * started, the toasts, the vibrator and the views of the main container.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Prefixes tried in order to resolve a manager's name; the empty prefix comes first, so a
     * fully qualified name resolves as given.
     */
    private static final String[] PACKAGES = {"", "syvitor.sdk.ad.", "syvitor.sdk.iap.",
            "syvitor.sdk.analytics.", "syvitor.sdk.login.", "syvitor.sdk.common."};
    /**
     * Counts of log items and toasts already printed; settle starts after them, so each is printed
     * once.
     */
    private int printed = 0;
    private int toastsPrinted = 0;
    /**
     * The last printed view list; Screen is printed only when it differs.
     */
    private String screen = "";
    private MainActivity activity;

    public static void main(String[] args) throws Exception {
        // The calls path is the first argument; without one, args[0] throws before any test runs.
        System.setProperty("calls", args[0]);
        System.setProperty(IPSeekerUtil.URL_PROPERTY,
                IpLocationServer.start() + System.getProperty("device.ip", "81.2.69.142"));
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Failure traces are printed first; the exit code is 0 only when the test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Robolectric's device has no ANDROID_ID; a real one always has.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong()));
        // setup drives the activity through create, start and resume; settle(false) then prints
        // the launch's output, assuming no vibration before it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(false);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            List<String> words = new ArrayList<>();
            // Splits on whitespace but keeps a double-quoted run as one word without its quotes:
            // AdManager ShowInterstitialAd "level end" gives three words, the last being level
            // end, and "" gives an empty word.
            Matcher matcher = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
            while (matcher.find()) {
                words.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
            }
            // Blank lines and lines whose first word starts with # are skipped without echo.
            if (words.isEmpty() || words.get(0).startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            // Read before the call, so settle can tell a vibration this call stopped from one that
            // never ran.
            boolean wasVibrating = vibrator().isVibrating();
            // Cleared so that what this call sets shows.
            ReflectionHelpers.setStaticField(ShadowVibrator.class, "pattern", null);
            try {
                call(activity, words);
                // If the call or settle throws, the message prints with !, showing the cause that
                // invoke wraps. settle is then skipped for that line, so its output appears after
                // the next line.
                settle(wasVibrating);
            } catch (Exception e) {
                System.out.println("! " + (e.getCause() != null ? e.getCause() : e));
            }
        }
    }

    private static void call(MainActivity activity, List<String> words) throws Exception {
        // wait sleeps in real time, which lets other threads and wall-clock timers run. It also
        // advances the paused main looper's clock by the same amount, running the tasks that fall
        // due within it.
        if (words.get(0).equals("wait")) {
            long millis = Long.parseLong(words.get(1));
            Thread.sleep(millis);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
            return;
        }
        // Any first word other than MainActivity names a class whose static Instance receives the
        // call.
        Object target = words.get(0).equals("MainActivity") ? activity : instance(words.get(0));
        // Methods are matched by name and argument count only, so the words after the method name
        // must match the parameter count exactly.
        Method method = method(target.getClass(), words.get(1), words.size() - 2);
        Object[] args = new Object[words.size() - 2];
        for (int i = 0; i < args.length; i++) {
            args[i] = convert(words.get(i + 2), method.getParameterTypes()[i]);
        }
        Object value = method.invoke(target, args);
        if (method.getReturnType() != void.class) {
            // A method with a return value prints it with =, including = null.
            System.out.println("= " + value);
        }
    }

    private static Object instance(String name) throws Exception {
        for (String prefix : PACKAGES) {
            try {
                // getField sees only a public Instance field; a class found without one throws
                // NoSuchFieldException, which ends the search uncaught.
                return Class.forName(prefix + name).getField("Instance").get(null);
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        throw new ClassNotFoundException(name);
    }

    private static Method method(Class<?> type, String name, int count) throws NoSuchMethodException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            // Walks up the superclasses, so inherited and private methods are found.
            // getDeclaredMethods has no fixed order, so overloads with equal counts may resolve to
            // either.
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == count) {
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name + " with " + count + " arguments");
    }

    /** Text to a parameter: long[] and Map as "a,b" and "k=v,k=v"; an Intent as its extras, "-" for none. */
    private static Object convert(String text, Class<?> type) {
        if (type == int.class) return Integer.parseInt(text);
        if (type == long.class) return Long.parseLong(text);
        if (type == double.class) return Double.parseDouble(text);
        // parseBoolean gives false for any text but true (any case), so a misspelt word becomes
        // false instead of failing.
        if (type == boolean.class) return Boolean.parseBoolean(text);
        // An empty word gives an empty array; 0,200,100 gives {0, 200, 100}.
        if (type == long[].class) {
            return text.isEmpty() ? new long[0] : List.of(text.split(",")).stream().mapToLong(Long::parseLong).toArray();
        }
        if (type == Intent.class || type == Map.class) {
            // A lone - gives null for either type.
            if (text.equals("-")) return null;
            Intent intent = new Intent();
            Map<String, Object> map = new LinkedHashMap<>();
            for (String pair : text.split(",")) {
                // Splits at the first = only: a=1,b=x=y gives a to 1 and b to x=y, all as strings.
                // A pair with no = fails on kv[1].
                String[] kv = pair.split("=", 2);
                intent.putExtra(kv[0], kv[1]);
                map.put(kv[0], kv[1]);
            }
            return type == Intent.class ? intent : map;
        }
        // Every other type, String included, gets the word as it is.
        return text;
    }

    /** Runs what is due on the main looper, then prints what Unity, the stand-ins and the device show. */
    private void settle(boolean wasVibrating) {
        // Runs every task due now on the main looper, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; printed < logs.size(); printed++) {
            ShadowLog.LogItem item = logs.get(printed);
            // Only INFO entries are printed; LogUtil writes through Log.d, at DEBUG, so its lines
            // are left out.
            if (item.type == Log.INFO) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
        // Each started activity is taken off the shadow's queue, so it prints once.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("  Activity started: " + describe(intent));
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsPrinted < toasts.size(); toastsPrinted++) {
            // The toast's text is read from a field of its shadow.
            System.out.println("  Toast: " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsPrinted)), "text"));
        }
        // The vibrator records each vibration as its list of step durations; a single step is a one-shot.
        ShadowVibrator vibrator = vibrator();
        long[] pattern = vibrator.getPattern();
        // A recorded {0, 200, 100} with repeat -1 prints as a pattern, while vibrate(500),
        // recorded as {500}, prints vibrating for 500 ms. stopped prints only when vibration ended
        // during this call.
        if (vibrator.isVibrating() && pattern != null && pattern.length > 1) {
            System.out.println("  Vibrator: pattern " + Arrays.toString(pattern) + ", repeat " + vibrator.getRepeat());
        } else if (vibrator.isVibrating() && pattern != null) {
            System.out.println("  Vibrator: vibrating for " + pattern[0] + " ms");
        } else if (!vibrator.isVibrating() && wasVibrating) {
            System.out.println("  Vibrator: stopped");
        }
        List<String> views = new ArrayList<>();
        // Each child is listed by class name; an ImageView adds its drawable's resource entry name
        // when the created-from id is positive.
        ViewGroup container = activity.findViewById(R.id.main_layout_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            int drawable = view instanceof ImageView && ((ImageView) view).getDrawable() != null
                    ? shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() : 0;
            views.add(view.getClass().getSimpleName()
                    + (drawable > 0 ? " @drawable/" + activity.getResources().getResourceEntryName(drawable) : ""));
        }
        String now = String.join(", ", views);
        // Screen is printed only when the list changed, including the first time after launch.
        if (!now.equals(screen)) {
            screen = now;
            System.out.println("  Screen: " + screen);
        }
    }

    private ShadowVibrator vibrator() {
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
    }

    /** Action, data in full, package or class, shared text, and the intent a chooser offers. */
    private static String describe(Intent intent) {
        // A chooser wrapping a SEND with text hi prints android.intent.action.CHOOSER ->
        // android.intent.action.SEND text "hi"; a field that is absent adds nothing.
        StringBuilder text = new StringBuilder(intent.getAction() != null ? intent.getAction() : "");
        if (intent.getData() != null) text.append(' ').append(intent.getData());
        if (intent.getPackage() != null) text.append(" package ").append(intent.getPackage());
        if (intent.getComponent() != null) text.append(" class ").append(intent.getComponent().getClassName());
        if (intent.hasExtra(Intent.EXTRA_TEXT)) {
            text.append(" text \"").append(intent.getCharSequenceExtra(Intent.EXTRA_TEXT)).append('"');
        }
        Intent target = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // Recurses into the intent held in EXTRA_INTENT, where a chooser keeps its target.
        if (target != null) text.append(" -> ").append(describe(target));
        return text.toString().trim();
    }
}
