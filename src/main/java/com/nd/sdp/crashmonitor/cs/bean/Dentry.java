package com.nd.sdp.crashmonitor.cs.bean;

import com.nd.sdp.crashmonitor.net.bean.MarsNetEntity;

/**
 * A cloud-storage directory entry returned by an upload.
 */
public class Dentry extends MarsNetEntity {

    private String dentry_id;
    private String path;
    private String name;
    private String other_name;
    private long parent_id;
    private int type;

    public String getDentry_id() {
        return dentry_id;
    }

    public void setDentry_id(String dentry_id) {
        this.dentry_id = dentry_id;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getOther_name() {
        return other_name;
    }

    public long getParent_id() {
        return parent_id;
    }

    public int getType() {
        return type;
    }
}
