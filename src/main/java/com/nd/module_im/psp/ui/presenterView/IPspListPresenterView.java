/*
 * Contract through which a presenter gives the view a list of official account details, or reports
 * that initialization did not finish.
 */
package com.nd.module_im.psp.ui.presenterView;

import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;

public interface IPspListPresenterView {
    /**
     * 设置Psplist的界面数据
     * @param pspList
     */
    void setPspListData(List<OfficialAccountDetail> pspList);

    /**
     * 初始化未完成
     */
    void onInitUnFinish();


}
