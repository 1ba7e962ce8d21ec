package com.nd.android.sdp.module_file_explorer.iconLoader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;

import rx.Subscription;

/**
 * 一类文件（图片、视频、安装包）的缩略图加载
 */
public interface IconLoader {

    /**
     * @param bUrlIsPath         filePath 是否为本地路径
     * @param extraForDownloader 下载时附带的参数（如鉴权信息）
     */
    void load(Context ctx, boolean bUrlIsPath, String filePath, String fileName, ImageView ivFileIcon,
              DisplayImageOptions options, HashMap<String, String> extraForDownloader);

    /**
     * @return 后台加载的订阅，加载器本身异步时为 null
     */
    Subscription loadAsync(Context ctx, boolean bUrlIsPath, String filePath, String fileName, ImageView ivFileIcon,
                           DisplayImageOptions options, HashMap<String, String> extraForDownloader);

    /**
     * @return 缩略图出来之前显示的图标
     */
    int getDefaultIconByName(Context ctx, String fileName);
}
