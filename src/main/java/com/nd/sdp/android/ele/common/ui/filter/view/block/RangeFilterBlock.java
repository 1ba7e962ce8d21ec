/*
 * Range filter: a title row without a fold arrow above a row holding a min field and a max field,
 * with a short separator line between them. onBindData builds the input row or reattaches it, then
 * fills it from a RangeFilterCondition. onCheckLegal reorders the two texts and checks them
 * against the condition's limits, showing a toast when they fail. onClickOK stores the texts in
 * the condition and reports whether they changed, and onClickReset restores the defaults.
 * mCondition is set only when the bound data is a RangeFilterCondition, and validation and saving
 * depend on it.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.block;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.RangeFilterCondition;
import com.nd.sdp.android.ele.common.ui.util.MathUtil;

import java.util.ArrayList;

/**
 * 通用组件 范围筛选
 */
public class RangeFilterBlock extends AbsCommBlock {
    /**
     * Min and max fields. bindInputLayout creates them once and reuses them on later binds.
     */
    private EditText mEditTextMin;
    private EditText mEditTextMax;

    private LinearLayout mInputLayout;

    /**
     * Typed view of the bound data. It keeps its previous value if later data is not a
     * RangeFilterCondition.
     */
    private RangeFilterCondition mCondition;

    public RangeFilterBlock(Context context) {
        this(context, null);
    }

    public RangeFilterBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeFilterBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBindData(int btnId, final AbsFilterCondition data) {
        super.onBindData(btnId, data);

        // Passing false makes the fold arrow INVISIBLE.
        bindTilteLayout(data, false);
        bindInputLayout(data);

        // Puts the cursor after the min text; for "25" the selection index is 2. This relies on
        // bindInputLayout having created the field.
        mEditTextMin.setSelection(mEditTextMin.getText().toString().length());
    }

    private void bindInputLayout(AbsFilterCondition data) {
        // The input row is built only once. Later binds update its hints, input type and text,
        // and add it again if it was removed from this block.
        if (mInputLayout == null) {
            mEditTextMin = createEditText(getResources().getString(R.string.ele_sort_filter_text_min_hint));
            mEditTextMax = createEditText(getResources().getString(R.string.ele_sort_filter_text_max_hint));

            int padding10 = ResourceUtils.dpToPx(getContext(), 10f);

            mInputLayout = new LinearLayout(getContext());
            mInputLayout.setOrientation(LinearLayout.HORIZONTAL);
            mInputLayout.setGravity(Gravity.CENTER_VERTICAL);
            // 10dp padding on the left and right and 14dp at the bottom, none at the top.
            mInputLayout.setPadding(padding10, 0, padding10, ResourceUtils.dpToPx(getContext(), 14f));

            View line = new View(getContext());
            line.setBackgroundColor(getContext().getResources().getColor(R.color.color8));
            // The separator is 10dp wide and 2 pixels tall, with 12dp margins on each side.
            LinearLayout.LayoutParams lineP = new LinearLayout.LayoutParams(padding10, 2);
            lineP.leftMargin = lineP.rightMargin = ResourceUtils.dpToPx(getContext(), 12f);
            line.setLayoutParams(lineP);

            mInputLayout.addView(mEditTextMin);
            mInputLayout.addView(line);
            mInputLayout.addView(mEditTextMax);
        }

        if (mInputLayout.getParent() == null) {
            // The input row is 46dp tall and is added below the title row.
            addView(mInputLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPx(getContext(), 46f)));
        }

