/*
 * Builds SettingPage objects from page SDK data. A fetch method picks a page name, scope type and
 * locale, and gives a PageInfoCacheDao a callback that builds the request URL. The returned
 * PageInfo is converted by assembleSettingPage, which walks categories and items, parses each
 * item's addition JSON, and fills each item through the SettingCategoryItem factories plus
 * assembleCategoryItem. IShortcutServiceImpl also calls the static helpers, so changes to them
 * affect quick-navigation pages too. A null PageInfo ends as a null page, not an exception.
 */
package com.nd.setting.models.services;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.pagesdk.PageManager;
import com.nd.android.pagesdk.bean.PageCategory;
import com.nd.android.pagesdk.bean.PageCategoryItem;
import com.nd.android.pagesdk.bean.PageInfo;
import com.nd.android.pagesdk.dao.PageInfoCacheDao;
import com.nd.setting.models.bean.SettingCategory;
import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.models.bean.SettingPage;
import com.nd.setting.models.bean.SettingPageIdentifier;
import com.nd.setting.utils.SettingCsUtil;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.Collection;

/**
 * 设置相关业务逻辑实现
 * 
 */
class IPageConfigServiceImpl implements IPageConfigService {

    private static final String TAG = IPageConfigServiceImpl.class.getSimpleName();

    /**
     * 组装配置项所需要的相关属性
     * 
     * @param item 需要组装的配置项
     * @param cateItem pageinfo中对应的数据项
     * @param addition 解析后的addition扩展属性
     * @return 组装后的配置项
     */
    public static SettingCategoryItem assembleCategoryItem(SettingCategoryItem item, PageCategoryItem cateItem,
            SettingCategoryItem.Addition addition) {
        // Copies server fields onto an item made by a factory. need_login 1 becomes loginRequired
        // true and any other value false, while showInThirdLogin is the negation of
        // only_show_login. statusEvent is always replaced by the addition's status_evt_name, so a
        // value set by the three-argument createEventItem does not survive.
        return item.setIconUrl(assembleIconDownloadUrl(cateItem.getItemIcon()))
                .setStatusEvent(addition.getStatusEventName()).setAddition(cateItem.getAddition())
                .setId(cateItem.getItemId()).setLoginRequired(addition.getIsNeedLogin() == 1)
                .setMsgUrl(addition.getMsgUrl()).setVersion(cateItem.getVersion()).setRemark(cateItem.getRemark())
                .setShowInThirdLogin(!addition.isOnlyShowLogin());
    }

    /**
     * 组装配置项icon对应的下载地址，这里拼接一个80像素的下载地址
     * 
     * @param icon
     *            icon图片资源id
     * @return 配置项对应的icon下载地址
     */
    public static String assembleIconDownloadUrl(String icon) {
        return SettingCsUtil.buildImageUrl(icon, SettingCsUtil.ImageSize.SIZE_80);
    }

    public static void assembleSettingPage(String name, PageInfo pageInfo, SettingPage page) {
        page.setName(name);
        page.setTitle(pageInfo.getPageTitle());
        page.setCreatedAt(pageInfo.getCreateAt());
        page.setUpdatedAt(pageInfo.getUpdateAt());
        page.setDescription(pageInfo.getDescription());
        page.setLocale(pageInfo.getLocale());

        Collection<PageCategory> categorys = pageInfo.getCategories();
        for (PageCategory cate : categorys) {
            // Items are attached through lastCategory, so each category must be added before its
            // items are processed. A category whose items are all skipped still stays on the page,
            // empty.
            page.addCategory(new SettingCategory(cate.getCategoryName()));
            Collection<PageCategoryItem> items = cate.getItemInfos();
            for (PageCategoryItem item : items) {
                // Parsed for every item before its type is checked; a bad JSON string yields a
                // default Addition rather than an exception.
                SettingCategoryItem.Addition addition = parseAdditionJson(item.getAddition());

                // 对应各个类型的数据项
                SettingCategoryItem categoryItem = null;
                // Switches on the raw type number. 1 and 2 both give a redirection item, 3 a
                // subpage, 4 a switch and 5 an event, each with the target URI as its target. Any
                // other number, such as 0 or 6, skips the item.
                switch (item.getType()) {
                case 1:
                case 2:
                    categoryItem = SettingCategoryItem.createRedirectionItem(item.getItemName(), item.getTargetUri());
                    categoryItem = IPageConfigServiceImpl.assembleCategoryItem(categoryItem, item, addition);
                    break;
                case 3:
                    categoryItem = SettingCategoryItem.createSubPageItem(item.getItemName(), item.getTargetUri());
                    categoryItem = IPageConfigServiceImpl.assembleCategoryItem(categoryItem, item, addition);
                    break;
                case 4:
                    categoryItem = SettingCategoryItem.createSwitchItem(item.getItemName(), item.getTargetUri());
                    categoryItem = IPageConfigServiceImpl.assembleCategoryItem(categoryItem, item, addition);
                    break;
                case 5:
                    categoryItem = SettingCategoryItem.createEventItem(item.getItemName(), item.getTargetUri());
                    categoryItem = IPageConfigServiceImpl.assembleCategoryItem(categoryItem, item, addition);
                    break;
                default:
                    continue;
                }
                page.lastCategory().addItem(categoryItem);
            }
        }
    }

