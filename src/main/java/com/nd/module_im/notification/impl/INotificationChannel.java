/*
 * Base for the notification channels, one per sound and vibration combination. Its constructor
 * registers the channel with the NotificationManager straight away, and newInstance picks the
 * subclass that matches the two flags. Each subclass supplies the id, name, importance and extra
 * settings.
 */
package com.nd.module_im.notification.impl;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public abstract class INotificationChannel {

    public static final String IM_CHANNEL_ID = "im-component";
    protected Context context;
    protected NotificationManager manager;
    /**
     * Timings in milliseconds, alternating wait and vibrate: wait 500, vibrate 1000, repeated
     * three times.
     */
    protected long vibrationPattern[] = new long[]{500, 1000, 500, 1000, 500, 1000};

    public abstract String channelID();

    public abstract String channelName(Context context);

    public abstract void build(NotificationChannel channel);

    public abstract int importance();

    /**
     * channelID, channelName, importance and build are called from this constructor before any
     * subclass fields are set, so overrides must not depend on subclass state. A channel already
     * registered under the same id is reused, its name is reset and it is registered again.
     */
    public INotificationChannel(Context context, NotificationManager manager) {
        this.context = context;
        this.manager = manager;
        NotificationChannel channel = manager.getNotificationChannel(channelID());
        if (channel == null) {
            channel = new NotificationChannel(channelID(), channelName(context), importance());
        }
        channel.enableLights(false);
        channel.setShowBadge(true);
        channel.setName(channelName(context));
        build(channel);
        manager.createNotificationChannel(channel);
    }

    /**
     * Both on gives the normal channel, both off the silent one, sound off only the vibration
     * channel, and vibration off only the sound channel.
     */
    public static INotificationChannel newInstance(Context context, NotificationManager manager, boolean sound, boolean vibration) {
        if (sound && vibration) {
            return new ONormalChannel(context, manager);
        } else if (!sound && !vibration) {
            return new OSilentChannel(context, manager);
        } else if (!sound) {
            return new OOnlyVibrationChannel(context, manager);
        } else {
            return new OOnlySoundChannel(context, manager);
        }
    }

}
