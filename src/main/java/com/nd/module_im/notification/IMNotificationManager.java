package com.nd.module_im.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.nd.android.im.extend.interfaces.notification.IMsgNotification;
import com.nd.android.im.extend.interfaces.notification.IMsgNotificationFactory;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.common.singleton.CommonConfig;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.viewmodel.RecentConversationList;
import com.nd.module_im.notification.impl.BaseMsgNotification;
import com.nd.module_im.notification.impl.INotificationChannel;
import com.nd.sdp.android.common.badger.impl.ShortcutBadger;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.apache.commons.lang3.concurrent.ConcurrentException;
import org.apache.commons.lang3.concurrent.LazyInitializer;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Single-instance manager. subscribe starts one shared message-to-notification stream.
 */
public enum IMNotificationManager {

    INSTANCE;
    private CompositeSubscription mCompositeSubscription;

    private IMsgNotificationFactory mNotificationFactory;

    private LazyInitializer<NotificationManager> mNotificationManager;
    private LazyInitializer<NotificationCompat.Builder> mBuilder;

    private ConcurrentHashMap<Integer, ISDPMessage> lastMsgMap =new ConcurrentHashMap<>();

    public void subscribe(Context context) {
        // A live stream already exists, so repeated calls do nothing. After unsubscribe, a call
        // builds a new stream.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            return;
        }
        mCompositeSubscription = new CompositeSubscription();
        // Only the application context is captured by the stream and the lazy initializers.
        Context appContext = context.getApplicationContext();
        initNotificationManager(appContext);
        initNotificationBuilder(appContext);
        subscribeNewMsg(appContext, mCompositeSubscription);
    }

    private void subscribeNewMsg(final Context context, final CompositeSubscription compositeSubscription) {
        // Order matters. The ignore filter applies only to received messages. The unread filter
        // applies to received and flag-updated messages. Recalls merge in after the recording
        // step, so they are never recorded and never checked for read state.
        Subscription subscribe = _IMManager.instance
                .getMsgReceived()
                .filter(filterIgnore())
                .mergeWith(_IMManager.instance.getMsgFlagUpdated())
                .filter(filterIsRead())
                .doOnNext(new Action1<ISDPMessage>() {
                    @Override
                    public void call(ISDPMessage iMessage) {
                        // Keeps the latest unread message per notification id. cancel uses it, and
                        // so does the recall check.
                        lastMsgMap.put(BaseMsgNotification.getNotificationID(iMessage),iMessage);
                    }
                })
                .mergeWith(_IMManager.instance.getMsgRecalled().filter(new Func1<ISDPMessage, Boolean>() {
                    @Override
                    public Boolean call(ISDPMessage iMessage) {
                        // A recall passes only when it removes the message last recorded for that
                        // notification, so the notification gets refreshed.
                        ISDPMessage lastMsg = lastMsgMap.get(BaseMsgNotification.getNotificationID(iMessage));
                        return (lastMsg!=null && lastMsg.getMsgId() == iMessage.getMsgId());
                    }
                }))
                .filter(new Func1<ISDPMessage, Boolean>() {
                    @Override
                    public Boolean call(ISDPMessage iMessage) {
                        // Blocks the emitting thread for each message to read the system-notify
                        // setting.
                        return CommonConfig.getInstance()
                                .getSystemMsgNotify(context)
                                .toBlocking()
                                .first();
                    }
                })
                .observeOn(ImComExecutor.getInstance().getIoScheduler())
                .filter(filterSelf())
                .filter(filterNeedNotify())
                .filter(filterCurrentConversation())
                .filter(new Func1<ISDPMessage, Boolean>() {
                    @Override
                    public Boolean call(ISDPMessage iMessage) {
                        // Muted conversations still notify when the message mentions the current
                        // user.
                        return !ConversationUtils.isNoDisturb(iMessage.getConversationId())
                                || MessageUtils.isAtMe(iMessage);
                    }
                })
                .throttleWithTimeout(1000, TimeUnit.MILLISECONDS, ImComExecutor.getInstance().getIoScheduler())
                .map(new Func1<ISDPMessage, IMsgNotification>() {
                    @Override
                    public IMsgNotification call(ISDPMessage msg) {
                        return getNotificationFactory().get(msg);
                    }
                })
                .filter(new Func1<IMsgNotification, Boolean>() {
                    @Override
                    public Boolean call(IMsgNotification iMsgNotification) {
                        return iMsgNotification!=null;
                    }
                })
                .switchMap(new Func1<IMsgNotification, Observable<Map<String, Object>>>() {
                    @Override
                    public Observable<Map<String, Object>> call(IMsgNotification notification) {
                        return notification.getNotificationInfo(context);
                    }
                })
                .flatMap(new Func1<Map<String, Object>, Observable<Map<String, Object>>>() {
                    @Override
                    public Observable<Map<String, Object>> call(final Map<String, Object> map) {
                        // take(1) makes each inner stream finish after one count. The count is
                        // written into the same info map.
                        return getUnreadMessageCountObservable().map(new Func1<Integer, Map<String, Object>>() {
                            @Override
                            public Map<String, Object> call(Integer integer) {
                                map.put("unreadcount", integer);
                                return map;
                            }
                        });
                    }
                })
                .subscribe(new Action1<Map<String, Object>>() {
                    @Override
                    public void call(Map<String, Object> info) {
                        IMNotificationManager.this.notify(info, context);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The failed stream has terminated, so a new one is built and added to the
                        // same composite. If the composite is already unsubscribed, add
                        // unsubscribes the new stream at once.
                        throwable.printStackTrace();
                        subscribeNewMsg(context, compositeSubscription);
                    }
                });
        compositeSubscription.add(subscribe);
    }

    private Observable<Integer> getUnreadMessageCountObservable() {
        return new RecentConversationList().getAllUnreadCount().take(1);
    }

    private IMsgNotificationFactory getNotificationFactory() {
        if (mNotificationFactory == null) {
            mNotificationFactory = new DefaultMsgNotificationFactory();
        }
        return mNotificationFactory;
    }

    private Func1<ISDPMessage, Boolean> filterCurrentConversation() {
        return new Func1<ISDPMessage, Boolean>() {
            @Override
            public Boolean call(ISDPMessage msg) {
                return msg != null && msg.getConversationId() != null && !msg.getConversationId().equals(IMGlobalVariable.getCurrChatConversationId());
            }
        };
    }

    private int getNotificationId(Map<String, Object> info) {
        int notificationId = 0;
        // A missing "notification_id" key gives 0.
        if (info.containsKey("notification_id")) {
            notificationId = (int) info.get("notification_id");
        }
        return notificationId;
    }

    private void notify(Map<String, Object> info, Context context) {
        Bitmap largeIcon = (Bitmap) info.get("large_icon");

        try {
            int unreadCount = (int) info.get("unreadcount");

            NotificationManager nm = null;
            // Before subscribe there is no manager, and nothing is posted.
            if (mNotificationManager != null) {
                nm = mNotificationManager.get();
            }

            if (nm == null) {
                return;
            }
            // Zero unread messages cancel the notification with this id instead of posting it.
            if (unreadCount == 0){
                /*
                 *  当未读消息为0时，取消当前通知
                 */
                nm.cancel(getNotificationId(info));
                return;
            }
            // Channels exist only from API 26. Below that, this default id is kept.
            String channelId = "im-component";
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                channelId = createChannel(nm, info, context);
            }
            Intent intent = (Intent) info.get("intent");
            if (intent != null) {
                // Needed because the activity is started from a non-activity context. setFlags
                // replaces any flags the intent already had.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            int notificationId = getNotificationId(info);

            // Using the notification id as request code gives each id its own PendingIntent.
            // FLAG_UPDATE_CURRENT replaces the extras of an existing one.
            PendingIntent pd = PendingIntent.getActivity(context, notificationId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // One builder is reused for every notification. Fields set here are overwritten each
            // time, and fields set elsewhere carry over to later notifications.
            Notification notification = mBuilder.get()
                    .setLargeIcon(largeIcon)
                    .setContentText(Html.fromHtml(info.get("content")
                            .toString()))
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pd)
                    .setContentTitle((CharSequence) info.get("title"))
                    .setChannelId(channelId)
                    .build();

            if (CompPage_ChatList.isShortcutBadger()) {
                ShortcutBadger.with(context)
                        .notification(notification)
                        .count(unreadCount);

            }

            nm.notify(notificationId, notification);

        } catch (ConcurrentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a caller-built notification. Before subscribe, mNotificationManager is null and the
     * failure is only printed. Ids posted here are not recorded, so cancel does not remove them.
     */
    public void notify(Context context, int notificationId, NotificationCompat.Builder builder) {
        try {
            NotificationManager nm = mNotificationManager.get();
            String channelId = "im-component";
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // Without an info map, the channel is requested with sound and vibration off.
                channelId = createChannel(nm, context);
            }
            Notification notification = builder.setChannelId(channelId)
                    .build();
            nm.notify(notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * app的通知管理
     *
     * @param context 上下文对象
     */
    public void gotoSetting(Context context) {
        Intent intent = new Intent();
        // API 26 and up use the documented package extra. API 21 to 25 pass "app_package" and
        // "app_uid". Older versions fall back to the app details screen.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Needed when the context is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private String createChannel(NotificationManager nm, Context context) {
        return createChannel(nm, null, context);
    }

    /**
     * Sound is enabled whenever the "is_sound" key is present, whatever its value. Vibration
     * follows the "is_vibrate" boolean and is off when that key is absent.
     */
    private String createChannel(NotificationManager nm, Map<String, Object> info, Context context) {
        boolean isVibrate = false;

        if (info != null) {
            Object isVibrateTmp = info.get("is_vibrate");

            if (isVibrateTmp != null) {
                isVibrate = (boolean) isVibrateTmp;
            }
        }

        return INotificationChannel.newInstance(context, nm, info != null && info.containsKey("is_sound")
                                                , isVibrate).channelID();
    }

    private void initNotificationManager(final Context appContext) {
        mNotificationManager = new LazyInitializer<NotificationManager>() {
            @Override
            protected NotificationManager initialize() throws ConcurrentException {
                return (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            }
        };
    }

    private void initNotificationBuilder(final Context appContext) {
        mBuilder = new LazyInitializer<NotificationCompat.Builder>() {
            @Override
            protected NotificationCompat.Builder initialize() throws ConcurrentException {
                // getIdentifier returns 0 when the "android_notice" drawable is missing, and then
                // the application icon is used.
                int resId = appContext.getResources().getIdentifier("android_notice", "drawable", appContext.getPackageName());
                if (resId == 0) {
                    resId = appContext.getApplicationInfo().icon;
                }
                // Every notification built from this builder is dismissed when tapped.
                return new NotificationCompat.Builder(appContext, "im-component")
                        .setSmallIcon(resId)
                        .setAutoCancel(true);
            }
        };
    }

    private Func1<ISDPMessage, Boolean> filterNeedNotify() {
        return new Func1<ISDPMessage, Boolean>() {
            @Override
            public Boolean call(ISDPMessage msg) {
                return msg.isNeedNotify();
            }
        };
    }

    private Func1<ISDPMessage, Boolean> filterIgnore() {
        return new Func1<ISDPMessage, Boolean>() {
            @Override
            public Boolean call(ISDPMessage isdpMessage) {
                return !RecentConversationList.ignoreConversation(_IMManager.instance.getConversation(isdpMessage.getConversationId()));
            }
        };
    }

    private Func1<ISDPMessage, Boolean> filterIsRead() {
        return new Func1<ISDPMessage, Boolean>() {
            @Override
            public Boolean call(ISDPMessage isdpMessage) {
                return !isdpMessage.isRead();
            }
        };
    }

    private Func1<ISDPMessage, Boolean> filterSelf() {
        return new Func1<ISDPMessage, Boolean>() {
            @Override
            public Boolean call(ISDPMessage isdpMessage) {
                return !isdpMessage.isFromSelf();
            }
        };
    }

    /**
     * A later subscribe call starts a new stream.
     */
    public void unsubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Cancels every notification id recorded by the stream, then forgets them. Before subscribe it
     * does nothing.
     */
    public void cancel() {
        try {
            if (mNotificationManager != null) {
                NotificationManager nm = mNotificationManager.get();
                Iterator<Map.Entry<Integer,ISDPMessage>> entries =
                        lastMsgMap.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry<Integer,ISDPMessage> entry = entries.next();
                    nm.cancel(entry.getKey());
                }
                lastMsgMap.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断手机系统的通知权限
     *
     * @param context 上下文对象
     * @return true：已打开通知权限；false：未打开通知权限
     */
    public boolean isNotificationEnabled(Context context) {
        // Reports false if the check throws.
        boolean isNotificationEnabled = false;
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(
                    context.getApplicationContext());
            isNotificationEnabled = manager.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNotificationEnabled;
    }
}
