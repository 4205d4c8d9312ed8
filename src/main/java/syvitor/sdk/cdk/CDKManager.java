/*
 * Builds one CDKController at construction and passes each StartRedeem key to it unchanged.
 */
package syvitor.sdk.cdk;

public class CDKManager {

    public static CDKManager Instance;

    private CDKController cdkController = null;

    public CDKManager(){
        cdkController = new CDKController();
    }

    public void StartRedeem(String cdkey){
        cdkController.StartRedeem(cdkey);
    }

}
