package com.nd.android.sdp.dm.options;

import com.nd.android.sdp.dm.utils.MD5Utils;

/**
 * 以下载地址的 MD5 作临时文件名
 */
public class Md5TempFileNameStragedy implements TempFileNameStragedy {

    @Override
    public String getTempFileName(String url) {
        return MD5Utils.getStringMd5(url);
    }
}
