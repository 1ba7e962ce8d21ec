/*
 * Chooses the main container layout resource from a strategy code. Instances come only from the
 * Builder, which copies the page id, tab count and flag and then calls init. Because init always
 * picks the dynamic-cell strategy, a built scheduler returns the main container layout from
 * getLayoutRes and true from dynamicInsertCell. getPresetLayoutRes maps tab counts 1 to 5 to
 * preset layouts.
 */
package com.nd.component;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 布局调度器
 */
public class LayoutScheduler
{
    private static final String TAG = LayoutScheduler.class.getSimpleName();

    // 定位框架的布局策略
    /**
     * 未知的布局策略,构造器中指定为默认策略
     */
    public static final int STRATEGY_UNKNOW = 0;
    /**
     * 编译时布局策略
     */
    public static final int STRATEGY_COMPILE_TIME_LAYOUT = 1;
    /**
     * 预制item布局策略，支持1->5tab的预制
     */
    public static final int STRATEGY_PRESET_LAYOUT = 2;
    /**
     * 动态创建item
     */
    public static final int STRATEGY_DYNAMIC_CELL = 3;

    // 预期的pageId
    static final String PAGE_ID_EXPECT = "tab";

    private LayoutScheduler()
    {
        // Until init runs, the strategy is unknown, and getLayoutRes would log an error and return
        // 0. build always calls init, so this never shows through a built instance.
        mStrategy = STRATEGY_UNKNOW;
    }

    int mStrategy;
    String pageId;
    int nTabCount;
    boolean isSelfDefined;

    public int getLayoutRes()
    {
        int layout;
        switch (this.mStrategy)
        {
            case STRATEGY_COMPILE_TIME_LAYOUT:
                layout = R.layout.maincomponent_activity_main_container_generate;
                break;
            case STRATEGY_PRESET_LAYOUT:
                layout = getPresetLayoutRes();
                break;
            case STRATEGY_DYNAMIC_CELL:
                layout = R.layout.maincomponent_activity_main_container;
                break;
            // 0 is returned for an unknown strategy, which is not a valid layout resource.
            default:
                Logger.e(TAG, "Invalide layout strategy. mStrategy=" + mStrategy);
                layout = 0;
                break;
        }

        Logger.i(TAG, "getLayoutRes mStrategy = "+mStrategy+", layout = "+ layout + ", tabcount = "+nTabCount);

        return layout;
    }

    /**
     * 检测是否支持动态插入item
     * 
     * @return true - 支持
     */
    public boolean dynamicInsertCell()
    {
        // True for every strategy except compile-time and preset, including the unknown strategy.
        return (STRATEGY_COMPILE_TIME_LAYOUT != mStrategy && STRATEGY_PRESET_LAYOUT != mStrategy);
    }

    int getPresetLayoutRes()
    {
        // Five tabs is the default, so a count outside 1 to 5, such as 0 or 7, logs an error and
        // still gets the five-tab layout.
        int layout = R.layout.maincomponent_activity_main_container_preset5;
        switch (nTabCount)
        {
            case 1:
                layout = R.layout.maincomponent_activity_main_container_preset1;
                break;
            case 2:
                layout = R.layout.maincomponent_activity_main_container_preset2;
                break;
            case 3:
                layout = R.layout.maincomponent_activity_main_container_preset3;
                break;
            case 4:
                layout = R.layout.maincomponent_activity_main_container_preset4;
                break;
            case 5:
                layout = R.layout.maincomponent_activity_main_container_preset5;
                break;
            default:
                Logger.e(TAG, "Invalide tab count. tabCount=" + nTabCount);
                break;
        }
        return layout;
    }

    public static class Builder
    {

        /**
         * Defaults used when a setter is not called are the page id "tab", a tab count of 0 and
         * the flag off.
         */
        String pageId = PAGE_ID_EXPECT;
        boolean isSelfDefined = false;
        int nTabCount = 0;

        public Builder pageId(String id)
        {
            this.pageId = id;
            return this;
        }

        public Builder tabCount(int nTabCount)
        {
            this.nTabCount = nTabCount;
            return this;
        }

        public Builder isSelfDefinedOpen(boolean isSelfDefinedOpen)
        {
            this.isSelfDefined = isSelfDefinedOpen;
            return this;
        }

        public LayoutScheduler build()
        {
            LayoutScheduler schedular = new LayoutScheduler();
            schedular.pageId = this.pageId;
            schedular.nTabCount = this.nTabCount;
            schedular.isSelfDefined = this.isSelfDefined;
            // init runs after the fields are copied. It overwrites only the strategy, so the
            // builder's values do not change which layout is chosen.
            schedular.init();
            return schedular;
        }
    }

    // 初始化布局策略，固定使用动态创建item
    private void init()
    {
        mStrategy = STRATEGY_DYNAMIC_CELL;
    }
}
