/*
 * Lets the user type a point score into a text field and judges it against the model's
 * scoreMin..scoreMax range. setStarPointAppraiseModel limits the keys, attaches a
 * PointLimitWatcher with that range and writes the range into the hint, so onFinishInflate must
 * have found the field before it runs. A tap makes the field focusable and cancelFocus makes it
 * unfocusable again. getValue returns the raw text, while isValueCorrect judges it.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentStarVo;
import com.nd.sdp.android.appraise.model.dto.StarPointAppraiseModel;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.utils.PointLimitWatcher;

public class PointsCustomAppraiseLayout extends AppraiseLinearLayout {

    private TextView mTitleTv;
    private EditText mPointsEt;

    private StarPointAppraiseModel mStarPointAppraiseModel;
    private ContentStarVo mContentStarVo;

    private Context mContext;

    public PointsCustomAppraiseLayout(Context context) {
        this(context, null);
    }

    public PointsCustomAppraiseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointsCustomAppraiseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
    }

    public void setStarPointAppraiseModel(StarPointAppraiseModel starPointAppraiseModel) {
        mStarPointAppraiseModel = starPointAppraiseModel;

        // Only these eleven characters are accepted as key input, and returning TYPE_CLASS_PHONE
        // asks the soft keyboard for a phone-style number pad instead of full text.
        mPointsEt.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return new char[] {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.'};
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });

        // The watcher is called on every text change with the model's range and this field; the
        // model must be non-null here.
        mPointsEt.addTextChangedListener(new PointLimitWatcher(mContext, mStarPointAppraiseModel.scoreMin, mStarPointAppraiseModel.scoreMax, mPointsEt));

        // The hint puts the range between two localized strings: scoreMin 0 and scoreMax 100 give
        // the please-enter text, then "0-100", then the points-between text.
        mPointsEt.setHint(mContext.getString(R.string.apc_please_enter) + mStarPointAppraiseModel.scoreMin + "-" + mStarPointAppraiseModel.scoreMax + mContext.getString(R.string.apc_points_between));
    }

    public void setTitle(final String title) {
        mTitleTv.setText(title);
    }

    public String getValue() {
        return mPointsEt.getText().toString();
    }

    /**
     * True only for a plain integer within scoreMin..scoreMax, both ends included. Empty text
     * gives false. Text that is not a plain integer, such as one containing '.', also gives
     * false.
     */
    public boolean isValueCorrect() {
        if (!TextUtils.isEmpty(mPointsEt.getText().toString())) {
            int currentValue;
            try {
                // Text too large for an int also throws NumberFormatException and so gives false.
                currentValue = Integer.valueOf(mPointsEt.getText().toString());
            } catch (NumberFormatException e) {
                return false;
            }
            if (currentValue <= mStarPointAppraiseModel.scoreMax && currentValue >= mStarPointAppraiseModel.scoreMin) {
                return true;
            }
        }

        return false;
    }

    public StarPointAppraiseModel getStarPointAppraiseModel() {
        return mStarPointAppraiseModel;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mTitleTv = (TextView) findViewById(R.id.tv_appraise_title);
        mPointsEt = (EditText) findViewById(R.id.et_appraise_points);
        // A tap makes the field focusable again and moves focus into it, undoing cancelFocus.
        mPointsEt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPointsEt.setFocusable(true);
                mPointsEt.setFocusableInTouchMode(true);
                mPointsEt.requestFocus();
            }
        });

        if(CommonUtils.isInkDisplay(mContext)) {
            findViewById(R.id.view_divider_line).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the number as decimal text; once setStarPointAppraiseModel has run, this change also
     * goes through the PointLimitWatcher.
     */
    public void setValue(int chooseValue) {
        mPointsEt.setText(chooseValue + "");
    }

    public ContentStarVo getContentStarVo() {
        return mContentStarVo;
    }

    public void setContentStarVo(ContentStarVo contentStarVo) {
        mContentStarVo = contentStarVo;
    }

    /**
     * Focus is cleared and the field made unfocusable first, so the final requestFocus cannot land
     * back on it. The null check lets this run before inflation has finished.
     */
    public void cancelFocus() {
        if(mPointsEt != null) {
            mPointsEt.clearFocus();
            mPointsEt.setFocusable(false);
            mPointsEt.setFocusableInTouchMode(false);
            mPointsEt.requestFocus();
        }
    }
}
