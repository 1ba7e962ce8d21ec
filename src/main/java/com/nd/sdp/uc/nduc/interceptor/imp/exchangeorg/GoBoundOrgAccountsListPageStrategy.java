/*
 * Handles the case of more than one bound organization account: it keeps the users toB passes in
 * and hands them to the inherited goPage with the value 1.
 */
package com.nd.sdp.uc.nduc.interceptor.imp.exchangeorg;

import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.uc.account.bean.User;

import java.util.List;

import rx.Observable;

/**
 * 描述：当前已登陆账户已绑定组织账号大于1个，需跳转路由到“已绑定组织账号列表页”
 */
class GoBoundOrgAccountsListPageStrategy extends BaseSwitchModeStrategy{
    private final List<User> mAssociatedOrgAccount;

    GoBoundOrgAccountsListPageStrategy(List<User> associatedOrgAccount) {
        mAssociatedOrgAccount = associatedOrgAccount;
    }

    @Override
    public Observable<Object> switchOrgAccountObservable(MldController controller) {
        return goPage(controller, mAssociatedOrgAccount, 1);
    }
}
