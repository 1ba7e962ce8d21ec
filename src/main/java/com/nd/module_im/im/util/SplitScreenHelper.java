/*
 * Static helper that finds the FragmentActivity behind a Context and passes split-screen requests
 * to its ISplitControllable: listener registration, show, hide, close and the showing check.
 * showWithMessage loads a message's file on the IO scheduler. On the main thread it builds a
 * viewer fragment, opens it in the split and records the message, fragment class and arguments in
 * static fields. showIfHadStorage later rebuilds a fragment from that record. storeFragmentInfo
 * starts one subscription to recalled messages. When the stored message is recalled, that
 * subscription drops the record and runs the registered Runnables. clearFragmentInfoStorage resets
 * the record and ends the subscription.
 */
package com.nd.module_im.im.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nd.android.sdp.module_file_explorer.fragment.AudioFragment;
import com.nd.android.sdp.module_file_explorer.fragment.TbsDocumentFragment;
import com.nd.android.sdp.module_file_explorer.fragment.VideoFragment;
import com.nd.module_im.im.widget.SplitMenuHelper;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.im.split_screen.ISplitControllable;
import com.nd.sdp.android.im.split_screen.OnScreenChangeListener;
import com.nd.sdp.android.im.split_screen.SplitController;
import com.nd.sdp.android.im.split_screen.pojo.SplitFragmentInfo;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 分屏用的帮助类
 */
public class SplitScreenHelper {
    private static final String TAG = "SplitScreenHelper";
    /**
     * Shared by all callers and never cleared here, so each Runnable stays held until
     * removeSplitMessageRecalledListener is called for it.
     */
    private static List<Runnable> sMessageRecalledListeners = new ArrayList<>();
    /**
     * The message whose fragment was last opened; sSplitInfo holds the class name, arguments and
     * height needed to rebuild that fragment.
     */
    private static ISDPMessage sMessage;
    private static SplitFragmentInfo sSplitInfo;
    /**
     * Recall subscription; at most one is active, because storeFragmentInfo only subscribes when
     * this is null or unsubscribed.
     */
    private static Subscription sStoreSubscription;

    /**
     * 注册分屏状态变化的侦听器
     *
     * @param context  上下文
     * @param key      key
     * @param listener 侦听器
     */
    public static void registerScreenChangeListener(Context context, String key, OnScreenChangeListener listener) {
        // Null when the context does not lead to a FragmentActivity; the call then only logs a
        // warning.
        FragmentActivity activity = getActivity(context);
        if (activity == null) {
            Logger.w(TAG, "registerScreenChangeListener 找不到上下文");
            return;
        }

        // When no controllable is found for the activity, nothing is registered and no warning is
        // logged.
        ISplitControllable controllable = SplitController.getControllable(activity);
        if (controllable != null) {
            // Any listener already under this key is removed first, so a repeated call with the
            // same key swaps in the new listener.
            controllable.unregisterScreenChangeListener(key);
            controllable.registerScreenChangeListener(key, listener);
        }
    }

    /**
     * 取消注册分屏状态变化的侦听器
     *
     * @param context 上下文
     * @param key     key
     */
    public static void unregisterScreenChangeListener(Context context, String key) {
        FragmentActivity activity = getActivity(context);
        if (activity == null) {
            Logger.w(TAG, "unregisterScreenChangeListener 找不到上下文");
            return;
        }
        ISplitControllable controllable = SplitController.getControllable(activity);
        if (controllable != null) {
            controllable.unregisterScreenChangeListener(key);
        }
    }

    public static boolean isSplitShowing(Context context) {
        FragmentActivity activity = getActivity(context);
        if (activity == null) {
            Logger.w(TAG, "isSplitShowing 找不到上下文");
            return false;
        }

        ISplitControllable controllable = SplitController.getControllable(activity);
        // A gravity above 0 counts as showing; 0, a negative value or a missing controllable gives
        // false.
        return controllable != null && controllable.getSplitGravity() > 0;

    }

    /**
     * 收起分屏
     *
     * @param context 上下文
     */
    public static void closeSplitScreen(Context context) {
        FragmentActivity activity = getActivity(context);
        if (activity == null) {
            Logger.w(TAG, "closeSplitScreen 找不到上下文");
            return;
        }
        ISplitControllable controllable = SplitController.getControllable(activity);
        if (controllable == null) {
            return;
        }
        controllable.closeSplit();
    }

