/*
 * Shows a list of image attachments in one of three child views, chosen by count in setData. One
 * image, when large mode is on, goes to a single RoundImageView. Up to nine images go to a
 * RecyclerView grid backed by PhotoAdapter. More than nine go to a MultiPictureLayoutForList built
 * from a template that matches the count. Sizes come from attributes read once in the constructor:
 * defaults first, then XML overrides, then the derived item width. Clicks from all three paths
 * reach the Delegate with a position and the full data list.
 */
package com.nd.micro.blog.pictures;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.micro.blog.pictures.imageLoader.BGPImage;
import com.nd.micro.blog.pictures.module.AttachInfo;
import com.nd.micro.blog.pictures.module.LayoutBean;
import com.nd.micro.blog.pictures.utils.CommonUtil;
import com.nd.micro.blog.pictures.utils.DensityUtil;
import com.nd.micro.blog.pictures.utils.GetLayoutBean;
import com.nd.micro.blog.pictures.widget.GridSpacingItemDecoration;
import com.nd.micro.blog.pictures.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class NinePhotoLayout extends FrameLayout implements View.OnClickListener, PhotoAdapter.OnItemClickListener {
    /**
     * Default span count, used when XML sets none.
     */
    private static final int ITEM_NUM_COLUMNS = 3;

    private Delegate mDelegate;
    private List<AttachInfo> mDataList;

    private RoundImageView mPhotoIv;
    private RecyclerView mPhotoGv;
    GridLayoutManager mGridLayoutManager;
    GridSpacingItemDecoration mGridSpacingItemDecoration;
    private PhotoAdapter mPhotoAdapter;
    /**
     * Values above 3 switch setData to a sizing rule that uses up to this many columns.
     */
    private int mItemSpanCount;
    /**
     * A value of 0 means the width is derived from the screen width after the attributes are read.
     */
    private int mItemWidth;
    /**
     * When true, a single attachment is shown large in mPhotoIv instead of in the grid.
     */
    private boolean mShowAsLargeWhenOnlyOne;
    /**
     * Only written on the single-image click path.
     */
    private int mCurrentClickItemPosition;
    private MultiPictureLayoutForList mMultiPictureLayoutForList;
    private int mItemWhiteSpacing;
    private int mItemCornerRadius;
    private int mPlaceholderDrawableResId;
    /**
     * Horizontal space outside the images, 100dp by default; it is subtracted from the screen
     * width when deriving the item width and is also handed to the template layout.
     */
    private int mOtherWhiteSpacing;

    /**
     * 当只有一张图片时，并显示大图时的图片
     */
    public RoundImageView getOneImage() {
        return mPhotoIv;
    }

    public RecyclerView getRecyclerView() {
        return mPhotoGv;
    }

    public MultiPictureLayoutForList getMultiPictureLayoutForList() {
        return mMultiPictureLayoutForList;
    }

    public NinePhotoLayout(Context context) {
        this(context, null);
    }

    public NinePhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NinePhotoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters: defaults are set first so XML values can override them, and only then are
        // derived sizes computed from the final values.
        initDefaultAttrs();
        initCustomAttrs(context, attrs);
        afterInitDefaultAndCustomAttrs();
    }

    private void initDefaultAttrs() {
        mItemWidth = 0;
        mShowAsLargeWhenOnlyOne = true;
        mItemCornerRadius = 0;
        mItemWhiteSpacing = CommonUtil.dip2px(getContext(), 4);
        mPlaceholderDrawableResId = R.drawable.bga_pp_ic_holder_light;
        mOtherWhiteSpacing = CommonUtil.dip2px(getContext(), 100);
        mItemSpanCount = ITEM_NUM_COLUMNS;
    }

    private void initCustomAttrs(Context context, AttributeSet attrs) {
        // Only attributes present in XML are visited, so absent ones keep their defaults; the
        // TypedArray is recycled after the loop.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NinePhotoLayout);
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            initCustomAttr(ta.getIndex(i), ta);
        }
        ta.recycle();
    }

    /**
     * Each branch passes the current value as the fallback, so an unreadable attribute leaves the
     * default in place.
     */
    private void initCustomAttr(int attr, TypedArray ta) {
        if (attr == R.styleable.NinePhotoLayout_bgp_npl_showAsLargeWhenOnlyOne) {
            mShowAsLargeWhenOnlyOne = ta.getBoolean(attr, mShowAsLargeWhenOnlyOne);
        } else if (attr == R.styleable.NinePhotoLayout_bgp_npl_itemCornerRadius) {
            mItemCornerRadius = ta.getDimensionPixelSize(attr, mItemCornerRadius);
        } else if (attr == R.styleable.NinePhotoLayout_bgp_npl_itemWhiteSpacing) {
            mItemWhiteSpacing = ta.getDimensionPixelSize(attr, mItemWhiteSpacing);
        } else if (attr == R.styleable.NinePhotoLayout_bgp_npl_otherWhiteSpacing) {
            mOtherWhiteSpacing = ta.getDimensionPixelOffset(attr, mOtherWhiteSpacing);
        } else if (attr == R.styleable.NinePhotoLayout_bgp_npl_placeholderDrawable) {
            mPlaceholderDrawableResId = ta.getResourceId(attr, mPlaceholderDrawableResId);
        } else if (attr == R.styleable.NinePhotoLayout_bgp_npl_itemWidth) {
            mItemWidth = ta.getDimensionPixelSize(attr, mItemWidth);
        } else if (attr == R.styleable.NinePhotoLayout_bgp_npl_itemSpanCount) {
            mItemSpanCount = ta.getInteger(attr, mItemSpanCount);
        }
    }

    private void afterInitDefaultAndCustomAttrs() {
        // Example: screen 1080, outer spacing 300, 3 spans, gap 12 gives (1080 - 300 - 24) / 3 =
        // 252 px per item.
        if (mItemWidth == 0) {
            int totalWhiteSpacing = (CommonUtil.getScreenWidth(getContext()) - mOtherWhiteSpacing) - (mItemSpanCount - 1) * mItemWhiteSpacing;
            mItemWidth = totalWhiteSpacing / mItemSpanCount;
        }

        mPhotoIv = new RoundImageView(getContext());
        mPhotoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mPhotoIv.setClickable(true);
        mPhotoIv.setId(R.id.bgp_photo_iv);
        mPhotoIv.setOnClickListener(this);

        mPhotoGv = new RecyclerView(getContext());
        mPhotoGv.setFocusableInTouchMode(false);

        // All three children are added once here; setData only toggles their visibility.
        this.addView(mPhotoIv, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.addView(mPhotoGv);

        // The template layout gets the same placeholder and outer spacing, so its unit size is
        // based on the same available width as the grid.
        mMultiPictureLayoutForList = new MultiPictureLayoutForList(getContext());
        mMultiPictureLayoutForList.setPlaceholderDrawableResId(mPlaceholderDrawableResId);
        mMultiPictureLayoutForList.setOtherWhiteSpacing(mOtherWhiteSpacing);
        mMultiPictureLayoutForList.setFocusableInTouchMode(false);
        this.addView(mMultiPictureLayoutForList, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The list must not be null, because its size is read first; the list reference is stored and
     * handed to the adapter and the delegate as-is.
     */
    public void setData(List<AttachInfo> attachInfos) {
        mDataList = attachInfos;

        if (mDataList.size() == 0) {
            // An empty list hides the whole view.
            setVisibility(GONE);
        } else if (mDataList.size() <= 9) {
            setVisibility(VISIBLE);

            if (attachInfos.size() == 1 && mShowAsLargeWhenOnlyOne) {
                mPhotoGv.setVisibility(GONE);
                mPhotoIv.setVisibility(VISIBLE);
                mMultiPictureLayoutForList.setVisibility(GONE);

                // The cap for both sides: with an item width of 252 and a gap of 12 it is 504 + 12
                // + 63 = 579 px.
                int size = mItemWidth * 2 + mItemWhiteSpacing + mItemWidth / 4;
                System.out.println("size:" + size);
                mPhotoIv.setAdjustViewBounds(true);
                mPhotoIv.setMaxWidth(size);
                mPhotoIv.setMaxHeight(size);

                AttachInfo attachInfo = attachInfos.get(0);
                // Explicit sizing happens only when both stored dimensions are known; otherwise
                // the view relies on adjustViewBounds and the max size.
                if (attachInfo.getHeight() != 0 && attachInfo.getWidth() != 0) {
                    ViewGroup.LayoutParams imgLp = mPhotoIv.getLayoutParams();
                    int imgHeight = DensityUtil.dip2px(getContext(), attachInfo.getHeight());
                    int imgWidth = DensityUtil.dip2px(getContext(), attachInfo.getWidth());
                    float scaleFromHeightToWidth = DensityUtil.getScale(size, size, imgHeight, imgWidth);
                    // Both dimensions are divided by the same factor, so the image's aspect ratio
                    // is kept.
                    imgLp.height = (int) (imgHeight / scaleFromHeightToWidth);
                    imgLp.width = (int) (imgWidth / scaleFromHeightToWidth);
                    mPhotoIv.setLayoutParams(imgLp);
                }
                mPhotoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The placeholder shows until the loader replaces it.
                mPhotoIv.setImageResource(mPlaceholderDrawableResId);
                if (mItemCornerRadius > 0) {
                    mPhotoIv.setCornerRadius(mItemCornerRadius);
                }
                BGPImage.display(mPhotoIv, mPlaceholderDrawableResId, attachInfo.getUri(), size);
            } else {
                mPhotoIv.setVisibility(GONE);
                mPhotoGv.setVisibility(VISIBLE);
                mMultiPictureLayoutForList.setVisibility(GONE);
                // These are the RecyclerView's params from addView, changed in place; only the
                // width is set below.
                ViewGroup.LayoutParams lp = mPhotoGv.getLayoutParams();
                int maxItemCount = 3;

                // Spans above 3 allow up to mItemSpanCount columns; otherwise the count picks the
                // columns: 1 gives 1, 2 and 4 give 2, the rest give 3. Example: span 5 and 7
                // images gives 5 columns and a width of 5*itemWidth + 4*gap.
                if (mItemSpanCount > 3) {
                    int itemCount = mDataList.size();
                    // 最多mItemSpanCount列
                    itemCount = itemCount < mItemSpanCount ? mDataList.size() : mItemSpanCount;

                    mGridLayoutManager = new GridLayoutManager(getContext(), itemCount);
                    int totalItemWhiteSpacing = (itemCount - 1) * mItemWhiteSpacing;
                    maxItemCount = itemCount;
                    lp.width = mItemWidth * itemCount + totalItemWhiteSpacing;
                } else if (mDataList.size() == 1) {
                    int itemCount = 1;
                    mGridLayoutManager = new GridLayoutManager(getContext(), itemCount);
                    lp.width = mItemWidth * itemCount;
                    maxItemCount = itemCount;
                } else if (mDataList.size() == 2) {
                    int itemCount = 2;
                    mGridLayoutManager = new GridLayoutManager(getContext(), itemCount);
                    int totalItemWhiteSpacing = (itemCount - 1) * mItemWhiteSpacing;
                    maxItemCount = itemCount;
                    lp.width = mItemWidth * itemCount + totalItemWhiteSpacing;
                } else if (mDataList.size() == 4) {
                    int itemCount = 2;
                    mGridLayoutManager = new GridLayoutManager(getContext(), itemCount);
                    int totalItemWhiteSpacing = (itemCount - 1) * mItemWhiteSpacing;
                    maxItemCount = itemCount;
                    lp.width = mItemWidth * itemCount + totalItemWhiteSpacing;
                } else {
                    mGridLayoutManager = new GridLayoutManager(getContext(), 3);
                    int totalItemWhiteSpacing = (3 - 1) * mItemWhiteSpacing;
                    maxItemCount = 3;
                    lp.width = mItemWidth * 3 + totalItemWhiteSpacing;
                }

                int mItemWhiteSpaceing = mItemWhiteSpacing;
                // A new adapter is built on every call so that it matches the chosen column count.
                mPhotoAdapter = new PhotoAdapter(getContext(), mPlaceholderDrawableResId, maxItemCount);
                // The old decoration is removed first; otherwise decorations would pile up across
                // setData calls and the gaps would grow.
                if (mGridSpacingItemDecoration != null) {
                    mPhotoGv.removeItemDecoration(mGridSpacingItemDecoration);
                }
                mGridSpacingItemDecoration = new GridSpacingItemDecoration(maxItemCount, mItemWhiteSpaceing, false);
                mPhotoGv.addItemDecoration(mGridSpacingItemDecoration);
                mPhotoGv.setLayoutManager(mGridLayoutManager);
                // Stops the grid from taking part in nested scrolling inside a scrolling parent.
                mPhotoGv.setNestedScrollingEnabled(false);
                mPhotoAdapter.setData(mDataList);
                mPhotoAdapter.setOnItemClickListener(this);
                mPhotoGv.setAdapter(mPhotoAdapter);
            }
        } else if (mDataList.size() > 9) {
            setVisibility(VISIBLE);
            mPhotoIv.setVisibility(GONE);
            mPhotoGv.setVisibility(GONE);
            mMultiPictureLayoutForList.setVisibility(VISIBLE);

            // More than nine: a template whose layout matches the count is chosen; if no templates
            // are loaded, nothing is drawn.
            GetLayoutBean bean = GetLayoutBean.INSTANCE;
            List<LayoutBean> layoutBeans = bean.getLayoutBeas(getContext());
            if (layoutBeans != null && layoutBeans.size() > 0) {
                // Copies are passed so that generatePattern's index rewrite touches the copies,
                // not the caller's objects.
                ArrayList<AttachInfo> attaches = new ArrayList<>();
                for (AttachInfo cell : mDataList) {
                    attaches.add(new AttachInfo(cell.getUri(), cell.getWidth(), cell.getHeight()));
                }
                LayoutBean layoutBean = CommonUtil.getLayoutBean(layoutBeans, mDataList.size());
                mMultiPictureLayoutForList.setOnItemClickListener(this);
                // No long-click or delete listener is passed, and the images are treated as
                // non-local.
                mMultiPictureLayoutForList.generatePattern(layoutBean, attaches, null, null, false);
            }
        }
    }

    /**
     * Handles the single large image only, always reporting position 0.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();

        if (mDelegate != null) {
            if (i == R.id.bgp_photo_iv) {
                mCurrentClickItemPosition = 0;
                mDelegate.onClickNinePhotoItem(this, v, 0, mDataList);
            }
        }
    }

    /**
     * Grid items and template cells are told apart by view id; clicks from views with other ids
     * are ignored.
     */
    @Override
    public void onClick(View view, int position) {
        int i = view.getId();

        if (i == R.id.iv_item_nine_photo_photo) {
            if (mDelegate != null) {
                mDelegate.onClickNinePhotoItem(this, view, position, mDataList);
            }

        } else if (i == R.id.bgp_photo_mul_iv) {
            if (mDelegate != null) {
                mDelegate.onClickNinePhotoItem(this, view, position, mDataList);
            }
        }
    }


    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public interface Delegate {
        void onClickNinePhotoItem(NinePhotoLayout ninePhotoLayout, View view, int position, List<AttachInfo> attachInfos);
    }
}
