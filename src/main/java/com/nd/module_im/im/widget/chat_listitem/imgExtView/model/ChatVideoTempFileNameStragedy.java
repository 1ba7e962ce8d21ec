/*
 * Names temp files for video downloads by taking the base MD5-based temp name and appending
 * _vdtemp.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.model;

import com.nd.android.sdp.dm.options.Md5TempFileNameStragedy;

/**
 * 视频临时文件名生成策略
 */
public class ChatVideoTempFileNameStragedy extends Md5TempFileNameStragedy {
    @Override
    public String getTempFileName(String url) {
        return super.getTempFileName(url) + "_vdtemp";
    }
}
