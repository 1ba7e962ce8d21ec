/*
 * Holds the static column properties of the TagDbVo table and resolves a column name to its
 * property; the adapter uses both for its column list and name lookups.
 */
package com.nd.hy.ele.channel.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class TagDbVo_Table {

	/**
	 * Content-provider name lookups go through getProperty, so they follow the same quoting and
	 * error rules.
	 */
	public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
		@Override
		public IProperty fromName(String name) {
			return TagDbVo_Table.getProperty(name);
		}
	};

	public static final Property<String> key = new Property<String>(TagDbVo.class, "key");

	public static final Property<TagVo> mTagVo = new Property<TagVo>(TagDbVo.class, "mTagVo");

	public static final IProperty[] getAllColumnProperties() {
		// The order key, mTagVo matches the column order of the adapter's insert statement.
		return new IProperty[]{key, mTagVo};
	}

	public static BaseProperty getProperty(String columnName) {
		// Quoting first lets both "key" and "`key`" reach the "`key`" case.
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		switch (columnName) {
		case "`key`" : { 
			return key;
		}
		case "`mTagVo`" : { 
			return mTagVo;
		}
		default:
			// Any name other than the two columns fails here instead of returning null.
			throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}


}
