/*
 * Holds the item ids for a query and a slot for the template ids it finds. The query reports
 * through the Action1 from getListAction1, which replaces the template-id list and only then runs
 * the optional callback. So getTemplateList, read inside or after that callback, sees the new
 * list.
 */
package com.nd.sdp.userinfoview.sdk.internal.database;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public final class TemplateIdPayLoad {

    private List<String> mTemplateIdList;
    private final List<String> mItemIdList;
    private final Action0 mQueryCallback;

    TemplateIdPayLoad(List<String> templateIdList, List<String> itemIdList, Action0 queryCallback) {
        mItemIdList = itemIdList;
        mTemplateIdList = templateIdList;
        mQueryCallback = queryCallback;
    }

    /*package*/ List<String> getItemIdList() {
        return mItemIdList;
    }

    /*package*/ List<String> getTemplateList() {
        return mTemplateIdList;
    }

    private final Action1<List<String>> mListAction1 = new Action1<List<String>>() {
        @Override
        public void call(List<String> templateIds) {
            mTemplateIdList = templateIds;

            if (null != mQueryCallback) {
                mQueryCallback.call();
            }
        }
    };

    Action1<List<String>> getListAction1() {
        return mListAction1;
    }
}
