/*
 * Opens the simple search screen as an activity that holds a single XSearchMianFragment.
 * startActivity packs the screen options into Intent extras, and the @Restore fields receive them
 * under the same keys. onCreateFragment forwards these fields to XSearchMianFragment.newInstance,
 * which builds its own Bundle with the same key names. The shorter startActivity overloads pass
 * null for the omitted strings and false for isShowGuide.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.ele.android.search.view.base.BaseSingleFragmentActivity;

public class XSearchRevisionActivity extends BaseSingleFragmentActivity<XSearchMianFragment> {


    /** 自定义引导页 */
    @Restore("guide_page")
    private String mCustomGuidePage;
    /** tab栏顺序及个性化属性 */
    @Restore("tab_property")
    private String mTabProperty;
    @Restore("right_area_data_provider_name")
    private String mRightAreaDataProviderName;
    @Restore("right_area_click_event")
    private String mRightAreaClickEvent;
    @Restore("is_show_guide")
    private boolean mIsShowGuide;


    /** 自定义控制显示的Tab列表 */
    @Restore("custom_tabs")
    private String mCustomTabs;

    @Override
    protected XSearchMianFragment onCreateFragment() {
        // The values given to startActivity reach the fragment's fields through the activity's
        // @Restore fields here.
        return XSearchMianFragment.newInstance(mRightAreaDataProviderName, mRightAreaClickEvent, mTabProperty, 
                mIsShowGuide, mCustomTabs, mCustomGuidePage);
    }

    public static void startActivity(Context context) {
        startActivity(context, null, null, null, false);
    }


    /**
     * 新搜索页
     * @param rightAreaDataProviderName
     * @param rightAreaClickEvent
     * @param tabProperty
     * @param isShowGuide
     */
    public static void startActivity(Context context, String rightAreaDataProviderName, String rightAreaClickEvent,
                                     String tabProperty, boolean isShowGuide) {
        startActivity(context, rightAreaDataProviderName, rightAreaClickEvent, tabProperty, isShowGuide, null, null);
    }

    public static void startActivity(Context context, String rightAreaDataProviderName, String rightAreaClickEvent, 
                                     String tabProperty, boolean isShowGuide, String customTabs, String customGuidePage) {

        Intent intent = new Intent(context, XSearchRevisionActivity.class);
        // These extra keys must match the @Restore names above and the Bundle keys in
        // XSearchMianFragment.newInstance.
        intent.putExtra("right_area_data_provider_name", rightAreaDataProviderName);
        intent.putExtra("right_area_click_event", rightAreaClickEvent);

        intent.putExtra("tab_property", tabProperty);
        intent.putExtra("is_show_guide", isShowGuide);
        intent.putExtra("custom_tabs", customTabs);
        intent.putExtra("guide_page", customGuidePage);

        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // Context such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


}
