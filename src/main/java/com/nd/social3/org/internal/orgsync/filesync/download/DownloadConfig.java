/*
 * Holds the values for one download; all fields are set only in the constructor and no setters
 * exist. getFullPath joins the folder and file name with "/", so "/sdcard/x" and "org.db" give
 * "/sdcard/x/org.db".
 */
package com.nd.social3.org.internal.orgsync.filesync.download;

public class DownloadConfig {

    private String path;
    private String fileName;
    private String dentryId;
    private String session;
    private String serviceName;

    public DownloadConfig(String path, String fileName, String dentryId, String session, String serviceName) {
        this.dentryId = dentryId;
        this.fileName = fileName;
        this.session = session;
        this.serviceName = serviceName;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDentryId() {
        return dentryId;
    }

    public String getSession() {
        return session;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getFullPath() {
        return path + "/" + fileName;
    }
}
