/*
 * Defines how a contact picker view and its presenter talk: loadRecentContact answers through one
 * of the two IView callbacks, and quit stops loading that is still pending.
 */
package com.nd.module_im.search_v2.presenter;

import com.nd.module_im.search_v2.action.IContactFilter;
import com.nd.module_im.search_v2.pojo.IContact;

import java.util.List;

public interface IChooseContactPresenter {
    interface IView{
        void onLoadRecentContactSucs(List<IContact> contacts);
        void onLoadRecentContactFaild(Throwable e);
    }

    void loadRecentContact(IContactFilter convFilter);
    void quit();
}
