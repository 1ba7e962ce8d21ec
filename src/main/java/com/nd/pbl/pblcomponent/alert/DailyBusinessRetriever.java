/*
 * Hands the remind framework the shared DailyBusiness singleton, so every retrieval returns the
 * same instance.
 */
package com.nd.pbl.pblcomponent.alert;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IBusinessRetriever;

public class DailyBusinessRetriever implements IBusinessRetriever {
    @Override
    public IAlarmBusiness getBusiness() {
        return DailyBusiness.getInstance();
    }
}
