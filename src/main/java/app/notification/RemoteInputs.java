/*
 * Describes a reply field for a notification action and converts such descriptions, one at a time
 * or as an array, into platform RemoteInput objects.
 */
package app.notification;

import android.app.RemoteInput;

public final class RemoteInputs {
    public String resultKey;
    public CharSequence label;
    public CharSequence[] choices;
    /**
     * Free-form text is allowed unless a caller turns it off.
     */
    public boolean allowFreeFormInput = true;

    public RemoteInputs(String resultKey, CharSequence label) {
        this.resultKey = resultKey;
        this.label = label;
    }

    public static RemoteInput[] fromArray(RemoteInputs[] remoteInputs) {
        // A null array maps to null and an empty array to an empty one; the output order matches
        // the input order.
        if (remoteInputs == null) {
            return null;
        }
        RemoteInput[] remoteInputArray = new RemoteInput[remoteInputs.length];
        for (int i = 0; i < remoteInputs.length; i++) {
            remoteInputArray[i] = RemoteInputs.toRemoteInput(remoteInputs[i]);
        }
        return remoteInputArray;
    }
    
    public static RemoteInput toRemoteInput(RemoteInputs remoteInput) {
        return new RemoteInput.Builder(remoteInput.resultKey)
                .setLabel(remoteInput.label)
                .setChoices(remoteInput.choices)
                .setAllowFreeFormInput(remoteInput.allowFreeFormInput)
                .build();
    }
}
