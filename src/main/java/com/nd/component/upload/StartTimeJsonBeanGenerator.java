/*
 * Builds a start-up timing report (StartTimeJsonBean) from the performance events recorded for one
 * app launch. Events whose name starts with "app_life_time" go into a map of single numbers, and
 * every other event is parsed from its JSON extendInfo into an EventDetail. Three passes then run
 * over the shared EventDetail list in a fixed order. The start-up event comes first, then the
 * init-triggered events, then everything left over as per-component costs, and each pass removes
 * the events it has used. The totals from those passes feed a final breakdown of system phases
 * whose unexplained remainder becomes the "Android_vm" entry.
 */
package com.nd.component.upload;

import com.nd.smartcan.appfactory.defaultfactorybusiness.ApfEventBean;
import com.nd.smartcan.appfactory.defaultfactorybusiness.ApfEventBeanOrmDao;
import com.nd.smartcan.appfactory.defaultfactorybusiness.PerformanceUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 为启动耗时分析生成json数据
 */
public class StartTimeJsonBeanGenerator {

    /**
     * Tag passed to Logger when an event's JSON cannot be parsed.
     */
    private static final String TAG = StartTimeJsonBeanGenerator.class.getName();

    /**
     * Loads every "appFactoryPerformance" record that shares the given event's ua, and takes the
     * launch time from the ua text. It returns null when the given event is null or no records are
     * found.
     */
    public static StartTimeJsonBean generateJsonBean(ApfEventBeanOrmDao eventBeanOrmDao, ApfEventBean maxExtendMillis) {
        if (maxExtendMillis == null) {
            return null;
        }
        String ua = maxExtendMillis.getUa();
        List<ApfEventBean> allDataList = PerformanceUtils.getAllDataByUa(eventBeanOrmDao, ua, "appFactoryPerformance");
        long timeMillis = 0;
        if (ua != null) {
            // The ua is expected to be the prefix followed by a number, e.g.
            // "appfactory_per@@1500" gives 1500. Any other remainder makes Long.valueOf throw
            // NumberFormatException, which is not caught here.
            timeMillis = Long.valueOf(ua.replace("appfactory_per@@", ""));
        }
        // A null result means the ua matched no records, and it is passed straight back to the
        // caller.
        StartTimeJsonBean result = generateJsonBean(allDataList, timeMillis);
        if (result == null) {
            return null;
        }
        return result;
    }

    /**
     * 为启动耗时分析生成json数据
     */
    public static StartTimeJsonBean generateJsonBean(List<ApfEventBean> allDataList, long timeMillis) {
        // With no events there is nothing to measure, so callers get null rather than an empty
        // report.
        if (allDataList == null || allDataList.size() == 0) {
            return null;
        }

        StartTimeJsonBean.TotalTimeCost totalTimeCost = new StartTimeJsonBean.TotalTimeCost();
        // The system-phase list belongs to totalTimeCost, so filling sysTimeList in
        // initSysDetailTimeCost fills the report directly.
        List<StartTimeJsonBean.DetailTimeCost> sysTimeList = totalTimeCost.getSysTimeList();
        List<StartTimeJsonBean.ComponentTimeCost> componentTimeCostList = new ArrayList<>();
        // Filled by initEventTimeCost and read only to build the "blocking UI events" entry. It is
        // not attached to the report itself.
        List<StartTimeJsonBean.DetailTimeCost> eventTimeCostList = new ArrayList<>();
        // Maps each app_life_time event name to its numeric extendInfo value, which
        // initTotalTimeCost and initSysDetailTimeCost read by fixed key.
        HashMap<String, Long> map = new HashMap<>();

        List<StartTimeJsonBean.EventDetail> eventDetailList = new ArrayList<>();

        for (ApfEventBean eventBean : allDataList) {
            if (eventBean.getEventName().startsWith("app_life_time")) {
                // Only the first record for a name is kept, so duplicate lifecycle events never
                // overwrite or add to the earlier value.
                if (map.get(eventBean.getEventName()) == null) {
                    // A non-numeric extendInfo here throws NumberFormatException and aborts the
                    // whole report.
                    map.put(eventBean.getEventName(), Long.valueOf(eventBean.getExtendInfo()));
                }
            } else {
                StartTimeJsonBean.EventDetail eventDetail = new StartTimeJsonBean.EventDetail();
                try {
                    // Other events carry their detail as JSON. Missing fields become "" or 0
                    // through optString/optLong, so a missing "id" groups the event under an empty
                    // component name.
                    JSONObject jsonObject = new JSONObject(eventBean.getExtendInfo());
                    eventDetail.eventName = jsonObject.optString("eventName");
                    eventDetail.componentId = jsonObject.optString("id");
                    // The JSON's "extendInfo" is the start time and "timeMillis" is the end time,
                    // and every cost below is end minus begin.
                    eventDetail.beginTimeMillis = jsonObject.optLong("extendInfo", 0);
                    eventDetail.endTimeMillis = jsonObject.optLong("timeMillis", 0);

                    eventDetailList.add(eventDetail);
                }catch (JSONException e) {
                    // An event whose JSON fails to parse is logged and dropped, so it counts
                    // toward no total.
                    Logger.w(TAG, "json转换失败!");
                }

            }
        }

        //总耗时
        long total = initTotalTimeCost(totalTimeCost, eventDetailList, map);
        //同步业务耗时
        long eventCost = initEventTimeCost(eventTimeCostList, eventDetailList);
        //组件耗时
        long componentCost = initComponentTimeCostList(componentTimeCostList, eventDetailList);
        //组装系统调用耗时
        initSysDetailTimeCost(sysTimeList, eventTimeCostList, map, total, eventCost, componentCost);

        // Both appInfo and timeTag use the launch time parsed from the ua, which is 0 when the ua
        // was null.
        StartTimeJsonBean.AppInfo appInfo = new StartTimeJsonBean.AppInfo(timeMillis);
        StartTimeJsonBean timeJsonBean = new StartTimeJsonBean();
        timeJsonBean.setTotalTimeCost(totalTimeCost);
        timeJsonBean.setComponentTimeCostList(componentTimeCostList);
        timeJsonBean.setAppInfo(appInfo);
        timeJsonBean.setTimeTag(timeMillis);
        return timeJsonBean;
    }

