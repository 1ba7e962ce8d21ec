/*
 * Abstract description of one database: subclasses give its name and schema version, and may
 * override the folder and name setter, which have defaults.
 */
package com.nd.uc.account.internal.database.base;

/**
 * 数据库配置类
 */
public abstract class DatabaseConfig {

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    /**
     * 返回存储数据库的下级文件夹名称，默认返回null
     * @return 数据库的下级文件夹名称
     */
    public String getDatabaseFolder(){
        return null;
    }

    /**
     * 动态设定数据库的名称，需要在子类实现
     * @param name
     */
    public void setDatabaseName(String name){

    }

}
