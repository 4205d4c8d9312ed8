/*
 * Abstract contract for uploading a string and for loading, both package-private.
 */
package syvitor.sdk.archived;

public abstract class ArchivedBase {

    abstract void UploadData(String data);
    abstract void LoadData();

}
