/*
 * Lays out a list of strings as tappable tag views, one horizontal row at a time, wrapping to a
 * new row when the measured text no longer fits the available width and stopping at an optional
 * row limit. setContentList resets the row count and starts the recursive addNewLine from item 0.
 * Each call fills one row and then recurses for the next row before inserting its own row at index
 * 0, so rows end up top to bottom in list order. Selection is kept as a single selected tag: a tap
 * clears all tags and selects the tapped one, and setSelPos selects by list index.
 */
package nd.sdp.elearning.lecture.view.customview;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import nd.sdp.elearning.lecture.R;
import nd.sdp.elearning.lecture.util.ScreenUtil;

public class AutoChangeLinearlayout extends LinearLayout {


    /**
     * List index of the tag to mark selected when rows are built; -1 selects none. Taps change
     * only the views' selected state, not this field.
     */
    private int mSelPos = -1;
    private List<String> mContentList;
    /**
     * -1 means no row limit. It is set only by the two-argument setContentList and kept for later
     * one-argument calls and for the delayed retry.
     */
    private int mMaxLines = -1;
    private int mWidth;
    /**
     * Rows started in the current build. It can end one past mMaxLines, because the call that
     * overshoots returns without adding a row.
     */
    private int mCurLines = 0;

    public void setContentList(List<String> mContentList, int maxLines) {
        this.mMaxLines = maxLines;
        setContentList(mContentList);
    }

    public void setContentList(List<String> mContentList) {
        this.mContentList = mContentList;
        mCurLines = 0;
        mWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // not laid out yet: retry once the width is known
        if(mWidth == -getPaddingLeft() - getPaddingRight()){
            // The retry passes the stored list and row limit back in, so it repeats every 100 ms
            // until the view has a nonzero width.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setContentList(AutoChangeLinearlayout.this.mContentList,mMaxLines);
                }
            }, 100);

            return;
        }
        // Rows from any earlier build are dropped before rebuilding.
        removeAllViews();
        addNewLine(0);
    }


    /**
     * Builds one row starting at list item index and stops once the running width passes mWidth.
     * The rest of the list goes to a recursive call, which adds its row first, so this row is
     * placed above it. Calls beyond the row limit return without adding anything.
     */
    private void addNewLine(int index) {
        mCurLines++;
        if (mCurLines > mMaxLines && mMaxLines != -1) {
            return;
        }
        LinearLayout mLineLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params1.setMargins(0, 0, 0, (int) ScreenUtil.dp2px(getContext(), 5));
        mLineLayout.setLayoutParams(params1);
        mLineLayout.setOrientation(LinearLayout.HORIZONTAL);
        int currWidth = 0;
        // Example with mWidth 300 and three tags of 120 px each including padding and margin: the
        // running width is 120 and then 240, so both are added. At 360 the third tag overflows and
        // is not the row's first, so addNewLine(2) starts the next row with it.
        for (int i = index; i < mContentList.size(); i++) {


            // A new TextView is inflated for every pass, including the one that overflows and is
            // rebuilt in the next row.
            final TextView tv = (TextView) View.inflate(getContext(), R.layout.lecture_my_tag_item, null);

            LinearLayout.LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params2.rightMargin = (int) ScreenUtil.dp2px(getContext(), 3);
            final int pos = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    resetItemsStates();
                    tv.setSelected(true);
                    if (mOnItemClickListener != null) {
                        // The listener gets the full list string, not the truncated text shown on
                        // screen.
                        mOnItemClickListener.onItemClicked(mContentList.get(pos));
                    }
                }
            });
            if (pos == mSelPos){
                tv.setSelected(true);
            }
            tv.setLayoutParams(params2);
            String content = mContentList.get(pos);
            // Text longer than 15 characters is shown as its first 15 characters plus "..." and
            // measured in that form.
            if(content.length() > 15 ){
                content = content.substring(0,15) +"...";
            }
            tv.setText(content);
            TextPaint paint = tv.getPaint();
            currWidth += (paint.measureText(content) + tv.getPaddingLeft() + tv.getPaddingRight() + params2.rightMargin);

            if (currWidth <= mWidth) {
                mLineLayout.addView(tv);
                continue;
            }
            // Because && binds tighter than ||, an overflowing tag is still added to this row in
            // two cases. One is when it is the row's first tag, so an over-wide tag cannot loop
            // forever. The other is when this is the last allowed row and the space left before
            // the tag, minus its paddings, is wider than a one-character-plus-ellipsis string. The
            // next call then starts after it, and past the row limit that call adds nothing.
            if (i == index || mMaxLines == mCurLines && ( mWidth - currWidth + paint.measureText(content) + params2.rightMargin) > paint.measureText("我...")) {
                mLineLayout.addView(tv);
                addNewLine(i + 1);
                mAddView(mLineLayout);
                return;
            }
            // The overflowing tag starts the next row; break then adds this row above it.
            addNewLine(i);
            break;
        }

        mAddView(mLineLayout);

    }

    private synchronized void mAddView(View mLineLayout) {
        addView(mLineLayout, 0);

    }

    public AutoChangeLinearlayout(Context context) {
        super(context);
    }

    public AutoChangeLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void resetItemsStates() {
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup mLineLayout = (ViewGroup) getChildAt(i);
            for (int j = 0; j < mLineLayout.getChildCount(); j++) {
                mLineLayout.getChildAt(j).setSelected(false);

            }
        }
    }


    private MOnItemClickListener mOnItemClickListener;


    public void setmOnItemOnclickListener(MOnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface MOnItemClickListener {
        void onItemClicked(String text);
    }

    /**
     * Children are counted across rows in display order. Rows hold consecutive list items, so the
     * count matches the list index of each shown tag; -1 or an index past the shown tags deselects
     * all.
     */
    public void setSelPos(int pos){
        this.mSelPos = pos;
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup mLineLayout = (ViewGroup) getChildAt(i);
            for (int j = 0; j < mLineLayout.getChildCount(); j++) {
                if(count == pos){
                    mLineLayout.getChildAt(j).setSelected(true);
                }else{
                    mLineLayout.getChildAt(j).setSelected(false);
                }
                count++;
            }
        }
    }
}
