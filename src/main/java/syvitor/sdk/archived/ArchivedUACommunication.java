/*
 * Static entry points that report whether an upload or a load succeeded or failed, each taking one
 * string.
 */
package syvitor.sdk.archived;

public class ArchivedUACommunication {

    private static String TAG = "ArchivedUACommunication";

    public static void UploadDataSuccessCallBack(String str){
    }

    public static void UploadDataFailCallBack(String str){
    }

    public static void LoadDataSuccessCallBack(String str){
    }

    public static void LoadDataFailCallBack(String str){
    }

}
