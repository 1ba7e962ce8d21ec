/*
 * Routes the barrier component's app-factory callbacks. Init creates the shared app helper, and
 * afterInit sets up configs and registers a fixed list of event names. goPage opens the map or
 * result screen from a page URI, and getPage supplies the sample test activity. receiveEvent
 * returns the list fragment class, swaps a map fragment into a caller's container, or re-posts the
 * event on the internal bus. One instance is built lazily and dropped in onDestroy, so the next
 * getInstance starts fresh. EleBarrierComponent forwards its callbacks here.
 */
package com.nd.ele.android.barrier.main.launch;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.ele.android.barrier.main.vp.list.BarrierListFragment;
import com.nd.ele.android.barrier.main.vp.map.BarrierMapActivity;
import com.nd.ele.android.barrier.main.vp.map.BarrierMapFragment;
import com.nd.ele.android.barrier.main.vp.result.BarrierResultActivity;
import com.nd.ele.android.barrier.main.vp.result.BarrierResultConfig;
import com.nd.ele.android.barrier.main.vp.sample.BarrierSampleTestActivity;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * Barrier拉起帮助器类
 */
class BarrierLaunchHelper implements BarrierLaunch {

    private static final String TAG = "BarrierLaunchHelper";

    /**
     * Every name here has a matching case in receiveEvent; a case added there without a name here
     * is never registered by afterInit.
     */
    private static final String[] EVENTS = {"ele_bar_request_class", "ele_bar_request_map_view", "gameLevelTitle",
            "linkToRank", "linkToLevelRank", "refreshDataFlow", "injectUsersByClient", "ele_bar_barrier_result_title",
            "ele_bar_barrier_result_retry", "ele_bar_barrier_result_next", "ele_bar_barrier_result_rank",
            "ele_bar_barrier_result_check_analysis"};

    private static BarrierLaunch mInstance;

    /**
     * Double-checked creation locks on the interface class; onDestroy nulls the field so a later
     * call builds a new helper.
     */
    static BarrierLaunch getInstance() {
        if (mInstance == null) {
            synchronized (BarrierLaunch.class) {
                if (mInstance == null) {
                    mInstance = new BarrierLaunchHelper();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onInit(ComponentBase componentBase) {
        // Creates the app helper with the component's context; onDestroy destroys this same
        // singleton.
        BarrierAppHelper.getInstance().create(componentBase.getContext());
    }

    @Override
    public void afterInit(ComponentBase componentBase) {
        ElearningConfigs.init(componentBase);
        // the events receiveEvent handles reach this component only once registered
        for (String event : EVENTS) {
            // Each name is passed in both name positions, together with this component's id.
            AppFactory.instance().registerEvent(componentBase.getContext(), event, componentBase.getId(), event, true);
        }
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // A null URI or page name returns without launching anything, and an unknown page name
        // matches no case and also does nothing.
        if (pageUri == null) {
            return;
        }
        String pageName = pageUri.getPageName();
        if (pageName == null) {
            return;
        } else {
            switch (pageName) {
                case "barrier_map":
                    BarrierMapActivity.launch(context, pageUri.getParamHaveURLDecoder("barrier_map_id"));
                    break;
                case "barrier_result":
                    String id = pageUri.getParamHaveURLDecoder("barrier_id");
                    String sessionId = pageUri.getParamHaveURLDecoder("session_id");
                    // Stays null when the parameter is missing or not a whole number: "1500"
                    // becomes 1500L, while "15a" throws, is only logged, and the result screen
                    // still opens with a null time.
                    Long userLatestAnswerTime = null;
                    try {
                        String timeStr = pageUri.getParamHaveURLDecoder("user_latest_answer_time");
                        if (timeStr != null) {
                            userLatestAnswerTime = Long.valueOf(timeStr);
                        }
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }

                    BarrierResultActivity.launch(context, new BarrierResultConfig.Builder()
                            .setBarrierId(id)
                            .setSessionId(sessionId)
                            .setUserLatestAnswerTime(userLatestAnswerTime)
                            .build());
                    break;
            }
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Only "sample_test" is served as a wrapper naming the activity class; every other page
        // gets null.
        if ("sample_test".equals(pageUri.getPageName())) {
            return new PageWrapper(BarrierSampleTestActivity.class.getName());
        }
        return null;
    }

    @Override @SuppressWarnings("unchecked")
    public MapScriptable receiveEvent(Context context, String tartget, MapScriptable params) {
        if (tartget == null) {
            return null;
        }
        // Stays null for the map-view request and for every bus-forwarded event, so the component
        // falls back to its base receiveEvent; only the class request returns a map.
        MapScriptable result = null;
        switch (tartget) {
            case "ele_bar_request_class" :
                result = new MapScriptable();
                // Hands back the list fragment's Class itself, leaving the caller to instantiate
                // it.
                result.put("CLASS_NAME", BarrierListFragment.class);
                break;
            case "ele_bar_request_map_view" :
                String mapId = (String) params.get("barrier_map_id");
                // The caller must supply a String id, an int container id and a FragmentManager;
                // the container id must be present, since casting null to int throws.
                int mapContainerId = (int) params.get("barrier_map_container_id");
                FragmentManager fm = (FragmentManager) params.get("barrier_map_fragment_manager");
                // Without a fragment manager nothing is shown; otherwise whatever sits in the
                // container is replaced by a new map fragment.
                if (fm != null) {
                    BarrierMapFragment fragment = BarrierMapFragment.newInstance(mapId,mapContainerId);
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(mapContainerId, fragment);
                    transaction.commit();
                }
                break;
            case "gameLevelTitle" :
                // These cases rename SDP events to internal bus names, while the result-page
                // events below keep their own names; params pass through unchanged.
                EventBus.postEvent("on_level_game_title", params);
                break;
            case "linkToRank":
                EventBus.postEvent("on_barrier_map_rank_click", params);
                break;
            case "linkToLevelRank":
                EventBus.postEvent("on_barrier_rank_click", params);
                break;
            case "refreshDataFlow":
                EventBus.postEvent("on_map_refresh_data_flow", params);
                break;
            case "injectUsersByClient":
                EventBus.postEvent("on_map_inject_user_by_client", params);
                break;
            case "ele_bar_barrier_result_title":
                EventBus.postEvent("ele_bar_barrier_result_title", params);
                break;
            case "ele_bar_barrier_result_retry":
                EventBus.postEvent("ele_bar_barrier_result_retry", params);
                break;
            case "ele_bar_barrier_result_next":
                EventBus.postEvent("ele_bar_barrier_result_next", params);
                break;
            case "ele_bar_barrier_result_rank":
                EventBus.postEvent("ele_bar_barrier_result_rank", params);
                break;
            case "ele_bar_barrier_result_check_analysis":
                EventBus.postEvent("ele_bar_barrier_result_check_analysis", params);
                break;
        }
        return result;
    }

    @Override
    public void onDestroy() {
        BarrierAppHelper.getInstance().destroy();
        // Runs after the app helper is destroyed, so the next getInstance builds a new helper.
        mInstance = null;
    }
}