    /**
     * 查询指定页面信息，供其余查询页面信息的方法使用
     * 
     * @param uid
     *            用户id，用于区分登录与非登录状态
     * @param realPageName
     *            页面名称
     * @param serverMode
     *            查询方式，true表示必须服务器检索，false表示本地检索
     * @param scopeType
     *            查询的类型
     * @param locale
     *            指定查询的语言，为空时不附加locale参数
     * @return 检索得到的SettingPage对象，没有返回null
     * @throws DaoException
     *             查询失败
     */
    private SettingPage fetchSettingPageInternal(final long uid, final String realPageName, boolean serverMode,
            final int scopeType, final String locale) throws DaoException {
        // The callback builds the whole request URL from PageManager's base URL and does not use
        // tempBaseUrl. For uid 42, page "about", scope type 1 and no locale, it yields base +
        // "pages/about?biz_type=SETTING&scope_type=1&scope_id=0&cache_key=42".
        PageInfoCacheDao dao = new PageInfoCacheDao(ServiceFactory.BIZ_TYPE, realPageName,
                new PageInfoCacheDao.ExtendUrl() {
                    @Override
                    public String getExtentUri(String tempBaseUrl) {
                        StringBuilder sb = new StringBuilder(PageManager.getInstance().getBaseUrl());
                        sb.append("pages/").append(realPageName).append("?biz_type=").append(ServiceFactory.BIZ_TYPE)
                                .append("&scope_type=").append(scopeType).append("&scope_id=0").append("&cache_key=")
                                .append(uid);
                        // The locale parameter is left out entirely when the locale is null or
                        // empty, as it is for the child and root fetches.
                        if (!TextUtils.isEmpty(locale)) {
                            sb.append("&locale=").append(locale);
                        }
                        return sb.toString();
                    }
                });

        PageInfo pageInfo = dao.get(null, serverMode);
        if (null == pageInfo) {
            return null;
        }

        SettingPage page = new SettingPage();
        IPageConfigServiceImpl.assembleSettingPage(realPageName, pageInfo, page);
        return page;
    }

    /**
     * 解析数据项的Addition扩展属性JSON字段 解析后返回{@link SettingCategoryItem.Addition} 如果发生错误，则返回一个空的Addition对象
     * 这样设计的目的是为了防止addition中的拓展属性体和模型对象不对应 这样可能造成的异常
     * 
     * @param addition json格式的addition属性
     * @return 返回封装后的{@link SettingCategoryItem.Addition}
     */
    public static SettingCategoryItem.Addition parseAdditionJson(String addition) {
        // An IOException from parsing is caught so that one malformed addition cannot abort the
        // whole page. The fallback Addition means need_login 0 and only_show_login false: no login
        // is needed, and the item shows under third-party login.
        try {
            SettingCategoryItem.Addition additionEntity = JsonUtils.json2pojo(addition,
                    SettingCategoryItem.Addition.class);
            return additionEntity;
        } catch (IOException e) {
            Log.e(TAG, "parseAdditionJson, failed, " + addition + ", " + e.getMessage(), e);
        }

        return new SettingCategoryItem.Addition();
    }

    @Override
    public SettingPage fetchChildSettingPage(long uid, String name, boolean serverMode) throws DaoException {
        // Child pages use scope type 1 and send no locale parameter.
        return fetchSettingPageInternal(uid, name, serverMode, 1, "");
    }

    /**
     * Asks for the page named default_Android with scope type 0 and no locale, without adding a
     * biz-type suffix.
     */
    @Override
    public SettingPage fetchRootSettingPage(long uid, boolean serverMode) throws DaoException {
        // 查询根配置页面
        return fetchSettingPageInternal(uid, "default_Android", serverMode, 0, "");
    }

    @Override
    public SettingPage fetchSettingPage(long uid, SettingPageIdentifier pageIdnf, boolean serverMode)
            throws DaoException {
        // A null identifier means the root page. A root name gets the biz-type suffix, so
        // default_Android becomes default_Android_SETTING with scope type 0. Any other name, such
        // as "privacy", is sent unchanged with scope type 1. The locale falls back to the app
        // language.
        if (null == pageIdnf) {
            pageIdnf = new SettingPageIdentifier();
        }
        String pageName = pageIdnf.getName();
        return fetchSettingPageInternal(uid, pageIdnf.isRootPage() ? pageName + "_" + ServiceFactory.BIZ_TYPE
                : pageName, serverMode, pageIdnf.isRootPage() ? 0 : 1, pageIdnf.getLocale());
    }
}
