/*
 * Defines the login type strings and numeric channel codes, and builds the JSON that
 * LoginUACommunication sends to Unity.
 */
package syvitor.sdk.login;

import syvitor.sdk.common.CommonManager;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtil {

    /**
     * These strings route requests and fill the type field, for example google.
     */
    public interface LoginType {
        String google = "google";
        String facebook = "facebook";
    }

    // 渠道类型
    public interface LoginChannel {
        int google = 3;
        int facebook = 4;
    }

    /**
     * The payload is flat: channel is the numeric code (3 for Google), while type is the string
     * name.
     */
    public static void LoginSuccessCallBackResult(int channel, String type, String sdkId, String token)
    {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("channel", channel);
        map.put("type", type);
        map.put("sdkId", sdkId);
        map.put("token", token);
        String json = CommonManager.Instance.MapToJson(map);
        LoginUACommunication.LoginSuccessCallBack(json);
    }

    public static void LoginFailCallBackResult(int code, String msg, String loginType)
    {
        // The failure payload is nested, with code and msg at the top level and loginType plus
        // empty sdkId and userId under data. If a JSON error occurs, the partial object is still
        // sent.
        JSONObject result = new JSONObject();

        try {

            JSONObject dataResult = new JSONObject();
            dataResult.put("loginType", loginType);
            dataResult.put("sdkId", "");
            dataResult.put("userId", "");

            result.put("code", code);
            result.put("data", dataResult);
            result.put("msg", msg);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        LoginUACommunication.LoginFailCallBack(result.toString());

    }

    public static void LoginOutCallBackResult(String channel)
    {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        // Here channel is whatever string the caller gives, not a numeric code.
        map.put("channel", channel);
        String json = CommonManager.Instance.MapToJson(map);
        LoginUACommunication.LoginOutCallBack(json);
    }
}
