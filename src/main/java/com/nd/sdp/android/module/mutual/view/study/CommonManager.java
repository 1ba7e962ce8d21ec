/*
 * Decides which fragment each study home tab shows and what title it gets.
 * getTabTypeFromEditConfig reads tab ids from the "ele_tab_group" settings of the
 * "com.nd.hy.elearning" component and fills a map from tab id to cmp URI that the caller owns.
 * createFragment takes that map and first asks getFragmentByCmp for a configured cmp page. Only
 * when that gives null does it switch on the tab id to build a built-in page, a channel page or a
 * container page. getTabTypeFromEditConfig fills the map, so it has to run before createFragment
 * for configured cmp pages to take effect.
 */
package com.nd.sdp.android.module.mutual.view.study;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.android.module.mutual.R;
import com.nd.sdp.android.module.mutual.base.Config;
import com.nd.sdp.android.module.mutual.common.ChannelFactory;
import com.nd.sdp.android.module.mutual.common.IChannelHelper;
import com.nd.sdp.android.module.mutual.common.IELComponent;
import com.nd.sdp.android.module.mutual.model.EleHomeTab;
import com.nd.sdp.android.module.mutual.util.AppFactoryConfWrapper;
import com.nd.sdp.android.module.mutual.util.ArrayUtils;
import com.nd.sdp.android.module.mutual.view.widget.EmptyFragment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.Map;

public class CommonManager {
    private static final String TAG = "CommonManager";
    private static final String CMP_X_STUDY = "cmp://com.nd.sdp.component.ele-my-study/XStudy?isStudyPlan=1&fromMutual=true";

    /**
     * Finds the title in two stages. If the cmp parameter string has an "apx_show_title" entry,
     * its value is looked up as a string resource name in the app package. An unknown name gives
     * id 0, and getString then throws Resources.NotFoundException. That exception is caught and
     * logged, so the tab-id fallback below still runs.
     */
    public static String getTabNameByCmp(Context context, EleHomeTab tabInfo, String cmpParam) {
        Map<String, String> tabParam = ProtocolUtils.parseParam(cmpParam);

        if (tabParam != null && tabParam.containsKey("apx_show_title")) {
            try {
                String titleStr = tabParam.get("apx_show_title");
                LogHandler.w(TAG, "getTabNameByCmp 传进来的title资源名称：" + titleStr);
                int strId = context.getResources().getIdentifier(titleStr, "string", context.getPackageName());
                LogHandler.w(TAG, "getTabNameByCmp 资源名称解析后的id：" + strId);
                String titleName = context.getResources().getString(strId);
                LogHandler.w(TAG, "getTabNameByCmp 解析后名称：" + titleName);
                return titleName;
            } catch (Throwable ex) {
                ex.printStackTrace();
                LogHandler.w(TAG, "getTabNameByCmp 获取tab名称时出错，" + ex.getMessage());
            }
        }

        // Only "mystudy2,XStudyPlan" gets the fixed my-study string; every other tab id uses the
        // display name carried by tabInfo.
        switch (tabInfo.getTab()) {
            case "mystudy2,XStudyPlan":
                return context.getResources().getString(R.string.ele_mf_my_study);
            default:
                return tabInfo.getTabDisplayName();
        }
    }

