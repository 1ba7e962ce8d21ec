/*
 * Debug host that shows one appraisal page, chosen by a string key. start() packs the key and an
 * AppraiseParams into an Intent. On a fresh start, onCreate inflates the container and setupView
 * resolves a fragment through the AppFactory page service, then adds it into fl_container. The two
 * entry-view keys pass parameters as a fragment Bundle. The create and list keys encode them into
 * the page URI query and send no Bundle.
 */
package com.nd.sdp.android.appraise.activity.debug;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.constant.BundleKey;
import com.nd.sdp.android.appraise.model.appraisal.AppraiseParams;
import com.nd.sdp.android.appraise.utils.ContextUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

public class TestContainerActivity extends AppCompatActivity {

    /**
     * 评价界面
     */
    public static String CMP_APPRAISE_ENTRY_VIEW = "cmp://com.nd.sdp.component.elearning-appraise-pro/appraise_entry_view";
    /**
     * 撰写评价界面
     */
    public static String CMP_APPRAISE_CREATE_VIEW = "cmp://com.nd.sdp.component.elearning-appraise-pro/appraise_create_view";

    /**
     * Page URI for the appraisal list; setupView appends a query string to it.
     */
    public static String CMP_APPRAISE_LIST = "cmp://com.nd.sdp.component.elearning-appraise-pro/appraise_list";

    /**
     * Keys passed to start() that pick which page setupView loads; any other key, or null, leaves
     * the container empty.
     */
    public static class FRAGMENT{
        public static String APPRAISE_EXTRA = "fragment_appraise_extra";                //公共评价组件
        public static String APPRAISE_COMMON = "fragment_appraise_common"; //分享的评价列表前三条
        public static String APPRAISE_CREATE_VIEW = "fragment_appraise_create_view"; //撰写评价
        public static String APPRAISAL_LIST = "fragment_appraisal_list";                //评价列表
        public static String APPRAISAL_LIST_TOC = "fragment_appraisal_list_toc";        //评价列表(电子教材皮肤)
    }

    /**
     * The key and params travel under BundleKey.TYPE and "object_data"; setupView reads them back
     * under the same names, so the two sides must change together.
     */
    public static void start(Context context, String fragment, AppraiseParams appraiseParams) {

        Intent intent = new Intent(context, TestContainerActivity.class);
        intent.putExtra(BundleKey.TYPE, fragment);
        intent.putExtra("object_data", appraiseParams);

        // When no Activity backs the context, Android requires FLAG_ACTIVITY_NEW_TASK to start an
        // activity from it.
        if(ContextUtil.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apc_activity_test_container);
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // one here again would stack a second copy.
        if (savedInstanceState == null) {
            setupView();
        }
    }

    private void setupView() {
        Context context = getBaseContext();
        Intent intent = getIntent();

        String fragment = intent.getStringExtra(BundleKey.TYPE);
        // The common, create and list branches call getters on appraiseParams, so reaching them
        // with no params in the intent throws a NullPointerException.
        AppraiseParams appraiseParams = (AppraiseParams) intent.getSerializableExtra("object_data");

        Fragment appraiseFragment = null;
        Bundle bundle = new Bundle();
        // The branches that put their parameters into the URI clear this flag, so their fragments
        // get no arguments.
        boolean addBundle = true;

        if(FRAGMENT.APPRAISE_COMMON.equals(fragment)) {

            appraiseFragment = AppFactory.instance().getIApfPage()
                    .getFragment(this, new PageUri(CMP_APPRAISE_ENTRY_VIEW));

            bundle.putString("biz_code", appraiseParams.getBizCode());
            bundle.putString("object_id", appraiseParams.getObjectId());
            bundle.putString("object_name", appraiseParams.getObjectName());
            bundle.putString("biz_container", appraiseParams.getBizContainer());
            bundle.putBoolean("show_appraise_entrance", appraiseParams.isShowAppraiseEntrance());
            bundle.putString("biz_field1", appraiseParams.getBizField1());
            bundle.putString("biz_field2", appraiseParams.getBizField2());
            bundle.putString("role", appraiseParams.getRole());
            bundle.putString("title", appraiseParams.getTitle());

        } else if(FRAGMENT.APPRAISE_EXTRA.equals(fragment)) {

            appraiseFragment = AppFactory.instance().getIApfPage()
                    .getFragment(this, new PageUri(CMP_APPRAISE_ENTRY_VIEW));

            try {
                // The whole params object goes in as one JSON string under object_data. If
                // serialization fails, the stack trace is printed and the fragment is still added,
                // without that argument.
                String dataJson = new ObjectMapper().writeValueAsString(appraiseParams);
                bundle.putString("object_data", dataJson);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }

        } else if(FRAGMENT.APPRAISE_CREATE_VIEW.equals(fragment)) {

            // Each value is URI-encoded so separators in the data cannot split the query; for
            // example, an object name "A&B" becomes A%26B.
            String params = "?biz_code=" + Uri.encode(appraiseParams.getBizCode()) +
                    "&object_id=" + Uri.encode(appraiseParams.getObjectId()) +
                    "&object_name=" + Uri.encode(appraiseParams.getObjectName()) +
                    "&biz_container=" +  Uri.encode(appraiseParams.getBizContainer()) +
                    "&title=" +  Uri.encode(appraiseParams.getTitle());
            appraiseFragment = AppFactory.instance().getIApfPage()
                    .getFragment(context, new PageUri(CMP_APPRAISE_CREATE_VIEW + params));
            addBundle = false;

        } else if(FRAGMENT.APPRAISAL_LIST.equals(fragment) || FRAGMENT.APPRAISAL_LIST_TOC.equals(fragment)) {

            // show_appraise_entrance is always true here. The TOC key only appends a theme, giving
            // a tail like "&show_appraise_entrance=true&theme=toc".
            String params = "?biz_code=" + appraiseParams.getBizCode() +
                    "&object_id=" + appraiseParams.getObjectId() +
                    "&biz_container=" +  appraiseParams.getBizContainer() +
                    "&show_appraise_entrance=" + true +
                    (FRAGMENT.APPRAISAL_LIST_TOC.equals(fragment) ? "&theme=toc" : "");

            appraiseFragment = AppFactory.instance().getIApfPage()
                    .getFragment(context, new PageUri(CMP_APPRAISE_LIST + params));
            addBundle = false;
        }

        // Null when the key matched no branch or the page service returned no fragment; in that
        // case nothing is added.
        if(appraiseFragment != null) {
            if(addBundle) {
                appraiseFragment.setArguments(bundle);
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, appraiseFragment)
                    .commit();
        }
    }
}
