package com.nd.android.sdp.dm.options;

import java.io.Serializable;

/**
 * 下载过程中临时文件的命名
 */
public interface TempFileNameStragedy extends Serializable {

    String getTempFileName(String url);
}
