/*
 * Animates an effect text as a square grid of characters that slide into place. setEffectText
 * splits the decoded text into pieces, setRows picks the grid size and sizes the shared list of
 * SpellText entries, and the requestLayout call leads to onLayout, which gives every entry a start
 * and a stop point. onDraw then runs a state machine held in mState, moves each entry a step per
 * frame and calls invalidate() for the next frame until the final state. startAnimator restarts
 * from state 0, and setEndState jumps straight to the finished grid. Entries after the grid start
 * on cells no grid entry starts from, so the grid looks full when the animation begins.
 */
package com.nd.texteffect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.texteffect.R;
import com.nd.texteffect.base.BaseView;
import com.nd.texteffect.bean.EffectType;
import com.nd.texteffect.utils.EmotionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 将文字拼接显示
 *
 */
public class SpellView extends BaseView {

    //分之线个数
    private int mRows;

    //动画状态：0 开始，1 行收缩，2 列收缩，3 结束
    private int mState;

    /**
     * Shared by every frame; its 16dp text size sets both the emotion image size in setEffectText
     * and the layout width of textSize+12px in onDraw.
     */
    private TextPaint mTextPaint;

    /**
     * After setRows it holds at least mRows*(mRows-2) entries: the first (mRows-2)^2 are grid
     * cells in row-major order, and the rest are filler entries placed by onLayout.
     */
    private List<SpellText> mTextList;

    //表情文本
    public class SpellText {
        //行
        int row;
        //列
        int column;
        /**
         * Current draw position; it is reset to the start point in state 0 and moved toward
         * stopX/stopY in states 1 and 2.
         */
        float x;
        float y;
        //停靠点
        float stopX;
        float stopY;
        //开始点
        float startX;
        float startY;
        //开始行的下标
        int startRow;
        //开始列的下标
        int startColumn;
        //文字
        CharSequence spellText;

        /**
         * Copies the start point and start indices into the live fields, so a restarted animation
         * begins from the layout computed in onLayout.
         */
        public void setStartPoint() {
            this.x = startX;
            this.y = startY;
            this.row = startRow;
            this.column = startColumn;
        }

        /**
         * Moves x 1.5px per call toward stopX: left for an even row, right otherwise. Java's %
         * gives -1 for row -1, so that row counts as odd and moves right. Once x reaches or passes
         * stopX it is clamped exactly to stopX, which lets onDraw compare with ==, and column is
         * stepped by one on each such call.
         */
        public void constactInRows() {
            if (row % 2 == 0) {
                x -= 1.5f;
                if (x <= stopX) {
                    x = stopX;
                    column--;
                }
            } else {
                x += 1.5f;
                if (x >= stopX) {
                    x = stopX;
                    column++;
                }
            }
        }

        /**
         * Works like constactInRows but vertically at 1.2px per call: an even column moves down
         * and an odd one up, and row is stepped by one on each call that clamps y to stopY. The
         * isTop argument is not read.
         */
        public void constactInColumns(boolean isTop) {
            if (column % 2 == 0) {
                y += 1.2f;
                if (y >= stopY) {
                    y = stopY;
                    row++;
                }
            } else {
                y -= 1.2f;
                if (y <= stopY) {
                    y = stopY;
                    row--;
                }
            }
        }
    }

    /**
     * All constructors chain to the three-argument one, so initView runs once whichever is used.
     */
    public SpellView(Context context) {
        this(context, null);
    }


