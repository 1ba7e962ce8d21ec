/*
 * Abstract base for the feedback activities. On create it runs the parent setup, fetches the
 * shared UserFeedbackCmp, injects this activity through it and then passes the component to
 * setComponent. It also supplies the feedback theme and turns errors into messages through
 * CommonUtil.
 */
package com.nd.android.sdp.userfeedback.ui.activity;

import android.os.Bundle;

import com.nd.android.sdp.userfeedback.R;
import com.nd.android.sdp.userfeedback.di.Dagger;
import com.nd.android.sdp.userfeedback.di.component.UserFeedbackCmp;
import com.nd.android.sdp.userfeedback.ui.util.CommonUtil;
import com.nd.ent.BaseActivity;

public abstract class FeedbackBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserFeedbackCmp cmp = Dagger.instance.userFeedbackCmp();
        cmp.inject(this);
        setComponent(cmp);
    }

    @Override
    protected int initThemeRes() {
        return R.style.UserFeedbackTheme;
    }

    /**
     * 在此直接使用注解注入的对象
     * @param comp UserFeedbackCmp
     */
    protected abstract void setComponent(UserFeedbackCmp comp);

    @Override
    protected String getErrorHint(Throwable e) {
        return CommonUtil.getErrorMsg(e);
    }
}
