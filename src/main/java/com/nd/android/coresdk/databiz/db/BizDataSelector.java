/*
 * Selector that renders SELECT * FROM the table followed directly by the raw string set through
 * expr. The expression therefore needs its own leading space.
 */
package com.nd.android.coresdk.databiz.db;

import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;

public class BizDataSelector extends Selector {
    private String mExpr;

    public BizDataSelector(Class<?> clazz, String tableName) {
        super(clazz, tableName);
    }

    @Override
    public Selector expr(String exp) {
        mExpr = exp;
        return this;
    }

    @Override
    public String toString() {
        return "SELECT * FROM " + tableName + mExpr;
    }
}
