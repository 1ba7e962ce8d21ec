package com.nd.smartcan.appfactory.script.hotfix.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Row of the light_updating_component table: a component whose new version has been downloaded
 * and staged as data/<createTime>.tmp, waiting for RenameTask. The primary key id is built from
 * componentId and type, like LightComponent's.
 */
@DatabaseTable(tableName = "light_updating_component")
public class LightUpdatingComponent {

    @DatabaseField(id = true)
    private String id;

    @DatabaseField
    private String componentId;

    @DatabaseField
    private int type;

    @DatabaseField
    private long createTime;

    @DatabaseField
    private String host;

    /**
     * Flat json object mapping each checked file's relative name to its time-and-size md5.
     */
    @DatabaseField
    private String fileMd5;

    public LightUpdatingComponent() {
    }

    public String getId() {
        return id;
    }

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
        this.id = String.format("%s+%d", componentId, type);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        this.id = String.format("%s+%d", componentId, type);
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }
}
