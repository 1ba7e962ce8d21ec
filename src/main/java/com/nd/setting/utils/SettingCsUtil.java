package com.nd.setting.utils;

import android.text.TextUtils;

import com.nd.setting.module.log.model.cs.CsNewLogRecordResult;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;

/**
 * 设置组件使用的内容服务: 图片地址与日志文件上传
 */
public final class SettingCsUtil {

    /**
     * 日志上传使用的内容服务名
     */
    public static final String LOG_SERVICE_NAME = "maflogcollection";

    /**
     * 日志文件不公开
     */
    private static final int SCOPE_PRIVATE = 0;

    private SettingCsUtil() {
    }

    /**
     * 图片尺寸
     */
    public enum ImageSize {
        SIZE_80(CsManager.CS_FILE_SIZE.SIZE_80),
        SIZE_640(CsManager.CS_FILE_SIZE.SIZE_640);

        private final CsManager.CS_FILE_SIZE csSize;

        ImageSize(CsManager.CS_FILE_SIZE csSize) {
            this.csSize = csSize;
        }
    }

    /**
     * 图标可以是完整地址(原样返回)或内容服务的 dentry id
     */
    public static String buildImageUrl(String icon, ImageSize size) {
        if (TextUtils.isEmpty(icon) || icon.startsWith("http://") || icon.startsWith("https://")) {
            return icon;
        }
        return getImageUrl(icon, size);
    }

    /**
     * dentry id 对应的下载地址
     */
    public static String getImageUrl(String dentryId, ImageSize size) {
        if (TextUtils.isEmpty(dentryId)) {
            return dentryId;
        }
        return CsManager.getDownCsUrlByRangeDen(dentryId, size.csSize);
    }

    /**
     * 把日志文件上传到日志记录对应的位置, 进度与结果通过监听回调
     *
     * @param path    本地文件
     * @param record  日志记录, 提供上传会话与文件名
     */
    public static String uploadFile(String path, IUploadProcessListener listener, CsNewLogRecordResult record) {
        return CSClient.upload(LOG_SERVICE_NAME, path, "/" + LOG_SERVICE_NAME + "/" + record.getFileName(), "", SCOPE_PRIVATE,
                listener, null, record);
    }
}
