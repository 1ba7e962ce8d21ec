/*
 * Acts as the channel entry point the host calls through IELComponent. Lifecycle callbacks forward
 * to EleMyStudyComponent.init and to the register, destroy and receiveEvent methods of
 * EleMyStudyAppHelper. Page and fragment requests map channel names and URI parameters to
 * fragments or activities. Routing also writes the static ModuleCallFactory.POLICY, so the policy
 * set by the most recent routed call is the one later ModuleCallFactory lookups see.
 */
package com.nd.hy.android.elearning.mystudy;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.elearning.mystudy.util.ActivityUtils;
import com.nd.hy.android.elearning.mystudy.util.policy.ModuleCallFactory;
import com.nd.hy.android.elearning.mystudy.view.EleMyStudyActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleMyStudyCompletedActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleMyStudyLearningActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleStudyMineFragment;
import com.nd.hy.android.elearning.mystudy.view.search.EleKeywordSearchActivity;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.sdp.android.module.mutual.common.EleComponentInfo;
import com.nd.sdp.android.module.mutual.common.IELComponent;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.util.AppContextUtils;

public class EleMyStudyChannelHelper implements IELComponent {
    private static final String TAG = "EleMyStudyChannelHelper";

    public EleMyStudyChannelHelper() {
        LogHandler.w(TAG, "init");
    }

    /**
     * Initializes the component here; event registration happens later, in afterInitChannel.
     */
    @Override public void onInitChannel(Context appContext, ComponentBase componentBase) {
        LogHandler.w(TAG, "onInitChannel");
        EleMyStudyComponent.init(componentBase);
    }

    @Override public void afterInitChannel(Context appContext, ComponentBase componentBase) {
        LogHandler.w(TAG, "afterInitChannel");
        EleMyStudyAppHelper.register(componentBase);
    }

    @Override public void onDestroyChannel() {
        LogHandler.w(TAG, "onDestroyChannel");
        EleMyStudyAppHelper.componentDestory();
    }

    @Override public void dispatchChannelEvent(Context appContext, String s, MapScriptable mapScriptable) {
        LogHandler.w(TAG, "dispatchChannelEvent, s=" + s + ",mapScriptable=" + mapScriptable);
        // Forwards every channel event unchanged; the action filtering is done in receiveEvent.
        EleMyStudyAppHelper.receiveEvent(appContext, s, mapScriptable);
    }

    /**
     * Sets the policy to MUTUAL_CMP on every call, even for names that match nothing. Only
     * "emylearn" yields a fragment, built with false; any other name returns null.
     */
    @Override public Fragment getChannelFragment(String s) {
        LogHandler.w(TAG, "getChannelFragment, s=" + s);
        ModuleCallFactory.POLICY = ModuleCallFactory.Policy.MUTUAL_CMP;
        if (s.contentEquals("emylearn")) {
            return EleStudyMineFragment.newInstance(false);
        }
        return null;
    }

    /**
     * Handles two page forms. A "location" page whose channel is "emylearn" opens
     * EleMyStudyActivity. An "emylearn" page is routed by its type parameter. Returns false for
     * anything not handled, including a missing or unknown type.
     */
    @Override public boolean goPage(Context context, PageUri pageUri) {
        LogHandler.w(TAG, "goPage, pageUri=" + pageUri);
        if (pageUri.getPageName().contentEquals("location")) {
            if (pageUri.getParam().get("channel").contentEquals("emylearn")) {
                paramesRead(pageUri);
                EleMyStudyActivity.start(context, true);
                return true;
            }
        }

        if (pageUri.getPageName().contentEquals("emylearn")) {
            paramesRead(pageUri);

            final String uriType = pageUri.getParam().get("type");
            if (!TextUtils.isEmpty(uriType)) {
                int type = -1;
                // Converts the type string to a code and then dispatches on that code. For
                // example, "myqa" becomes 2 and opens the QA activity. Unknown values keep -1 and
                // reach the final return false.
                switch (uriType) {
                    case "learning":
                        type = 0;
                        break;
                    case "learned":
                        type = 1;
                        break;
                    case "myqa":
                        type = 2;
                        break;
                    case "download":
                        type = 3;
                        break;
                    case "search":
                        type = 4;
                        break;
                    default:
                        break;
                }
                if (type == 0) {
                    EleMyStudyLearningActivity.start(context);
                    return true;
                } else if (type == 1) {
                    EleMyStudyCompletedActivity.start(context);
                    return true;
                } else if (type == 2) {
                    ActivityUtils.toStartQaActivity(context);
                    return true;
                } else if (type == 3) {
                    // The download manager is reached through the facade selected by the POLICY
                    // that paramesRead just set. An empty URI opens nothing but still reports the
                    // page as handled.
                    String uri = ModuleCallFactory.getMyStudyFacade().getDownloadManager().getCmpUri();
                    if (!TextUtils.isEmpty(uri)) {
                        EleAppFactory.getInstance().goPage(context, uri);
                    }
                    return true;
                } else if (type == 4) {
                    EleKeywordSearchActivity.start(context);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Only applies the policy for a "location" page on the emylearn channel; it always returns
     * null, whatever the URI.
     */
    @Override public PageWrapper getPage(Context context, PageUri pageUri) {
        LogHandler.w(TAG, "getPage, pageUri=" + pageUri);
        if (pageUri.getPageName().contentEquals("location")) {
            if (pageUri.getParam().get("channel").contentEquals("emylearn")) {
                paramesRead(pageUri);
            }
        }
        return null;
    }

    /**
     * Reads the URL-decoded policy parameter. "mutual", in any letter case, selects MUTUAL_CMP;
     * any other value, including an absent parameter, selects PUB_CMP.
     */
    private void paramesRead(PageUri pageUri) {
        Ln.d("pageUri:[" + pageUri + "]");
        String policyStr = pageUri.getParamHaveURLDecoder("policy");
        if ("mutual".equalsIgnoreCase(policyStr)) {
            ModuleCallFactory.POLICY = ModuleCallFactory.Policy.MUTUAL_CMP;
        } else {
            ModuleCallFactory.POLICY = ModuleCallFactory.Policy.PUB_CMP;
        }
    }

    /**
     * Matches channelParams case-insensitively against three names. Each match loads the
     * corresponding page of this component with is_from_mutual set to true. Any other value
     * returns null.
     */
    @Override public Fragment getChannelPage(String channel, String channelParams) {
        LogHandler.w(TAG, "getChannelPage, channel=" + channel + ",channelParams=" + channelParams);
        if ("default".equalsIgnoreCase(channelParams)) {
            return AppFactory.instance()
                    .getIApfPage()
                    .getFragment(AppContextUtils.getContext(), new PageUri("cmp://com.nd.sdp.component.ele-my-study/default?is_from_mutual=true"));
        }
        if ("oldStudy".equalsIgnoreCase(channelParams)) {
            return AppFactory.instance()
                    .getIApfPage()
                    .getFragment(AppContextUtils.getContext(), new PageUri("cmp://com.nd.sdp.component.ele-my-study/oldStudy?is_from_mutual=true"));
        }
        if ("XStudy".equalsIgnoreCase(channelParams)) {
            return AppFactory.instance()
                    .getIApfPage()
                    .getFragment(AppContextUtils.getContext(), new PageUri("cmp://com.nd.sdp.component.ele-my-study/XStudy?is_from_mutual=true"));
        }

        return null;
    }

    @Override public EleComponentInfo getComponentInfo() {
        LogHandler.w(TAG, "getComponentInfo");
        // Identifies this component to the host as "mystudy2".
        return new EleComponentInfo("mystudy2");
    }
}
