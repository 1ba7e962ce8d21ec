/*
 * Declares the DBFlow column properties of the SearchKeywordHistory table and resolves column
 * names to them, both for the adapter and for content-provider lookups through PROPERTY_CONVERTER.
 */
package com.nd.ele.android.exp.data.model.ability;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class SearchKeywordHistory_Table {
	public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = 
	new BaseContentProvider.PropertyConverter() {
		@Override
		public IProperty fromName(String name) {
			return getProperty(name);
		}

	};

	public static final Property<String> user_id = new Property<String>(SearchKeywordHistory.class, "user_id");

	public static final Property<String> keyword = new Property<String>(SearchKeywordHistory.class, "keyword");

	public static final Property<Long> id = new Property<Long>(SearchKeywordHistory.class, "id");

	/**
	 * Returns a new array on each call, in the same column order as the adapter's insert query.
	 */
	public static final IProperty[] getAllColumnProperties() {
		return new IProperty[]{user_id,keyword,id};
	}

	public static BaseProperty getProperty(String columnName) {
		// Names are quoted before matching, so user_id and `user_id` both find the same property,
		// and any other name throws IllegalArgumentException.
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		switch (columnName) {
				case "`user_id`": {
						return user_id;
				}
				case "`keyword`": {
						return keyword;
				}
				case "`id`": {
						return id;
				}
				default: {
					throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
				}
		}
	}
}
