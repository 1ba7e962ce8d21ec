/*
 * Describes one picture in the upload strip, either uploaded and known by its dentryId or still
 * local and known only by its file path or content URI string. getDisplayPath picks the address to
 * show: a content-service download URL when a dentryId exists, otherwise the local path, converted
 * for display on Android P and lower unless it is a content URI. isLocal and isValid classify an
 * entry by which of the two fields are set.
 */
package com.nd.sdp.live.impl.base.uploadbar;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.smartcan.content.CsManager;

/**
 * 控件图片实体
 */
public class ImageEntity {
    private String dentryId;
    private String filePath;

    public ImageEntity() {
        dentryId = null;
    }

    /** 最终，会根据有无dentryId来判断是获取上传的云Url显示图片地址还是本地file路径, 直接使用此参数即可 */
    public ImageEntity(String dentryId, Uri filePath) {
        this.dentryId = dentryId;
        if (filePath != null) {
            this.filePath = filePath.toString();
        }
    }

    public ImageEntity(String dentryId, String filePath) {
        this.dentryId = dentryId;
        this.filePath = filePath;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }

    public String getDentryId() {
        return dentryId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDisplayPath()
    {
        if (!TextUtils.isEmpty(dentryId)) {
            return CsManager.getDownCsUrlByRangeDen(dentryId);
        } else {
            boolean isAndroidVersionMoreThan8_P = Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
            boolean isContentUriOfAndroidQ = !TextUtils.isEmpty(filePath) && filePath.startsWith("content");
            String displayFilePath = filePath;
            //版本不高于P且不是Content Uri时，转换为本地显示路径
            if (!isAndroidVersionMoreThan8_P && !isContentUriOfAndroidQ) {
                displayFilePath = SmartLiveSDPManager.instance.getLocalDisplayPath(this.filePath);
            }
            return displayFilePath;
        }
    }

    public boolean isValid()
    {
        // Valid needs both a dentryId and a file path, so a picked image that has no dentryId yet
        // is not valid.
        return !TextUtils.isEmpty(dentryId) && !TextUtils.isEmpty(filePath);
    }

    public boolean isLocal()
    {
        return TextUtils.isEmpty(dentryId);
    }

    /**
     * A null Uri leaves the previous path unchanged.
     */
    public void setFilePath(Uri filePath) {
        if (filePath != null) {
            this.filePath = filePath.toString();
        }
    }
}
