/*
 * Wraps a single declared content child and switches between three states: the content itself, an
 * empty-state panel (icon, primary text, secondary text, action button) and a progress panel, both
 * inflated from nd_common_empty. XML attributes or the chainable setters fill four fields, and
 * refresh turns those fields into view visibility and text. The panel views exist only after
 * initView, which the one-argument constructor calls directly and XML inflation reaches through
 * onFinishInflate, so the show and set methods depend on that having run first.
 */
package com.nd.sdp.android.common.ui.emptyview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.skin.Skin;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

/**
 * 通用的占位符布局，提供器内容、空数据场景和加载中场景可以无缝切换
 *
 * 这个View要在Skin初始化后才能使用
 *
 */
public class NDEmptyView extends FrameLayout {
	private static final String MSG_ONE_CHILD = "NDEmptyView must have only one child!";
	private static final String MSG_SKIN_INIT = "NDEmptyView must init Skin before used";

	private LinearLayout mEmptyContainer;
	private FrameLayout mProgressContainer;
	private View mContentView;

	private ImageView mIvEmptyIcon;
	private TextView mTvEmptyPrimary;
	private TextView mTvEmptySecondary;
	private Button mBtnEmptyAction;

	/**
	 * Drawable resource id for the empty icon; 0, the attribute default, means no icon, and
	 * refresh then hides the ImageView.
	 */
	private int mEmptyIcon;
	/**
	 * A null or empty value hides the matching view in refresh rather than showing blank text.
	 */
	private String mEmptyPrimaryText;
	private String mEmptySecondaryText;
	private String mEmptyButtonText;

	public NDEmptyView(Context context) {
		super(context);
		initView();
	}

