/*
 * Picks a drawable for a file from its extension, MIME type or name, and puts it into an
 * ImageView, handing some categories to a loader that can draw a real preview. The single enum
 * instance holds an ordered list of icon strategies, which getIconByExt asks in turn, and a map
 * from file category to loader; the static block fills both once. The setFileIcon and
 * setFileIconAsync methods first work out the static icon. When the file's category has no loader
 * they set that icon directly; otherwise the loader runs with that icon as its loading, empty and
 * failure image.
 */
package com.nd.android.sdp.module_file_explorer.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.nd.android.sdp.module_file_explorer.R;
import com.nd.android.sdp.module_file_explorer.helper.FileCategoryHelper;
import com.nd.android.sdp.module_file_explorer.helper.FileCategoryHelper.FileCategory;
import com.nd.android.sdp.module_file_explorer.iconLoader.IconLoader;
import com.nd.android.sdp.module_file_explorer.iconLoader.impl.ApkIconLoader;
import com.nd.android.sdp.module_file_explorer.iconLoader.impl.ImageIconLoader;
import com.nd.android.sdp.module_file_explorer.iconLoader.impl.VideoIconLoader;
import com.nd.android.sdp.module_file_explorer.iconStragedy.IconStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.DocStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.ExcelStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.ExtStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.MusicStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.PPTStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.PicStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.TextStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.VideoStragedy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public enum FileIconManager implements IFileIconManager {
    INSTANCE;

    /**
     * Order matters: getIconByExt returns the first positive result, so ExtStragedy, registered
     * first, is asked before every other strategy.
     */
    private final List<IconStragedy> mIconStragedies = new ArrayList<>();

    /**
     * Holds at most one loader per category; a category missing here only ever shows the static
     * drawable.
     */
    private final Map<FileCategory, IconLoader> mIconLoaders = new HashMap<>();

    static {
        // Enum constants are constructed before this block runs, so INSTANCE and its two
        // collections already exist when registration starts.
        INSTANCE.regStragedy(new ExtStragedy());
        INSTANCE.regStragedy(new PicStragedy());
        INSTANCE.regStragedy(new ExcelStragedy());
        INSTANCE.regStragedy(new PPTStragedy());
        INSTANCE.regStragedy(new MusicStragedy());
        INSTANCE.regStragedy(new DocStragedy());
        INSTANCE.regStragedy(new VideoStragedy());
        INSTANCE.regStragedy(new TextStragedy());

        // Only Picture, Video and Apk get a loader; every other category falls back to the static
        // icon in the setFileIcon methods.
        INSTANCE.regIconLoader(FileCategory.Picture, new ImageIconLoader());
        INSTANCE.regIconLoader(FileCategory.Video, new VideoIconLoader());
        INSTANCE.regIconLoader(FileCategory.Apk, new ApkIconLoader());
    }

    @Override
    public int getIconByMime(Context context, String mimeType) {
        // getExtensionFromMimeType gives null for an unknown type, which getIconByExt turns into
        // the unknown icon; a found extension is lowercased before lookup.
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        return getIconByExt(context, !TextUtils.isEmpty(ext) ? ext.toLowerCase() : ext);
    }

    @Override
    public int getIconByFileName(Context context, String name) {
        // A name without a dot is taken whole as the extension, so a bare "pdf" is looked up as
        // is; otherwise FileUtil.fileExt extracts it, and getIconByExt strips any leading dot that
        // remains.
        return getIconByExt(context, (name.lastIndexOf(".") != -1) ? FileUtil.fileExt(name) : name);
    }

    @Override
    public int getIconByExt(Context context, String ext) {
        if (TextUtils.isEmpty(ext)) {
            return R.drawable.clouddisk_icon_unknown;
        }
        // Only one leading dot is dropped, so ".doc" becomes "doc"; case is left unchanged here.
        if (ext.startsWith(".")) {
            ext = ext.substring(1);
        }
        for (IconStragedy strategy : mIconStragedies) {
            int icon = strategy.getIcon(context, ext);
            // Zero or a negative value means the strategy does not recognise this extension, so
            // the next one is tried.
            if (icon > 0) {
                return icon;
            }
        }

        // Reached when no registered strategy claims the extension.
        return R.drawable.clouddisk_icon_unknown;
    }

    private void regStragedy(IconStragedy stragedy) {
        mIconStragedies.add(stragedy);
    }

    @Deprecated
    public void setFileIcon(Context context, boolean isLocal, String path, String ext, ImageView view,
            DisplayImageOptions options, HashMap<String, String> token) {

        // Returns without touching the view when there is nothing to identify the file by, no
        // view, or ImageLoader is not yet initialised.
        if (context == null || (TextUtils.isEmpty(path) && TextUtils.isEmpty(ext)) || view == null
                || !ImageLoader.getInstance().isInited()) {
            return;
        }

        // An explicit ext takes precedence over the path, both for the category and for the static
        // icon.
        String fileExt = (!TextUtils.isEmpty(ext)) ? FileUtil.fileExt(ext) : FileUtil.fileExt(path);
        FileCategory category = FileExplorerUtil.getFileCategory(path, fileExt);

        int iconByExt = (!TextUtils.isEmpty(ext)) ? getIconByFileName(context, ext)
                : getIconByFileName(context, path);

        // Without a loader for the category, the static icon is final.
        if (category == null || !mIconLoaders.containsKey(category)) {
            view.setImageResource(iconByExt);
            return;
        }

        // A loader is only used when an extension could be extracted.
        if (TextUtils.isEmpty(fileExt)) {
            view.setImageResource(iconByExt);
            return;
        }

        // Default options show the static icon while loading, for an empty URI and on failure, and
        // cache in memory and on disk; options passed by the caller are used as given.
        if (options == null) {
            options = new Builder().showImageOnLoading(iconByExt).showImageForEmptyUri(iconByExt)
                    .showImageOnFail(iconByExt).resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true)
                    .build();
        }

        // The loader receives the extracted extension, not the raw ext argument.
        mIconLoaders.get(category).load(context, isLocal, path, fileExt, view, options, token);
    }

    /**
     * 根据文件路径为vew设置对应的icon
     */
    @Override
    public void setFileIcon(Context context, String path, String mimeType, ImageView view) {
        // Uses default display options and no token.
        setFileIcon(context, path, mimeType, view, null, null);
    }

    @Override
    public void setFileIcon(Context context, String path, String mimeType, ImageView view, DisplayImageOptions options) {

        setFileIcon(context, path, mimeType, view, options, null);
    }

    @Override
    public void setFileIcon(Context context, String path, String mimeType, ImageView view, DisplayImageOptions options,
            HashMap<String, String> token) {
        if (context == null || (TextUtils.isEmpty(path) && TextUtils.isEmpty(mimeType)) || view == null
                || !ImageLoader.getInstance().isInited()) {
            return;
        }

        FileCategory category = FileExplorerUtil.getFileCategory(path, mimeType);

        // Any path that isHtthUri accepts is treated as remote; everything else is loaded as
        // local.
        boolean isLocal = !FileExplorerUtil.isHtthUri(context, path);

        // With no MIME type, the icon comes from the name in the path; otherwise the MIME string
        // itself goes to getIconByExt.
        int iconByExt = TextUtils.isEmpty(mimeType) ? getIconByFileName(context, path)
                : getIconByExt(context, mimeType);

        if (category == null || !mIconLoaders.containsKey(category)) {
            view.setImageResource(iconByExt);

            return;
        }

        if (options == null) {
            options = new Builder().showImageOnLoading(iconByExt).showImageForEmptyUri(iconByExt)
                    .showImageOnFail(iconByExt).resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true)
                    .build();
        }

        mIconLoaders.get(category).load(context, isLocal, path, mimeType, view, options, token);
    }

    /**
     * Returns the loader's Subscription, or null when no asynchronous load was started.
     */
    public Subscription setFileIconAsync(Context context, String path, String mimeType, ImageView view) {
        return setFileIconAsync(context, path, mimeType, view, null, null);
    }

    public Subscription setFileIconAsync(Context context, String path, String mimeType, ImageView view,
            DisplayImageOptions options) {
        return setFileIconAsync(context, path, mimeType, view, options, null);
    }

    public Subscription setFileIconAsync(Context context, String path, String mimeType, ImageView view,
            DisplayImageOptions options, HashMap<String, String> token) {

        if (context == null || (TextUtils.isEmpty(path) && TextUtils.isEmpty(mimeType)) || view == null
                || !ImageLoader.getInstance().isInited()) {
            // Null tells the caller there is nothing to cancel.
            return null;
        }

        FileCategory category = FileExplorerUtil.getFileCategory(path, mimeType);

        // An empty path counts as local here, so the remote check is skipped for it.
        boolean isLocal = TextUtils.isEmpty(path) || !FileExplorerUtil.isHtthUri(context, path);

        int iconByExt = TextUtils.isEmpty(mimeType) ? getIconByFileName(context, path)
                : getIconByExt(context, mimeType);

        if (category == null || !mIconLoaders.containsKey(category)) {
            view.setImageResource(iconByExt);

            // The static icon was set synchronously, so there is no Subscription to return.
            return null;
        }

        if (options == null) {
            options = new Builder().showImageOnLoading(iconByExt).showImageForEmptyUri(iconByExt)
                    .showImageOnFail(iconByExt).resetViewBeforeLoading(false)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }

        // The returned Subscription belongs to the caller, who can unsubscribe it, for example
        // when the view is recycled.
        return mIconLoaders.get(category)
                .loadAsync(context, isLocal, path, mimeType, view, options, token);
    }

    @Deprecated
    public static FileCategory getFileCategory(boolean isLocal, String path, String ext) {
        // Category is taken from ext when given, otherwise from the path's own extension.
        return FileExplorerUtil.getFileCategory(path, (!TextUtils.isEmpty(ext) ? FileUtil.fileExt(ext) : FileUtil.fileExt(path)));
    }

    @Deprecated
    public static FileCategory getFileCategory(String path, String mimeType) {
        // A MIME type takes precedence over the path; with neither, there is no category.
        if (TextUtils.isEmpty(mimeType)) {
            if (TextUtils.isEmpty(path)) {
                return null;
            } else {
                return FileCategoryHelper.getCategoryFromPath(path);
            }
        }

        return FileCategoryHelper.getCategoryFromMime(mimeType);
    }

    private void regIconLoader(FileCategory category, IconLoader loader) {
        // A second registration for the same category replaces the first.
        mIconLoaders.put(category, loader);
    }

}
