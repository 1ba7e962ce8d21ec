package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): an SQL function in a SELECT list.
 */
public class Method extends BaseProperty {

    private Method(String expression) {
        super(null, NameAlias.rawBuilder(expression));
    }

    /**
     * COUNT(*), or COUNT of the given columns.
     */
    public static Method count(IProperty... properties) {
        if (properties == null || properties.length == 0) {
            return new Method("COUNT(*)");
        }
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            if (columns.length() > 0) {
                columns.append(',');
            }
            columns.append(property.getCursorKey());
        }
        return new Method("COUNT(" + columns + ")");
    }
}
