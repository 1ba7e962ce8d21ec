/*
 * Renders one cell of a function row. setData picks a layout from which of the function's icon and
 * title are non-empty, initItem builds the matching child views, and a badge loader is then asked
 * to fill the unread badge. Icon sizes, margins, item height and text styles are read from
 * resources once in the constructor and reused on every rebuild. Child views are rebuilt only when
 * the layout type changes, so rebinding a cell to data of the same kind only updates its image and
 * text. The current views are exposed through the holder returned by getFuncHolder.
 */
package com.nd.pbl.pblcomponent.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.util.InkDisplayUtil;
import com.nd.pbl.pblcomponent.home.domain.FunctionInfo;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.star.starmodule.image.GlideImageLoader;
import com.nd.sdp.star.starmodule.util.DisplayUtil;

public class FunctionItemView extends RelativeLayout {
    // 默认图标加标题
    private static final int TYPE_IMG_TEXT = 0;
    // 只有图标
    private static final int TYPE_IMG = 1;
    // 只有标题
    private static final int TYPE_TEXT = 2;
    // 空条目
    private static final int TYPE_NULL = 3;

    private static final int TYPE_NOT_INIT = -1;

    private Context mContext;

    private FunctionViewHolder.FuncHolder mFuncHolder;

    /**
     * Layout type of the current children; it is TYPE_NOT_INIT until the first initItem call, so
     * that first call always builds views.
     */
    private int miItemViewType = TYPE_NOT_INIT;
    private int mIvSmallSize;
    private int mIvBigSize;
    private int mTvAndIvMargin;
    private int mMarginTop;
    private int mItemHeight;
    private int mTextColor;
    private int mTextSize;
    private int mBudgeTextColor;
    private int mBudgeTextSize;

