/*
 * A single enum instance that hands out the inviting, page-config and shortcut services, building
 * a new implementation object on each call. It also holds the platform and biz-type constants that
 * the service classes use in page names and queries.
 */
package com.nd.setting.models.services;

/**
 * <p>
 * Description: 配置功能中服务接口类的工厂类<br>
 * 例如想使用分享相关接口只需要调用 ServiceFactory.INSTANCE.getInvitingService()。
 * ServiceFactory 工厂类为设置主界面、推荐与分享、快捷导航提供{@link IPageConfigService},
 * {@link IInvitingService}, {@link IShortcutService}
 * 三个业务服务
 * 
 */
public enum ServiceFactory {
    INSTANCE;

    static final String PLATFORM = "Android";

    static final String BIZ_TYPE = "SETTING";

    public IInvitingService getInvitingService() {
        return new IInvitingServiceImpl();
    }

    public IPageConfigService getPageConfigService() {
        return new IPageConfigServiceImpl();
    }

    public IShortcutService getShortcutService() {
        return new IShortcutServiceImpl();
    }
}
