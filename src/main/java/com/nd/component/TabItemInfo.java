package com.nd.component;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.nd.android.skin.Skin;
import com.nd.component.Accessibility.TabContentDescription;
import com.nd.component.mvc.data.ITabInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.UUID;

/**
 * Tab 页签的信息
 */
public final class TabItemInfo implements ITabInfo {
    private static final String TAG = TabItemInfo.class.getSimpleName();
    private String mAnimation;

    /** 名称, 没有图片时,用名称显示的 */
    private String mShowName;
    /** 已选中图片id*/
    private int mIconIdPressed = -1;
    /** 未选中的图片id */
    private int mIconIdNormal = -1;

    @Deprecated
    /** 未选中时的图片路径 */
    private String mNormalIconPath;
    @Deprecated
    /** 选中时的图片路径 */
    private String mPressIconPath;

    /** 页签对应的图片id 已选中 主题包 相关 */
    private int mSkinIdPressed = -1;
    /** 页签对应的图片id 未选中 主题包 相关 */
    private int mSkinIdNormal = -1;

    /** 页面路径 */
    private PageUri currentUrl;
    /** 页面跳转时使用的Bundle */
    private Bundle mBundle;

    /** 打开页面时,传入的 extendPageWrapper */
    private PageWrapper mPageWrapper;
    /** 是否默认显示, 默认是显示的 */
    private boolean mDefaultVisible = true;
    /** 是否显示, 如果 null 则跟随默认的设置 */
    private Boolean mOtherVisible = null;

    /** 是否为不需要切换, 仅仅作为一定位跳转窗口 */
    private boolean mNotSwitchTab;

    /** 某种途径到达某页签以后的目标 Url(使用action 跳转) */
    private PageUri mHaveAddContainerParamUrl;

    /** 标识的 uuid, 不做配置使用的, 动态使用的 */
    private String uuid = null;
    /** 该 tab 的唯一标识符 统一对外的suuid 组件生成 格式为：page类名 + == + uuid */
    private String tabId = "";

    private TabContentDescription tabContentDescription;

    /** 未选中时的远程图片 url */
    private String mIconNormalUrl;
    /** 选中时的远程图片 url */
    private String mIconSelectUrl;

    @Override
    public int getIconIdPressed() {
        return mIconIdPressed;
    }

    @Override
    public int getIconIdNormal() {
        return mIconIdNormal;
    }

    /**
     * Each instance gets its own random uuid. tabId stays "" until setPageWrapper or setTabId
     * assigns it.
     */
    public TabItemInfo() {
        this.uuid = UUID.randomUUID().toString();
    }

    /**
     * getter mBundle extendBundle, 主要通过解析 PageWrapper 获取
     * @return extendBundle
     */
    @Deprecated
    public Bundle getBundle() {
        // With no page wrapper this always returns null, even if params were set elsewhere.
        if (mPageWrapper == null) {
            return null;
        }

        // The bundle is built once and reused. setPageWrapper clears it so the next call rebuilds
        // it from the new wrapper.
        if (mBundle != null) {
            return mBundle;
        }

        HashMap<String , String> param = mPageWrapper.getParam();
        // Only a non-empty param map produces a bundle. A null or empty map leaves mBundle null,
        // so this method returns null and retries on every call.
        if (param != null && param.size() > 0) {
            mBundle = new Bundle();
            for (String key : param.keySet()) {
                // All params are copied as strings. The Bundle ends up holding the same key set as
                // the wrapper's param map.
                mBundle.putString(key, param.get(key));
            }
        }

        return mBundle;
    }

    /**
     * getter mPageWrapper extendPageWrapper
     * @return mPageWrapper
     */
    @Deprecated
    public PageWrapper getPageWrapper() {
        return mPageWrapper;
    }

    /**
     * setter mPageWrapper extendPageWrapper
     * @param pageWrapper extendPageWrapper
     */
    public void setPageWrapper(PageWrapper pageWrapper) {
        this.mPageWrapper = pageWrapper;
        // tabId is recomputed from the wrapper's class name, for example "com.x.MainPage" + "==" +
        // uuid. A null wrapper yields "null==" plus the uuid. This overwrites any value given
        // earlier through setTabId, so call setTabId after this setter.
        tabId = getClassName() + "==" + uuid;
        // Drops the cached bundle so getBundle does not return params from the previous wrapper.
        mBundle = null;
    }

