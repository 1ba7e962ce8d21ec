/*
 * Base activity for screens that share a header. initComponent looks up the title text and five
 * header icons by id, initEvent routes their clicks to this activity, and onClick finishes the
 * activity only for the back icon. initComponent must run before initEvent or setActivityTitle,
 * because both use the fields it fills.
 */
package com.nd.commonResource.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.commonResource.R;

public class BaseHeaderActivity extends BaseActivity implements View.OnClickListener
{

    // 标题
    protected TextView mTvTitle;
    protected ImageView mIvHeaderBack;
    protected ImageView mIvHeaderAdd;
    protected ImageView mIvHeaderBlacklist;
    protected ImageView mIvHeaderSearch;
    protected ImageView mIvHeaderSetting;

    /**
     * findViewById returns null for an id missing from the current layout, and initEvent would
     * then throw on that field.
     */
    protected void initComponent()
    {
        mIvHeaderBack = (ImageView) findViewById(R.id.common_iv_header_back);
        mTvTitle = (TextView) findViewById(R.id.common_tv_header_title);
        mIvHeaderAdd = (ImageView) findViewById(R.id.common_iv_header_add);
        mIvHeaderBlacklist = (ImageView) findViewById(R.id.common_iv_header_blacklist);
        mIvHeaderSearch = (ImageView) findViewById(R.id.common_iv_header_search);
        mIvHeaderSetting = (ImageView) findViewById(R.id.common_iv_header_setting);
    }

    /**
     * Empty hook for subclasses to fill in initial values.
     */
    protected void initComponentValue()
    {

    }

    protected void initEvent()
    {
        mIvHeaderBack.setOnClickListener(this);
        mIvHeaderAdd.setOnClickListener(this);
        mIvHeaderBlacklist.setOnClickListener(this);
        mIvHeaderSearch.setOnClickListener(this);
        mIvHeaderSetting.setOnClickListener(this);
    }

    protected void setActivityTitle(int resID)
    {
        mTvTitle.setText(resID);
    }

    protected void setActivityTitle(String title)
    {
        mTvTitle.setText(title);
    }

    @Override
    public void onClick(View v)
    {
        int vID = v.getId();

        // Clicks on the other header icons do nothing here and must be handled by an overriding
        // onClick.
        if (R.id.common_iv_header_back == vID)
        {
            finish();
        }

    }

}
