/*
 * Requests the Firebase Messaging token once when the process starts and keeps it for the activity
 * to read; the request finishes later, on its own schedule.
 */
package devil.war.fps.offline.shooting.sniper.action.free.android;

import android.app.Application;

import syvitor.sdk.util.LogUtil;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Obtains the Firebase Messaging token at start; MainActivity.GetFirebaseToken hands it to Unity.
 */
public class MyApplication extends Application {

    public String firebaseToken;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // The field stays null until a successful result arrives, and stays null for good
                // if the task fails.
                firebaseToken = task.getResult();
            }
            LogUtil.d("MyApplication", "firebaseToken = " + firebaseToken);
        });
    }
}
