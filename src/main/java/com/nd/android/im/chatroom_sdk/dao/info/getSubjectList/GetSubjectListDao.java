/*
 * Builds a paged URL for listing subject categories, optionally filtered by name. The offset,
 * limit and search key are fixed at construction. The key is added as a name parameter only when
 * non-empty, and it is URL-encoded first.
 */
package com.nd.android.im.chatroom_sdk.dao.info.getSubjectList;

import android.text.TextUtils;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 获取主题分类列表
 * 
 */
public class GetSubjectListDao extends SimpleDao<GetSubjectResult> {

    private int mStart = 0;
    private int mLimit = 0;
    private String mKey; // 按名称搜索的关键字

    public GetSubjectListDao(int start, int limit, String key) {
        mStart = start;
        mLimit = limit;
        mKey = key;
    }

    @Override
    protected String getResourceUri() {

        // A null or empty key leaves out the name parameter entirely.
        if (TextUtils.isEmpty(mKey)) {
            return String.format(ServerUrl.getUrl() + "/api/subjects?$offset=%d&$limit=%d", mStart, mLimit);
        }
        String subjectUrl = ServerUrl.getUrl() + "/api/subjects?$offset=%d&$limit=%d&name=%s";
        String key = "";
        try {
            // Form encoding turns spaces into '+', so key "a b" with start 0 and limit 10 gives
            // …?$offset=0&$limit=10&name=a+b.
            key = URLEncoder.encode(mKey, "UTF-8");
            return String.format(subjectUrl, mStart, mLimit, key);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Every Java platform must support UTF-8, so this raw-key fallback is not reached in
            // practice.
            return String.format(subjectUrl, mStart, mLimit, mKey);
        }
    }
}
