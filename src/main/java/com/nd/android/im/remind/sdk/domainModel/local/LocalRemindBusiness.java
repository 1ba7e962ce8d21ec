package com.nd.android.im.remind.sdk.domainModel.local;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IViewProvider;

/**
 * 只有本机提醒的业务：没有提醒界面，到点时调用 onReceived
 */
public abstract class LocalRemindBusiness implements IAlarmBusiness {

    private final String mBusinessCode;
    private final String mBusinessName;
    private final int mIconResId;
    private LocalRemindList mRemindList;

    public LocalRemindBusiness(String businessCode, String businessName, int iconResId) {
        mBusinessCode = businessCode;
        mBusinessName = businessName;
        mIconResId = iconResId;
    }

    /**
     * 本机提醒到点
     */
    public abstract void onReceived(ILocalRemind remind);

    public synchronized LocalRemindList getRemindList() {
        if (mRemindList == null) {
            mRemindList = new LocalRemindList(mBusinessCode);
        }
        return mRemindList;
    }

    @Override
    public String getBusinessCode() {
        return mBusinessCode;
    }

    @Override
    public String getBusinessName() {
        return mBusinessName;
    }

    @Override
    public int getBusinessIconResId() {
        return mIconResId;
    }

    @Override
    public boolean isEnable() {
        return true;
    }

    @Override
    public IViewProvider getViewProvider() {
        return null;
    }
}
