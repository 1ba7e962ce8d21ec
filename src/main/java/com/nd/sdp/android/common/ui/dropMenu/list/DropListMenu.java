/*
 * Drop-down menu that lists an adapter's items in a ListView inside the base class's content
 * container. Positioning needs an adapter that also implements IListMenuAdapter.
 * computeContentLocation calls computeContentWH, which estimates width from text, badges and icon
 * and height from row height times item count, then places the menu below or above the anchor. A
 * row click goes to notifyItemClick, which calls each registered listener in order, refreshes the
 * adapter and dismisses the popup. setAdapter must be called before show for the menu to be
 * positioned.
 */
package com.nd.sdp.android.common.ui.dropMenu.list;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.badge.IBadgeData;
import com.nd.sdp.android.common.ui.btn.R;
import com.nd.sdp.android.common.ui.dropMenu.base.AbsDropMenu;
import com.nd.sdp.android.common.ui.dropMenu.base.IDropMenuDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表样式的下拉菜单
 */
public class DropListMenu extends AbsDropMenu implements IListMenu {

    private BaseAdapter mAdapter;
    private ListView mListView;
    /**
     * Kept in registration order; addListener skips nulls and listeners already present.
     */
    private final List<OnItemClick> mListeners = new ArrayList<>();
    /**
     * Records the last setMaskOrColor choice; starts true.
     */
    private boolean mIsMask = true;

    /**
     * 点击监听器接口
     *
     * @param <DataItem> 适用于子选项实体类，实现IDropMenuDataItem接口的自定义实体类
     */
    public interface OnItemClick<DataItem extends IDropMenuDataItem> {
        /**
         * Callback method to be invoked when an item in this AdapterView has
         * been clicked.
         *
         * @param item     The item that has been clicked.
         * @param position The position of the view in the adapter.
         */
        void onItemClick(DataItem item, int position);
    }

