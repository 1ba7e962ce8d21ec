/*
 * Singleton cache of report SDK settings read from the "com.nd.sdp.component.reportsdk" component
 * config bean. Whichever getter triggers a load, all four settings are loaded together on demand.
 * An empty server URL is the trigger for the URL and the report-immediately flag; a negative limit
 * is the trigger for the database limit.
 */
package com.quaviro.maf.sdp;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public enum QcMafComConfig {
    instance;
    private final String PROPERTY_DEBUG = "qc_android_debug";
    private boolean sDebug = false;
    private String sServerUrl;
    private final String PROPERTY_REPORT_IMMEDIATELY = "qc_report_immediately";
    private final String PROPERTY_DB_EXECUTE_LIMIT_MILLIS = "databaseExecuteLimitMillis";
    /**
     * -1 marks "not loaded"; initConfig replaces it with the configured value or 500.
     */
    private int sDatabaseExecuteLimitMillis = -1;
    private boolean sReportImmediately = false;
    private static final String PROPERTY_SERVER_URL = "qc_default_server_url";

    private void initConfig() {
        IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean("com.nd.sdp.component.reportsdk");
        sDebug = configBean.getPropertyBool(PROPERTY_DEBUG, false);
        sServerUrl = configBean.getProperty(PROPERTY_SERVER_URL, "https://report-collector.example/v1");
        sDatabaseExecuteLimitMillis = configBean.getPropertyInt(PROPERTY_DB_EXECUTE_LIMIT_MILLIS,500);
        sReportImmediately = configBean.getPropertyBool(PROPERTY_REPORT_IMMEDIATELY, false);
    }

    public String getsServerUrl() {
        if (TextUtils.isEmpty(sServerUrl)) {
            initConfig();
        }
        return sServerUrl;
    }

    /**
     * This getter never triggers loading, so it returns false until another getter has loaded the
     * config.
     */
    public boolean issDebug() {
        return sDebug;
    }

    public boolean isReportImmediately() {
        if (TextUtils.isEmpty(sServerUrl)) {
            initConfig();
        }
        return sReportImmediately;
    }

    public int getsDatabaseExecuteLimitMillis() {
        if (sDatabaseExecuteLimitMillis < 0) {
            initConfig();
        }
        return sDatabaseExecuteLimitMillis;
    }
}
