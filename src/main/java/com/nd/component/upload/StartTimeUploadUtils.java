/*
 * Filters, posts and tracks app start-up timing reports. A StartTimeJsonBean goes through
 * upload(StartTimeJsonBean), which drops any run over 20 s and any run whose UC or splash step
 * takes more than a tenth of the total. upload(String) then posts the JSON to the host stored by
 * setHost plus a per-user report path. That host lives in one static field shared by every call,
 * so setHost must succeed before an upload has a usable URL. getValidData reads the saved
 * performance records, keeps those that checkData finds complete, deletes the rest and sorts them
 * by time; getUnUploadData then picks the records newer than a given timestamp, each wrapped as a
 * MainBean.
 */
package com.nd.component.upload;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.defaultfactorybusiness.ApfEventBean;
import com.nd.smartcan.appfactory.defaultfactorybusiness.ApfEventBeanOrmDao;
import com.nd.smartcan.appfactory.defaultfactorybusiness.PerformanceUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ParamsType;
import com.nd.smartcan.core.restful.ResourceException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maf 应用启动时间上报服务工具类
 */
public class StartTimeUploadUtils {
    private static final String TAG = StartTimeUploadUtils.class.getName();

    /**
     * Static and shared across the process; it stays null until setHost accepts a non-empty value,
     * and upload(String) puts it in front of UPLOAD_PATH.
     */
    private static String uploadHost = null;

    private static final String MAIN_COMPONENT = "com.nd.smartcan.appfactory.main_component";
    /**
     * The %d slot takes the current user id: uid 42 gives /v0.1/report/cost?userId=42.
     */
    private static final String UPLOAD_PATH = "/v0.1/report/cost?userId=%d";


    // 以下常量定义启动时间类型
    public static final String ALL_LOGIN = "Android_alllogin";
    public static final String ALL_LOGIN_DESC = "各组建login耗时";

    public static final String ALL = "all";
    public static final String ALL_DESC = "总时间";

    public static final String UC = "Android_uc";
    public static final String UC_DESC = "UC启动时间";

    public static final String UC_TO_MAIN = "Android_uctomain";
    public static final String UC_TO_MAIN_DESC = "UC组件到main组件goPage";

    public static final String SPLASH = "Android_splash";
    public static final String SPLASH_DESC = "引导界面处理(不是闪屏页面)";
       
    public static final String SKIN = "Android_skin";
    public static final String SKIN_DESC = "动态换肤时间";

    public static final String SKIN_WAIT = "Android_skinwait";
    public static final String SKIN_WAIT_DESC = "动态换肤等待时间";

    public static final String ATTACH = "Android_attach";
    public static final String ATTACH_DESC = "系统合并包时间";

    public static final String MAF_APP = "Android_APFinit";
    public static final String MAF_APP_DESC = "框架初始化耗时";

    public static final String MAF_APP_MAF = "Android_MAFinit";
    public static final String MAF_APP_MAF_DESC = "MAF初始化耗时";


    public static final String CONTAINER_ACTIVITY = "Android_maincominit";
    public static final String CONTAINER_ACTIVITY_DESC = "框架界面创建耗时";

    public static final String FIRST_TAB_ACTIVITY = "Android_firsttabinit";
    public static final String FIRST_TAB_ACTIVITY_DESC = "首界面创建耗时";
    
    public static final String CERTIFICATE = "Android_certificate";
    public static final String CERTIFICATE_DESC = "检修签名时间";

    public static final String RENDER = "Android_render";
    public static final String RENDER_DESC = "渲染耗时";

    public static final String VM = "Android_vm";
    public static final String VM_DESC = "虚拟机页面调度耗时";

    public static final String UI_EVENT = "Android_blockuievent";
    public static final String UI_EVENT_DESC = "阻塞UI的事件耗时";

    public static final String PROVIDER = "Android_provider";
    public static final String PROVIDER_DESC = "provider初始化时间";

    /**
     * 设置应用启动数据上报上传地址
     * @param host 服务地址
     * @return 是否设置成功
     */
    public static boolean setHost(String host) {
        Logger.i(TAG, "设置应用启动数据上报上传地址，host = " + host);
        // An empty host returns before the assignment, so a rejected call keeps any host already
        // set.
        if (ProtocolUtils.isEmpty(host)) {
            Logger.w(TAG, "设置失败，host为空");
            return false;
        }

        uploadHost = host;
        return true;
    }

    /**
     * 获取当次应用启动的数据上报上传地址
     * @return 服务地址
     */
    public static String getUploadHost() {
        return uploadHost;
    }