    /**
     * 获取编辑器中配置的tab数据，如果没有值，则返回默认两个值，同时将Tab中的cmp参数缓存起来。
     *
     * @param tabCmpParam 缓存配置展示tab样式的值
     * @return 编辑器配置的tab二级页面值
     */
    public static String[] getTabTypeFromEditConfig(Map<String, String> tabCmpParam) {
        // Stays null when the component is not found, which leads to the default pair returned
        // below.
        String[] tabArray = null;
        try {
            ComponentBase componentBase = AppFactory.instance().getComponent("com.nd.hy.elearning");
            if (componentBase != null) {
                IConfigBean eleConfigBean = componentBase.getComponentConfigBean();
                String groupId = "ele_tab_group";
                // A size of 0 gives empty arrays, and those also end in the default pair.
                int size = eleConfigBean.getGroupItemCount(groupId);
                LogHandler.w(TAG, "getTabTypeFromEditConfig 从编辑器中获得的tab数量：" + size);
                tabArray = new String[size];
                String[] tabIndexArray = new String[size];
                // Slot k of tabArray and slot k of tabIndexArray come from the same group item, so
                // the two arrays stay paired when both are handed to ArrayUtils.sort.
                for (int k = 0; k < size; k++) {
                    tabArray[k] = eleConfigBean.getProperty(groupId, k, "ele_tab_enum");
                    tabIndexArray[k] = eleConfigBean.getProperty(groupId, k, "showindex");

                    String cmpParam = eleConfigBean.getProperty(groupId, k, "cmpname");
                    // A cmp entry is stored only when both the tab id and cmpname are non-empty.
                    // If a tab id appears twice, the later item's cmpname replaces the earlier one
                    // in the caller's map.
                    if (!TextUtils.isEmpty(tabArray[k]) && !TextUtils.isEmpty(cmpParam)) {
                        tabCmpParam.put(tabArray[k], cmpParam);
                    }
                }
                ArrayUtils.sort(tabIndexArray, tabArray);
            }
        } catch (Exception e) {
            // The exception is logged and swallowed; tabArray keeps whatever was filled before the
            // failure, or stays null if the failure came first.
            e.printStackTrace();
            LogHandler.w(TAG, "getTabTypeFromEditConfig 出错，" + e.getMessage());
        }

        // Example: an empty group returns {"studymain,default", "mystudy2,default"}.
        // createFragment maps these to the ChannelFragment tab and the my-study tab.
        if (tabArray == null || tabArray.length < 1) {
            tabArray = new String[]{"studymain,default", "mystudy2,default"};
        }
        return tabArray;
    }

    /**
     * The result can be null, because getFragmentByCmp, the channel lookups and the gated study
     * builders each return null when they find nothing, so callers must handle a missing fragment.
     */
    public static Fragment createFragment(Context ctx, EleHomeTab tabInfo,
                                          Map<String, String> tabCmpParam, boolean showChannelRole) {
        // A cmp URI configured for this exact tab id takes precedence over every built-in case in
        // the switch.
        Fragment fragment = getFragmentByCmp(ctx, tabInfo, tabCmpParam);
        if (fragment != null) {
            return fragment;
        }

        switch (tabInfo.getTab()) {
            case "studymain,default":
                fragment = getStudyTabFragment(showChannelRole);
                break;
            case "studymain,native_default":
                fragment = getNativeChannelFragment(ctx, showChannelRole);
                break;
            case "studymain,nodata":
                fragment = getEmptyFragment();
                break;
            case "forcestudy2,default":
                fragment = getForceStudyFragment(tabInfo);
                break;
            case "mystudy2,default":
                fragment = getStudyMineFragment(tabInfo);
                break;
            case "newstudytask,default":
                fragment = getNewStudyTaskFragment(tabInfo);
                break;
            // Both XStudy ids open the same fixed page, CMP_X_STUDY, which carries isStudyPlan=1
            // and fromMutual=true.
            case "mystudy2,XStudyPlan":
            case "mystudy2,XStudy":
                fragment = AppFactory.instance().getIApfPage().getFragment(ctx, new PageUri(CMP_X_STUDY));
                break;
            // Any tab id not listed above is resolved through the channel registered for the tab's
            // type.
            default:
                fragment = getCommonFragment(tabInfo);
                break;
        }
        return fragment;
    }

    /**
     * Returns the channel's page only when the channel found for the tab type also implements
     * IELComponent; in every other case it returns null.
     */
    public static Fragment getCommonFragment(EleHomeTab tabInfo) {
        Fragment fragment = null;
        IChannelHelper channelHelper = ChannelFactory.getChannel(tabInfo.getTabType());
        if (null != channelHelper && channelHelper instanceof IELComponent) {
            fragment = ((IELComponent) channelHelper).getChannelPage(tabInfo.getTabType(), tabInfo.getTabParam());
        }
        return fragment;
    }

    public static Fragment getEmptyFragment() {
        return new EmptyFragment();
    }

    /**
     * Uses the same lookup as getCommonFragment: the tab-type channel's page if that channel is an
     * IELComponent, else null.
     */
    public static Fragment getNewStudyTaskFragment(EleHomeTab tabInfo) {
        Fragment fragment = null;
        IChannelHelper channelHelper = ChannelFactory.getChannel(tabInfo.getTabType());
        if (null != channelHelper && channelHelper instanceof IELComponent) {
            fragment = ((IELComponent) channelHelper).getChannelPage(tabInfo.getTabType(), tabInfo.getTabParam());
        }
        return fragment;
    }

