package com.nd.android.sdp.module_file_explorer.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;

/**
 * 文件图标：按扩展名、文件名或 MIME 给出图标，图片、视频等显示缩略图
 */
public interface IFileIconManager {

    int getIconByExt(Context context, String ext);

    int getIconByFileName(Context context, String name);

    int getIconByMime(Context context, String mimeType);

    void setFileIcon(Context context, String path, String mimeType, ImageView view);

    void setFileIcon(Context context, String path, String mimeType, ImageView view, DisplayImageOptions options);

    void setFileIcon(Context context, String path, String mimeType, ImageView view, DisplayImageOptions options,
                     HashMap<String, String> token);
}