    /**
     * 上传启动时间数据到服务器
     * @param allUiStartTimes StartTimeJsonBean数组
     * @return 上传时间
     */
    @Deprecated
    public static long upload(List<StartTimeJsonBean> allUiStartTimes) {
        // Each bean is posted in turn and result is overwritten each time, so only the last bean
        // decides the return: results [t1, 0] give 0 even though the first upload worked. A null
        // or empty list gives 0.
        long result = 0;
        if (allUiStartTimes == null || allUiStartTimes.size() == 0) {
            return result;
        }

        for (StartTimeJsonBean uiStartTime : allUiStartTimes) {
            result = StartTimeUploadUtils.upload(uiStartTime);
        }

        return result;
    }

    /**
     * 上传启动时间数据到服务器
     * @param uiStartTime StartTimeJsonBean对象
     * @return 上传时间
     */
    public static long upload(StartTimeJsonBean uiStartTime) {
        long result = 0;
        if (uiStartTime == null) {
            Logger.w(TAG, "传入的StartTimeJsonBean为空!");
            return result;
        }

        //因初次登录启动应用耗时过长而不能上报的异常时间不再参与收集计算
        long maxStartTimeCost = 20 * 1000;
        // Costs are in milliseconds: a 25000 ms total is over the 20000 ms cap and returns 0
        // without posting.
        if (uiStartTime.getTotalTimeCost().getCost() > maxStartTimeCost) {
            Logger.w(TAG, "应用启动时间超过20s, 可能是初次登录, 无需将超长时间上报到服务器! cost = " +
                    uiStartTime.getTotalTimeCost().getCost() + "ms");
            return result;
        }

        //UC及闪屏页的异常数据不能上报
        for (StartTimeJsonBean.DetailTimeCost detailTimeCost
                : uiStartTime.getTotalTimeCost().getSysTimeList()) {

            // The threshold is a tenth of the total and is the same on every pass. With a total of
            // 8000 ms it is 800 ms, so a UC or splash step of 900 ms aborts the whole report and
            // returns 0.
            double value = uiStartTime.getTotalTimeCost().getCost() * 0.1;
            //uc组件启动时间过长，可能是手动操作登录而造成，为异常数据
            if (UC.equals(detailTimeCost.getName())
                    && (detailTimeCost.getCost() > value)) {
                Logger.w(TAG, "UC启动时间过长(" + detailTimeCost.getCost() + "ms)," +
                        "被认为是用户手动输入帐号密码的过程, 不上传该次启动时间");
                return result;

            }
            //闪屏页停留时间异常，也不收集
            if (SPLASH.equals(detailTimeCost.getName())
                    && (detailTimeCost.getCost() > value)) {
                Logger.w(TAG, "SPLASH停留时间过长(" + detailTimeCost.getCost() + "ms)," +
                        "被认为是用户在安装阶段在引导界面停留太久, 不上传该次启动时间");
                return result;
            }
        }

        // 上传数据
        if (upload(uiStartTime.toString())) {
            result = System.currentTimeMillis();
            Logger.i(TAG, "上传成功, 当前时间为: " + result);
        } else {
            Logger.w(TAG, "应用启动数据上报失败!");
        }
        return result;
    }

    /**
     * 实现上传
     * @param json 数据
     * @return 是否上传成功
     */
    public static boolean upload(String json) {
        // Blank or null JSON is refused before any request is built.
        if (json == null || json.trim().length() == 0) {
            return false;
        }
        Map<String, Object> options = new HashMap<>();
        options.put("_maf_no_authorization", true);
        String uploadUrl = uploadHost + String.format(UPLOAD_PATH, Long.valueOf(AppFactory.instance().getUid()));
        Logger.i(TAG, "应用启动数据上报url: " + uploadUrl);
        ClientResource cr = new ClientResource(uploadUrl);
        cr.setOptions(options);
        cr.setParamsType(ParamsType.JSON);
        cr.addField(json);

        try {
            // Only ResourceException is caught and turned into false; other unchecked exceptions
            // from the call reach the caller.
            String result = cr.post(); // 执行数据上传
            Logger.i(TAG, "应用启动数据上报成功! result = " + result);
            return true;
        } catch (ResourceException e) {
            Logger.e(TAG, "应用启动数据上报失败.");
            Logger.w(TAG, "ResourceException, e = " + e.getMessage());
            return false;
        }
    }

    /**
     * 获取未上传的数据
     * @param list list
     * @param millis 时间
     * @return list
     */
    public static List<MainBean> getUnUploadData(List<MainBean> list, long millis) {
        // Null or empty input gives null, while a non-empty list with nothing newer gives an empty
        // list. The test is strictly greater: with millis 1000, a bean stamped 1000 is left out
        // and one stamped 1001 is kept.
        if (list == null || list.size() == 0) {
            return null;
        }
        List<MainBean> unUploadData = new ArrayList<>();
        for (MainBean bean : list) {
            if (bean.getTimeMills() > millis) {
                unUploadData.add(bean);
            }
        }
        return unUploadData;
    }

