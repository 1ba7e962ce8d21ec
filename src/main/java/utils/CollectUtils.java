/*
 * Wraps a collection component that is reached through AppFactory synchronous events: saving a
 * link as a favorite, batch-querying favorite state and deleting by favorite id. Each call builds
 * a MapScriptable of parameters, fires a named event and reads only the first map of the returned
 * array. Caller keys become source ids by joining the owner id and the key, and the batch query
 * maps returned source ids back to the caller's keys through the same join. Icons given as an
 * asset path or a resource id are first copied into a "collect" cache directory, so the component
 * receives a local file path.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static and hold no state between calls, so the methods can be called in any
 * order.
 */
public class CollectUtils {
    /**
     * Only read by isCollectComponentRegistered.
     */
    private static final String CMP_COLLECT_NAMESPACE = "com.nd.social.collection";
    private static final String KEY_RESULT = "result";
    /**
     * Key under which the favorite id is sent to the delete event and read back from save and
     * batch-query results.
     */
    private static final String KEY_COLLECTION_ID = "fav_id";

    /**
     * 收藏操作
     *
     * @param ownerId   收藏者uid
     * @param sourceKey 源类型key
     * @param source    分享者，栏目名称，模块等
     * @param iconPath  指定图标路径
     * @param linkUri   链接uri,不能为空
     * @param linkWebUri 链接web url
     * @param title     收藏显示的标题
     * @param dentryid  dentryid
     * @param localResId 本地图标资源id 与dentryid二选一
     * @param text      文本
     * @return null or 收藏信息
     */
    public static FavoriteInfo doFavorite(String ownerId,
                                          String sourceKey,
                                          String source,
                                          String iconPath,
                                          String linkUri,
                                          String linkWebUri,
                                          String title,
                                          String dentryid,
                                          int localResId,
                                          String text) {
        // Delegates with no Activity, so the event is fired with the application context, the
        // corner tag disabled and a top margin of 0.
        return doFavorite(null, ownerId, sourceKey, source, iconPath, linkUri, linkWebUri, title, dentryid, localResId,
                text, false, 0);
    }

    /**
     * 收藏操作
     *
     * @param activity   上下文Context
     * @param ownerId   收藏者uid
     * @param sourceKey 源类型key
     * @param source    来源 分享者，栏目名称，模块等
     * @param iconPath  指定图标路径
     * @param linkUri   链接uri,不能为空
     * @param linkWebUri 链接web url
     * @param title     收藏显示的标题
     * @param dentryid  dentryid
     * @param localResId 本地图标资源id 与dentryid二选一
     * @param text      文本
     * @param tagViewEnable 是否设置右上角tag
     * @param marginTop tag上边距
     * @return null or 收藏信息
     */
    public static FavoriteInfo doFavorite(Activity activity,
                                          String ownerId,
                                          String sourceKey,
                                          String source,
                                          String iconPath,
                                          String linkUri,
                                          String linkWebUri,
                                          String title,
                                          String dentryid,
                                          int localResId,
                                          String text,
                                          boolean tagViewEnable,
                                          final int marginTop) {
        // Rejects the call before any parameters or icon files are built; an empty link yields
        // null, the same value a failed save returns.
        if (TextUtils.isEmpty(linkUri)) {
            Log.w("CollectUtils", "doFavorite(): linkUri must not be empty");
            return null;
        }
        MapScriptable params = new MapScriptable();
        // 内容类型
        params.put("content_type", "LINK");
        // 链接uri
        params.put("link", linkUri);
        // 形成收藏唯一uid
        params.put("source_id", generateSourceId(ownerId, sourceKey));

        // Optional fields are put only when non-empty, so null and "" are both left out of the map
        // rather than sent as blank values.
        if (!TextUtils.isEmpty(linkWebUri)) {
            params.put("link_web", linkWebUri);
        }
        // 设置来源
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }
        // 设置图标
        String icon = getDefaultIconPath(iconPath);
        // getDefaultIconPath returns "" for an empty iconPath and null when the asset copy fails;
        // both cases leave "icon" unset.
        if (!TextUtils.isEmpty(icon)) {
            params.put("icon", icon);
        }
        // 设置标题
        if (!TextUtils.isEmpty(title)) {
            params.put("title", title);
        }
        // dentryid takes precedence over localResId: the resource is copied to the cache only when
        // dentryid is empty and the id is positive, so 0 or a negative id adds nothing.
        if (!TextUtils.isEmpty(dentryid)) {
            params.put("dentryid", dentryid);
        } else if (localResId > 0) {
            String localPath = getDefaultIconPath(localResId);
            if (!TextUtils.isEmpty(localPath)) {
                params.put("local_path", localPath);
            }
        }
        // 设置文本
        if (!TextUtils.isEmpty(text)) {
            params.put("text", text);
        }
        // 设置是否显示右上角tag
        params.put("tagview_enable", tagViewEnable);

