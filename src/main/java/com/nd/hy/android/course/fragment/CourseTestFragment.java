/*
 * Provides a manual test screen. Its buttons open a course by the id typed into an EditText, open
 * the all-courses download activity, open a login page, and attempt to show a dialog fragment.
 * afterCreate attaches every listener. The course and login pages are reached through
 * CourseGoPageUtil with component URLs.
 */
package com.nd.hy.android.course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.activity.AllCourseDownloadActivity;
import com.nd.hy.android.platform.course.core.utils.CourseGoPageUtil;
import com.nd.hy.ele.common.widget.util.ShowFragmentUtil;

/**
 * 测试Fragment
 */
public class CourseTestFragment extends BaseCourseFragment {

    private Button btnIntoLesson;
    private EditText etLessonId;


    @Override
    protected int getLayoutId() {
        return R.layout.course_fragment_test;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        etLessonId = (EditText) findViewCall(R.id.e_course_id);
        btnIntoLesson = (Button) findViewCall(R.id.e_course_into_course);
        btnIntoLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is appended exactly as entered, so an empty field gives an empty
                // courseId value.
                String courseId = etLessonId.getText().toString();
                String url = "cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=" + courseId;
                CourseGoPageUtil.goPage(getContext(), url);
            }
        });

        // findViewCall is generic, so the explicit View type argument lets setOnClickListener be
        // called without a cast.
        this.<View>findViewCall(R.id.btn_download).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AllCourseDownloadActivity.class);
                startActivity(intent);
            }
        });
        this.<View>findViewCall(R.id.btn_login).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CourseGoPageUtil.goPage(getActivity(), "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
            }
        });

        this.<View>findViewCall(R.id.btn_calendar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowFragmentUtil.safeShowDialogFragment(getFragmentManager(), new ShowFragmentUtil.IDialogBuilder<DialogFragment>() {
                    @Override
                    public DialogFragment build() {
                        return null;
                    }
                }, "CalendarFragment");
            }
        });
    }
}
