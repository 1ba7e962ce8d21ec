/*
 * Shows one page of module entries in a grid and opens the module the user taps. newInstance
 * stores the list in the fragment arguments through Parceler. afterCreate unwraps the list, finds
 * the grid and binds an adapter, in that order, because the grid setup reads both the list and the
 * view. refreshData later replaces the list contents and hands them to the same adapter, so it can
 * only run after afterCreate.
 */
package com.nd.hy.android.elearning.mystudy.view.center.xlearning;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.nd.hy.android.frame.EleAppFactory;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ModuleSettingFragment extends BaseFragment {
    private GridView mGvModuleSetting;
    private ArrayList<EleMyStudySetting> mSettings;
    private EleMyStudyModuleSettingAdapter mModuleSettingAdapter;

    public static ModuleSettingFragment newInstance(ArrayList<EleMyStudySetting> settings){
        ModuleSettingFragment myStudyModuleSettingFragment = new ModuleSettingFragment();
        Bundle bundle = new Bundle();
        // The list is wrapped with Parceler so it can sit in the arguments bundle; initData
        // unwraps it under the same "module_setting" key.
        bundle.putParcelable("module_setting", Parcels.wrap(settings));
        myStudyModuleSettingFragment.setArguments(bundle);
        return myStudyModuleSettingFragment;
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

    /**
     * 初始获系数据
     */
    private void initData() {
        mSettings = Parcels.unwrap(getArguments().getParcelable("module_setting"));
    }

    /**
     * 重新获取到最新的设置数据（mSettings）之后，对adapter更新
     */
    public void refreshData(List<EleMyStudySetting> settings){
        // A null list is created here. Otherwise the existing list is emptied and refilled in
        // place, and the click listener indexes this same list by grid position.
        if(mSettings == null) {
            mSettings = new ArrayList<>();
        } else {
            mSettings.clear();
        }

        mSettings.addAll(settings);
        mModuleSettingAdapter.setmData(mSettings);
    }

    /**
     * 找出Fragment内部的所有控件
     */
    private void initView() {
        mGvModuleSetting = (GridView) findViewCall(R.id.gv_module_setting);
    }

    /**
     * 渲染GridView内部的布局
     */
    private void initGridView() {
        mModuleSettingAdapter = new EleMyStudyModuleSettingAdapter(getActivity());

        mGvModuleSetting.setAdapter(mModuleSettingAdapter);
        mModuleSettingAdapter.setmData(mSettings);

        // When CommonUtils.getAppInkDisplay reports true, the pressed-item highlight is replaced
        // by a transparent selector.
        if (CommonUtils.getAppInkDisplay(getContext())) {
            mGvModuleSetting.setSelector(new ColorDrawable(Color.TRANSPARENT));
        }

        mGvModuleSetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used directly as an index into mSettings, the list the
                // adapter was given.
                EleMyStudySetting setting = mSettings.get(position);
                if (setting == null) return;
                // Exam entries record an analytics event and then open the exam center activity.
                // Every other type, including download, navigates by its cmp string and does
                // nothing more when that string is empty. The download tracking point fires even
                // then. EVENT_MODULE_BACK is posted only when a page is actually opened.
                if(setting.getType() == EleMyStudySetting.MODULE_TYPE_EXAM) {
                    EventBus.postEventSticky("EVENT_MODULE_BACK");
                    CloudAtlasUtil.eventMyStudyFuncExam(getContext(),getString(R.string.ele_my_func_exam));
                    Intent intent = new Intent(getContext(), EleMyStudyExamCenterActivity.class);
                    startActivity(intent);
                } else {
                    if (setting.getType() ==  EleMyStudySetting.MODULE_TYPE_DOWNLOAD) {
                        BuryingPointUtils.buryingPointOfflineCourse();
                    }
                    String strCmp = setting.getCmp();
                    if (!TextUtils.isEmpty(strCmp)) {
                        EventBus.postEventSticky("EVENT_MODULE_BACK");
                        EleAppFactory.getInstance().goPage(getContext(), strCmp);
                    }
                }
            }
        });
    }
}
