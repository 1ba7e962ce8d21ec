/*
 * Debug screen that opens the appraise component's pages with ids typed in by hand. onCreate binds
 * the views, points every button at onClick, registers for the ELE_APPRAISE_PRO_FEEDBACK event and
 * fills a demo row of icons. onClick handles the go and mode-toggle buttons itself; any other
 * click reads the trimmed id fields and passes to bizIdModel or bizCodeModel according to
 * isBizCode. Those methods check the id's form, build a cmp URL or an AppraiseParams object,
 * navigate, and write the URL into the URL field, where the go button can open it again after
 * editing.
 */
package com.nd.sdp.android.appraise.activity.debug;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.android.social.audiorecorder.util.common.ToastUtils;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.activity.NestedModeActivity;
import com.nd.sdp.android.appraise.activity.PictureExplorerActivity;
import com.nd.sdp.android.appraise.activity.StarModeActivity;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiActivity;
import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.model.appraisal.AppraiseParams;
import com.nd.sdp.android.appraise.presenter.EmptyPresenter;
import com.nd.sdp.android.appraise.utils.StringUtil;
import com.nd.sdp.android.appraise.view.widget.AutoLineLayout;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.util.ArrayList;

public class TestActivity extends CustomLemonMvpDiActivity<CustomLemonView, EmptyPresenter> implements
        View.OnClickListener {

    /**
     * Fixed content id used in both modes by the detail, edit and toc-edit buttons, so those pages
     * ignore whatever the id fields hold.
     */
    private static final String DEBUG_CONTENT_ID = "70cd8527-0f7b-4330-beda-44db5a489370";
    /**
     * Text put into the id field when the toggle switches to bizCode mode.
     */
    private static final String DEBUG_BIZ_CODE = "course";
    /**
     * Not final because the static block chooses it per environment; for any environment other
     * than the four listed it is null.
     */
    private static String DEBUG_BIZ_ID;
    private static final String DEBUG_OBJECT_ID = "54a749b1-2bbd-49f5-90c6-4c38e7dffd5a";
    /**
     * Trimmed copies of the id fields, refreshed on every click other than go and toggle, and read
     * by both model methods.
     */
    private String mBizId;
    private String mObjectId;
    private EditText mEtBizId;
    private EditText mEtObjectId;
    /**
     * Container and field values are sent only in bizCode mode, as biz_container, biz_field1 and
     * biz_field2, and are visible only in that mode.
     */
    private EditText mEtBizContainer;
    private EditText mEtBizField1;
    private EditText mEtBizField2;
    /**
     * Group code and role are read in both modes; an empty field still produces the parameter with
     * an empty value, e.g. role= .
     */
    private EditText mEtGroupCode;
    private EditText mEtRole;
    /**
     * Holds the last URL a click built and is also the input the go button opens; it is cleared on
     * a mode change and whenever a click builds no URL.
     */
    private EditText mEtUrlShow;
    /**
     * Buttons from here on are meaningful only with a bizCode; the toggle shows them in bizCode
     * mode and hides them in bizId mode.
     */
    private TextView mTvStar;
    private View mTvGetFragment;
    private View mTvGetFragment2;
    private AutoLineLayout mAutoLineLayout;
    private TextView mTvChange;
    private View mViewGetFragmentWriteAppraisal;
    private View mViewGetFragmentAppraisalList;
    private View mViewTocGetFragmentAppraisalList;
    /**
     * Selects the mode: false routes clicks to bizIdModel, true to bizCodeModel; it starts false
     * and flips on each tv_change tap.
     */
    private boolean isBizCode = false;
    private Switch mSwitchAppraiseViable;
    private Switch mSwitchAppraiseLimit;
    private Switch mSwitchAppraiseDowngrade;

    static {
        // Runs once when the class loads, before any onCreate, so the chosen id stays for the life
        // of the process; switching on a String needs env to be non-null.
        String env = AppFactory.instance().getEnvironment("env");
        switch (env) {
            case "1":
                DEBUG_BIZ_ID = "eeee8303-3101-4b8b-af6d-c2b22d000481";
                break;
            // Environments 1 and 8 share the same id.
            case "8":
                DEBUG_BIZ_ID = "eeee8303-3101-4b8b-af6d-c2b22d000481";
                break;
            case "5":
                DEBUG_BIZ_ID = "558aba56-558d-4b52-98bf-7a322b4fc23b";
                break;
            case "2":
                DEBUG_BIZ_ID = "2b57e304-0720-4f34-878e-3a2f8aa39690";
                break;
            // With no default id the id field starts blank, so in bizId mode an id has to be typed
            // before the id check can pass.
            default:
                DEBUG_BIZ_ID = null;
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout being set first, and each cast assumes
        // the view type the layout declares for that id.
        setContentView(R.layout.apc_activity_test);

        //开关开始配置
        mSwitchAppraiseViable = (Switch) findViewById(R.id.switch_appraise_viable);
        mSwitchAppraiseLimit = (Switch) findViewById(R.id.switch_appraise_limit);
        mSwitchAppraiseDowngrade = (Switch) findViewById(R.id.switch_appraise_downgrade);
        setupDebugSwitch();

        //EditText初始化
        mEtBizId = (EditText) findViewById(R.id.et_biz_id);
        // The screen starts in bizId mode, so the id field gets the environment's bizId and the
        // object field the fixed object id.
        mEtBizId.setText(DEBUG_BIZ_ID);
        mEtObjectId = (EditText) findViewById(R.id.et_object_id);
        mEtObjectId.setText(DEBUG_OBJECT_ID);
        //textView初始化
        mEtBizContainer = (EditText) findViewById(R.id.et_biz_container);
        mEtBizField1 = (EditText) findViewById(R.id.et_biz_field1);
        mEtBizField2 = (EditText) findViewById(R.id.et_biz_field2);
        mEtGroupCode = (EditText) findViewById(R.id.et_group_code);
        mEtRole = (EditText) findViewById(R.id.et_role);
        // The EditText with id tv_show is the URL field used by the go button and written by both
        // model methods.
        mEtUrlShow = (EditText) findViewById(R.id.tv_show);
        mTvStar = (TextView) findViewById(R.id.tv_star);
        mTvGetFragment = findViewById(R.id.tv_get_fragment);
        mTvGetFragment2 = findViewById(R.id.tv_get_fragment2);
        mViewGetFragmentWriteAppraisal = findViewById(R.id.tv_get_fragment_write_appraisal);
        mViewGetFragmentAppraisalList = findViewById(R.id.view_get_fragment_appraisal_list);
        mViewTocGetFragmentAppraisalList = findViewById(R.id.view_toc_get_fragment_appraisal_list);
        mAutoLineLayout = (AutoLineLayout) findViewById(R.id.al_layout);
        mTvChange = (TextView) findViewById(R.id.tv_change);
        //text view的点击事件
        findViewById(R.id.tv_go).setOnClickListener(this);
        // Each button routes to onClick, which tells them apart by view id; a button left out of
        // this list does nothing when tapped.
        findViewById(R.id.tv_comment).setOnClickListener(this);
        findViewById(R.id.tv_comment_toc).setOnClickListener(this);
        findViewById(R.id.tv_edit_comment_toc).setOnClickListener(this);
        findViewById(R.id.tv_check_mine).setOnClickListener(this);
        findViewById(R.id.tv_check_others).setOnClickListener(this);
        findViewById(R.id.tv_check_others_can_comment).setOnClickListener(this);
        findViewById(R.id.tv_check_others2me).setOnClickListener(this);
        findViewById(R.id.tv_picture_browser).setOnClickListener(this);
        findViewById(R.id.tv_nested).setOnClickListener(this);
        findViewById(R.id.tv_wjt).setOnClickListener(this);
        findViewById(R.id.tv_star).setOnClickListener(this);
        findViewById(R.id.tv_get_fragment).setOnClickListener(this);
        findViewById(R.id.tv_get_fragment2).setOnClickListener(this);
        findViewById(R.id.tv_get_fragment_write_appraisal).setOnClickListener(this);
        findViewById(R.id.tv_appraise_detail).setOnClickListener(this);
        findViewById(R.id.tv_appraise_edit).setOnClickListener(this);
        findViewById(R.id.view_get_fragment_appraisal_list).setOnClickListener(this);
        findViewById(R.id.view_toc_get_fragment_appraisal_list).setOnClickListener(this);
        // The mode toggle also goes through onClick and is handled there before any id field is
        // read.
        mTvChange.setOnClickListener(this);
        //注册sdp相关事件
        registerSdpEvent();
        // Registration happens on each onCreate, so a recreated activity registers again.
        showRichText();
    }

    @Override
    public void inject(AppComponent component) {
        // Hands this activity to the AppComponent so its injected members are filled.
        component.inject(this);
    }

    private void showRichText() {
        // Ten identical items, each labelled 122 and loading the same image, are added to the
        // AutoLineLayout in turn.
        mAutoLineLayout.addView(getIconView("122", "http://icons.sample.example/static/img/zan.png"));
        mAutoLineLayout.addView(getIconView("122", "http://icons.sample.example/static/img/zan.png"));
        mAutoLineLayout.addView(getIconView("122", "http://icons.sample.example/static/img/zan.png"));
        mAutoLineLayout.addView(getIconView("122", "http://icons.sample.example/static/img/zan.png"));
        mAutoLineLayout.addView(getIconView("122", "http://icons.sample.example/static/img/zan.png"));
        mAutoLineLayout.addView(getIconView("122", "http://icons.sample.example/static/img/zan.png"));
        mAutoLineLayout.addView(getIconView("122", "http://icons.sample.example/static/img/zan.png"));
        mAutoLineLayout.addView(getIconView("122", "http://icons.sample.example/static/img/zan.png"));
        mAutoLineLayout.addView(getIconView("122", "http://icons.sample.example/static/img/zan.png"));
        mAutoLineLayout.addView(getIconView("122", "http://icons.sample.example/static/img/zan.png"));
    }

    /**
     * 获取评价项
     *
     * @param name 项目名称
     * @param url  项目icon地址
     * @return view
     */
    private View getIconView(String name, String url) {
        // Inflating with a null parent drops the root's layout_* attributes; addView then gives
        // the item the container's default layout params.
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.apc_view_appraisal_icon, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        tvName.setText(name);
        // Glide loads in the background, so the view is returned and added before its image
        // arrives.
        Glide.with(getBaseContext()).load(url).into(ivIcon);
        return view;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Opens whatever the URL field holds, including a hand-edited URL, without reading or
        // checking the id fields.
        if (viewId == R.id.tv_go) {
            AppFactory.instance().getIApfPage().goPage(this, mEtUrlShow.getText().toString());
            return;
        } else if (R.id.tv_change == viewId) {
            // One tap flips the mode, puts the other mode's default into the id field, shows or
            // hides the bizCode-only views and clears the URL field; e.g. from the start state it
            // sets isBizCode true, writes course and shows the biz fields.
            isBizCode = !isBizCode;
            // The label names the mode a further tap will switch to.
            mTvChange.setText(isBizCode ? "切换bizId" : "切换bizCode");
            mEtBizId.setText(isBizCode ? DEBUG_BIZ_CODE : DEBUG_BIZ_ID);
            mEtBizContainer.setVisibility(isBizCode ? View.VISIBLE : View.GONE);
            mEtBizField1.setVisibility(isBizCode ? View.VISIBLE : View.GONE);
            mEtBizField2.setVisibility(isBizCode ? View.VISIBLE : View.GONE);
            mTvStar.setVisibility(isBizCode ? View.VISIBLE : View.GONE);
            mTvGetFragment.setVisibility(isBizCode ? View.VISIBLE : View.GONE);
            mTvGetFragment2.setVisibility(isBizCode ? View.VISIBLE : View.GONE);
            mViewGetFragmentWriteAppraisal.setVisibility(isBizCode ? View.VISIBLE : View.GONE);
            mViewGetFragmentAppraisalList.setVisibility(isBizCode ? View.VISIBLE : View.GONE);
            mViewTocGetFragmentAppraisalList.setVisibility(isBizCode ? View.VISIBLE : View.GONE);
            // A URL built in the previous mode is dropped, so go cannot reopen it with ids of the
            // other kind.
            mEtUrlShow.setText("");
            // These two toc buttons are not kept in fields, so they are looked up again on each
            // toggle.
            findViewById(R.id.tv_comment_toc).setVisibility(isBizCode ? View.VISIBLE : View.GONE);
            findViewById(R.id.tv_edit_comment_toc).setVisibility(isBizCode ? View.VISIBLE : View.GONE);
            return;
        }

        // Ids are re-read on every click, so edits to the fields take effect on the next tap.
        mBizId = mEtBizId.getText().toString().trim();
        mObjectId = mEtObjectId.getText().toString().trim();
        // The same button id leads to different pages per mode, e.g. tv_comment sends biz_id in
        // bizId mode but biz_code plus the biz fields and a title in bizCode mode.
        if (this.isBizCode) {
            bizCodeModel(viewId);
        } else {
            bizIdModel(viewId);
        }

    }

    /**
     * Handles clicks in bizId mode. Every button needs mBizId to pass StringUtil.isAvailableUuid;
     * otherwise a toast appears and the method returns before anything else, the URL field
     * included. Typed values go into the query through %s exactly as typed, without encoding, so a
     * value containing & would start another parameter.
     */
    private void bizIdModel(int viewId) {
        // Stays empty for branches that navigate without building url, such as the picture
        // browser, nested mode and the fixed-content pages, so the URL field ends up blank after
        // them.
        String url = "";
        if (!StringUtil.isAvailableUuid(mBizId)) {
            ToastUtils.display(this, "请输入正确的bizId\n如果测试bizCode，请切换点击bizCode");
            return;
        }
        // The base context is used only for the detail and edit launches; every other launch
        // passes the activity.
        Context context = getBaseContext();
        // Group code is sent only to the others, others-with-entrance and wjt pages, while role
        // goes to every URL this method builds.
        final String groupCode = mEtGroupCode.getText().toString().trim();
        final String role = mEtRole.getText().toString().trim();
        if (R.id.tv_comment == viewId) {
            //点击加载评价界面
            url = String.format(" cmp://com.nd.sdp.component.elearning-appraise-pro/comment?biz_id=%s&object_id=%s&object_name=a&role=%s",
                    mBizId, mObjectId, role);
            // Example: bizId A, objectId B and role r give
            // .../comment?biz_id=A&object_id=B&object_name=a&role=r, where object_name is the
            // fixed letter a.
            AppFactory.instance().getIApfPage().goPage(this, url);
        } else if (R.id.tv_check_others == viewId) {
            //点击查看别人的评价
            url = String.format(" cmp://com.nd.sdp.component.elearning-appraise-pro/others?biz_id=%s&object_id=%s&group_code=%s&role=%s",
                    mBizId, mObjectId, groupCode, role);
            // Example: with group g the others page gets biz_id=A&object_id=B&group_code=g&role=r.
            AppFactory.instance().getIApfPage().goPage(this, url);
        } else if (R.id.tv_check_others_can_comment == viewId) {
            //点击查看别人的评价，同时评价自己
            url = String
                    .format(" cmp://com.nd.sdp.component.elearning-appraise-pro/others?biz_id=%s&object_id=%s" +
                                    "&show_appraise_entrance=true&object_name=a" +
                                    "&group_code=%s&role=%s",
                            mBizId, mObjectId, groupCode, role);
            // Same others page as above, plus show_appraise_entrance=true and object_name=a.
            AppFactory.instance().getIApfPage().goPage(this, url);
        } else if (R.id.tv_check_mine == viewId) {
            //点击查看我的评价
            url = String.format(" cmp://com.nd.sdp.component.elearning-appraise-pro/mine?biz_id=%s&object_id=%s&role=%s",
                    mBizId, mObjectId, role);
            // The mine page gets bizId, object id and role but no group code.
            AppFactory.instance().getIApfPage().goPage(this, url);
        } else if (R.id.tv_check_others2me == viewId) {
            //点击别人对我的评价
            url = String.format(" cmp://com.nd.sdp.component.elearning-appraise-pro/forme?biz_id=%s" +
                            "&object_id=%s&role=%s",
                    mBizId, mObjectId, role);
            AppFactory.instance().getIApfPage().goPage(this, url);
        } else if (R.id.tv_picture_browser == viewId) {
            //跳转到图片查看界面
            ArrayList<String> photoUrls = new ArrayList<>();
            photoUrls.add("http://i2.bvimg.com/6764/558664c8e22401e9.jpg");
            photoUrls.add("http://i4.bvimg.com/6764/46beb8e67baa1056.jpg");
            photoUrls.add("http://i2.bvimg.com/6764/68855f79e79579b8.gif");
            photoUrls.add("http://i4.bvimg.com/6764/35060681923bfc6b.jpg");
            photoUrls.add("http://i4.bvimg.com/6764/acd735fc1046ad6f.gif");
            // Five fixed images, jpg and gif mixed, are opened starting at index 0; no url is
            // built, so the URL field is cleared.
            PictureExplorerActivity.launch(this, photoUrls, 0);
        } else if (R.id.tv_nested == viewId) {
            // Nested mode receives the object id before the bizId and is started directly, without
            // a URL.
            NestedModeActivity.start(this, mObjectId, mBizId);
        } else if (R.id.tv_wjt == viewId) {
            url = String.format(" cmp://com.nd.sdp.component.elearning-appraise-pro/others_wjt?biz_id=%s&object_id=%s&group_code=%s&role=%s",
                    mBizId, mObjectId, groupCode, role);
            AppFactory.instance().getIApfPage().goPage(this, url);
        } else if (R.id.tv_appraise_detail == viewId) {
            // Detail and edit use DEBUG_CONTENT_ID, not the typed ids, and build a local string
            // instead of url, so the URL field is cleared afterwards.
            final String params = " cmp://com.nd.sdp.component.elearning-appraise-pro/content_detail?content_id=" + DEBUG_CONTENT_ID;
            AppFactory.instance().getIApfPage().goPage(context, params);
        } else if (R.id.tv_appraise_edit == viewId) {
            final String params = " cmp://com.nd.sdp.component.elearning-appraise-pro/edit_content?content_id=" + DEBUG_CONTENT_ID;
            AppFactory.instance().getIApfPage().goPage(context, params);
        }
        // Runs after every branch, including a tap whose view id matches none of them, in which
        // case url is still empty.
        mEtUrlShow.setText(url);

    }

    /**
     * bizCode-mode counterpart of bizIdModel: here the id text must fail isAvailableUuid, so a
     * typed UUID is refused with a toast and nothing else happens. URLs send biz_code and the
     * three biz values, most pages also get a fixed title, and typed values are inserted
     * unencoded.
     */
    private void bizCodeModel(int viewId) {
        String url = "";
        if (StringUtil.isAvailableUuid(mBizId)) {
            ToastUtils.display(this, "请输入正确的bizCode\n如果测试bizId，请切换点击bizId");
            return;
        }
        Context context = getBaseContext();
        // All five extra fields are read on every click, though each page uses only some of them.
        final String bizContainer = mEtBizContainer.getText().toString().trim();
        final String bizField1 = mEtBizField1.getText().toString().trim();
        final String bizField2 = mEtBizField2.getText().toString().trim();
        final String groupCode = mEtGroupCode.getText().toString().trim();
        final String role = mEtRole.getText().toString().trim();
        if (R.id.tv_comment == viewId) {
            //点击加载评价界面
            url = String.format(" cmp://com.nd.sdp.component.elearning-appraise-pro/comment" +
                            "?biz_code=%s" +
                            "&object_id=%s" +
                            "&object_name=a" +
                            "&biz_container=%s" +
                            "&biz_field1=%s" +
                            "&biz_field2=%s" +
                            "&role=%s" +
                            "&title=%s",
                    mBizId, this.mObjectId, bizContainer, bizField1, bizField2, role, "我要发表评价");
            // Example: code course, object B, empty biz fields and role r give
            // ...comment?biz_code=course&object_id=B&object_name=a&biz_container=&biz_field1=&biz_field2=&role=r&title=
            // followed by the fixed text; empty fields still appear as empty parameters.
            AppFactory.instance().getIApfPage().goPage(this, url);
        } else if (R.id.tv_comment_toc == viewId) {
            //toc首次评价
            url = String.format(" cmp://com.nd.sdp.component.elearning-appraise-pro/comment" +
                            "?biz_code=%s" +
                            "&object_id=%s" +
                            "&object_name=a" +
                            "&biz_container=%s" +
                            "&biz_field1=%s" +
                            "&biz_field2=%s" +
                            "&role=%s" +
                            "&title=%s" +
                            "&show_star_title=false" +
                            "&show_label_title=false" +
                            "&show_text_title=false" +
                            "&text_appraise_limit=40" +
                            "&text_appraise_min_lines=2" +
                            "&star_custom_des=%s" +
                            "&text_appraise_hint=%s" +
                            "&theme=toc",
                    mBizId, this.mObjectId, bizContainer, bizField1, bizField2, role, "我要发表评价", ProtocolUtils.UriEncode("非常不满意;不满意，比较差;老师讲得一般，还需改善;老师讲得不错，还有改善空间;老师讲得非常好，非常感谢"), ProtocolUtils.UriEncode("您也可以自己输入对老师的评价哦"));
            // The toc comment page adds show_star_title, show_label_title and show_text_title set
            // to false, text_appraise_limit=40, text_appraise_min_lines=2 and theme=toc; only
            // star_custom_des, five semicolon-separated items, and text_appraise_hint pass through
            // ProtocolUtils.UriEncode.
            AppFactory.instance().getIApfPage().goPage(this, url);
        } else if (R.id.tv_edit_comment_toc == viewId) {
            //toc编辑评价
            final String params = " cmp://com.nd.sdp.component.elearning-appraise-pro/edit_content?content_id=" + DEBUG_CONTENT_ID
                    + "&show_star_title=false"
                    + "&show_label_title=false"
                    + "&show_text_title=false"
                    + "&text_appraise_limit=40"
                    + "&text_appraise_min_lines=2"
                    + "&star_custom_des=" + ProtocolUtils.UriEncode("非常不满意;不满意，比较差;老师讲得一般，还需改善;老师讲得不错，还有改善空间;老师讲得非常好，非常感谢")
                    + "&text_appraise_hint=" + ProtocolUtils.UriEncode("您也可以自己输入对老师的评价哦")
                    + "&theme=toc";
            // toc edit reuses DEBUG_CONTENT_ID with the same toc options as tv_comment_toc but
            // sends no biz values, and leaves url empty.
            AppFactory.instance().getIApfPage().goPage(context, params);
        } else if (R.id.tv_check_others == viewId) {
            //点击查看别人的评价
            url = String.format(" cmp://com.nd.sdp.component.elearning-appraise-pro/others" +
                            "?biz_code=%s" +
                            "&object_id=%s" +
                            "&biz_container=%s" +
                            "&biz_field1=%s" +
                            "&biz_field2=%s" +
                            "&group_code=%s" +
                            "&role=%s&title=%s"
                    , mBizId, this.mObjectId, bizContainer, bizField1, bizField2, groupCode, role, "我是其他评价");
            // The others page also sends group_code and a fixed title.
            AppFactory.instance().getIApfPage().goPage(this, url);
        } else if (R.id.tv_check_others_can_comment == viewId) {
            //点击查看别人的评价，同时评价自己
            url = String
                    .format(" cmp://com.nd.sdp.component.elearning-appraise-pro/others" +
                                    "?biz_code=%s" +
                                    "&object_id=%s" +
                                    "&show_appraise_entrance=true" +
                                    "&object_name=a" +
                                    "&biz_container=%s" +
                                    "&biz_field1=%s" +
                                    "&biz_field2=%s" +
                                    "&group_code=%s" +
                                    "&role=%s" +
                                    "&title=%s",
                            mBizId, this.mObjectId, bizContainer, bizField1, bizField2, groupCode, role, "我是其他评价");
            // Same as the others page plus show_appraise_entrance=true and object_name=a.
            AppFactory.instance().getIApfPage().goPage(this, url);
        } else if (R.id.tv_check_mine == viewId) {
            //点击查看我的评价
            url = String.format(" cmp://com.nd.sdp.component.elearning-appraise-pro/mine" +
                            "?biz_code=%s" +
                            "&object_id=%s" +
                            "&biz_container=%s" +
                            "&biz_field1=%s" +
                            "&biz_field2=%s" +
                            "&role=%s" +
                            "&title=%s",
                    mBizId, this.mObjectId, bizContainer, bizField1, bizField2, role, "我是我的评价");
            // The mine page sends the biz values and role but no group code.
            AppFactory.instance().getIApfPage().goPage(this, url);
        } else if (R.id.tv_check_others2me == viewId) {
            //点击别人对我的评价
            url = String.format(" cmp://com.nd.sdp.component.elearning-appraise-pro/forme" +
                            "?biz_code=%s" +
                            "&object_id=%s" +
                            "&biz_container=%s" +
                            "&biz_field1=%s" +
                            "&biz_field2=%s" +
                            "&role=%s" +
                            "&title=%s",
                    mBizId, this.mObjectId, bizContainer, bizField1, bizField2, role, "对我的我的评价");
            // The for-me page carries the same parameters as mine with its own title.
            AppFactory.instance().getIApfPage().goPage(this, url);
        } else if (R.id.tv_picture_browser == viewId) {
            //跳转到图片查看界面
            ArrayList<String> photoUrls = new ArrayList<>();
            photoUrls.add("http://i2.bvimg.com/6764/558664c8e22401e9.jpg");
            photoUrls.add("http://i4.bvimg.com/6764/46beb8e67baa1056.jpg");
            photoUrls.add("http://i2.bvimg.com/6764/68855f79e79579b8.gif");
            photoUrls.add("http://i4.bvimg.com/6764/35060681923bfc6b.jpg");
            photoUrls.add("http://i4.bvimg.com/6764/acd735fc1046ad6f.gif");
            PictureExplorerActivity.launch(this, photoUrls, 0);
        } else if (R.id.tv_nested == viewId) {
            // Nested mode gets the typed values as arguments, with null third, instead of a URL.
            NestedModeActivity.start(this, mObjectId, null, mBizId, bizContainer, bizField1, bizField2, groupCode, role);
        } else if (R.id.tv_wjt == viewId) {
            url = String.format(" cmp://com.nd.sdp.component.elearning-appraise-pro/others_wjt" +
                            "?biz_code=%s" +
                            "&object_id=%s" +
                            "&biz_container=%s" +
                            "&biz_field1=%s" +
                            "&biz_field2=%s" +
                            "&group_code=%s" +
                            "&role=%s&title=%s"
                    , mBizId, this.mObjectId, bizContainer, bizField1, bizField2, groupCode, role, "我是其他评价");
            // The wjt page sends the same parameters as the others page.
            AppFactory.instance().getIApfPage().goPage(this, url);
        } else if (R.id.tv_star == viewId) {
            //点击加载评价界面
            url = String.format("cmp://com.nd.sdp.component.elearning-appraise-pro/stars?biz_code=%s&object_id=%s&object_name=%s&show_appraise_entrance=%s&biz_container=%s&biz_field1=%s" +
                            "&biz_field2=%s" +
                            "&group_code=%s" +
                            "&role=%s" +
                            "&title=%s",
                    mBizId, this.mObjectId, "课程a", "true", bizContainer, bizField1, bizField2, groupCode, role, "我是星星");
            // The stars URL sets object_name to a fixed course name and show_appraise_entrance to
            // the string true; it is handed to StarModeActivity instead of goPage and is still
            // written to the URL field.
            StarModeActivity.start(this, url);
        } else if (R.id.tv_get_fragment == viewId) {
            // Fragment buttons fill an AppraiseParams by setters and pass it to
            // TestContainerActivity with the fragment to show; url stays empty.
            AppraiseParams params = new AppraiseParams();
            params.setBizCode(mBizId);
            params.setObjectId(this.mObjectId);
            params.setObjectName("课程a");
            params.setShowAppraiseEntrance(true);
            params.setBizContainer(bizContainer);
            params.setBizField1(bizField1);
            params.setBizField2(bizField2);
            params.setGroupCode(groupCode);
            params.setRole(role);
            params.setTitle("我是GetFragment1");
            // This variant sets the appraise entrance flag plus group code and role.
            TestContainerActivity.start(this, TestContainerActivity.FRAGMENT.APPRAISE_COMMON, params);
        } else if (R.id.tv_get_fragment2 == viewId) {
            AppraiseParams params = new AppraiseParams();
            params.setBizCode(mBizId);
            params.setObjectId(this.mObjectId);
            params.setObjectName("课程a");
            // Sets trainee instead of the appraise entrance flag; the other values match the first
            // fragment variant.
            params.setTrainee(true);
            params.setBizContainer(bizContainer);
            params.setBizField1(bizField1);
            params.setBizField2(bizField2);
            params.setGroupCode(groupCode);
            params.setRole(role);
            params.setTitle("我是GetFragment2");
            TestContainerActivity.start(this, TestContainerActivity.FRAGMENT.APPRAISE_EXTRA, params);
        } else if (R.id.tv_get_fragment_write_appraisal == viewId) {
            // The write-entrance fragment sends neither group code nor role.
            AppraiseParams params = new AppraiseParams();
            params.setBizCode(mBizId);
            params.setObjectId(this.mObjectId);
            params.setObjectName("课程a");
            params.setBizContainer(bizContainer);
            params.setBizField1(bizField1);
            params.setBizField2(bizField2);
            params.setTitle("我是GetFragment-写评价入口");
            TestContainerActivity.start(this, TestContainerActivity.FRAGMENT.APPRAISE_CREATE_VIEW, params);
        } else if (R.id.tv_appraise_detail == viewId) {
            final String params = " cmp://com.nd.sdp.component.elearning-appraise-pro/content_detail?content_id=" + DEBUG_CONTENT_ID;
            // Same fixed-content detail launch as in bizId mode.
            AppFactory.instance().getIApfPage().goPage(context, params);
        } else if (R.id.tv_appraise_edit == viewId) {
            final String params = " cmp://com.nd.sdp.component.elearning-appraise-pro/edit_content?content_id=" + DEBUG_CONTENT_ID;
            AppFactory.instance().getIApfPage().goPage(context, params);
        } else if (R.id.view_get_fragment_appraisal_list == viewId) {
            // Both list variants set only code, object id, name and container, and differ only in
            // the FRAGMENT constant passed.
            AppraiseParams params = new AppraiseParams();
            params.setBizCode(mBizId);
            params.setObjectId(this.mObjectId);
            params.setObjectName("课程a");
            params.setBizContainer(bizContainer);
            TestContainerActivity.start(this, TestContainerActivity.FRAGMENT.APPRAISAL_LIST, params);
        } else if (R.id.view_toc_get_fragment_appraisal_list == viewId) {
            AppraiseParams params = new AppraiseParams();
            params.setBizCode(mBizId);
            params.setObjectId(this.mObjectId);
            params.setObjectName("课程a");
            params.setBizContainer(bizContainer);
            TestContainerActivity.start(this, TestContainerActivity.FRAGMENT.APPRAISAL_LIST_TOC, params);
        }
        // Clears the field for the fragment, nested, picture and fixed-content branches, which
        // build no url.
        mEtUrlShow.setText(url);
    }


    private void setupDebugSwitch() {
    }


    /**
     * Registers for the appraise component's ELE_APPRAISE_PRO_FEEDBACK event through AppFactory's
     * event service, using the base context and false as the last argument.
     */
    private void registerSdpEvent() {

        AppFactory.instance().getIApfEvent().registerEvent(
                getBaseContext(),
                "ELE_APPRAISE_PRO_FEEDBACK",
                "com.nd.sdp.component.elearning-appraise-pro",
                "ELE_APPRAISE_PRO_FEEDBACK",
                false);
    }

}
