/*
 * Holds one typed property per DownloadResource column, used to build DBFlow queries and
 * conditions such as the adapter's _id match. It also maps column names to properties. getProperty
 * accepts names with or without backticks, and PROPERTY_CONVERTER exposes the same lookup to
 * BaseContentProvider.
 */
package com.nd.sdp.ele.android.download.core.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class DownloadResource_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    public IProperty fromName(String s) {
      // Delegates to getProperty, so an unknown name throws IllegalArgumentException here too.
      return getProperty(s);
    }
  };

  public static final LongProperty _id = new LongProperty(DownloadResource.class, "_id");

  public static final Property<String> uri = new Property<>(DownloadResource.class, "uri");

  public static final Property<String> localPath = new Property<>(DownloadResource.class, "localPath");

  public static final Property<String> title = new Property<>(DownloadResource.class, "title");

  public static final LongProperty fileSize = new LongProperty(DownloadResource.class, "fileSize");

  public static final Property<String> contentType = new Property<>(DownloadResource.class, "contentType");

  public static final IntProperty progress = new IntProperty(DownloadResource.class, "progress");

  /**
   * Typed with the enum, though the adapter writes and reads the constant's name as text.
   */
  public static final Property<DownloadStatus> status = new Property<>(DownloadResource.class, "status");

  public static final Property<String> extraData = new Property<>(DownloadResource.class, "extraData");

  public static final Property<String> md5 = new Property<>(DownloadResource.class, "md5");

  /**
   * repository and task hold only the referenced row's _id; DownloadTask.getResources selects
   * resources by comparing task with its own _id.
   */
  public static final LongProperty repository = new LongProperty(DownloadResource.class, "repository");

  public static final LongProperty task = new LongProperty(DownloadResource.class, "task");

  public static final IProperty[] getAllColumnProperties() {
    // This order matches getCompiledStatementQuery's column list, and a new array is returned on
    // each call.
    return new IProperty[]{_id,uri,localPath,title,fileSize,contentType,progress,status,extraData,md5,repository,task};
  }

  public static BaseProperty getProperty(String columnName) {
    // Adds backticks when they are missing, so "uri" and "`uri`" both reach the `uri` case below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`" : {
        return _id;
      }
      case "`uri`" : {
        return uri;
      }
      case "`localPath`" : {
        return localPath;
      }
      case "`title`" : {
        return title;
      }
      case "`fileSize`" : {
        return fileSize;
      }
      case "`contentType`" : {
        return contentType;
      }
      case "`progress`" : {
        return progress;
      }
      case "`status`" : {
        return status;
      }
      case "`extraData`" : {
        return extraData;
      }
      case "`md5`" : {
        return md5;
      }
      case "`repository`" : {
        return repository;
      }
      case "`task`" : {
        return task;
      }
      default:
      // Matching is case-sensitive, so a name like "URI" ends up here.
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
