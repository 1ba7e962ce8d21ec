/*
 * Holds a document's id, title, type, root URI, ordered page list and starting page, and can be
 * serialized. Pages are appended one at a time with addPage, which returns the document so calls
 * can be chained, or the whole list is swapped with setPageList. getId falls back to a key built
 * from the root URI and the title when no id was set, and keeps that value afterwards.
 */
package com.nd.sdp.ele.android.reader.core.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文档数据封装类
 */
public class Document implements Serializable {
    /**
     * 代表文档的类型
     */
    public enum Type implements Serializable {
        PDF,
        HTML,
        IMAGE,
        UNKNOWN
    }

    /**
     * 默认的阅读起始页
     */
    public static final int DEFAULT_CURRENT_PAGE = 0;

    /**
     * 文档的Id, 用于保存对应文档的观看记录(方便观看记录的定位)必须具有唯一性
     */
    private String mId;

    /**
     * 文档名称
     */
    private String mTitle;

    /**
     * 文档类型
     */
    private Type mDocType = Type.UNKNOWN;

    /**
     * 文档URI(根路径), 用于定位每个资源的位置
     */
    private String mDocUri = "";

    /**
     * 文档包含的页面资源列表
     */
    private List<Page> mPageList = new ArrayList<>();

    /**
     * 首次观看时打开的页面
     */
    private int mCurPage = DEFAULT_CURRENT_PAGE;

    public Document(String title) {
        mTitle = title;
    }

    public String getId() {
        if (TextUtils.isEmpty(mId)) {
            // Example: root URI "docs/a/" and title "b" give "docs/a/b". The result is stored, so
            // later changes to the URI or title leave it as is; a null title adds the text "null".
            mId = mDocUri + mTitle;
        }
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public Type getDocType() {
        return mDocType;
    }

    public void setDocType(Type docType) {
        mDocType = docType;
    }

    public String getDocUri() {
        return mDocUri;
    }

    public void setDocUri(String docUri) {
        mDocUri = docUri;
    }

    public List<Page> getPageList() {
        return mPageList;
    }

    public void setPageList(List<Page> pageList) {
        // The given list reference is kept, not copied, so later changes by the caller show up
        // here and addPage writes into that same list.
        mPageList = pageList;
    }

    public Document addPage(Page page) {
        mPageList.add(page);
        return this;
    }

    public int getCurPage() {
        return mCurPage;
    }

    public void setCurPage(int curPage) {
        mCurPage = curPage;
    }
}
