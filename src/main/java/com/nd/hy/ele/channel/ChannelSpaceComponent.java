/*
 * Routes page names from a PageUri to the channel screens and relays app-level events to the
 * in-process EventBus. onInit runs ElearningConfigs and then ChannelComponentHelper setup, and
 * afterInit sets up LearningCard. goPage reads URL-decoded query parameters and starts the
 * all-channel activity for the index names, or the single-channel activity for the channel and
 * resources names. getFragment serves the index names as an embeddable fragment, and getPage
 * returns a PageWrapper naming the activity class. Login, logout and a user-info refresh event
 * each post the same channel-refresh event.
 */
package com.nd.hy.ele.channel;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.view.test.TestActivity;
import com.nd.hy.ele.channel.view.zrefactor.CptAllChannelActivity;
import com.nd.hy.ele.channel.view.zrefactor.CptAllChannelFragmet;
import com.nd.hy.ele.channel.view.zrefactor.CptSingleChannelActivity;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class ChannelSpaceComponent extends ComponentBase {

    /**
     * Page names accepted by goPage. The plain, n- and new- variants of each name lead to the same
     * screen with the same parameters.
     */
    public static final String INDEX = "index";
    public static final String NINDEX = "nindex";
    public static final String CHANNEL = "channel";
    public static final String NCHANNEL = "nchannel";
    public static final String NEWCHANNEL = "newchannel";
    public static final String RESOURCES = "resources";
    public static final String NRESOURCES = "nresources";
    public static final String NEWRESOURCES = "newresources";

    /**
     * Query-parameter keys read from the PageUri. These are package-private instance fields, not
     * constants, and ui_type is read through its literal string instead of a key.
     */
    String KEY_TITLE = "title";
    String KEY_SHOW_BACK_BTN = "show_back_btn";
    String KEY_CHANNEL_ID = "channel_id";
    String KEY_LIBRARY_ID = "library_id";
    String KEY_ROLE_TAG = "role_tag";
    String KEY_TOOLBAR = "toolbar";
    String KEY_SORT_TYPE = "sort_type";
    String KEY_TAG_ID = "tag_id";

    @Override
    public void onInit() {
        ElearningConfigs.init();
        ChannelComponentHelper.onInit(getContext(), getId());
    }

    @Override
    public void afterInit() {
        super.afterInit();
        LearningCard.init(getContext(), getId());
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // A String switch throws NullPointerException on a null page name. A name that matches no
        // case starts nothing.
        String pageName = pageUri.getPageName();
        switch (pageName) {
            case "test":
                TestActivity.start(context);
                break;
            case INDEX: {
                String roleTag = pageUri.getParamHaveURLDecoder(KEY_ROLE_TAG);
                // A blank role tag or ui_type is turned into null, so the activity receives null
                // instead of an empty string.
                roleTag = StringUtil.isBlank(roleTag) ? null : roleTag;
                String uiType = pageUri.getParamHaveURLDecoder("ui_type");
                uiType = StringUtil.isBlank(uiType) ? null : uiType;

                CptAllChannelActivity.start(context, roleTag, uiType);
            }
            break;
            case NINDEX: {
                String roleTag = pageUri.getParamHaveURLDecoder(KEY_ROLE_TAG);
                roleTag = StringUtil.isBlank(roleTag) ? null : roleTag;
                String uiType = pageUri.getParamHaveURLDecoder("ui_type");
                uiType = StringUtil.isBlank(uiType) ? null : uiType;

                CptAllChannelActivity.start(context, roleTag, uiType);
            }
            break;
            case CHANNEL: {
                String channelId = pageUri.getParamHaveURLDecoder(KEY_CHANNEL_ID);
                String title = pageUri.getParamHaveURLDecoder(KEY_TITLE);
                String sortType = pageUri.getParamHaveURLDecoder(KEY_SORT_TYPE);
                String tagId = pageUri.getParamHaveURLDecoder(KEY_TAG_ID);
                // Toolbar visibility defaults to shown unless the toolbar parameter is present;
                // see isHasToolbar.
                boolean hasToolbar = isHasToolbar(pageUri);
                // The back-button flag is passed on as a raw string and is not normalised the way
                // ui_type is.
                final String showBackBtn = pageUri.getParamHaveURLDecoder(KEY_SHOW_BACK_BTN);
                final String uiType = pageUri.getParamHaveURLDecoder("ui_type");
                // Channel pages pass an empty library id and false. The resources cases below pass
                // library_id and true to the same activity.
                CptSingleChannelActivity.start(context, title, channelId, "", false, hasToolbar, showBackBtn,
                        sortType, tagId, StringUtil.isBlank(uiType) ? null : uiType);
            }
            break;
            case NCHANNEL: {
                String channelId = pageUri.getParamHaveURLDecoder(KEY_CHANNEL_ID);
                String title = pageUri.getParamHaveURLDecoder(KEY_TITLE);
                String sortType = pageUri.getParamHaveURLDecoder(KEY_SORT_TYPE);
                String tagId = pageUri.getParamHaveURLDecoder(KEY_TAG_ID);
                boolean hasToolbar = isHasToolbar(pageUri);
                final String showBackBtn = pageUri.getParamHaveURLDecoder(KEY_SHOW_BACK_BTN);
                final String uiType = pageUri.getParamHaveURLDecoder("ui_type");
                CptSingleChannelActivity.start(context, title, channelId, "", false, hasToolbar, showBackBtn,
                        sortType, tagId, StringUtil.isBlank(uiType) ? null : uiType);
            }
            break;
            case NEWCHANNEL: {
                String channelId = pageUri.getParamHaveURLDecoder(KEY_CHANNEL_ID);
                String title = pageUri.getParamHaveURLDecoder(KEY_TITLE);
                String sortType = pageUri.getParamHaveURLDecoder(KEY_SORT_TYPE);
                String tagId = pageUri.getParamHaveURLDecoder(KEY_TAG_ID);
                boolean hasToolbar = isHasToolbar(pageUri);
                final String showBackBtn = pageUri.getParamHaveURLDecoder(KEY_SHOW_BACK_BTN);
                final String uiType = pageUri.getParamHaveURLDecoder("ui_type");
                CptSingleChannelActivity.start(context, title, channelId, "", false, hasToolbar, showBackBtn,
                        sortType, tagId, StringUtil.isBlank(uiType) ? null : uiType);
            }
            break;
            case RESOURCES: {
                String channelId = pageUri.getParamHaveURLDecoder(KEY_CHANNEL_ID);
                String libraryId = pageUri.getParamHaveURLDecoder(KEY_LIBRARY_ID);
                String tagId = pageUri.getParamHaveURLDecoder(KEY_TAG_ID);
                String title = pageUri.getParamHaveURLDecoder(KEY_TITLE);
                String sortType = pageUri.getParamHaveURLDecoder(KEY_SORT_TYPE);
                boolean hasToolbar = isHasToolbar(pageUri);
                final String showBackBtn = pageUri.getParamHaveURLDecoder(KEY_SHOW_BACK_BTN);
                final String uiType = pageUri.getParamHaveURLDecoder("ui_type");
                // This differs from the channel cases only in passing the decoded library_id and
                // true.
                CptSingleChannelActivity.start(context, title, channelId, libraryId, true,
                        hasToolbar, showBackBtn, sortType, tagId, StringUtil.isBlank(uiType) ? null : uiType);
            }
            break;
            case NRESOURCES: {
                String channelId = pageUri.getParamHaveURLDecoder(KEY_CHANNEL_ID);
                String libraryId = pageUri.getParamHaveURLDecoder(KEY_LIBRARY_ID);
                String tagId = pageUri.getParamHaveURLDecoder(KEY_TAG_ID);
                String title = pageUri.getParamHaveURLDecoder(KEY_TITLE);
                String sortType = pageUri.getParamHaveURLDecoder(KEY_SORT_TYPE);
                boolean hasToolbar = isHasToolbar(pageUri);
                final String showBackBtn = pageUri.getParamHaveURLDecoder(KEY_SHOW_BACK_BTN);
                final String uiType = pageUri.getParamHaveURLDecoder("ui_type");
                CptSingleChannelActivity.start(context, title, channelId, libraryId, true,
                        hasToolbar, showBackBtn, sortType, tagId, StringUtil.isBlank(uiType) ? null : uiType);
            }
            break;
            case NEWRESOURCES: {
                String channelId = pageUri.getParamHaveURLDecoder(KEY_CHANNEL_ID);
                String libraryId = pageUri.getParamHaveURLDecoder(KEY_LIBRARY_ID);
                String tagId = pageUri.getParamHaveURLDecoder(KEY_TAG_ID);
                String title = pageUri.getParamHaveURLDecoder(KEY_TITLE);
                String sortType = pageUri.getParamHaveURLDecoder(KEY_SORT_TYPE);
                boolean hasToolbar = isHasToolbar(pageUri);
                final String showBackBtn = pageUri.getParamHaveURLDecoder(KEY_SHOW_BACK_BTN);
                final String uiType = pageUri.getParamHaveURLDecoder("ui_type");
                CptSingleChannelActivity.start(context, title, channelId, libraryId, true,
                        hasToolbar, showBackBtn, sortType, tagId, StringUtil.isBlank(uiType) ? null : uiType);
            }
            break;
        }

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }

    /**
     * Reads the toolbar value from the raw parameter map, without URL decoding. With no map or no
     * key the result stays true. A present value goes through Boolean.parseBoolean, so only "true"
     * in any case shows the toolbar: "false", "0", "yes" or a null value all hide it. Any
     * exception during the lookup keeps the default true.
     */
    private boolean isHasToolbar(PageUri pageUri) {
        boolean isShowToolbar = true;
        try {
            if (null != pageUri.getParam() && pageUri.getParam().containsKey(KEY_TOOLBAR)) {
                String toolbar = pageUri.getParam().get(KEY_TOOLBAR);
                isShowToolbar = Boolean.parseBoolean(toolbar);
            }
        } catch (Exception ignore) {
          //出错时默认显示toolbar
        }
        return isShowToolbar;
    }

    @Override
    public Fragment getFragment(final Context OuterContext, final PageUri pageUri) {
        final String pageName = pageUri.getPageName();
        // Only index and nindex are served as a fragment. Parameters here come from the raw map,
        // without the URL decoding goPage uses, and both stay null when the map is absent.
        if (INDEX.equals(pageName) || NINDEX.equals(pageName)) {
            String roleTag = null;
            String uiType = null;
            if (null != pageUri.getParam()) {
                roleTag = pageUri.getParam().get(KEY_ROLE_TAG);
                roleTag = StringUtil.isBlank(roleTag) ? null : roleTag;
                uiType = pageUri.getParam().get("ui_type");
                uiType = StringUtil.isBlank(uiType) ? null : uiType;
            }
            return CptAllChannelFragmet.newInstance(roleTag, uiType);
        } else {
            // Every other page name is left to the base ComponentBase implementation.
            return super.getFragment(OuterContext, pageUri);
        }
    }

    /**
     * 根据页面名返回对应页面的包装
     *
     * @param context 调用方的context
     * @param pageUri 其中的页面名用于识别跳转的页面
     * @return {@link PageWrapper} 对应页面的包装，未知页面返回null
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Works in two steps: the page name maps to a number, and the number maps to an activity
        // class. The resources names get no number, so getPage returns null for them even though
        // goPage opens them. A null page name throws NullPointerException here as well.
        String pageName = pageUri.getPageName();
        int type = -1;
        switch (pageName) {
            case "test":
                type = 0;
                break;
            case INDEX:
                type = 1;
                break;
            case NINDEX:
                type = 2;
                break;

            case CHANNEL:
                type = 3;
                break;
            case NCHANNEL:
                type = 4;
                break;
            case NEWCHANNEL:
                type = 5;
                break;
        }
        // A type of -1 matches no case and reaches the final return null.
        switch (type) {
            case 0:
                return new PageWrapper(TestActivity.class.getName(), pageUri);
            case 1:
            case 2:
                return new PageWrapper(CptAllChannelActivity.class.getName(), pageUri);
            case 3:
            case 4:
            case 5:
                return new PageWrapper(CptSingleChannelActivity.class.getName(), pageUri);
        }
        return null;
    }

    @Override
    public MapScriptable receiveEvent(SmcContext context, String channel, MapScriptable params) {

        // Event names are compared ignoring case, so "channel_load" matches too.
        String eventName = context.getEventName();
        Ln.d("ChannelSpaceComponent receiveEvent:" + context.getEventName());
        if ("CHANNEL_LOAD".equalsIgnoreCase(eventName)) {
            Ln.d("Events.CHANNEL_LOADCHANNEL_LOAD");
            // Re-posts the load event under the name PD_CHANNEL_LOAD, passing the same params map.
            EventBus.postEvent("PD_CHANNEL_LOAD", params);
        } else if ("EL_CHANNEL_SWITCH_TAB".equalsIgnoreCase(eventName)) {

            if (params != null) {
                // A missing "visible" entry counts as true, and a value that is not a Boolean
                // throws ClassCastException. Visible sends a plain post, otherwise a sticky post.
                // If params is null, nothing is posted.
                Boolean aBoolean = (Boolean) params.get("visible");
                aBoolean = aBoolean == null ? true : aBoolean;
                Ln.d("Events.CHANNEL_SWITCH_TABEL_CHANNEL_SWITCH_TAB");
                if (aBoolean) {
                    EventBus.postEvent("EL_CHANNEL_SWITCH_TAB", params);
                } else {
                    EventBus.postEventSticky("EL_CHANNEL_SWITCH_TAB", params);
                }
            }
        } else if ("userinfo_event_refresh_data_source".equalsIgnoreCase(eventName)) {
            postEventRefreshChannel(params);
        }

        // Every event, handled or not, is still passed to the base class, and its return value is
        // what the caller gets.
        return super.receiveEvent(context, channel, params);
    }



    @Override
    public void loginEvent(MapScriptable context) {
        super.loginEvent(context);
        // Runs after the base login handling and posts the refresh event with the login map as
        // payload.
        postEventRefreshChannel(context);
    }

    @Override
    public void logOutEvent(MapScriptable context) {
        super.logOutEvent(context);
        // Logout triggers the same refresh as login, after the base handling.
        postEventRefreshChannel(context);
    }


    /**
     * The single place that posts the refresh event name, used by receiveEvent, loginEvent and
     * logOutEvent.
     */
    private void postEventRefreshChannel(MapScriptable context) {
        EventBus.postEvent("event_bus_el_channel_refresh", context);
    }
}
