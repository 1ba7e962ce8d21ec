/*
 * A horizontal LinearLayout that shows one filter entry as a single-line label with an icon,
 * changing text color and icon between checked and normal states. init reads the XML attributes
 * into fields, and setters mostly only update fields. refresh pushes text, size, color and icon to
 * the inner TextView; it runs after inflation, on attach, on icon-side changes and when the
 * checked state flips. Subclasses decide what a click does and may report a popup, which switches
 * the icons to the up/down arrow set. The view also carries one condition, or a list of them, of
 * type T.
 */
package com.nd.sdp.android.ele.common.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.sortfilter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选项基类
 * <p>
 * 1.每个筛选项有默认/选中两种样式，通过mChecked标记 2.每个筛选项点击后触发的操作通过onClickView控制
 */
public abstract class AbsConditionView<T extends AbsCondition> extends LinearLayout implements Checkable {
    /**
     * Minimum height, 44 dp in pixels; onMeasure enforces it. Field initializers run after the
     * super constructor, so getContext and getResources already work here.
     */
    private final int DEFAULT_H = ResourceUtils.dpToPx(getContext(), 44);
    protected TextView mTextView;
    protected String mKey;
    /**
     * These defaults apply only when the matching XML attributes are absent.
     */
    protected int mTextColorNormal = getResources().getColor(R.color.com_nd_sort_filter_common_text_normal);
    protected int mTextColorChecked = getResources().getColor(R.color.com_nd_sort_filter_common_text_selected);
    protected String mInitText;
    protected String mText;
    protected float mTextSize = ResourceUtils.dpToPx(getContext(), 14);
    protected Drawable mDrawableChecked;
    protected Drawable mDrawableNormal;
    protected String mDialogOkBtnText;
    protected String mDialogResetBtnText;
    private Drawable mDrawableUp, mDrawableUpDisabled;
    private Drawable mDrawableDown, mDrawableDownDisabled;
    /**
     * 0 means no cap on icon height, which is the default.
     */
    private int mDrawableHeightMax;
    private int mDrawablePadding = ResourceUtils.dpToPx(getContext(), 6);
    private boolean mChecked = false;
    private boolean mIconOnLeft = false;
    private boolean mDropMenuFixShow = true;
    private final int DEFAULT_DRAWABLE_UP = R.drawable.ele_sort_filter_cmp_filter_up;
    private final int DEFAULT_DRAWABLE_UP_DISABLED = R.drawable.ele_sort_filter_cmp_filter_up_disabled;
    private final int DEFAULT_DRAWABLE_DOWN = R.drawable.ele_sort_filter_cmp_filter_down;
    private final int DEFAULT_DRAWABLE_DOWN_DISABLED = R.drawable.ele_sort_filter_cmp_filter_down_disabled;

    /**
     * myCondition always holds the first non-null entry of myConditionList, or null.
     */
    private T myCondition;
    private List<T> myConditionList;

    public AbsConditionView(Context context) {
        this(context, null);
    }

