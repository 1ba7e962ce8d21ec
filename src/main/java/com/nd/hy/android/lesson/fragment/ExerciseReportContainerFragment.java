/*
 * Supplies an empty exercise-report tab whose content another component fills. On first creation
 * it fires the app event "show_course_exercise_report_tab" with this fragment's child
 * FragmentManager, the fl_container id and the course id, so the handler can place its own
 * fragment inside. The mIsAddFragment flag keeps this instance from firing the event more than
 * once.
 */
package com.nd.hy.android.lesson.fragment;

import android.os.Bundle;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.core.views.common.StudyTabItem;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 练习报告Tab容器
 *
 */

public class ExerciseReportContainerFragment extends BaseCourseFragment {

    private static final String BUSINESS_COURSE_ID = "business_course_id";
    private static final String TAG = "ExerciseReportContainerFragment";

    /**
     * Read back from the tab arguments under "business_course_id", but sent on under the key
     * "course_id".
     */
    @Restore(BUSINESS_COURSE_ID)
    private String mBusinessCourseId;

    /**
     * Set before the event fires, so a second onFirstCreate on the same instance does not ask for
     * a second fragment.
     */
    private boolean mIsAddFragment;

    /**
     * Registers the tab with type 10, its own title and no automatic show.
     */
    public static StudyTabItem createTabItem(String businessCourseId) {
        Bundle bundle = new Bundle();
        bundle.putString(BUSINESS_COURSE_ID, businessCourseId);

        StudyTabItem tabItem = new StudyTabItem();
        tabItem.setArguments(bundle);
        tabItem.setFragmentClazz(ExerciseReportContainerFragment.class);
        tabItem.setTitleResId(R.string.ele_lesson_tab_exercise_report);
        tabItem.setAutoShow(false);
        tabItem.setType(10);

        return tabItem;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_tab_container;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        if (!mIsAddFragment) {
            sendContainerInfoSdpEvent();
        }
    }

    private void sendContainerInfoSdpEvent() {
        mIsAddFragment = true;
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("fragment_manager", getChildFragmentManager());
        mapScriptable.put("fragment_container_id", R.id.fl_container);
        mapScriptable.put("course_id", mBusinessCourseId);
        // The handler receives the child FragmentManager, so any fragment it adds is owned by this
        // tab.
        AppFactory.instance().triggerEvent(getActivity(), "show_course_exercise_report_tab", mapScriptable);
    }
}
