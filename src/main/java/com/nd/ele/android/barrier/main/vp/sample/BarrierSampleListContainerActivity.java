/*
 * Hosts two tabs of barrier lists in a ViewPager. launch packs a course id, a study progress and a
 * train id into the Intent extras, using the same keys that the @Restore fields name. Once the
 * layout is up, afterCreate builds the pager. The adapter turns page 0 into a course barrier list
 * built from the course id and progress, and page 1 into a train barrier list built from the train
 * id. TabLayout takes its tab labels from getPageTitle.
 */
package com.nd.ele.android.barrier.main.vp.sample;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.ele.android.barrier.main.R;
import com.nd.ele.android.barrier.main.vp.base.view.BaseBarrierMvpActivity;
import com.nd.ele.android.barrier.main.vp.list.BarrierListFragment;
import com.nd.ele.android.mvp.presenter.EleMvpPresenter;
import com.nd.hy.android.commons.data.Restore;

/**
 * 关卡列表容器Activity
 */
public class BarrierSampleListContainerActivity extends BaseBarrierMvpActivity {

    private static final String TAG = "BarrierSampleListContainerActivity";
    private static final String BUSINESS_COURSE_ID = "business_course_id";
    private static final String USER_STUDY_PROGRESS = "user_study_progress";
    private static final String TRAIN_ID = "train_id";


    @Restore(BUSINESS_COURSE_ID)
    private String mBusinessCourseId;//课程id

    @Restore(USER_STUDY_PROGRESS)
    private int mUserStudyProgress;//课程学习进度

    @Restore(TRAIN_ID)
    private String mTrainId;//培训id

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * @param businessCourseId 课程id
     * @param userStudyProgress 课程学习进度
     */
    public static void launch(Context context, String businessCourseId, int userStudyProgress, String trainId) {
        // The ids are put into the bundle as given, null or empty included, with no checking here.
        Intent intent = new Intent(context, BarrierSampleListContainerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BUSINESS_COURSE_ID, businessCourseId);
        bundle.putInt(USER_STUDY_PROGRESS, userStudyProgress);
        bundle.putString(TRAIN_ID,trainId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_bar_main_activity_sample_list_container;
    }

    @Override
    protected EleMvpPresenter createPresenter() {
        // The screen has no presenter; both lists come from BarrierListFragment factory methods.
        return null;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
    }

    private void initView(){
        mTabLayout = findViewById(R.id.tl_tab);
        mViewPager = findViewById(R.id.vp_list);
        ContainerPagerAdapter adapter = new ContainerPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // With only two pages, an offscreen limit of 2 keeps both list fragments alive when
        // switching tabs, so neither is rebuilt on each swipe.
        mViewPager.setOffscreenPageLimit(2);
        // setupWithViewPager creates one tab per adapter page and reads each label from
        // getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * The adapter may destroy and recreate page fragments, so getItem reads the activity's current
     * fields each time it builds one.
     */
    private class ContainerPagerAdapter extends FragmentStatePagerAdapter {

        ContainerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Positions other than 0 and 1 leave fragment null; getCount of 2 keeps the pager to
            // those two positions.
            switch (position){
                case 0:
                    fragment = BarrierListFragment.newBusinessCourseBarrierListInstance(mBusinessCourseId,mUserStudyProgress);
                    break;

                case 1:
                    fragment = BarrierListFragment.newTrainBarrierListInstance(mTrainId);
                    break;

            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the cases in getItem and getPageTitle, which handle positions 0 and 1
            // only.
            return 2;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Labels are fixed English strings, not resources; page 0 is Course and page 1 is
            // Train, in the same order as getItem.
            String title = null;
            switch (position){
                case 0:
                    title = "Course";
                    break;

                case 1:
                    title = "Train";
                    break;
            }
            return title;
        }
    }
}