    /**
     * 显示分屏
     *
     * @param context 上下文
     */
    public static void showSplitScreen(Context context) {
        FragmentActivity activity = getActivity(context);
        if (activity == null) {
            Logger.w(TAG, "showSplitScreen找不到上下文");
            return;
        }
        ISplitControllable controllable = SplitController.getControllable(activity);
        if (controllable != null) {
            controllable.showSplit();
        }
    }

    /**
     * 隐藏分屏
     *
     * @param context 上下文
     */
    public static void hideSplitScreen(Context context) {
        FragmentActivity activity = getActivity(context);
        if (activity == null) {
            Logger.w(TAG, "hideSplitScreen找不到上下文");
            return;
        }

        ISplitControllable controllable = SplitController.getControllable(activity);
        if (controllable != null) {
            controllable.hideSplit();
        }
    }

    public static boolean showIfHadStorage(Context context, long oaId) {
        FragmentActivity activity = getActivity(context);
        if (activity == null) {
            Logger.w(TAG, "showIfHadStorage找不到上下文");
            return false;
        }
        ISplitControllable controllable = SplitController.getControllable(activity);
        if (controllable != null) {
            // Null when nothing is stored or the stored class cannot be instantiated; otherwise
            // the result is whatever openSplit reports.
            Fragment fragment = createFromStorage();
            if (fragment == null) {
                Logger.w(TAG, "showIfHadStorage没有保存的分屏信息");
                return false;
            }
            return controllable.openSplit(fragment);
        }
        return false;
    }

    /**
     * Returns the subscription so the caller can cancel the pending load; returns null, with no
     * load started, when there is no activity or controllable.
     */
    public static Subscription showWithMessage(Context context, final ISDPMessage message) {
        FragmentActivity activity = getActivity(context);
        if (activity == null) {
            Logger.w(TAG, "showWithMessage activity is null");
            return null;
        }
        ISplitControllable controllable = SplitController.getControllable(activity);
        if (controllable == null) {
            Logger.w(TAG, "showWithMessage controller == null");
            return null;
        }
        // Soft references let the pending disk load proceed without strongly holding the context
        // or controller. If they are cleared before the result arrives, onNext logs a warning and
        // opens nothing.
        final SoftReference<ISplitControllable> controllerSoft = new SoftReference<>(controllable);
        final SoftReference<Context> contextSoftReference = new SoftReference<>(context);
        // The file lookup runs on the IO scheduler, and its result is delivered on the main thread
        // where fragments are created and opened.
        return SplitMenuHelper.getDiskFile(context, message)
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<Boolean, Uri>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        Logger.w(TAG, "showWithMessage onError error=" + e.getMessage());
                    }

