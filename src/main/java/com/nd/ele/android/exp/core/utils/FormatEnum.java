package com.nd.ele.android.exp.core.utils;

import com.nd.ele.android.common.R;

/**
 * 文件格式：扩展名对应的图标和 MIME 类型
 */
public enum FormatEnum {

    FOLDER(R.drawable.ele_exp_core_file_folder, "*/*"),
    IMG(R.drawable.ele_exp_core_file_image, "image/*", "jpg", "jpeg", "png", "gif", "bmp", "webp"),
    MP3(R.drawable.ele_exp_core_file_audio, "audio/*", "mp3", "amr", "wav", "m4a", "aac", "ogg"),
    MP4(R.drawable.ele_exp_core_file_video, "video/*", "mp4", "3gp", "avi", "mov", "mkv", "rmvb"),
    PDF(R.drawable.ele_exp_core_file_other, "application/pdf", "pdf"),
    DOC(R.drawable.ele_exp_core_file_other, "application/msword", "doc", "docx"),
    XLS(R.drawable.ele_exp_core_file_other, "application/vnd.ms-excel", "xls", "xlsx"),
    PPT(R.drawable.ele_exp_core_file_other, "application/vnd.ms-powerpoint", "ppt", "pptx"),
    TXT(R.drawable.ele_exp_core_file_other, "text/plain", "txt"),
    ZIP(R.drawable.ele_exp_core_file_other, "application/zip", "zip", "rar", "7z"),
    UNKNOWN(R.drawable.ele_exp_core_file_other, "*/*");

    public final int ICON;
    public final String TYPE;
    private final String[] mExtensions;

    FormatEnum(int icon, String type, String... extensions) {
        this.ICON = icon;
        this.TYPE = type;
        this.mExtensions = extensions;
    }

    /**
     * 按扩展名（小写，不带点）找格式；找不到为 UNKNOWN
     */
    public static FormatEnum getFormat(String extension) {
        for (FormatEnum format : values()) {
            for (String ext : format.mExtensions) {
                if (ext.equals(extension)) {
                    return format;
                }
            }
        }
        return UNKNOWN;
    }
}
