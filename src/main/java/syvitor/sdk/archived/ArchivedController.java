/*
 * Concrete ArchivedBase that ArchivedManager uses for uploading a string and for loading.
 */
package syvitor.sdk.archived;

public class ArchivedController extends ArchivedBase {

    private String TAG = "ArchivedController";

    @Override
    void UploadData(String data) {
    }

    @Override
    void LoadData() {
    }

}
