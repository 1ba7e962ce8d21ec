/*
 * Presenter contract for the agent chat screen: it adds an optional toolbar item and consumes maps
 * of conversation-id updates.
 */
package com.nd.module_im.agent.presenter;

import android.view.Menu;

import com.nd.module_im.im.presenter.IChatFragmentPresenter;

import java.util.Map;

public interface IChatFragment_SystemPresenter extends IChatFragmentPresenter {

    void addExtMenuItem(Menu menu);

    void doOnReceiveBroadcast(Map<String, String> map);

    interface IView extends IChatFragmentPresenter.IView{

    }
}
