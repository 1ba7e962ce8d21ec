/*
 * Singleton alarm business for the daily reminder, built with business code
 * PBL_DAILY_COMPLETION_TASK and a fixed title. It creates its view provider on first use and
 * reports itself enabled only when the stored remind's first strategy is a time strategy whose
 * cron expression ends with "*".
 */
package com.nd.pbl.pblcomponent.alert;

import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.domainModel.AlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.sdk.domainModel.remind.ICreatedRemind;

import java.util.List;

public class DailyBusiness extends AlarmBusiness {
    /**
     * Created eagerly when the class loads; the constructor is private, so getInstance is the only
     * way in.
     */
    private static DailyBusiness ourInstance = new DailyBusiness();
    private IViewProvider mViewProvider = null;

    private DailyBusiness() {
        super("PBL_DAILY_COMPLETION_TASK", "日事日清", 0);
    }

    public static DailyBusiness getInstance() {
        return ourInstance;
    }

    @Override
    public IViewProvider getViewProvider() {
        // Built on the first call and reused afterwards.
        if (mViewProvider == null) {
            mViewProvider = new DailyViewProvider();
        }
        return mViewProvider;
    }

    @Override
    public boolean isEnable() {
        // A missing remind or a first strategy that is not a time strategy gives false; for
        // example the default expression "0 30 18 ? * MON,TUE,WED,THU,FRI,SAT,SUN *" ends with "*"
        // and gives true.
        try {
            ICreatedRemind remind = DailyComponent.getRemind();
            if (remind == null) {
                return false;
            }
            List strategies = remind.getData().getStrategies();
            if (strategies != null && !strategies.isEmpty() && strategies.get(0) instanceof RemindStrategyTime) {
                RemindStrategyTime time = (RemindStrategyTime) strategies.get(0);
                return time.getCronExpression() != null && time.getCronExpression().endsWith("*");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while loading the remind falls back to the base class answer instead of
            // false.
            return super.isEnable();
        }
        return false;
    }

}