    /**
     * 获取完整的启动数据，不完整的数据会被清除
     * @return list
     */
    public static List<MainBean> getValidData() {
        List<MainBean> perDataInfo = new ArrayList<>();
        ApfEventBeanOrmDao dao = new ApfEventBeanOrmDao();
        // Keys are the stored record ids; each value is passed on as that MainBean's uploadTime.
        HashMap<String, String> listDatas = PerformanceUtils.getListPerData(dao);
        if (listDatas == null) {
            return null;
        }

        for (String s : listDatas.keySet()) {
            // The prefix is stripped to leave the timestamp part: appfactory_per@@1500 gives 1500.
            String time = s.replace("appfactory_per@@", "");
            long timeMills = 0;
            try {
                // A key whose remainder is not a number keeps timeMills 0, so it sorts first.
                timeMills = Long.valueOf(time);
            } catch (NumberFormatException e) {
                Logger.w(TAG, "time change long exception " + e.getMessage());
            }
            // Each key runs its own query in checkData, which may delete surplus rows, and
            // incomplete records are removed here too, so calling this method changes stored data.
            boolean isRight = checkData(s);
            if (isRight) {
                perDataInfo.add(new MainBean(s, timeMills, listDatas.get(s)));
            } else {
                PerformanceUtils.cleanInCompleteData(dao, s);
            }
        }
        // 按时间从小到大排列
        Collections.sort(perDataInfo, new Comparator<MainBean>() {

            @Override
            public int compare(MainBean lhs, MainBean rhs) {
                long time1 = lhs.getTimeMills();
                long time2 = rhs.getTimeMills();
                // Comparing instead of subtracting keeps large timestamps from overflowing an int
                // result.
                return time1 < time2 ? -1 : (time1 == time2 ? 0 : 1);
            }
        });
        return perDataInfo;
    }

    /**
     * 检测保存的数据是否完整，启动事件之后的多余数据会被删除
     */
    public static boolean checkData(String time) {
        ApfEventBeanOrmDao dao = new ApfEventBeanOrmDao();
        // Events for this record are scanned in the order the query returns them.
        List<ApfEventBean> list = PerformanceUtils.getAllDataByUa(dao, time, "appFactoryPerformance");
        boolean isProviderEnd = false;
        boolean isEndApp = false;
        boolean hasStarApp = false;
        for (ApfEventBean dataInfo : list) {
            // This deletion check runs before the row's own startApp test, so the first startApp
            // row is kept and every row after it, including any later startApp, is deleted.
            if (hasStarApp) { // 发现多余的启动事件
                dao.executeRaw("delete from ApfDataCollectionTable where saveId =  " + dataInfo.getSaveId());
            }
            if ("app_life_timeend_provider".equals(dataInfo.getEventName())) {
                isProviderEnd = true;
            }
            if ("startApp".equals(dataInfo.getEventName())) {
                // isEndApp and hasStarApp are always set together, so a record is valid only with
                // a provider-end event and at least one startApp event, in any order.
                isEndApp = true;
                hasStarApp = true;
            }
        }
        if (isProviderEnd && isEndApp) { // 必须同时包含provider结束事件和应用启动事件，否则为垃圾数据
            return true;
        }
        return false;
    }

    /**
     * 对象
     */
    public static class MainBean {

        private String id; // 存储标识
        private long timeMills = 0; // 时间戳
        private String uploadTime; // 上传的时间
        private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        public MainBean() {
        }

        public MainBean(String id, long time, String uploadTime) {
            this.id = id;
            this.timeMills = time;
            this.uploadTime = uploadTime;
        }

        public MainBean(String id, long time) {
            this(id, time, null);
        }

        public long getTimeMills() {
            return timeMills;
        }

        public String getId() {
            return id;
        }

        public String getUploadTime() {
            return uploadTime;
        }

        @Override
        public String toString() {
            long timeMills = getTimeMills();
            // An empty or "0" uploadTime marks the record as not uploaded and any other value as
            // uploaded. For example, timeMills 0 with a null uploadTime prints the epoch date in
            // local time followed by 未上传.
            if (TextUtils.isEmpty(uploadTime) || uploadTime.equals("0")) {
                return simpleDateFormat.format(timeMills) + "----未上传";
            }
            return simpleDateFormat.format(timeMills) + "----已上传";
        }
    }
}
