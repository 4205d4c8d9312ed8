/*
 * Holds the redeem operation that CDKManager passes a key string to.
 */
package syvitor.sdk.cdk;

public class CDKController {

    private String TAG = "CDKController";

    public void StartRedeem(String cdkey){
    }

}
