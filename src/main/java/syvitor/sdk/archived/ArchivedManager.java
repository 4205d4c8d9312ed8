/*
 * Builds one ArchivedController at construction and passes each upload and load call to it
 * unchanged, which makes the package-private methods reachable from outside the package.
 */
package syvitor.sdk.archived;

public class ArchivedManager {

    private ArchivedController archivedController = null;
    public static ArchivedManager Instance;

    public ArchivedManager(){
        archivedController = new ArchivedController();
    }

    public void UploadData(String data){
        archivedController.UploadData(data);
    }

    public void LoadData(){
        archivedController.LoadData();
    }

}
