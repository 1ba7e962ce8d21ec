/*
 * Carries the inputs of one user-data query together with a slot for the rows it returns. The
 * inputs are the template id, item ids, uid, source type and extra parameters, all fixed at
 * construction. The query hands its rows to the Action1 from getListAction1, which replaces the
 * stored list and then runs the optional callback. Until then, getDBUserDataList returns whatever
 * list the constructor received.
 */
package com.nd.sdp.userinfoview.sdk.internal.database;

import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;

import java.util.List;
import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;

public final class UserDataPayLoad {

    private final String mTemplateId;
    private final List<String> mItemIdList;
    private final long mUid;
    private final String mSourceType;
    private final Map<String, String> mExtraParams;
    private final Action0 mQueryCallback;
    private List<DBUserData> mDBUserDataList;

    UserDataPayLoad(List<DBUserData> dbUserDataList, String templateId, List<String> itemIdList, long uid, String sourceType, Map<String, String> extraParams, Action0 queryCallback) {
        mDBUserDataList = dbUserDataList;
        mTemplateId = templateId;
        mItemIdList = itemIdList;
        mUid = uid;
        mSourceType = sourceType;
        mExtraParams = extraParams;
        mQueryCallback = queryCallback;
    }

    List<DBUserData> getDBUserDataList() {
        return mDBUserDataList;
    }

    /*package*/ String getTemplateId() {
        return mTemplateId;
    }

    /*package*/ List<String> getItemIdList() {
        return mItemIdList;
    }

    /*package*/ long getUid() {
        return mUid;
    }

    /*package*/ String getSourceType() {
        return mSourceType;
    }

    public Map<String, String> getExtraParams() {
        return mExtraParams;
    }

    private final Action1<List<DBUserData>> mListAction1 = new Action1<List<DBUserData>>() {
        @Override
        public void call(List<DBUserData> dbUserDataList) {
            // Stored before the callback runs, so the callback reads the new rows. With a null
            // callback the rows are simply kept.
            mDBUserDataList = dbUserDataList;

            if (null != mQueryCallback) {
                mQueryCallback.call();
            }
        }
    };

    Action1<List<DBUserData>> getListAction1() {
        return mListAction1;
    }
}
