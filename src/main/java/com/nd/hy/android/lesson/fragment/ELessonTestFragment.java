package com.nd.hy.android.lesson.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.activity.CourseDownloadActivity;
import com.nd.hy.android.lesson.activity.LessonRecommendTestActivity;
import com.nd.hy.android.lesson.core.utils.ELessonGoPageUtil;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.evaluation.EvaluationDetailActivity;
import com.nd.hy.android.lesson.evaluation.EvaluationDetailConfig;

public class ELessonTestFragment extends BaseCourseFragment {

    private EditText etLessonId;
    private Button btnIntoLesson;
    private EditText et1;
    private EditText et2;
    private EditText et3;
    private EditText et4;
    private Button btnCmp;

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_test;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {

        // Four parameter fields feed the composite route, and the lesson id field feeds the plain
        // course route.
        etLessonId  = (EditText) findViewCall(R.id.e_lesson_lesson_id);

        et1         = (EditText) findViewCall(R.id.e_lesson_cmp_param1);
        et2         = (EditText) findViewCall(R.id.e_lesson_cmp_param2);
        et3         = (EditText) findViewCall(R.id.e_lesson_cmp_param3);
        et4         = (EditText) findViewCall(R.id.e_lesson_cmp_param4);

        btnIntoLesson = (Button) findViewCall(R.id.e_lesson_into_lesson);
        btnCmp       = (Button) findViewCall(R.id.e_lesson_cmp);
        btnIntoLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // The typed text is used as is; an empty field gives a route ending in "course_id="
               // with no value.
               String lessonId = etLessonId.getText().toString();

                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("cmp://com.nd.sdp.component.elearning-businesscourse/course?");
                stringBuffer.append("course_id=" + lessonId);
                ELessonGoPageUtil.goPage(getContext(), stringBuffer.toString());
            }
        });

        // The explicit type argument makes findViewCall return a View, so setOnClickListener can
        // be called without a cast; this button opens the offline_course route of the same
        // component.
        this.<View>findViewCall(R.id.btn_offline_course).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lessonId = etLessonId.getText().toString();

                lessonId = "f0520ee1-a773-4b5f-9403-aac0d2db3abe";
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("cmp://com.nd.sdp.component.elearning-businesscourse/offline_course?");
                stringBuffer.append("course_id=" + lessonId);
                ELessonGoPageUtil.goPage(getContext(), stringBuffer.toString());
            }
        });

        // Builds the course route from the four fields in a fixed order; for example, fields "c1",
        // "r1", "k1" and "2" give "...course?cata_id=c1&resource_id=r1&course_id=k1&cata_type=2".
        btnCmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("cmp://com.nd.sdp.component.elearning-businesscourse/course?");
                stringBuffer.append("cata_id=" + et1.getText().toString());
                stringBuffer.append("&resource_id=" + et2.getText().toString());
                stringBuffer.append("&course_id=" + et3.getText().toString());
                stringBuffer.append("&cata_type=" + et4.getText().toString());

                ELessonGoPageUtil.goPage(getContext(), stringBuffer.toString());
            }
        });

        // Each evaluation button opens the same detail screen with one business course id,
        // resource type 10 and no knowledge id; only the resource and lesson ids differ.
        this.<View>findViewCall(R.id.btn_evaluation_memory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluationDetailActivity.launch(getContext(), new EvaluationDetailConfig.Builder()
                        .setBusinessCourseId("eb029d5d-2889-4698-bb9e-5d9dc3885f39")
            .setResourceId("b7e60ccc-0590-4b91-80f6-36247ad2ca89")
            .setResourceType(10)
            .setLessonId("ec101e0b-66b2-11e7-b97d-ecf4bbc51068")
            .setKnowledgeId(null)
                        .build());

            }
        });

        this.<View>findViewCall(R.id.btn_evaluation_series).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluationDetailActivity.launch(getContext(), new EvaluationDetailConfig.Builder()
                        .setBusinessCourseId("eb029d5d-2889-4698-bb9e-5d9dc3885f39")
                        .setResourceId("aeb91cf7-bd96-4fe4-9378-b009beb76bd3")
                        .setResourceType(10)
                        .setLessonId("0ca253ca-66b3-11e7-b97d-ecf4bbc51068")
                        .setKnowledgeId(null)
                        .build());

            }
        });

        this.<View>findViewCall(R.id.btn_evaluation_quick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluationDetailActivity.launch(getContext(), new EvaluationDetailConfig.Builder()
                        .setBusinessCourseId("eb029d5d-2889-4698-bb9e-5d9dc3885f39")
                        .setResourceId("f52d1a4e-fc7f-48bb-a97a-ee197f606e97")
                        .setResourceType(10)
                        .setLessonId("2f808e45-66b3-11e7-b97d-ecf4bbc51068")
                        .setKnowledgeId(null)
                        .build());

            }
        });

        // Starts the recommend-test activity directly, with no extras.
        this.<View>findViewCall(R.id.btn_recommend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LessonRecommendTestActivity.class);
                startActivity(intent);
            }
        });

        // Opens the course download activity directly, with no extras.
        this.<View>findViewCall(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CourseDownloadActivity.class);
                startActivity(intent);
            }
        });
    }
}
