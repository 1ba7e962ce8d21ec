/*
 * Offers a sort control that opens a drop-down list of sort items and marks the chosen one. init
 * reads value, text and switch-type arrays into the condition and measures the widest text to size
 * the list. getPopupWindow builds the list popup and its adapter on first use, and onClickView
 * shows it. In each row, switch items show an up or down arrow, and tapping the checked switch
 * item again flips its direction before the sort change is announced.
 */
package com.nd.sdp.android.ele.common.ui.sort.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.common.AbsConditionView;
import com.nd.sdp.android.ele.common.ui.common.JsonViewFactory;
import com.nd.sdp.android.ele.common.ui.sort.data.ComboSortCondition;
import com.nd.sdp.android.ele.common.ui.sort.data.SingleSortCondition;
import com.nd.sdp.android.ele.common.ui.util.WindowUtil;

import org.json.JSONObject;

/**
 * 下拉单选排序控件
 */
@Deprecated
public class DropDownSortView extends AbsSortView<ComboSortCondition> {
    /**
     * Used for both the normal and checked states when no android:drawable attribute is given.
     */
    private final int DEFAULT_DRAWABLE_RES_ID = R.drawable.ele_sort_filter_cmp_dropdown;

    private final int DEFAULT_DRAWABLE_UP = R.drawable.ele_sort_filter_cmp_sort_switch_up;
    private final int DEFAULT_DRAWABLE_UP_DISABLED = R.drawable.ele_sort_filter_cmp_sort_switch_up_disabled;
    private final int DEFAULT_DRAWABLE_DOWN = R.drawable.ele_sort_filter_cmp_sort_switch_down;
    private final int DEFAULT_DRAWABLE_DOWN_DISABLED = R.drawable.ele_sort_filter_cmp_sort_switch_down_disabled;

    /**
     * Field initialisers run after the super constructor, so getContext() is already available
     * here.
     */
    private final int DRAWABLE_W = ResourceUtils.dpToPx(getContext(), 15);
    private final int DRAWABLE_PADDING = ResourceUtils.dpToPx(getContext(), 6);
    private ComboSortAdapter mAdapter;
    private ListPopupWindow mListPopupWindow;

    /**
     * Row text width limit, recomputed in init and in setJson and applied to each row and to the
     * popup.
     */
    private float maxTextWidth = 40f;
    private Paint mTextPaint;

    private Drawable mDrawable;

