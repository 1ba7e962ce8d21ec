/*
 * Holds the version number and name constants for the channel database.
 */
package com.nd.hy.ele.channel.module.db;

/**
 * 学习渠道的数据库 编写的版本
 *
 */
public class EleChannelDatabase {

    public static final int VERSION = 3;

    public static final String NAME = "eleChannelDatabaseNew";

}
