package app.notification;

import android.app.PendingIntent;
import android.os.Bundle;

/**
 * A button of a notification: its icon, its label, what a tap sends, and the text inputs it asks for.
 */
public class Action {
    public int icon;
    public CharSequence title;
    public PendingIntent actionIntent;
    public RemoteInputs[] remoteInputs;
    public Bundle extras = new Bundle();

    public Action(int icon, CharSequence title, PendingIntent actionIntent) {
        this.icon = icon;
        this.title = title;
        this.actionIntent = actionIntent;
    }
}