    /**
     * Gated by Config.isMyStudy2, so when that flag is false the result is always null. Otherwise
     * it tries the tab-type channel first, then falls back to the fixed "emylearn" channel if that
     * one is registered.
     */
    public static Fragment getStudyMineFragment(EleHomeTab tabInfo) {
        Fragment fragment = null;
        if (Config.isMyStudy2) {
            IChannelHelper channelHelper = ChannelFactory.getChannel(tabInfo.getTabType());
            if (null != channelHelper && channelHelper instanceof IELComponent) {
                fragment = ((IELComponent) channelHelper).getChannelPage(tabInfo.getTabType(), tabInfo.getTabParam());
            }
            if (fragment == null && ChannelFactory.isContainChannel("emylearn")) {
                fragment = ChannelFactory.getChannel("emylearn").getChannelFragment("emylearn");
            }
        }
        return fragment;
    }

    /**
     * Same shape as getStudyMineFragment, gated by Config.isForceStudy2 and falling back to the
     * "eforcelearn" channel.
     */
    public static Fragment getForceStudyFragment(EleHomeTab tabInfo) {
        Fragment fragment = null;
        if (Config.isForceStudy2) {
            IChannelHelper channelHelper = ChannelFactory.getChannel(tabInfo.getTabType());
            if (null != channelHelper && channelHelper instanceof IELComponent) {
                fragment = ((IELComponent) channelHelper).getChannelPage(tabInfo.getTabType(), tabInfo.getTabParam());
            }
            if (fragment == null && ChannelFactory.isContainChannel("eforcelearn")) {
                fragment = ChannelFactory.getChannel("eforcelearn").getChannelFragment("eforcelearn");
            }
        }
        return fragment;
    }

    /**
     * Builds the channel page URI. noParam records whether "?" has been written yet. Example: with
     * role "r1" on an X-study product the URI ends in "nindex?role_tag=r1&isXUi=true"; with no
     * role it ends in "nindex?isXUi=true".
     */
    public static Fragment getNativeChannelFragment(Context ctx, boolean showChannelRole) {
        StringBuffer sb = new StringBuffer("cmp://com.nd.sdp.component.ele-channel/nindex");

        boolean noParam = true;
        String roleTag;
        if (showChannelRole && !TextUtils.isEmpty(roleTag = ElearningConfigs.getRole())) {
            noParam = false;
            sb.append("?").append("role_tag=").append(roleTag);
        }
        // Uses a substring match on the current product name, so any product name containing
        // PRODUCT_X_STUDY adds isXUi.
        if (AppFactoryConfWrapper.sCurrentProduct.contains(AppFactoryConfWrapper.PRODUCT_X_STUDY)) {
            sb.append(noParam ? "?" : "&").append("isXUi=true");
        }
        Log.d("getNativeChannel", sb.toString());
        return AppFactory.instance().getIApfPage().getFragment(ctx, new PageUri(sb.toString()));
    }

    public static Fragment getStudyTabFragment(boolean showChannelRole) {
        Log.i("MutualComponent", "getStudyTabFragment()...");
        ChannelFragment channelFragment = new ChannelFragment();
        Bundle bundle = new Bundle();
        // Same "channelRole" key that EleStudyActivity uses for its own argument.
        bundle.putBoolean("channelRole", showChannelRole);
        channelFragment.setArguments(bundle);
        return channelFragment;
    }

    /**
     * Looks up the map by the full tab id, such as "mystudy2,default". A null map or a missing key
     * returns null, which lets createFragment fall through to its switch.
     */
    public static Fragment getFragmentByCmp(Context ctx, EleHomeTab tabInfo, Map<String, String> tabCmpParam) {
        Fragment fragment = null;
        if (tabCmpParam != null && tabCmpParam.containsKey(tabInfo.getTab())) {
            fragment = AppFactory.instance().getIApfPage().getFragment(ctx, new PageUri(tabCmpParam.get(tabInfo.getTab())));
        }
        return fragment;
    }
}
