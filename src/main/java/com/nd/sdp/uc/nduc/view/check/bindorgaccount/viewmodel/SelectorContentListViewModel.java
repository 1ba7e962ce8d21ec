/*
 * Shows a list of choices passed in a bundle, each a map with "text" and "value" keys, in
 * single-choice (type 1) or multi-choice (type 2) mode, and returns the checked values when the
 * user completes. onCreate reads the bundle and cancels if the bundle or list is missing.
 * Otherwise it builds one ItemCheckButton per map, pre-checked from the default value or values,
 * then sets up the toolbar, button and list. In single mode the click listeners share
 * mSelectedItem to move the check between rows. onComplete turns the checked rows into one value
 * or a JSON array string and returns it with RESULT_OK.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.other.Item;
import com.nd.sdp.uc.nduc.binding.other.ItemCheckButton;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewWithButtonViewModel;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 组织机构选择器页面
 */

public class SelectorContentListViewModel extends DynamicRecycleViewWithButtonViewModel<ItemCheckButton> {

    private int mType;// 选择项的类型：1 单选，2 多选

    /**
     * Item maps read from the bundle, one per row; each supplies the row's "text" label and its
     * "value".
     */
    private ArrayList<HashMap<String, String>> mItemList;

    /**
     * Checked row in single mode, or null when none is checked; every row's click listener reads
     * and replaces it, so the previous row can be unchecked.
     */
    private ItemCheckButton mSelectedItem;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle selectorBundle = getBundle();
        if (selectorBundle == null) {
            // Without a bundle there is nothing to show, so the page ends cancelled with no result
            // bundle and skips all setup.
            setResult(Activity.RESULT_CANCELED, null);
            return;
        }
        BundleHelper bundleHelper = BundleHelper.createByBundle(selectorBundle);
        mItemList = bundleHelper.getItemList();
        // A null or empty item list also cancels, before any row or toolbar is built.
        if (CollectionUtils.isEmpty(mItemList)) {
            setResult(Activity.RESULT_CANCELED, null);
            return;
        }
        mType = bundleHelper.getType();
        // Single mode checks rows whose value equals the one default string; multi mode checks
        // every row whose value is in the default list.
        if (mType == 1) {
            String defaultValue = bundleHelper.getDefaultValue();
            for (HashMap<String, String> map : mItemList) {
                ItemCheckButton itemCheckButton = generateSelectorSingle(map, defaultValue);
                getLayoutDataHelper().addItem(itemCheckButton);
            }
        } else if (mType == 2) {
            ArrayList<String> defaultListValue = bundleHelper.getDefaultListValue();
            for (HashMap<String, String> map : mItemList) {
                ItemCheckButton itemCheckButton = generateSelectorMulti(map, defaultListValue);
                getLayoutDataHelper().addItem(itemCheckButton);
            }
        } else {
            // Any type other than 1 or 2 aborts creation with an exception instead of showing an
            // unchecked list.
            throw new IllegalArgumentException("类型错误");
        }
        initToolbar();
        getBindingToolbar().setTitle(bundleHelper.getTitle());
        // The complete button is enabled from the start, so the user may finish with nothing
        // checked.
        setCompleteButtonEnable(true);
        initRecycleView();
    }

    // 根据类型拼接选中项的值
    private String getResult() {
        List<ItemCheckButton> layoutData = getLayoutDataHelper().getLayoutData();
        String result = null;
        // Single mode takes the first checked row in list order, e.g. rows a, b, c with b checked
        // gives "b". Multi mode collects every checked value in order and serialises them as a
        // JSON array, e.g. a and c checked gives ["a","c"]. With nothing checked, or if
        // serialisation throws, result stays null.
        if (mType == 1) {
            for (ItemCheckButton item : layoutData) {
                if (item.isChecked()) {
                    result = item.getValue();
                    break;
                }
            }
        } else if (mType == 2) {
            List<String> ids = new ArrayList<>();
            for (ItemCheckButton item : layoutData) {
                if (item.isChecked()) {
                    ids.add(item.getValue());
                }
            }
            if (ids.size() > 0) {
                try {
                    result = JsonUtils.list2jsonStr(ids);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            throw new IllegalArgumentException("类型错误");
        }
        return result;
    }

    @Override
    public void onComplete() {
        String result = getResult();
        Bundle bundle = null;
        // A null or empty result still sends RESULT_OK, but with a null bundle, so the caller sees
        // completion without a selection.
        if (!TextUtils.isEmpty(result)) {
            bundle = BundleHelper.create()
                    .withSelectorResult(result)
                    .build();
        }
        setResult(Activity.RESULT_OK, bundle);
    }

    private ItemCheckButton generateSelectorSingle(HashMap<String, String> map, String defaultData) {
        String value = map.get("value");
        // TextUtils.equals treats two nulls as equal, so a map with no "value" is pre-checked when
        // the default is also null.
        final boolean checked = TextUtils.equals(defaultData, value);
        final ItemCheckButton itemCheckButton = new ItemCheckButton(R.layout.nduc_item_radio_button,
                checked, map.get("text"), value);
        // If several rows match the default, all start checked but only the last one built becomes
        // mSelectedItem.
        if (checked) {
            mSelectedItem = itemCheckButton;
        }
        itemCheckButton.setOnItemClickListener(new Item.OnItemClickListener() {
            @Override
            public void onItemClick(Item item) {
                // Clicking the selected row clears it and leaves nothing selected. Clicking
                // another row unchecks the old one and checks the clicked one.
                if (mSelectedItem == item) {
                    mSelectedItem.setChecked(false);
                    mSelectedItem = null;
                } else {
                    if (mSelectedItem != null) {
                        mSelectedItem.setChecked(false);
                    }
                    mSelectedItem = (ItemCheckButton) item;
                    mSelectedItem.setChecked(true);
                }
                // Afterwards every row except this listener's own row is unchecked, which also
                // clears extra rows that started checked.
                SelectorContentListViewModel.this.setAllOneChecked(itemCheckButton);
            }
        });
        return itemCheckButton;
    }

    private void setAllOneChecked(ItemCheckButton itemCheckButton) {
        List<ItemCheckButton> layoutData = getLayoutDataHelper().getLayoutData();
        for (ItemCheckButton item : layoutData) {
            if (itemCheckButton != item) {
                item.setChecked(false);
            }
        }
    }

    private ItemCheckButton generateSelectorMulti(HashMap<String, String> map, List<String> defaultData) {
        String value = map.get("value");
        return new ItemCheckButton(R.layout.nduc_item_check_box, !CollectionUtils.isEmpty(defaultData) && defaultData.contains(value),
                map.get("text"), value);
    }

    /**
     * Separates rows with vertical-list dividers drawn from the skin's selector divider drawable.
     */
    @Override
    public DividerItemDecoration getDividerItemDecoration() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ResourceUtil.getDrawable(R.drawable.skin_nduc_selector_devider));
        return dividerItemDecoration;
    }
}
