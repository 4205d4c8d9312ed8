package devil.war.fps.offline.shooting.sniper.action.free.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Launches the app as Android does and reads what Unity and the stand-ins were sent. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the messages Unity received for this method, oldest first. */
    protected static List<String> unity(String method) {
        return logged("Unity", "SdkSystem." + method + " ");
    }

    protected static JSONObject lastUnity(String method) throws JSONException {
        List<String> texts = unity(method);
        return new JSONObject(texts.get(texts.size() - 1));
    }

    /** The messages logged under this tag that start with prefix, the prefix cut off. */
    protected static List<String> logged(String tag, String prefix) {
        List<String> texts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                texts.add(item.msg.substring(prefix.length()));
            }
        }
        return texts;
    }
}