        // tagview_enable and margintop are sent on every call, including the defaults passed by
        // the short overload.
        params.put("margintop", marginTop);

        FavoriteInfo favoriteInfo = null;
        // Falls back to the application context when no Activity is given; only the first map of
        // the result array is read.
        MapScriptable[] result = AppFactory.instance().triggerEventSync(
                activity != null ? activity : AppFactory.instance().getApplicationContext(),
                "collection_save_event_sync", params);// 收藏操作
        // A null or empty result array leaves favoriteInfo null, which callers cannot tell apart
        // from a save the component refused.
        if (result != null && result.length > 0) {
            MapScriptable mapScriptable = result[0];
            Boolean b = (Boolean) mapScriptable.get(KEY_RESULT);
            if (b) {
                favoriteInfo = new FavoriteInfo();
                // The save result carries only the favorite id, so count is fixed at 1 and
                // isFavorite is derived from the id: fav_id 42 gives isFavorite true, fav_id 0
                // gives false.
                favoriteInfo.setFavId((Long) mapScriptable.get(KEY_COLLECTION_ID));
                favoriteInfo.setCount(1);
                favoriteInfo.setIsFavorite(FavoriteInfo.isFavorite(favoriteInfo));
            } else {
                if (mapScriptable.get("error") != null) {
                    Log.w("CollectUtils", mapScriptable.get("error").toString());
                }
            }
        }

