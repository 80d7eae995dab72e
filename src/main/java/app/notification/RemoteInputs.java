package app.notification;

import android.app.RemoteInput;

public final class RemoteInputs {
    
    /**
     * A null array gives null. An empty array gives an empty result without calling toRemoteInput.
     */
    public static RemoteInput[] fromArray(RemoteInputs[] remoteInputs) {
        if (remoteInputs == null) {
            return null;
        }
        RemoteInput[] remoteInputArray = new RemoteInput[remoteInputs.length];
        for (int i = 0; i < remoteInputs.length; i++) {
            remoteInputArray[i] = RemoteInputs.toRemoteInput(null);
        }
        return remoteInputArray;
    }
    
    public static RemoteInput toRemoteInput(RemoteInputs remoteInput) {
        // No conversion is available; always fails with a NullPointerException.
        throw null;
    }
}
