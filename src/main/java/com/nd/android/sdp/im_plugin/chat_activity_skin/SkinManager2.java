/*
 * Keeps the chat skins of the logged-in user: a list of items, each with a date range, a dentry id
 * and an MD5, plus a map from dentry id to a verified local file. loadSkins runs refreshSkins and
 * then downloadSkins on an io thread. These take the list from storage or the provider, record
 * files whose MD5 matches and download the rest on WiFi, then ask the IM callback to load the skin
 * for the current server time. Finished downloads come back through onComplete, which records the
 * file and notifies again. getTodaySkinPath compares that skin with the one set through
 * setSelectedPath, and reset clears the state at logout.
 */
package com.nd.android.sdp.im_plugin.chat_activity_skin;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.dm.utils.MD5Utils;
import com.nd.android.sdp.im_plugin.chat_activity_skin.a.SkinItem2;
import com.nd.android.sdp.im_plugin.chat_activity_skin.a.SkinItemList;
import com.nd.android.sdp.im_plugin.chat_activity_skin.provider.DefaultSkinProvider;
import com.nd.android.sdp.im_plugin.chat_activity_skin.storage.SkinPathResolver;
import com.nd.android.sdp.im_plugin.chat_activity_skin.storage.SkinStorage;
import com.nd.android.sdp.im_plugin.chat_activity_skin.e.SkinDirectory;
import com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin.IChatActivitySkinFunction;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.CsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 皮肤管理
 */
public class SkinManager2 implements DownloadObserver.OnDownloadLisener {

    //皮肤列表
    private SkinItemList skinList;
    //本次已加载及下载的文件
    private Map<String , String> localPaths = Collections.synchronizedMap(new HashMap<String, String>());

    //管理器
    private static SkinManager2 instance = new SkinManager2();
    //是否已加载
    private boolean loaded = false;
    //订阅者
    Subscription loadSubscription;

    //当前选中皮肤
    private String selectedPath;
    //当前使用回调入口
    private IChatActivitySkinFunction.IIMCallback callback;

    /**
     * One shared instance is created when the class loads, and the constructor is private.
     */
    public static SkinManager2 getInstance() {
        return instance;
    }

    private SkinManager2() {
    }

