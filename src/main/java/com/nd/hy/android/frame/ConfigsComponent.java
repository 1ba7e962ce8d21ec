/*
 * A framework component that, once initialized, sets up ElearningConfigs with itself and
 * subscribes to the login, logout and project-change events under its own id. receiveEvent
 * dispatches on the event name: login success calls ElearningConfigs.getSyncSrcKey, logout calls
 * ElearningConfigs.logout, and a project change shows a toast with the new project id. Every
 * event, handled or not, is then passed to the base class. The remaining lifecycle and page
 * methods do nothing, and getPage returns null.
 */
package com.nd.hy.android.frame;

import android.content.Context;
import android.widget.Toast;

import com.nd.hy.android.frame.data.model.UcOrganizationItem;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class ConfigsComponent extends ComponentBase {
    /**
     * Both key constants hold the same string "app_key".
     */
    public final static String APP_KEY = "app_key";
    public static final String PRE_APP_KEY = "app_key";

    @Override
    public void afterInit() {
        super.afterInit();
        // Runs before the registrations below, so ElearningConfigs.init has already been called by
        // the time any of the three handlers can fire.
        readProperty();

        // The event name and the handler name are the same string, and receiveEvent switches on
        // exactly these three strings.
        AppFactory.instance().registerEvent(getContext(), "uc_on_login_success", getId(), "uc_on_login_success", true);
        AppFactory.instance().registerEvent(getContext(), "uc_on_logout", getId(), "uc_on_logout", true);
        AppFactory.instance().registerEvent(getContext(), "event_e_vr_learning_project", getId(), "event_e_vr_learning_project", true);
    }


    private void readProperty() {
        ElearningConfigs.init(this);
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable scriptable) {
        switch (eventName) {
            case "uc_on_login_success": {
                ElearningConfigs.getSyncSrcKey();
                break;
            }

            case "uc_on_logout": {
                ElearningConfigs.logout();
                break;
            }

            case "event_e_vr_learning_project": {
                // The cast throws ClassCastException if the value has another type. A missing
                // value is allowed, and the toast then shows "null" in place of the project id.
                UcOrganizationItem school = (UcOrganizationItem) scriptable.get("e_vr_learning_project");
                Toast.makeText(context, "项目修改：projectid==" + ((null != school) ? school.getProjectId() : "null"), Toast.LENGTH_SHORT).show();
                break;
            }
        }

        // Unmatched event names fall through the switch, so the base class handles every event and
        // its result is what the caller gets.
        return super.receiveEvent(context, eventName, scriptable);
    }

    @Override
    public void onInit() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }
}
