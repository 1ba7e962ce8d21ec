/*
 * Carries the user data returned for one user under one template: uid, template id, the extra
 * parameters used for the lookup, the database rows, a callback status, the request source type
 * and a processed flag. Everything is fixed at construction, and the getters hand back the map and
 * list in the forms returned by CommonUtils.getUnmodifiableCopyMap and UIVSUtil.immutableList.
 */
package com.nd.sdp.userinfoview.sdk.internal.entity;

import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;
import com.nd.sdp.userinfoview.sdk.internal.util.UIVSUtil;

import java.util.List;
import java.util.Map;

/**
 * 用户信息返回封装类
 */
public class BizUserData {

    private long mUid; //用户id

    private String mTemplateId; //模板Id

    private final int mCallbackStatus; //回调状态

    /**
     * Both providers here take this from the StatusUid of the request, so each result keeps the
     * source that asked for it.
     */
    private final String mRequestSourceType; //源数据

    private Map<String, String> mExtParams; //额外参数

    private List<DBUserData> mUserDataList; //数据信息列表

    /**
     * Both providers in this package create instances with false.
     */
    private final boolean mHasProcessed; //是否已经处理

    public BizUserData(long uid, String templateId, Map<String, String> extParams, List<DBUserData> userDataList,
                       int callbackStatus, String requestSourceType, boolean hasProcessed){
        mUid = uid;
        mTemplateId = templateId;
        mExtParams = CommonUtils.getUnmodifiableCopyMap(extParams);
        mUserDataList = UIVSUtil.immutableList(userDataList);
        mCallbackStatus = callbackStatus;
        mRequestSourceType = requestSourceType;
        mHasProcessed = hasProcessed;
    }


    public long getUid() {
        return mUid;
    }

    public String getTemplateId() {
        return mTemplateId;
    }

    public int getCallbackStatus() {
        return mCallbackStatus;
    }

    public String getRequestSourceType() {
        return mRequestSourceType;
    }

    public Map<String, String> getExtParams() {
        return mExtParams;
    }

    public List<DBUserData> getUserDataList() {
        return mUserDataList;
    }


    public boolean isHasProcessed() {
        return mHasProcessed;
    }
}
