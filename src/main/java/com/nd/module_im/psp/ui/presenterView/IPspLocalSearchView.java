package com.nd.module_im.psp.ui.presenterView;

import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;

/**
 * 本地公众号检索结果的View
 */
public interface IPspLocalSearchView {
    /**
     * @param result 检索到的公众号，出错时为null
     * @param append 是否追加到已有结果后
     */
    void setSearchResult(List<OfficialAccountDetail> result, boolean append);
}
