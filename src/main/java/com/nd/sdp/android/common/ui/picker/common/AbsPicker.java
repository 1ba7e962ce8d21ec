/*
 * Base for a dialog that picks a path through levels of data, one tab per level. Its constructors
 * inflate a fixed layout and call the abstract onCreateContentView, so subclasses build their
 * content view before their own field initializers have run. Each tab stores the chosen model in
 * its tag, and selecting a tab calls onUpdateContentView with its position. Tab titles come from a
 * user-supplied ICreateTabTitle, then from the picker's own, then from a default. Pressing OK
 * gathers the tab models, reports them to every listener and closes the dialog.
 */
package com.nd.sdp.android.common.ui.picker.common;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.sdp.android.common.ui.addrpicker.R;
import com.nd.sdp.android.support.TabLayoutCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsPicker<ContentView extends View, DataModel extends IModel> extends AbsDialog
        implements TabLayout.OnTabSelectedListener, View.OnClickListener, ICreateTabTitle<DataModel> {

    protected TabLayout mTabLayout;
    protected ContentView mContentForTab;
    protected TextView mTvCancel;
    protected TextView mTvOk;
    /**
     * Both add methods keep this list free of nulls and duplicates.
     */
    private final ArrayList<IOnPickListener<DataModel>> mListeners = new ArrayList<>();
    /**
     * Owned copy that setInitValues replaces; getInitValues returns the live list.
     */
    private final List<String> mInitValues = new ArrayList<>();
    private TextView mTvTitle;
    private RelativeLayout mContentLayout;
    private int mNormalColor;
    private int mSelectedColor;

    private ICreateTabTitle mUserCreateTabTitleInstance;
    private IOnPickRequestListener onPickRequestListener;
    private int confirmEnableLevel;

    public AbsPicker(Context context) {
        super(context);
        initView();
    }

    public AbsPicker(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected AbsPicker(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    private void initView() {
        setContentView(R.layout.com_nd_cmn_ui_picker_addr_dialog);
        LinearLayout layout = findViewById(R.id.layout);
        mTvTitle = findViewById(R.id.tvTitle);
        mTabLayout = findViewById(R.id.tabLayout);
        mContentLayout = findViewById(R.id.contentLayout);
        mTvCancel = findViewById(R.id.tvCancel);
        mTvOk = findViewById(R.id.tvOk);
        // A null content view leaves the content area empty.
        mContentForTab = onCreateContentView();
        if (mContentForTab != null) {
            mContentLayout.addView(mContentForTab, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        TabLayoutCompat.addOnTabSelectedListener(mTabLayout, this);
        mTvCancel.setOnClickListener(this);
        mTvOk.setOnClickListener(this);

        int[] size = AndroidUtil.getScreenDimention(getContext());
        // The root layout takes size[0] from AndroidUtil as its width and wraps its content in
        // height.
        layout.setLayoutParams(new FrameLayout.LayoutParams(size[0], ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Mirrored into the layout's own title view, since the dialog shows a custom content
        // layout.
        mTvTitle.setText(title);
    }

    /**
     * 初始化选中
     */
    public AbsPicker setInitValues(List<String> ids) {
        // A null or empty list just clears the values.
        mInitValues.clear();
        if (ids != null && ids.size() > 0) {
            mInitValues.addAll(ids);
        }
        return this;
    }

    public List<String> getInitValues() {
        return mInitValues;
    }

    public final void addOnPickListener(IOnPickListener<DataModel> listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public final void addOnPickListeners(List<IOnPickListener<DataModel>> listeners) {
        for (int i = 0; listeners != null && listeners.size() > i; i++) {
            if (listeners.get(i) != null && !this.mListeners.contains(listeners.get(i))) {
                this.mListeners.add(listeners.get(i));
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        onUpdateContentView(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {
        if (v == mTvCancel) {
            dismiss();
        } else if (v == mTvOk) {
            // Lists are rebuilt for each listener, so no listener sees another's changes. Tabs
            // whose tag is null or cannot be cast are skipped, and ids holds each model's text
            // rather than an id: tabs tagged A, null and C report two texts and two models.
            for (int j = 0; j < mListeners.size() && mListeners.get(j) != null; j++) {
                List<String> ids = new ArrayList<>(mTabLayout.getTabCount());
                List<DataModel> list = new ArrayList<>(mTabLayout.getTabCount());
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    DataModel ddd;
                    try {
                        ddd = (DataModel) mTabLayout.getTabAt(i).getTag();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ddd = null;
                    }
                    if (ddd != null) {
                        list.add(ddd);
                        ids.add(ddd.getText());
                    }
                }
                mListeners.get(j).onPickResult(ids, list);
            }
            // The dialog closes after all listeners have run, and also when none are registered.
            dismiss();
        }
    }

    /**
     * @see AbsPicker#onCreateContentView()
     */
    public abstract ContentView onCreateContentView();

    /**
     * @param position
     * @see AbsPicker#onTabSelected(TabLayout.Tab)
     */
    public abstract void onUpdateContentView(int position);

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * @param position
     * @see AbsPicker#getTabDataAt(int)
     */
    public abstract List<DataModel> getTabDataListAt(int position);

    public final DataModel getTabDataAt(int position) {
        DataModel dataModel = null;
        // Returns null for a position outside the current tabs or for a tab without a model.
        if (mTabLayout.getTabCount() > position && position >= 0) {
            try {
                dataModel = (DataModel) mTabLayout.getTabAt(position).getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dataModel;
    }

    /**
     * Only the tabs are removed; listeners and initial values are kept.
     */
    public void resetDataAndUI() {
        if (mTabLayout != null) {
            mTabLayout.removeAllTabs();
        }
    }

    /**
     * 添加一个tab
     *
     * @param dataModel
     */
    public final void addTab(DataModel dataModel) {
        // The title is computed for the index this tab will take, which is the current count.
        // Adding the tab unselected and then calling select makes TabLayout fire onTabSelected,
        // which runs onUpdateContentView for the new level.
        TabLayout.Tab tab = mTabLayout.newTab()
                .setText(getTabTitle(mTabLayout.getTabCount(), dataModel))
                .setTag(dataModel);
        mTabLayout.addTab(tab, false);
        tab.select();
    }

    protected final String getTabTitle(int index, DataModel dataModel) {
        List<DataModel> extraData = getTabDataListAt(index);
        // getTabDataListAt supplies the level's full list so a title creator can use it.
        String tabTitle = getICreateTabTitle() != null ? getICreateTabTitle().onCreateTabTitle(index, dataModel, extraData) :
                onCreateTabTitle(index, dataModel, extraData);
        return TextUtils.isEmpty(tabTitle) ? onCreateDefaultTabTitle(index) : tabTitle;
    }

    //根据index项Tab文本更新

    public final void updateTab(int index, DataModel dataModel) {
        if (index < 0) {
            return;
        }
        // An index equal to the tab count appends a new tab; a larger index finds no tab and does
        // nothing, as does a negative one. Updating an existing tab keeps the current selection.
        if (mTabLayout.getTabCount() == index) {
            addTab(dataModel);
        } else {
            TabLayout.Tab tab = mTabLayout.getTabAt(index);
            if (tab == null) {
                return;
            }
            tab.setText(getTabTitle(index, dataModel)).setTag(dataModel);
        }
    }

    public final void removeTabsFromIndex(int index) {
        // Keeps tabs 0 to index-1: with four tabs and index 2, the tab at position 2 is removed
        // twice, leaving two. An index of zero or less clears all tabs.
        if (index <= 0) {
            mTabLayout.removeAllTabs();
        } else {
            while (mTabLayout.getTabCount() > index) {
                mTabLayout.removeTabAt(index);
            }
        }
    }

    public final int getNormalColor() {
        return mNormalColor;
    }

    public final AbsPicker setNormalColor(int normalColor) {
        this.mNormalColor = normalColor;
        return this;
    }

    public final int getSelectedColor() {
        return mSelectedColor;
    }

    public final AbsPicker setSelectedColor(int selectedColor) {
        this.mSelectedColor = selectedColor;
        return this;
    }

    /**
     * 校验是否完整的选择了所有层级
     */
    public void setOkBtnEnabledOrNot() {
        // OK is enabled only when every tab holds a model; with no tabs the loop never runs and OK
        // stays enabled.
        boolean enabled = true;
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            if (getTabDataAt(i) == null) {
                enabled = false;
                break;
            }
        }
        mTvOk.setEnabled(enabled);
    }

    /**
     * 控制是否显示标题
     * @param visible
     */
    public final AbsPicker setTitleVisible(boolean visible) {
        mTvTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 获取外界实现的接口
     *
     * @return
     */
    public final ICreateTabTitle getICreateTabTitle() {
        return mUserCreateTabTitleInstance;
    }

    /**
     * 设置外界实现的接口
     *
     * @param mUserCreateTabTitleInstance
     */
    public final AbsPicker<ContentView, DataModel> setOnCreateTabTitle(ICreateTabTitle mUserCreateTabTitleInstance) {
        // Passing the picker itself is ignored and keeps the previous creator, since getTabTitle
        // already falls back to the picker's own method when none is set.
        if (mUserCreateTabTitleInstance != this) {
            this.mUserCreateTabTitleInstance = mUserCreateTabTitleInstance;
        }
        return this;
    }

    public final AbsPicker setOnPickRequestListener(IOnPickRequestListener onPickRequestListener) {
        this.onPickRequestListener = onPickRequestListener;
        return this;
    }

    public IOnPickRequestListener getOnPickRequestListener() {
        return onPickRequestListener;
    }

    public AbsPicker setConfirmEnableLevel(int level) {
        this.confirmEnableLevel = level;
        return this;
    }

    public int getConfirmEnableLevel() {
        return this.confirmEnableLevel;
    }
}
