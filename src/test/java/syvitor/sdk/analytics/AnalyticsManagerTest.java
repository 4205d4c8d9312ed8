/*
 * Checks that AnalyticsManager routes each event by the backend name given last. Adjust, FireBase
 * and YiFan each reach only their own log tag, while unknown names and other spellings such as
 * Firebase reach none. It also checks that the Adjust events meant to be sent once stay sent
 * across a second launch. Last, it checks that user-property calls reach only YiFan and ad revenue
 * only FireBase.
 */
package syvitor.sdk.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import devil.war.fps.offline.shooting.sniper.action.free.android.AppTestBase;

import java.util.List;

import org.junit.Test;

public class AnalyticsManagerTest extends AppTestBase {

    private AnalyticsManager start() {
        launch();
        AnalyticsManager.Instance.InitAnalytics();
        return AnalyticsManager.Instance;
    }

    @Test
    public void eachEventFormReachesOnlyTheBackendItsTypeNames() {
        AnalyticsManager analytics = start();
        // InitAnalytics is expected to initialise GameAnalytics exactly once.
        assertEquals(1, logged("GameAnalytics", "initialize").size());

        analytics.OnEvent("level_start", "Adjust");
        analytics.OnEvent("level_win", "FireBase");
        analytics.OnEvent("level_fail", "{\"level\":3}", "YiFan");
        analytics.OnEvent("buy", "item", "sword", "Adjust");
        // Each lost event is expected nowhere: Firebase differs in case from FireBase, Unknown
        // names no backend, and a key and value sent to FireBase are dropped.
        analytics.OnEvent("lost", "Firebase");
        analytics.OnEvent("lost", "{}", "Unknown");
        analytics.OnEvent("lost", "k", "v", "FireBase");

        // A key and value reach Adjust as a map printed after the name, as {item=sword}; YiFan's
        // JSON text passes through unchanged.
        assertEquals(List.of("level_start", "buy {item=sword}"), logged("Adjust", "trackEvent "));
        assertEquals(List.of("level_win"), logged("FirebaseAnalytics", ""));
        assertEquals(List.of("level_fail {\"level\":3}"), logged("YFDataAgent", "trackEvents "));
        assertTrue(logged("Adjust", "trackEvent lost").isEmpty());
        assertTrue(logged("FirebaseAnalytics", "lost").isEmpty());
        assertTrue(logged("YFDataAgent", "trackEvents lost").isEmpty());
    }

    @Test
    public void adjustSendsItsTwoOnceOnlyEventsOnceAcrossLaunches() {
        // 9mul46 and ms9m90 are expected once each in all, even after the second start, while
        // level_up is sent both times; so the record of what was sent outlives a launch.
        start().OnEvent("9mul46", "Adjust");
        AnalyticsManager.Instance.OnEvent("9mul46", "Adjust");
        AnalyticsManager.Instance.OnEvent("level_up", "Adjust");
        AnalyticsManager.Instance.OnEvent("level_up", "Adjust");
        start().OnEvent("9mul46", "Adjust");
        AnalyticsManager.Instance.OnEvent("ms9m90", "Adjust");
        AnalyticsManager.Instance.OnEvent("ms9m90", "Adjust");

        assertEquals(List.of("9mul46", "level_up", "level_up", "ms9m90"), logged("Adjust", "trackEvent "));
    }

    @Test
    public void userPropertiesGoToYiFanAndAdRevenueToFirebase() {
        AnalyticsManager analytics = start();
        analytics.TrackUserSetOnceEvent("{\"first\":1}", "YiFan");
        analytics.TrackUserSetEvent("{\"vip\":2}", "YiFan");
        analytics.TrackUserAdd("{\"coins\":5}", "YiFan");
        analytics.TrackUserAdd("{\"coins\":5}", "FireBase");
        analytics.OnAdRevenueEvent("appLovin", "Mintegral", "INTER", "unit1", 0.02, "USD", "FireBase");
        analytics.OnAdRevenueEvent("appLovin", "Mintegral", "INTER", "unit1", 0.02, "USD", "YiFan");

        // The shared trackUser prefix is cut off and added back, so the three kinds appear in call
        // order; the FireBase TrackUserAdd adds nothing here.
        assertEquals(List.of("trackUserSetOnce {\"first\":1}", "trackUserSet {\"vip\":2}", "trackUserAdd {\"coins\":5}"),
                logged("YFDataAgent", "trackUser").stream().map(text -> "trackUser" + text).toList());
        // Only the FireBase revenue call logs custom_ad_impression, with the network as ad_source
        // and the amount as value.
        List<String> revenue = logged("FirebaseAnalytics", "custom_ad_impression");
        assertEquals(1, revenue.size());
        assertTrue(revenue.get(0).contains("ad_source=Mintegral"));
        assertTrue(revenue.get(0).contains("value=0.02"));
    }
}
