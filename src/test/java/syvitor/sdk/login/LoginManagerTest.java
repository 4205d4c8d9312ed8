/*
 * Robolectric tests for LoginManager.Instance with Google and Facebook sign-in. Each test starts a
 * login, answers the page the app opened through answerPage, and reads the JSON sent to Unity
 * through LoginSuccessCallBack and LoginFailCallBack. The Facebook side runs on the com.facebook
 * stubs, which keep the logged-in user in preferences and build tokens from that user. Google
 * calls are followed by idle() before any check. Several Facebook and offline checks have no
 * idle(), so their results are expected at once.
 */
package syvitor.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import devil.war.fps.offline.shooting.sniper.action.free.android.AppTestBase;
import devil.war.fps.offline.shooting.sniper.action.free.android.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class LoginManagerTest extends AppTestBase {

    /** Answers the login page the app opened, as the user and Android would. */
    private static void answerPage(MainActivity activity, String action, int resultCode, Intent data) {
        // getNextStartedActivityForResult removes the page from the queue. A page with another
        // action fails the test before any result is sent.
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, page.intent.getAction());
        shadowOf(activity).receiveResult(page.intent, resultCode, data);
        idle();
    }

    @Test
    public void googleSignInRoundTrip() throws Exception {
        MainActivity activity = launch();
        LoginManager login = LoginManager.Instance;
        login.SilentLogin("google");
        idle();
        // With no earlier Google sign-in, silent login must fail with code 4.
        assertEquals(4, lastUnity("LoginFailCallBack").getInt("code"));

        login.ManualLogin("google");
        idle();
        // The sign-in page answers OK, with the account in the authAccount extra.
        answerPage(activity, GoogleSignInClient.ACTION_SIGN_IN, Activity.RESULT_OK,
                new Intent().putExtra("authAccount", "player@example.com"));
        JSONObject success = lastUnity("LoginSuccessCallBack");
        assertEquals(3, success.getInt("channel"));
        assertEquals("google", success.getString("type"));
        assertTrue(login.IsLogin("google"));

        // A silent login after the manual one succeeds, giving a second success message with the
        // same sdkId.
        login.SilentLogin("google");
        idle();
        assertEquals(2, unity("LoginSuccessCallBack").size());
        assertEquals(success.getString("sdkId"), lastUnity("LoginSuccessCallBack").getString("sdkId"));

        login.LoginOut("google");
        idle();
        assertFalse(login.IsLogin("google"));
    }

    @Test
    public void facebookLoginRoundTrip() throws Exception {
        MainActivity activity = launch();
        LoginManager login = LoginManager.Instance;
        assertFalse(login.IsLogin("facebook"));
        login.ManualLogin("facebook");
        // The Facebook stub logs in the name found in the "user" extra when the result is OK.
        answerPage(activity, com.facebook.login.LoginManager.ACTION_LOGIN, Activity.RESULT_OK, new Intent().putExtra("user", "player@example.com"));
        JSONObject success = lastUnity("LoginSuccessCallBack");
        assertEquals(4, success.getInt("channel"));
        assertEquals("facebook", success.getString("type"));
        assertTrue(login.IsLogin("facebook"));

        // The stub's token depends only on the stored user and expiry, both kept until log out, so
        // silent login must report the same token as the manual one.
        login.SilentLogin("facebook");
        assertEquals(success.getString("token"), lastUnity("LoginSuccessCallBack").getString("token"));

        login.LoginOut("facebook");
        assertFalse(login.IsLogin("facebook"));
    }

    @Test
    public void offlineAndCancelledLoginsFail() throws Exception {
        MainActivity activity = launch();
        LoginManager login = LoginManager.Instance;
        login.ManualLogin("google");
        idle();
        answerPage(activity, GoogleSignInClient.ACTION_SIGN_IN, Activity.RESULT_CANCELED, null);
        // A cancelled Google page must fail with code 12501.
        assertEquals(12501, lastUnity("LoginFailCallBack").getInt("code"));
        login.ManualLogin("facebook");
        // In the stub a cancelled Facebook page reaches onCancel, and the failure message must
        // name the login type in its data.
        answerPage(activity, com.facebook.login.LoginManager.ACTION_LOGIN, Activity.RESULT_CANCELED, null);
        assertEquals("facebook", lastUnity("LoginFailCallBack").getJSONObject("data").getString("loginType"));
        assertFalse(login.IsLogin("google") || login.IsLogin("facebook"));

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, both logins must fail at once with code 7 and NETWORK_ERROR. The
        // two cancels above plus these two make four failures.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        login.SilentLogin("google");
        login.ManualLogin("facebook");
        assertEquals(4, unity("LoginFailCallBack").size());
        JSONObject offline = lastUnity("LoginFailCallBack");
        assertEquals(7, offline.getInt("code"));
        assertEquals("NETWORK_ERROR", offline.getString("msg"));
        assertEquals("facebook", offline.getJSONObject("data").getString("loginType"));
    }
}