    public AbsConditionView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsConditionView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);

    }

    private void init(Context context, AttributeSet attrs) {
        // Every click on the whole layout goes to the subclass's onClickView.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView();
            }
        });
        setGravity(Gravity.CENTER);
        setBackgroundColor(getResources().getColor(R.color.color7));
        mTextView = new TextView(getContext());
        mTextView.setMaxLines(1);
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTextView.setPadding(mDrawablePadding, 0, mDrawablePadding, 0);
        mTextView.setCompoundDrawablePadding(mDrawablePadding);
        // Clears any children so the label is the only child at this point.
        removeAllViewsInLayout();
        addView(mTextView);

        // attrs can be null when the view is built in code; each getter then returns the default
        // passed to it, so the field initializers stay in effect.
        TypedArray att = context.obtainStyledAttributes(attrs, R.styleable.NDSortFilter);
        CharSequence key = att.getString(R.styleable.NDSortFilter_ndsfKey);
        setKey(key == null ? null : key.toString());
        mTextColorNormal = att.getColor(R.styleable.NDSortFilter_ndsfTextColorNormal, mTextColorNormal);
        mTextColorChecked = att.getColor(R.styleable.NDSortFilter_ndsfTextColorChecked, mTextColorChecked);
        // The XML text seeds both mText and mInitText, which keeps the original label.
        mInitText = att.getString(R.styleable.NDSortFilter_android_text);
        mDialogOkBtnText = att.getString(R.styleable.NDSortFilter_ndsfDialogOkText);
        mDialogResetBtnText = att.getString(R.styleable.NDSortFilter_ndsfDialogResetText);
        mIconOnLeft = att.getBoolean(R.styleable.NDSortFilter_ndsfIconOnLeft, false);
        mText = mInitText;
        // getDimension returns pixels, which matches the COMPLEX_UNIT_PX unit that refresh uses.
        mTextSize = att.getDimension(R.styleable.NDSortFilter_android_textSize, mTextSize);
        mDrawableNormal = att.getDrawable(R.styleable.NDSortFilter_ndsfDrawableNormal);
        mDrawableChecked = att.getDrawable(R.styleable.NDSortFilter_ndsfDrawableChecked);
        mDrawableUp = att.getDrawable(R.styleable.NDSortFilter_ndsfDrawableUp);
        mDrawableUpDisabled = att.getDrawable(R.styleable.NDSortFilter_ndsfDrawableUpDisabled);
        mDrawableDown = att.getDrawable(R.styleable.NDSortFilter_ndsfDrawableDown);
        mDrawableDownDisabled = att.getDrawable(R.styleable.NDSortFilter_ndsfDrawableDownDisabled);
        // mChecked is set directly rather than through setChecked, so nothing is refreshed yet;
        // onFinishInflate or onAttachedToWindow does that.
        mChecked = att.getBoolean(R.styleable.NDSortFilter_android_checked, false);
        // recycle must come after the last attribute read.
        att.recycle();

    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        this.mKey = key;
    }

    public abstract void onClickView();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // init only sets fields, so this refresh is what first shows the XML state once inflation
        // ends.
        refresh();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is only ever raised: a measured 30 dp becomes 44 dp, while 60 dp stays as it is.
        if (getMeasuredHeight() < DEFAULT_H) {
            setMeasuredDimension(getMeasuredWidth(), DEFAULT_H);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshes again on attach, so changes made before attaching, such as popup state, are
        // shown.
        refresh();
    }

    public void setDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (mTextView != null) {
            // Bounds must be set first because setCompoundDrawables draws each drawable at its
            // current bounds, not at its intrinsic size.
            setDrawableHeight(left);
            setDrawableHeight(top);
            setDrawableHeight(right);
            setDrawableHeight(bottom);
            mTextView.setCompoundDrawables(left, top, right, bottom);
        }
    }

    /**
     * 设置图片最大高度, 为0的时候不适用最大高度(默认)
     *
     * @param h 图片最大高度
     */
    public void setDrawableHeightMax(int h) {
        mDrawableHeightMax = h;
    }

    public int getDrawableHeightMax() {
        return mDrawableHeightMax;
    }

    public void setDrawableHeight(Drawable drawable) {
        if (drawable != null) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // Example: an icon of 40x60 with a cap of 30 gives scale 2 and bounds of 20x30; with a
            // cap of 0, or a height within the cap, the intrinsic size is kept.
            if (mDrawableHeightMax > 0 && height != 0 && height > mDrawableHeightMax) {
                float scale = height / (float) mDrawableHeightMax;
                if (scale != 0) {
                    width = (int) (width / scale);
                }
                height = mDrawableHeightMax;
            }
            drawable.setBounds(0, 0, width, height);
        }
    }

    public void setIconOnLeft(boolean iconOnLeft) {
        this.mIconOnLeft = iconOnLeft;
        refresh();
    }

    public boolean isIconOnLeft() {
        return mIconOnLeft;
    }

    public void setTextColorNormal(int textColorNormal) {
        if (mTextColorNormal == textColorNormal) {
            return;
        }
        this.mTextColorNormal = textColorNormal;
        // An equal color returns early; a new one recolors the label at once only while the view
        // is in the normal state.
        if (mTextView != null && !isChecked()) {
            mTextView.setTextColor(textColorNormal);
        }
    }

    public int getTextColorNormal() {
        return mTextColorNormal;
    }

    /**
     * Always returns the stored field, even when a subclass overrides getTextColorNormal.
     */
    public int getSuperTextColorNormal() {
        return mTextColorNormal;
    }

    public void setTextColorChecked(int textColorChecked) {
        if (mTextColorChecked == textColorChecked) {
            return;
        }
        this.mTextColorChecked = textColorChecked;
        // The label changes at once only while the view is checked; otherwise the color is used at
        // the next refresh.
        if (mTextView != null && isChecked()) {
            mTextView.setTextColor(textColorChecked);
        }
    }

    public int getTextColorChecked() {
        return mTextColorChecked;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextSize(float textSize) {
        this.mTextSize = textSize;
        if (mTextView != null) {
            // The size is in pixels, the same unit as mTextSize.
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setDrawableNormalResId(int drawableNormalResId) {
        try {
            // A missing resource prints the trace and clears the drawable instead of throwing;
            // like the plain setter, it does not refresh.
            setDrawableNormal(getResources().getDrawable(drawableNormalResId));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            setDrawableNormal(null);
        }
    }

    public void setDrawableNormal(Drawable drawableNormal) {
        // Takes effect only at the next refresh.
        this.mDrawableNormal = drawableNormal;
    }

    public Drawable getDrawableNormal() {
        // With a popup, the normal state uses the disabled arrows, up while the popup shows and
        // down otherwise, and mDrawableNormal is ignored.
        if (hasPopupWindow()) {
            return isShowingPopupWindow() ? getDrawableUpDisabled() : getDrawableDownDisabled();
        } else {
            return mDrawableNormal;
        }
    }

    public void setDrawableCheckedResId(int drawableCheckedResId) {
        try {
            setDrawableChecked(getResources().getDrawable(drawableCheckedResId));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            setDrawableChecked(null);
        }
    }

    public void setDrawableChecked(Drawable drawableChecked) {
        this.mDrawableChecked = drawableChecked;
    }

    public Drawable getDrawableChecked() {
        if (hasPopupWindow()) {
            // With a popup, the checked state uses the enabled arrows by the same rule, and
            // mDrawableChecked is ignored.
            return isShowingPopupWindow() ? getDrawableUp() : getDrawableDown();
        } else {
            return mDrawableChecked;
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Refreshes only when the state really flips, so repeated setChecked(true) calls do no
        // work.
        boolean ord = isChecked() != checked;
        this.mChecked = checked;
        if (ord) {
            refresh();
        }
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    public void setText(String text) {
        this.mText = text;
        if (mTextView != null) {
            mTextView.setText(text);
        }
        // The first text set becomes mInitText when XML gave none; once it is non-empty, later
        // texts never replace it.
        if (TextUtils.isEmpty(mInitText)) {
            mInitText = mText;
        }
    }

    public String getText() {
        return mText;
    }

    public String getInitText() {
        return mInitText;
    }

    public void setInitText(String initText) {
        this.mInitText = initText;
    }

    public void setDialogOkBtnText(String dialogOkBtnText) {
        this.mDialogOkBtnText = dialogOkBtnText;
    }

    public String getDialogOkBtnText() {
        // A null or empty value falls back to the library's default OK label.
        if (TextUtils.isEmpty(mDialogOkBtnText)) {
            return getResources().getString(R.string.ele_sort_filter_btn_ok);
        } else {
            return mDialogOkBtnText;
        }
    }

    public void setDialogResetBtnText(String dialogResetBtnText) {
        this.mDialogResetBtnText = dialogResetBtnText;
    }

    public String getDialogResetBtnText() {
        if (TextUtils.isEmpty(mDialogResetBtnText)) {
            return getResources().getString(R.string.ele_sort_filter_btn_reset);
        } else {
            return mDialogResetBtnText;
        }
    }

    public void setCondition(T condition) {
        myCondition = condition;
        // A new list is made on each call; a null condition gives an empty list, not null.
        myConditionList = new ArrayList<>();
        if (condition != null) {
            myConditionList.add(condition);
        }
    }

    public void setConditionList(List<T> conditionList) {
        // The given list is kept as passed, and myCondition becomes its first non-null item; a
        // null list leaves both fields null.
        myConditionList = conditionList;
        myCondition = null;
        for (int i = 0; conditionList != null && conditionList.size() > i; i++) {
            T abs = conditionList.get(i);
            if (abs != null) {
                myCondition = abs;
                break;
            }
        }
    }

    public T getCondition() {
        return myCondition;
    }

    public List<T> getConditionList() {
        return myConditionList;
    }

    public void refresh() {
        if (mTextView == null) {
            return;
        }
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        // Reads through the getters rather than the fields, so subclass overrides decide what is
        // shown.
        mTextView.setText(getText());
        if (isChecked()) {
            mTextView.setTextColor(getTextColorChecked());
            // The icon goes on the left when mIconOnLeft is set and on the right otherwise; the
            // top and bottom slots stay empty.
            setDrawables(mIconOnLeft ? getDrawableChecked() : null, null, mIconOnLeft ? null : getDrawableChecked(),
                    null);
        } else {
            mTextView.setTextColor(getTextColorNormal());
            setDrawables(mIconOnLeft ? getDrawableNormal() : null, null, mIconOnLeft ? null : getDrawableNormal(), null);
        }
    }

    public void setDrawableUp(Drawable drawable) {
        this.mDrawableUp = drawable;
    }

    public Drawable getDrawableUp() {
        // The default loads on the first get and is cached in the field; setting null makes the
        // next get load it again.
        if (mDrawableUp == null) {
            mDrawableUp = getDefaultDrawableUp();
        }
        return mDrawableUp;
    }

    public void setDrawableUpDisabled(Drawable drawable) {
        this.mDrawableUpDisabled = drawable;
    }

    public Drawable getDrawableUpDisabled() {
        if (mDrawableUpDisabled == null) {
            mDrawableUpDisabled = getDefaultDrawableUpDisabled();
        }
        return mDrawableUpDisabled;
    }

    public void setDrawableDown(Drawable drawable) {
        this.mDrawableDown = drawable;
    }

    public Drawable getDrawableDown() {
        if (mDrawableDown == null) {
            mDrawableDown = getDefaultDrawableDown();
        }
        return mDrawableDown;
    }

    public void setDrawableDownDisabled(Drawable drawable) {
        this.mDrawableDownDisabled = drawable;
    }

    public Drawable getDrawableDownDisabled() {
        if (mDrawableDownDisabled == null) {
            mDrawableDownDisabled = getDefaultDrawableDownDisabled();
        }
        return mDrawableDownDisabled;
    }

    public Drawable getDefaultDrawableUp() {
        return getResources().getDrawable(DEFAULT_DRAWABLE_UP);
    }

    public Drawable getDefaultDrawableDown() {
        return getResources().getDrawable(DEFAULT_DRAWABLE_DOWN);
    }

    public Drawable getDefaultDrawableUpDisabled() {
        return getResources().getDrawable(DEFAULT_DRAWABLE_UP_DISABLED);
    }

    public Drawable getDefaultDrawableDownDisabled() {
        return getResources().getDrawable(DEFAULT_DRAWABLE_DOWN_DISABLED);
    }


    /**
     * Does nothing in this class.
     */
    public void reset() {

    }


    /**
     * Ignores keyWords and clears the conditions, leaving an empty list; returns this for
     * chaining.
     */
    public AbsConditionView setJson(String keyWords) {
        setCondition(null);
        return this;
    }

    public String getType() {
        // Passes the runtime class, so the value depends on the concrete subclass.
        return ClassTypeUtil.getType(getClass());
    }

    public boolean isDropMenuFixShow() {
        return mDropMenuFixShow;
    }

    public void setDropMenuFixShow(boolean dropMenuFixShow) {
        mDropMenuFixShow = dropMenuFixShow;
    }

    /**
     * Both return false here, so the base class shows mDrawableNormal and mDrawableChecked; a
     * subclass returning true switches to the arrow icons.
     */
    public boolean hasPopupWindow() {
        return false;
    }

    public boolean isShowingPopupWindow() {
        return false;
    }
}
