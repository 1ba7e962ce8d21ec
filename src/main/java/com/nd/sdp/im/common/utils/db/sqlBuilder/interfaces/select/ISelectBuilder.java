package com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select;

/**
 * A select statement being built.
 */
public interface ISelectBuilder {
    /**
     * @return the SQL, "select * from table where ..."
     */
    String build();
}
