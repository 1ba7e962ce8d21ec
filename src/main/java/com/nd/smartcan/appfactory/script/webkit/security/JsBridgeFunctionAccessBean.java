package com.nd.smartcan.appfactory.script.webkit.security;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * JsBridgeFunctionAccessTable 表的一行：一个轻应用（app_namespace.app_name）可调用的 js 对象及其方法
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "JsBridgeFunctionAccessTable")
public class JsBridgeFunctionAccessBean {

    /** app_namespace.app_name */
    @DatabaseField(id = true)
    @JsonIgnore
    private String id;

    @DatabaseField(columnName = "app_namespace")
    private String app_namespace;

    @DatabaseField(columnName = "app_name")
    private String app_name;

    /** js 对象名 -> 可调用的方法名 */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private HashMap<String, ArrayList<String>> objects;

    public String getApp_namespace() {
        return app_namespace;
    }

    public void setApp_namespace(String app_namespace) {
        this.app_namespace = app_namespace;
        this.id = app_namespace + "." + app_name;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
        this.id = app_namespace + "." + app_name;
    }

    public HashMap<String, ArrayList<String>> getObjects() {
        return objects;
    }

    public void setObjects(HashMap<String, ArrayList<String>> objects) {
        this.objects = objects;
    }
}
