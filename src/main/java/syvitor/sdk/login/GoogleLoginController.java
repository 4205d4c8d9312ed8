/*
 * Drives Google sign-in for a single activity and reports each outcome through LoginUtil.
 * InitLogin must run first, since it creates the sign-in client that every other method uses.
 * SilentLogin tries a sign-in without UI, while ManualLogin revokes and signs out any signed-in
 * account, then opens the sign-in screen with request code RC_SIGN_IN. HandleSignInResult turns a
 * completed sign-in task into the same success or failure report. The isLogin flag is set only by
 * these completion paths and read by IsLogin.
 */
package syvitor.sdk.login;

import android.app.Activity;
import android.content.Intent;

import syvitor.sdk.util.LogUtil;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.safedk.android.utils.Logger;

public class GoogleLoginController extends LoginControllerBase {
    private String TAG = "GoogleLoginController";
    private Activity mActivity;
    /**
     * Null until InitLogin runs.
     */
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code sent with the sign-in intent; the activity result comes back under this code.
     */
    public int RC_SIGN_IN = 9001;
    public int RC_SAVED_GAMES = 9009;//恢复存档
    public final int REQUEST_CODE_GOOGLE_SIGN_IN = 1;

    private String YOUR_SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
    /**
     * Kept in memory only and starts false, so after a restart IsLogin reports false until a
     * sign-in completes.
     */
    private boolean isLogin = false;

    public GoogleLoginController(Activity act){
        this.mActivity = act;
    }

    @Override
    void InitLogin() {
        LogUtil.d(  "账号系统(Google)" + "  InitGoogleLogin");
// Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                        .requestIdToken(YOUR_SERVER_CLIENT_ID)
                        .requestEmail()
                        .build();
        // DEFAULT_GAMES_SIGN_IN plus requestIdToken makes each signed-in account carry an ID token
        // for the given server client ID, and requestEmail adds the email.
        mGoogleSignInClient = GoogleSignIn.getClient(mActivity, gso);


    }

    @Override
    boolean IsLogin() {
        LogUtil.d(  "账号系统(Google)" + "  IsLogin："+isLogin);
        return isLogin;
    }

    @Override
    void SilentLogin() {
        LogUtil.d(  "账号系统(Google)" + "  SilentLogin静默登录");
        // The listener is tied to mActivity, so the Tasks API drops it if the activity stops
        // before the task completes.
        mGoogleSignInClient.silentSignIn()
                .addOnCompleteListener(mActivity, new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        try {
                            // getResult throws ApiException on failure, which moves control to the
                            // catch block with the sign-in status code.
                            GoogleSignInAccount account = task.getResult(ApiException.class);
                            String Token = account.getIdToken();String Id = account.getId();
                            LogUtil.d("账号系统(Google)" + "  SilentLogin静默登录成功  Token:"+Token + ", Id:" + Id);

                            LoginUtil.LoginSuccessCallBackResult(LoginUtil.LoginChannel.google, LoginUtil.LoginType.google, Id, Token);
                            isLogin = true;

                        } catch (ApiException e) {
                            e.printStackTrace();
                            // The ApiException status code indicates the detailed failure reason.
                            // Please refer to the GoogleSignInStatusCodes class reference for more information.
                            LogUtil.d("账号系统(Google)" + "  SilentLogin静默登录失败" + " --- code:"+e.getStatusCode()+", errorMsg:"+e.getMessage());
                            // The numeric status code doubles as the message text; for example, a
                            // status code of 4 is sent as code 4 with msg "4".
                            LoginUtil.LoginFailCallBackResult(e.getStatusCode(), String.valueOf(e.getStatusCode()),
                                    LoginUtil.LoginType.google);
                            isLogin = false;
                        }
                    }
                });
    }

    @Override
    void ManualLogin() {
        LogUtil.d(  "账号系统(Google)" + "  ManualLogin手动登录");
        // Manual login goes through RevokeAccess so that the previously granted account is
        // disconnected before the sign-in screen opens again.
        RevokeAccess();
    }

    @Override
    void RevokeAccess() {
        LogUtil.d(  "账号系统(Google)" + "  RevokeAccess移除登录");

        // getLastSignedInAccount returns null when no account is signed in, so the revoke step is
        // skipped and the sign-in screen opens directly.
        if (GoogleSignIn.getLastSignedInAccount(mActivity) != null){
            mGoogleSignInClient.revokeAccess()
                    .addOnCompleteListener(mActivity, new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            LogUtil.d("账号系统(Google)" + "  RevokeAccess移除账号（清理数据）成功");
                            // Runs whether or not the revoke succeeded, since the task result is
                            // not checked.
                            LoginOut();
                        }
                    });
        }else{
            LogUtil.d( "账号系统(Google)" + "  RevokeAccess移除账号（清理数据）失败");
            StartActivityForResult(mActivity,
                    mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
        }
    }



    @Override
    void LoginOut() {
        LogUtil.d( "账号系统(Google)" + "  LoginOut退出账号");
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(mActivity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        LogUtil.d("账号系统(Google)" + "  SignOut退出账号" + "  task:"+task.isSuccessful());
                        isLogin = false;
                        // Each sign-out completion reopens the sign-in screen, so LoginOut leads
                        // straight into a new sign-in.
                        StartActivityForResult(mActivity,
                                mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
                    }
                });
    }


    //登录回调
    public void HandleSignInResult(Task<GoogleSignInAccount> completedTask) {
        LogUtil.d( "账号系统(Google)" + "  HandleSignInResult登录回调");
        try {
            // Applies the same success and failure reporting as SilentLogin to the task from the
            // sign-in screen.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String Token = account.getIdToken();String Id = account.getId();
            LogUtil.d("账号系统(Google)" + "  HandleSignInResult登录成功  Token:"+Token + ", Id:" + Id);
            LoginUtil.LoginSuccessCallBackResult(LoginUtil.LoginChannel.google, LoginUtil.LoginType.google, Id, Token);
            isLogin = true;
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            LogUtil.d("账号系统(Google)" + "  HandleSignInResult登录失败"
                    + "   Message:"+e.getMessage() + ", Code:"+ e.getStatusCode());

            LoginUtil.LoginFailCallBackResult(e.getStatusCode(), String.valueOf(e.getStatusCode()), LoginUtil.LoginType.google);
            isLogin = false;
        }
    }

    //启动登录页面，Intent为空时不启动
    public static void StartActivityForResult(Activity activity,
            Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is ignored silently, so no screen opens and no result arrives.
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }


}