        if (data instanceof RangeFilterCondition) {
            RangeFilterCondition condition = (RangeFilterCondition) data;
            mCondition = condition;
            String minHint = condition.getMinHint();
            String maxHint = condition.getMaxHint();

            // An empty hint from the condition leaves the default hint string in place.
            if (!TextUtils.isEmpty(minHint)) {
                mEditTextMin.setHint(minHint);
            }

            if (!TextUtils.isEmpty(maxHint)) {
                mEditTextMax.setHint(maxHint);
            }

            // Both fields take the condition's input type.
            setEditTextInputType(mEditTextMin, condition.getInputType());
            setEditTextInputType(mEditTextMax, condition.getInputType());

            mEditTextMin.setText(condition.getMinValue());
            mEditTextMax.setText(condition.getMaxValue());
        }
    }

    /**
     * Maps the value class to a keyboard: Float or null gives decimal number input, Integer gives
     * digits, and anything else gives plain text.
     */
    private void setEditTextInputType(EditText editText, Class inputType) {
        if (editText == null) {
            return;
        }

        if (inputType == null) {
            inputType = Float.class;
        }

        if (Float.class == inputType) {
            editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        } else if (Integer.class == inputType) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    private EditText createEditText(String hint) {
        EditText editText = new EditText(getContext());
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPx(getContext(), 32f));
        // With weight 1, the two fields share the row's free width equally around the fixed-width
        // separator.
        lp2.weight = 1f;
        editText.setMaxLines(1);
        editText.setLayoutParams(lp2);
        editText.setHint(hint);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        editText.setTextColor(getContext().getResources().getColor(R.color.color2));
        editText.setHintTextColor(getContext().getResources().getColor(R.color.color5));
        editText.setGravity(Gravity.CENTER);
        editText.setPadding(0, 0, 0, 0);
        editText.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ele_com_nd_btn_edit_1_gray_bg));

        return editText;
    }

    /**
     * 校验是否合规
     */
    @Override
    public boolean onCheckLegal() {
        //校验合理性
        if (mCondition == null || mCondition.getInputType() == null || mCondition.getInputType() == String.class) {
            // Nothing is checked when there is no typed condition or the input type is null or
            // String.
            return true;
        }

        // MathUtil.sortPrice reorders the two texts, and they are written back before the check.
        // The fields then show the values being validated, with index 0 treated as min and index 1
        // as max.
        ArrayList<String> values = new ArrayList<>(2);
        values.add(mEditTextMin.getText().toString());
        values.add(mEditTextMax.getText().toString());
        MathUtil.sortPrice(values);
        mEditTextMin.setText(values.get(0));
        mEditTextMax.setText(values.get(1));

        return checkLegal(values.get(0), values.get(1), mCondition.getMinLimit(), mCondition.getMaxLimit());
    }

    @Override
    public boolean onClickReset() {
        // Resets the condition and then shows its default values. Without a condition, both fields
        // are cleared.
        if (mCondition != null) {
            mCondition.reset();
            mEditTextMin.setText(mCondition.getMinDefaultValue());
            mEditTextMax.setText(mCondition.getMaxDefaultValue());
        } else {
            mEditTextMin.setText(null);
            mEditTextMax.setText(null);
        }

        // Returns false in every case, so a reset from this block never reports a change.
        return false;
    }

    /**
     * 点击保存按钮 保存选中的条件 true：执行了小分类条件再次查询
     */
    @Override
    public boolean onClickOK() {
        // Without a typed condition, nothing is stored and no change is reported.
        if (mCondition == null) {
            return false;
        }

        // The comparison is on strings, so "5" against a stored "5.0" counts as a change.
        boolean isDataChanged = mEditTextMin.getText().toString() == null
                || !mEditTextMin.getText().toString().equals(mCondition.getMinValue())
                || mEditTextMax.getText().toString() == null
                || !mEditTextMax.getText().toString().equals(mCondition.getMaxValue());

        // Stores the texts as they stand, in the order onCheckLegal left them if it ran first.
        mCondition.setMinMaxValue(mEditTextMin.getText().toString(),
                mEditTextMax.getText().toString());

        return isDataChanged;
    }

    /**
     * The lower check compares both min and max with minBegin, and the upper check compares both
     * with maxEnd, using the sign of MathUtil.compareTo. A lower failure returns before the upper
     * check runs, so at most one toast is shown.
     */
    private boolean checkLegal(String min, String max, String minBegin, String maxEnd) {
        if ((MathUtil.compareTo(min, minBegin) < 0) || MathUtil.compareTo(max, minBegin) < 0) {
            if (mCondition != null) {
                // The toast format takes the condition's title and the lower limit.
                String minToast = String.format(getContext().getResources().getString(R.string.ele_sort_filter_text_min_toast), mCondition.getTitle(), minBegin);
                Toast.makeText(getContext(), minToast, Toast.LENGTH_SHORT).show();
            }

            return false;
        }

        if (MathUtil.compareTo(min, maxEnd) > 0 || MathUtil.compareTo(max, maxEnd) > 0) {
            if (mCondition != null) {
                // Same as the lower case, but with the upper limit.
                String maxToast = String.format(getContext().getResources().getString(R.string.ele_sort_filter_text_max_toast), mCondition.getTitle(), maxEnd);
                Toast.makeText(getContext(), maxToast, Toast.LENGTH_SHORT).show();
            }

            return false;
        }
        return true;
    }
}
