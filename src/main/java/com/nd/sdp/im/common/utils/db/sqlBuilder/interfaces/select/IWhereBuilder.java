package com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select;

import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.condition.IConditionBuilder;

/**
 * The first condition of a select.
 */
public interface IWhereBuilder {
    /**
     * @param column    a column name, or the value of a helper getter (see SelectBuilder.getHelper)
     * @param operation the SQL operator, e.g. "=", "<>", ">", "like"
     * @param value     the value compared with
     */
    IConnectBuilder where(Object column, String operation, Object value);

    /**
     * @param condition SQL written as it goes after "where", e.g. " id = 7 and name like 'we'"
     */
    IConnectBuilder where(String condition);

    IConnectBuilder where(IConditionBuilder condition);
}
