/*
 * Main Unity host activity. When its views are set up, it stacks a splash view over the Unity
 * player. It then creates the SDK manager singletons, starts login, and routes activity results to
 * the Google sign-in and login handlers. The splash is removed later through HideSplash, which
 * defers ShowSplashLayoutEnable(false) onto the UI thread. The activity also hands out the
 * Firebase token held by the application object. In dispatchTouchEvent it counts taps and switches
 * LogUtil.isDebug on when two presses land within totalTime.
 */
package devil.war.fps.offline.shooting.sniper.action.free.android;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import syvitor.sdk.ad.AdManager;
import syvitor.sdk.ad.UMPManager;
import syvitor.sdk.analytics.AnalyticsManager;
import syvitor.sdk.common.CommonManager;
import syvitor.sdk.iap.IAPManager;
import syvitor.sdk.login.LoginManager;
import syvitor.sdk.util.LogUtil;
import syvitor.sdk.util.NotchScreenUtil;
import syvitor.sdk.util.PlatformInfo;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

public class MainActivity extends BaseActivity {

    private FrameLayout mLayoutContainer = null;
    /**
     * isLog is only set here, so the tap counter in dispatchTouchEvent is always active.
     */
    private boolean isLog = true;
    /**
     * count, firstClick and secondClick hold the state of the current two-tap window. count is 0
     * or 1 between touch events, because reaching 2 always resets it.
     */
    private int count = 0;
    private long firstClick = 0;
    private long secondClick = 0;
    private final int totalTime = 1000;// 连续点击的总时长(毫秒)

    private ConsentInformation consentInformation;
    private ConsentForm consentForm;

    @Override
    int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    void initView() {
        LogUtil.d("MainActivity -----------  initView");
        mLayoutContainer = findViewById(R.id.main_layout_container);
        // This runs after mLayoutContainer is found, which ShowSplashLayoutEnable(true) needs
        // because it adds children to that container.
        ShowSplashLayoutEnable(true);
    }

    @Override
    void setListener() {

    }

    @Override
    void initSdk() {
        LogUtil.d("初始化SDK ------ Android");

        // Each manager singleton is assigned before LoginManager.Instance.InitLogin is called
        // below. The UMP request is made after CommonManager is created and before AdManager is.
        NotchScreenUtil.Instance = new NotchScreenUtil(this);
        CommonManager.Instance = new CommonManager(this);
        UMPManager.requestUMP(this);
        AdManager.Instance = new AdManager(this);
        IAPManager.Instance = new IAPManager(this);
        AnalyticsManager.Instance = new AnalyticsManager(this);
        LoginManager.Instance = new LoginManager(this);
        PlatformInfo.Instance = new PlatformInfo(this);

        LoginManager.Instance.InitLogin();
    }

    public void ShowSplashLayoutEnable(boolean enable) {
        if (enable) {
            LogUtil.d("setSplashLayoutEnable", "开启闪屏!!");
            View splashLayout = LayoutInflater.from(this).inflate(R.layout.activity_splash, null);
            // The Unity player goes in at index 0 and the splash at index 1, so the FrameLayout
            // draws the splash on top of the game.
            mLayoutContainer.addView(mUnityPlayer, 0,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            mLayoutContainer.addView(splashLayout, 1,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // Removing by index assumes the splash is still at index 1, so this branch must follow
            // an earlier call with true. runOnUiThread lets callers on other threads use it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("setSplashLayoutEnable", "关闭闪屏!!");
                    mLayoutContainer.removeViewAt(1);
                }
            });
        }
    }

    public void HideSplash() {
        LogUtil.d("HideSplash", "111111111111!!");
        // new Handler() binds to the Looper of the calling thread, so that thread must have one.
        // The removal itself still goes through runOnUiThread.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                ShowSplashLayoutEnable(false);
            }
        });
    }

    public String GetFirebaseToken() {
        // The cast requires the application object to be a MyApplication. The token is read as it
        // stands at the moment of the call.
        return ((MyApplication) getApplication()).firebaseToken;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("GoogleLoginController",
                " onActivityResult  --- " + " requestCode = " + requestCode + ", resultCode = " + resultCode
                        + ", data = " + data);


        // LoginManager is rebuilt when its Google controller is null, before RC_SIGN_IN is read
        // from that controller below.
        if (LoginManager.Instance.mGoogleLoginController == null) {
            LoginManager.Instance = new LoginManager(this);
        }

        // Only the Google sign-in request code has its result decoded into a Task for
        // HandleSignInResult. Every result, including that one, is then passed to LoginOnResult.
        if (requestCode == LoginManager.Instance.mGoogleLoginController.RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            LoginManager.Instance.mGoogleLoginController.HandleSignInResult(task);
        }

        LoginManager.Instance.LoginOnResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN counts as a tap. For example, taps at 0 ms and 600 ms give 600 < 1000,
        // so isDebug becomes true and the window resets. Taps at 0 ms and 1500 ms set isDebug to
        // false, and the second tap becomes the first of a new pair.
        if (isLog && ev.getAction() == MotionEvent.ACTION_DOWN) {
            count++;
            if (count == 1) {
                firstClick = System.currentTimeMillis();
            } else if (count == 2) {
                secondClick = System.currentTimeMillis();
                if (secondClick - firstClick < totalTime) {
                    count = 0;
                    firstClick = 0;
                    LogUtil.isDebug = true;
                } else {
                    LogUtil.isDebug = false;
                    count = 1;
                    firstClick = secondClick;
                }
                secondClick = 0;
            }
        }
        // The event is always passed on, so the counting never stops touches from reaching the
        // game.
        return super.dispatchTouchEvent(ev);
    }
}
