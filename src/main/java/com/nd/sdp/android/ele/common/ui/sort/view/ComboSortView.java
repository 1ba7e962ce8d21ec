/*
 * Shows a sort control whose popup lists several sort items and checks the one the user taps. init
 * builds one SingleSortCondition per entry of the value, text and title attribute arrays and wraps
 * the shared ComboSortCondition in an adapter. onCreateContentView and onBindContentView put that
 * adapter into a ListView for the popup. setCondition and setJson replace the condition and push
 * it into the adapter so the list and the top label stay in step; a tap checks the item, closes
 * the popup and fires notifySortChanged.
 */
package com.nd.sdp.android.ele.common.ui.sort.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.common.AbsConditionView;
import com.nd.sdp.android.ele.common.ui.common.JsonViewFactory;
import com.nd.sdp.android.ele.common.ui.sort.data.ComboSortCondition;
import com.nd.sdp.android.ele.common.ui.sort.data.SingleSortCondition;

import java.util.List;

import org.json.JSONObject;

/**
 * 带弹出窗口的排序控件，弹出窗口有多个排序项，点击某项会选择此项
 * <p/>
 * 支持2种方式设置各项目排序值：按数组设置，按json设置
 * <p/>
 * 1，数组设置，根据以下属性设置：<br />
 * android:text="XX控件"  控件名称<br />
 * <br />
 * ndsfValueList="0"  各项的结果字段，即最终执行排序时取此值放入参数中,<br />
 * ndsfTextList="控件展示文字:不带箭头，收起与未选中时都显示此值"  排序项展示文字<br />
 * ndsfTitleList="未选中时的文字"  未被选中时的展示文字，比如排序控件，在升序降序时顶部
 * 标题显示的是展示文字，但在未选中时显示的是title对应文字<br/>
 * <p/>
 * <p/>
 * 2，json设置
 *
 */
public class ComboSortView extends AbsPopupView<ComboSortCondition> {

    /**
     * Built at the end of init from the same condition object; it is still null while the
     * constructor's first getCondition call runs, which is why setCondition checks for null.
     */
    private ComboSortAdapter mAdapter;
    private ListView listView;

    public ComboSortView(Context context) {
        this(context, null);
    }

    public ComboSortView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComboSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * The first getCondition call creates the empty condition through setCondition, which
     * refreshes before any items exist. Items are added afterwards to that same object.
     */
    private void init(AttributeSet attrs) {
        ComboSortCondition combo = getCondition();
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NDSortFilter);
        // The condition's text falls back to whatever mText already holds when android:text is
        // absent or empty.
        if (!TextUtils.isEmpty(a.getString(R.styleable.NDSortFilter_android_text))) {
            mText = a.getString(R.styleable.NDSortFilter_android_text);
        }
        CharSequence[] values = a.getTextArray(R.styleable.NDSortFilter_ndsfValueList);
        CharSequence[] texts = a.getTextArray(R.styleable.NDSortFilter_ndsfTextList);
        CharSequence[] titles = a.getTextArray(R.styleable.NDSortFilter_ndsfTitleList);
        a.recycle();

        int len1 = values == null ? 0 : values.length;
        int len2 = texts == null ? 0 : texts.length;
        int len3 = titles == null ? 0 : titles.length;

