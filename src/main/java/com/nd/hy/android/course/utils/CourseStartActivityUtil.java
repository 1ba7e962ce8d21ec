/*
 * Starts the course note list and single note screens, passing the course id under course_id and,
 * when given, the note under course_note.
 */
package com.nd.hy.android.course.utils;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.course.activity.CourseNoteActivity;
import com.nd.hy.android.course.activity.CourseNoteListActivity;
import com.nd.hy.android.elearning.course.data.model.CourseNote;

public class CourseStartActivityUtil {

    public static void startCourseNoteListActivity(Context context, String courseId) {
        Intent intent = new Intent(context, CourseNoteListActivity.class);
        intent.putExtra("course_id", courseId);
        context.startActivity(intent);
    }

    public static void startCourseNoteActivity(Context context, String courseId) {
        // The cast selects the CourseNote overload. With no note the extra is omitted, so the
        // target finds no course_note extra rather than a null one.
        startCourseNoteActivity(context, courseId, (CourseNote) null);
    }

    public static void startCourseNoteActivity(Context context, String courseId, CourseNote courseNote) {
        Intent intent = new Intent(context, CourseNoteActivity.class);
        intent.putExtra("course_id", courseId);
        if (courseNote != null) {
            intent.putExtra("course_note", courseNote);
        }
        context.startActivity(intent);
    }
}
