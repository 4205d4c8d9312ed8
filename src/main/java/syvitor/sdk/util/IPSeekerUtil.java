package syvitor.sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Looks up where this device's address is through an IP-location service answering JSON with
 * countryCode and region. The service address is the system property ip.location.url.
 */
public class IPSeekerUtil {
    private static final String TAG = "IPSeekerUtil";
    public static final String URL_PROPERTY = "ip.location.url";
    private static final String DEFAULT_URL = "http://ip-api.com/json/";

    /**
     * Returns the service's answer, or null when it cannot be reached or answers no JSON. The
     * request runs on its own thread, since Android forbids network calls on the UI thread.
     */
    public static JSONObject Ip2Location() {
        final JSONObject[] result = new JSONObject[1];
        Thread request = new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection)
                        new URL(System.getProperty(URL_PROPERTY, DEFAULT_URL)).openConnection();
                connection.setConnectTimeout(3000);
                connection.setReadTimeout(3000);
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    result[0] = new JSONObject(body.toString("UTF-8"));
                }
            } catch (Exception e) {
                LogUtil.d(TAG, "Ip2Location --- " + e);
            }
        });
        request.start();
        try {
            request.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result[0];
    }
}
