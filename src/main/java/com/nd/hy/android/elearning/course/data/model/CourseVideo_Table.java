/*
 * Holds one static property object per `course_video` column. These give DBFlow queries typed
 * column references, for example `CourseVideo_Table._id.eq(...)` in the adapter's primary-key
 * clause. getAllColumnProperties lists the properties in the same order as the adapter's insert
 * columns. getProperty, which PROPERTY_CONVERTER also uses, maps a column name string back to its
 * property and rejects any other name.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

/**
 * Column properties used by DBFlow for the table of {@link CourseVideo}.
 */
public final class CourseVideo_Table {
    /**
     * Resolves a column name to its property.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        // Delegates to getProperty, so an unknown name throws instead of yielding null.
        @Override
        public IProperty fromName(String propertyName) {
            return getProperty(propertyName);
        }
    };
    /**
     * All column properties
     */
    public static final Property<String> _id = new Property<>(CourseVideo.class, "_id");
    /**
     * Together with `_id`, this forms the table's composite primary key.
     */
    public static final Property<String> user_id = new Property<>(CourseVideo.class, "user_id");
    public static final Property<String> title = new Property<>(CourseVideo.class, "title");
    public static final IntProperty type = new IntProperty(CourseVideo.class, "type");
    public static final IntProperty duration = new IntProperty(CourseVideo.class, "duration");
    public static final Property<String> front_cover_url = new Property<>(CourseVideo.class, "front_cover_url");
    public static final Property<String> link_document_id = new Property<>(CourseVideo.class, "link_document_id");
    public static final Property<String> link_word_id = new Property<>(CourseVideo.class, "link_word_id");
    public static final IntProperty current_pos = new IntProperty(CourseVideo.class, "current_pos");
    public static final IntProperty longest_pos = new IntProperty(CourseVideo.class, "longest_pos");
    /**
     * Typed as Boolean, while the adapter stores the value as INTEGER 1 or 0.
     */
    public static final Property<Boolean> drawable = new Property<>(CourseVideo.class, "drawable");
    /**
     * A LongProperty, matching the adapter's getLong read of this column.
     */
    public static final LongProperty drawable_pos  = new LongProperty(CourseVideo.class, "drawable_pos");
    /**
     * These two use generic Integer properties; the adapter treats their model values as nullable
     * Integers and writes NULL for null.
     */
    public static final Property<Integer> video_report_status = new Property<>(CourseVideo.class, "video_report_status");
    public static final Property<Integer> video_report_interval = new Property<>(CourseVideo.class, "video_report_interval");
    public static final Property<String> watched_data = new Property<>(CourseVideo.class, "watched_data");
    public static final Property<String> session_id = new Property<>(CourseVideo.class, "session_id");
    /**
     * The list-typed properties name the model's entity lists, while the column itself holds the
     * converter's TEXT encoding.
     */
    public static final Property<List<CourseVideo.FilesEntity>> files = new Property<>(CourseVideo.class, "files");
    public static final Property<List<CourseVideo.SubtitlesEntity>> subtitles = new Property<>(CourseVideo.class, "subtitles");
    public static final Property<List<CourseVideo.AttachmentsEntity>> attachments = new Property<>(CourseVideo.class, "attachments");
    public static final Property<List<CourseVideo.UrlsEntity>> urls = new Property<>(CourseVideo.class, "urls");
    /**
     * A new array is built on each call, so a caller changing it does not affect other callers;
     * the order matches the adapter's insert column order.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{_id,user_id,title,type,duration,front_cover_url,link_document_id,link_word_id,current_pos, longest_pos,drawable, drawable_pos,video_report_status,video_report_interval,watched_data,session_id,files,subtitles,attachments,urls};
    }
    public static BaseProperty getProperty(String columnName) {
        // Turns the name into its backtick-quoted form, so a plain name such as "title" becomes
        // "`title`" and matches the case labels, and an already quoted name matches as well.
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
            case "`type`": {
                return type;
            }
            case "`duration`": {
                return duration;
            }
            case "`front_cover_url`": {
                return front_cover_url;
            }
            case "`link_document_id`": {
                return link_document_id;
            }
            case "`link_word_id`": {
                return link_word_id;
            }
            case "`current_pos`": {
                return current_pos;
            }
            case "`longest_pos`": {
                return longest_pos;
            }
            case "`drawable`": {
                return drawable;
            }
            case "`drawable_pos`": {
                return drawable_pos;
            }
            case "`video_report_status`": {
                return video_report_status;
            }
            case "`video_report_interval`": {
                return video_report_interval;
            }
            case "`watched_data`": {
                return watched_data;
            }
            case "`session_id`": {
                return session_id;
            }
            case "`files`": {
                return files;
            }
            case "`subtitles`": {
                return subtitles;
            }
            case "`attachments`": {
                return attachments;
            }
            case "`urls`": {
                return urls;
            }

            default: {
                // Any name not listed above, including a column of another table, ends here with
                // an exception.
                throw  new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }
}
