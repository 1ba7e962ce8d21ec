/*
 * Shows a tappable entry row that opens the appraisal page through the app's page router. onCreate
 * reads the parameters from the fragment arguments, either from one JSON string under object_data
 * or from individual keys, and keeps them in fields. A click on ll_entry runs entryEvaluationView,
 * which checks the three required fields, builds the page address with joinCmp, goes to it, and
 * then reports the click through CloudAltasManager. Until arguments with biz code, object id and
 * object name are supplied, clicks do nothing.
 */
package com.nd.sdp.android.appraise.fragment.exposed.entry;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.cloudaltas.CloudAltasManager;
import com.nd.sdp.android.appraise.model.appraisal.AppraiseParams;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.IOException;

public class EvaluationEntryFragment extends Fragment implements View.OnClickListener {
    private String mBizCode;
    private String mObjectId;
    private String mObjectName;
    private String mGroupCode;
    private String mRole;
    private String mTitle;
    private String mBizContainer;
    private String mBizField1;
    private String mBizField2;
    private boolean mShowAppraiseEntrance;

    /**
     * Base page address; it ends with '?' so joinCmp can append the first query parameter
     * directly.
     */
    private String mCmp = "cmp://com.nd.sdp.component.elearning-appraise-pro/others?";

    public static EvaluationEntryFragment newInstance() {
        return new EvaluationEntryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.apc_fragment_evaluation_entry, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments every field stays null, and later clicks return early.
        if (getArguments() != null) {
            initData();
        }
    }

    private void initData() {
        Bundle arg = getArguments();
        if (arg == null) {
            return;
        }

        // When object_data is non-empty it wins completely: the separate keys are not read, even
        // for fields the JSON leaves out.
        String content = arg.getString("object_data");
        if (!TextUtils.isEmpty(content)) {
            // 通过数据初始化参数
            ObjectMapper mMapper = new ObjectMapper();
            // Lets the JSON carry properties that AppraiseParams does not declare without failing
            // the parse.
            mMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            AppraiseParams params = null;
            try {
                params = mMapper.readValue(content, AppraiseParams.class);
                mBizCode = params.getBizCode();
                mObjectId = params.getObjectId();
                mObjectName = params.getObjectName();
                mBizContainer = params.getBizContainer();
                mShowAppraiseEntrance = params.isShowAppraiseEntrance();
                mBizField1 = params.getBizField1();
                mBizField2 = params.getBizField2();
                mGroupCode = params.getGroupCode();
                mRole = params.getRole();
                mTitle = params.getTitle();

            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            mBizCode = arg.getString("biz_code");
            mObjectId = arg.getString("object_id");
            mObjectName = arg.getString("object_name");
            mBizContainer = arg.getString("biz_container");
            // A missing flag defaults to false.
            mShowAppraiseEntrance = arg.getBoolean("show_appraise_entrance", false);
            mBizField1 = arg.getString("biz_field1");
            mBizField2 = arg.getString("biz_field2");
            mGroupCode = arg.getString("group_code");
            mRole = arg.getString("role");
            mTitle = arg.getString("title");
        }
    }

    /**
     * Always starts with show_appraise_entrance, which is why every later parameter is prefixed
     * with '&'. Empty or null values are skipped and the rest are URI-encoded. For example, with
     * the flag false, object id "a b" and only biz code "x" also set, the result is the base
     * address followed by show_appraise_entrance=false&object_id=a%20b&biz_code=x.
     */
    private String joinCmp() {
        StringBuilder cmpBuilder = new StringBuilder(mCmp);
        cmpBuilder.append("show_appraise_entrance").append("=").append(mShowAppraiseEntrance);
        if (!TextUtils.isEmpty(mObjectId)) {
            cmpBuilder.append("&").append("object_id").append("=").append(Uri.encode(mObjectId));
        }
        if (!TextUtils.isEmpty(mBizCode)) {
            cmpBuilder.append("&").append("biz_code").append("=").append(Uri.encode(mBizCode));
        }
        if (!TextUtils.isEmpty(mObjectName)) {
            cmpBuilder.append("&").append("object_name").append("=").append(Uri.encode(mObjectName));
        }
        if (!TextUtils.isEmpty(mBizContainer)) {
            cmpBuilder.append("&").append("biz_container").append("=").append(Uri.encode(mBizContainer));
        }
        if (!TextUtils.isEmpty(mBizField1)) {
            cmpBuilder.append("&").append("biz_field1").append("=").append(Uri.encode(mBizField1));
        }
        if (!TextUtils.isEmpty(mBizField2)) {
            cmpBuilder.append("&").append("biz_field2").append("=").append(Uri.encode(mBizField2));
        }

        if (!TextUtils.isEmpty(mGroupCode)) {
            cmpBuilder.append("&").append("group_code").append("=").append(Uri.encode(mGroupCode));
        }

        if (!TextUtils.isEmpty(mRole)) {
            cmpBuilder.append("&").append("role").append("=").append(Uri.encode(mRole));
        }

        if (!TextUtils.isEmpty(mTitle)) {
            cmpBuilder.append("&").append("title").append("=").append(Uri.encode(mTitle));
        }
        return cmpBuilder.toString();
    }

    private void initView(View view) {
        view.findViewById(R.id.ll_entry).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_entry) {
            entryEvaluationView();
        }
    }

    private void entryEvaluationView() {
        // Silently ignores the click if any of the three required values is missing; the other
        // parameters are optional.
        if (TextUtils.isEmpty(mBizCode) ||
                TextUtils.isEmpty(mObjectId) ||
                TextUtils.isEmpty(mObjectName)) {
            return;
        }

        String url = joinCmp();
        AppFactory.instance().getIApfPage().goPage(getActivity(), url);
        // Reached only after the required fields passed the check and navigation was requested.
        CloudAltasManager.vieweValuateClick(mObjectId);
    }

}
