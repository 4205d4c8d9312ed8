/*
 * Receives an HTTP request's outcome: success text, or error code and text.
 */
package syvitor.sdk.http;

public interface HttpResponseListener {
    void onSuccess(String result);
    void onError(int responseCode, String result);
}
