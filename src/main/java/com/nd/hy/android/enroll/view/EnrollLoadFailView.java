/*
 * Placeholder shown when loading fails: a single hint text over its own background color. It is
 * inflated from one of two layouts, chosen by whether FontSetUtil reports the host activity's
 * theme as enabled. Construction binds the hint and then calls afterCreate for subclasses. The
 * hint setters and getter all work on that one TextView.
 */
package com.nd.hy.android.enroll.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.utils.ContextUtil;
import com.nd.hy.android.enroll.utils.FontSetUtil;

public class EnrollLoadFailView extends RelativeLayout {

    private TextView mTvHint;

    public EnrollLoadFailView(Context context) {
        // All constructors chain down to the three-argument one, so initView runs once per
        // instance.
        this(context, null);
    }

    public EnrollLoadFailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnrollLoadFailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        Activity activity = ContextUtil.getActivity(context);
        // With no activity found for the context, the older layout is used.
        if (activity != null && FontSetUtil.isEnable(activity.getTheme())) {
            LayoutInflater.from(context).inflate(R.layout.e_enroll_load_fail_view, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.e_enroll_load_fail_view_old, this, true);
        }
        mTvHint = (TextView) findViewById(R.id.e_enroll_load_fail);
        setBackgroundColor(getResources().getColor(R.color.color7));
        // Called from the constructor, so subclass overrides run before the subclass's own fields
        // are initialized.
        afterCreate(context);
    }


    public void setTvHint(String text) {
        mTvHint.setText(text);
    }

    public void setTvHint(int resId) {
        mTvHint.setText(resId);
    }

    public TextView getTvHint() {
        return mTvHint;
    }

    /**
     * 创建完毕之后，子类实现此方法来添加子视图的创建。
     */
    protected void afterCreate(Context context) {
    }
}
