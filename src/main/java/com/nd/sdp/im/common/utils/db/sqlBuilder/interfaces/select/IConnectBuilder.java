package com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select;

/**
 * Further conditions, order and limit of a select.
 */
public interface IConnectBuilder extends ISelectBuilder {
    /**
     * @param column a column name, or the value of a helper getter (see SelectBuilder.getHelper)
     */
    IConnectBuilder and(Object column, String operation, Object value);

    /**
     * Ascending order by the column.
     */
    IConnectBuilder orderBy(Object column);

    IConnectBuilder limit(int limit);
}
