package com.nd.smartcan.appfactory.script.hotfix.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Row of the light_verification_info table: the time-and-size md5 of one file of an installed
 * component. The primary key is the file's full path under data/<createTime>.
 */
@DatabaseTable(tableName = "light_verification_info")
public class LightVerificationInfo {

    @DatabaseField(id = true)
    private String fileName;

    @DatabaseField
    private String componentId;

    @DatabaseField
    private int type;

    @DatabaseField
    private String md5;

    public LightVerificationInfo() {
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
