/*
 * Checks what MainActivity visibly does in the app run under Robolectric. At launch, its container
 * stacks the Unity player under an ImageView splash, the static manager Instances are set, one
 * consent form is logged and notification permission is requested. HideSplash removes the splash,
 * and GetFirebaseToken returns the application's own object. The timing of touches turns the SDK
 * log on and off.
 */
package devil.war.fps.offline.shooting.sniper.action.free.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;

import syvitor.sdk.ad.AdManager;
import syvitor.sdk.analytics.AnalyticsManager;
import syvitor.sdk.common.CommonManager;
import syvitor.sdk.iap.IAPManager;
import syvitor.sdk.login.LoginManager;
import syvitor.sdk.util.NotchScreenUtil;
import syvitor.sdk.util.PlatformInfo;

public class MainActivityTest extends AppTestBase {

    @Test
    public void launchShowsUnityUnderSplashCreatesManagersAndAsksConsentAndPermission() {
        MainActivity activity = launch();

        FrameLayout container = activity.findViewById(R.id.main_layout_container);
        // Two children in this order: Unity first, so the splash at index 1 draws over it.
        assertEquals(2, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof UnityPlayer);
        assertTrue(container.getChildAt(1) instanceof ImageView);
        for (Object instance : new Object[]{NotchScreenUtil.Instance, CommonManager.Instance, AdManager.Instance,
                IAPManager.Instance, AnalyticsManager.Instance, LoginManager.Instance, PlatformInfo.Instance}) {
            assertNotNull(instance);
        }
        // Exactly one UMP log starting with consent form shown.
        assertEquals(1, logged("UMP", "consent form shown").size());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void hideSplashLeavesUnityAndTokenComesFromApplication() {
        MainActivity activity = launch();
        activity.HideSplash();
        // idle lets any work HideSplash posted to the main looper run before the container is
        // read.
        idle();

        FrameLayout container = activity.findViewById(R.id.main_layout_container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof UnityPlayer);
        // Non-null means the token task had already succeeded by this point; assertSame then
        // requires the very object that MyApplication holds.
        assertNotNull(activity.GetFirebaseToken());
        assertSame(((MyApplication) activity.getApplication()).firebaseToken, activity.GetFirebaseToken());
    }

    @Test
    public void quickDoubleTapTurnsSdkLogOnAndSlowPairTurnsItOff() throws InterruptedException {
        MainActivity activity = launch();
        // Two taps at the same instant are expected to turn the SDK log on.
        tap(activity);
        tap(activity);
        assertTrue(CommonManager.Instance.IsSDKLog());

        tap(activity);
        // A real 1.1 s gap between the next two taps; the test expects the log to be off
        // afterwards.
        Thread.sleep(1100);
        tap(activity);
        assertFalse(CommonManager.Instance.IsSDKLog());
    }

    private static void tap(MainActivity activity) {
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at (10, 10) is sent, with down and event time both now; no ACTION_UP
        // follows.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }
}
