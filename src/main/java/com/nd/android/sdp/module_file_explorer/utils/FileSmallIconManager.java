/*
 * Chooses small file icons and shows them in an ImageView, using the same lookup order but its own
 * small-icon strategies and a loader for APK files only. The single enum instance holds the
 * ordered strategy list and the category-to-loader map, both filled once in the static block.
 * setFileIcon and setFileIconAsync compute a static icon first and set it directly when the
 * category has no loader. For a local file they also keep the static icon when the file cannot be
 * found on disk; otherwise they hand the file to the loader, using the static icon as placeholder.
 */
package com.nd.android.sdp.module_file_explorer.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.nd.android.sdp.module_file_explorer.R;
import com.nd.android.sdp.module_file_explorer.helper.FileCategoryHelper.FileCategory;
import com.nd.android.sdp.module_file_explorer.iconLoader.IconLoader;
import com.nd.android.sdp.module_file_explorer.iconLoader.impl.ApkSmallIconLoader;
import com.nd.android.sdp.module_file_explorer.iconStragedy.IconStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.DocSmallStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.ExcelSmallStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.ExtSmallStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.MusicSmallStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.PPTSmallStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.PicSmallStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.TextSmallStragedy;
import com.nd.android.sdp.module_file_explorer.iconStragedy.impl.VideoSmallStragedy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public enum FileSmallIconManager implements IFileIconManager {
    INSTANCE;

    /**
     * Consulted in registration order; the first positive icon wins.
     */
    private final List<IconStragedy> mIconStragedies = new ArrayList<>();

    /**
     * Only Apk is registered, so pictures and videos show a static small icon here.
     */
    private final Map<FileCategory, IconLoader> mIconLoaders = new HashMap<>();

    static {
        // Runs after INSTANCE has been constructed, so the collections are ready to fill.
        INSTANCE.regStragedy(new ExtSmallStragedy());
        INSTANCE.regStragedy(new PicSmallStragedy());
        INSTANCE.regStragedy(new ExcelSmallStragedy());
        INSTANCE.regStragedy(new PPTSmallStragedy());
        INSTANCE.regStragedy(new MusicSmallStragedy());
        INSTANCE.regStragedy(new DocSmallStragedy());
        INSTANCE.regStragedy(new VideoSmallStragedy());
        INSTANCE.regStragedy(new TextSmallStragedy());

        INSTANCE.regIconLoader(FileCategory.Apk, new ApkSmallIconLoader());
    }

    @Override
    public int getIconByMime(Context context, String mimeType) {
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        // An unknown MIME type yields null and so the unknown icon; a found extension is
        // lowercased.
        return getIconByExt(context, !TextUtils.isEmpty(ext) ? ext.toLowerCase() : ext);
    }

    @Override
    public int getIconByFileName(Context context, String name) {
        // Unlike a bare-name lookup, the whole name always goes through FileUtil.fileExt.
        return getIconByExt(context, FileUtil.fileExt(name));
    }

    @Override
    public int getIconByExt(Context context, String ext) {
        if (TextUtils.isEmpty(ext)) {
            return R.drawable.clouddisk_icon_unknown;
        }
        // One leading dot is removed, so ".xls" is looked up as "xls".
        if (ext.startsWith(".")) {
            ext = ext.substring(1);
        }
        for (IconStragedy strategy : mIconStragedies) {
            int icon = strategy.getIcon(context, ext);
            // A non-positive result means no match; the loop moves on to the next strategy.
            if (icon > 0) {
                return icon;
            }
        }

        return R.drawable.clouddisk_icon_unknown;
    }

    private void regStragedy(IconStragedy stragedy) {
        mIconStragedies.add(stragedy);
    }

    @Override
    public void setFileIcon(Context context, String path, String mimeType, ImageView view) {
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

        // An empty path is treated as local, so it still reaches the existence check below.
        boolean isLocal = TextUtils.isEmpty(path) || !FileExplorerUtil.isHtthUri(context, path);

        // With a MIME type present, that string itself is passed to getIconByExt as the extension.
        int iconByExt = TextUtils.isEmpty(mimeType) ? getIconByFileName(context, path) : getIconByExt(context, mimeType);

        if (category == null || !mIconLoaders.containsKey(category)) {
            view.setImageResource(iconByExt);
            return;
        }
        // Local files are checked on disk before loading, so a file that cannot be found keeps the
        // static icon instead of starting a load.
        if (isLocal) {
            boolean exists = false;
            // Any exception from building or probing the File, such as a null path, is treated as
            // the file not existing.
            try {
                exists = new File(path).exists();
            } catch (Exception e) {
            }
            if (!exists) {
                view.setImageResource(iconByExt);
                return;
            }
        }

        // Default options reuse the static icon for loading, empty-URI and failure states, with
        // memory and disk caching.
        if (options == null) {
            options = new Builder().showImageOnLoading(iconByExt).showImageForEmptyUri(iconByExt)
                    .showImageOnFail(iconByExt).resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true)
                    .build();
        }

        // Reached only for categories with a loader and, for local files, only when the file
        // exists.
        mIconLoaders.get(category)
                .load(context, isLocal, path, mimeType, view, options, token);
    }

    /**
     * Returns null whenever the static icon was set directly and no load is pending.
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
            return null;
        }

        FileCategory category = FileExplorerUtil.getFileCategory(path, mimeType);

        // Any path that isHtthUri accepts is remote and skips the existence check.
        boolean isLocal = TextUtils.isEmpty(path) || !FileExplorerUtil.isHtthUri(context, path);

        int iconByExt = TextUtils.isEmpty(mimeType) ? getIconByFileName(context, path) : getIconByExt(context, mimeType);

        if (category == null || !mIconLoaders.containsKey(category)) {
            view.setImageResource(iconByExt);
            return null;
        }
        // Same on-disk check as the synchronous path; a file that cannot be found returns null
        // with the static icon shown.
        if (isLocal) {
            boolean exists = false;
            try {
                exists = new File(path).exists();
            } catch (Exception e) {
            }
            if (!exists) {
                view.setImageResource(iconByExt);
                return null;
            }
        }
        if (options == null) {
            options = new Builder().showImageOnLoading(iconByExt).showImageForEmptyUri(iconByExt)
                    .showImageOnFail(iconByExt).resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true)
                    .build();
        }

        // The caller owns the returned Subscription and may unsubscribe it to cancel the load.
        return mIconLoaders.get(category)
                .loadAsync(context, isLocal, path, mimeType, view, options, token);
    }

    private void regIconLoader(FileCategory category, IconLoader loader) {
        // Registering a category again replaces its earlier loader.
        mIconLoaders.put(category, loader);
    }

}