    /**
     * 为页签赋值图片的设置
     * @param skin 宿主的皮肤 包
     * @param ctx 上下文 用于获取 资源id 通过反射
     * @param view 图片设置的视图
     * @param iconPath 图片路径
     * @param nDipSideWidth 图片高度
     * @return 始终为 false
     */
    public boolean setViewDrawable(Skin skin, Activity ctx, TextView view,
        String iconPath, int nDipSideWidth) {

        // A null or empty path leaves the view untouched. The method returns false on every path.
        if (!TextUtils.isEmpty(iconPath)) {
            int id = ProtocolUtils.getDrawableId(ctx, iconPath);
            // An id of 0 or less means the name did not resolve to a drawable. In that case only a
            // warning is logged and the view keeps its current icon.
            if (id > 0) {
                Drawable drawable = ctx.getResources().getDrawable(id);
                // The bounds form a square of nDipSideWidth on each side. The value is used as
                // pixels with no conversion here.
                drawable.setBounds(0, 0, nDipSideWidth, nDipSideWidth);
                // The icon goes above the text. The left, right and bottom compound drawables are
                // cleared at the same time.
                view.setCompoundDrawables(null, drawable, null, null);
                // 有 skin 时登记为可换肤视图
                if (skin != null) {
                    // Registers the same resource id under "drawableTop" so a skin change can
                    // replace this top icon.
                    skin.addSkinChangeableView(ctx, view, "drawableTop", id);
                }
            } else {
                Logger.w("TabItemInfo", "读取图片出错请检查  drawable-hdpi 是否存在这个文件" + iconPath + " 通过反射方式获取id是 " + id);
            }
        }
        return false;
    }

    /**
     * getter mShowName 没有图片时显示的名称
     * @return mShowName
     */
    @Deprecated
    public String getShowName() {
        return mShowName;
    }

    /**
     * setter mShowName 没有图片时显示的名称
     * @param mShowName  mShowName
     */
    public void setShowName(String mShowName) {
        this.mShowName = mShowName;
    }

    /**
     * 通过页面拿到 类名
     * @return 类名, 没有页面时为 null
     */
    public String getClassName() {
        if (mPageWrapper != null) {
            return mPageWrapper.getClassName();
        }

        return null;
    }

    /**
     * setter mPressIconPath 选中时的图片路径
     * @param mPressIconPath  mPressIconPath
     */
    public void setPressIconPath(String mPressIconPath) {
        this.mPressIconPath = mPressIconPath;
        // The resource id is resolved at set time through the application context. A later change
        // of resources does not update mIconIdPressed unless this setter is called again.
        mIconIdPressed = ProtocolUtils.getDrawableId(AppFactory.instance().getIApfApplication().getApplicationContext(), this.mPressIconPath);
    }

    /**
     * setter mNormalIconPath 未选中时的图片路径
     * @param mNormalIconPath  mNormalIconPath
     */
    public void setNormalIconPath(String mNormalIconPath) {
        this.mNormalIconPath = mNormalIconPath;
        mIconIdNormal = ProtocolUtils.getDrawableId(AppFactory.instance().getIApfApplication().getApplicationContext(), this.mNormalIconPath);
    }

    /**
     * 获取页面名称
     * @return 页面名称
     */
    public String getmPageName() {
        // Returns "" rather than null when no URL is set.
        if (currentUrl != null) {
            return currentUrl.getPageName();
        }

        return "";
    }

    /**
     * getter currentUrl 当前URI
     * @return currentUrl
     */
    @Deprecated
    public PageUri getCurrentUrl() {
        return currentUrl;
    }