    public SpellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Creates an empty list with capacity for the smallest grid (48 = 8*6 entries); the entries
     * themselves are created later by setRows.
     */
    private void initView() {
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
                .getDisplayMetrics()));
        mTextList = new ArrayList<SpellText>(12 * 4);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Needs setEffectText to have run first, since mRows and the list entries come from
        // setRows. Marks the grid cells that some grid entry starts on; cells left false get a
        // filler entry below.
        boolean[][] bIsFilled = new boolean[mRows - 2][mRows - 2];
        for (int row = 0; row < mRows - 2; row++) {
            for (int col = 0; col < mRows - 2; col++) {
                bIsFilled[row][col] = false;
            }
        }
        int layoutWidth = getMeasuredWidth();
        int layoutHeight = getMeasuredHeight();
        // Each cell is an equal share of the measured size, and integer division drops the
        // remainder: 600px over 6 cells gives 100px cells.
        int itemHeight = layoutHeight / (mRows - 2);
        int itemWidth = layoutWidth / (mRows - 2);
        for (int i = 0; i < (mRows - 2) * (mRows - 2); i++) {
            int row = i / (mRows - 2);
            int col = i % (mRows - 2);
            // Stop point is the cell centre. With 100px cells and i=7: row 1, col 1, stop
            // (150,150); the odd column starts one cell below at y=250 in row 2, and the even
            // start row starts one cell right at x=250 in column 2.
            mTextList.get(i).stopY = row * itemHeight + (itemHeight >> 1);
            mTextList.get(i).stopX = col * itemWidth + (itemWidth >> 1);

            if (col % 2 == 0) {
                mTextList.get(i).startY = mTextList.get(i).stopY - itemHeight;
                mTextList.get(i).startRow = row - 1;
            } else {
                mTextList.get(i).startY = mTextList.get(i).stopY + itemHeight;
                mTextList.get(i).startRow = row + 1;
            }
            // For i=0, startRow is -1 and -1 % 2 is -1 in Java, so it takes the else branch and
            // starts at (-50,-50) with 100px cells, off the top-left corner.
            if (mTextList.get(i).startRow % 2 == 0) {
                mTextList.get(i).startX = mTextList.get(i).stopX + itemWidth;
                mTextList.get(i).startColumn = col + 1;
            } else {
                mTextList.get(i).startX = mTextList.get(i).stopX - itemWidth;
                mTextList.get(i).startColumn = col - 1;
            }

            int startRow = mTextList.get(i).startRow;
            int startColumn = mTextList.get(i).startColumn;
            // Starts outside the grid are not recorded.
            if (startRow >= 0 && startRow < mRows - 2 && startColumn >= 0 && startColumn < mRows - 2) {
                bIsFilled[startRow][startColumn] = true;
            }
        }

        //初始化文字开始与结束点
        Random random = new Random(System.currentTimeMillis());
        // Filler entries are appended after the grid entries, one per unfilled cell. Each starts
        // at that cell's centre and moves one cell horizontally and one vertically, with
        // directions chosen from the parity of its row and of the column it ends in.
        int index = (mRows - 2) * (mRows - 2);
        for (int row = 0; row < mRows - 2; row++) {
            for (int col = 0; col < mRows - 2; col++) {
                if (!bIsFilled[row][col]) {
                    mTextList.get(index).startY = row * itemHeight + (itemHeight >> 1);
                    mTextList.get(index).startX = col * itemWidth + (itemWidth >> 1);
                    mTextList.get(index).startRow = row;
                    mTextList.get(index).startColumn = col;
                    // Text is copied from a random grid entry: nextInt(N*N-1) returns 0 to N*N-2,
                    // so a 6x6 grid picks indices 0..34.
                    mTextList.get(index).spellText = mTextList.get(random.nextInt((mRows - 2) * (mRows - 2) - 1)).spellText;
                    if (row % 2 == 0) {
                        mTextList.get(index).stopX = mTextList.get(index).startX - itemWidth;
                        if ((col - 1) % 2 == 0) {
                            mTextList.get(index).stopY = mTextList.get(index).startY + itemHeight;
                        } else {
                            mTextList.get(index).stopY = mTextList.get(index).startY - itemHeight;
                        }
                    } else {
                        mTextList.get(index).stopX = mTextList.get(index).startX + itemWidth;
                        if ((col + 1) % 2 == 0) {
                            mTextList.get(index).stopY = mTextList.get(index).startY + itemHeight;
                        } else {
                            mTextList.get(index).stopY = mTextList.get(index).startY - itemHeight;
                        }
                    }
                    index++;
                }
            }
        }

        // Adds boundary entries that start just outside the grid: two when mRows is even and one
        // when it is odd.
        if (mRows % 2 == 0) {
            mTextList.get(index).startRow = 0;
            mTextList.get(index).startColumn = mRows - 2;
            mTextList.get(index).startY = 0 * itemHeight + (itemHeight >> 1);
            mTextList.get(index).startX = (mRows - 2) * itemWidth + (itemWidth >> 1);
            mTextList.get(index).spellText = mTextList.get(random.nextInt((mRows - 2) * (mRows - 2) - 1)).spellText;
            // Stops half a cell above the view's top edge, one cell up from its row-0 start.
            mTextList.get(index).stopY = -(itemHeight>>1);
            mTextList.get(index).stopX = mTextList.get(index).startX - itemWidth;


            index++;
            // This entry starts half a cell left of the grid on the last row and ends one cell
            // right and one cell down, below the last row.
            mTextList.get(index).startRow = (mRows - 3);
            mTextList.get(index).startColumn = -1;
            mTextList.get(index).startY = (mRows - 3) * itemHeight + (itemHeight >> 1);
            mTextList.get(index).startX = -(itemWidth >> 1);

            mTextList.get(index).spellText = mTextList.get(random.nextInt((mRows - 2) * (mRows - 2) - 1)).spellText;
            mTextList.get(index).stopY = mTextList.get(index).startY + itemHeight;
            mTextList.get(index).stopX = mTextList.get(index).startX + itemWidth;
        } else  {

            // With odd mRows, one entry starts one cell right of the last grid cell and ends one
            // cell left and one cell down.
            mTextList.get(index).startRow = mRows - 3;
            mTextList.get(index).startColumn = mRows - 2;
            mTextList.get(index).startY = (mRows - 3) * itemHeight + (itemHeight >> 1);
            mTextList.get(index).startX = (mRows - 2) * itemWidth + (itemWidth >> 1);
            mTextList.get(index).spellText = mTextList.get(random.nextInt((mRows - 2) * (mRows - 2) - 1)).spellText;
            mTextList.get(index).stopY = mTextList.get(index).startY + itemHeight;
            mTextList.get(index).stopX = mTextList.get(index).startX - itemWidth;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Walks the entries up to mRows*(mRows-2), so grid and filler entries are drawn together.
        // Each is laid out in a StaticLayout textSize+12px wide and centred on its point by
        // shifting it back half the layout's width and height.
        for (int i = 0; i < mRows * (mRows - 2); i++) {

            // State 3 draws only the grid entries at their stop points and returns after the last
            // one, which skips invalidate() so the redraw loop stops.
            if (mState == 3) {
                canvas.save();
                StaticLayout bodyLayout = new StaticLayout(
                        mTextList.get(i).spellText, mTextPaint, (int)
                        mTextPaint.getTextSize() +12,  Layout.Alignment
                        .ALIGN_NORMAL, 1.0f, 0.0f, true);
                canvas.translate(mTextList.get(i).stopX - bodyLayout.getWidth()/2, mTextList.get(i)
                        .stopY - bodyLayout.getHeight() / 2);
                bodyLayout.draw(canvas);
                canvas.restore();
                if (i == (mRows -2) * (mRows - 2) - 1) {
                    return;
                }
            } else if (mState == 0) {
                if (!TextUtils.isEmpty(mTextList.get(i).spellText)) {
                    mTextList.get(i).setStartPoint();
                    canvas.save();
                    StaticLayout bodyLayout = new StaticLayout(
                            mTextList.get(i).spellText, mTextPaint, (int)
                            mTextPaint.getTextSize() +12,  Layout.Alignment
                            .ALIGN_NORMAL, 1.0f, 0.0f, true);
                    canvas.translate(mTextList.get(i).x - bodyLayout.getWidth()/2, mTextList.get(i)
                            .y - bodyLayout.getHeight() / 2);
                    bodyLayout.draw(canvas);
                    canvas.restore();
                }
                if (i == mRows * (mRows - 2) - 1) {
                    mState = 1;
                }
            } else if (mState == 1) {
                if (!TextUtils.isEmpty(mTextList.get(i).spellText)) {
                    mTextList.get(i).constactInRows();
                    canvas.save();
                    StaticLayout bodyLayout = new StaticLayout(
                            mTextList.get(i).spellText, mTextPaint, (int)
                            mTextPaint.getTextSize() +12,  Layout.Alignment
                            .ALIGN_NORMAL, 1.0f, 0.0f, true);
                    canvas.translate(mTextList.get(i).x - bodyLayout.getWidth()/2, mTextList.get(i)
                            .y - bodyLayout.getHeight() / 2);
                    bodyLayout.draw(canvas);
                    canvas.restore();
                }
                // Only entry 0 is checked; exact == works because constactInRows clamps x to
                // stopX. Every entry moves one cell width at the same 1.5px per frame, so 100px
                // takes 67 frames.
                if (i == mRows * (mRows - 2) - 1 && mTextList.get(0).x == mTextList.get(0).stopX) {
                    mState = 2;
                }
            } else if (mState == 2) {
                if (!TextUtils.isEmpty(mTextList.get(i).spellText)) {
                    mTextList.get(i).constactInColumns((i / (mRows - 2)) % 2 == 0);
                    canvas.save();
                    StaticLayout bodyLayout = new StaticLayout(
                            mTextList.get(i).spellText, mTextPaint, (int)
                            mTextPaint.getTextSize() + 12, Layout.Alignment
                            .ALIGN_NORMAL, 1.0f, 0.0f, true);
                    canvas.translate(mTextList.get(i).x - bodyLayout.getWidth()/2, mTextList.get(i)
                            .y - bodyLayout.getHeight() / 2);
                    bodyLayout.draw(canvas);
                    canvas.restore();
                }
                if (i == mRows * (mRows - 2) - 1 && mTextList.get(0).y == mTextList.get(0).stopY) {
                    // Entry 0 has reached stopY, so the end is signalled through BaseView's
                    // setAnimatorEnd before the switch to the final state.
                    setAnimatorEnd();
                    mState = 3;
                }
            }
        }
        // Requests the next frame, which keeps states 0 to 2 redrawing every frame.
        invalidate();
    }

    @Override
    public void setEndState() {
        // Skips the animation: the next draw shows the grid at its stop points and schedules no
        // more frames.
        mState = 3;
        invalidate();
    }

    @Override
    public void startAnimator() {
        // Restarts from state 0, which resets every entry to its start point on the next draw.
        mState = 0;
        invalidate();
    }

    @Override
    public EffectType getEffectType() {
        return EffectType.SPELL;
    }

    @Override
    public void setEffectText(String sEffectText) {
        // Blank or whitespace-only text falls back to the texteffect_spell string. Unchanged text
        // returns early, so the grid and the random fillers are not rebuilt.
        if (TextUtils.isEmpty(sEffectText) || TextUtils.isEmpty(sEffectText.trim())) {
            sEffectText = getContext().getString(R.string.texteffect_spell);
        }
        if (sEffectText.equals(mEffectText)) {
            return;
        }
        super.setEffectText(sEffectText);
        // Emotion codes are decoded at the text size so their images match the glyphs, then the
        // result is split into pieces, one per grid cell.
        CharSequence decode = EmotionManager.getInstance().decode(sEffectText,
                (int) mTextPaint.getTextSize(), (int) mTextPaint.getTextSize());
        ArrayList<CharSequence> sTexts=EmotionUtils.CharToArrayList(decode);
        int nTextCount = sTexts.size();
        setRows(nTextCount);
        // Grid cells take the pieces in order and wrap around: with 5 pieces on a 6x6 grid, cell 7
        // gets piece 2 and the text repeats to fill all 36 cells.
        for (int i = 0; i < (mRows - 2) * (mRows - 2); i++) {
            int j = i % nTextCount;
            mTextList.get(i).spellText = sTexts.get(j);
        }
        // Layout runs again, so onLayout computes positions for the new grid size.
        requestLayout();
    }

    /**
     * 设置分割行数
     *
     * @param nTextCount 文字个数
     */
    public void setRows(int nTextCount) {
        // Picks the smallest grid that holds every piece: up to 36 pieces gives 8 rows and a 6x6
        // grid, up to 49 gives a 7x7 grid, and more gives an 8x8 grid where pieces beyond 64 are
        // dropped. textCount is mRows*(mRows-2), the number of entries onDraw walks.
        int textCount = 0;
        if (nTextCount <= 36) {
            mRows = 8;
            textCount = 48;
        } else if (nTextCount <= 49) {
            mRows = 9;
            textCount = 63;
        } else {
            mRows = 10;
            textCount = 80;
        }

        // Only grows the list; entries left from a larger earlier grid are kept but not drawn.
        if (textCount > mTextList.size()) {
            int nCount = textCount - mTextList.size();
            while (nCount > 0) {
                mTextList.add(new SpellText());
                nCount--;
            }
        }

        // Clears every text so characters from an earlier text do not show; entries left null are
        // skipped in states 0 to 2.
        for (int i = 0; i < mTextList.size(); i++) {
            //清空
            mTextList.get(i).spellText = null;
        }
    }
}
