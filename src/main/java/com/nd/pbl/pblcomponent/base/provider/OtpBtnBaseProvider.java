/*
 * Base for buttons shown in the bottom extend area of another user's page. getString parses the
 * key's uid and skips the viewer's own page or a hidden button. For other users it fills name, id
 * and button_style, runs the subclass getString(MapScriptable), and returns the map as JSON. The
 * last visibility, text and style are remembered, so refreshOtherPage posts a page refresh only
 * when one of them changed. Click events are routed to onButtonClick only when their id equals
 * this provider's name.
 */
package com.nd.pbl.pblcomponent.base.provider;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.pbl.pblcomponent.base.DataAnalytics;
import com.nd.pbl.pblcomponent.base.LifeComponent;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public abstract class OtpBtnBaseProvider extends SimpleKvDataProviderBase implements EventReceiver<MapScriptable> {
    /**
     * Set on each getString call; 0 stands for a uid that is missing or not numeric.
     */
    protected long userId; // 当前查看的用户id
    protected boolean isCurrentUser; // 当前查看的用户是否为登陆用户
    protected WeakReference<Context> reference;
    public DataAnalytics dataAnalytics = new DataAnalytics("PBL_OTHERS");
    /**
     * These start empty and true until the first getString. refreshOtherPage compares against
     * them.
     */
    protected String oldText = "";
    public String oldStyle = "";
    public boolean oldVisible = true;

    OtpBtnBaseProvider() {
        // Every subclass instance receives every click event and filters it by id in onEvent.
        EventBus.registerReceiver(this, "pbl:event_pblcomponent_otherpage_extend_item_click");

    }

    public void setWeakReferenceContext(Context context) {
        reference = new WeakReference<>(context);
    }

    @Override
    public List<String> getProviderFilter() {
        // The button is offered only when the config property named by the subclass is true.
        // Otherwise the filter list is null.
        if (!TextUtils.isEmpty(getButtonPropertyName())
                && LifeComponent.instance().getPropertyBool(null, getButtonPropertyName(), false)) {
            return Collections.singletonList("com.nd.pbl.pblcomponent.filter.OTHER_PAGE_BOTTOM_EXTEND_RETAIN_DEFAULT");
        }
        return null;
    }

    @Override
    public String getString(String key) {
        // Visibility is recorded before the early return, so a hidden button is still compared
        // correctly later.
        oldVisible = visible();
        if (!oldVisible) {
            return null;
        }
        try {
            MapScriptable map = JsonUtils.json2pojo(key, MapScriptable.class);
            String uid = String.valueOf((map.get("uid")));
            // "123" becomes 123, while a missing uid (the string "null") or "12a" becomes 0, which
            // is then treated as the current user.
            this.userId = (uid != null && uid.matches("\\d+")) ? Long.parseLong(uid) : 0;
            this.isCurrentUser = (userId == 0) || (userId == URLParam.getUserId());
            if (isCurrentUser) {
                return null;
            }

            oldText = getButtonText();
            // The id written here is what click events are matched against in onEvent.
            map.put("name", oldText);
            map.put("id", getProviderName());
            oldStyle = getButtonStyle();
            map.put("button_style", oldStyle);

            // The subclass hook runs after the base fields are set and may add to the same map
            // before it is serialised.
            getString(map);
            return JsonUtils.obj2json(map);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onEvent(String event, MapScriptable data) {
        switch (event) {
            case "pbl:event_pblcomponent_otherpage_extend_item_click":
                // 找到自己的代理，处理
                if (data != null && data.get("id").equals(getProviderName())) {
                    onButtonClick(data);
                }
                break;
            default:
                break;
        }

    }
    protected void getString(MapScriptable result) {
    }

    public void refreshOtherPage() {
        // The current state is compared with the values stored by the last getString, and the
        // refresh event is posted only on a difference.
        if (oldVisible != visible() || !oldText.equals(getButtonText()) || !oldStyle.equals(getButtonStyle())) {
            EventBus.postEvent("pbl:event_pblcomponent_otherpage_refresh");
        }
    }

    protected boolean visible() {
        return true;
    }

    protected abstract String getButtonText();

    protected abstract String getButtonStyle();

    protected abstract void onButtonClick(MapScriptable providerResult);

    protected abstract String getButtonPropertyName();

    protected Context getContext() {
        // Falls back from the weakly held context to the current activity and finally to the
        // application context.
        if (reference != null && reference.get() != null) {
            return reference.get();
        } else if (AppFactory.instance().getCurrentActivityContext() != null) {
            return AppFactory.instance().getCurrentActivityContext();
        }
        return AppFactory.instance().getIApfApplication().getApplicationContext();
    }

}
