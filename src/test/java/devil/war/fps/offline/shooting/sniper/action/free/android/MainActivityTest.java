package devil.war.fps.offline.shooting.sniper.action.free.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import syvitor.sdk.ad.AdManager;
import syvitor.sdk.analytics.AnalyticsManager;
import syvitor.sdk.common.CommonManager;
import syvitor.sdk.iap.IAPManager;
import syvitor.sdk.login.LoginManager;
import syvitor.sdk.util.NotchScreenUtil;
import syvitor.sdk.util.PlatformInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsUnityUnderSplashAndCreatesManagers() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout container = activity.findViewById(R.id.main_layout_container);
        assertEquals(2, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof UnityPlayer);
        assertTrue(container.getChildAt(1) instanceof ImageView);
        for (Object instance : new Object[]{NotchScreenUtil.Instance, CommonManager.Instance, AdManager.Instance,
                IAPManager.Instance, AnalyticsManager.Instance, LoginManager.Instance, PlatformInfo.Instance}) {
            assertNotNull(instance);
        }
    }
}
