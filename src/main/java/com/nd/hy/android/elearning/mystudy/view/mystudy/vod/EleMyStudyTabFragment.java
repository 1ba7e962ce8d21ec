/*
 * Builds the My Study screen, a header bar above a pager with two tabs. afterCreate refreshes card
 * data first. initView then finds the views, wires the header's search and back buttons and
 * attaches the pager adapter, and only after that does initViewByData show or hide parts of the
 * header from four string flags. The flags are written into the arguments bundle by newInstance
 * under the same keys that the @Restore fields name. Each page is an EleMyStudyFragment that the
 * inner adapter creates for its position.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy.vod;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.util.CardUitl;
import com.nd.hy.android.elearning.mystudy.util.FastClickUtils;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.widget.SimpleStandardHeader;

import java.util.ArrayList;

public class EleMyStudyTabFragment extends BaseFragment {

    /**
     * A comma-separated list of prefix:subtype entries; some entries end with a colon and give no
     * subtype.
     */
    public static final String UNITBUSINESSTYPE = "opencourse_2:teaching_course,opencourse_2:exercise_course,opencourse_2:live_course,opencourse_2:offline_course,open-course:,auxo-train:,auxo-specialty:,plan:,biz_course:teaching_course,biz_course:e_book";
    SimpleStandardHeader mHeader;
    TabLayout mTabApp;
    View mVSplit;
    ViewPager mVpApp;
    private ArrayList<String> titles;
    PagerAdapter mPagerAdapter;
    /**
     * Each flag is a string, not a boolean, and its initializer starts it at "true";
     * initViewByData treats only the exact text "true" as "show".
     */
    @Restore("is_show_head")
    private String isShowHead = "true";
    @Restore("is_show_title")
    private String isShowTitle = "true";
    @Restore("is_show_back_btn")
    private String isShowBackBtn = "true";
    @Restore("is_show_search_btn")
    private String isShowSearchBtn = "true";


    /**
     * Passes an empty bundle, so none of the four flag keys is written here.
     */
    public static EleMyStudyTabFragment newInstance() {
        Bundle bundle = new Bundle();
        EleMyStudyTabFragment mEleMyStudyTabFragment = new EleMyStudyTabFragment();
        mEleMyStudyTabFragment.setArguments(bundle);
        return mEleMyStudyTabFragment;
    }

    public static EleMyStudyTabFragment newInstance(String isShowHead, String isShowTitle, String isShowBackBtn, String isShowSearchBtn) {
        Bundle bundle = new Bundle();
        EleMyStudyTabFragment mEleMyStudyTabFragment = new EleMyStudyTabFragment();
        bundle.putString("is_show_head",isShowHead);
        bundle.putString("is_show_title",isShowTitle);
        bundle.putString("is_show_back_btn",isShowBackBtn);
        bundle.putString("is_show_search_btn",isShowSearchBtn);

        mEleMyStudyTabFragment.setArguments(bundle);
        return mEleMyStudyTabFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_fragment_for_mystudy;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        CardUitl.reInitCardData(getContext());
        // initView must run before initViewByData, because initViewByData calls into mHeader,
        // which stays null until initView looks it up.
        initView();
        initViewByData();
    }

    /**
     * "true".equals(flag) makes a null flag count as hide; for example "false", "TRUE" or null all
     * give GONE, which also removes the view's layout space.
     */
    protected void initViewByData() {
        // 是否显示头部
        if("true".equals(isShowHead)){
            mHeader.setVisibility(View.VISIBLE);
        }else{
            mHeader.setVisibility(View.GONE);
        }
        // 是否显示中间的title
        if("true".equals(isShowTitle)){
            mHeader.getCenterView().setVisibility(View.VISIBLE);
        }else{
            mHeader.getCenterView().setVisibility(View.GONE);
        }
        // 是否显示左边的button
        if ("true".equals(isShowBackBtn)) {
            mHeader.getLeftView().setVisibility(View.VISIBLE);
        } else {
            mHeader.getLeftView().setVisibility(View.GONE);
        }
        // 是否显示右边的button
        if ("true".equals(isShowSearchBtn)) {
            mHeader.getRightView().setVisibility(View.VISIBLE);
        } else {
            mHeader.getRightView().setVisibility(View.GONE);
        }

    }


    protected void initView() {
        mHeader = (SimpleStandardHeader) findViewCall(R.id.sh_ele_all_header);
        mTabApp = (TabLayout) findViewCall(R.id.tab_app);
        mVSplit = (View) findViewCall(R.id.v_split);
        mVpApp = (ViewPager) findViewCall(R.id.vp_app);
        // Makes the tab indicator follow the width of the tab's content rather than the whole tab.
        mTabApp.setTabIndicatorFullWidth(false);
                mHeader.setCenterText(getString(R.string.ele_mystudy_studies));
                mHeader.setCenterTextSize(18);
                mHeader.setFakeBoldText();
                mHeader.setBackgroundResource(R.drawable.ele_mystudy_vod_head_bg);
                mHeader.bindRightView(R.drawable.ele_mystudy_top_icon_search_normal_android, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Drops a tap that FastClickUtils reports as a rapid repeat, so a double
                        // tap does not open the search screen twice.
                        if(FastClickUtils.isFastDoubleClick()){
                            return;
                        }
                        EleReactAndALLSearchActivity.start(getContext());
                    }
                });
                mHeader.bindLeftView(R.drawable.ele_mystudy_header_btn_vod_back_selector, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(FastClickUtils.isFastDoubleClick()){
                            return;
                        }
                        // Back closes the host activity, not just this fragment.
                        getActivity().finish();
                    }
                });

        mHeader.getCenterView().setTextColor(getResources().getColor(R.color.color7));
        titles=new ArrayList<>();
        titles.add(getString(R.string.ele_mystudy_title_recent));
        titles.add(getString(R.string.ele_mystudy_title_all));
        // The child fragment manager ties the page fragments to this fragment's lifecycle; the
        // titles list fixes the page count at two.
        mPagerAdapter = new PagerAdapter(getChildFragmentManager(),titles);
        mVpApp.setAdapter(mPagerAdapter);
        // Called after setAdapter so the tabs are built from the adapter's page titles and follow
        // swipes.
        mTabApp.setupWithViewPager(mVpApp);

    }



    /**
     * Maps position 0 to the recent list and every other position to the full list; tab labels
     * come from the titles list.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        private final FragmentManager fm;
        private ArrayList<String> titles;
        private Fragment[] mFragments;

        public PagerAdapter(FragmentManager fm, ArrayList<String> titles) {
            super(fm);
            this.fm = fm ;
            this.titles=titles;
        }


        @Override
        public Fragment getItem(int position) {
            if(position==0) {
               return  EleMyStudyFragment.newInstance(EstudyType.Recent.getType());
            } else{
                return  EleMyStudyFragment.newInstance(EstudyType.ALL.getType());
            }
        }

        @Override
        public int getCount() {
            // Null or empty titles give zero pages; otherwise the page count equals the number of
            // titles, two here.
            return titles == null || titles.size() == 0 ? 0 : titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every existing page as gone when
            // notifyDataSetChanged runs, so pages are rebuilt rather than reused.
            return POSITION_NONE;

        }

    }

}
