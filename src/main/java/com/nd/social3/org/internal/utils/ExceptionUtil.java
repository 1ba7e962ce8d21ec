/*
 * Builds an OrgException that wraps either an IllegalArgumentException or a SQLException. Despite
 * their names, the methods only return the exception, and the caller must throw it.
 */
package com.nd.social3.org.internal.utils;

import com.nd.social3.org.OrgException;

import java.sql.SQLException;

/**
 * 异常生成工具类
 */
public final class ExceptionUtil {

    public static OrgException throwIllArgExc(String detailMessage) {
        return new OrgException(new IllegalArgumentException(detailMessage));
    }

    public static OrgException throwSQLExc(SQLException sqlExc) {

        return new OrgException(sqlExc);
    }

    private ExceptionUtil() {
        //NO ACTION
    }
}
