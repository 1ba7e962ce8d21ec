/*
 * Provides a sort control for one fixed sort item, with its key and value coming from layout
 * attributes or JSON. getCondition creates the condition lazily, and setCondition copies its
 * checked flag onto the view. A click acts only when the view is not yet checked.
 */
package com.nd.sdp.android.ele.common.ui.sort.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.common.JsonViewFactory;
import com.nd.sdp.android.ele.common.ui.sort.data.SingleSortCondition;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 单项的排序，比如时间的 “升序  降序”
 */
public class SingleSortView extends AbsSortView<SingleSortCondition> {

    public SingleSortView(Context context) {
        super(context);
        init(context, null);
    }

    public SingleSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SingleSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void onClickView() {
        // Clicking an item that is already checked does nothing; otherwise listeners are notified
        // and the view is then marked checked.
        if (!isChecked()) {
            notifySortChanged(true);
            setChecked(true);
        }
    }

    @Override
    public void setCondition(SingleSortCondition condition) {
        super.setCondition(condition);
        if (getCondition() != null) {
            // The view's checked state follows the new condition's flag.
            setChecked(getCondition().isChecked());
        }
    }

    @Override
    public SingleSortCondition getCondition() {
        if (super.getCondition() == null) {
            setCondition(new SingleSortCondition());
        }
        return super.getCondition();
    }

    private void init(Context context, AttributeSet attrs) {
        // The condition's text is taken from the view's own text even when there are no
        // attributes.
        getCondition().setText(getText());
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NDSortFilter);
        String value = a.getString(R.styleable.NDSortFilter_ndsfValue);
        a.recycle();

        // setKey returns the condition, which allows the value to be set in the same chain.
        getCondition().setKey(getKey()).setValue(value);
    }

    @Override
    public SingleSortView setJson(String json) {
        super.setJson(json);
        try {
            JSONObject obj = new JSONObject(json);
            if (!TextUtils.isEmpty(getType()) && getType().equalsIgnoreCase(JsonViewFactory.getType(obj))) {
                boolean isChecked = JsonViewFactory.getChecked(obj);

                JSONArray options = JsonViewFactory.getOptions(obj);
                if (options != null && options.length() > 0) {
                    // Only the first option is used, and the key comes from the top-level JSON
                    // object rather than from the option.
                    SingleSortCondition c = JsonViewFactory.getSingleSortCondition((JSONObject) options.get(0))
                            .setKey(JsonViewFactory.getKey(obj));

                    // A false checked flag leaves the option's own checked state as it was parsed.
                    if (isChecked) {
                        c.setChecked(true);
                    }
                    setCondition(c);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The view is refreshed even when the type does not match or parsing fails.
        refresh();
        return this;
    }
}
