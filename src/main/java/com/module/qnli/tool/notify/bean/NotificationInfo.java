/*
 * Carries one captured notification: source app, package, title, content, post time, icon bitmap
 * and a PendingIntent. Plain getters and setters sit over public fields.
 */
package com.module.qnli.tool.notify.bean;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class NotificationInfo implements Serializable {
    public String appName = "";
    public String pkg = "";
    public CharSequence title = "";
    /**
     * Title and content are CharSequence, so styled text is kept. Null or empty content hides the
     * content line in the clean list.
     */
    public CharSequence content = "";
    /**
     * Defaults to 0, which the clean list treats as no time and shows as a blank label.
     */
    public long time;
    /**
     * When null, the clean list falls back to its default image.
     */
    public Bitmap icon;
    public PendingIntent intent;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getContent() {
        return content;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public PendingIntent getIntent() {
        return intent;
    }

    public void setIntent(PendingIntent intent) {
        this.intent = intent;
    }
}
