/*
 * Gives outside code static access to the operation objects and config manager held by the
 * AppFactory singleton. Each method calls AppFactory.instance() anew and returns what the matching
 * getter returns, so nothing is cached here and results follow AppFactory's current state.
 */
package com.nd.smartcan.appfactory;

import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfApplication;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfComponent;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfData;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfEvent;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfH5;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfJs;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfPage;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfSysNativeComponent;

/**
 * 提供系统、提供外部一些对外暴露的功能的外观类。
 * 外部应用可以通过此类中方法获取不同操作对象，进而转手去操作其方法。
 */
public final class AppFactoryFacade {

    /**
     * 获取IApfPage
     * @return
     */
    public static IApfPage getIApfPage(){
        // No null check or fallback is added; the value comes straight from AppFactory.
        return AppFactory.instance().getIApfPage();
    }

    /**
     * 获取IApfApplication
     * @return
     */
    public static IApfApplication getIApfApplication() {

        return AppFactory.instance().getIApfApplication();
    }

    public static IApfComponent getIApfComponent() {
        return AppFactory.instance().getIApfComponent();
    }

    public static IApfData getIApfData() {
        return AppFactory.instance().getIApfData();
    }

    /**
     * 获得事件处理接口对象
     * @return
     */
    public static IApfEvent getIApfEvent() {
        return AppFactory.instance().getIApfEvent();
    }

    /**
     * 获取IApfH5对象
     * @return
     */
    public static IApfH5 getIApfH5() {
        return AppFactory.instance().getIApfH5();
    }

    public static IApfJs getIApfJs() {
        return AppFactory.instance().getIApfJs();
    }

    /**
     * 获取Native对象
     * @return
     */
    public static IApfSysNativeComponent getIApfSysNativeComponent() {

        return AppFactory.instance().getIApfSysNativeComponent();
    }

    /**
     * The config manager is delegated the same way as the operation interfaces.
     */
    public static IConfigManager getConfigManager() {
        return AppFactory.instance().getConfigManager();
    }
}
