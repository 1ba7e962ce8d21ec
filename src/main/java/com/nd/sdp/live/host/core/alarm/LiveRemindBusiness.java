/*
 * Registers the live broadcast reminder business with the reminder SDK. The business code, name
 * and resource id come from SmartLiveConfig, and the view provider is created lazily on first use.
 */
package com.nd.sdp.live.host.core.alarm;

import android.content.Context;

import com.nd.android.im.remind.sdk.domainModel.AlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.sdp.live.host.SmartLiveConfig;
import com.nd.smartcan.appfactory.AppFactory;

public class LiveRemindBusiness extends AlarmBusiness {

    private static final String TAG = "remind_live_business";
    /**
     * Holds the process-wide instance, which getInstance creates on its first call.
     */
    private static LiveRemindBusiness sBusiness = null;

    private IViewProvider mViewProvider = null;

    private LiveRemindBusiness(Context context) {
        super(SmartLiveConfig.pBizCode, SmartLiveConfig.pBizName, SmartLiveConfig.pBizResID);
    }

    /**
     * Synchronized, so concurrent first calls still construct exactly one instance, using the
     * application context from AppFactory.
     */
    public static synchronized LiveRemindBusiness getInstance() {
        if (sBusiness == null) {
            sBusiness = new LiveRemindBusiness(AppFactory.instance().getIApfApplication().getApplicationContext());
        }
        return sBusiness;
    }

    /**
     * Creates the provider once and returns that same object on every later call.
     */
    @Override
    public IViewProvider getViewProvider() {
        if (mViewProvider != null) {
            return mViewProvider;
        } else {
            mViewProvider = new LiveRemindViewProvider();
        }
        return mViewProvider;
    }
}
