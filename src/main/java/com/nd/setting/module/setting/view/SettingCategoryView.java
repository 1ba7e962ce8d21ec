/*
 * Renders a category header row in a settings list: setData takes the SettingCategory out of the
 * SettingItem, and showView switches between two header layouts. A non-empty category name shows
 * the titled header with that name; a null or empty name shows the plain header instead, so
 * exactly one of the two is visible after each setData.
 */
package com.nd.setting.module.setting.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.setting.base.IViewProxy;
import com.nd.setting.models.bean.SettingCategory;
import com.nd.setting.module.setting.presenter.SettingItem;
import com.elnerel.nd.social.settingui.R;

/**
 * 分类标题视图
 *
 */

public class SettingCategoryView extends LinearLayout implements IViewProxy<SettingItem> {
    private TextView mCategoryNameTv;
    private View mCategoryWithTextView;
    private View mCategoryNormalView;
    private SettingCategory mCategory;
    private SettingItem mCategoryDisplay;

    public SettingCategoryView(Context context) {
        this(context, null);
    }

    public SettingCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingCategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context mContext) {
        // The header layout is attached to this LinearLayout, so both header variants can be found
        // below as children.
        LayoutInflater.from(mContext).inflate(R.layout.setting_setting_item_category, this, true);
        mCategoryWithTextView = findViewById(R.id.item_category_with_text);
        mCategoryNameTv = (TextView) findViewById(R.id.item_category_name);
        mCategoryNormalView = findViewById(R.id.item_category);
    }

    private void showView() {
        String name = mCategory.getName();
        // For example, a name of "" or null shows item_category and hides item_category_with_text,
        // and "General" shows only the titled header.
        if (TextUtils.isEmpty(name)) {
            mCategoryNormalView.setVisibility(View.VISIBLE);
            mCategoryWithTextView.setVisibility(View.GONE);
        } else {
            mCategoryNormalView.setVisibility(View.GONE);
            mCategoryWithTextView.setVisibility(View.VISIBLE);
            mCategoryNameTv.setText(name);
        }
    }

    @Override
    public void setData(SettingItem data, int index, int size, Object obj) {
        mCategoryDisplay = data;
        // Expects the SettingItem to carry a SettingCategory; any other data type fails this cast.
        mCategory = (SettingCategory) mCategoryDisplay.getData();
        showView();
    }

    @Override
    public View getView() {
        // Returns itself so the list uses this view directly as the header row.
        return this;
    }

}
