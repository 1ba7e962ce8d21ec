/*
 * Declares the per-activity class-hour settings stored in table class_hour_config, one row per
 * activityId. The settings are mostly integer flags and intervals plus one text play format.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * Keeps Jackson from treating modelAdapter as a JSON property when this object is serialized or
 * deserialized.
 */
@JsonIgnoreProperties("modelAdapter")
public class ClassHourConfig extends BaseModel implements Serializable {
    public static final int OPEN = 1;

    @Column
    public int progress_mode;

    @Column
    public int xclasshour_video_report_interval;

    @Column
    public int xclasshour_video_default_quality;

    @Column
    public int xclasshour_video_drawable;

    @Column
    public String xclasshour_document_play_format;

    @Column
    public int xclasshour_document_report_interval;

    @Column
    public int xclasshour_document_skippable;

    @Column
    public int all_visitor_mode;

    /**
     * The primary key, stored in column activity_id. The adapter reads and writes this public
     * field directly.
     */
    @PrimaryKey
    public String activityId;
}
