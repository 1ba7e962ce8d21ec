/*
 * A filter button view that owns a list of AbsFilterCondition, stores them and their node trees in
 * FilterTreeCache under a per-view button id, and listens for local broadcasts for that id plus a
 * shared close-panel action. Setting the list resets every condition to its defaults and re-caches
 * it; attaching to a window registers the receiver and re-caches without resetting; detaching
 * unregisters it and drops the cache entry. Results are gathered from each condition that has one,
 * and a change reaches listeners only when the ITriggerRule or the two always-trigger flags allow
 * it.
 */
package com.nd.sdp.android.ele.common.ui.filter.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.common.AbsConditionView;
import com.nd.sdp.android.ele.common.ui.common.ITriggerRule;
import com.nd.sdp.android.ele.common.ui.common.JsonViewFactory;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.FilterTreeCache;
import com.nd.sdp.android.ele.common.ui.filter.data.FilterUtil;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.filter.view.panel.OnClosePanelListener;
import com.nd.sdp.android.ele.common.ui.filter.view.receiver.NotifyChangeBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class AbsCompoundFilterView extends AbsFilterView<AbsFilterCondition> {
    /** 标志: 点击了重置按钮*/
    public static final String EXTR_CLICK_RESET_BUTTON = "click_reset_btn";
    /** 标志: "value_changed" */
    public static final String EXTR_VALUE_CHANGED = "value_changed";

    /** 广播Receiver*/
    private BroadcastReceiver mReceiver;
    /** 按钮id, 用于和panel绑定*/
    private int mBtnId = -1;

    /** 点击重置按钮, 是否总是触发筛选结果通知 */
    private boolean mAlwaysTriggerWhenReset;
    /** 点击确定按钮, 是否总是触发筛选结果通知 */
    private boolean mAlwaysTriggerWhenOk;

    // 触发 LoseFocus 规则(点击确定, 重置, 或者数据改变)
    private ITriggerRule mTriggerRule;

    /** 关闭下拉面板的监听*/
    private OnClosePanelListener closePanelListener;


    public AbsCompoundFilterView(Context context) {
        this(context, null);
    }

    public AbsCompoundFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsCompoundFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A view built from code has no attrs, so both always-trigger flags stay false.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NDSortFilter);
            mAlwaysTriggerWhenReset = a.getBoolean(R.styleable.NDSortFilter_ndsfAlwaysTriggerWhenReset, false);
            mAlwaysTriggerWhenOk = a.getBoolean(R.styleable.NDSortFilter_ndsfAlwaysTriggerWhenOk, false);
            a.recycle();
        }

        setBtnId(FilterTreeCache.generateBtnId());
    }

    private void setBtnId(int btnId) {
        // Only the first valid id is kept, so the cache key never changes for the life of the
        // view.
        if (mBtnId == -1 && btnId != -1) {
            mBtnId = btnId;
        }
    }

    @Override
    public int getBtnId() {
        return mBtnId;
    }

    @Deprecated
    /** 设置展筛选数据列表 */
    public void setData(List<SingleFilterCondition> list) {
        // Copies into a new list because a List of SingleFilterCondition cannot be passed as a
        // List of AbsFilterCondition; the argument must not be null, as addAll would throw.
        List<AbsFilterCondition> showList = new ArrayList<>();
        showList.addAll(list);
        setConditionList(showList);
    }

    @Deprecated
    /** 设置展筛选数据列表 */
    public void setDataList(List<AbsFilterCondition> conditionList) {
        setConditionList(conditionList);
    }

    /** 设置筛选数据集合, reset 为 true 时重置各条件 */
    private void setConditionListWithReset(List<AbsFilterCondition> conditionList, boolean reset) {
        // The old entry is removed first so conditions and nodes from an earlier list do not stay
        // cached under this id.
        FilterTreeCache.getInstance().removeBtn(mBtnId); // 先清空缓存的数据
        FilterTreeCache.getInstance().putCondtion(mBtnId, conditionList); // 缓存条件集合

        for (int i = 0; conditionList != null && conditionList.size() > i; i++) {
            AbsFilterCondition condition = conditionList.get(i);
            if (condition != null) {
                if (reset) {
                    condition.reset();
                }

                // 需要缓存树形结构
                if (condition instanceof SingleFilterCondition) {
                    putNodeToCache(((SingleFilterCondition) condition).getData());
                }
            }
        }

        refresh();
    }

    /** 设置筛选的各个子项的数据, 并且把 选项的值设置为 默认值 */
    @Override
    public void setConditionList(List<AbsFilterCondition> conditionList) {
        // super stores the list first, and the reset pass then works on what getConditionList
        // returns.
        super.setConditionList(conditionList);
        Log.i("NDSortFilter", "重新设置数据 ！！！(替换旧的, 并且勾选所设置的初始值) ");
        setConditionListWithReset(getConditionList(), true);
    }

    /** 缓存节点树 */
    private void putNodeToCache(List<ConditionTreeNode> list) {
        for (int i = 0; list != null && list.size() > i; i++) {
            ConditionTreeNode node = list.get(i);
            if (node != null) {
                // Each node is tagged with this view's id before caching, and children are visited
                // depth-first through every level.
                node.setBtnId(mBtnId);
                FilterTreeCache.getInstance().putNode(node);

                putNodeToCache(node.getChildNodes());
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        mReceiver = new NotifyChangeBroadcastReceiver(this, closePanelListener);
        // The action is built from this view's id, so each view gets only its own panel
        // broadcasts, while the close-panel action reaches every attached view.
        IntentFilter filter = new IntentFilter(FilterUtil.generatePanelFilterAction(getBtnId()));

        filter.addAction("com.nd.sdp.android.sort.filter.CLOSEPANEL");

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, filter);

        /* 重新附加时只刷新缓存, 不重置已选结果 */
        setConditionListWithReset(getConditionList(), false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // 取消 广播 监听
        try {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
        } catch (Exception e) {
            Log.e("PanelFilter", "onDestroy unregisterReceiver error :" + e.getMessage());
        }
        mReceiver = null;
        FilterTreeCache.getInstance().removeBtn(mBtnId);
    }

    @Override
    public List<SingleFilterResult> getResult() {
        // Conditions that return null are skipped; with none checked the list is empty rather than
        // null, which makes isChecked false.
        List<SingleFilterResult> list = new ArrayList<>();

        int i = 0;
        while (getConditionList() != null && i < getConditionList().size()) {
            AbsFilterCondition item = getConditionList().get(i);
            SingleFilterResult result = item.getResult();
            if (result != null) {
                list.add(result);
            }
            i++;
        }

        return list;
    }

    /** 是否 总会触发[重置] 按钮跟新 LoseFocus 状态 */
    public boolean isAlwaysTriggerWhenReset() {
        return mAlwaysTriggerWhenReset;
    }

    /**
     * 修改 任何时候 点击[重置]按钮是否总会触发Filter搜索
     */
    public void setAlwaysTriggerWhenReset(boolean mAlwaysTriggerWhenReset) {
        this.mAlwaysTriggerWhenReset = mAlwaysTriggerWhenReset;
    }

    /** 是否 总会触发[确定] 按钮跟新 LoseFocus 状态 */
    public boolean isAlwaysTriggerWhenOk() {
        return mAlwaysTriggerWhenOk;
    }

    /**
     * 修改 任何时候 点击[确定]按钮是否总会触发Filter搜索
     */
    public void setAlwaysTriggerWhenOk(boolean mAlwaysTriggerWhenOk) {
        this.mAlwaysTriggerWhenOk = mAlwaysTriggerWhenOk;
    }

    /**
     * 设置 消息 AbsCompoundFilterView 触发 "返回结果"的规则
     */
    public void setTriggerRules(ITriggerRule rules) {
        this.mTriggerRule = rules;
    }

    public ITriggerRule getTriggerRule() {
        return mTriggerRule;
    }

    /** 通知 控件 筛选项改变了 */
    public void notityFilterChangedByCompoundFilterView(boolean isChanged, boolean isResetClick) {
        // With a rule, its third argument is true for an OK click. Without one, an unchanged OK
        // click notifies only if mAlwaysTriggerWhenOk is set, and an unchanged reset click only if
        // mAlwaysTriggerWhenReset is set.
        if (mTriggerRule != null) {
            if (mTriggerRule.triggerOrNot(isChanged, isResetClick, !isResetClick)) {
                notityFilterChanged();
            }
        } else if (isChanged || (isResetClick && isAlwaysTriggerWhenReset()) || (!isResetClick && isAlwaysTriggerWhenOk())) {
            notityFilterChanged();
        }
    }

    @Override
    public AbsConditionView setJson(String json) {
        super.setJson(json);
        // JSON errors are printed and swallowed; the texts and list change only when the JSON type
        // matches getType, ignoring case.
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!TextUtils.isEmpty(getType()) && getType()
                .equalsIgnoreCase(JsonViewFactory.getType(jsonObject))) {
                setDialogOkBtnText(JsonViewFactory.getOkText(jsonObject));
                setDialogResetBtnText(JsonViewFactory.getResetText(jsonObject));
                setConditionList(JsonViewFactory.getFilterConditionList(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public void reset() {
        super.reset();
        // Re-applying the current list resets each condition to its defaults and rebuilds the
        // cache.
        setConditionList(getConditionList());
    }

    public void setClosePanelListener(OnClosePanelListener closePanelListener) {
        this.closePanelListener = closePanelListener;
    }
}
