/*
 * Detail screen reached from interest-group search that joins through a
 * JoinInterestGroupPresenter, built from a record id passed in the launch bundle under KEY_RID.
 * The presenter is created in initEvent, handles join button clicks, and is released in onDestroy.
 */
package com.nd.module_im.group.activity;

import android.os.Bundle;
import android.view.View;

import com.nd.module_im.group.presenter.IJoinGroupPresenter;
import com.nd.module_im.group.presenter.impl.JoinInterestGroupPresenter;

/**
 * 找群的群详情
 */
public class SearchInterestGroupDetailActivity extends SearchGroupDetailActivity_JoinEnabled {

    public static final String KEY_RID = "KEY_RID";

    private IJoinGroupPresenter mPresenter;

    private long mRid;

    @Override
    protected void initBundleData(Bundle bundle) {
        // If the key is missing, getLong yields 0.
        mRid = bundle.getLong(KEY_RID);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        // Relies on initBundleData having already set mRid; the presenter reports back through
        // this activity's IView callbacks.
        mPresenter = new JoinInterestGroupPresenter(this, mRid);

        // This listener is set after super.initEvent(), so it replaces any click handler the base
        // class gave the button.
        mBtnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.join(mGid);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The presenter is released and the field cleared, so a second onDestroy path will not
            // release it twice.
            mPresenter.release();
            mPresenter = null;
        }
    }
}
