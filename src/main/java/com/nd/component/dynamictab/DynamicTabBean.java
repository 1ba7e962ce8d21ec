/*
 * ORMLite row of the dynamic_tab table holding one tab data string per environment, together with
 * the app version code it was saved under.
 */
package com.nd.component.dynamictab;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "dynamic_tab")
public class DynamicTabBean {

    @DatabaseField
    private String data;

    /**
     * id = true makes env the primary key, so each env has at most one row and queryForId finds it
     * directly.
     */
    @DatabaseField(id =true)
    private String env;

    @DatabaseField
    private int versioncode;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }
}