    /**
     * 初始化总体时间耗时
     * @return total总耗时
     */
    private static long initTotalTimeCost(StartTimeJsonBean.TotalTimeCost totalTimeCost, List<StartTimeJsonBean.EventDetail> eventDetailList, HashMap<String, Long> map) {
        // With no details left, total stays 0, and that later leaves the "Android_vm" remainder at
        // 0.
        if(totalTimeCost == null || eventDetailList == null || eventDetailList.size() == 0) {
            return 0;
        }

        for(StartTimeJsonBean.EventDetail eventDetail : eventDetailList) {
            // The cost check picks the first startApp event while the total cost is still unset,
            // so later startApp events are ignored.
            if("startApp".equals(eventDetail.eventName) && totalTimeCost.getCost() == 0) {
                totalTimeCost.setCost(eventDetail.endTimeMillis - eventDetail.beginTimeMillis);
                totalTimeCost.setName("all");
                totalTimeCost.setDesc("总时间");
                // Returning right after this removal stops the for-each loop from advancing over
                // the changed list, which would otherwise throw ConcurrentModificationException.
                eventDetailList.remove(eventDetail);

                // The stored cost is the startApp span alone, but the returned total adds the tab
                // and main-container activity times. For example, a span of 1200 plus 300 and 150
                // returns 1650 while the bean keeps 1200.
                long total = totalTimeCost.getCost();
                if(map.get("app_life_timetab_startActivity") != null) {
                    total += map.get("app_life_timetab_startActivity");
                }

                if(map.get("app_life_time_main_container_activity") != null) {
                    total += map.get("app_life_time_main_container_activity");
                }

                return total;
            }
        }

        return 0;

    }

    /**
     *
     * 初始化启动时事件响应耗时
     *
     * @return 事件总耗时
     */
    private static long initEventTimeCost(List<StartTimeJsonBean.DetailTimeCost> detailTimeCostList, List<StartTimeJsonBean.EventDetail> eventDetailList) {
        // Sums the spans of the "trigger_event_when_init" events and records each one as a
        // DetailTimeCost named by its component id.
        long total = 0;
        if(detailTimeCostList == null || eventDetailList == null || eventDetailList.size() == 0) {
            return total;
        }

        // Matches are removed only after the loop ends, because removing inside the for-each would
        // break the iteration.
        List<StartTimeJsonBean.EventDetail> removeList = new ArrayList<>();

        for(StartTimeJsonBean.EventDetail eventDetail : eventDetailList) {

            if("trigger_event_when_init".equals(eventDetail.eventName)) {
                StartTimeJsonBean.DetailTimeCost detailTimeCost = new StartTimeJsonBean.DetailTimeCost();
                detailTimeCost.setName(eventDetail.componentId);
                detailTimeCost.setCost(eventDetail.endTimeMillis - eventDetail.beginTimeMillis);
                detailTimeCostList.add(detailTimeCost);

                total += detailTimeCost.getCost();

                removeList.add(eventDetail);
            }
        }

        eventDetailList.removeAll(removeList);

        return total;
    }

