/*
 * Wires the news module into the app framework. At init it registers a search provider and portal,
 * hands server URLs from its service config to the page and news SDKs, and subscribes to three app
 * events. A push event becomes a system notification, an unread-badge update and a rebroadcast
 * news_push_news event, while the other two events return a stored value and open a file. Static
 * fields carry the component id, unread count, last pushed category and notification id between
 * calls, and two static builders produce react page URLs.
 */
package com.nd.sdp.android.rnnews.common;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.nd.android.file.provider.NdFileProvider;
import com.nd.android.pagesdk.PageManager;
import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.sdp.android.rnnews.R;
import com.nd.sdp.android.rnnews.bean.NewsPost;
import com.nd.sdp.android.rnnews.bean.PushContentInfo;
import com.nd.sdp.android.rnnews.newssdk.NewsConfigManager;
import com.nd.sdp.android.rnnews.provider.NetSearchProvider;
import com.nd.sdp.android.rnnews.service.NotificationJumpService;
import com.nd.sdp.android.rnnews.utils.AppUtil;
import com.nd.sdp.android.rnnews.utils.NotificationUtils;
import com.nd.sdp.android.rnnews.utils.RNNewsSpHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class RNNewsComponent extends ComponentBase {
    public static final String TAG = RNNewsComponent.class.getSimpleName();
    public String newsMaxTsData = "";
    public static final String JUMP_URL = "JUMP_URL";
    public static final String COMMENT_TABLE = "commentable";
    public static final String NEWS_HOME_PAGE = "newsHomePage";
    public static final String NEWS_HOME_PAGE_LOCAL_TITLE = "newsHomePageLocal";
    private static final String NEWS_DETAIL = "newsDetail";
    private static final String TITLE = "title";
    private static final String MY_PAGE_URL = "mypage_url";
    private static final String MY_NEWS_URL = "news_url";
    private static final String NEWS_TOPIC = "newsTopic";
    /**
     * Used as both the PendingIntent request code and the notification id and bumped after each
     * push, so earlier notifications are not replaced and FLAG_UPDATE_CURRENT does not overwrite
     * their jump URL.
     */
    private static int mNotificationId = 10000000;
    /**
     * Static so the static getters and setUnReadCount see the same count and category that push
     * handling updates.
     */
    private static int sUnReadNum;
    private static String sLastCategoryId;
    private static String mComponentId;


    @Override
    public void onInit() {
        // Kept statically so getComponentId works without an instance; it stays null until onInit
        // runs.
        mComponentId = getId();
        SearchManager.INSTANCE.registerSearchProvider(NewsConfig.COMPONENT_ID_SEARCH, NetSearchProvider.class);
        List<String> strings = new ArrayList<>();
        strings.add(NewsConfig.COMPONENT_ID_SEARCH);
        // The portal lists only the news search id, the same id the provider is registered under.
        SearchManager.INSTANCE.registerSearchPortal(NewsConfig.RNNEWS_SEARCH_PROTAL_ID, strings);
    }

    public static String getComponentId() {
        return mComponentId;
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Both SDKs take base URLs from this component's service config; getServerUrl describes
        // the null and empty cases.
        com.nd.android.pagesdk.PageManager.getInstance().iniConfig(getContext(), getServerUrl(MY_PAGE_URL));
        NewsConfigManager.INSTANCE.iniConfig(getServerUrl(MY_NEWS_URL));

        registerSearch();
        // receiveNewNews is matched by name in receiveEvent, while getMaxData and handlerOpenFile
        // match public methods here with the (Context, MapScriptable) shape.
        AppFactory.instance().registerEvent(getContext(), "rnnews_push_notification", getId(), "receiveNewNews");
        AppFactory.instance().registerEvent(getContext(), "news_get_max_data", getId(), "getMaxData", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "rnnews_open_file", getId(), "handlerOpenFile", true);
    }

    public static String getLastUnReadCategoryId() {
        return sLastCategoryId;
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable info) {
        if (!TextUtils.isEmpty(eventName)) {
            // Only receiveNewNews is handled; the handler's return value is dropped and super
            // still receives every event.
            if (eventName.equals("receiveNewNews")) {
                handlerReceiveNewNews(context, info);
            }
        }
        return super.receiveEvent(context, eventName, info);
    }

    public MapScriptable getMaxData(Context context, MapScriptable info) {
        MapScriptable mapScriptable = new MapScriptable();
        // Re-read from preferences on each call and kept in newsMaxTsData; an empty or absent
        // value falls back to the fixed default below.
        newsMaxTsData = RNNewsSpHelper.getStringPreference(context, "KEY_NEWS_MAX_TS_DATA", true);
        if (TextUtils.isEmpty(newsMaxTsData)) {
            newsMaxTsData = "31507200";
        }

        mapScriptable.put("max_data", newsMaxTsData);

        return mapScriptable;
    }

    private void registerSearch() {
        SearchManager.INSTANCE.registerSearchProvider(NewsConfig.COMPONENT_ID_SEARCH, NetSearchProvider.class);
    }

    @Override
    public void onDestroy() {

    }

    public static void setUnReadCount(int unReadCount) {
        sUnReadNum = unReadCount;
        // A zero count also clears the remembered category, so getLastUnReadCategoryId then
        // returns an empty string.
        if (unReadCount == 0) {
            sLastCategoryId = "";
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    /**
     * Returns null for an empty key, an empty string when there is no config manager or service
     * bean, and otherwise the configured property with a trailing slash added, so a/b becomes a/b/
     * while a/b/ is unchanged; a missing property yields null.
     */
    private String getServerUrl(String apiName) {
        if (TextUtils.isEmpty(apiName)) {
            return null;
        }
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getServiceBean(getId());
            if (configBean != null) {
                String path = configBean.getProperty(apiName, null);
                if (!TextUtils.isEmpty(path) && !path.endsWith("/")) {
                    path += "/";
                }
                return path;
            }
        }
        return "";
    }

    /**
     * 接收到新闻推送
     */
    public MapScriptable handlerReceiveNewNews(Context context, MapScriptable mapScriptable) {
        try {
            // content is a JSON string; a parse failure, a missing push source or an empty
            // categories array throws, the catch below logs it, and the later steps are skipped.
            String content = (String) mapScriptable.get("content");
            PushContentInfo pushContentInfo = JsonUtils.json2pojo(content, PushContentInfo.class);
            NewsPost newsPost = pushContentInfo.getPushSourceInfo().getContent();
            createNotification(context, newsPost);
            // The notification is already posted at this point, so an empty categories array still
            // shows it but leaves the badge and the event untouched.
            sLastCategoryId = newsPost.getCategories()[0];
            // 更新主页sdp提示，有新闻推送
            AppUtil.updateMainTabStatus(context, true, ++sUnReadNum);

            List<NewsPost> postList = new ArrayList<>();
            postList.add(newsPost);

            MapScriptable map = new MapScriptable();
            // Listeners get a JSON array holding just this one post.
            map.put("news", JsonUtils.obj2json(postList));
            AppFactory.instance().triggerEvent(context, "news_push_news", map);
        } catch (Exception e) {
            Logger.e(RNNewsComponent.class, e.getMessage());
            e.printStackTrace();
        }
        // The incoming map is returned unchanged whether or not handling succeeded.
        return mapScriptable;
    }

    public void createNotification(Context context, NewsPost newsPost) {
        // An empty bizContextId gives a URL that carries only the news id.
        String openUrl = createDetailActivityUrl(newsPost.getId(), "");
        // Tapping the notification starts NotificationJumpService with the detail URL under
        // JUMP_URL instead of opening a page directly.
        Intent intent = new Intent(context, NotificationJumpService.class);
        intent.putExtra(JUMP_URL, openUrl);
        PendingIntent pendingEvent = PendingIntent.getService(context, mNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
         // The shown time is the post's publish time, not its arrival; auto-cancel removes the
         // notification once tapped.
         notificationBuilder.setSmallIcon(R.drawable.android_notice)
                .setContentText(newsPost.getSummary())
                .setAutoCancel(true)
                .setWhen(newsPost.getPublishTime())
                .setContentIntent(pendingEvent)
                .setContentTitle(newsPost.getTitle());

        Notification notification = notificationBuilder.build();

        NotificationUtils.notify(context, mNotificationId, notification);

        mNotificationId++;
    }

    public MapScriptable handlerOpenFile(Context context, MapScriptable info) {
        try {
            // A null map is returned as is, with only a warning.
            if (info == null) {
                Logger.w(TAG, "发现拷贝的参数是空，无效注册");
                return info;
            }

            String path = (String) info.get("path");

            if (TextUtils.isEmpty(path)) {
                Logger.w(TAG, "发现链接是空，无法打开");
            } else {
                // The source is copied into the app cache directory under its own name, replacing
                // any cached file of that name, and then the source is deleted.
                File tempFile = new File(path);
                String name = tempFile.getName();
                File cacheDir = context.getCacheDir().getAbsoluteFile();
                File file = new File(cacheDir, name);
                FileUtils.copyFile(tempFile, file);
                tempFile.delete();

                Intent intent = new Intent(Intent.ACTION_VIEW);

                // The provider URI plus FLAG_GRANT_READ_URI_PERMISSION lets the viewing app read
                // the cached copy; FLAG_ACTIVITY_NEW_TASK is needed because context need not be an
                // Activity.
                Uri uri = NdFileProvider.getProviderUriForFile(context, file);
                // The MIME type is looked up from the file's extension.
                intent.setDataAndType(uri, AppUtil.getMimeMap(AppUtil.ext(file.getName())));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure, such as a copy error or no app to view the type, shows a toast through
            // the current Activity's UI thread when there is one, so it can be posted from any
            // thread.
            final Context ctx = AppFactory.instance().getCurrentActivityContext();
            if (ctx != null && ctx instanceof Activity) {
                ((Activity) ctx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ctx, R.string.rnnews_open_file_fail, Toast.LENGTH_SHORT).show();
                    }
                });
            }
            Logger.w(TAG, e.getMessage());
        }

        return info;
    }

    /**
     * newsId is appended as is and bizContextId only when non-empty, so ids 42 and 7 end in
     * newsid=42&bizContextId=7, while 42 with an empty context ends in newsid=42.
     */
    public static String createDetailActivityUrl(String newsId, String bizContextId) {
        StringBuilder builder = new StringBuilder("react://com.nd.sdp.component.rnnews/newsDetail?newsid=");
        builder.append(newsId);
        if (!TextUtils.isEmpty(bizContextId)) {
            builder.append("&bizContextId=").append(bizContextId);
        }
        return builder.toString();
    }

    /**
     * Same pattern as createDetailActivityUrl, but for the newsTopic page with a topicId
     * parameter.
     */
    public static String createTopicActivityUrl(String topicId, String bizContextId) {
        StringBuilder builder = new StringBuilder("react://com.nd.sdp.component.rnnews/newsTopic?topicId=");
        builder.append(topicId);
        if (!TextUtils.isEmpty(bizContextId)) {
            builder.append("&bizContextId=").append(bizContextId);
        }
        return builder.toString();
    }


}
