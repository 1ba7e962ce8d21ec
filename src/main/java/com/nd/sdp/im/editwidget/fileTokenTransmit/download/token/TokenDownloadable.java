package com.nd.sdp.im.editwidget.fileTokenTransmit.download.token;

import android.content.Context;

import com.nd.sdp.im.editwidget.filetransmit.Downloadable;

/**
 * 凭 token 从内容服务下载的文件
 */
public interface TokenDownloadable extends Downloadable {

    void pause(Context context);

    String getTag();
}
