package devil.war.fps.offline.shooting.sniper.action.free.android;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity player and hands it the activity's lifecycle. The player is not set as content:
 * subclasses add it to their own layout.
 */
public class UnityPlayerActivity extends ComponentActivity {

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        mUnityPlayer.destroy();
        super.onDestroy();
    }
}
