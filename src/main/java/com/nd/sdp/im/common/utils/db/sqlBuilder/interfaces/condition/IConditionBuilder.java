package com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.condition;

/**
 * A condition made elsewhere, used as the where clause of a select.
 */
public interface IConditionBuilder {
    /**
     * @return the condition as SQL
     */
    String build();
}
