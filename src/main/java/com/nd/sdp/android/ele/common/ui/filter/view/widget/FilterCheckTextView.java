/*
 * Shows a checkable text chip bound to one ConditionTreeNode, holding pending text and value edits
 * that reach the node only when setOK commits them. A tap runs switchCheckedStatusTemply, which
 * toggles the check, or opens a child page for a node with children and reports that to the
 * recorder. Every setChecked refreshes the label from the pending text or the node's text, and
 * asks an enclosing SingleFilterBlock to recheck its line counts. When the text wraps past three
 * lines, onDraw swaps in a shortened copy ending in an ellipsis.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.btn.CheckTextView;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.FilterUtil;
import com.nd.sdp.android.ele.common.ui.filter.view.block.SingleFilterBlock;

/**
 * 可勾选的文本
 * <br/>
 */

public class FilterCheckTextView extends CheckTextView {

    private int mBtnId;
    private ConditionTreeNode mNode;

    /** 非数据源属性 */
    private final int PADDING = ResourceUtils.dpToPx(getContext(), 5);

    /** 记录用户点击和在第三方页面后对内容的更改数据 */
    private String mResultTextTemp;
    private String mResultValueTemp;
    private boolean mChildConditionEnabled = true;
    private IViewClickedRecorder mIViewClickedRecorder;

