/*
 * An entry in the reminder UI's item list. It shows the alert-setting title and, when clicked,
 * routes through AppFactory to this component's alertSetting page; it supplies no icon, returning
 * resource id 0.
 */
package com.nd.pbl.pblcomponent.alert;

import android.content.Context;

import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.pbl.pblcomponent.R;
import com.nd.smartcan.appfactory.AppFactory;

public class DailyAlarmBusinessItemView extends AlarmBusinessItemView {
    public DailyAlarmBusinessItemView(Context context) {
        super(context);
    }

    @Override
    protected String getItemTitle() {
        return getContext().getString(R.string.starapp_life_alert_setting_setting);
    }

    @Override
    protected void doOnClick() {
        AppFactory.instance().goPage(getContext(), "cmp://com.nd.pbl.pblcomponent/alertSetting");
    }

    @Override
    protected int getIconResId() {
        return 0;
    }
}
