/*
 * Builds a vertical filter panel. setData takes a list of conditions, or the cached list for a
 * button id, and asks each condition to create an IBlock. It binds each block and stacks the views
 * in a scroll container, with one-pixel dividers between them. The reset and OK buttons walk every
 * stored block, fold their "changed" answers into one flag, send a local broadcast keyed by the
 * button id, then call the matching listener. clearIBlocks destroys the old blocks and removes
 * their views before each rebuild, so mBlockViews and the container's children stay in step.
 * onMeasure caps the panel's height once a max height has been set.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.FilterTreeCache;
import com.nd.sdp.android.ele.common.ui.filter.data.FilterUtil;
import com.nd.sdp.android.ele.common.ui.filter.view.block.IBlock;
import com.nd.sdp.android.ele.common.ui.filter.view.block.SingleFilterBlock;
import com.nd.sdp.android.ele.common.ui.filter.view.receiver.NotifyChangeBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部所有的筛选模块组成的可滚动父容器
 */

public class BlockGroup extends LinearLayout {
    /** 重置和确定按钮 */
    private TextView mTvReset;
    private TextView mTvOk;
    /** 可滚动的容器LinearLayout */
    private LinearLayout mLayoutInScrollView;
    /** 外部可滚动容器 */
    private ScrollView mScrollView;
    /** 数据源 */
    private List<AbsFilterCondition> mCondition;
    /** 模块id */
    private int mBtnId;
    /** 回调监听 */
    private BlockResultListener mResetListener;
    /**
     * Called only when every block passes its legality check, while mResetListener is called on
     * every reset.
     */
    private BlockResultListener mOKListener;
    /** 存储所有的View */
    private List<IBlock> mBlockViews = new ArrayList<>();
    /** 限定最大高度 */
    private int mMaxHeight;

    public BlockGroup(Context context) {
        this(context, null);
    }