    public FunctionItemView(Context context) {
        super(context);
        mTextColor = context.getResources().getColor(R.color.starapp_life_home_func_fragment_text_color);
        if (context.getTheme() != null) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(FontPref.getFontStyle(), typedValue, true);
            // Reads fontsize5 through the context's theme; if the attribute is missing the size is
            // -1, and with no theme it stays 0.
            TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.fontsize5});
            mTextSize = a.getDimensionPixelSize(0, -1);
            a.recycle();
        }
        mBudgeTextColor = context.getResources().getColor(R.color.starapp_life_color_7);
        mBudgeTextSize = context.getResources().getDimensionPixelOffset(R.dimen.starapp_life_text_8);

        mIvSmallSize = context.getResources()
                .getDimensionPixelOffset(R.dimen.starapp_life_home_func_fragment_img_size_small);
        mIvBigSize = context.getResources()
                .getDimensionPixelOffset(R.dimen.starapp_life_home_func_fragment_img_size_big);
        mItemHeight = context.getResources().getDimensionPixelOffset(R.dimen.starapp_life_home_func_fragment_func_height);
        mMarginTop = context.getResources().getDimensionPixelOffset(R.dimen.starapp_life_home_func_fragment_func_margin_top);
        mTvAndIvMargin = context.getResources()
                .getDimensionPixelOffset(R.dimen.starapp_life_home_func_fragment_img_text_margin);
        initView(context);
    }

    public FunctionViewHolder.FuncHolder getFuncHolder() {
        return mFuncHolder;
    }

    private void initView(Context context) {
        mContext = context;
        // Width 0 with weight 1 lets each cell in a horizontal LinearLayout row take an equal
        // share of the width, with the height fixed to the item height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, mItemHeight);
        params.weight = 1;
        setLayoutParams(params);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced by the function height dimension, so the cell's
        // height does not follow the parent's constraint.
        super.onMeasure(widthMeasureSpec, (int) getResources().getDimension(R.dimen.starapp_life_home_func_fragment_func_height));
    }

    /**
     * 设置TextView的样式 字体大小，颜色等，只要设置文本了这样的样式就始终保持了
     */
    private void setTextStyle() {
        // Creates a fresh TextView on every call and stores it in the holder; the caller must add
        // it to the layout. The size unit is pixels because mTextSize came from a pixel dimension.
        mFuncHolder.text = new TextView(mContext);
        mFuncHolder.text.setTextColor(mTextColor);
        mFuncHolder.text.setEllipsize(TextUtils.TruncateAt.END);
        mFuncHolder.text.setMaxLines(1);
        mFuncHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mFuncHolder.text.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    private void initItem(int itemViewType) {
        // With the same type as last time, the existing children and holder are kept and only
        // setData's new content is applied. Example: two icon-and-title functions in a row reuse
        // the views, and a title-only one after them triggers a rebuild.
        if (TYPE_NOT_INIT != miItemViewType && miItemViewType == itemViewType) {
            return;
        } else {
            if (getChildCount() > 0) {
                // 删除所有子view，清空类型
                removeAllViews();
            }
            miItemViewType = itemViewType;

            // 创建功能按钮即ViewHolder
            mFuncHolder = new FunctionViewHolder.FuncHolder();

            RelativeLayout.LayoutParams params;
            // TYPE_NULL has no case here, so an empty item holds only the two hidden badge views.
            switch (miItemViewType) {
                case TYPE_IMG: // 图标模式
                    params = new RelativeLayout.LayoutParams(mIvBigSize, mIvBigSize);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);

                    mFuncHolder.imageLarge = new ImageView(mContext);
                    addView(mFuncHolder.imageLarge, params);
                    break;
                case TYPE_TEXT: // 标题模式
                    params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    setTextStyle();
                    addView(mFuncHolder.text, params);
                    break;
                case TYPE_IMG_TEXT: // 图标 + 标题模式
                    params = new RelativeLayout.LayoutParams(mIvSmallSize, mIvSmallSize);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.setMargins(0, mMarginTop, 0, 0);

                    mFuncHolder.imageSmall = new ImageView(mContext);
                    // The id is needed so that the title can be placed BELOW this image.
                    mFuncHolder.imageSmall.setId(R.id.starapp_life_imageSmall);
                    addView(mFuncHolder.imageSmall, params);

                    params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.BELOW, mFuncHolder.imageSmall.getId());
                    params.setMargins(0, mTvAndIvMargin, 0, 0);
                    setTextStyle();
                    addView(mFuncHolder.text, params);
                    break;
            }

            // 添加小红点
            ImageView budge = new ImageView(mContext);
            budge.setId(R.id.starapp_life_budge);
            budge.setImageResource(R.drawable.chat_chatinterface_icon_unread);
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Both badge views share the top-right corner, 6.5dp from the top and 13dp from the
            // right, and both start hidden.
            params.setMargins(0, DisplayUtil.dip2px(mContext, 6.5f), DisplayUtil.dip2px(mContext, 13f), 0);
            addView(budge, params);
            budge.setVisibility(GONE);

            // 添加消息数
            TextView budgeText = new TextView(mContext);
            budgeText.setId(R.id.starapp_life_budgeText);
            budgeText.setIncludeFontPadding(false);
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.setMargins(0, DisplayUtil.dip2px(mContext, 6.5f), DisplayUtil.dip2px(mContext, 13f), 0);

            budgeText.setTextColor(mBudgeTextColor);
            budgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBudgeTextSize);
            budgeText.setBackgroundResource(R.drawable.chat_list_icon_number_red_30);
            addView(budgeText, params);
            budgeText.setVisibility(GONE);

            // 根据功能图标设置消息数
            mFuncHolder.budgeLoader = new FunctionViewHolder.BudgeLoaderImpl(this);
        }
    }

    public void setData(FunctionInfo.Function data) {
        // Null data leaves the previous content, tag and holder unchanged.
        if (data == null) {
            return;
        }
        // The bound function is kept as the view tag.
        setTag(data);
        if (!InkDisplayUtil.isInkDisplay(getContext())) {
            setBackgroundResource(R.drawable.starapp_life_card_press_background);
        }

        // 显示图标的优先级高于显示标题 -> 先图标，再标题
        String funcIcon = data.getFuncIcon();
        String funcTitle = data.getFuncTitle();
        // Null and empty strings both count as missing. Example: an icon of "" with a title set
        // falls through to TYPE_TEXT, and both empty gives TYPE_NULL.
        if (funcIcon != null && funcIcon.length() > 0 && funcTitle != null && funcTitle.length() > 0) {
            // 设置 图标 + 标题
            initItem(TYPE_IMG_TEXT);

            // The settings icon is looked up by name among this package's drawables instead of
            // going through the image loader; if no such drawable exists, getIdentifier returns 0.
            if (funcIcon.equals("starapp_life_general_button_settings")) {
                int resId = mContext.getResources().getIdentifier("starapp_life_general_button_settings", "drawable",
                        mContext.getPackageName());
                mFuncHolder.imageSmall.setImageResource(resId);
            } else {
                // Loaded at 30dp for the small slot, against 60dp for the large icon-only slot.
                GlideImageLoader.with(mContext)
                        .loadImage(funcIcon, DisplayUtil.dip2px(mContext, 30), mFuncHolder.imageSmall, false);
            }
            mFuncHolder.text.setText(funcTitle);
        } else if (funcIcon != null && funcIcon.length() > 0) {
            // 设置 只有图标
            initItem(TYPE_IMG);

            GlideImageLoader.with(mContext)
                    .loadImage(funcIcon, DisplayUtil.dip2px(getContext(), 60), mFuncHolder.imageLarge, false);
        } else if (funcTitle != null && funcTitle.length() > 0) {
            // 设置 只有标题
            initItem(TYPE_TEXT);
            mFuncHolder.text.setText(funcTitle);
        } else {
            // 设置 空白
            initItem(TYPE_NULL);
        }

        // 设置小红点信息
        mFuncHolder.budgeLoader.loadBudge();
    }
}