    public DropDownSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint = new Paint();
        init(attrs);
    }

    public DropDownSortView(Context context) {
        this(context, null);
    }

    public DropDownSortView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(AttributeSet attrs) {
        // The condition text is cleared, and getText returns null, so the control shows only its
        // drawable.
        getCondition().setText(null);
        refresh();
        mTextPaint.setTextSize(ResourceUtils.dpToPx(getContext(), 15f));

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NDSortFilter);
            CharSequence[] values = a.getTextArray(R.styleable.NDSortFilter_ndsfValueList);
            CharSequence[] texts = a.getTextArray(R.styleable.NDSortFilter_ndsfTextList);
            CharSequence[] types = a.getTextArray(R.styleable.NDSortFilter_ndsfTypeList);
            mDrawable = a.getDrawable(R.styleable.NDSortFilter_android_drawable);
            a.recycle();

            int len1 = values == null ? 0 : values.length;
            int len2 = texts == null ? 0 : texts.length;
            int len = Math.max(len1, len2);

            getCondition().setKey(getKey());
            for (int i = 0; i < len; i++) {
                SingleSortCondition item = new SingleSortCondition();
                // A switch item is made only when the type entry equals "true"; a missing or other
                // value gives a plain item.
                item.setSwitch(types != null && types.length > i && "true".equals(types[i]));
                item.setText(len2 > i && texts[i] != null ? texts[i].toString() : null);
                item.setValue(len1 > i && values[i] != null ? values[i].toString() : null);
                getCondition().addDataItem(item);
            }
        }

        maxTextWidth = calculateMaxTextWidth(getCondition());

        if (mDrawable == null) {
            mDrawable = getResources().getDrawable(DEFAULT_DRAWABLE_RES_ID);
        }
        setDrawableNormal(mDrawable);
        setDrawableChecked(mDrawable);
        int p = ResourceUtils.dpToPx(getContext(), 10);
        setPadding(p, 0, p, 0);
    }

    /**
     * Starts from 40, takes the widest item text measured at 15dp (a switch item adds the arrow
     * width), adds 20dp of side padding and caps the result at half the screen width. For example,
     * if 15dp and 20dp come to 15 and 20 pixels, texts measuring 60 and 90, the 90 being a switch,
     * give max(40, 60, 105) + 20 = 125, kept as is on a 720-pixel-wide screen whose cap is 360.
     */
    private float calculateMaxTextWidth(ComboSortCondition data) {
        float maxWidth = 40;
        for (int i = 0; data != null && i < data.size(); i++) {
            SingleSortCondition item = data.get(i);
            if (item != null) {
                // A null text is measured as an empty string, so it never lowers the width below
                // the current maximum.
                String text = item.getText() == null ? "" : item.getText();
                maxWidth = Math.max(maxWidth, mTextPaint.measureText(text) + (item.isSwitch() ? DRAWABLE_W : 0));
            }
        }
        maxWidth += ResourceUtils.dpToPx(getContext(), 20);// 加上左右padding
        return Math.min(maxWidth, AndroidUtil.getScreenDimention(getContext())[0] / 2); // 最宽是半个屏幕
    }


    /**
     * The popup and its adapter are created together on first use and reused afterwards;
     * maxTextWidth is handed to the popup setup only at this point.
     */
    private ListPopupWindow getPopupWindow() {
        if (mListPopupWindow != null) {
            return mListPopupWindow;
        }

        mListPopupWindow = new ListPopupWindow(getContext());
        mAdapter = new ComboSortAdapter(getCondition());
        mListPopupWindow.setAdapter(mAdapter);
        mListPopupWindow.setAnchorView(this);
        WindowUtil.initDropDownPopupWindow(mListPopupWindow, maxTextWidth);

        return mListPopupWindow;
    }

    @Override
    public void setChecked(boolean checked) {
        if (!checked) {
            // Unchecking clears the chosen item in the condition before the base class updates the
            // view.
            getCondition().reset();
        }
        super.setChecked(checked);
    }

    @Override
    public void onClickView() {
        // The popup opens only when there is at least one item.
        if (getCondition().size() > 0) {
            WindowUtil.showDropDownPopupWindow(getPopupWindow());
        }
    }

    @Override
    public ComboSortCondition getCondition() {
        if (super.getCondition() == null) {
            setCondition(new ComboSortCondition());
        }
        return super.getCondition();
    }

    @Deprecated
    @Override
    public void setData(ComboSortCondition data) {
        setCondition(data);
    }

    @Override
    public void setCondition(ComboSortCondition condition) {
        super.setCondition(condition);
        // Before the popup first opens there is no adapter; it is built later from getCondition(),
        // so it still sees the new condition.
        if (mAdapter != null) {
            mAdapter.setData(getCondition());
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setDrawble(Drawable drawble) {
        mDrawable = drawble;
        setDrawableNormal(mDrawable);
        setDrawableChecked(mDrawable);
    }

    /**
     * An unknown resource id is caught, which sets the drawable to null and removes it from both
     * states.
     */
    public void setDrawble(int resId) {
        try {
            mDrawable = getResources().getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            mDrawable = null;
        }
        setDrawableNormal(mDrawable);
        setDrawableChecked(mDrawable);
    }

    @Override
    public Drawable getDefaultDrawableUp() {
        return getResources().getDrawable(DEFAULT_DRAWABLE_UP);
    }

    @Override
    public Drawable getDefaultDrawableDown() {
        return getResources().getDrawable(DEFAULT_DRAWABLE_DOWN);
    }

    @Override
    public Drawable getDefaultDrawableUpDisabled() {
        return getResources().getDrawable(DEFAULT_DRAWABLE_UP_DISABLED);
    }

    @Override
    public Drawable getDefaultDrawableDownDisabled() {
        return getResources().getDrawable(DEFAULT_DRAWABLE_DOWN_DISABLED);
    }

    @Override
    public AbsConditionView setJson(String json) {
        super.setJson(json);

        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!TextUtils.isEmpty(getType()) && getType().equalsIgnoreCase(JsonViewFactory.getType(jsonObject))) {
                ComboSortCondition c = JsonViewFactory.getComboSortCondition(jsonObject);
                // The text is cleared as in init, and the width is measured on the new condition
                // before it is applied.
                c.setText(null);
                maxTextWidth = calculateMaxTextWidth(c);
                setCondition(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public String getText() {
        return null;
    }

    private class ComboSortAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private ComboSortCondition mData;

        public ComboSortAdapter(ComboSortCondition data) {
            mData = data;
            mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void setData(ComboSortCondition data) {
            mData = data;
        }

        @Override
        public int getCount() {
            return mData != null ? mData.size() : 0;
        }

        @Override
        public SingleSortCondition getItem(int i) {
            return getCount() == 0 ? null : mData.get(i);
        }

        public SingleSortCondition getCheckedItem() {
            return mData != null ? mData.getCheckedItem() : null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder h;
            if (convertView != null) {
                h = (ViewHolder) convertView.getTag();
            } else {
                h = new ViewHolder();
                convertView = mInflater.inflate(R.layout.ele_sort_filter_cmp_dropdwn_item, null);
                h.tv = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(h);
            }

            final SingleSortCondition dataItem = getItem(i);
            if (dataItem != null) {
                h.tv.setText(dataItem.getText());

                // The checked item is found by reference, so only the very object stored as
                // checked gets the checked colour.
                if (dataItem == getCheckedItem()) {
                    h.tv.setTextColor(getTextColorChecked());
                } else {
                    h.tv.setTextColor(getTextColorNormal());
                }

                Drawable right = null;
                // Switch items get an arrow: the enabled up or down arrow when checked, the
                // disabled one otherwise. Plain items get none, which also clears any arrow left
                // on a recycled row.
                if (dataItem.isSwitch()) {
                    if (dataItem == getCheckedItem()) {
                        // 选中
                        if (dataItem.isSwitchUp()) {
                            right = getDrawableUp();
                        } else {
                            right = getDrawableDown();
                        }
                    } else {
                        // 未选中
                        if (dataItem.isSwitchUp()) {
                            right = getDrawableUpDisabled();
                        } else {
                            right = getDrawableDownDisabled();
                        }
                    }
                }
                h.tv.setMaxWidth((int) maxTextWidth);
                // The padding is dropped when there is no arrow, so plain items are not shifted.
                h.tv.setCompoundDrawablePadding(right == null ? 0 : DRAWABLE_PADDING);
                setDrawableHeight(right);
                // setCompoundDrawables uses the drawable's current bounds, which is why its size
                // is set on the line before.
                h.tv.setCompoundDrawables(null, null, right, null);

                ((View) h.tv.getParent()).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a switch item that is already checked flips its direction;
                        // tapping an unchecked one only checks it, keeping its previous direction.
                        if (dataItem.isSwitch() && dataItem == getCheckedItem()) {
                            // 选中的情况下切换升序降序，未选中不切换
                            dataItem.setSwitchUp(!dataItem.isSwitchUp());
                        }
                        getCondition().setCheckedItem(dataItem);
                        // The popup already exists here, since this adapter is only created
                        // together with it.
                        mListPopupWindow.dismiss();
                        notifySortChanged(true);
                    }
                });
            } else {
                h.tv.setText(null);
                ((View) h.tv.getParent()).setOnClickListener(null);
            }

            return convertView;
        }
    }

    /**
     * Caches the row's text view so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView tv;
    }
}
