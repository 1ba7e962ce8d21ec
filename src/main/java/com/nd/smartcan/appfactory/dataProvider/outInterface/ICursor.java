package com.nd.smartcan.appfactory.dataProvider.outInterface;

import java.util.Map;

/**
 * 列表型数据的游标
 */
public interface ICursor {

    /**
     * 行数
     */
    int getCount();

    /**
     * 移到下一行，没有下一行时返回false
     */
    boolean moveToNext();

    /**
     * 当前行转成Map
     */
    Map<String, String> toMap();

    Float getFloat(String key) throws NumberFormatException;

    String getString(String key);

    Integer getInt(String key) throws NumberFormatException;

    Long getLong(String key) throws NumberFormatException;

    /**
     * 关闭
     */
    void close();
}
