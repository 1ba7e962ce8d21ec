/*
 * Declares DBFlow column properties for the key and items columns of ChannelItemListVo, and
 * resolves a column name to its property both directly and through PROPERTY_CONVERTER.
 */
package com.nd.hy.ele.channel.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

/**
 * This is generated code. Please do not modify
 */
public final class ChannelItemListVo_Table {
    public static final Property<String> key =
            new Property<>(ChannelItemListVo.class, "key");

    public static final Property<List<ChannelItemVo>> items =
            new Property<>(ChannelItemListVo.class, "items");

    public static final IProperty[] getAllColumnProperties() {
        // The order key, items matches the column order of the adapter's insert query.
        return new IProperty[]{key, items
        };
    }

    public static BaseProperty getProperty(String columnName) {
        // Quoting first lets plain and quoted names match alike: "key" becomes "`key`" and returns
        // key.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`key`": {
                return key;
            }
            case "`items`": {
                return items;
            }
            default: {
                // Any other name, such as a column of another table, throws.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            // Delegates to getProperty, so unknown names throw here too.
            return ChannelItemListVo_Table.getProperty(name);
        }
    };
}
