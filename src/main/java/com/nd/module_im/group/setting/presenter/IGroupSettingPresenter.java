/*
 * Declares the group setting screen's presenter, with a flag on group-detail loading, and the view
 * callbacks for refresh state, building items from an extra map, errors and closing.
 */
package com.nd.module_im.group.setting.presenter;

import android.content.Context;

import java.util.Map;

/**
 * Presenter of the group setting screen
 */

public interface IGroupSettingPresenter {
    interface IView {
        void showRefresh();

        void hideRefresh();

        Context getContext();

        void initAllItems(Map<String, Object> extra);

        void errorRefresh(Map<String, Object> extra, Throwable throwable);

        void closeView();
    }

    void getGroupDetail(boolean show);

    void destroy();
}