    public BlockGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs exactly once however the view is created.
     */
    public BlockGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.color7));
        // The layout must be inflated before the findViewById calls below, since all four child
        // views come from it.
        LayoutInflater.from(getContext()).inflate(R.layout.ele_sort_filter_cmp_block_group, this);
        mLayoutInScrollView = (LinearLayout) findViewById(R.id.linearLayoutInScrollView);
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        mTvReset = (TextView) findViewById(R.id.tvReset);
        mTvOk = (TextView) findViewById(R.id.tvOk);

        // 重置按钮点击事件
        mTvReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean valueChanged = false;
                // Every block is reset even after one reports a change, so the flag ends true if
                // any block changed.
                for (int i = 0; mBlockViews != null && i < mBlockViews.size(); i++) {
                    IBlock blockView = mBlockViews.get(i);
                    if (blockView != null) {
                        boolean b = blockView.onClickReset();
                        if (b && !valueChanged) {
                            valueChanged = true;
                        }
                    }
                }
                // The broadcast goes out before the scroll position is reset and before the
                // listener runs; the true argument marks it as a reset.
                sendBrodcastResult(valueChanged, true);
                scrollToStart();
                if (mResetListener != null) {
                    mResetListener.onClick(valueChanged);
                }
            }
        });

        // 确定按钮点击事件
        mTvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean valueChanged = false;
                boolean isAllLegal = true;
                for (int i = 0; mBlockViews != null && i < mBlockViews.size(); i++) {
                    IBlock blockView = mBlockViews.get(i);
                    if (blockView != null) {
                        // A block that fails its check keeps isAllLegal false for the rest of the
                        // loop and is not committed, but legal blocks are still committed.
                        // Example: legal, illegal, legal means the first and third call onClickOK
                        // and isAllLegal ends false.
                        boolean legal = blockView.onCheckLegal();
                        if (legal && isAllLegal) {
                            isAllLegal = true;
                        } else {
                            isAllLegal = false;
                        }

                        if (legal) {
                            boolean b = blockView.onClickOK();
                            if (b && !valueChanged) {
                                valueChanged = true;
                            }
                        }
                    }
                }
                // The broadcast is sent even when some block was illegal, while the OK listener
                // below only runs when all were legal.
                sendBrodcastResult(valueChanged, false);
                if (mOKListener != null && isAllLegal) {
                    mOKListener.onClick(valueChanged);
                }
            }
        });
    }

    public void scrollToStart() {
        mScrollView.scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Acts only when the content measures taller than the limit and the current height differs
        // from it. For example, mMaxHeight 600 and a measured height of 900 set the layout height
        // to 600. The default of zero turns the cap off.
        if (mMaxHeight > 0 && mMaxHeight < getMeasuredHeight() && mMaxHeight != this.getHeight()) {
            ViewGroup.LayoutParams lp = this.getLayoutParams();
            lp.height = mMaxHeight;
            this.setLayoutParams(lp);
        }
    }

    public void setData(int btnId, boolean enabledChildCondition, IViewClickedRecorder recorder) {
        // Passing null makes the overload below read the conditions from FilterTreeCache for
        // btnId.
        setData(btnId, null, enabledChildCondition, recorder);
    }

    public void setData(int btnId, List<AbsFilterCondition> filterCondition, boolean enabledChildCondition, IViewClickedRecorder recorder) {
        mBtnId = btnId;
        if (filterCondition == null) {
            mCondition = FilterTreeCache.getInstance().getCondtion(mBtnId);
        } else {
            mCondition = filterCondition;
        }
        // Old blocks are destroyed and their views removed first, so repeated calls do not stack
        // up panels.
        clearIBlocks();
        for (int i = 0; mCondition != null && mCondition.size() > i; i++) {
            // 创建不同结构的View
            AbsFilterCondition condition = mCondition.get(i);
            if (condition != null) {
                // Null conditions and null views are skipped, but i still advances, so the divider
                // test below uses positions in mCondition, not in the added views.
                IBlock iView = condition.onCreateView(getContext());
                // 绑定数据
                if (iView != null) {
                    // Only a SingleFilterBlock receives the child-condition switch and the
                    // recorder; other blocks just get onBindData.
                    if (iView instanceof SingleFilterBlock) {
                        SingleFilterBlock singleIview = (SingleFilterBlock) iView;
                        // 绑定是否可用的数据
                        singleIview.setEnabledChildCondition(enabledChildCondition);
                        // 绑定点击重置和确定按钮后的 清空和选择操作
                        singleIview.setColorTextViewRecorderInterface(recorder);
                    }
                    iView.onBindData(btnId, condition);
                    // 添加View到父容器
                    boolean isAndroidView = iView instanceof View;
                    if (isAndroidView) {
                        mLayoutInScrollView.addView((View) iView);
                    }
                    mBlockViews.add(iView);
                    // A block at any index but the last gets a 1 px divider with a 2 dp top margin
                    // after it, and the block at the last index gets 8 dp bottom padding instead.
                    // Three conditions give view, divider, view, divider, view.
                    if (i != mCondition.size() - 1) {
                        View split = new View(getContext());
                        split.setBackgroundColor(getResources().getColor(R.color.color8));
                        LinearLayout.LayoutParams splitParams =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        splitParams.topMargin = ResourceUtils.dpToPx(getContext(), 2);
                        mLayoutInScrollView.addView(split, splitParams);
                    } else {
                        if (isAndroidView) {
                            ((View) iView).setPadding(0, 0, 0, ResourceUtils.dpToPx(getContext(), 8));
                        }
                    }
                }
            }
        }
    }

    public void setOnResetListener(BlockResultListener listener) {
        this.mResetListener = listener;
    }

    public void setOnOkListener(BlockResultListener listener) {
        this.mOKListener = listener;
    }

    /**
     * 设置重置和确定按钮文本
     * @param okText 确定按钮文本
     * @param resetText 重置按钮文本
     */
    public void setOkResetBtnText(String okText, String resetText) {
        // A null or empty string keeps the button's current label.
        if (!TextUtils.isEmpty(okText)) {
            mTvOk.setText(okText);
        }
        if (!TextUtils.isEmpty(resetText)) {
            mTvReset.setText(resetText);
        }
    }

    public void setMaxHeight(int maxHeight) {
        // Applied on the next measure; zero or a negative value leaves the height uncapped.
        mMaxHeight = maxHeight;
    }

    private void sendBrodcastResult(boolean valueChanged, boolean clickResetBtn) {
        Intent intent = new Intent(getContext(), NotifyChangeBroadcastReceiver.class);
        // The action is built from mBtnId, so receivers registered for that button's action get
        // it. The two extras say whether anything changed and whether reset was pressed.
        intent.setAction(FilterUtil.generatePanelFilterAction(mBtnId));
        intent.putExtra("value_changed", valueChanged);
        intent.putExtra("click_reset_btn", clickResetBtn);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    public void removeAllViewsInLayout() {
        // The blocks are also destroyed here, so they do not outlive their views.
        super.removeAllViewsInLayout();
        clearIBlocks();
    }

    private void clearIBlocks() {
        // Each block's onDestroy runs before the list is emptied. mLayoutInScrollView is null
        // until init has found it, hence the check below.
        if (mBlockViews != null) {
            for (int i = 0; i < mBlockViews.size(); i++) {
                mBlockViews.get(i).onDestroy();
            }
            mBlockViews.clear();
        }
        if(mLayoutInScrollView!=null){
            mLayoutInScrollView.removeAllViewsInLayout();
        }
    }

    /**
     * block组有确定和重置按钮,该接口用于回调
     */
    public interface BlockResultListener {
        /**
         * 当点击了重置或确定按钮后的结果监听
         * @param valueChanged 当前模块是否有数据的更改
         */
        void onClick(boolean valueChanged);
    }
}