                    @Override
                    public void onNext(Pair<Boolean, Uri> booleanUriPair) {
                        // A false flag means no usable file was obtained, and the emission is
                        // ignored without a log.
                        if (booleanUriPair.first) {
                            Context ctx = contextSoftReference.get();
                            ISplitControllable controller = controllerSoft.get();
                            if (ctx == null || controller == null) {
                                Logger.w(TAG, "showWithMessage ctx == null or controller == null");
                                return;
                            }

                            //拿到uri,构造fragment并返回
                            Fragment fragment = createFragmentByMessage(ctx, message, booleanUriPair.second);
                            // Message types other than file and video messages yield null, as do
                            // exceptions while building the fragment.
                            if (fragment == null) {
                                Logger.w(TAG, "showWithMessage 此消息类型不支持分屏");
                                return;
                            }
                            controller.openSplit(fragment);
                            // Recorded after opening, whatever openSplit returned, so
                            // showIfHadStorage can reopen the same content later.
                            storeFragmentInfo(message, fragment);
                        }
                    }
                });
    }

    /**
     * Unsubscribing lets the next storeFragmentInfo start a fresh recall subscription; registered
     * Runnables are kept.
     */
    public static void clearFragmentInfoStorage() {
        sMessage = null;
        sSplitInfo = null;
        if (sStoreSubscription != null && !sStoreSubscription.isUnsubscribed()) {
            sStoreSubscription.unsubscribe();
        }
    }

    public static void addSplitMessageRecalledListener(Runnable runnable) {
        // Runnables run on the main thread when the stored message is recalled. The list accepts
        // duplicates, so adding one twice runs it twice, and each remove takes out one occurrence.
        sMessageRecalledListeners.add(runnable);
    }

    public static void removeSplitMessageRecalledListener(Runnable runnable) {
        sMessageRecalledListeners.remove(runnable);
    }

    /**
     * Reuses the existing SplitFragmentInfo, overwriting its arguments and class name but keeping
     * any height set by updateHeight.
     */
    private static void storeFragmentInfo(ISDPMessage message, Fragment fragment) {
        //把信息存在内存的静态变量中
        Bundle bundle = fragment.getArguments();
        if (sSplitInfo == null) {
            sSplitInfo = new SplitFragmentInfo();
        }
        sMessage = message;
        sSplitInfo.setArguments(bundle).setClassName(fragment.getClass().getName());
        if (sStoreSubscription == null || sStoreSubscription.isUnsubscribed()) {
            //监听消息撤回
            sStoreSubscription = _IMManager.instance.getMsgRecalled().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ISDPMessage>() {
                        @Override
                        public void call(ISDPMessage recalledMessage) {
                            if (sMessage != null) {
                                // Only a recall whose local message ID matches the stored message
                                // clears the record; recalls of other messages are ignored.
                                if (sMessage.getLocalMsgID().equals(recalledMessage.getLocalMsgID())) {
                                    sMessage = null;
                                    sSplitInfo = null;
                                    //把记录清除，并通知侦听器
                                    for (Runnable runnable : sMessageRecalledListeners) {
                                        runnable.run();
                                    }
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // An error ends the subscription; storeFragmentInfo starts a new one
                            // the next time a fragment is recorded.
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Does nothing until a fragment has been recorded. A height above 0 is later passed to the
     * rebuilt fragment as DEFAULT_HEIGHT.
     */
    public static void updateHeight(int height) {
        if (sSplitInfo != null) {
            sSplitInfo.setHeight(height);
        }
    }

    private static Fragment createFromStorage() {

        try {
            // The static field is read once into a local, so a recall clearing sSplitInfo cannot
            // swap it out partway through.
            SplitFragmentInfo info = sSplitInfo;
            if (info != null) {
                // Reflection needs an accessible no-argument constructor; any failure is caught
                // below and gives null.
                Fragment fragment = (Fragment) Class.forName(info.getClassName()).newInstance();
                Bundle bundle = info.getArgumentsBundle();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // A height of 0 or less adds no DEFAULT_HEIGHT key, leaving the fragment's own
                // default.
                if (info.getHeight() > 0) {
                    bundle.putInt("DEFAULT_HEIGHT", info.getHeight());
                }
                fragment.setArguments(bundle);
                return fragment;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Fragment createFragmentByMessage(Context ctx, ISDPMessage message, Uri uri) {

        Fragment fragment = null;
        try {
            // File messages are routed by MIME type: audio first, then video, and anything else
            // goes to the document viewer. For example, a file that AudioFragment.isSupport
            // accepts never reaches the video check.
            if (message instanceof IFileMessage) {
                ISDPFile file = ((IFileMessage) message).getFile();
                String mimeType = file.getMimeType();
                if (AudioFragment.isSupport(mimeType)) {
                    //音频
                    fragment = AudioFragment.createFragment(uri);
                } else if (VideoFragment.isSupport(mimeType)) {
                    //视频
                    fragment = VideoFragment.createFragment(uri, null);
                } else {
                    //其他文件，交给tbs处理
                    fragment = TbsDocumentFragment.createFragment(uri, file.getMimeType());
                }
            } else if (message instanceof IVideoMessage) {
                //视频
                fragment = VideoFragment.createFragment(uri, Uri.parse(SplitMenuHelper.getVideoThumb((IVideoMessage) message)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w(TAG, "createFragmentByMessage error=" + e.getMessage());
        }
        return fragment;
    }

    /**
     * Returns null unless the Activity obtained from the context is a FragmentActivity, which
     * every public method here requires.
     */
    private static FragmentActivity getActivity(Context context) {
        Activity activity = StyleUtils.contextWrapperToActivity(context);

        return activity instanceof FragmentActivity ? ((FragmentActivity) activity) : null;
    }
}