    /**
     *
     * 初始化组件耗时
     *
     * @return 组件总耗时
     */
    private static long initComponentTimeCostList(List<StartTimeJsonBean.ComponentTimeCost> componentTimeCostList, List<StartTimeJsonBean.EventDetail> eventDetailList) {
        // Every event still in the list at this point is grouped by componentId into one
        // ComponentTimeCost per id. The method returns the sum of all their spans.
        long total = 0;

        if(componentTimeCostList == null || eventDetailList == null || eventDetailList.size() == 0) {
            return total;
        }

        List<StartTimeJsonBean.EventDetail> removeList = new ArrayList<>();
        for(StartTimeJsonBean.EventDetail eventDetail : eventDetailList) {

            // getComponentTimeCost never returns null, so every remaining event is consumed here
            // and the list is emptied.
            StartTimeJsonBean.ComponentTimeCost componentTimeCost = getComponentTimeCost(componentTimeCostList, eventDetail.componentId);
            if(componentTimeCost != null) {

                long cost = eventDetail.endTimeMillis - eventDetail.beginTimeMillis;
                // An entry found in the list already has a name and accumulates the cost. A
                // freshly created one is named and added on first use. For example, two events for
                // id "A" costing 40 and 60 give one entry "A" with cost 100 and two details.
                if(componentTimeCost.getName() != null) {
                    long component = componentTimeCost.getCost();
                    component += cost;
                    componentTimeCost.setCost(component);
                } else {
                    componentTimeCost.setName(eventDetail.componentId);
                    componentTimeCost.setCost(eventDetail.endTimeMillis - eventDetail.beginTimeMillis);
                    componentTimeCostList.add(componentTimeCost);
                }

                StartTimeJsonBean.DetailTimeCost detailTimeCost = new StartTimeJsonBean.DetailTimeCost();
                detailTimeCost.setName(eventDetail.eventName);
                detailTimeCost.setDesc(eventDetail.eventName);
                detailTimeCost.setCost(cost);
                // Each event also keeps its own span as a detail under its component, whether the
                // entry is new or existing.
                componentTimeCost.addDetailTimeCost(detailTimeCost);

                total += cost;

                removeList.add(eventDetail);
            }

        }

        eventDetailList.removeAll(removeList);

        return total;
    }

    /**
     * Linear search by name. When the list is empty, the id is null, or nothing matches, it
     * returns a new unnamed entry that the caller must add itself.
     */
    private static StartTimeJsonBean.ComponentTimeCost getComponentTimeCost(List<StartTimeJsonBean.ComponentTimeCost> list, String id) {
        if(list == null || list.size() == 0 || id == null) {
            return new StartTimeJsonBean.ComponentTimeCost();
        }

        for(StartTimeJsonBean.ComponentTimeCost componentTimeCost : list) {
            if(id.equals(componentTimeCost.getName())) {
                return componentTimeCost;
            }
        }

        return new StartTimeJsonBean.ComponentTimeCost();
    }

