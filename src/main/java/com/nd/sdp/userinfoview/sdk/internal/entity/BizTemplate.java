/*
 * Holds the result of one template lookup: the template id, the database template rows, their
 * update time and a callback status. All four are set once in the constructor and read back
 * through getters; the row list is stored in the form returned by UIVSUtil.immutableList.
 */
package com.nd.sdp.userinfoview.sdk.internal.entity;

import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.util.UIVSUtil;

import java.util.List;

/**
 * 模板返回封装类
 */
public class BizTemplate {

    private String mTemplateId;

    private List<DBTemplate> mTemplateList; //模板列表

    private long mUpdatedTime; //模板更新时间

    /**
     * Both providers in this package build templates with 0 here.
     */
    private final int mCallbackStatus; //回调状态

    public BizTemplate(String templateId, List<DBTemplate> listTemplate, long updatedTime, int callbackStatus  ){
        mTemplateId = templateId;
        mTemplateList = UIVSUtil.immutableList(listTemplate);
        mUpdatedTime = updatedTime;
        mCallbackStatus = callbackStatus;
    }

    public String getTemplateId() {
        return mTemplateId;
    }

    public List<DBTemplate> getTemplateList() {
        return mTemplateList;
    }

    public long getUpdatedTime() {
        return mUpdatedTime;
    }

    public int getCallbackStatus() {
        return mCallbackStatus;
    }


}
