package com.nd.hy.android.platform.course.core.views.common;

import com.nd.sdp.ele.android.reader.core.model.Document;

/**
 * 学习数据存储规则: whose study data the study page records and downloads (the user id, the download task
 * filter) and the document type its reader downloads.
 */
public interface IUserRecordPolicy {

    String getUserId();

    String getTaskFilter();

    Document.Type getDocType();
}
