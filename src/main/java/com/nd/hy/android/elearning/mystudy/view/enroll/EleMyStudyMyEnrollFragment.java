/*
 * Top-level "my registrations" screen with a header and a tab strip. afterCreate first finds the
 * views, then sets the header and then the tabs, and the later two steps depend on those lookups.
 * The header's left view finishes the hosting activity, and its title comes from the restored
 * argument or a string resource. The ViewPager gets its pages from
 * EleMyStudyMyEnrollTabFragmentAdapter, and the TabLayout is bound to it.
 */
package com.nd.hy.android.elearning.mystudy.view.enroll;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.view.enroll.adapter.EleMyStudyMyEnrollTabFragmentAdapter;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;

/**
 * 我的已报名首页
 */
public class EleMyStudyMyEnrollFragment extends BaseFragment {
    public static final String HEADER_TITLE_FROM_EXTERNAL = "my_enroll_act_header_title_from_external";
    //header
    private SimpleHeader mSimpleHeader;
    //外界传递的标题
    @Restore(HEADER_TITLE_FROM_EXTERNAL)
    private String headerTitle;
    //TabLayout
    private TabLayout mTabLayout;
    private EleMyStudyMyEnrollTabFragmentAdapter mFragmentPageAdapter;
    private ViewPager mVpEnroll;

    /**
     * 获取布局Id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_my_enroll_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //初始化VIew
        initView();
        //设置头部
        initHeaderView();
        //设置TabLayout
        initTabView();
    }

    /**
     * 设置TabLayout
     */
    //viewpager+Tablayout
    private void initTabView() {
        // The child fragment manager keeps the tab pages nested under this fragment rather than
        // the activity.
        mFragmentPageAdapter = new EleMyStudyMyEnrollTabFragmentAdapter(getActivity(), getChildFragmentManager());
        mVpEnroll.setAdapter(mFragmentPageAdapter);
        // Called after the adapter is set, so the tabs are built from the adapter's pages.
        mTabLayout.setupWithViewPager(mVpEnroll);
        doSkinLoader(mTabLayout);
    }
    //设置头部
    private void initHeaderView() {
        mSimpleHeader.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
        // A null or empty title falls back to the default string resource.
        if (TextUtils.isEmpty(headerTitle)) {
            mSimpleHeader.setCenterText(getString(R.string.ele_mystudy_my_enroll_hearder_title));
        } else {
            mSimpleHeader.setCenterText(headerTitle);
        }
    }

    //获取控件
    private void initView() {
        mSimpleHeader = (SimpleHeader) findViewCall(R.id.sh_ele_my_study_my_enroll_header);
        mTabLayout = (TabLayout) findViewCall(R.id.tab_layout_my_enroll);
        mVpEnroll = (ViewPager) findViewCall(R.id.vp_ele_my_enroll);
    }

    /**
     * 创建一个EleMyStudyMyEnrollFragment对象
     *
     * @param headerTitle 外界传递的标题
     * @return 返回一个EleMyStudyMyEnrollFragment
     */
    public static EleMyStudyMyEnrollFragment newInstance(String headerTitle) {
        EleMyStudyMyEnrollFragment entity = new EleMyStudyMyEnrollFragment();
        Bundle args = new Bundle();
        // A String is Serializable, so a null or missing title survives and is restored as null.
        args.putSerializable(HEADER_TITLE_FROM_EXTERNAL, headerTitle);
        entity.setArguments(args);
        return entity;
    }
}
