/*
 * Holds startup timing results and serializes them by hand into JSON text. The output has a
 * "total" object from TotalTimeCost with its system detail entries, a "component_total" array with
 * one object per ComponentTimeCost and its details, and an "info" object from AppInfo. The outer
 * toString joins these fragments and relies on each fragment's own indentation and trailing comma
 * or newline. AppInfo reads package, version and device fields once, when constructed. EventDetail
 * is a plain holder of one event's begin and end times and its component id.
 */
package com.nd.component.upload;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 启动性能数据的实体类
 *
 */
public class StartTimeJsonBean {
    private final static String TAG = StartTimeJsonBean.class.getName();

    private TotalTimeCost mTotalTimeCost; //启动总耗时
    private List<ComponentTimeCost> mComponentTimeCostList;
    private AppInfo mAppInfo; //App信息
    private long mTimeTag; //时间标签

    public TotalTimeCost getTotalTimeCost() {
        return mTotalTimeCost;
    }

    public void setTotalTimeCost(TotalTimeCost totalTimeCost) {
        mTotalTimeCost = totalTimeCost;
    }

    public List<ComponentTimeCost> getComponentTimeCostList() {
        return mComponentTimeCostList;
    }

    public void setComponentTimeCostList(List<ComponentTimeCost> componentTimeCostList) {
        mComponentTimeCostList = componentTimeCostList;
    }

    public AppInfo getAppInfo() {
        return mAppInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        mAppInfo = appInfo;
    }

    public long getTimeTag() {
        return mTimeTag;
    }

    public void setTimeTag(long timeTag) {
        mTimeTag = timeTag;
    }

    /**
     * 化成Json格式的String
     */
    @Override
    public String toString() {
        // mTotalTimeCost and mAppInfo must both be set before this is called, since their toString
        // results are appended directly; the component list may be null or empty.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(mTotalTimeCost.toString());
        String str = "";
        // The loop puts a comma only between entries: for components A and B it yields A + ",\n" +
        // B + "\n", so no comma comes before the closing bracket; a null or empty list leaves str
        // empty and gives an empty array.
        if (mComponentTimeCostList != null && mComponentTimeCostList.size() > 0) {
            Iterator<ComponentTimeCost> iterator = mComponentTimeCostList.iterator();
            while (iterator.hasNext()) {
                ComponentTimeCost componentTimeCost = iterator.next();
                str += componentTimeCost.toString();
                if (iterator.hasNext()) {
                    str += ",\n";
                } else {
                    str += "\n";
                }
            }
        }
        // The trailing ",\n" separates the array from the "info" object that follows; the "total"
        // fragment before it already ends with its own comma.
        str = "  \"component_total\": [\n" + str + "  ],\n";
        stringBuilder.append(str);

        stringBuilder.append(mAppInfo.toString());

        // Wraps the three fragments in the outer braces, in the order total, component_total,
        // info.
        return "{\n" + stringBuilder.toString() + "}";
    }

    /**
     * 单个事件的起止时间
     */
    public static class EventDetail {
        public String eventName;
        public long beginTimeMillis;
        public long endTimeMillis;
        public String componentId; //该事件被启动的组件id
    }

    /**
     * 单个事件的耗时
     */
    public static class DetailTimeCost {
        /**
         * The two enclosing toString methods read these fields directly; name and desc are written
         * inside quotes and cost as a bare number.
         */
        private String name;
        private String desc;
        private long cost;

        /**
         * The no-arg constructor leaves name and desc null, and the serializers then write the
         * text null inside quotes.
         */
        public DetailTimeCost() {
        }

        public DetailTimeCost(String name, String desc, long cost) {
            this.name = name;
            this.desc = desc;
            this.cost = cost;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public long getCost() {
            return cost;
        }

        public void setCost(long cost) {
            this.cost = cost;
        }
    }

    /**
     * 拆分到各个组件的耗时
     */
    public static class ComponentTimeCost {
        private String name; //组件名
        private long cost; //组件耗时
        /**
         * Starts as an empty list, so addDetailTimeCost can be called at once; toString skips a
         * null or empty list, but addDetailTimeCost needs a non-null one.
         */
        private List<DetailTimeCost> comTimeList = new ArrayList<>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getCost() {
            return cost;
        }

        public void setCost(long cost) {
            this.cost = cost;
        }

        public List<DetailTimeCost> getComTimeList() {
            return comTimeList;
        }

        public void setComTimeList(List<DetailTimeCost> comTimeList) {
            this.comTimeList = comTimeList;
        }

        public void addDetailTimeCost(DetailTimeCost detailTimeCost) {
            comTimeList.add(detailTimeCost);
        }

        @Override
        public String toString() {
            // Produces one element of the component_total array with no trailing comma, leaving
            // the separator to the outer loop; childs follows the same comma-between-entries rule,
            // so a single detail entry has no comma after it.
            String str = "    {\n" +
                    "      \"name\": \"" + name + "\",\n" +
                    "      \"cost\": " + cost + ",\n" +
                    "      \"childs\": [\n";
            if (comTimeList != null && comTimeList.size() > 0) {
                Iterator<DetailTimeCost> iterator = comTimeList.iterator();
                while (iterator.hasNext()) {
                    DetailTimeCost detailTimeCost = iterator.next();
                    str += "        {\n" +
                            "          \"name\": \"" + detailTimeCost.name + "\",\n" +
                            "          \"desc\": \"" + detailTimeCost.desc + "\",\n" +
                            "          \"cost\": " + detailTimeCost.cost + "\n" +
                            "        }";
                    if (iterator.hasNext()) {
                        str += ",\n";
                    } else {
                        str += "\n";
                    }
                }
            }
            str += "      ]\n" + "    }";

            return str;
        }
    }