	/**
	 * Only reads the four attributes into fields; view lookup waits for onFinishInflate, because
	 * the declared child has not been added yet while the constructor runs.
	 */
	public NDEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 拿到自定义属性
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.NDEmptyView);
		if (array == null) {
			return;
		}

		mEmptyIcon = array.getResourceId(R.styleable.NDEmptyView_ndevIcon, 0);
		mEmptyPrimaryText = array
				.getString(R.styleable.NDEmptyView_ndevPrimaryText);
		mEmptySecondaryText = array
				.getString(R.styleable.NDEmptyView_ndevSecondaryText);
		mEmptyButtonText = array
				.getString(R.styleable.NDEmptyView_ndevEmptyButtonText);

		array.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 检查子布局个数
		if (getChildCount() > 1) {
			throw new IllegalStateException(MSG_ONE_CHILD);
		}

		// Throws when Skin.sInitStatus equals INIT; the colours and drawables applied in initView
		// come from CommonSkinUtils.
		if (Skin.sInitStatus == Skin.InitStatus.INIT) {
			throw new IllegalStateException(MSG_SKIN_INIT);
		}
		initView();
		refresh();
	}

	/**
	 * Child 0 is read before inflating, while it is still the declared content child; inflate with
	 * attachToRoot true appends nd_common_empty to this layout and returns this layout, so the
	 * lookups below search the whole NDEmptyView.
	 */
	private void initView() {
		// 找到内容布局
		mContentView = getChildAt(0);

		// 添加空内容布局
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.nd_common_empty, this, true);
		mEmptyContainer = (LinearLayout) findViewById(R.id.empty_container);
		mProgressContainer = (FrameLayout) findViewById(R.id.ndev_progress_container);
		mIvEmptyIcon = (ImageView) view.findViewById(R.id.iv_empty_icon);
		mTvEmptyPrimary = (TextView) view.findViewById(R.id.tv_empty_primary);
		mTvEmptySecondary = (TextView) view
				.findViewById(R.id.tv_empty_secondary);
		mBtnEmptyAction = (Button) view.findViewById(R.id.btn_empty_action);

        mTvEmptyPrimary.setTextColor(CommonSkinUtils.getColor(this.getContext(), R.color.ndev_primary_text));
        mTvEmptySecondary.setTextColor(CommonSkinUtils.getColor(this.getContext(), R.color.ndev_secondary_text));
        mBtnEmptyAction.setTextColor(CommonSkinUtils.getColor(this.getContext(), R.color.ndev_button_text));
		// setBackground exists only from API 16, so older devices get the same skinned drawable
		// through setBackgroundDrawable.
		if(Build.VERSION.SDK_INT>=16)
			mBtnEmptyAction.setBackground(CommonSkinUtils.getDrawable(this.getContext(),R.drawable.ndev_button_bg));
		else
            mBtnEmptyAction.setBackgroundDrawable(CommonSkinUtils.getDrawable(this.getContext(), R.drawable.ndev_button_bg));
	}

	/**
	 * Each show method makes exactly one of the three areas VISIBLE and the other two GONE, and
	 * returns this for chaining.
	 */
	public NDEmptyView showContent() {
		mContentView.setVisibility(VISIBLE);
		mEmptyContainer.setVisibility(GONE);
		mProgressContainer.setVisibility(GONE);
		return this;
	}

	public NDEmptyView showEmpty() {
		mContentView.setVisibility(GONE);
		mEmptyContainer.setVisibility(VISIBLE);
		mProgressContainer.setVisibility(GONE);
		// Only the empty state refreshes, so icon and texts are current whenever the panel becomes
		// visible.
		refresh();
		return this;
	}

	public NDEmptyView showProgress() {
		mContentView.setVisibility(GONE);
		mEmptyContainer.setVisibility(GONE);
		mProgressContainer.setVisibility(VISIBLE);
		return this;
	}

	public NDEmptyView setEmptyIcon(int emptyIcon) {
		mEmptyIcon = emptyIcon;
		refresh();
		return this;
	}

	/**
	 * A resId of 0 clears the text to null, which refresh turns into a hidden view; any other id
	 * is resolved through the context, which throws Resources.NotFoundException for an unknown id.
	 */
	public NDEmptyView setEmptyPrimaryText(int resId) {
		if (0 == resId) {
			mEmptyPrimaryText = null;
		} else {
			mEmptyPrimaryText = getContext().getString(resId);
		}
		refresh();
		return this;
	}

	public NDEmptyView setEmptySecondaryText(int resId) {
		if (0 == resId) {
			mEmptySecondaryText = null;
		} else {
			mEmptySecondaryText = getContext().getString(resId);
		}
		refresh();
		return this;
	}

	public NDEmptyView setEmptyButtonText(int resId) {
		if (0 == resId) {
			mEmptyButtonText = null;
		} else {
			mEmptyButtonText = getContext().getString(resId);
		}
		refresh();
		return this;
	}

	public NDEmptyView setEmptyPrimaryText(String mEmptyPrimaryText) {
		this.mEmptyPrimaryText = mEmptyPrimaryText;
		refresh();
		return this;
	}

	public NDEmptyView setEmptySecondaryText(String mEmptySecondaryText) {
		this.mEmptySecondaryText = mEmptySecondaryText;
		refresh();
		return this;
	}

	public NDEmptyView setEmptyButtonText(String mEmptyButtonText) {
		this.mEmptyButtonText = mEmptyButtonText;
		refresh();
		return this;
	}

	/**
	 * Only the action button gets the listener; it stays attached even while the button is hidden
	 * for lack of text.
	 */
	public NDEmptyView setButtonClickListener(OnClickListener onClickListener) {
		mBtnEmptyAction.setOnClickListener(onClickListener);
		return this;
	}

	/**
	 * Rebuilds visibility from the fields. Example: primary null, secondary "No data" and button
	 * "Retry" shows "No data" in the primary TextView, hides the secondary one and shows the
	 * button.
	 */
	private void refresh() {
		Drawable emptyDrawable = CommonSkinUtils.getDrawable(getContext(),
				mEmptyIcon);
		// The drawable is fetched first, and the icon is hidden when either the id is 0 or no
		// drawable comes back.
		if (0 == mEmptyIcon || null == emptyDrawable) {
			mIvEmptyIcon.setVisibility(GONE);
		} else {
			mIvEmptyIcon.setVisibility(VISIBLE);
			mIvEmptyIcon.setImageDrawable(emptyDrawable);
		}

		if (!TextUtils.isEmpty(mEmptyPrimaryText)) {
			mTvEmptyPrimary.setVisibility(VISIBLE);
			mTvEmptyPrimary.setText(mEmptyPrimaryText);
		} else {
			mTvEmptyPrimary.setVisibility(GONE);
		}

		if (!TextUtils.isEmpty(mEmptySecondaryText)) {
			// With no primary text, the secondary text moves up into the primary view so the panel
			// never shows a lone second line.
			if (TextUtils.isEmpty(mEmptyPrimaryText)) {
				mTvEmptyPrimary.setVisibility(VISIBLE);
				mTvEmptyPrimary.setText(mEmptySecondaryText);
				mTvEmptySecondary.setVisibility(GONE);
			} else {
				mTvEmptySecondary.setVisibility(VISIBLE);
				mTvEmptySecondary.setText(mEmptySecondaryText);
			}
		} else {
			mTvEmptySecondary.setVisibility(GONE);
		}

		if (!TextUtils.isEmpty(mEmptyButtonText)) {
			mBtnEmptyAction.setVisibility(VISIBLE);
			mBtnEmptyAction.setText(mEmptyButtonText);
		} else {
			mBtnEmptyAction.setVisibility(GONE);
		}
	}
}
