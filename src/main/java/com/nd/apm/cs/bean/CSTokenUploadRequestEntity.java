package com.nd.apm.cs.bean;

import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;

/**
 * 分片上传请求; 上传的文件及凭证由 CSTokenUploadDao 持有, 请求本身不带字段
 */
public class CSTokenUploadRequestEntity extends MarsNetEntity {
}
