/*
 * Bottom-sheet picker that shows one tab per selection level above a content view supplied by a
 * subclass. Each tab's tag holds the model chosen for that level, or null. Selecting a tab calls
 * onUpdateContentView, which redraws the content for that level. Tapping OK gathers the tagged
 * models from all tabs, passes them to every registered listener and then dismisses. With
 * mAutoClear set, dismissing also drops the listeners and tabs. Tab titles come from a user
 * ICreateTabTitle when one is set, otherwise from the subclass.
 */
package com.nd.sdp.android.ele.addr.picker.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.ele.addr.picker.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class AbsPicker<ContentView extends View, DataModel extends IModel> extends AbsDialog implements View.OnClickListener, TabLayout.OnTabSelectedListener, ICreateTabTitle<DataModel> {

    protected ContentView mContentForTab;
    /**
     * Defaults to true, so a picker that is shown again needs its listeners and tabs set up again.
     */
    protected boolean mAutoClear = true;
    protected String mCancelStr;
    protected String mOkStr;

    protected TextView mTvCancel;
    protected TextView mTvOk;
    protected TabLayout mTabLayout;

    private RelativeLayout mContentLayout;
    private TextView mTvTitle;
    private final ArrayList<IOnPickListener<DataModel>> mListeners = new ArrayList<>();
    private ICreateTabTitle mUserCreateTabTitleInstance;
    //初始化值
    private final List<String> mInitValues = new ArrayList<>();

    private int mNormalColor;
    private int mSelectedColor;

    public AbsPicker(@NonNull Context context) {
        super(context);
        initView();
    }

    public AbsPicker(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected AbsPicker(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    private void initView() {
        // 要先初始化
        setContentView(R.layout.ele_picker_addr_dialog);
        LinearLayout rootLayout = findViewById(R.id.layout);
        mTvTitle = findViewById(R.id.tvTitle);
        mTabLayout = findViewById(R.id.tabLayout);
        mContentLayout = findViewById(R.id.contentLayout);
        mTvCancel = findViewById(R.id.tvCancel);
        mTvOk = findViewById(R.id.tvOk);

        // This runs inside the base constructor, before any subclass field initializers, so an
        // override must not rely on its own fields. A null return leaves the content area empty.
        mContentForTab = onCreateContentView();
        if (mContentForTab != null) {
            mContentLayout.addView(mContentForTab, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Tab selection is the only trigger for redrawing the content view.
        mTabLayout.addOnTabSelectedListener(this);

        mTvCancel.setOnClickListener(this);
        mTvOk.setOnClickListener(this);

        int[] screenDimention = AndroidUtil.getScreenDimention(getContext());
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(screenDimention[0], FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mTvTitle.setText(title);
    }

    public void updateOkStrView() {
        if (mTvOk != null && !TextUtils.isEmpty(mOkStr)) {
            mTvOk.setText(mOkStr);
        }
    }

    public void updateCancelStrView() {
        if (mTvCancel != null && !TextUtils.isEmpty(mCancelStr)) {
            mTvCancel.setText(mCancelStr);
        }
    }

    @NonNull
    public AbsPicker setInitValues(@Nullable List<String> initValues) {
        // A null or empty argument just leaves the list cleared. The list is copied, so later
        // changes to the caller's list have no effect.
        mInitValues.clear();
        if (initValues != null && initValues.size() > 0) {
            mInitValues.addAll(initValues);
        }
        return this;
    }

    public List<String> getInitValues() {
        // Returns the internal list itself, not a copy.
        return mInitValues;
    }

    public final void addOnPickListener(@Nullable IOnPickListener<DataModel> listener) {
        // Null listeners are ignored, and duplicates are detected with equals().
        if (listener == null) return;
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public final void addOnPickListeners(@Nullable List<IOnPickListener<DataModel>> listeners) {
        for (int i = 0; listeners != null && listeners.size() > i; i++) {
            if (listeners.get(i) == null) {
                continue;
            }

            if (!mListeners.contains(listeners.get(i))) {
                mListeners.add(listeners.get(i));
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        onUpdateContentView(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // ignore
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // ignore
    }

    @Override
    public void onClick(View v) {
        if (v == mTvCancel) {
            dismiss();
        } else if (v == mTvOk) {
            for (int i = 0; i < mListeners.size(); i++) {
                // The add methods never store null, so this break only matters if a null gets into
                // the list some other way.
                if (mListeners.get(i) == null) break;
                // Fresh lists are built for each listener, so no listener can alter what the next
                // one receives.
                List<String> valueList = new ArrayList<>(mTabLayout.getTabCount());
                List<DataModel> unitList = new ArrayList<>(mTabLayout.getTabCount());

                for (int j = 0; j < mTabLayout.getTabCount(); j++) {
                    TabLayout.Tab tabAt = mTabLayout.getTabAt(j);
                    Object tag = tabAt.getTag();
                    DataModel unit = null;
                    try {
                        // The cast is checked against IModel, so a tag of another type is caught
                        // and skipped. Untagged tabs are skipped too, so with tabs [A, B,
                        // untagged] both lists hold two entries.
                        unit = (DataModel) tag;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (unit != null) {
                        unitList.add(unit);
                        valueList.add(unit.getText());
                    }
                }
                mListeners.get(i).onPickResult(valueList, unitList);
            }
            // With mAutoClear set, this dismiss removes the listeners and all tabs after they have
            // been notified.
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mAutoClear) {
            clear();
        }
    }

    public void clear() {
        mListeners.clear();
        if (mTabLayout != null) {
            mTabLayout.removeAllTabs();
        }
    }

    public final DataModel getTabDataAt(int index) {
        int tabCount = mTabLayout.getTabCount();
        IModel unit = null;
        // An out-of-range index, a missing tag or a tag that is not an IModel all give null.
        if (tabCount > index && index >= 0) {
            try {
                unit = (IModel) mTabLayout.getTabAt(index).getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (DataModel) unit;
    }

    /**
     * 重置UI
     */
    public void resetDataAndUI() {
        if (mTabLayout != null) {
            mTabLayout.removeAllTabs();
        }
    }

    // Adds the tab, widens its right margin via reflection and selects it after a short delay
    public final void addTab(DataModel model) {
        // The current tab count is the index the new tab will take, so it is passed as the title
        // index. The tab is added unselected.
        final TabLayout.Tab tab = mTabLayout.newTab().setText(getTabTitle(mTabLayout.getTabCount(), model)).setTag(model);
        mTabLayout.addTab(tab, false);

        Class aClass = tab.getClass();
        Field view = null;
        try {
            view = aClass.getDeclaredField("view");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (view != null) {
            try {
                view.setAccessible(true);
                Object obj = view.get(tab);
                View view1 = (View) obj;
                ViewGroup.LayoutParams layoutParams = view1.getLayoutParams();
                // The right margin becomes 10dp. If the field is missing or the params are not
                // LinearLayout params, the tab keeps its default spacing.
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) layoutParams).rightMargin = ResourceUtils.dpToPx(getContext(), 10);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Each added tab posts its own select with the same delay. When several tabs are added in
        // a row, their selects run in the order they were posted.
        mTabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                tab.select();
            }
        }, 50);
    }

    @NonNull
    protected final String getTabTitle(int forIndex, DataModel model) {
        // The lookup order is the user creator's title if a creator is set, otherwise the
        // subclass's title. If that is empty, the user's default title is tried, then the
        // subclass's default. When a user creator is set, the subclass's onCreateTabTitle is never
        // asked.
        List<DataModel> dataList = getTabDataListAt(forIndex);
        String title = null;

        ICreateTabTitle iCreateTabTitle = getICreateTabTitle();
        if (iCreateTabTitle != null) {
            title = iCreateTabTitle.onCreateTabTitle(forIndex, model, dataList);
        } else {
            title = onCreateTabTitle(forIndex, model, dataList);
        }

        if (TextUtils.isEmpty(title)) {
            if (iCreateTabTitle != null) {
                title = iCreateTabTitle.onCreateDefaultTabTitle(forIndex);
            }

            if (TextUtils.isEmpty(title)) {
                title = onCreateDefaultTabTitle(forIndex);
            }
        }
        return title;
    }

    public final void updateTab(int pos, DataModel unit) {
        if (pos < 0) return;
        // A position equal to the tab count appends a new tab. A position beyond the count matches
        // no tab and changes nothing. Later tabs are never removed here.
        if (mTabLayout.getTabCount() == pos) {
            addTab(unit);
            return;
        }
        TabLayout.Tab tab = mTabLayout.getTabAt(pos);
        if (tab != null) {
            tab.setText(getTabTitle(pos, unit)).setTag(unit);
        }
    }

    public final void removeTabsFromIndex(int startIndex) {
        // Otherwise the tab at startIndex is removed until startIndex tabs remain, so with 4 tabs
        // and startIndex 2, two removals leave tabs 0 and 1.
        if (startIndex <= 0) {
            mTabLayout.removeAllTabs();
        } else {
            while (mTabLayout.getTabCount() > startIndex) {
                mTabLayout.removeTabAt(startIndex);
            }
        }
    }

    public final int getNormalColor() {
        return mNormalColor;
    }

    public final AbsPicker setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        return this;
    }

    public final int getSelectedColor() {
        return mSelectedColor;
    }

    public final AbsPicker setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
        return this;
    }


    public void setOkBtnEnabledOrNot() {
        // OK is enabled only when every tab holds a model. With zero tabs the loop never runs, so
        // OK stays enabled.
        boolean flagForOneSelect = true;
        int tabCount = mTabLayout.getTabCount();

        for (int i = 0; i < tabCount; i++) {
            DataModel unit = getTabDataAt(i);
            if (unit == null) {
                flagForOneSelect = false;
                break;
            }
        }

        mTvOk.setEnabled(flagForOneSelect);
    }

    public final AbsPicker setTitleVisible(boolean visible) {
        // GONE frees the title's space as well as hiding it.
        mTvTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }


    @Nullable
    public final ICreateTabTitle getICreateTabTitle() {
        return mUserCreateTabTitleInstance;
    }

    @NonNull
    public final AbsPicker<ContentView, DataModel> setOnCreateTabTitle(@Nullable ICreateTabTitle tabTitle) {
        // Passing the picker itself leaves the current setting as it is. Passing null clears it,
        // so the subclass's own title methods are used.
        if (tabTitle == this) return this;
        mUserCreateTabTitleInstance = tabTitle;
        return this;
    }

    public abstract ContentView onCreateContentView();

    /**
     * Each result feeds only the dataModelList argument of the title methods. Null is allowed.
     */
    public abstract List<DataModel> getTabDataListAt(int forIndex);

    public abstract void onUpdateContentView(int toIndex);
}
