/*
 * Declares one typed property per column of the ResourceRepository table and resolves column names
 * to them. getAllColumnProperties lists them in the table's column order. getProperty, which
 * PROPERTY_CONVERTER also uses, passes the name through quoteIfNeeded before matching, so both
 * name and `name` find the same property.
 */
package com.nd.sdp.ele.android.download.core.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ResourceRepository_Table {
    public static final LongProperty _id = new LongProperty(ResourceRepository.class, "_id");

    public static final Property<String> name = new Property<String>(ResourceRepository.class, "name");

    public static final Property<String> uri = new Property<String>(ResourceRepository.class, "uri");

    /**
     * Typed Boolean, although the column is stored as INTEGER 1 or 0.
     */
    public static final Property<Boolean> consume = new Property<Boolean>(ResourceRepository.class, "consume");

    public static final Property<String> extraData = new Property<String>(ResourceRepository.class, "extraData");

    /**
     * Holds the key of the referenced DownloadTask row.
     */
    public static final LongProperty task = new LongProperty(ResourceRepository.class, "task");

    public static final IProperty[] getAllColumnProperties() {
        // Builds a new array on each call, so a caller changing it does not affect other callers.
        return new IProperty[]{_id, name, uri, consume, extraData, task};
    }

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return ResourceRepository_Table.getProperty(name);
        }
    };

    public static BaseProperty getProperty(String propName) {
        String columnName = QueryBuilder.quoteIfNeeded(propName);
        switch (columnName) {
            case "`_id`":
                return _id;
            case "`name`":
                return name;
            case "`uri`":
                return uri;
            case "`consume`":
                return consume;
            case "`extraData`":
                return extraData;
            case "`task`":
                return task;
            default:
                // Any other name throws rather than returning null; a field name such as
                // downloadTaskContainer, which is not a column, is one example.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
