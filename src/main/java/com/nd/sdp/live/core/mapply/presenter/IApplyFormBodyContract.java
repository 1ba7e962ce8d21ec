/*
 * Declares the contract between the apply form body screen and its presenter. The view supplies
 * the submit request and org config and receives the proposer name and the chosen product. The
 * presenter loads the base data and the products.
 */
package com.nd.sdp.live.core.mapply.presenter;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.core.mapply.dao.req.ApplySubmitRequest;

public class IApplyFormBodyContract {
    public interface View extends BaseContractView {
        ApplySubmitRequest getApplySubmitRequest();

        void setProposerName(String proposerName);

        void setPresenterData(String proposerName);

        void setProduct(Product product);

        OrgConfigResp getOrgConfig();
    }

    public interface Presenter extends BaseContractPresenter {
        void requestPageBaseData();
        void requestProduct();
    }
}
