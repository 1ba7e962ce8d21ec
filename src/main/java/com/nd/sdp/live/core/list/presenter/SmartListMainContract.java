/*
 * Groups the presenter and View for the main smart list screen. The presenter fetches the Rbac
 * layout, the org config and the products. The View receives two feature flags, an error string,
 * or the product list.
 */
package com.nd.sdp.live.core.list.presenter;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.list.bean.Product;

import java.util.List;

public class SmartListMainContract {

    public interface Presenter extends BaseContractPresenter {
        void getRbacLayout();
        void getOrgConfig();
        void getProducts();
    }

    public interface View extends BaseContractView {
        void loadFragmentSuccess(boolean isTrackingEvent, boolean isShowHatchEntry);

        void loadFragmentFail(String error);

        void setProducts(List<Product> products);
    }
}
