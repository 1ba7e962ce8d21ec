package com.nd.module_im.im.presenter;

import android.view.Menu;
import android.view.MenuInflater;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.im.conversation.AtMeInfo;

/**
 * 群聊Presenter
 */
public interface IChatFragment_GroupPresenter extends ICommonChatFragmentPresenter {

    void loadUserNames(List<String> uris);

    void loadGroupMember();

    void initGroupRole();

    void addGroupZoneMenuItem(Menu menu, MenuInflater inflater);

    void setGetNameSubNull();

    interface IView extends ICommonChatFragmentPresenter.IView {
        void onLoadUserNamesSucs(Map<String, String> uids);

        void initTipOperator(List<AtMeInfo> atMeinfo);
    }
}
