/*
 * Pairs the select-tag screen's view and presenter. The presenter loads, adds, updates, deletes
 * and selects user tags; the view shows the resulting list, loading, refresh and progress state,
 * an edit dialog and toasts, and applies single-tag updates, deletions and selection changes.
 */
package com.nd.ele.android.exp.wq.selecttag;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.wq.model.UserTagInfo;
import com.nd.ele.android.exp.wq.model.UserTagItem;

import java.util.List;

/**
 * 选择标签Contract
 */

public interface SelectTagContract {

    interface View extends BaseView<Presenter>{
        void showUserTags(List<UserTagItem> tags);

        void showErrorIndicator(Throwable e);

        void setLoadingIndicator(boolean active);

        void finish();

        void setRefreshing(boolean refreshing);

        void showEditTextDialog(UserTag userTag);

        void updateUserTag(UserTag userTag);

        /**
         * Takes a whole item so that its selected flag travels with its tag.
         */
        void updateItemSeleted(UserTagItem userTag);

        void showToastMessage(String message);

        void showToastMessage(int resId);

        void deleteUserTag(UserTag userTag);

        void setProgressDialogVisible(boolean visible);
    }

    interface Presenter extends BasePresenter{
        void updateUserTag(UserTagInfo userTagInfo);

        void loadUserTags();

        void handleAcceptPressed();

        void addUserTag(UserTagInfo userTagInfo);

        void updateSeletedReason(UserTagItem userTagItem);

        void deleteUserTag(UserTag mUserTag);
    }
}
