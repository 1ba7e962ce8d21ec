/*
 * A three-slot title bar (left, center, right), each slot a horizontal container holding an image
 * and a text. The constructor inflates the layout into this view, caches the nine child views,
 * reads any XML attributes into the fields below, and then `initContent` applies those fields,
 * using defaults for anything left unset. `initContent` only reads the fields, so it must run
 * after `initAttributes`. After construction, `getView` maps ids to the cached views, and
 * `bindOnClick` and the text setters change them at runtime.
 */
package com.nd.pbl.pblcomponent.base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.pbl.pblcomponent.R;
import com.nd.sdp.star.starmodule.util.DisplayUtil;

/**
 * <p>
 * 标题栏
 * </p>
 */
public class TitleView extends LinearLayout {

	/**
	 * Used with sp units whenever no size attribute is given; sizes read from attributes are
	 * applied in px instead.
	 */
	private static final int DEFAULT_TEXT_SIZE = 18;
	/**
	 * A color resource id, not a color value; `initContent` resolves it through
	 * `getResources().getColor`.
	 */
	private static final int DEFAULT_TEXT_COLOR = R.color.starapp_life_title_text_color;

	/**
	 * A dp value multiplied by display density in `initContent`; for example, 8 dp at density 2.0
	 * gives 16 px.
	 */
	private static final int DEFAULT_LINEAR_PADDING = 8; // dp
	private static final int DEFAULT_IMAGE_PADDING = 8; // dp

	/**
	 * Stays true when the attribute is absent, because `initAttributes` only visits attributes
	 * that are actually set.
	 */
	private boolean autoBindBack = true;

	/**
	 * -1 marks "not set" so the dp defaults apply; `getLayoutDimension` also yields -1 for
	 * match_parent, which is therefore treated as unset.
	 */
	private int imagePaddingVertical = -1;
	private int linearPaddingHorizontal = -1;

	/**
	 * 默认图片
	 */
	private Drawable drawableLeft = null;
	private CharSequence textLeft = null;
	/**
	 * -1 marks an unset size, and likewise for the other two sizes.
	 */
	private float textSizeLeft = -1;
	/**
	 * 0 marks an unset color, so an explicit fully transparent color (0) also falls back to the
	 * default color.
	 */
	private int textColorLeft = 0;
	private Drawable drawableCenter = null;
	private CharSequence textCenter = null;
	private float textSizeCenter = -1;
	private int textColorCenter = 0;
	private Drawable drawableRight = null;
	private CharSequence textRight = null;
	private float textSizeRight = -1;
	private int textColorRight = 0;

	/**
	 * View
	 */
	private LinearLayout leftView;
	private ImageView leftImageView;
	private TextView leftTextView;
	private LinearLayout centerView;
	private ImageView centerImageView;
	private TextView centerTextView;
	private LinearLayout rightView;
	private ImageView rightImageView;
	private TextView rightTextView;

	public TitleView(Context context) {
		this(context, null);
	}

