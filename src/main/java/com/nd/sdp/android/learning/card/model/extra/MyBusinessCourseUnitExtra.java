/*
 * Builds a course extra from two of a unit's JSON strings and overrides only the tag. bind needs
 * at least two extra entries and copies the unit's new-UI flag before attaching the extra.
 */
package com.nd.sdp.android.learning.card.model.extra;

import android.content.Context;

import com.nd.sdp.android.learning.card.model.LearningUnit;

public class MyBusinessCourseUnitExtra extends MyCourseUnitExtra {


    public MyBusinessCourseUnitExtra(String myCourseJson, String courseUnitJson) {
        super(myCourseJson, courseUnitJson);
    }

    public MyBusinessCourseUnitExtra(MyCourseUnitExtra.ExtraData myCourseData, CourseUnitExtra.ExtraData courseData) {
        super(myCourseData, courseData);
    }

    public static MyBusinessCourseUnitExtra bind(LearningUnit unit) {
        MyBusinessCourseUnitExtra extra = new MyBusinessCourseUnitExtra(unit.getExtra().get(0), unit.getExtra().get(1));
        extra.setNewUi(unit.isNewUi());
        unit.setExtraData(extra);

        return extra;
    }

    /**
     * The tag is the unit's custom type, returned as is, even when null.
     */
    @Override
    protected String getTag(Context context, LearningUnit mOldUi) {
        return mOldUi.getCustomType();
    }
}
