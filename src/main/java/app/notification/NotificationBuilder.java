/*
 * Collects the settings of a notification before it is built. Some setters store values in builder
 * fields, while others write straight into the wrapped Notification object and set its flags,
 * sound, vibration, icon and content view in place. build passes the whole builder to
 * NotificationCompatBuilder and returns the Notification that class produces. Setters return the
 * builder so calls can be chained, and a later call overwrites an earlier value.
 */
package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class NotificationBuilder {
    //传入的 Context
    public Context context;
    //PendingIntent
    public PendingIntent contentIntent, fullScreenIntent;
    //标题，文本，摘要，副标题
    public CharSequence contentTitle, contentText, contentInfo, subText, tickerText;
    //支持的大图标
    public Bitmap largeIcon;
    //图标
    public Icon icon;
    //大图推送的 RemoteViews
    public RemoteViews customBigContentView;
    //头部悬浮推送的 RemoteViews
    public RemoteViews customHeadsUpContentView, headsUpContentView;
    public RemoteViews customContentView;
    //远程输入框中历史消息
    public CharSequence[] remoteInputHistory;
    //时间
    public long when;
    //通道id
    public String channelId;
    public Bundle extras;
    //通知的一些状态（例如声音振动等）
    public Notification notification, cachedNotification;
    //进度
    public int progress;
    //区别同组的不同位置index
    public int sortIndex = 0;
    //是否显示通知时间
    public boolean showWhen = true;
    //是否是分组消息
    public boolean grouped;
    //是否禁用通知声音和振动
    public boolean silent;
    //该通知的背景色
    public int color = 0;
    //区别同组的不同位置
    public String sortKey;
    //灯光颜色
    public int lightColor = 0;
    //显示优先级
    public int priority;
    //定时取消通知
    public int timeout;
    //组摘要
    public boolean groupSummary, localOnly = false, autoCancel, ongoing, vibrateEnabled, showBadge;
    //快捷方式，组
    public String shortcutId, groupKey;
    //外部公开/私有/隐私显示
    public int visibility = Notification.VISIBILITY_PRIVATE;
    //快捷指令
    public ArrayList<Action> actions = new ArrayList<Action>(),
            invisibleActions = new ArrayList<Action>();
    //提醒人员集合
    public ArrayList<NotificationPerson> people = new ArrayList<NotificationPerson>();
    //人员key集合
    @Deprecated
    public ArrayList<String> peopleKeys;
    //推送的数字/通知类别
    public int number;
    public String category;

    public NotificationBuilder(Context context, String channelId) {
        notification = new Notification();//Notification 只起到一个容器的作用
        this.context = context;
        this.channelId = channelId;
        //Notification得一些默认值
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        priority = Notification.PRIORITY_DEFAULT;
        peopleKeys = new ArrayList<>();
        showBadge = true;
    }

    public NotificationBuilder setCustomBigContentView(RemoteViews remoteViews) {
        this.customBigContentView = remoteViews;
        return this;
    }

    public NotificationBuilder setContent(RemoteViews remoteViews) {
        // Unlike setCustomContentView, this writes the Notification's own contentView rather than
        // the builder field customContentView.
        this.notification.contentView = remoteViews;
        return this;
    }

    public NotificationBuilder setSound(Uri sound) {
        this.notification.sound = sound;
        this.notification.audioStreamType = Notification.STREAM_DEFAULT;
        // Sets the older stream type and the newer audio attributes together, marking the sound as
        // a notification sonification.
        this.notification.audioAttributes = (new AudioAttributes.Builder())
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        return this;
    }

    /**
     * Sets the vibration pattern for this notification
     */
    public NotificationBuilder setVibrate(long[] pattern) {
        this.notification.vibrate = pattern;
        return this;
    }

    /**
     * Sets the default notification options that will be used.
     * The value should be one or more Flags ORed together.
     */
    public NotificationBuilder setDefaults(int defaults) {
        this.notification.defaults = defaults;
        // For example, defaults DEFAULT_SOUND | DEFAULT_LIGHTS also turns on FLAG_SHOW_LIGHTS;
        // leaving DEFAULT_LIGHTS out does not clear a flag that an earlier call set.
        if ((defaults & Notification.DEFAULT_LIGHTS) != 0) {
            this.notification.flags = this.notification.flags | Notification.FLAG_SHOW_LIGHTS;
        }
        return this;
    }

    public NotificationBuilder setOngoing(boolean ongoing) {
        // Only FLAG_ONGOING_EVENT changes; all other flag bits keep their values.
        setFlag(Notification.FLAG_ONGOING_EVENT, ongoing);
        return this;
    }

    public NotificationBuilder setCustomContentView(RemoteViews remoteViews) {
        this.customContentView = remoteViews;
        return this;
    }

    public NotificationBuilder setCustomHeadsUpContentView(RemoteViews remoteViews) {
        this.customHeadsUpContentView = remoteViews;
        return this;
    }

    public NotificationBuilder setSmallIcon(int res) {
        // Takes a drawable resource id and stores it as the Notification's icon.
        this.notification.icon = res;
        return this;
    }

    /**
     * Sets or clears only the bits in mask: with flags 0b0110, mask 0b0010 and false, flags become
     * 0b0100; with true they stay 0b0110.
     */
    public final void setFlag(int mask, boolean value) {
        if (value) {
            this.notification.flags = this.notification.flags | mask;
        } else {
            this.notification.flags = this.notification.flags & (~mask);
        }
    }

    public NotificationBuilder setFullScreenIntent(PendingIntent intent, boolean highPriority) {
        this.fullScreenIntent = intent;
        // Passing false clears FLAG_HIGH_PRIORITY even if an earlier call set it.
        setFlag(Notification.FLAG_HIGH_PRIORITY, highPriority);
        return this;
    }

    public Bundle getExtras() {
        // Creates the Bundle on first use so callers can add extras without a null check; later
        // calls return the same Bundle.
        if (this.extras == null) {
            this.extras = new Bundle();
        }
        return this.extras;
    }

    public Notification build() {
        // Each call creates a new NotificationCompatBuilder over this builder's current state.
        return new NotificationCompatBuilder(this).build();
    }

}
