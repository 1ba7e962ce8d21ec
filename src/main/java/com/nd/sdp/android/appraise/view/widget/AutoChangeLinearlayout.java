/*
 * Flow layout built from LinearLayouts: setContentList inflates a view for each ContentGetFactory
 * item, packs the views into horizontal rows by measured text width, and stacks the rows
 * vertically. After building, only the first mDefaultShowLines rows stay visible, and fold
 * switches between that and all rows. A click clears every item's selected state, selects the
 * clicked view and reports its item to the listener. Rows can be built only once the view has a
 * width.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.appraise.utils.DimenUtils;

import java.util.List;

public class AutoChangeLinearlayout extends LinearLayout{

    private OnItemClickListener mOnItemClickListener;
    private List<? extends ContentGetFactory> mContentList;

    private int mWidth;
    private int mSelPos = -1;

    //In most situations, it will display two lines by default.
    private int mDefaultShowLines = 2;
    //The default height of a line.
    private int mLineHeight = 45;

    public void setContentList(List<? extends ContentGetFactory> contentList){
        this.removeAllViews();
        this.mContentList = contentList;
        mWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        // not laid out yet, retry later
        if (mWidth == -this.getPaddingLeft() - this.getPaddingRight()){
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setContentList(mContentList);
                }
            }, 100);
        }else{
            createNewLine(0);
            showLines(mDefaultShowLines);
        }
    }

    public void setLineHeight(int lineHeight){
        mLineHeight = lineHeight;
    }

    /**
     * Compares against the row count; for example, 2 default lines and 3 rows gives false.
     */
    public boolean isAllShow(){
        return (mDefaultShowLines >= AutoChangeLinearlayout.this.getChildCount());
    }

    public void setDefaultShowLines(int defaultShowLines){
        mDefaultShowLines = defaultShowLines;
    }

    private void showLines(int num){
        // Asking for more rows than exist, or for zero or fewer, changes nothing, so with fewer
        // rows than mDefaultShowLines every row keeps its current visibility.
        if (num > this.getChildCount() || num <= 0){
            return;
        }
        for (int i = 0; i < num; i++){
            this.getChildAt(i).setVisibility(View.VISIBLE);
        }
        for (int i = num; i < this.getChildCount(); i++){
            this.getChildAt(i).setVisibility(View.GONE);
        }
    }

    public void fold(boolean isFold){
        // True shows every row; false returns to the default row count.
        if (isFold)
            showLines(getChildCount());
        else
            showLines(mDefaultShowLines);
    }

    public AutoChangeLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fills one row starting at item startI and recurses for the rest; each row is inserted at
     * index 0 only after the rows following it were added, so rows end up in list order from top
     * to bottom.
     */
    private void createNewLine(int startI){
        LinearLayout newLine = new LinearLayout(getContext());
        newLine.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, DimenUtils.dip2px(getContext(), mLineHeight)));
        newLine.setOrientation(LinearLayout.HORIZONTAL);
        int sumWidth = 0;
        for (int i = startI; i < mContentList.size(); i++){
            final int j = i;
            ContentGetFactory content = mContentList.get(i);
            View childView = inflate(getContext(), content.getContentItemLayoutId(), null);
            LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int marginNext = DimenUtils.dip2px(getContext(), content.getItemMarginNext());
            params1.topMargin = marginNext;
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetItemsStates();
                    v.setSelected(true);
                    if (mOnItemClickListener != null){
                        mOnItemClickListener.onItemClicked(mContentList.get(j));
                    }
                }
            });
            if (i == mSelPos){
                childView.setSelected(true);
            }
            // Items whose layout has no view with getTextViewId are never added to a row.
            TextView tv = (TextView)childView.findViewById(content.getTextViewId());
            if (tv != null){
                tv.setText(mContentList.get(i).getContent());
                // The running row width adds each item's text width, its horizontal padding and
                // the margin that would follow it. For example, with width 300 and items of 120
                // with margin 10, the sum goes 130, 260, then 390, which wraps the third item.
                sumWidth =(int)(sumWidth +
                        (tv.getPaint().measureText(mContentList.get(i).getContent()) +
                                childView.getPaddingLeft() + childView.getPaddingRight() + marginNext));

                if (sumWidth > mWidth){
                    //need to change line
                    sumWidth -= marginNext;
                    params1.rightMargin = 0;
                    childView.setLayoutParams(params1);
                    if (sumWidth > mWidth) {
                        if (i == startI) {
                            //an item wider than a line still gets its own line, otherwise the recursion never ends
                            newLine.addView(childView);
                            createNewLine(i + 1);
                            addLine(newLine);
                            return;
                        } else {
                            // The recursion starts the next row with this same item, and break
                            // keeps the item off the current row.
                            createNewLine(i);
                            break;
                        }
                    }
                }else{
                    params1.rightMargin = marginNext;
                }
                childView.setLayoutParams(params1);
                newLine.addView(childView);
            }
        }
        addLine(newLine);
    }

    private synchronized void addLine(View line){
        this.addView(line, 0);
    }

    private void resetItemsStates(){
        for (int i = 0; i < this.getChildCount(); i++){
            ViewGroup line = (ViewGroup)this.getChildAt(i);
            for (int j = 0; j < line.getChildCount(); j++){
                line.getChildAt(j).setSelected(false);
            }
        }
    }

    public void setmOnItemOnclickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 这个位置指的是在所有子线性布局中的全局位置
     * @param position 全局位置
     */
    public void setSelPos(int position){
        mSelPos = position;
        // k counts items across rows in child order, so position 3 with two items per row selects
        // the second item of the second row.
        int k = 0;
        for(int i = 0; i < getChildCount(); i++){
            ViewGroup line = (ViewGroup) getChildAt(i);
            for(int j = 0; j < line.getChildCount(); j++){
                if (k == position){
                    line.getChildAt(j).setSelected(true);
                }else{
                    line.getChildAt(j).setSelected(false);
                }
                k++;
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClicked(ContentGetFactory item);
    }

    public interface ContentGetFactory{
        int getContentItemLayoutId();
        String getContent();
        int getTextViewId();
        int getItemMarginNext();
    }
}
