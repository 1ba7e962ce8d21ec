/*
 * Forwards an event raised by one protocol's event center to the event centers of the other
 * protocols (HTML, component and React) on the task executor held by AppFactoryConfig. For each
 * target, CommonUtils.getEventProtocol reads a type from the event name and
 * CommonUtils.isEventSend decides, with the tags "http", "cmp" and "react", whether that target
 * should receive it. The target whose type equals the sender's is skipped, so an event is never
 * sent back to the center it came from. The static createComponentContext builds an
 * IComponentContext from plain values.
 */
package com.nd.smartcan.appfactory.vm.event;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.Protocol.CommonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.event.IComponentContext;
import com.nd.smartcan.frame.event.IEventCenterManager;
import com.nd.smartcan.frame.event.IEventDispatcher;

import java.util.Map;

/**
 * 事件中心管理器
 */
public class AppFactoryEventManger implements IEventDispatcher {

    /**
     * Source of the task executor. When it is null, triggerEvent delivers nothing.
     */
    private AppFactoryConfig mAppFactoryConfig;

    public AppFactoryEventManger(AppFactoryConfig appFactoryConfig) {
        mAppFactoryConfig = appFactoryConfig;
    }

    @Override
    public void triggerEvent(final IComponentContext context, final String event, final Map param, final IEventCenterManager from) {
        // A null config drops the event; it is only logged.
        if (mAppFactoryConfig != null) {
            // Delivery runs asynchronously, so triggerEvent returns before any target center has
            // been called.
            mAppFactoryConfig.mTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    String type = CommonUtils.getEventProtocol(event);
                    // The branches are independent, so one event can reach several targets, each
                    // receiving the same context and param.
                    if (!ProtocolConstant.TYPE_PROTOCOL.HTML.isEqual(from.getType()) && CommonUtils.isEventSend(type, "http")) {
                        // Targets receive the name with its prefix removed by
                        // ProtocolUtils.deleteEventNamePre, not the raw event string.
                        String eventNameReal = ProtocolUtils.deleteEventNamePre(event);
                        AppFactory.instance().getProtocol(ProtocolConstant.TYPE_PROTOCOL.HTML).getEventCenterManager().triggerEvent(context, eventNameReal, param);
                    }
                    if (!ProtocolConstant.TYPE_PROTOCOL.COMPONENT.isEqual(from.getType()) && CommonUtils.isEventSend(type, "cmp")) {
                        String eventNameReal = ProtocolUtils.deleteEventNamePre(event);
                        AppFactory.instance().getProtocol(ProtocolConstant.TYPE_PROTOCOL.COMPONENT).getEventCenterManager().triggerEvent(context, eventNameReal, param);
                    }
                    // Only the React branch checks that the protocol and its event center are
                    // non-null before use.
                    if (!ProtocolConstant.TYPE_PROTOCOL.REACT.isEqual(from.getType()) && CommonUtils.isEventSend(type, "react") && AppFactory.instance().getProtocol(ProtocolConstant.TYPE_PROTOCOL.REACT) != null && AppFactory.instance().getProtocol(ProtocolConstant.TYPE_PROTOCOL.REACT).getEventCenterManager() != null) {
                        String eventNameReal = ProtocolUtils.deleteEventNamePre(event);
                        AppFactory.instance().getProtocol(ProtocolConstant.TYPE_PROTOCOL.REACT).getEventCenterManager().triggerEvent(context, eventNameReal, param);
                    }
                }
            });
        } else {
            Logger.e(getClass(), "AppFactoryConfig is null");
        }
    }


    /**
     * 将给定的 context、组件类型和组件 id 包装成 IComponentContext
     */
    public static IComponentContext createComponentContext(final Context context, final IComponentContext.ComponentType componentType, final String id) {
        // The anonymous context holds the three arguments and returns them unchanged, with no null
        // checks.
        return new IComponentContext() {
            @Override
            public ComponentType getComponentType() {
                return componentType;
            }

            @Override
            public String getComponentId() {
                return id;
            }

            @Override
            public Context getContext() {
                return context;
            }
        };
    }
}