        // The longest of the three arrays sets the item count; shorter arrays yield null for the
        // missing fields. For example, 3 values, 2 texts and no titles give 3 items, and the third
        // has a null text and every title is null.
        int len = Math.max(Math.max(len1, len2), len3);
        combo.setKey(getKey());
        combo.setText(mText);
        for (int i = 0; i < len; i++) {
            SingleSortCondition item = new SingleSortCondition();
            item.setValue(len1 > i && values[i] != null ? values[i].toString() : null);
            item.setText(len2 > i && texts[i] != null ? texts[i].toString() : null);
            item.setTitle(len3 > i && titles[i] != null ? titles[i].toString() : null);
            combo.addDataItem(item);
        }
        mAdapter = new ComboSortAdapter(combo);
    }

    @Override
    public ComboSortCondition getCondition() {
        // Creates the condition lazily so callers never get null; setCondition also refreshes the
        // view.
        if (super.getCondition() == null) {
            setCondition(new ComboSortCondition());
        }
        return super.getCondition();
    }

    /**
     * 还原至未排序状态
     */
    @Override
    public void reset() {
        getCondition().reset();
        refresh();
    }

    @Override
    public void setCondition(ComboSortCondition condition) {
        super.setCondition(condition);
        if (mAdapter != null) {
            // The adapter keeps its own reference, so a new condition must be handed to it and the
            // list told to redraw.
            mAdapter.setData(getCondition());
            mAdapter.notifyDataSetChanged();
        }
        refresh();
    }

    @Deprecated
    @Override
    public void setData(ComboSortCondition data) {
        setCondition(data);
    }

    @Override
    public boolean isChecked() {
        return getCondition().getCheckedItem() != null;
    }

    @Override
    public Drawable getDrawableNormal() {
        // The arrow drawable is shown only when there is more than one item to choose from; a
        // single item or none gives no arrow.
        if (getCondition() != null && getCondition().size() > 1) {
            return super.getDrawableNormal();
        }
        return null;
    }

    @Override
    public String getText() {
        // With exactly one item the control shows that item's text rather than the view's own
        // text.
        if (getCondition().size() == 1) {
            return getCondition().get(0).getText();
        }
        return super.getText();
    }

    @Override
    public Drawable getDrawableChecked() {
        if (getCondition() != null && getCondition().size() > 1) {
            return super.getDrawableChecked();
        }
        return null;
    }

    @Override
    public View onCreateContentView() {
        listView = new ListView(getContext());
        listView.setDividerHeight(0);
        listView.setBackground(null);
        return listView;

    }

    @Override
    public void onBindContentView(View contentView, List<ComboSortCondition> data) {
        // Binds the adapter built in init; the data list passed in is not used here.
        listView.setAdapter(mAdapter);
    }

    @Override
    public boolean hasPopupWindow() {
        return true;
    }

    @Override
    public AbsConditionView setJson(String json) {
        // The base class is given the JSON first; the condition is replaced only if the view type
        // is set and equals the JSON type ignoring case. Any parse error is printed and swallowed,
        // and the view is returned unchanged.
        super.setJson(json);
        try {
            JSONObject obj = new JSONObject(json);
            if (!TextUtils.isEmpty(getType()) && getType().equalsIgnoreCase(JsonViewFactory.getType(obj))) {
                setCondition(JsonViewFactory.getComboSortCondition(obj));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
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
            // Returns null when the condition is missing or empty; otherwise index i is passed
            // straight to the condition.
            return getCount() == 0 ? null : mData.get(i);
        }

        public SingleSortCondition getCheckedItem() {
            return mData != null ? mData.getCheckedItem() : null;
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder h;
            // Rows are recycled: a reused view already carries its ViewHolder as its tag, so only
            // new rows are inflated and looked up.
            if (convertView != null) {
                h = (ViewHolder) convertView.getTag();
            } else {
                h = new ViewHolder();
                convertView = mInflater.inflate(R.layout.ele_sort_filter_cmp_pop_item, null);
                h.divider = convertView.findViewById(R.id.divider);
                h.tv = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(h);
            }

            // The first row hides its divider, so dividers show only between items.
            if (i == 0) {
                h.divider.setVisibility(INVISIBLE);
            } else {
                h.divider.setVisibility(VISIBLE);
            }

            final SingleSortCondition dataItem = getItem(i);
            if (dataItem != null) {
                h.tv.setText(dataItem.getText());
                // The checked item is found by reference, so only the very object stored as
                // checked gets the checked colour.
                if (dataItem == getCheckedItem()) {
                    h.tv.setTextColor(getTextColorChecked());
                } else {
                    h.tv.setTextColor(getSuperTextColorNormal());
                }

                h.tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Order matters: the choice is recorded before the popup closes and
                        // listeners are told, so they read the new checked item.
                        getCondition().setCheckedItem(dataItem);
                        dismissPopupWindow();
                        notifySortChanged(true);
                    }
                });
            } else {
                h.tv.setText(null);
                h.tv.setOnClickListener(null);
            }

            return convertView;
        }
    }

    /**
     * Caches the two row views so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        View divider;
        TextView tv;
    }
}
