/*
 * Exercises AdManager and AdController against the AppLovin SDK that the tests use, reading the
 * results from the logs. These show what Unity receives for each ad state, the revenue reported to
 * Adjust and Firebase, and the ad_show, ad_show_end and ad_fail events. AppLovinSdk.failNextLoad
 * makes the next load fail, which drives the retry tests; the last test sets it back to false
 * before it ends.
 */
package syvitor.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.applovin.sdk.AppLovinSdk;

import devil.war.fps.offline.shooting.sniper.action.free.android.AppTestBase;

import java.time.Duration;
import java.util.List;

import org.junit.Test;

import syvitor.sdk.analytics.AnalyticsManager;

public class AdManagerTest extends AppTestBase {

    /**
     * Analytics is initialised before ads, and idle lets the first loads finish, so ads are ready
     * when a test begins.
     */
    private void start() {
        launch();
        AnalyticsManager.Instance.InitAnalytics();
        AdManager.Instance.InitAd();
        idle();
    }

    @Test
    public void interstitialShowSendsCloseWithRevenueAndReportsIt() {
        start();
        assertTrue(AdManager.Instance.InterstitialAdIsReady());
        AdManager.Instance.ShowInterstitialAd("level_end");
        idle();

        // The revenue is the first word after the Adjust prefix. Unity's messages are expected as
        // state ordinal, underscore, revenue: Close has ordinal 0, so a close with revenue 0.5
        // reads 0_0.5.
        String revenue = logged("Adjust", "trackAdRevenue applovin_max_sdk ").get(0).split(" ")[0];
        assertTrue(Double.parseDouble(revenue) > 0);
        assertEquals(List.of("0_" + revenue), unity("InterstitialAdState"));
        assertTrue(logged("FirebaseAnalytics", "custom_ad_impression").get(0).contains("value=" + revenue));
        // Matching the prefix ad_show also catches ad_show_end. That gives two entries: the show,
        // whose JSON begins with the placement and interstitial_video, and the end, which keeps
        // _end before its JSON.
        List<String> yiFan = logged("YFDataAgent", "trackEvents ad_show");
        assertEquals(2, yiFan.size());
        assertTrue(yiFan.get(0).startsWith(" {\"ad_position\":\"level_end\",\"ad_type\":\"interstitial_video\""));
        assertTrue(yiFan.get(1).startsWith("_end {\"ad_position\":\"level_end\""));
        // After the close, an interstitial is ready again.
        assertTrue(AdManager.Instance.InterstitialAdIsReady());
    }

    @Test
    public void rewardedShowSendsRewardedThenClose() {
        start();
        assertTrue(AdManager.Instance.RewardVideoAdReady());
        AdManager.Instance.ShowRewardVideoAd("extra_life");
        idle();

        String revenue = logged("Adjust", "trackAdRevenue applovin_max_sdk ").get(0).split(" ")[0];
        // Rewarded (2) arrives before Close (0), both with the same revenue.
        assertEquals(List.of("2_" + revenue, "0_" + revenue), unity("RewardedVideoAdState"));
        assertEquals(2, logged("YFDataAgent", "trackEvents ad_show").size());
        assertTrue(logged("YFDataAgent", "trackEvents ad_show_end ").get(0).contains("\"ad_position\":\"extra_life\""));
    }

    @Test
    public void failedLoadIsRetriedAndDisplayFailureRepeatsUntilAnAdShows() throws InterruptedException {
        // Set before launch, so the very first interstitial load fails.
        AppLovinSdk.failNextLoad = true;
        start();
        assertFalse(AdManager.Instance.InterstitialAdIsReady());
        // Two seconds of looper time are enough for the retry to load an ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(AdManager.Instance.InterstitialAdIsReady());

        AdManager.Instance.ShowInterstitialAd("first");
        // Two shows back to back; the test expects the first to close (0_) and the second to fail
        // to display (1_).
        AdManager.Instance.ShowInterstitialAd("second");
        idle();
        List<String> states = unity("InterstitialAdState");
        assertTrue(states.get(0).startsWith("0_"));
        assertTrue(states.get(1).startsWith("1_"));
        // A real 4.5 s sleep, after which ad_fail is expected twice, the first for placement
        // second, so the display failure was repeated.
        Thread.sleep(4500);
        List<String> failures = logged("YFDataAgent", "trackEvents ad_fail ");
        assertEquals(2, failures.size());
        assertTrue(failures.get(0).contains("\"ad_position\":\"second\""));

        AdManager.Instance.ShowInterstitialAd("third");
        idle();
        Thread.sleep(4500);
        // After the third show, no further ad_fail appears: the repeats stop once an ad shows.
        assertEquals(failures.size(), logged("YFDataAgent", "trackEvents ad_fail ").size());
    }

    @Test
    public void pollingWaitsForTheBackoffAndTheRetryStartsNoSecondLoad() {
        // A new controller on the launched activity, driven by hand instead of through AdManager.
        AdController controller = new AdController(launch());
        AppLovinSdk.failNextLoad = true;
        controller.AdInit();
        idle();
        // Polling right after the failed load is expected not to load yet, so the ad is still not
        // ready.
        controller.TimerAdUpdate();
        idle();
        assertFalse(controller.InterstitialAdIsReady());

        controller.LoadInterstitialAd();
        idle();
        assertTrue(controller.InterstitialAdIsReady());
        AppLovinSdk.failNextLoad = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Still true means no load used the flag in those 2 s, so the backoff retry started no
        // second load after the manual one.
        assertTrue("the backoff retry loaded again", AppLovinSdk.failNextLoad);
        // Reset so the static flag does not carry over into later tests.
        AppLovinSdk.failNextLoad = false;
    }
}