    /**
     * APF启动耗时
     */
    public static class TotalTimeCost {
        private String name; //什么类型
        private String desc; //描述信息
        private long cost; //耗时多少
        /**
         * Starts empty like the component list and is written as the childs array of the "total"
         * object.
         */
        private List<DetailTimeCost> sysTimeList = new ArrayList<>();

        public TotalTimeCost() {

        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public long getCost() {
            return cost;
        }

        public void setCost(long cost) {
            this.cost = cost;
        }

        public List<DetailTimeCost> getSysTimeList() {
            return sysTimeList;
        }

        public void setSysTimeList(List<DetailTimeCost> sysTimeList) {
            this.sysTimeList = sysTimeList;
        }

        @Override
        public String toString() {

            // Unlike the component fragment, this one ends with "},\n", because the outer toString
            // always appends component_total after it.
            String str = "  \"total\": {\n" +
                    "    \"name\": \"" + name + "\",\n" +
                    "    \"desc\": \"" + desc + "\",\n" +
                    "    \"cost\": " + cost + ",\n" +
                    "    \"childs\": [\n";

            if (sysTimeList != null && sysTimeList.size() > 0) {
                Iterator<DetailTimeCost> iterator = sysTimeList.iterator();
                while (iterator.hasNext()) {
                    DetailTimeCost detailTimeCost = iterator.next();
                    str += "     {\n" +
                            "       \"name\": \"" + detailTimeCost.name + "\",\n" +
                            "       \"desc\": \"" + detailTimeCost.desc + "\",\n" +
                            "       \"cost\": " + detailTimeCost.cost + "\n" +
                            "     }";
                    if (iterator.hasNext()) {
                        str += ",\n";
                    } else {
                        str += "\n";
                    }
                }
            }
            str += "    ]\n  },\n";

            return str;
        }
    }

    /**
     * 应用、设备系统信息
     */
    public static class AppInfo {
        private String app_id; //	String	应用id
        private String package_name; //	String	包名
        private String record_time; //	String	记录时间
        private Map<String, String> extras;

        private String platform; //String	平台
        private String os_version; //	String	操作系统版本
        private String os_model; //	String	设备型号
        private String app_version; //	String	应用版本
        private String app_name; //	String	应用名称
        private String imei; //	String	设备唯一标识
        private String uid; //	String	用户唯一标识


        /**
         * Every field is filled here from the application context held by AppFactory; time is used
         * only for record_time.
         */
        public AppInfo(long time) {
            Context context = AppFactory.instance().getApplicationContext();
            // app_id is a fixed literal and is independent of the package name read on the next
            // line.
            app_id = "com.nd.component";

            package_name = context.getPackageName();
            app_name = getAppName(context, package_name);
            platform = "Android";
            os_version = Build.VERSION.RELEASE;
            os_model = Build.MODEL;
            // The version code is only logged; app_version takes the version name instead.
            Logger.i(TAG, "versionCode:" + getVersionCode(context));
            Logger.i(TAG, "versionName:" + getVersionName(context));
            app_version = getVersionName(context); //暂时取名字
            imei = Tools.getPhoneIMEIorESN(context);
            // Concatenating with an empty string turns whatever getUid returns into text.
            uid = AppFactory.instance().getUid() + "";

            record_time = getRecordTime(time);
        }


        @Override
        public String toString() {
            // extras is always written as an empty object and the extras map is not consulted; as
            // the last fragment, this one closes without a comma.
            String str = "  \"info\": {\n" +
                    "    \"app_id\": \"" + app_id + "\",\n" +
                    "    \"package_name\": \"" + package_name + "\",\n" +
                    "    \"app_name\": \"" + app_name + "\",\n" +
                    "    \"platform\": \"" + platform + "\",\n" +
                    "    \"os_version\": \"" + os_version + "\",\n" +
                    "    \"os_model\": \"" + os_model + "\",\n" +
                    "    \"app_version\": \"" + app_version + "\",\n" +
                    "    \"imei\": \"" + imei + "\",\n" +
                    "    \"uid\": \"" + uid + "\",\n" +
                    "    \"record_time\": \"" + record_time + "\",\n" +
                    "    \"extras\": {}\n";

            str += "  }\n";

            return str;
        }

        /**
         * A failed package lookup is logged and yields an empty string, so the JSON still gets a
         * quoted value.
         */
        private String getAppName(Context context, String pkgName) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkgName, 0);
                return applicationInfo.loadLabel(packageManager).toString();
            } catch (PackageManager.NameNotFoundException ex) {
                Logger.e(TAG, "找不到AppName : " + ex.getMessage());
                return "";
            }
        }

        /**
         * Like the other lookups, this returns an empty string instead of throwing when the
         * package is not found.
         */
        private String getVersionCode(Context context) {//获取版本号
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                int versionCode = pi.versionCode;
                return versionCode + "";
            } catch (PackageManager.NameNotFoundException e) {
                Logger.e(TAG, "找不到VersionCode : " + e.getMessage());
                return "";
            }
        }

        /**
         * This value becomes app_version, which is an empty string if the lookup fails.
         */
        private String getVersionName(Context context) {//获取版本号名称
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                String versionName = pi.versionName;
                return versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Logger.e(TAG, "找不到VersionName : " + e.getMessage());
                return "";
            }
        }

        /**
         * time is boxed to a Long, which SimpleDateFormat formats as epoch milliseconds in the
         * device's default time zone; 'T' separates date and time, and Z appends a numeric offset
         * such as +0800 with no colon.
         */
        private String getRecordTime(long time) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.CHINA);
            return simpleDateFormat.format(time);
        }
    }

}
