package syvitor.sdk.login;

/**
 * Abstract methods are package-private, so implementations must live in syvitor.sdk.login.
 */
public abstract class LoginControllerBase {
    private String TAG = "LoginControllerBase";

    abstract void InitLogin();//初始化
    abstract void SilentLogin();//静默登录
    abstract void ManualLogin();//手动登录
    abstract boolean IsLogin();//是否登录
    abstract void LoginOut();//退出登陆
    abstract void RevokeAccess();

}
