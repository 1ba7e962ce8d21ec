/*
 * Loads a quick-navigation page and returns it as a ShortcutInfo. The caller's name gets a
 * platform and quick suffix, and a PageInfoCacheDao fetches the page through a callback that
 * builds the request URL. IPageConfigServiceImpl.assembleSettingPage then fills the result, so
 * shortcut items are parsed exactly like settings items.
 */
package com.nd.setting.models.services;

import com.nd.android.pagesdk.PageManager;
import com.nd.android.pagesdk.bean.PageInfo;
import com.nd.android.pagesdk.dao.PageInfoCacheDao;
import com.nd.setting.models.bean.ShortcutInfo;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * <p>
 * Description: {@link IShortcutService}接口的实现类<br>
 * 主要负责快捷导航相关信息的查询<br>
 * 辅助方法，请参考{@link IPageConfigServiceImpl}
 * 
 */
class IShortcutServiceImpl implements IShortcutService {

    /**
     * 内部获取页面方法<br>
     * 预先准备好需要使用的常量以及服务器配置， 没有查询到页面信息时返回null
     * @param uid 用户id
     * @param name 页面名称
     * @param serverMode true表示只能从服务器请求，false可从本地也可从服务器请求
     * @param scopeId 查询使用的scope_id
     * @return 返回封装后的快捷导航信息
     * @throws DaoException 查询失败
     */
    private ShortcutInfo fetchShortcutInfoInternal(final long uid, String name, boolean serverMode, final int scopeId)
            throws DaoException {
        // For example, "main" becomes "main_Android_QUICK"; the same name is used for the DAO and
        // in the URL.
        String realName = name + "_" + ServiceFactory.PLATFORM + "_QUICK";

        final String pageName = realName;
        PageInfoCacheDao dao = new PageInfoCacheDao(ServiceFactory.BIZ_TYPE, realName,
                new PageInfoCacheDao.ExtendUrl() {
                    @Override
                    public String getExtentUri(String tempBaseUrl) {
                        // Scope type is fixed at 0 and no locale parameter is sent. With scopeId 0
                        // and uid 42, the path is base +
                        // "pages/main_Android_QUICK?biz_type=SETTING&scope_type=0&scope_id=0&cache_key=42".
                        StringBuilder sb = new StringBuilder(PageManager.getInstance().getBaseUrl());
                        sb.append("pages/").append(pageName).append("?biz_type=").append(ServiceFactory.BIZ_TYPE)
                                .append("&scope_type=").append(0).append("&scope_id=").append(scopeId)
                                .append("&cache_key=").append(uid);
                        return sb.toString();
                    }
                });

        PageInfo pageInfo = dao.get(null, serverMode);

        // When no page is found the result is null, not an empty ShortcutInfo.
        if (null == pageInfo) {
            return null;
        }

        ShortcutInfo shortcut = new ShortcutInfo();
        IPageConfigServiceImpl.assembleSettingPage(realName, pageInfo, shortcut);

        return shortcut;
    }

    @Override
    public ShortcutInfo fetchShortcutInfo(long uid, String name, boolean serverMode) throws DaoException {
        // The public entry always queries with scope_id 0.
        return fetchShortcutInfoInternal(uid, name, serverMode, 0);
    }
}
