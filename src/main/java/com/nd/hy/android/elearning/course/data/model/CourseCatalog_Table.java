/*
 * Declares one typed DBFlow property for each column of the course_catalog table and resolves
 * column names back to those properties. The properties feed query building and the adapter's
 * column list. Lookups by name, such as those from a content provider, go through getProperty and
 * the PROPERTY_CONVERTER that delegates to it.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.HashMap;
import java.util.List;

public final class CourseCatalog_Table {
	/**
	 * Lets a content provider turn incoming column names into properties; it adds no logic of its
	 * own beyond calling getProperty.
	 */
	public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
		@Override
		public IProperty fromName(String name) {
			return CourseCatalog_Table.getProperty(name);
		}
	};
	public static final Property<String> _id = new Property<String>(CourseCatalog.class, "_id");
	public static final Property<String> user_id = new Property<String>(CourseCatalog.class, "user_id");
	public static final Property<String> title = new Property<String>(CourseCatalog.class, "title");
	public static final IntProperty sort_num = new IntProperty(CourseCatalog.class, "sort_num");
	/**
	 * Typed as Boolean, though the column holds the integers 1 and 0 written by the adapter.
	 */
	public static final Property<Boolean> resource_flag = new Property<Boolean>(CourseCatalog.class, "resource_flag");
	/**
	 * Nested values are typed with their model class, but the column itself holds the text
	 * produced by the adapter's converter.
	 */
	public static final Property<List<CourseCatalog.ChildrenEntity>> children = new Property<List<CourseCatalog.ChildrenEntity>>(CourseCatalog.class, "children");
	public static final Property<List<CourseCatalog.ResourceListEntity>> resource_list = new Property<List<CourseCatalog.ResourceListEntity>>(CourseCatalog.class, "resource_list");
	public static final Property<String> last_study_resource_type = new Property<String>(CourseCatalog.class, "last_study_resource_type");
	public static final Property<String> last_study_resource = new Property<String>(CourseCatalog.class, "last_study_resource");
	public static final Property<HashMap<String, CatalogUserData.ResourceUserStudyDataBean>> resource_user_study_data = new Property<HashMap<String, CatalogUserData.ResourceUserStudyDataBean>>(CourseCatalog.class, "resource_user_study_data");
	public static final Property<CourseCatalog.CatalogExtraVo> extra = new Property<CourseCatalog.CatalogExtraVo>(CourseCatalog.class, "extra");
	public static final Property<HashMap<String, CourseCatalogLecturerInfo>> lecturers = new Property<HashMap<String, CourseCatalogLecturerInfo>>(CourseCatalog.class, "lecturers");

	public static final IProperty[] getAllColumnProperties() {
		// Builds a new array on each call, listed in the same order as the insert column list and
		// the adapter's bind positions.
		return new IProperty[]{_id,user_id,title,sort_num,resource_flag,children,resource_list,last_study_resource_type,last_study_resource,resource_user_study_data,extra,lecturers};
	}

	public static BaseProperty getProperty(String columnName) {
		// Names are normalised to the backtick-quoted form before matching, so both title and
		// `title` resolve to the title property.
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		switch (columnName) {
			case "`_id`": {
				return _id;
			}
			case "`user_id`": {
				return user_id;
			}
			case "`title`": {
				return title;
			}
			case "`sort_num`": {
				return sort_num;
			}
			case "`resource_flag`": {
				return resource_flag;
			}
			case "`children`": {
				return children;
			}
			case "`resource_list`": {
				return resource_list;
			}
			case "`last_study_resource_type`": {
				return last_study_resource_type;
			}
			case "`last_study_resource`": {
				return last_study_resource;
			}
			case "`resource_user_study_data`": {
				return resource_user_study_data;
			}
			case "`extra`": {
				return extra;
			}
			case "`lecturers`": {
				return lecturers;
			}
			// Any name outside these twelve columns, including a column name from another table,
			// fails here instead of returning null.
			default:
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}
}
