/*
 * Robolectric tests for CommonManager.Instance, the shared helper the game calls. They check four
 * things: IsEU follows a location lookup whose URL the test sets through a system property; the
 * intent helpers start the activities they build and start none on empty input; GetUID changes
 * with the Android ID; and vibration, saved data, version name, store review and the privacy form
 * behave as expected. Each test first calls launch() from AppTestBase and works on the
 * MainActivity it returns. Robolectric shadows record started intents, the clipboard, toasts and
 * the vibrator, so the tests can read them back.
 */
package syvitor.sdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Base64;

import devil.war.fps.offline.shooting.sniper.action.free.android.AppTestBase;
import devil.war.fps.offline.shooting.sniper.action.free.android.MainActivity;

import iplocation.IpLocationServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import syvitor.sdk.util.IPSeekerUtil;

public class CommonManagerTest extends AppTestBase {

    @Test
    public void isEuFollowsTheLocationOfTheAddress() throws Exception {
        launch();
        // IpLocationServer.start() gives a base URL. Appending an address to it makes the lookup
        // URL stored under IPSeekerUtil.URL_PROPERTY, so each setProperty changes what the next
        // IsEU call looks up.
        String service = IpLocationServer.start();
        System.setProperty(IPSeekerUtil.URL_PROPERTY, service + "89.160.20.112");
        assertTrue(CommonManager.Instance.IsEU());
        System.setProperty(IPSeekerUtil.URL_PROPERTY, service + "216.160.83.56");
        assertFalse(CommonManager.Instance.IsEU());
        // A private address must count as outside the EU.
        System.setProperty(IPSeekerUtil.URL_PROPERTY, service + "10.0.0.1");
        assertFalse(CommonManager.Instance.IsEU());
        // Nothing in this test serves this port, so the lookup fails, and a failed lookup must
        // also answer false.
        System.setProperty(IPSeekerUtil.URL_PROPERTY, "http://127.0.0.1:9/json/");
        assertFalse(CommonManager.Instance.IsEU());
    }

    @Test
    public void helpersStartTheIntentsTheyBuildAndEmptyInputStartsNone() {
        MainActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);
        // Drops any intents started before this point, so getNextStartedActivity only returns ones
        // the helpers below start.
        shadow.clearNextStartedActivities();
        CommonManager common = CommonManager.Instance;
        // Each of these calls has empty or null input, or only copies to the clipboard in the case
        // of SkipWeChat. None of them may start an activity.
        common.GotoAPPMarket("", "com.android.vending");
        common.OpenWebPage("");
        common.Share(null, "text");
        common.SkipWeChat("official");
        // getNextStartedActivity gives null when nothing was started since the last clear or read,
        // and it removes what it returns.
        assertNull(shadow.getNextStartedActivity());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("official", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The store link for another package must be pinned to the given store app through the
        // intent's package.
        common.GotoAPPMarket("com.other.game", "com.android.vending");
        Intent market = shadow.getNextStartedActivity();
        assertEquals("market://details?id=com.other.game", market.getDataString());
        assertEquals("com.android.vending", market.getPackage());
        // With no arguments, the link is for the app's own package.
        common.GotoAPPMarket();
        assertEquals("market://details?id=" + activity.getPackageName(), shadow.getNextStartedActivity().getDataString());
        common.OpenWebPage("https://example.com/news");
        assertEquals("https://example.com/news", shadow.getNextStartedActivity().getDataString());
        common.OpenAppORWebPage("com.not.installed", "game://open", "https://example.com/game");
        assertEquals("https://example.com/game", shadow.getNextStartedActivity().getDataString());
        // Share wraps its send intent in a chooser. The inner intent is read from EXTRA_INTENT,
        // and its text only has to end with the link.
        common.Share("https://example.com/get", null);
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://example.com/get"));
        common.CallPhone("12345");
        assertEquals("tel:12345", shadow.getNextStartedActivity().getDataString());
        common.SkipQQChat("777");
        assertTrue(shadow.getNextStartedActivity().getDataString().endsWith("uin=777"));
        // No app answers mailto: here, so nothing may start and the toast with this text must be
        // shown instead.
        common.OpenEmail();
        assertNull(shadow.getNextStartedActivity());
        assertEquals("没有找到可用的邮件客户端", ShadowToast.getTextOfLatestToast());

        // A mail app that answers mailto: but has no launcher page.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Compose";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);
        // Even with a mailto: handler registered, that package has no launch intent, and OpenEmail
        // must still start nothing.
        common.OpenEmail();
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void uidDiffersFromDeviceToDevice() {
        MainActivity activity = launch();
        PackageManager pm = activity.getPackageManager();
        // Gives the package a signing certificate before GetUID runs, so the two calls below
        // differ only in ANDROID_ID.
        shadowOf(pm).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[]{new Signature(Base64.decode(CERTIFICATE, Base64.DEFAULT))};
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5e2f0a1b3c4d5e6f");
        String first = CommonManager.Instance.GetUID();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9a8b7c6d5e4f3a2b");
        String second = CommonManager.Instance.GetUID();
        // The UID must be 32 characters long, and changing only ANDROID_ID must change it.
        assertEquals(32, first.length());
        assertFalse(first.equals(second));
    }

    /** A self-signed signing certificate (DER, Base64). */
    private static final String CERTIFICATE = "MIIBNjCB3aADAgECAggx/GSjdbBVdDAKBggqhkjOPQQDAjAPMQ0wCwYDVQQDEwRUZXN0MCAXDTI2MTIxNzIzMDkwN1oYDzIxMjYxMTIzMjMwOTA3WjAPMQ0wCwYDVQQDEwRUZXN0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEVcL2r27U7xjiM/MVZBsbNsUVYHkFHz2QH9alL9J2X7opXpLNhZ/IOZ0VovsMxiIMyjfdhUvD5FNpmiWz04Bt76MhMB8wHQYDVR0OBBYEFCENV1rnWoWUAnavlmEuwgrwRPYjMAoGCCqGSM49BAMCA0gAMEUCIQDrVMo2SaiRYq9tY+gMBazZAvtz9/7rY7bg5TEW7s81QwIgbzlUXiJgir5LI+NT5PaLWM8OfZ3HFVVzN1UssQkuLzc=";

    @Test
    public void vibrateStoreReviewAndPrivacyForm() {
        MainActivity activity = launch();
        CommonManager common = CommonManager.Instance;
        assertEquals("1.4.3", common.GetVersionName());

        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        common.StartVibrate(300);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        // Android reads the pattern as alternating off and on times starting with off: wait 0,
        // buzz 100, pause 50, buzz 100 ms. A repeat of -1 plays it once.
        common.StartVibrate(new long[]{0, 100, 50, 100}, -1);
        assertEquals(4, shadowOf(vibrator).getPattern().length);
        common.CancelVibrate();
        assertFalse(shadowOf(vibrator).isVibrating());

        // Before SaveData the read gives an empty string; after SaveData with the same two
        // arguments it gives "coins".
        assertEquals("", common.ReadData("coins", "save"));
        common.SaveData("coins", "save");
        assertEquals("coins", common.ReadData("coins", "save"));

        common.Review();
        common.presentForm();
        // The logs are checked only after idle(), so work these calls post to the looper has run.
        // Each message must appear exactly once.
        idle();
        assertEquals(1, logged("PlayReview", "review flow shown").size());
        assertEquals(1, logged("UMP", "privacy options form shown").size());
    }
}
