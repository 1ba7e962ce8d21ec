/*
 * Presenter that loads the official account list for a given account type.
 */
package com.nd.module_im.psp.ui.presenter;

import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;

public interface IPspListPresenter {


    /**
     * 初始化公众号的列表数据
     * @param  officialAccountType     公众号类型
     */
    void initPspListData(OfficialAccountType officialAccountType);
    void release();
}