    /**
     * 加载本地的文件
     */
    private SkinItemList loadLocalSkins(Context context, String uid) {
        SkinItemList skinItemList = new SkinItemList();
        skinItemList.items = new ArrayList<>();
        // Reads stored slots 0 and 1; a slot that throws or returns null is left out, so the list
        // may hold zero, one or two items.
        for (int i = 0; i < 2; ++i) {
            SkinItem2 skinItem = null;
            try {
                skinItem = SkinStorage.load(context, uid, i);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (skinItem != null) {
                skinItemList.items.add(skinItem);
            }
        }

        return skinItemList;
    }

    /**
     * 网络下载
     */
    private SkinItemList fetchRemoteSkins(Context context, String uid) {
        try {
            // The list comes from DefaultSkinProvider.getDefaults(2), and context and uid are not
            // used; a failure is printed and gives null, which refreshSkins treats as no fetched
            // list.
            return DefaultSkinProvider.getDefaults(2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 刷新
     */
    final void refreshSkins(Context context, String uid) throws Exception {
        // Cleared first, so a failed fetch leaves the manager unloaded and getTodaySkinPath will
        // start another load.
        loaded = false;
        SkinItemList localList = loadLocalSkins(context, uid);
        SkinItemList remoteList = fetchRemoteSkins(context, uid);
        if (remoteList != null) {
            // An equal list writes nothing; a different one is saved item by item into slot i (two
            // items overwrite slots 0 and 1) and replaces the local list.
            if (!localList.equals(remoteList)) {
                for (int i = 0, j = remoteList.items.size(); i < j; ++i) {
                    SkinStorage.save(context, uid, i, remoteList.items.get(i));
                }
                localList = remoteList;
            }
            // Set only when a list was fetched; without one the stored list is still used but
            // loaded stays false.
            loaded = true;
        }
        skinList = localList;
    }

    /**
     * 下载更新的皮肤配置文件
     */
    final void downloadSkins(Context context, String uid) {
        // A missing or empty list skips both the file check and the callback.
        if (null != skinList && skinList.items != null && skinList.items.size() != 0) {
            //在这里先判断文件是否发生过更新
            for (SkinItem2 item : skinList.items) {
                //首先判断是否Exist，再判断MD5
                String dentryId = item.getDentryIdAndroid();
                String localPath = SkinPathResolver.resolve(context, uid, dentryId);
                // A file counts only if a path was recorded and it exists, and then its MD5 must
                // equal the item's; a failed hash leaves md5 null, so that file is downloaded
                // again.
                boolean ok = !TextUtils.isEmpty(localPath) && new File(localPath).exists();
                if (ok) {
                    String md5 = null;
                    try {
                        md5 = MD5Utils.getFileMd5(localPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ok = item.getMd5Android().equals(md5); //MD5相等
                    if (ok) {
                        // Only verified files enter localPaths, which is the map
                        // getCurrentSkinPath reads.
                        localPaths.put(dentryId, localPath);
                        continue;
                    }
                }
                //只有WIFI下，才下载
                if (!NetworkUtils.isWifiAvailable(context)) {
                    // Off WiFi a missing or stale file is skipped, so that item has no path until
                    // a later load runs on WiFi.
                    continue;
                }
                String downCsUrlByRangeDen = CsManager.getDownCsUrlByRangeDen(dentryId);
                DownloadOptions downloadOptions = new DownloadOptionsBuilder()
                        .fileName(item.getName())
                        .parentDirPath(SkinDirectory.getDirectory(context))
                        .build();
                // This manager is registered as listener before each start, so onComplete receives
                // the finished download key.
                DownloadManager.INSTANCE.registerDownloadListener(context, this);
                DownloadManager.INSTANCE.start(context, downCsUrlByRangeDen, downloadOptions);
            }
            //更新LOCAL路径后，开始回调路径
            notifyCallback(context, uid);
        }
    }

    /**
     * Calls back only when a skin covers the current time, its file is recorded, and a callback
     * has been set.
     */
    private void notifyCallback(Context context, String uid) {
        String currentSkinPath = getCurrentSkinPath(context, uid);
        if (TextUtils.isEmpty(currentSkinPath)) {
            return;
        }
        if (null == callback) {
            return;
        }
        callback.loadSkin(currentSkinPath);
    }

    public void loadSkins(Context context, String uid) {
        // A non-null loadSubscription means a load is running, so another call is ignored;
        // SkinLoadSubscriber clears it when the load ends, and reset unsubscribes it.
        if (null != loadSubscription) {
            return;
        }
        //使用订阅者模式加载
        loadSubscription = Observable
                .create(new SkinLoadOnSubscribe(this, context, uid))
                .subscribeOn(Schedulers.io())
                .subscribe(new SkinLoadSubscriber(this));
    }

    /**
     * 获取服务器时间
     */
    private long getServerTime() {
        // Server time at login plus the time elapsed since login: a token time of 1,000,000 ms,
        // elapsedRealtime 90,000 and login time 30,000 give 1,060,000. Without a token time the
        // result is 0.
        CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
        if (currentUser == null || currentUser.getMacToken() == null || currentUser.getMacToken().getCurrentTime() == null) {
            return 0;
        }
        long serverLoginTime = currentUser.getMacToken().getCurrentTime().getTime();
        return serverLoginTime + SystemClock.elapsedRealtime() - currentUser.getLoginTime();
    }

    /**
     * 找到当前使用的皮肤
     */
    private String getCurrentSkinPath(Context context, String uid) {
        if (null == skinList || skinList.items == null || skinList.items.size() == 0) {
            return null;
        }
        long currentTime = getServerTime();
        // The first item whose inclusive range holds the time wins, so begin 100, end 200 and time
        // 200 match; its path stays null until its file is verified or downloaded.
        for (SkinItem2 item : skinList.items) {
            //处于皮肤期
            if (currentTime >= item.getBeginDate() && currentTime <= item.getEndDate()) {

                return localPaths.get(item.getDentryIdAndroid());
            }
        }
        return null;
    }

    /**
     * 获取今日皮肤路径
     */
    public String getTodaySkinPath(Context context, String uid) {
        // Today's path is read before any load starts, and the load runs in the background, so it
        // cannot change this call's result.
        String todayPath = getCurrentSkinPath(context, uid);
        if (!loaded) {
            loadSkins(context, uid);
        }

        // A path is returned only when today's skin equals the applied one. If both are known but
        // differ, the callback is asked to load today's skin and null is returned. Example: today
        // /a, selected /b calls loadSkin(/a); after the applied path becomes /a, the method
        // returns /a.
        if (TextUtils.isEmpty(todayPath) || TextUtils.isEmpty(selectedPath)) {
            return null;
        } else if (todayPath.equals(selectedPath)) {
            return todayPath;
        } else {
            notifyCallback(context, uid);
        }

        return null;
    }

    /**
     * 设置已经使用的皮肤路径
     */
    public void setSelectedPath(String selectedPath) {
        this.selectedPath = selectedPath;
    }

    /**
     * 设置回调
     */
    public void setCallback(IChatActivitySkinFunction.IIMCallback callback) {
        this.callback = callback;
    }


    /**
     * 重设
     */
    public void reset() {
        // Unsubscribing stops a running load; the callback is kept, so it still applies after the
        // next login.
        if (null != loadSubscription) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
        loaded = false;
        localPaths.clear();
        skinList = null;
        selectedPath = null;
    }

    /**
     * 处理下载完成事件
     */
    final void handleDownloaded(String downloadKey) {
        // Takes the first item whose dentry id occurs in the download key, and the loop stops
        // after that item even when no download info is found.
        for (SkinItem2 item : skinList.items) {
            if (downloadKey.contains(item.getDentryIdAndroid())) {
                IDownloadInfo info = null;
                try {
                    info = DownloadManager.INSTANCE.getDownloadInfo(AppFactory.instance().getApplicationContext(), BaseDownloadInfo.class, downloadKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (info != null) {
                    // The path is put in memory at once, persisted by saveSkin on an io thread,
                    // and then the callback can use the new file.
                    localPaths.put(item.getDentryIdAndroid(), info.getFilePath());
                    //保存路径
                    saveSkin(item, info);
                    //加载今日皮肤
                    notifyCallback(AppFactory.instance().getApplicationContext(), UCManager.getInstance().getCurrentUser().getUser().getUid() + "");
                }
                break;
            }
        }
    }

    @Override
    public void onProgress(String downKey, long progress, long totalLength) {
        //do nothing, progress is not required
    }

    @Override
    public void onCancel(String downkey) {
        //do nothing
    }

    /**
     * Errors, pauses and cancels are ignored; a file that fails to download is fetched again only
     * by a later load that finds it missing.
     */
    @Override
    public void onError(String downKey, int errorCode) {
        //do nothing
    }

    @Override
    public void onPause(String downKey) {
        //do nothing
    }

    /**
     * Runs only when a skin list is loaded, and handleDownloaded is moved to an io thread.
     */
    @Override
    public void onComplete(String downloadKey) {
        //文件下载已经完成
        if (null != skinList && skinList.items != null && skinList.items.size() != 0) {
            //使用订阅者模式加载
            Observable.create(new DownloadCompleteOnSubscribe(this, downloadKey))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ErrorLogSubscriber(this));
        }
    }

    /**
     * Records the downloaded file's path through SkinSaveOnSubscribe on an io thread, and
     * SkinDownloadSubscriber ignores the outcome.
     */
    private void saveSkin(SkinItem2 skinItem, IDownloadInfo downloadInfo) {
        Observable.create(new SkinSaveOnSubscribe(this, skinItem, downloadInfo))
                .subscribeOn(Schedulers.io())
                .subscribe(new SkinDownloadSubscriber(this));
    }
}
