/*
 * Gives the rest of the program one object, bound to the Activity passed to its constructor, for
 * device and app services: own-package info, in-app review, store, web and chat links, vibration,
 * free space, sharing, preferences, network state, a device-bound ID and an IP-based region check.
 * Every launch goes through the static StartActivity, which skips a null intent, so a path whose
 * intent comes back null starts nothing and raises nothing. Review finishes its work in task
 * listeners after it has returned.
 */
package syvitor.sdk.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import syvitor.sdk.ad.UMPManager;
import syvitor.sdk.util.IPSeekerUtil;
import syvitor.sdk.util.LogUtil;
import syvitor.sdk.util.NotchScreenUtil;
import syvitor.sdk.util.VibratorUtil;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.safedk.android.utils.Logger;

import devil.war.fps.offline.shooting.sniper.action.free.android.MainActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonManager {

    private String TAG = "=== CommonManager === ";
    /**
     * The Activity that serves as Context for every system service, package query, preferences
     * file and launch below; it is kept for this object's whole life.
     */
    private Activity mActivity;
    /**
     * Static slot for a shared instance; the constructor does not assign it.
     */
    public static CommonManager Instance;

    public CommonManager(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Looks up this app's own package with flags 0 and returns its versionName, or null when the
     * lookup throws NameNotFoundException.
     */
    public String GetVersionName(){
        LogUtil.d(TAG,"GetVersionName --- ");
        try {
            PackageInfo packageInfo = this.mActivity.getPackageManager()
                    .getPackageInfo(this.mActivity.getPackageName(), 0);
            LogUtil.d(TAG,"GetVersionName -- versionName = "+packageInfo.versionName);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works in two asynchronous steps: requestReviewFlow fetches a ReviewInfo, and
     * launchReviewFlow starts with it only if that task succeeds. The method returns at once and
     * reports nothing to its caller, only log lines.
     */
    public void Review(){
        LogUtil.d(TAG+"Review --- ");
        ReviewManager manager = ReviewManagerFactory.create(this.mActivity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            LogUtil.d(TAG+"Review --- isSuccessful:"+task.isSuccessful());
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(this.mActivity, reviewInfo);
                // Completion of the launched flow does not say whether a review was shown or sent,
                // so only a log line follows.
                flow.addOnCompleteListener(flowTask -> {
                    LogUtil.d(TAG+"Review --- flowTask");
                });
            } else {
                LogUtil.d(TAG+"Review --- 失败");
            }
        });
    }

    public void GotoAPPMarket(String appPackageName, String backgroundAppPackage) {
        LogUtil.d(TAG,"OpenAPPMarket --- appPackageName = "+appPackageName+",marketPackageName = "+backgroundAppPackage);
        try {
            if (TextUtils.isEmpty(appPackageName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(backgroundAppPackage)) {
                intent.setPackage(backgroundAppPackage);
            }
            StartActivity(this.mActivity, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the same market link for this app's own package, always pinned to com.android.vending;
     * without that app the launch throws and the catch prints it.
     */
    public void GotoAPPMarket() {
        String appPackageName = this.mActivity.getPackageName();
        LogUtil.d(TAG,"OpenAPPMarket ---  appPackageName = "+appPackageName);
        try {
            if (TextUtils.isEmpty(appPackageName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            StartActivity(this.mActivity, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null url throws NullPointerException here and an empty one returns. Nothing is caught, so
     * a URL no app can handle passes ActivityNotFoundException up to the caller.
     */
    public void OpenWebPage(String url) {
        if(url.isEmpty()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        StartActivity(mActivity, intent);
    }

    public void OpenAppORWebPage(String packageName,String appPath,String WebPath) {
        LogUtil.d(TAG,"CheckAppInstalled --- appPackageName = "+packageName+",appUrl = "+appPath+",webUrl = "+WebPath);

        if (mActivity.getPackageManager().getLaunchIntentForPackage(packageName) == null) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(WebPath));
            StartActivity(mActivity, intent);
        } else {
            StartActivity(mActivity, new Intent(Intent.ACTION_VIEW,
                    Uri.parse(appPath)));
        }

    }

    public void StartVibrate(long milliseconds) {
        LogUtil.d(TAG,"StartVibrate --- milliseconds = "+milliseconds);
        VibratorUtil.StartVibrate(this.mActivity, milliseconds);
    }

    /**
     * pattern.length is read for the log, so a null pattern throws before VibratorUtil is reached.
     */
    public void StartVibrate(long[] pattern, int repeat) {
        LogUtil.d(TAG,"StartVibrate --- pattern = "+pattern.length + ", repeat = " + repeat);
        VibratorUtil.StartVibrate(this.mActivity, pattern, repeat);
    }

    public void CancelVibrate() {
        LogUtil.d(TAG,"CancelVibrate ---");
        VibratorUtil.Cancel(this.mActivity);
    }

    /**
     * Returns the free bytes the app can use on the data partition. Any Throwable, including one
     * from an older system that lacks getAvailableBytes, becomes 1024, so callers get a small
     * positive number instead of an error.
     */
    public long GetFreeDiskSpace() {
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            return stat.getAvailableBytes();
        } catch (Throwable e) {
            LogUtil.d(TAG,"GetFreeDiskSpace: " + e.getLocalizedMessage());
            return 1024L;
        }
    }

    public void Share(String url,String shareText) {
        if (url == null) return;

        if (shareText == null) {
            shareText = "Hi！安利你一款超级好玩的游戏，快到各大应用市场搜索下载吧！";
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + url);

        shareIntent = Intent.createChooser(shareIntent, "分享");
        StartActivity(mActivity, shareIntent);
    }

    /**
     * Puts number into a chat URI unchanged; when no installed app handles that scheme,
     * startActivity throws and the catch shows a toast instead.
     */
    public void SkipQQChat(String number) {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + number;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            StartActivity(mActivity, intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mActivity, "未安装QQ或安装的版本不支持", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies officialAccount to the clipboard before the launch, so the text is there whether or
     * not the launch happens. It then starts the launch intent of the package named below; when
     * that package has no launch intent, the intent is null and StartActivity returns without
     * starting anything.
     */
    public void SkipWeChat(String officialAccount) {

        LogUtil.d(TAG,"SkipWeChat --- officialAccount ="+officialAccount);

        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, officialAccount);
        cm.setPrimaryClip(clipData);
        LogUtil.d("skipWeChat", "clipData：" + clipData);

        try {
            Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            StartActivity(mActivity, intent);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(mActivity, "请检查是否安装微信", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * ACTION_DIAL only fills in the dialer for the user to confirm, so no call permission is
     * needed.
     */
    public void CallPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        StartActivity(mActivity, intent);
    }

    /**
     * Lists each mail app only once, even when it has several SENDTO activities, and offers their
     * launch intents in one chooser. An app without a launch intent is left out.
     */
    public void OpenEmail() {
        Uri uri = Uri.parse("mailto:");
        // Apps are found through a SENDTO mailto: query, but each app is offered through its
        // launch intent, so the picked app opens its start screen with no draft.
        List<ResolveInfo> resolveInfos = mActivity.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_SENDTO, uri), 0);
        List<Intent> intents = new ArrayList<Intent>();
        Set<String> processed = new HashSet<String>(); // 用于记录已处理的应用包名
        for (ResolveInfo resolveInfo : resolveInfos) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (!processed.contains(packageName)) { // 如果应用包名未被处理，则创建一个 Intent 并添加到列表中
                processed.add(packageName); // 将已处理的应用包名添加到集合中
                Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent != null) intents.add(intent);
            }
        }

        if (!intents.isEmpty()) {
            // The first intent becomes the chooser's main target and the rest go in
            // EXTRA_INITIAL_INTENTS; with a single app the extra is an empty array.
            Intent initialIntent = intents.remove(0);
            Intent chooserIntent = Intent.createChooser(initialIntent, "选择邮箱");
            if (chooserIntent != null) {
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[]{}));
                StartActivity(mActivity, chooserIntent);
            } else {
                Toast.makeText(mActivity, "没有找到可用的邮件客户端", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mActivity, "没有找到可用的邮件客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the notch state from NotchScreenUtil.Instance, so that field must be assigned before
     * this call or a NullPointerException follows.
     */
    public boolean GetBangsInfo() {
        boolean hasNotchScreen = NotchScreenUtil.Instance.hasNotchScreen();
        LogUtil.d(TAG,"GetBangInfo  ---  isNotch = "+hasNotchScreen);
        return hasNotchScreen;
    }

    public boolean IsSDKLog() {
        return LogUtil.isDebug;
    }

    /**
     * Writes the string name under key name in the private preferences file fileName. apply()
     * updates memory at once and disk later, so a ReadData right after already sees the value.
     */
    public void SaveData(String name,String fileName) {
        LogUtil.d(TAG,"SaveData --- data = "+name+", name = "+fileName);

        SharedPreferences share = mActivity.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // 创建编辑器对象
        SharedPreferences.Editor editor = share.edit();
        // 根据键值对添加数据
        editor.putString(name, name);
        // 提交还数据
        editor.apply();
    }

    /**
     * Returns "" when the key is absent; a non-string value stored under the same key throws
     * ClassCastException.
     */
    public String ReadData(String name,String fileName) {
        SharedPreferences share = mActivity.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return share.getString(name, "");
    }

    /**
     * Asks for MainActivity and then ends the process with System.exit(0), which does not return.
     */
    public void RestartApp() {
        Intent intent = new Intent(mActivity, MainActivity.class);
        StartActivity(mActivity, intent);
        System.exit(0);
        mActivity.finish();
    }

    /**
     * Copies the map into a JSONObject and serializes it compactly, so {"a":1} gives {"a":1}; a
     * null map or a null key throws NullPointerException.
     */
    public String MapToJson(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }

    /**
     * Needs the ACCESS_NETWORK_STATE permission. Below API 23 the result is false whatever the
     * connectivity; from 23 up it is true only for an active network that reports isAvailable.
     */
    public boolean IsNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isAvailable();
        }
        return false;
    }

    /**
     * The log repeats the URL, so both strings need to change together.
     */
    public String GetServerURL() {
        LogUtil.d(TAG,"GetServerURL --- url: https://c3.gameservice.example");
        return "https://c3.gameservice.example";
    }

    /**
     * The result starts as ANDROID_ID and is replaced by the hex MD5 of the signing certificate
     * followed by ANDROID_ID, so it differs from device to device. Any failure leaves ANDROID_ID as
     * the result.
     */
    public String GetUID() {
        String result = null;

        // 获取Android设备唯一标识码
        String android_id = Settings.Secure.getString(mActivity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        result = android_id;
        // 获取签名MD5
        try {
            PackageInfo packageInfo = mActivity.getPackageManager().getPackageInfo(
                    mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signing certificate enters the hash.
            byte[] cert = packageInfo.signatures[0].toByteArray();
            InputStream input = new ByteArrayInputStream(cert);
            CertificateFactory cf = CertificateFactory.getInstance("x.509");
            X509Certificate c = (X509Certificate) cf.generateCertificate(input);
            byte[] encodedCertificate = c.getEncoded();
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(encodedCertificate);
            // The ANDROID_ID bytes follow the certificate in one digest. If ANDROID_ID is null,
            // this line throws, the last catch takes it, and null is returned.
            md.update(android_id.getBytes());
            byte[] digest = md.digest();

            // 将签名MD5转换为16进制字符串
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Pads bytes below 0x10 so each takes two hex digits: 0x0a gives "0a", not "a".
                // The 16-byte MD5 thus becomes 32 characters.
                if ((digest[i] & 0xff) < 0x10) {
                    sb.append("0");
                }
                // & 0xff turns the signed byte into 0..255, so byte -1 becomes 255 and prints
                // "ff".
                sb.append(Long.toHexString(digest[i] & 0xff));
            }
            result = sb.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Passes the activity to UMPManager.revocation and returns nothing.
     */
    public void presentForm(){
        UMPManager.revocation(mActivity);

    }

    /**
     * Looks up the current IP's location through IPSeekerUtil and reports whether its countryCode
     * is in a fixed list of the 27 EU members plus IS, LI, NO and GB. A null lookup leaves the
     * code "" and gives false. A reply missing countryCode or region throws JSONException, which
     * is rethrown as RuntimeException.
     */
    public boolean IsEU(){
        String CountryCodes[] = {"AT","BE","BG","HR","DK","EE","FI","FR","DE","GR","HU","IS","IE","IT","LV","LI","LT","LU","MT","NL","NO","PL","PT","RO","SK","SI","ES","SE","GB","CY","CZ"};
        String countryCode = "";
        String state = "";
        try {
            JSONObject ipInfo = IPSeekerUtil.Ip2Location();
            if (ipInfo!=null) {
                countryCode = ipInfo.getString("countryCode");
                state = ipInfo.getString("region");
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        LogUtil.d(TAG,"IsEU --- countryCode:"+countryCode+",region:"+state);

        Boolean isEMS = false;
        for (int i = 0; i < CountryCodes.length; i++) {
            // The match is exact and case-sensitive, so "at" or "AT " gives false.
            if (CountryCodes[i].equals(countryCode)) {
                isEMS = true;
                break;
            }
        }

        return isEMS;

    }

    // Starts the activity only when an intent is given, logging the call first
    public static void StartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // ActivityNotFoundException from here reaches the caller; only the methods that wrap this
        // call in try/catch absorb it.
        activity.startActivity(intent);
    }

    public String GetChannelName(){
        return "";
    }

}
