package com.nd.sdp.courseware.exercisemaster.inf;

import com.nd.sdp.courseware.exerciseupload.inf.ICSConfig;

/**
 * 作答附件上传到内容服务的配置
 */
public interface IUploadConfig extends ICSConfig {
}