    /**
     *
     * 组装系统调用耗时
     *
     * @param event 同步耗时事件
     */
    private static void initSysDetailTimeCost(List<StartTimeJsonBean.DetailTimeCost> sysTimeList, List<StartTimeJsonBean.DetailTimeCost> event, HashMap<String, Long> sysTimeMap, long total, long eventCost, long componentCost) {
        // Without any app_life_time values no system entries are added, so the report's system
        // list stays empty.
        if(sysTimeList == null || sysTimeMap == null || sysTimeMap.size() == 0) {
            return;
        }

        long attachBaseContextCost = sysTimeMap.get("app_life_timeend_attachBaseContext") != null ? sysTimeMap.get("app_life_timeend_attachBaseContext") : 0;
        long providerCost = sysTimeMap.get("app_life_timeend_provider") != null ? sysTimeMap.get("app_life_timeend_provider") : 0;
        long checkStoreCost = sysTimeMap.get("app_life_timeend_check_store") != null ? sysTimeMap.get("app_life_timeend_check_store") : 0;
        long mafIniCost = sysTimeMap.get("app_life_timeend_maf") != null ? sysTimeMap.get("app_life_timeend_maf") : 0;
        long appFactorInitCost = sysTimeMap.get("app_life_timeend_appfactory") != null ? sysTimeMap.get("app_life_timeend_appfactory") : 0;
        long onInitCost = sysTimeMap.get("app_life_timeend_business_com_on_init") != null ? sysTimeMap.get("app_life_timeend_business_com_on_init") : 0;
        long afterInitCost = sysTimeMap.get("app_life_timeend_business_com_after_init") != null ? sysTimeMap.get("app_life_timeend_business_com_after_init") : 0;
        long tabActivityOnCreate = sysTimeMap.get("app_life_timetab_startActivity") != null ? sysTimeMap.get("app_life_timetab_startActivity") : 0;
        long mainContainer = sysTimeMap.get("app_life_time_main_container_activity") != null ? sysTimeMap.get("app_life_time_main_container_activity") : 0;
        long allLogin = sysTimeMap.get("app_life_timeend_business_com_all_login") != null ? sysTimeMap.get("app_life_timeend_business_com_all_login") : 0;

        long skinLoaderCost = sysTimeMap.get("app_life_timeskin_loader") != null ? sysTimeMap.get("app_life_timeskin_loader") : 0;
        long skinLoaderWaitCost = sysTimeMap.get("app_life_time_skin_loader_wait") != null ? sysTimeMap.get("app_life_time_skin_loader_wait") : 0;

        // The gopage values are points in time, not durations, so only their differences are used,
        // and each difference is computed only when both ends are positive.
        long ucEnd = 0;
        if(sysTimeMap.get("app_life_timegopage_uc_end") != null) {
            ucEnd = sysTimeMap.get("app_life_timegopage_uc_end");
        }

        long ucBegin = 0;
        if(sysTimeMap.get("app_life_timegopage_uc_begin") != null) {
            ucBegin = sysTimeMap.get("app_life_timegopage_uc_begin");
        }

        long ucCost = 0;
        if(ucBegin > 0 && ucEnd > 0) {
            ucCost = ucEnd - ucBegin;
        }

        long splashBegin = 0;
        if(sysTimeMap.get("app_life_timesplash_end_gopage_next") != null) {
            splashBegin = sysTimeMap.get("app_life_timesplash_end_gopage_next");
        }

        // 引导界面耗时只在记录了UC结束时间时计算
        long splashCost = 0;
        if(sysTimeMap.get("app_life_timegopage_uc_end") != null && ucBegin > 0 && splashBegin > 0) {
            splashCost = ucBegin - splashBegin;
        }

        long mainBegin = 0;
        if(sysTimeMap.get("app_life_timegopage_main_begin") != null) {
            mainBegin = sysTimeMap.get("app_life_timegopage_main_begin");
        }

        // Time between the end of UC and the start of the main page.
        long ucToMainCost = 0;
        if(mainBegin > 0 && ucEnd > 0) {
            ucToMainCost = mainBegin - ucEnd;
        }

        long onResume = sysTimeMap.get("app_life_timetab_onResume") != null ? sysTimeMap.get("app_life_timetab_onResume") : 0;

        long eventSum = 0;
        // Adds up the same init-triggered events that initEventTimeCost totalled, so this sum
        // equals eventCost.
        for(StartTimeJsonBean.DetailTimeCost detailTimeCost : event) {
            eventSum += detailTimeCost.getCost();
        }

        long vm = 0;
        // The vm share is whatever part of the total the measured phases leave unexplained, and it
        // is clamped at 0. The init-callback times are removed from the framework group before it
        // is subtracted. For example, total 1650 minus attach 100, provider 50, check 20, (maf 80
        // + apf 300 - 100 - 50 = 230), main 150, tab 300, login 60, resume 90, components 200 and
        // events 40 leaves 410.
        if(total != 0) {
            vm = total - attachBaseContextCost - providerCost - checkStoreCost
                - (mafIniCost + appFactorInitCost - onInitCost - afterInitCost)
                - mainContainer - tabActivityOnCreate - allLogin - onResume - componentCost - ucCost - splashCost - ucToMainCost - eventCost;
            if(vm < 0) {
                vm = 0;
            }
        }

        StartTimeJsonBean.DetailTimeCost attach = new StartTimeJsonBean.DetailTimeCost("Android_attach", "系统合并包时间", attachBaseContextCost);
        StartTimeJsonBean.DetailTimeCost provider = new StartTimeJsonBean.DetailTimeCost("Android_provider", "provider初始化时间", providerCost);
        StartTimeJsonBean.DetailTimeCost certificate = new StartTimeJsonBean.DetailTimeCost("Android_certificate", "检修签名时间", checkStoreCost);
        // Framework init is reported without the business components' on-init and after-init time.
        StartTimeJsonBean.DetailTimeCost apfInit = new StartTimeJsonBean.DetailTimeCost("Android_APFinit", "框架初始化耗时", appFactorInitCost - onInitCost - afterInitCost);
        StartTimeJsonBean.DetailTimeCost mafInit = new StartTimeJsonBean.DetailTimeCost("Android_MAFinit", "MAF初始化耗时", mafIniCost);
        StartTimeJsonBean.DetailTimeCost splash = new StartTimeJsonBean.DetailTimeCost("Android_splash", "引导界面处理(不是闪屏页面)", splashCost);
        // The skin-loader time is taken out of the UC span so that it is not counted in both
        // entries.
        StartTimeJsonBean.DetailTimeCost uc = new StartTimeJsonBean.DetailTimeCost("Android_uc", "UC启动时间", ucCost - skinLoaderCost);
        StartTimeJsonBean.DetailTimeCost ucToMain = new StartTimeJsonBean.DetailTimeCost("Android_uctomain", "UC组件到main组件goPage", ucToMainCost);
        StartTimeJsonBean.DetailTimeCost skin;
        StartTimeJsonBean.DetailTimeCost skinWait;
        // The wait is subtracted only when the loader time covers it. For example, loader 120 and
        // wait 30 report skin 90, while loader 20 and wait 30 report skin 20. The wait entry is
        // the same in both branches.
        if(skinLoaderCost - skinLoaderWaitCost >= 0) {
            skin = new StartTimeJsonBean.DetailTimeCost("Android_skin", "动态换肤时间", skinLoaderCost - skinLoaderWaitCost);
            skinWait = new StartTimeJsonBean.DetailTimeCost("Android_skinwait", "动态换肤等待时间", skinLoaderWaitCost);
        } else {
            skin = new StartTimeJsonBean.DetailTimeCost("Android_skin", "动态换肤时间", skinLoaderCost);
            skinWait = new StartTimeJsonBean.DetailTimeCost("Android_skinwait", "动态换肤等待时间", skinLoaderWaitCost);
        }

        StartTimeJsonBean.DetailTimeCost allLoginCost = new StartTimeJsonBean.DetailTimeCost("Android_alllogin", "各组建login耗时", allLogin);
        StartTimeJsonBean.DetailTimeCost mainContainerCost = new StartTimeJsonBean.DetailTimeCost("Android_maincominit", "框架界面创建耗时", mainContainer);
        StartTimeJsonBean.DetailTimeCost tabActivityOnCreateCost = new StartTimeJsonBean.DetailTimeCost("Android_firsttabinit", "首界面创建耗时", tabActivityOnCreate);
        StartTimeJsonBean.DetailTimeCost onResumeCost = new StartTimeJsonBean.DetailTimeCost("Android_render", "渲染耗时", onResume);
        StartTimeJsonBean.DetailTimeCost blockOther = new StartTimeJsonBean.DetailTimeCost("Android_blockuievent", "阻塞UI的事件耗时", eventSum);
        StartTimeJsonBean.DetailTimeCost vmCost = new StartTimeJsonBean.DetailTimeCost("Android_vm", "虚拟机页面调度耗时", vm);

        // All sixteen entries are added in this fixed order every time the map is non-empty,
        // including entries whose value is 0.
        sysTimeList.add(attach);
        sysTimeList.add(provider);
        sysTimeList.add(certificate);
        sysTimeList.add(apfInit);
        sysTimeList.add(mafInit);
        sysTimeList.add(splash);
        sysTimeList.add(uc);
        sysTimeList.add(ucToMain);
        sysTimeList.add(skin);
        sysTimeList.add(skinWait);
        sysTimeList.add(allLoginCost);
        sysTimeList.add(mainContainerCost);
        sysTimeList.add(tabActivityOnCreateCost);
        sysTimeList.add(onResumeCost);
        sysTimeList.add(blockOther);
        sysTimeList.add(vmCost);

    }

}
