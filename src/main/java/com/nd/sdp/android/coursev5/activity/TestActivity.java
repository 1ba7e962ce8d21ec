package com.nd.sdp.android.coursev5.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.android.coursev5.R;
import com.nd.sdp.android.coursev5.data.model.ActivityItem;
import com.nd.sdp.android.coursev5.sdk.base.BaseActivity;
import com.nd.sdp.android.coursev5.sdk.util.CourseUrlUtil;
import com.nd.sdp.android.coursev5.utils.AssetsUtil;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity {
    private EditText etCourseId;
    private Button btnClear;
    private EditText etHourId;
    private Button btnHourClear;

    @Override
    protected int getLayoutId() {
        return R.layout.e_course_v5_activity_test;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        final EditText etCmp = (EditText) findViewById(R.id.et_cmp);
        AssetsUtil.getStringFromFile(this, "test_breakpoints.json");

        findViewById(R.id.go_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text of et_cmp is used as the whole page URL, with no checking or encoding.
                AppFactory.instance().getIApfPage().goPage(TestActivity.this, etCmp.getText().toString());
            }
        });

        findViewById(R.id.btn_clear1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCmp.setText("");
            }
        });

        // These are kept as fields, unlike et_cmp and et_biz_type, which are final locals captured
        // by the listeners.
        etCourseId = (EditText) findViewById(R.id.et_courseid);
        btnClear = (Button) findViewById(R.id.btn_clear);

        etHourId = (EditText) findViewById(R.id.et_hour_id);
        btnHourClear = (Button) findViewById(R.id.btn_hour_clear);

        final EditText etBizType = ((EditText) findViewById(R.id.et_biz_type));
        Button btnTypeClear = (Button) findViewById(R.id.btn_type_clear);

        findViewById(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course id is appended raw, so any reserved URL characters in it go into the
                // query unencoded.
                String url = "cmp://com.nd.sdp.component.cect-course-v5/course?courseId=" + etCourseId.getText().toString();
                AppFactory.instance().getIApfPage().goPage(TestActivity.this, url);
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCourseId.setText("");
            }
        });

        btnHourClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etHourId.setText("");
            }
        });

        btnTypeClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etBizType.setText("");
            }
        });

        // Tapping a sample course label copies its shown text into the course id field, ready for
        // btn_detail.
        findViewById(R.id.tvCourse1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCourseId.setText(((TextView) v).getText());
            }
        });

        findViewById(R.id.tvCourse2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCourseId.setText(((TextView) v).getText());
            }
        });

        findViewById(R.id.btn_coursehour).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the play URL for one activity from the hour id field, appended raw like
                // the course id.
                String url = "cmp://com.nd.sdp.component.xcloud-class-activity/playActivity?activityId=" + etHourId.getText().toString();
                AppFactory.instance().getIApfPage().goPage(TestActivity.this, url);
            }
        });

        findViewById(R.id.btn_download_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps the typed value in brackets and then URL-encodes it. For example, a,b
                // becomes [a,b] and then %5Ba%2Cb%5D. If encoding throws, the bracketed text is
                // sent unencoded.
                String businessType = "[" + etBizType.getText().toString() + "]";
                try {
                    businessType = URLEncoder.encode(businessType, "utf-8");

                } catch (UnsupportedEncodingException e) {
                    // Do nothing
                }
                // tab_type is fixed at 0; only the business type varies.
                String url = "cmp://com.nd.sdp.component.local-data-management/download_business_list?tab_type=0&business_type=" + businessType;
                AppFactory.instance().getIApfPage().goPage(TestActivity.this, url);
            }
        });
    }

    private void testOriStudy() {
        List<ActivityItem> items = new ArrayList<>();
        ActivityItem item1 = new ActivityItem();
        item1.activityId = "35e799fa-19db-4d3b-923e-3ad9ff6c3c43";
        item1.activityType = "video_activity";
        items.add(item1);

        ActivityItem item2 = new ActivityItem();
        item2.activityId = "82fa92bc-0ce6-4822-93e2-e53c016ba13a";
        item2.activityType = "video_activity";
        items.add(item2);
        String json;
        try {
            // Serializes the list into a JSON array of the two items. On a JsonProcessingException
            // the stack trace is printed and no page opens.
            json = ObjectMapperUtils.getMapperInstance().writeValueAsString(items);
            // The second and third arguments match the first item's id and type, so the study page
            // is given that item along with the full list.
            AppFactory.instance().getIApfPage().goPage(this, CourseUrlUtil.getStudyCmp("5a643628-5f54-4eba-957c-4fd98b233128", "35e799fa-19db-4d3b-923e-3ad9ff6c3c43", "video_activity", json));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }
}
