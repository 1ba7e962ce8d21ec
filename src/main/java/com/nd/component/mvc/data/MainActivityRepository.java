/*
 * Supplies the main container's tab list and its look. getMainAcTabInfo loads a TabAllInfo for an
 * app key and session, keeps it in a field and returns its tab items. The colour and background
 * getters prefer values from that stored TabAllInfo, then fall back to the component's config
 * properties, then to built-in defaults. Server-side values therefore apply only after
 * getMainAcTabInfo has run; before that, the getters use component properties alone. Property
 * reads return the caller's default whenever the component or its config bean is null.
 */
package com.nd.component.mvc.data;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;

import com.nd.component.MainContainerActivityHelper;
import com.nd.component.R;
import com.nd.component.TabItemInfo;
import com.nd.component.dynamictab.DynamicTabShowUtil;
import com.nd.component.dynamictab.TabAllInfo;
import com.nd.component.utils.MainComponentTagsUtils;
import com.nd.component.utils.MainComponentUtils;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;

/**
 * 这个类负责对应展示逻辑保持关联
 * 可以根据业务需求进行数据定制化编辑
 */
 public class MainActivityRepository implements IDataSource {


    private static final String TAG = "MainActivityRepository";
    /**
     * ARGB defaults; getTextColor compares parsed colours with these to tell whether any custom
     * colour was found.
     */
    private static final int DEFAULT_TEXT_NORMAL_COLOR= 0xFF666666;
    private static final int DEFAULT_TEXT_PRESS_COLOR= 0xFF38ADFF;

    @Override
    public ArrayList<ITabInfo> getMainAcTabInfo(Context context, String appKey,String componentState, String appSession) {

        // The interface's pageUrl and tag arguments arrive here as app key and session and are
        // passed on to the helper.
        TabAllInfo mTabAllInfo=MainContainerActivityHelper.getMainTabInfo(context,appKey,appSession);
        // Assigned before the null check, so a failed load also clears earlier info, and later
        // getters fall back to component properties.
        tabAllInfo= mTabAllInfo;
        if (mTabAllInfo ==null) {
            // A null result throws, while an empty tab list only logs and returns an empty list.
            throw new IllegalArgumentException(" tab 页面初始化的时候无法识别，请在编辑器检查配置是否正常 pageId" + appKey);
        }
        ArrayList<TabItemInfo> infos= mTabAllInfo.getTabInfoList();

        ArrayList<ITabInfo> tabInfos= new ArrayList<>();
        if (infos==null ||infos.size()==0) {
            Logger.w(TAG," tab 页面初始化的时候无法识别，请在编辑器检查配置是否正常 pageId"+ appKey);
            return tabInfos;
        }
        // Adding the TabItemInfo items to this list compiles only because TabItemInfo is an
        // ITabInfo.
        tabInfos.addAll(infos);

        return tabInfos;
    }

    /**
     * 初始化标记的tab 数量的展示
     */
    @Override
    public int initNewItemData(Activity activity, String appKey, boolean isDefault) {
        return MainComponentTagsUtils.getNewTabCount(activity,appKey,isDefault);
    }


    @Override
    public boolean getComponentPropertyBool(ComponentBase component, String tag, boolean dFalue) {
        if (component != null) {
            IConfigBean configBean = component.getComponentConfigBean();
            if (configBean != null) {
              return configBean.getPropertyBool(tag,dFalue);
            }
        }
        return dFalue;
    }

    @Override
    public int getComponentPropertyInt(ComponentBase component, String tag, int dFalue) {
        if (component != null) {
            IConfigBean configBean = component.getComponentConfigBean();
            if (configBean != null) {
              return   configBean.getPropertyInt(tag, dFalue);
            }
        }
        return dFalue;
    }

    @Override
    public String getComponentProperty(ComponentBase component, String tag, String dFalue) {
        if (component != null) {
            IConfigBean configBean = component.getComponentConfigBean();
            if (configBean != null) {
               return configBean.getProperty(tag,dFalue);
            }
        }
        return dFalue;

    }

    @Override
    public int getDefaultTabIndex(ComponentBase component, int maxSize, int tabIndex) {
        if (component != null) {
            // 获取可配置的默认显示的tab
            int  itemIndex = getComponentPropertyInt(component, "default_tab_index", tabIndex);
            // maxSize counts as a valid index. Example with maxSize 4: a configured 6 is logged
            // and ignored, keeping the passed tabIndex; if that passed value is itself 7, the next
            // check resets it to 0.
            if (itemIndex > maxSize) {
                Logger.d(TAG, "配置的值大于最大index：" + itemIndex + " maxSize=" + maxSize);
            } else {
                tabIndex = itemIndex;
            }

            if (tabIndex > maxSize) {
                tabIndex = 0;
            }

            Logger.d(TAG, "打开应用时默认的TAB位置（从0开始：" + tabIndex);
        }
        // With a null component the passed index is returned without any bound check.
        return tabIndex;
    }

    /**
     * Written only by getMainAcTabInfo and read by the text-colour and background getters.
     */
    private TabAllInfo tabAllInfo;
    @Override
    public ColorStateList getTextColor(Context context, ComponentBase component) {
        //除了老的数据源外，添加了新的服务端配置的塞入
        ColorStateList textColorListRsid = null;
        String textNormalColor="";
        String textPressColor="";
        if(tabAllInfo!=null){
            textNormalColor=tabAllInfo.getTextNormalColor();
            textPressColor=tabAllInfo.getTextSelectColor();
        }
        Logger.i(TAG,"getTextColor tabAllInfo textNormalColor = "+textNormalColor+",textPressColor = "+textPressColor);
        // 获取tab文字颜色
        if (TextUtils.isEmpty(textNormalColor)&&component!=null) {
            Logger.i(TAG,"getTextColor tabAllInfo textNormalColor 为空，使用框架自定义的颜色 ");
            textNormalColor =getComponentProperty(component, "tabbar_item_text_color", null);
        }
        if (TextUtils.isEmpty(textPressColor)&&component!=null) {
            Logger.i(TAG,"getTextColor tabAllInfo textPressColor 为空，使用框架自定义的颜色 ");

            textPressColor = getComponentProperty(component, "tabbar_item_selected_text_color", null);
        }
        LogHandler.i(TAG,"textNormalColor = "+textNormalColor);
        int colorNormal = DEFAULT_TEXT_NORMAL_COLOR;
        // A string that fails to parse keeps the default colour.
        if (!TextUtils.isEmpty(textNormalColor)) {
            try {
                colorNormal = MainComponentUtils.getColorFromHex(textNormalColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogHandler.i(TAG,"textPressColor = "+textPressColor);

        int colorPressed = DEFAULT_TEXT_PRESS_COLOR;
        if (!TextUtils.isEmpty(textPressColor)) {
            try {
                colorPressed = MainComponentUtils.getColorFromHex(textPressColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // If either colour differs from its default, the state list is built from both, and the
        // other one may still be the default.
        if (colorNormal != DEFAULT_TEXT_NORMAL_COLOR || colorPressed != DEFAULT_TEXT_PRESS_COLOR) {
            textColorListRsid = MainContainerActivityHelper.createColorStateList(colorNormal, colorPressed);
        }

        // When both colours equal the defaults, including a configured value that parses to
        // exactly the default, the skin's maincom_foot_text_color is used; its pressed-state
        // colour falls back to its default colour.
        if (colorPressed == DEFAULT_TEXT_PRESS_COLOR && colorNormal == DEFAULT_TEXT_NORMAL_COLOR) {
            ColorStateList foot=null;
            try {
                foot = CommonSkinUtils.getColorStateList(context, R.color.maincom_foot_text_color);
            } catch (Exception e) {
                Logger.w(TAG, e.getMessage());
            }
            // Falls back to the app's own resources when the skin lookup throws or returns null.
            if (foot == null) {
                foot = context.getResources().getColorStateList( R.color.maincom_foot_text_color);

            }
            // 默认的tab 内容部分颜色选择器
            int[] defaultstateSet={android.R.attr.state_pressed};
            textColorListRsid = MainContainerActivityHelper.createColorStateList(foot.getDefaultColor(),
                    foot.getColorForState(defaultstateSet, foot.getDefaultColor()));
        }
        return textColorListRsid;
    }

    @Override
    public int getContainerBgColor(Context context, ComponentBase component) {
        // -1 is returned when no colour is found in either source or when parsing fails.
        int bgColorRsid = -1;
        String tabBgColor = "";
        if(tabAllInfo!=null){
            tabBgColor=tabAllInfo.getTabBgColor();
        }
        Logger.i(TAG,"getContainerBgColor tabAllInfo tabBgColor = "+tabBgColor);

        if (TextUtils.isEmpty(tabBgColor)&&component!=null) {
            tabBgColor = getComponentProperty(component, "tabbar_background_color", null);
        }
        Logger.i(TAG,"tabBgColor = "+tabBgColor);

        if (!TextUtils.isEmpty(tabBgColor)) {
            try {
                bgColorRsid = MainComponentUtils.getColorFromHex(tabBgColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bgColorRsid;
    }

    @Override
    public  int getContainerBgResId(Context context, ComponentBase component){
        int bgImageRsid = -1;
        String tabBgImagePath = "";
        if(tabAllInfo!=null){
            tabBgImagePath=tabAllInfo.getTabBgImage();
        }
        Logger.d(TAG,"getContainerBgResId tabAllInfo path = "+tabBgImagePath);

        if (TextUtils.isEmpty(tabBgImagePath)&&component!=null) {
            tabBgImagePath = getComponentProperty(component, "tabbar_background_image_android", null);
        }
        // A null or whitespace-only path leaves -1 instead of looking up a drawable.
        if (tabBgImagePath != null && tabBgImagePath.trim().length() > 0) {
            bgImageRsid = ProtocolUtils.getDrawableId(context, tabBgImagePath);
            }
        return  bgImageRsid;
    }

    @Override
    public String getContainerBgPath(Context context) {
        Logger.i(TAG,"getContainerBgPath ");
        String tabBgImagePath="";
        if(tabAllInfo!=null) {
            // The dynamic background comes only from TabAllInfo, with no component fallback; an
            // empty string is returned when no TabAllInfo is stored.
            String tabDyBgImage=tabAllInfo.getTabDyBgImage();
            Logger.i(TAG, "getContainerBgPath tabAllInfo getTabDyBgImage = " + tabDyBgImage);
            tabBgImagePath= DynamicTabShowUtil.getRealImagePath(context,tabDyBgImage);
        }
        return tabBgImagePath;
    }

    @Override
     public int getDefaultContainerBgResId(){
        // A fixed drawable, independent of any configuration.
        return R.drawable.com_nd_smartcan_appfactory_main_component_tabbar_background_image_android;
    }

    @Override
    public boolean isCustomTabPages(){
        // Always false for this repository.
        return false;
    }



}
