/*
 * Header bar that inflates a shared layout into itself and exposes a left text button, a center
 * title, and a right area that combines an icon and text. All three constructors end in initView,
 * which looks up the child views and then calls the empty afterCreate hook for subclasses. The
 * bind methods replace text, visibility and click listeners on those views. The bindBackAction
 * variants put a back icon on the left text view; the Activity variants call onBackPressed on
 * click, and the Fragment variants finish the fragment's host activity.
 */
package com.nd.hy.android.content.lib.player.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.content.lib.player.R;

public class SimpleHeader extends RelativeLayout {

    private static final String TAG = "SimpleHeader";

    private static final int DEFAULT_RES_BACK = R.drawable.ic_header_back_selector;

    // left
    private TextView mTvLeft;
    // center
    private TextView mTvCenter;
    private FrameLayout mVgCenter;
    // right
    private TextView mTvRight;
    private ImageView mIvRight;
    private View mLayoutRight;

    public SimpleHeader(Context context) {
        // Chains to the three-argument constructor with null attributes and defStyle 0.
        this(context, null);
    }

    public SimpleHeader(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SimpleHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context){
        initView(context);
    }

    private void initView(Context context){
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With attachToRoot set to true, the layout's views become children of this
        // RelativeLayout, which is why the findViewById calls below can find them.
        layoutInflater.inflate(R.layout.include_el_content_lib_player_common_header, this, true);
        mTvLeft = (TextView) findViewById(R.id.tv_header_left);
        mTvCenter = (TextView) findViewById(R.id.tv_header_center);
        mTvRight = (TextView) findViewById(R.id.tv_header_right);
        mIvRight = (ImageView) findViewById(R.id.iv_header_right);
        mLayoutRight = findViewById(R.id.layout_header_right);

        afterCreate(context);
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own field
     * initializers and constructor body.
     */
    protected void afterCreate(Context context){

    }
    
    public TextView getLeftView() {
        return mTvLeft;
    }
    
    public TextView getCenterView() {
        return mTvCenter;
    }
    
    public TextView getRightView() {
        return mTvRight;
    }
    
    /**
     * 清除左边的视图
     */
    public void cleanLeftView() {
    	// Null text clears the label and a null listener detaches the click handler; any compound
    	// drawable set by bindBackAction stays in place.
    	bindLeftView(null, null);
    }
    
    /**
     * 绑定左侧按钮
     * <p>默认可见
     * @param text 显示文字
     * @param listener 点击监听
     */
    public void bindLeftView(String text, OnClickListener listener) {
    	mTvLeft.setText(text);
        mTvLeft.setOnClickListener(listener);
    }

    /**
     * 绑定右侧按钮
     * <p>默认可见
     * @param resId 图标资源id
     * @param text 文字描述
     * @param listener 点击监听
     */
    public void bindRightView(int resId, String text, OnClickListener listener){
    	mLayoutRight.setVisibility(View.VISIBLE);
    	
    	// resId 0 hides the icon; a nonzero id is applied as the icon's background, not as its
    	// image source.
    	if(resId == 0){
    		mIvRight.setVisibility(View.GONE);
    	}else{
    		mIvRight.setVisibility(View.VISIBLE);
    		mIvRight.setBackgroundResource(resId);
    	}

    	// Null or empty text hides the label.
    	if(TextUtils.isEmpty(text)){
    		mTvRight.setVisibility(View.GONE);
    	}else{
    		mTvRight.setVisibility(View.VISIBLE);
    		mTvRight.setText(text);
    	}
    	
    	// The listener goes on the whole right layout, so the icon and the text share one click
    	// target.
    	mLayoutRight.setOnClickListener(listener);
    }

    /**
     * 绑定返回按钮
     * @param activity 点击后执行返回的Activity
     */
    public void bindBackAction(final Activity activity) {
    	bindBackAction(activity, getBackResId());
    }

    protected int getBackResId() {
        return DEFAULT_RES_BACK;
    }

    /**
     * 绑定返回按钮
     * @param activity 点击后执行返回的Activity
     */
    public void bindBackAction(final Activity activity, int resId) {
    	// A 0 id falls back to getBackResId, so a subclass that overrides that method changes the
    	// default icon.
    	if (resId == 0) {
            resId = getBackResId();
        }
        // Puts the icon on the left side of the left TextView and clears its top, right and bottom
        // drawables.
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        // Clears the text so only the icon shows.
        bindLeftView(null, new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (activity!=null) {
		            activity.onBackPressed();
		        }
			}
		});
    }

    /**
     * 绑定返回按钮
     * @param fragment 点击后执行返回的Fragment
     */
    public void bindBackAction(final Fragment fragment) {
        bindBackAction(fragment, getBackResId());
    }

    /**
     * 绑定返回按钮
     * @param fragment 点击后执行返回的Fragment
     */
    public void bindBackAction(final Fragment fragment, int resId) {
    	// The null check happens at bind time, and resId 0 is not replaced here, so passing 0
    	// leaves the left view without an icon.
    	if (fragment==null) {
    		Log.e(TAG, "fragment is null");
			return;
		}
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        bindLeftView(null, new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity is looked up at click time; a fragment that is no longer attached
				// returns null, and the click does nothing.
				FragmentActivity activity = fragment.getActivity();
				if (activity!=null) {
		            activity.finish();
		        }
			}
		});
    }

    /**
     * 设置headerTitle
     * @param title headerTitle
     */
    public void setCenterText(CharSequence title){
        mTvCenter.setText(title);
    }

    /**
     * 设置headerTitle
     */
    public void setCenterText(int resId){
        // The int is resolved by TextView as a string resource id.
        mTvCenter.setText(resId);
    }
}
