/*
 * Pairs a template id to look up with a slot for the template items found for it. The result
 * arrives through the Action1 from getListAction1, which overwrites the list given to the
 * constructor and then runs the callback if one was set. The callback can therefore read
 * getTemplateList directly.
 */
package com.nd.sdp.userinfoview.sdk.internal.database;

import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public final class TemplatePayLoad {

    private final String mTemplateId;
    private final Action0 mQueryCallback;
    private List<DBTemplate> mTemplateList;

    TemplatePayLoad(List<DBTemplate> templateList, String templateId, Action0 queryCallback) {
        mTemplateList = templateList;
        mTemplateId = templateId;
        mQueryCallback = queryCallback;
    }

    /*package*/ String getTemplateId() {
        return mTemplateId;
    }

    /*package*/ List<DBTemplate> getTemplateList() {
        return mTemplateList;
    }

    private final Action1<List<DBTemplate>> mListAction1 = new Action1<List<DBTemplate>>() {
        @Override
        public void call(List<DBTemplate> dbTemplateList) {
            mTemplateList = dbTemplateList;

            if (null != mQueryCallback) {
                mQueryCallback.call();
            }
        }
    };

    Action1<List<DBTemplate>> getListAction1() {
        return mListAction1;
    }
}
