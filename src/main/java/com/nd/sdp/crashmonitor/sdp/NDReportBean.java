package com.nd.sdp.crashmonitor.sdp;

/**
 * Content of assets/reportsdk.nd (Base64 of this JSON):
 * {"component": ..., "properties": {"qc_maf_server": "https://..."}}.
 */
public class NDReportBean {

    private String component;
    private Properties properties;

    public String getComponent() {
        return component;
    }

    /**
     * Never null: a config without "properties" reads as empty properties.
     */
    public Properties getProperties() {
        return properties != null ? properties : new Properties();
    }

    public static class Properties {
        /** collect server that replaces the built-in one when not empty */
        private String qc_maf_server;

        public String getQc_maf_server() {
            return qc_maf_server;
        }
    }
}
