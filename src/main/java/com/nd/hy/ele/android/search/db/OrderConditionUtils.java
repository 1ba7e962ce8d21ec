package com.nd.hy.ele.android.search.db;

/**
 * 静态搜索排序: the rank of a row is the first searched field (in the order given) that holds the key
 */
public class OrderConditionUtils {

    /**
     * A CASE expression over alias.field LIKE likeWord: 0 for the first field, 1 for the next, ..., and the
     * number of fields when none holds it. likeWord is the quoted, escaped form (XSearchDbUtils.getLikeWord
     * with quotes, escape '/'); the rows are already of groupCode's group, so it does not change the rank.
     */
    public static String getOrderCondition(String alias, String[] fields, String likeWord, String groupCode) {
        StringBuilder condition = new StringBuilder("(CASE");
        for (int i = 0; i < fields.length; i++) {
            condition.append(" WHEN ").append(alias).append('.').append(XSearchDbUtils.getField(fields[i]))
                    .append(" LIKE ").append(likeWord).append(" ESCAPE '/' THEN ").append(i);
        }
        return condition.append(" ELSE ").append(fields.length).append(" END)").toString();
    }
}
