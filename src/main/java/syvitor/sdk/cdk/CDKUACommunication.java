/*
 * Static entry points that report the success or failure of a redeem, each taking one string.
 */
package syvitor.sdk.cdk;

public class CDKUACommunication {

    private static String TAG = "CDKUACommunication";

    public static void RedeemSuccessCallBack(String str){
    }

    public static void RedeemFailCallBack(String str){
    }

}
