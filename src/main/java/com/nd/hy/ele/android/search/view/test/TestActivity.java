/*
 * Serves as a manual test screen for the search component. Each button opens a search page, either
 * directly or by building a component URL with query parameters and handing it to the page router.
 * Several buttons first call setOfflineUrl() so the offline search database has a data source, and
 * some register test data providers that the URL then refers to. The two public View-taking
 * methods use the offline database directly, pulling data or running a local keyword search, and
 * report through toasts and the log.
 */
package com.nd.hy.ele.android.search.view.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.db.XSearchDbUtils;
import com.nd.hy.ele.android.search.module.PagerResultResource4GlobalVoX;
import com.nd.hy.ele.android.search.view.EleKeywordSearchActivity;
import com.nd.hy.ele.android.search.view.aggregate.AggregationSearchHelper;
import com.nd.hy.ele.android.search.view.simple.xsearch.XSearchFragment;
import com.nd.hy.ele.android.search.view.simple.xsearch.XSearchMianFragment;
import com.nd.hy.ele.android.search.view.widget.StarView;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.net.URLEncoder;

import rx.functions.Action1;

public class TestActivity extends Activity{
    private Button btnTestSearch;
    private EditText etType;
    private EditText etUrl;
    /**
     * Set while a pull is in progress so a second tap cannot start another; both the success
     * callback and the error callback clear it.
     */
    private boolean isPulling = false;
    private static final String COMPONENT_ID="com.nd.sdp.component.elsearch.ele-search";
    private static TestListDataProvider sTestListDataProvider;
    private static final String X_EVENT = "SEARCH_GET_RIGHT_DATA";
    /**
     * Fallback data address that setOfflineUrl() installs only when the database has none set.
     */
    private static final String OFFLINE_DATA_URL = "https://files.example/v0.1/download?dentryId=00000000-0000-0000-0000-000000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_search_activity_test);
        initView();
    }

    private void initView() {
        etType = (EditText) findViewById(R.id.et_type);
        etUrl = (EditText) findViewById(R.id.et_url);
        btnTestSearch = (Button) findViewById(R.id.btn_test_search);
        btnTestSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EleKeywordSearchActivity.start(TestActivity.this, "echannel");
            }
        });
        CheckBox cbCheckStatic = (CheckBox) findViewById(R.id.cb_check_static);
        cbCheckStatic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both fragment classes hold the flag in a static field, so one checkbox controls
                // both and the value outlives this activity.
                XSearchFragment.isStaticSearch=isChecked;
                XSearchMianFragment.isStaticSearch=isChecked;
            }
        });
        findViewById(R.id.btn_test_search_single_res).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed search type is put into the query as entered, through the %s
                // placeholder.
                AppFactory.instance().goPage(TestActivity.this, String.format("cmp://" + COMPONENT_ID + "/el_search?searchType=%s",etType.getText().toString()));
            }
        });
        findViewById(R.id.btn_test_search_juhe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AggregationSearchHelper.launchAggregateSearch(TestActivity.this,"echannel");
            }
        });
        findViewById(R.id.btn_test_search_yewuzujian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(TestActivity.this,"cmp://"+COMPONENT_ID+"/search");
            }
        });
        findViewById(R.id.btn_test_search_elearning).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(TestActivity.this,"cmp://"+ COMPONENT_ID +"/el_search?search_support=elearning");
            }
        });

        findViewById(R.id.btn_test_go_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens whatever page URL is typed into the URL field.
                AppFactory.instance().goPage(TestActivity.this,etUrl.getText().toString());
            }
        });
        findViewById(R.id.vodPage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(TestActivity.this,"cmp://" + COMPONENT_ID + "/edu_search_simple");
            }
        });
        findViewById(R.id.btn_x_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOfflineUrl();
                // The URL is written with {name} placeholders that the replace chain below fills
                // in; each placeholder appears once, so each replace hits exactly one spot.
                String url = "cmp://" + COMPONENT_ID + "/edu_x_search_simple?" +
                        "right_area_data_provider_name={right_area_data_provider_name}&" +
                        "right_area_click_event={right_area_click_event}&" +
                        "is_show_guide={is_show_guide}&" +
                        "tab_property={tab_property}";
                // The two right-area parameters are emptied and the guide page is turned on with
                // 1. tab_property gets URL-encoded JSON naming two tab group codes and the fields
                // each one searches in.
                url = url.replace("{right_area_data_provider_name}", "")
                        .replace("{right_area_click_event}", "")
                        .replace("{tab_property}", URLEncoder.encode("[{\"show_tab_group_code\":\"global_lecturer_new\",\"search_key\":[\"title\"]},{\"show_tab_group_code\":\"global_ue_course\",\"search_key\":[\"title\",\"remark\",\"description\"]}]"))
                        .replace("{is_show_guide}","1");
                AppFactory.instance().getIApfPage().goPage(TestActivity.this, url);
            }
        });

        findViewById(R.id.btn_x_page_study_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOfflineUrl();
                // Registration happens before navigation. The URL then names a right-area provider
                // and click event, leaves is_show_guide empty and limits tab_property to one tab
                // group.
                TestListDataProvider.addToDataProvider();
                String url = "cmp://" + COMPONENT_ID + "/edu_x_search_simple?" +
                        "right_area_data_provider_name={right_area_data_provider_name}&" +
                        "right_area_click_event={right_area_click_event}&" +
                        "is_show_guide={is_show_guide}&" +
                        "tab_property={tab_property}";
                url = url.replace("{right_area_data_provider_name}", "com.nd.hy.ele.android.search.view.test.ListDataProvider")
                        .replace("{right_area_click_event}", "test_click_event")
                        .replace("{tab_property}", URLEncoder.encode("[{\"show_tab_group_code\":\"global_ue_course\",\"search_key\":[\"title\",\"remark\",\"description\"]}]"))
                        .replace("{is_show_guide}","");
                AppFactory.instance().getIApfPage().goPage(TestActivity.this, url);
            }
        });

        findViewById(R.id.btn_x_page2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOfflineUrl();
                // Registers TestDataProvider so that its getObject() can answer the two
                // custom_tabs entries built next, which use its PROVIDER_NAME with VALUE_KEY_TAB
                // and VALUE_KEY_TAB2.
                TestDataProvider.addToDataProvider();
                StringBuilder sb = new StringBuilder();
                sb.append("[{\"provider_name\":\"").append(TestDataProvider.PROVIDER_NAME).append("\",\"provider_key\":\"").append(TestDataProvider.VALUE_KEY_TAB)
                        .append("\"},{\"provider_name\":\"").append(TestDataProvider.PROVIDER_NAME).append("\",\"provider_key\":\"").append(TestDataProvider.VALUE_KEY_TAB2)
                        .append("\"}]");
                StringBuilder pageSb = new StringBuilder();
                pageSb.append("[");
                // Builds a three-item JSON array. Index 0 is the course guide entry and indexes 1
                // and 2 are the same lecturer entry. A comma follows only indexes 0 and 1, so the
                // array stays well formed.
                for(int i=0;i<3;i++){
                    if (i==0) {
                        pageSb.append("{\"image_key\":\"ele_search_x_ic_guide_course\",\"name_key\":\"ele_mysearch_unit_type_business_course\"}");
                    } else {
                        pageSb.append("{\"image_key\":\"ele_search_x_ic_guide_teacher\",\"name_key\":\"ele_mysearch_unit_type_lecturer\"}");
                    }
                    if (i < 2) {
                        pageSb.append(",");
                    }
                }
                pageSb.append("]");
                String url = "cmp://" + COMPONENT_ID + "/edu_x_search_simple?" +
                        "right_area_data_provider_name={right_area_data_provider_name}&" +
                        "right_area_click_event={right_area_click_event}&" +
                        "is_show_guide={is_show_guide}&" +
                        "tab_property={tab_property}&" +
                        "custom_tabs={custom_tabs}&" +
                        "guide_page={guide_page}";
                // Each JSON value is URL-encoded before it is substituted, so its quotes, braces
                // and commas don't break the query string.
                url = url.replace("{right_area_data_provider_name}", "")
                        .replace("{right_area_click_event}", "")
                        .replace("{tab_property}", URLEncoder.encode("[{\"show_tab_group_code\":\"global_lecturer_new\",\"search_key\":[\"title\",\"remark\",\"description\"]}]"))
                        .replace("{is_show_guide}","1")
                        .replace("{custom_tabs}",URLEncoder.encode(sb.toString()))
                        .replace("{guide_page}",URLEncoder.encode(pageSb.toString()));
                Log.d("TestActivity","cmp\n为"+url);
                AppFactory.instance().getIApfPage().goPage(TestActivity.this, url);
            }
        });
        // Tapping the first text view copies the URL field's text into seven text views. The last
        // one receives it as a StringBuilder, which setText accepts as a CharSequence.
        findViewById(R.id.TextView_di).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TextView)findViewById(R.id.TextView_di)).setText(etUrl.getText().toString());
                ((TextView)findViewById(R.id.TextView_di2)).setText(etUrl.getText().toString());
                ((TextView)findViewById(R.id.TextView_di3)).setText(etUrl.getText().toString());
                ((TextView)findViewById(R.id.TextView_di4)).setText(etUrl.getText().toString());
                ((TextView)findViewById(R.id.TextView_di5)).setText(etUrl.getText().toString());
                ((TextView)findViewById(R.id.tv_course_course_title)).setText(etUrl.getText().toString());
                ((TextView)findViewById(R.id.tv_course_course_title1)).setText(new StringBuilder(etUrl.getText().toString()));
            }
        });
        ((TextView)findViewById(R.id.tv_course_course_title1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens another instance of this same test screen.
                TestActivity.startActivity(TestActivity.this);
            }
        });

        ((StarView)findViewById(R.id.sv_app_market_star)).showStar(3.2f);
    }

    public void testUploadSearchData(View view) {
        // A tap during a pull only shows a toast and returns.
        if (isPulling) {
            Toast.makeText(AppContextUtils.getContext(), "同步中。。请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        isPulling = true;
        setOfflineUrl();
        // Whichever callback fires clears isPulling, so a failed pull does not block later
        // attempts.
        XSearchDbUtils.instance().pullAndSaveSearchData().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                isPulling = false;
                Toast.makeText(AppContextUtils.getContext(), "同步成功", Toast.LENGTH_SHORT).show();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                isPulling = false;
                Toast.makeText(AppContextUtils.getContext(), "同步失败--", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void testSearch(View view) {
        String keywords = "公开课程";
        // Runs a fixed keyword through the offline search and logs how many items came back;
        // errors are ignored.
        XSearchDbUtils.instance().search(keywords, 0, 20).subscribe(new Action1<PagerResultResource4GlobalVoX>() {
            @Override
            public void call(PagerResultResource4GlobalVoX pagerResultResource4GlobalVoX) {
                Log.e("staticSearchResult",""+pagerResultResource4GlobalVoX.getItems().size());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    public static void startActivity(Context context){
        Intent intent = new Intent(context,TestActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application context.
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void setOfflineUrl(){
        // Keeps any address already set and fills in OFFLINE_DATA_URL only when the field is null
        // or empty.
        if(TextUtils.isEmpty(XSearchDbUtils.instance().fetchDataUrl)){
            XSearchDbUtils.instance().fetchDataUrl = OFFLINE_DATA_URL;
        }
    }
}