	public TitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context , attrs , defStyleAttr);

		// With attachToRoot true, the inflated children become children of this view, which the
		// `findViewById` lookups below depend on.
		DisplayUtil.getLayoutInflater(context).inflate(R.layout.starapp_life_title_view, this, true);

		leftView = (LinearLayout) findViewById(R.id.title_view_left);
		leftImageView = (ImageView) findViewById(R.id.title_view_left_image);
		leftTextView = (TextView) findViewById(R.id.title_view_left_text);
		centerView = (LinearLayout) findViewById(R.id.title_view_center);
		centerImageView = (ImageView) findViewById(R.id.title_view_center_image);
		centerTextView = (TextView) findViewById(R.id.title_view_center_text);
		rightView = (LinearLayout) findViewById(R.id.title_view_right);
		rightImageView = (ImageView) findViewById(R.id.title_view_right_image);
		rightTextView = (TextView) findViewById(R.id.title_view_right_text);

		// Order matters: `initContent` reads the fields that `initAttributes` fills.
		initAttributes(context, attrs);
		initContent(context);
	}

	/**
	 * 初始化Attribute
	 */
	private void initAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			// Looping over `getIndexCount`/`getIndex` visits only the attributes present in XML,
			// so every unset field keeps its sentinel.
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.starapp_life_titleBar);
			int nIndexCount = typedArray.getIndexCount();
			for (int nIndex = 0; nIndex < nIndexCount; nIndex++) {
				int nAttr = typedArray.getIndex(nIndex);
				if (nAttr == R.styleable.starapp_life_titleBar_starapp_life_autoBindBack) {
					autoBindBack = typedArray.getBoolean(nAttr, false);
				} else if (nAttr == R.styleable.starapp_life_titleBar_starapp_life_imagePaddingVertical) {
					imagePaddingVertical = typedArray.getLayoutDimension(nAttr, -1);
				} else if (nAttr == R.styleable.starapp_life_titleBar_starapp_life_linearPaddingHorizontal) {
					linearPaddingHorizontal = typedArray.getLayoutDimension(nAttr, -1);
				} else if (nAttr == R.styleable.starapp_life_titleBar_drawableLeft) {
					// A non-reference value gives resource id 0 here.
					drawableLeft = DisplayUtil.getDrawable(getContext(), typedArray.getResourceId(nAttr, 0));
				} else if (nAttr == R.styleable.starapp_life_titleBar_textLeft) {
					textLeft = typedArray.getText(nAttr);
				} else if (nAttr == R.styleable.starapp_life_titleBar_textSizeLeft) {
					textSizeLeft = typedArray.getDimension(nAttr, -1);
				} else if (nAttr == R.styleable.starapp_life_titleBar_textColorLeft) {
					textColorLeft = typedArray.getColor(nAttr, 0);
				} else if (nAttr == R.styleable.starapp_life_titleBar_drawableCenter) {
					drawableCenter = DisplayUtil.getDrawable(getContext(), typedArray.getResourceId(nAttr, 0));
				} else if (nAttr == R.styleable.starapp_life_titleBar_textCenter) {
					textCenter = typedArray.getText(nAttr);
				} else if (nAttr == R.styleable.starapp_life_titleBar_textSizeCenter) {
					textSizeCenter = typedArray.getDimension(nAttr, -1);
				} else if (nAttr == R.styleable.starapp_life_titleBar_textColorCenter) {
					textColorCenter = typedArray.getColor(nAttr, 0);
				} else if (nAttr == R.styleable.starapp_life_titleBar_drawableRight) {
					drawableRight = DisplayUtil.getDrawable(getContext(), typedArray.getResourceId(nAttr, 0));
				} else if (nAttr == R.styleable.starapp_life_titleBar_textRight) {
					textRight = typedArray.getText(nAttr);
				} else if (nAttr == R.styleable.starapp_life_titleBar_textSizeRight) {
					textSizeRight = typedArray.getDimension(nAttr, -1);
				} else if (nAttr == R.styleable.starapp_life_titleBar_textColorRight) {
					textColorRight = typedArray.getColor(nAttr, 0);
				}
			}
			// The TypedArray must be recycled once it has been read; none of its values are used
			// after this point.
			typedArray.recycle();
		}
	}

	/**
	 * 初始化内容
	 */
	private void initContent(Context context) {
		if (autoBindBack) {
			// The click target is the left image when a left drawable is set, otherwise the whole
			// left container.
			View view = drawableLeft != null ? leftImageView : leftView;
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Nothing happens when no Activity is resolved from the context.
					Activity activity = DisplayUtil.getActivity(getContext());
					if (activity != null) {
						activity.finish();
					}
				}
			});
		}

		/**
		 * --布局间隔-- 分别设置Padding，单位：PX
		 */
		if (imagePaddingVertical != -1) {
			// The left image keeps its existing horizontal padding, while the center and right
			// images get 0 horizontal padding.
			leftImageView.setPadding(leftImageView.getPaddingLeft(), imagePaddingVertical,
					leftImageView.getPaddingRight(), imagePaddingVertical);
			centerImageView.setPadding(0, imagePaddingVertical, 0, imagePaddingVertical);
			rightImageView.setPadding(0, imagePaddingVertical, 0, imagePaddingVertical);
		} else {
			int padding = (int) (DEFAULT_IMAGE_PADDING * getResources().getDisplayMetrics().density);
			leftImageView.setPadding(leftImageView.getPaddingLeft(), padding, leftImageView.getPaddingRight(), padding);
			centerImageView.setPadding(0, padding, 0, padding);
			rightImageView.setPadding(0, padding, 0, padding);
		}

		if (linearPaddingHorizontal != -1) {
			leftView.setPadding(linearPaddingHorizontal, 0, linearPaddingHorizontal, 0);
			rightView.setPadding(linearPaddingHorizontal, 0, linearPaddingHorizontal, 0);
		} else {
			// The int cast truncates: at density 1.33, 8 × 1.33 = 10.64 gives 10 px.
			int padding = (int) (DEFAULT_LINEAR_PADDING * getResources().getDisplayMetrics().density);
			leftView.setPadding(padding, 0, padding, 0);
			rightView.setPadding(padding, 0, padding, 0);
		}

		/**
		 * --默认图片--
		 */
		if (drawableLeft != null) {
			leftImageView.setImageDrawable(drawableLeft);
		}
		if (textLeft != null) {
			leftTextView.setText(textLeft);
		}
		// Attribute sizes come from `getDimension`, which is already in px, so they are applied as
		// COMPLEX_UNIT_PX rather than sp.
		if (textSizeLeft != -1) {
			leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeLeft);
		} else {
			leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
		}
		if (textColorLeft != 0) {
			leftTextView.setTextColor(textColorLeft);
		} else {
			leftTextView.setTextColor(getResources().getColor(DEFAULT_TEXT_COLOR));
		}

		if (drawableCenter != null) {
			centerImageView.setImageDrawable(drawableCenter);
		}
		if (textCenter != null) {
			centerTextView.setText(textCenter);
		}
		if (textSizeCenter != -1) {
			centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeCenter);
		} else {
			centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
		}
		if (textColorCenter != 0) {
			centerTextView.setTextColor(textColorCenter);
		} else {
			centerTextView.setTextColor(getResources().getColor(DEFAULT_TEXT_COLOR));
		}

		if (drawableRight != null) {
			rightImageView.setImageDrawable(drawableRight);
		}
		if (textRight != null) {
			rightTextView.setText(textRight);
		}
		if (textSizeRight != -1) {
			rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeRight);
		} else {
			rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
		}
		if (textColorRight != 0) {
			rightTextView.setTextColor(textColorRight);
		} else {
			rightTextView.setTextColor(getResources().getColor(DEFAULT_TEXT_COLOR));
		}
	}

	/**
	 * 获取View
	 */
	public View getView(int nViewId) {
		// The nine known ids return the cached fields; any other id falls back to `findViewById`
		// and may return null.
		View nView;
		if (nViewId == R.id.title_view_left) {
			nView = leftView;
		} else if (nViewId == R.id.title_view_left_image) {
			nView = leftImageView;
		} else if (nViewId == R.id.title_view_left_text) {
			nView = leftTextView;
		} else if (nViewId == R.id.title_view_center) {
			nView = centerView;
		} else if (nViewId == R.id.title_view_center_image) {
			nView = centerImageView;
		} else if (nViewId == R.id.title_view_center_text) {
			nView = centerTextView;
		} else if (nViewId == R.id.title_view_right) {
			nView = rightView;
		} else if (nViewId == R.id.title_view_right_image) {
			nView = rightImageView;
		} else if (nViewId == R.id.title_view_right_text) {
			nView = rightTextView;
		} else {
			nView = findViewById(nViewId);
		}
		return nView;
	}

	/**
	 * 绑定事件
	 */
	public void bindOnClick(int nViewId, OnClickListener listener) {
		View nView = getView(nViewId);
		// Unknown ids that resolve to null are ignored silently.
		if (nView != null) {
			nView.setOnClickListener(listener);
		}
	}

	/**
	 * These setters overwrite any text that came from the XML attributes.
	 */
	public void setLeftText(CharSequence aMsg) {
		leftTextView.setText(aMsg);
	}
	public void setCenterText(CharSequence aMsg) {
		centerTextView.setText(aMsg);
	}
	public void setRightText(CharSequence aMsg) {
		rightTextView.setText(aMsg);
	}
	public void setCenterTextEllipsizeWithEnd() {
		TextView tvCenter = (TextView) getView(R.id.title_view_center_text);
		// Inside a LinearLayout subclass, `LayoutParams` is `LinearLayout.LayoutParams`, so the
		// center text's existing layout params are replaced with wrap_content in both directions.
		tvCenter.setLayoutParams(new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		// `valueOf("END")` gives `TruncateAt.END`; the single-line setting that follows is what
		// makes the end ellipsis take effect.
		tvCenter.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		tvCenter.setSingleLine(true);
		tvCenter.setGravity(Gravity.CENTER);
	}
}
