/*
 * The department-group bottom-function creator with the timed-message option switched off.
 */
package com.nd.sdp.im.bigconv.view.presenter;

import com.nd.module_im.im.presenter.IChatGroupFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.creator.DepartmentGroupBottomFunctionCreator;

public class GigGroupBottomFunctionCreator extends DepartmentGroupBottomFunctionCreator {

    public GigGroupBottomFunctionCreator(IChatGroupFragmentInfoProvider iChatGroupFragmentInfoProvider) {
        super(iChatGroupFragmentInfoProvider);
    }

    /**
     * Returning false tells the inherited creator not to offer timed messages.
     */
    @Override
    protected boolean isNeedTimingMsg() {
        return false;
    }
}
