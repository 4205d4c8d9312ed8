/*
 * Builds ad show and failure events as JSON and sends them to the analytics manager under the
 * YiFan type name. A success is sent once with network, revenue and currency. A failure is sent at
 * once and then every 4 seconds by a static timer until StopAdDisplayFailedTimer cancels it, which
 * the controller does on the next successful display.
 */
package syvitor.sdk.ad;

import syvitor.sdk.analytics.AnalyticsManager;
import syvitor.sdk.analytics.E_AnalyticsType;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUtil {
    private static Timer adDisplayFailedTimer;
    public static void AdShowEvent(boolean isSuccess, String adEventName, String adPosition, String adType, String adNetwork, double adRevenue, String ad_revenue_currency, int ad_fail_code, String ad_fail_reason ){
        try {
            JSONObject adEvent = new JSONObject();
            adEvent.put("ad_position",adPosition);
            adEvent.put("ad_type",adType);
            if(isSuccess)
            {
                adEvent.put("ad_network",adNetwork);
                adEvent.put("ad_revenue",adRevenue);
                adEvent.put("ad_revenue_currency",ad_revenue_currency);
                //发送广告播放成功成本增收数据
                AnalyticsManager.Instance.OnEvent(adEventName,adEvent.toString(), E_AnalyticsType.YiFan.toString());
            }
            else
            {
                adEvent.put("fail_code",ad_fail_code);
                adEvent.put("fail_reason",ad_fail_reason);
                // While the timer runs, later failures are not sent, and only the first failure's
                // event keeps repeating.
                if(adDisplayFailedTimer==null)
                {
                    //发送广告失败事件4秒1次
                    adDisplayFailedTimer = new Timer();
                    TimerTask adTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            AnalyticsManager.Instance.OnEvent(adEventName,adEvent.toString(), E_AnalyticsType.YiFan.toString());
                        }
                    };
                    // A delay of 0 sends the first report at once, then every 4000 ms on the timer
                    // thread.
                    adDisplayFailedTimer.schedule(adTimerTask,0,4000);
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
    public static void StopAdDisplayFailedTimer(){
        if(adDisplayFailedTimer != null){
            adDisplayFailedTimer.cancel();
            adDisplayFailedTimer = null;
        }
    }
}