    /**
     * setter currentUrl 当前URL
     * @param currentUrl currentUrl
     */
    public void setCurrentUrl(PageUri currentUrl) {
        this.currentUrl = currentUrl;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * getter tabId
     * @return tabId
     */
    @Deprecated
    public String getId() {
        return tabId;
    }

    /**
     * getter mNotSwitchTab 是否不能点击切换
     * @return mNotSwitchTab
     */
    @Deprecated
    public boolean isNotSwitchTab() {
        return mNotSwitchTab;
    }

    /**
     * setter mNotSwitchTab  是否不能点击切换
     * @param notSwitchTab mNotSwitchTab
     */
    public void setNotSwitchTab(boolean notSwitchTab) {
        this.mNotSwitchTab = notSwitchTab;
    }

    /**
     * 获取未选中图片
     * @return 获取未选中图片
     */
    @Override
    public String getNormalIconPath() {
        return mNormalIconPath;
    }

    /**
     * 该 tab 的唯一标识符 统一对外的suuid 组件生成 格式为：page类名 + == + uuid
     * @return 字符串
     */
    @Override
    public String getTabId() {
        return tabId;
    }

    /**
     * 点击是否需要切换
     * @return 布尔值
     */
    @Override
    public boolean onClickSwitchTab() {
        // mNotSwitchTab defaults to false, so a tab switches on click unless it is set.
        return !isNotSwitchTab();
    }

    /**
     * 获取页面的 pageUri
     * @return PageUri 值
     */
    @Override
    public PageUri getPageUri() {
        // Delegates to the deprecated getter so both paths return the same PageUri.
        return getCurrentUrl();
    }

    /**
     * 扩展 PageWrapper  跳转时需要用
     * @return PageWrapper 值
     */
    @Override
    public PageWrapper getExtendPageWrapper() {
        return getPageWrapper();
    }

    /**
     * 扩展bundle  跳转时需要用
     * @return bundle
     */
    @Override
    public Bundle getExtendBundle() {
        // May be null. See getBundle for when a bundle exists.
        return getBundle();
    }

    /**
     * 获取Tab 上显示的名称
     * @return 字符串
     */
    @Override
    public String getName() {
        return getShowName();
    }

    /**
     * 获取选中时的图片路径
     * @return 字符串
     */
    @Override
    public String getPressIconPath() {
        return mPressIconPath;
    }

    /**
     * 获取用于 TalkBack 辅助功能, tabContent description
     * @return 参见字段描述
     */
    @Override
    public TabContentDescription getTabContentDescription() {
        return tabContentDescription;
    }

    /**
     * 设置用于 TalkBack 辅助功能, tabContent description
     * @param tabContentDescription tabContentDescription
     */
    @Override
    public void setTabContentDescription(TabContentDescription tabContentDescription) {
        this.tabContentDescription = tabContentDescription;
    }

    /**
     * 默认是否显示
     * @return 是否显示
     */
    @Override
    public boolean getDefaultVisible() {
        return mDefaultVisible;
    }

    /**
     * 其他设置是否显示,注意这里可以为空
     * @return 是否显示
     */
    @Override
    public Boolean getOtherVisible() {
        // null means no override, so callers should fall back to getDefaultVisible.
        return mOtherVisible;
    }

    public void setOtherVisible(Boolean OtherVisible) {
        mOtherVisible = OtherVisible;
    }

    public void setDefaultVisible(boolean defaultVisible) {
        mDefaultVisible = defaultVisible;
    }

    /**
     * 获取 mIconNormalUrl url 方式加载
     * @return mIconNormalUrl
     */
    @Override
    public String getIconNormalUrl() {
        return mIconNormalUrl;
    }

    /**
     * mIconNormalUrl setter 方法 url 方式加载
     * @param iconNormalUrl mIconNormalUrl
     */
    public void setIconNormalUrl(String iconNormalUrl) {
        mIconNormalUrl = iconNormalUrl;
    }

    /**
     * 获取 mIconSelectUrl url 方式加载
     * @return mIconSelectUrl
     */
    @Override
    public String getIconSelectUrl() {
        return mIconSelectUrl;
    }

    /**
     * mIconSelectUrl setter url 方式加载
     * @param iconSelectUrl iconSelectUrl
     */
    public void setIconSelectUrl(String iconSelectUrl) {
        mIconSelectUrl = iconSelectUrl;
    }

    /**
     * 切换皮肤后使用的id
     * @return 参见字段描述
     */
    @Override
    public int getSkinIdPressed() {
        return mSkinIdPressed;
    }

    /**
     * 完成切换皮肤后使用的id mSkinIdPressed
     * @param name 图片名称
     */
    public void setSkinIdPressed(String name) {
        // The id is resolved from the image name at set time. It stays -1 until this setter is
        // called.
        mSkinIdPressed = ProtocolUtils.getDrawableId(AppFactory.instance().getIApfApplication().getApplicationContext(), name);
    }

    /**
     * 切换皮肤后使用的id
     * @return 参见字段描述
     */
    @Override
    public int getSkinIdNormal() {
        return mSkinIdNormal;
    }

    /**
     * 完成切换皮肤后使用的id mSkinIdNormal
     * @param name 图片名称
     */
    public void setSkinIdNormal(String name) {
        // The id is resolved from the image name at set time. It stays -1 until this setter is
        // called.
        mSkinIdNormal = ProtocolUtils.getDrawableId(AppFactory.instance().getIApfApplication().getApplicationContext(), name);
    }

    /**
     * 设置 tabId, 默认格式为: pageWrapper.getClassName() + "==" + uuid
     * @param tabId 标识
     */
    @Override
    public void setTabId(String tabId) {
        // A later setPageWrapper call replaces this value with the class name + "==" + uuid form.
        this.tabId = tabId;
    }

    /**
     * 某种途径到达某页签以后的目标 Url
     * @return 目标 Url
     */
    public PageUri getHaveAddContainerParamUrl() {
        return mHaveAddContainerParamUrl;
    }

    /**
     * mHaveAddContainerParamUrl setter 方法
     * @param mHaveAddContainerParamUrl PageUri 对象
     */
    public void setHaveAddContainerParamUrl(PageUri mHaveAddContainerParamUrl) {
        this.mHaveAddContainerParamUrl = mHaveAddContainerParamUrl;
    }

    /**
     * 获取新页面的切入动画
     * @return 动画字符串
     */
    @Override
    public String getAnimation() {
        return mAnimation;
    }

    /**
     * 设置新页面的切入动画
     * @param animation 动画字符串
     */
    public void setAnimation(String animation) {

        Logger.d(TAG, "setAnimation:" + animation);

        this.mAnimation = animation;
    }

    /**
     * tabItem的字体颜色
     * @return 始终为 null
     */
    @Override
    public ColorStateList getTextColor() {
        // Always null, so no per-tab text color is supplied from here.
        return null;
    }

}
