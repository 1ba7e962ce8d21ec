/*
 * Shows a grid of module entries passed in as a Parceler-wrapped list and opens the one tapped.
 * newInstance wraps the list into the arguments; afterCreate unwraps it, finds the grid and
 * attaches the adapter in that order, since the adapter is given mSettings and needs the grid to
 * exist. A tap on an exam entry opens the exam center, any other entry navigates by its cmp
 * string, and both paths first post a sticky EVENT_MODULE_BACK event.
 */
package com.nd.hy.android.elearning.mystudy.view.center;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudySetting;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.view.exam.EleMyStudyExamCenterActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleMyStudyModuleSettingAdapter;
import com.nd.hy.android.frame.EleAppFactory;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * 模块设置界面
 */
public class ModuleSettingFragment extends BaseFragment {

    private GridView mGvModuleSetting;
    private EleMyStudyModuleSettingAdapter mModuleSettingAdapter;
    private ArrayList<EleMyStudySetting> mSettings;

    public static ModuleSettingFragment newInstance(ArrayList<EleMyStudySetting> data) {
        ModuleSettingFragment moduleSettingFragment = new ModuleSettingFragment();
        Bundle extras = new Bundle();
        extras.putParcelable("module_setting", Parcels.wrap(data));
        moduleSettingFragment.setArguments(extras);
        return moduleSettingFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_frament_module;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initData();
        initView();
        initGridView();
    }

    private void initData() {
        Parcelable parcelable = getArguments().getParcelable("module_setting");
        mSettings = (ArrayList<EleMyStudySetting>) Parcels.unwrap(parcelable);
    }

    /**
     * Must run after afterCreate because it uses the adapter; the list is refilled in place, so
     * click positions keep indexing the same instance the adapter was given.
     */
    public void refreshData(List<EleMyStudySetting> eleMyStudySettings) {
        if (mSettings == null) {
            mSettings = new ArrayList<>();
        } else {
            mSettings.clear();
        }
        mSettings.addAll(eleMyStudySettings);
        mModuleSettingAdapter.setmData(mSettings);
    }

    private void initView() {
        mGvModuleSetting = (GridView) findViewCall(R.id.gv_module_setting);
    }

    private void initGridView() {
        mModuleSettingAdapter = new EleMyStudyModuleSettingAdapter(getActivity());
        mGvModuleSetting.setAdapter(mModuleSettingAdapter);
        mModuleSettingAdapter.setmData(mSettings);
        // On ink displays the grid's selector is replaced with a transparent drawable, so pressed
        // cells show no highlight.
        if (CommonUtils.getAppInkDisplay(getContext())) {
            mGvModuleSetting.setSelector(new ColorDrawable(0));
        }
        mGvModuleSetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null entry at the tapped position is ignored.
                EleMyStudySetting data = mSettings.get(position);
                if (data == null) {
                    return;
                }
                int type = data.getType();
                // Exam entries also record an event through CloudAtlasUtil before the exam center
                // activity starts.
                if (type == EleMyStudySetting.MODULE_TYPE_EXAM) {
                    EventBus.postEventSticky("EVENT_MODULE_BACK");
                    CloudAtlasUtil.eventMyStudyFuncExam(getContext(), getString(R.string.ele_my_func_exam));
                    Intent intent = new Intent(getContext(), EleMyStudyExamCenterActivity.class);
                    startActivity(intent);
                } else {
                    String cmp = data.getCmp();
                    // An entry with a null or empty cmp does nothing, not even post the sticky
                    // event.
                    if (!TextUtils.isEmpty(cmp)) {
                        EventBus.postEventSticky("EVENT_MODULE_BACK");
                        EleAppFactory.getInstance().goPage(getContext(), cmp);
                    }
                }
            }
        });
    }
}
