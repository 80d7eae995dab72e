/*
 * Holds the data for a person linked to a notification and offers two conversions: a key that
 * identifies the person, and a platform Person object.
 */
package app.notification;

import android.app.Person;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public class NotificationPerson {
    public CharSequence name;
    public IconCompat icon;
    public String uri;
    public String key;
    public boolean important;
    public boolean bot;

    public String getKey() {
        return key;
    }

    public String getUri() {
        return uri;
    }

    public boolean isBot() {
        return bot;
    }

    public CharSequence getName() {
        return name;
    }

    public IconCompat getIcon() {
        return icon;
    }

    public boolean isImportant() {
        return important;
    }

    public String resolveKey() {
        // The uri wins when present; otherwise a name such as "Team" gives "name:Team", and with
        // neither the key is empty.
        if (this.uri != null) {
            return this.uri;
        } else if (this.name == null) {
            return "";
        } else {
            return "name:" + this.name;
        }
    }

    public Person toAndroidPerson() {
        // android.app.Person exists only from API 28 (P), so older devices get null; the icon is
        // converted from IconCompat only when one is set.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new Person.Builder()
            .setName(this.getName())
            .setIcon(this.getIcon() != null ? this.getIcon().toIcon() : null)
            .setUri(this.getUri())
            .setKey(this.getKey())
            .setBot(this.isBot())
            .setImportant(this.isImportant())
            .build()
            : null;
    }
}
