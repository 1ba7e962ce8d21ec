/*
 * Shows an empty-state panel: a logo and two hint texts inside a container placed within this
 * RelativeLayout. Every constructor chains to the three-argument one, so the layout is inflated
 * and the child views are found exactly once. The setters then change the image, the texts and the
 * container's placement.
 */
package com.nd.hy.android.elearning.mystudy.widget.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.elearning.mystudy.R;

/**
 * 通用空状态视图<p/>
 **/

public class EmptyView extends RelativeLayout {

    /**
     * 提示文本
     */
    private TextView mTvHint;
    /**
     * 提示文本
     */
    private TextView mTvHint2;

    /**
     * 页面icon
     */
    private ImageView mIvLogo;

    /**
     * 布局
     */
    private LinearLayout mLlContainer;

    /**
     * A copy of the container's params taken at inflation; setLayoutGravity and setLayoutMargin
     * edit this copy, not the container's live params.
     */
    private LayoutParams mLayoutParams;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        initView(context);
    }

    /**
     * 初始化布局
     * @param context
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ele_mystudy_include_empty_view, this, true);
        mTvHint = (TextView) findViewById(R.id.tv_empty_view_hint);
        mTvHint2 = (TextView) findViewById(R.id.tv_empty_view_hint2);
        mIvLogo = (ImageView)findViewById(R.id.iv_empty_view_logo);
        mLlContainer = (LinearLayout) findViewById(R.id.ll_empty_view_container);
        // getLayoutParams() has the static type ViewGroup.LayoutParams, so this copy takes the
        // width and height but not the margins or rules from the layout file.
        mLayoutParams =  new LayoutParams(mLlContainer.getLayoutParams());
        setBackgroundColor(getResources().getColor(R.color.color_primary));
        // This subclass hook runs while the constructor chain is still executing, so a subclass's
        // own field initializers have not run yet.
        afterCreate(context);
    }

    /**
     * 设置空页面位置
     * @param verb 位置 {@link LayoutParams#ALIGN_PARENT_TOP},{@link LayoutParams#ALIGN_PARENT_BOTTOM}
     *                  {@link LayoutParams#ALIGN_PARENT_LEFT} ...
     */
    public void setLayoutGravity(int verb){
        // Rules accumulate because none are removed here, and this call also applies any margins
        // stored earlier.
        mLayoutParams.addRule(verb);
        mLlContainer.setLayoutParams(mLayoutParams);
    }

    /**
     * 设置magin
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setLayoutMargin(int left, int top, int right, int bottom){
        // This only changes the stored copy, which reaches the container when setLayoutGravity
        // next applies it, so set margins before gravity.
        mLayoutParams.setMargins(left, top, right, bottom);
    }

    /**
     * 设置默认图片
     * @param resId
     */
    public void setDefaultImage(int resId){
        mIvLogo.setImageResource(resId);
    }

    /**
     * 设置提示内容
     * @param hint
     */
    public void setTvHintText(String hint){
        mTvHint.setText(hint);
    }

    /**
     * 设置提示内容
     * @param resId
     */
    public void setTvHintText(int resId){
        mTvHint.setText(resId);
    }

    /**
     * 获取提示内容控件
     * @return
     */
    public TextView getTvHint(){
        return mTvHint;
    }

    public TextView getTvHint2() {
        return mTvHint2;
    }

    public void setTvHint2Text(String hint) {
        this.mTvHint2.setText(hint);
    }

    public void setTvHint2Text(int resId) {
        this.mTvHint2.setText(resId);
    }

    protected void afterCreate(Context context){}
}
