/*
 * Routes account-related app events to their handlers and announces successful registration. The
 * private constructor builds one handler per event type into a map keyed by each handler's event
 * name. registerEvent then subscribes every one of those names with the app framework, and doEvent
 * later sends an incoming action to the matching handler. sendRegisterSuccessEvent goes the other
 * way and fires an event that NdUcAgreeToAgreementEvent handles.
 */
package com.nd.sdp.uc.nduc.event;

import android.content.Context;

import com.nd.sdp.uc.nduc.event.impl.NdUcAgreeToAgreementEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcCancelLoginEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcCancelOrgCurrentUserEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcCancelOrgCurrentUserResultEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcKeyLoginEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcLoginOutEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcRefreshOrgAccountInfoEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcRefreshPersonAccountInfoEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcSendOpenTabActivityEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcSetCurrentUserEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcStartPageLoginEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcTokenLoginEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcTokenLoginWithValidTokenEvent;
import com.nd.sdp.uc.nduc.event.impl.NdUcUnbindOrgAccountEvent;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.util.HashMap;
import java.util.Map;

public final class NdUcEventManager {

    private static final String TAG = NdUcEventManager.class.getSimpleName();

    /**
     * Keyed by NdUcEvent.event(), so a later handler with the same event name replaces an earlier
     * one.
     */
    private Map<String, NdUcEvent> mNdUcEvents = new HashMap<>();

    /**
     * The holder class is initialised on the first call here, so every caller shares one instance
     * and the handler map is filled once.
     */
    public static NdUcEventManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private static final class SingletonInstance {
        private static NdUcEventManager INSTANCE = new NdUcEventManager();
    }

    /**
     * Handlers must be put here before registerEvent runs, since registerEvent only subscribes the
     * names already in the map.
     */
    private NdUcEventManager() {
        putEvent(new NdUcCancelLoginEvent());// 取消登录，取消登录成功的next command，取消游客模式先登录后查看
        putEvent(new NdUcSendOpenTabActivityEvent());
        putEvent(new NdUcSetCurrentUserEvent());// 更换账号
        putEvent(new NdUcStartPageLoginEvent());// 打开登录页面
        putEvent(new NdUcTokenLoginEvent());// 通过token登录
        putEvent(new NdUcLoginOutEvent());
        putEvent(new NdUcUnbindOrgAccountEvent());// 解绑组织账号
        putEvent(new NdUcTokenLoginWithValidTokenEvent());
        putEvent(new NdUcRefreshPersonAccountInfoEvent());// 刷新个人账号信息
        putEvent(new NdUcRefreshOrgAccountInfoEvent());// 刷新组织账号信息
        putEvent(new NdUcKeyLoginEvent());// ucKey登录
        putEvent(new NdUcAgreeToAgreementEvent());
        putEvent(new NdUcCancelOrgCurrentUserEvent());// 取消切换
        putEvent(new NdUcCancelOrgCurrentUserResultEvent());// 取消切换结果
    }

    private void putEvent(NdUcEvent ndUcEvent) {
        mNdUcEvents.put(ndUcEvent.event(), ndUcEvent);
    }

    /**
     * Each handler's event name is passed both as the event and as the receiver name under the
     * component id. That is why doEvent can look the incoming actionType up directly as a map key.
     */
    public void registerEvent(final Context context) {
        if (!mNdUcEvents.isEmpty()) {
            for (NdUcEvent ndUcEvent : mNdUcEvents.values()) {
                AppFactory.instance().getIApfEvent().registerEvent(context, ndUcEvent.event(), "com.nd.sdp.component.nduccomponent", ndUcEvent.event(), true);
            }
        }
    }

    /**
     * Returns whatever the matched handler returns, which is null for every handler shown here. An
     * actionType with no handler also gives null.
     */
    public MapScriptable doEvent(Context context, String actionType, MapScriptable srcObj) {
        if (!mNdUcEvents.isEmpty()) {
            final NdUcEvent ndUcEvent = mNdUcEvents.get(actionType);
            if (ndUcEvent != null) {
                return ndUcEvent.doEvent(context, actionType, srcObj);
            }
        }
        return null;
    }

    /**
     * 发送注册成功事件
     */
    public void sendRegisterSuccessEvent() {
        // Registration is reported only for the signed-in personal user; if there is none, a
        // warning is logged and nothing fires.
        ICurrentUser currentUser = NdUc.getIAuthenticationManager().getPersonUser();
        if (currentUser == null) {
            Logger.w(TAG, "sendRegisterSuccessEvent()，personUser is null！");
            return;
        }

        // The payload carries only the user id under account_id, which is the key
        // NdUcAgreeToAgreementEvent reads.
        MapScriptable scriptable = new MapScriptable();
        scriptable.put("account_id", currentUser.getCurrentUserId());
        AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), "uc_user_register_success", scriptable);
    }
}
