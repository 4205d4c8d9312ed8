// Stand-in for Facebook's callback manager: hands each page result to the handler registered for
// its request code.
package com.facebook;

import android.content.Intent;
import android.util.SparseArray;

public class CallbackManager {
    private final SparseArray<Callback> callbacks = new SparseArray<>();

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onActivityResult(resultCode, data);
        // Reports true whenever a handler is registered, whatever it did; Facebook's own manager
        // returns the handler's answer instead.
        return true;
    }
}
