/*
 * Strategy reported under the CRASH type with the name database-cursor. It attaches the string
 * from CursorTrace.getAllRecord as its report extra.
 */
package com.nd.sdp.databasemonitor;

import com.nd.apm.QCType;
import com.nd.pluto.apm.extend.strategy.UserStrategy;
import com.nd.sdp.databasemonitor.cursor.CursorTrace;

public class DatabaseStrategy implements UserStrategy {
    @Override
    public QCType getType() {
        return QCType.CRASH;
    }

    @Override
    public String getReportExtra() {
        return CursorTrace.getAllRecord();
    }

    @Override
    public String getName() {
        return "database-cursor";
    }
}