    public FilterCheckTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Caps the height at what three lines need, matching the three-line cut in onDraw.
        setMaxHeight(getPerfectHeightByLines(getContext(), 3));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recorder hears about every tap, with the flag true only when a child page
                // was opened.
                boolean multiChildEnabled = switchCheckedStatusTemply();
                if (mIViewClickedRecorder != null) {
                    mIViewClickedRecorder.setCurrentColorTextView(FilterCheckTextView.this, multiChildEnabled);
                }
            }
        });
    }

    public FilterCheckTextView(Context context) {
        this(context, null);
    }

    public FilterCheckTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Text is replaced only when it differs from the text to show, so a setChecked that leaves
        // the label unchanged does not trigger the line check. The grandparent test matches a chip
        // whose parent sits directly inside a SingleFilterBlock.
        if (getText() == null || !getText().equals(getShowText())) {
            setText(getShowText());
            // 文本变化后,若所在的模块是SingleFilterBlock,则让其重新检查行数
            if (getParent() != null && getParent().getParent()!=null && getParent().getParent() instanceof SingleFilterBlock) {
                ((SingleFilterBlock)getParent().getParent()).checkColorTextViewLines();
            }
        }
    }

    /**
     * 切换checked的值
     *
     * @return true:表示拥有子属性并已打开子属性页面,否则返回false
     */
    public boolean switchCheckedStatusTemply() {
        // Cases: a checked multi-select or child-bearing node falls through and is unchecked with
        // its pending edits cleared. A checked single node with no children is unchecked only if
        // cancel-select is allowed, then returns false. An unchecked node with children, with
        // child conditions enabled, opens a page and returns true. Any other unchecked chip
        // becomes checked.
        boolean requestChecked = true;

        final boolean isChecked = isChecked();
        final boolean hasChildren = mNode != null && mNode.hasChildsOrIntent();
        if (isChecked && mNode != null && (mNode.isMultiMode() || hasChildren)) {
            // 什么都不处理
        } else if (isChecked && mNode != null) {
            // 是互斥属性
            if (mNode.isCancelSelect()) {
                // 可以取消(则不跳转)
                setChecked(false);
            }
            return false;
        }

        if (isChecked) {
            mResultTextTemp = null;
            mResultValueTemp = null;
            // Clearing the pending text first makes the label fall back to the node's own text.
            setChecked(false);
        } else {
            // 如果点击的ColorTextView,有子属性
            if (hasChildren && isEnabledChildCondition()) {
                // 如果 intent 不为空,则显示 intent 的第三方界面;否则打开 cmp 的第三方界面
                if (mNode.getIntent() != null) {
                    // hasChildren being true guarantees mNode is non-null in this branch.
                    FilterUtil.open3rdPartyIntent(getContext(), mNode.getIntent(), mBtnId, mNode.getNodeId());
                } else if (!TextUtils.isEmpty(mNode.getCmp())) {
                    FilterUtil.open3rdPartyCmp(getContext(), mNode.getCmp(), mBtnId, mNode.getNodeId());
                } else {
                    FilterUtil.openFilterPage(getContext(), mBtnId, mNode.getNodeId(), mNode.getText());
                }
                return true;
            } else {
                // 如果能选中当前ColorTextView
                setChecked(requestChecked);
            }
        }
        return false;
    }

    public void switchToFalse() {
        // Unlike a tap, this unchecks any checked chip whatever its mode and never opens a page.
        if (isChecked()) {
            mResultTextTemp = null;
            mResultValueTemp = null;
            setChecked(false);
        }
    }

    public void switchToTrue() {
        setChecked(true);
        if (mIViewClickedRecorder != null) {
            // Reported with false because no child page is opened here.
            mIViewClickedRecorder.setCurrentColorTextView(this, false);
        }
    }

    public void setViewClickedRecorder(IViewClickedRecorder iViewClickedRecorder) {
        mIViewClickedRecorder = iViewClickedRecorder;
    }

    public void setData(int btnId, ConditionTreeNode conditionTreeNode) {
        this.mBtnId = btnId;
        this.mNode = conditionTreeNode;
        // A null node makes a visible chip INVISIBLE, so it keeps its space in the layout, and
        // unchecks it.
        if (mNode == null) {
            if (getVisibility() == VISIBLE) {
                setVisibility(INVISIBLE);
                setChecked(false);
            }
            return;
        } else {
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
        }
        // Pending values are reloaded from the node, discarding uncommitted edits; resetUI relies
        // on this.
        mResultTextTemp = mNode.getResultText();
        mResultValueTemp = mNode.getResultValue();
        setMultiMode(mNode.isMultiMode());
        setChecked(mNode.isChecked());
    }

    public void resetUI() {
        setData(mBtnId, mNode);
    }

    public ConditionTreeNode getData() {
        return mNode;
    }

    private String getShowText() {
        String text = mResultTextTemp;
        // Pending text wins; when it is empty the node's text is used, or null when there is no
        // node.
        if (TextUtils.isEmpty(text)) {
            text = mNode != null ? mNode.getText() : null;
        }
        return text;
    }

    public void setResultValueTemp(String value) {
        this.mResultValueTemp = value;
        // Calling setChecked with the current state only refreshes the label.
        setChecked(isChecked());
    }

    public void setResultTextTemp(String text) {
        this.mResultTextTemp = text;
        setChecked(isChecked());
    }

    public boolean setOK() {
        if (mNode == null) {
            return false;
        }
        // A change is reported when the checked state differs from the node's or the pending value
        // differs. Example: a null pending value against node value "a" counts as changed; against
        // a null or empty node value it does not.
        boolean valueChanged = true;
        // 记录新的值
        if (mResultValueTemp != null) {
            valueChanged = !mResultValueTemp.equals(mNode.getResultValue());
        } else {
            valueChanged = !TextUtils.isEmpty(mNode.getResultValue());
        }
        valueChanged = isChecked() != mNode.isChecked() || valueChanged;
        // The node is overwritten even when nothing changed.
        mNode.setChecked(isChecked());
        mNode.setResultText(mResultTextTemp);
        mNode.setResultValue(mResultValueTemp);

        return valueChanged;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (reDrawIfNeedThreePoint()) {
            return;
        }
        super.onDraw(canvas);
    }
    /**
     * 显示三个点
     *
     * @return true表示已经重绘过
     */
    private boolean reDrawIfNeedThreePoint() {
        // The line count comes from the current layout; three or fewer lines draw normally.
        if (getLineCount() <= 3) {
            return false;
        }
        CharSequence text = getText();
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        // 这里用二分法计算三行的宽度
        int end = text.length();
        int start = 0;

        int middle = 0;
        // The target is three lines of measured width minus PADDING on each side; a width of 300
        // with PADDING 10 gives 840. The loop narrows start and end until they are at most two
        // characters apart.
        float wishWidth = (getMeasuredWidth() - PADDING * 2) * 3;// 三行的最大宽度
        while (end - start > 2) {
            middle = (start + end) / 2;
            float result = getPaint().measureText(text, 0, middle);
            if (result < wishWidth) {
                start = middle;
            } else if (result > wishWidth) {
                end = middle;
            } else {
                break;
            }
        }

        // Five more characters are dropped to make room for the ellipsis, but only when at least
        // one would remain: middle 40 becomes 35, while middle 5 stays 5.
        if (middle - 5 >= 1) {
            middle -= 5;
        }
        // This goes through setText, which triggers another draw. Returning
        // true skips drawing the over-long text this pass.
        setText(text.subSequence(0, middle) + "...");
        return true;
    }

    public boolean isEnabledChildCondition() {
        return mChildConditionEnabled;
    }

    public void setEnabledChildCondition(boolean isEnablChildCondition) {
        // An unchanged value returns early, so no redraw is requested.
        if(mChildConditionEnabled == isEnablChildCondition) {
            return;
        }
        mChildConditionEnabled = isEnablChildCondition;
        invalidate();
    }
}