        return favoriteInfo;
    }

    /**
     * Single-key form of getFavoriteInfoList; returns null when the owner or key is empty, no
     * items come back, or the component returns no entry for this key.
     */
    public static FavoriteInfo getFavoriteInfo(String ownerId, String sourceKey) {
        List<String> dataList = new ArrayList<>();
        dataList.add(sourceKey);
        HashMap<String, FavoriteInfo> dataMap = getFavoriteInfoList(ownerId, dataList);
        if (dataMap != null && !dataMap.isEmpty()) {
            return dataMap.get(sourceKey);
        }
        return null;
    }

    /**
     * 根据业务方传过来的key，获取业务方的收藏状态
     *
     * @param ownerId     拥有者id
     * @param sourceKeys  sourceKey列表
     * @return 返回业务方传过来key的收藏状态
     */
    public static HashMap<String, FavoriteInfo> getFavoriteInfoList(String ownerId, List<String> sourceKeys) {
        // With an empty owner id, generateSourceId would return "" for every key, so the call
        // stops here and returns null.
        if (TextUtils.isEmpty(ownerId) || sourceKeys == null || sourceKeys.isEmpty()) {
            return null;
        }
        MapScriptable params = new MapScriptable();
        // 业务方key与收藏总服务轩求生成的id的映射
        HashMap<String, String> idMap = new HashMap<>();

        // Builds the source ids sent to the component and a reverse map from each id to its key;
        // owner "u1" and key "k" give id "u1k". Duplicate keys put duplicate ids in the list but
        // leave a single map entry.
        int size = sourceKeys.size();
        ArrayList<String> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            String sourceKey = sourceKeys.get(i);
            String id = generateSourceId(ownerId, sourceKey);
            list.add(id);
            idMap.put(id, sourceKey);
        }
        params.put("source_ids", list);

        // The batch query always uses the application context, unlike doFavorite, which can take
        // an Activity.
        MapScriptable[] result = AppFactory.instance().triggerEventSync(
                AppFactory.instance().getApplicationContext(), "collection_batch_get_event", params);
        if (result != null && result.length > 0) {
            MapScriptable mapScriptable = result[0];
            // The first result map is expected to hold an org.json JSONArray under "items"; a
            // missing or empty array makes the whole call return null.
            JSONArray jsonArray = (JSONArray) mapScriptable.get("items");
            if (jsonArray != null && jsonArray.length() > 0) {
                JSONObject jsonObject;
                HashMap<String, FavoriteInfo> dataMap = new HashMap<>();
                String sourceId;
                String uid;
                FavoriteInfo favoriteInfo;
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject != null) {
                        favoriteInfo = new FavoriteInfo();
                        favoriteInfo.setFavId(jsonObject.optLong(KEY_COLLECTION_ID));
                        // optLong falls back to 0 for a missing field, so an item without fav_id
                        // is reported as not favorited and one without count has count 0.
                        favoriteInfo.setIsFavorite(FavoriteInfo.isFavorite(favoriteInfo));
                        favoriteInfo.setCount(jsonObject.optLong("count"));

                        // Items are matched back to the caller's key through idMap; an item with
                        // no source_id, or with an id that was not requested, is logged and
                        // dropped.
                        sourceId = jsonObject.optString("source_id");
                        if (!TextUtils.isEmpty(sourceId)) {
                            uid = idMap.get(sourceId);
                            if (!TextUtils.isEmpty(uid)) {
                                dataMap.put(uid, favoriteInfo);
                            } else {
                                Log.d("CollectUtils", "getFavoriteInfoList(): uid is empty");
                            }
                        } else {
                            Log.d("CollectUtils", "getFavoriteInfoList(): sourceId is empty");
                        }
                    }
                }
                // The map may be empty when every item was dropped, which getFavoriteInfo treats
                // the same as null.
                return dataMap;
            }
        }
        return null;
    }

    /**
     * Serializable value holder. isFavorite is stored separately from favId, and the methods in
     * this file fill it from favId with the static isFavorite check.
     */
    public static class FavoriteInfo implements Serializable {
        private long favId;
        private long count;
        private boolean isFavorite;

        public long getFavId() {
            return favId;
        }

        public void setFavId(long favId) {
            this.favId = favId;
        }

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public boolean isFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(boolean isFavorite) {
            this.isFavorite = isFavorite;
        }

        /**
         * Null-safe test used to fill isFavorite: any positive favId counts as favorited, and 0 or
         * a negative id does not.
         */
        public static boolean isFavorite(FavoriteInfo favoriteInfo) {
            return favoriteInfo != null && favoriteInfo.getFavId() > 0;
        }
    }

    /**
     * 删除已收藏项
     *
     * @param favId 收藏id
     */
    public static boolean cancelFavorite(long favId) {
        MapScriptable params = new MapScriptable();
        // The id is sent under the same fav_id key that the save and query results use.
        params.put(KEY_COLLECTION_ID, favId);

        MapScriptable[] result = AppFactory.instance().triggerEventSync(
                AppFactory.instance().getApplicationContext(), "collection_delete_event", params);
        // Only the first returned map is read; an absent or empty result array makes the method
        // return false.
        if (result != null && result.length > 0) {
            MapScriptable mapScriptable = result[0];
            return (boolean) mapScriptable.get(KEY_RESULT);
        }
        return false;
    }

    /**
     * 调用登录页面
     *
     * @param context context
     */
    public static void goToLogin(Context context) {
        AppFactory.instance().goPage(context, "cmp://com.nd.sdp.uc_component/login?open_guest_mode=fasle");
    }

    /**
     * 判断是否注册了收藏组件
     *
     * @return true：已注册；false:未注册
     */
    public static boolean isCollectComponentRegistered() {
        // Lets callers check for the component before calling doFavorite or the query methods.
        return AppFactory.instance().getComponent(CMP_COLLECT_NAMESPACE) != null;
    }

    /**
     * 根据源类型标识和uid转换成业务方收藏时使用的source_id
     *
     * @param sourceKey 源类型key
     * @param uid       业务方数据uid
     * @return 业务方收藏时使用的source_id
     */
    private static String generateSourceId(String sourceKey, String uid) {
        // Returns "" when the first argument is empty. Otherwise the two strings are joined with
        // no separator, first argument first, so the callers' (ownerId, sourceKey) order gives
        // ownerId followed by sourceKey.
        if (TextUtils.isEmpty(sourceKey)) {
            return "";
        }
        return new StringBuilder(sourceKey).append(uid).toString();
    }

    /**
     * 将assets中的图标复制到缓存目录，并返回其路径
     *
     * @param iconPath 路径
     * @return 缓存路径，带file://前缀；失败时返回null
     */
    public static String getDefaultIconPath(String iconPath) {
        // Empty input returns "" rather than null, and doFavorite treats both values the same way.
        if (TextUtils.isEmpty(iconPath)) {
            return "";
        }
        // The target is the "collect" directory from StorageUtils with a trailing separator, so a
        // relative file name can be appended.
        String mFilePathCollect = StorageUtils.getIndividualCacheDirectory(
                AppFactory.instance().getApplicationContext(), "collect").getAbsolutePath() + File.separator;
        String path;
        // Only the text up to and including the first separator is dropped: "icons/fav.png"
        // becomes "fav.png" and "a/b/c.png" becomes "b/c.png", which is why the parent directory
        // may need creating below.
        int index = iconPath.indexOf(File.separator);
        if (index != -1) {
            path = mFilePathCollect + iconPath.substring(index + 1);
        } else {
            path = mFilePathCollect + iconPath;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Any earlier copy is deleted, so the file is rewritten from assets on every call.
        if (file.exists()) {
            file.delete();
        }
        if (copyFilesFromAssets(AppFactory.instance().getApplicationContext(), iconPath, path)) {
            return "file://" + path;
        }

        return null;
    }

    /**
     * 将资源中的图标复制到缓存目录，并返回其路径
     *
     * @param resId 本地图标资源id
     * @return 缓存路径；失败时返回null
     */
    public static String getDefaultIconPath(int resId) {
        // The cached file is named after the resource entry name plus ".png" inside the same
        // "collect" directory.
        String resName = AppFactory.instance().getApplicationContext().getResources().getResourceEntryName(resId);

        String mFilePathCollect = StorageUtils.getIndividualCacheDirectory(
                AppFactory.instance().getApplicationContext(), "collect").getAbsolutePath()
                + File.separator + resName + ".png";
        File file = new File(mFilePathCollect);
        if (file.exists()) {
            file.delete();
        }
        if (copyFilesFromRes(AppFactory.instance().getApplicationContext(), resId, mFilePathCollect)) {
            return mFilePathCollect;
        }
        return null;
    }

    /**
     * 从assets目录中复制一个文件
     *
     * @param context Context
     * @param oldPath String  assets中的文件路径
     * @param newPath String  复制后路径
     */
    private static boolean copyFilesFromAssets(Context context, String oldPath, String newPath) {
        InputStream is = null;
        FileOutputStream fos = null;
        // flag becomes true only after every byte is written and flushed; any exception leaves it
        // false and is only printed.
        boolean flag = false;
        try {
            is = context.getAssets().open(oldPath);
            File newFile = new File(newPath);
            fos = new FileOutputStream(newFile);
            // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
            byte[] buffer = new byte[1024];
            int byteCount;
            while ((byteCount = is.read(buffer)) != -1) {// 循环从输入流读取字节
                fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
            }
            fos.flush();
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally whether or not the copy succeeded; a failing
            // close is printed and does not change the result.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }

    /**
     * 将raw资源的内容复制到指定文件
     *
     * @param context  Context
     * @param resId    int  资源id
     * @param filePath String  复制后路径
     */
    private static boolean copyFilesFromRes(Context context, int resId, String filePath) {
        // Same copy loop as copyFilesFromAssets, but the source is a raw resource opened by id and
        // the output stream is built straight from the path string.
        InputStream is = null;
        FileOutputStream fos = null;
        boolean flag = false;
        try {
            is = context.getResources().openRawResource(resId);
            fos = new FileOutputStream(filePath);
            byte[] buffer = new byte[1024];
            int byteCount;
            while ((byteCount = is.read(buffer)) != -1) {// 循环从输入流读取字节
                fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
            }
            fos.flush();
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }
}
