/*
 * Abstract Unity player activity that fixes the startup order for its subclasses. onCreate sets
 * the content view from getLayoutId, then calls initView, setListener and initSdk, and then asks
 * for the notification permission. The answer to that request arrives in the
 * requestPermissionLauncher callback. onResume and onPause are forwarded to Adjust.
 */
package devil.war.fps.offline.shooting.sniper.action.free.android;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import syvitor.sdk.util.LogUtil;

import com.adjust.sdk.Adjust;

/**
 * @ClassName BaseActivity
 * @Description Activity 基类.
 */
public abstract class BaseActivity extends UnityPlayerActivity {

    /**
     * This is registered as a field initializer so that it runs during construction, before the
     * activity reaches STARTED, as the AndroidX result API requires. The callback only logs
     * whether POST_NOTIFICATIONS was granted.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    LogUtil.d("通知权限允许");
                } else {
                    LogUtil.d("通知权限不允许");
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("BaseActivity ---  onCreate");
        // The layout must be set before initView, because subclasses look up their views in it
        // there.
        setContentView(getLayoutId());

        initView();

        setListener();

        initSdk();
        askNotificationPermission();
    }

    abstract int getLayoutId();

    abstract void initView();

    abstract void setListener();

    abstract void initSdk();

    /**
     * This only acts on API 33 and above, where POST_NOTIFICATIONS is a runtime permission. If the
     * permission is already granted, nothing happens.
     */
    private void askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // When the system says a rationale should be shown, this branch only logs and does
                // not launch the request, so no permission prompt appears on this path.
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    LogUtil.d("通知权限显示弹窗");
                    // 你可以在这里显示一个原因提示框，然后再申请权限。
                } else {
                    LogUtil.d("通知权限直接申请");
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Adjust.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Adjust.onPause();
    }
}
