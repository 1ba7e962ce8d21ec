package com.nd.hy.android.lesson.core.views.common;

import com.nd.sdp.ele.android.reader.core.model.Document;

/**
 * Whose study is recorded: the user id the last-studied marks are kept under, the download task
 * filter of the user, and the document type downloads are kept in.
 */
public interface IUserRecordPolicy {

    String getUserId();

    String getTaskFilter();

    Document.Type getDocType();
}