    /**
     * 构造函数
     *
     * @param context
     */
    public DropListMenu(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public DropListMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public DropListMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mListView = new ListView(context);
        mListView.setBackgroundResource(R.drawable.ele_com_nd_btn_drop_menu_bg);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose item is null or not an IDropMenuDataItem are ignored, so listeners
                // never receive them.
                if (mAdapter == null || mAdapter.getItem(position) == null
                        || !(mAdapter.getItem(position) instanceof IDropMenuDataItem)) {
                    return;
                }
                notifyItemClick((IDropMenuDataItem) mAdapter.getItem(position), position);
            }
        });
        mContentArea.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置是否需要背景
     *
     * @param isMask
     * @param color
     */
    public void setMaskOrColor(boolean isMask, int color) {
        this.mIsMask = isMask;

        // With a mask, the full-screen root gets the dim colour, the list keeps its default shape
        // and the colour argument is ignored. Without a mask, the root becomes transparent and the
        // list shape and both arrows take the given colour.
        if (isMask) {
            getContentView().setBackgroundResource(R.color.com_nd_btn_ok_cancel_popmenu_bg);
            mListView.setBackgroundResource(R.drawable.ele_com_nd_btn_drop_menu_bg);
        } else {
            getContentView().setBackgroundResource(R.color.com_nd_btn_transparent);
            // mutate gives this drawable its own state, so recolouring it does not change other
            // users of the same resource.
            GradientDrawable gd = (GradientDrawable) getContext().getResources().getDrawable(R.drawable.ele_com_nd_btn_drop_menu_bg).mutate();
            gd.setColor(color);
            mListView.setBackground(gd);
            mTopArrow.setColor(color);
            mBottomArrow.setColor(color);
        }
    }

    /**
     * 是否有背景
     *
     * @return
     */
    public boolean isMask() {
        return mIsMask;
    }

    /**
     * 菜单坐标计算
     *
     * @param anchorView
     * @param anchorMargin
     * @param contentRect
     * @param arrowTop
     * @param arrowBottom
     */
    @Override
    public void computeContentLocation(View anchorView, int anchorMargin, Rect contentRect, Rect arrowTop, Rect arrowBottom) {
        // Any missing argument, or an adapter that is not an IListMenuAdapter, leaves all three
        // rectangles untouched.
        if (anchorView == null || mAdapter == null || !(mAdapter instanceof IListMenuAdapter)
                || contentRect == null || arrowTop == null || arrowBottom == null) {
            return;
        }
        int[] wh = computeContentWH((IListMenuAdapter) mAdapter);
        if (wh == null) {
            return;
        }

        // This 5dp value is the gap to the screen edges and also the gap between the anchor and
        // the menu.
        int pmBottomMargin = ResourceUtils.dpToPx(getContext(), 5f);

        int[] loc = new int[]{0, 0};
        anchorView.getLocationOnScreen(loc);
        int[] dm = AndroidUtil.getScreenDimention(getContext());
        int barH = AndroidUtil.getStatusBarHeight(getContext());
        // The anchor's y is reduced by the status-bar height so it is measured from below the
        // status bar.
        loc[1] = loc[1] - barH;

        // The menu opens below when the space there is at least the lesser of the menu height and
        // half the usable screen height. Multiples of 2.5 and 1.5 of the status-bar height are
        // reserved out of that space.
        int minSpace = (dm[1] - (int) (2.5 * barH)) / 2;
        int spaceBellow = dm[1] - loc[1] - anchorView.getHeight() - (int) (1.5 * barH) - anchorMargin;

        // Centres the menu on the anchor, then keeps it 5dp from each edge. At 3x density (15px),
        // with a 1080 screen, a 360 menu and an anchor at x 900 with width 100: left = 900+50-180
        // = 770. Then 1080-770-360 = -50, which is under 15, so left becomes 1080-360-15 = 705 and
        // right becomes 15.
        contentRect.left = loc[0] + anchorView.getWidth() / 2 - wh[0] / 2;
        if (contentRect.left < pmBottomMargin) {
            contentRect.left = pmBottomMargin;
        } else if (dm[0] - contentRect.left - wh[0] < pmBottomMargin) {
            contentRect.left = dm[0] - wh[0] - pmBottomMargin;
        }
        // right is the margin left over to the screen's right edge, so left + width + right equals
        // the screen width.
        contentRect.right = dm[0] - contentRect.left - wh[0];

        // 8dp is used as the arrow width, so each arrow's left sits half of it to the left of the
        // anchor's centre.
        int btnT = ResourceUtils.dpToPx(getContext(), 8f);
        if (spaceBellow >= Math.min(minSpace, wh[1])) {
            contentRect.top = loc[1] + anchorView.getHeight() + pmBottomMargin;
            arrowTop.left = loc[0] + anchorView.getWidth() / 2 - btnT / 2;
            arrowTop.top = loc[1] + anchorView.getHeight();
        } else {

            // Above the anchor, only the bottom margin places the menu; a top of -1 tells show to
            // pin it to the bottom.
            contentRect.bottom = dm[1] - loc[1] - barH + pmBottomMargin;
            contentRect.top = -1;

            arrowBottom.left = loc[0] + anchorView.getWidth() / 2 - btnT / 2;
            arrowBottom.top = loc[1] - pmBottomMargin;
        }
    }

    /**
     * 计算菜单大小
     *
     * @param adapter
     * @return
     */
    private int[] computeContentWH(IListMenuAdapter adapter) {

        // Returns {width, height} in pixels. It returns null when there is no adapter or context,
        // and computeContentLocation then leaves the rectangles unset.
        if (adapter == null || getContext() == null) {
            return null;
        }
        Context c = getContext();

        int pmHorizontal = ResourceUtils.dpToPx(c, 30);

        int pmIcon = ResourceUtils.dpToPx(c, 32);

        int margin_textView_badge_imgLarge = ResourceUtils.dpToPx(c, 11f);

        int offset_badge_img_light = ResourceUtils.dpToPx(c, 15f);
        int offset_badge_img_one = ResourceUtils.dpToPx(c, 22f);
        int offset_badge_img_two = ResourceUtils.dpToPx(c, 28f);
        int offset_badge_text = ResourceUtils.dpToPx(c, 8f);

        int maxWidth = ResourceUtils.dpToPx(c, 120);
        // getMinHeight is in dp and is converted here. The height is this row height times the
        // item count, capped at two thirds of the screen height.
        int minHeight = ResourceUtils.dpToPx(c, adapter.getMinHeight());

        int maxHeight = AndroidUtil.getScreenDimention(c)[1] * 2 / 3;


        int count = adapter.getData() != null ? adapter.getData().size() : 0;

        // 计算文字长度
        TextPaint tp = new TextPaint();
        tp.setTextSize(ResourceUtils.dpToPx(c, adapter.getTextSize()));
        TextPaint mBadgeTextPaint = new TextPaint();
        mBadgeTextPaint.setTextSize(c.getResources().getDimensionPixelSize(R.dimen.fontsize6));
        // 计算右侧小图标等宽度
        int maxW = 0;
        // Each row's width is its measured text plus a badge allowance; only the widest row is
        // kept.
        for (int i = 0; i < count; i++) {
            int w = 0;
            IDropMenuDataItem item = (IDropMenuDataItem) adapter.getData().get(i);
            if (item != null) {
                if (!TextUtils.isEmpty(item.getText())) {
                    w += tp.measureText(item.getText());
                }
                IBadgeData badgeData = item.getBadgeData();
                if (badgeData != null) {
                    // A null type counts as a number badge: over 99 adds 28dp, 10 to 99 adds 22dp,
                    // 1 to 9 adds 15dp, and 0 or less adds nothing.
                    if (badgeData.getType() == null || "num".equals(badgeData.getType())) {
                        if (badgeData.getNumber() > 99) {
                            w += offset_badge_img_two;
                        } else if (badgeData.getNumber() > 9) {
                            w += offset_badge_img_one;
                        } else if (badgeData.getNumber() > 0) {
                            w += offset_badge_img_light;
                        }
                    } else if ("text".equals(badgeData.getType())) {
                        // A text badge adds its text measured at the fontsize6 dimension plus 8dp.
                        w += mBadgeTextPaint.measureText(badgeData.getText()) + offset_badge_text;
                    } else if (badgeData.getNumber() > 0 || !TextUtils.isEmpty(badgeData.getText())) {
                        // Any other type adds a flat 11dp when it has a positive number or
                        // non-empty text.
                        w += margin_textView_badge_imgLarge;
                    }
                }
            }
            maxW = Math.max(maxW, w);
        }

        // 计算控件宽度
        if (adapter.isShowIcon()) {
            maxW += pmIcon;
        }

        // 加上xml左右边距
        maxW += pmHorizontal;
        // After adding icon space and 30dp padding, the width is raised to at least 120dp and
        // capped at half the screen width; the cap wins when half the screen is narrower than
        // 120dp.
        maxW = Math.min(Math.max(maxW, maxWidth), AndroidUtil.getScreenDimention(c)[0] / 2);
        // 计算控件高度
        int maxH = Math.min(minHeight * count, maxHeight);

        return new int[]{maxW, maxH};
    }

    /**
     * 添加点击事件监听器
     *
     * @param listener
     * @return
     */
    public DropListMenu addListener(OnItemClick listener) {

        if (listener != null) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
        return this;
    }

    /**
     * 移除点击事件监听器
     *
     * @param listener
     * @return
     */
    public DropListMenu removeListener(OnItemClick listener) {

        mListeners.remove(listener);
        return this;
    }

    /**
     * 设置适配器
     *
     * @param adapter
     * @return
     */
    public DropListMenu setAdapter(BaseAdapter adapter) {
        // The adapter must not be null, since notifyDataSetChanged is called on it. It is kept for
        // click lookup and sizing, and the menu is only positioned on show when the adapter is an
        // IListMenuAdapter.
        mAdapter = adapter;
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        return this;
    }

    /**
     * 刷新UI列表
     *
     * @return
     */
    public DropListMenu notifyView() {
        if (mAdapter != null && mListView != null) {
            mListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            mAdapter.notifyDataSetChanged();
        }
        return this;
    }

    @Override
    public void notifyItemClick(IDropMenuDataItem item, int position) {
        // Listeners run before the adapter refresh and the dismiss, so item changes they make
        // appear in the refresh. dismiss runs even when no listener is registered.
        for (int i = 0; i < mListeners.size(); i++) {
            if (mListeners.get(i) != null) {
                mListeners.get(i).onItemClick(item, position);
            }
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        dismiss();
    }
}
