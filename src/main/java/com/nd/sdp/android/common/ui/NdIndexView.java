/*
 * Draws a vertical index column near the right edge and turns finger positions on it into entry
 * selections. setLetters builds the entry list (optional star, extra entries, well entry) and must
 * run before drawing; onMeasure derives row spacing and the column x from the entry count. onDraw
 * centers the rows vertically and records the first and last row y, which dispatchTouchEvent uses
 * to accept touches and drawPopView uses to clamp the popup. A touch maps finger y to an index,
 * updates the selection and calls the star or letter listener; while the finger is down a
 * magnified copy of the entry is drawn left of the column.
 */
package com.nd.sdp.android.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nd.sdp.android.common.ui.abcindex.R;
import com.nd.sdp.android.common.ui.listener.NdLetterChangeListener;
import com.nd.sdp.android.common.ui.listener.NdStarClikListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NdIndexView extends View {

    /**
     * CENTER caps row spacing in onMeasure at the spacing 26 rows would get, so short lists bunch
     * around the middle; AVERAGE spreads the rows over the full height.
     */
    public static final int GRAVITY_OF_CENTER = 0; // 字母居中显示
    public static final int GRAVITY_OF_AVERAGE = 1; // 平均显示所有

    /**
     * Values match ndivWellPosition and setWellPosition; setLetters reads them, and
     * NdLettersComparator likewise treats 1 as "#" first and any other value as "#" last.
     */
    private static final int WELL_POSITION_OF_BOTTOM = 0;// #在最后
    private static final int WELL_POSITION_OF_TOP = 1;// #在最前
    private static final int WELL_POSITION_OF_NONE = -1;// 显示原有位置

    /**
     * The list given to setLetters, extended in place with the star, extra and well entries;
     * selection indices, getPosition and the touch mapping all index into it.
     */
    private List<String> mLetters;
    private final Paint mPopPaint = new Paint();
    private final Paint mLettersPaint = new Paint();
    private final Paint mTextPaint = new Paint();

    // 选中的字母
    private int mSelect = -1;
    // 展示字母的半径
    private int mPopRadius;
    /**
     * Horizontal center of the column: letters use CENTER alignment, and the star and selection
     * circle are centered on it; set in onMeasure as width - 1.2 * textSize.
     */
    private float mPosX;
    // 相邻字母间的距离
    private int mItemHeight;
    /**
     * Raw y of the latest accepted DOWN or MOVE; drawPopView clamps it between tempStartY and
     * tempEndY.
     */
    private int mCenterY;
    private int mWidth;
    private int mHeight;
    // 是否手指在字母区域触摸本控件
    private boolean isTouch;
    // 字母个数是否为奇数
    private boolean isOddNumber;
    /**
     * oldChoose and newChoose are the selection before this event and the index computed from its
     * y; letterChange runs only when they differ. totalLetter is the entry count after setLetters.
     */
    private int oldChoose, newChoose, totalLetter;
    /**
     * y of the first selectable row (the one after the star when the star is shown) and of the
     * last row, written during drawing; both stay 0 until the first draw.
     */
    private int tempStartY, tempEndY;
    private NdLetterChangeListener letterChangeListener;
    private NdStarClikListener starClikListener;
    private String starLetter;
    private String wellLetter;
    /**
     * Popup background; when null the popup is a plain circle in mPopPaint.
     */
    private Bitmap showTextBitmap;
    /**
     * Points at normalStarBitmap or whiteStarBitmap, switched on each draw by whether the star row
     * is selected.
     */
    private Bitmap starBitmap;
    private Bitmap whiteStarBitmap;
    private Bitmap normalStarBitmap;
    private float mPopCentreX;
    private int letterWidth;
    private int letterHeight;
    private int mPadding;
    private Rect letterRect;
    /**
     * Star bitmap bounds, computed on the first draw that reaches the star row and reused
     * unchanged afterwards.
     */
    private Rect startRect;
    /**
     * True while the star is the selection; onDraw then skips the popup.
     */
    private boolean isChooseStar;

    /**
     * This default applies only when no XML attributes are given; with attributes the default is
     * WELL_POSITION_OF_BOTTOM.
     */
    private int wellPosition = WELL_POSITION_OF_TOP;
    private int ndivGravity;

    // 字母文字颜色
    private int textNormalColor;
    private int textSelectClor;
    private int textSelectBgClor;

    // 弹出字母的样式
    private int showTextBgColor;
    private int showTextColor;
    private int showTextBgDrawable;
    private int starDrawable;
    private int selectStarDrawable;

    // 是否显示手指触摸的地方漂浮的放大的字母
    private boolean isShowText = true;
    private boolean isShowStar;

    private float textSize;
    private float showTextSize;

    private boolean isUseDrawable = true;

    public NdIndexView(Context context) {
        this(context, null);
    }

    public NdIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public NdIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Resource defaults are read first and XML attributes override them; bitmaps are decoded from
     * whichever resource ids end up set, and initPaint runs last because the paints copy the final
     * colors and sizes.
     */
    private void init(Context context, AttributeSet attrs) {
        starLetter = getResources().getString(R.string.ele_abc_index_star);
        wellLetter = getResources().getString(R.string.ele_abc_index_well);
        textSize = context.getResources().getDimensionPixelSize(
                R.dimen.nd_index_text_size);
        showTextSize = context.getResources().getDimensionPixelSize(
                R.dimen.nd_index_choose_text_size);
        mPadding = context.getResources()
                .getDimensionPixelSize(R.dimen.nd_index_padding);
        mPopRadius = context.getResources()
                .getDimensionPixelSize(R.dimen.nd_index_radius);
        textNormalColor = getResources().getColor(
                R.color.com_nd_index_view_common_text_normal);
        textSelectClor = getResources().getColor(
                R.color.com_nd_index_view_common_text_selected);
        textSelectBgClor = getResources().getColor(
                R.color.com_nd_index_view_common_text_selected_bg);
        showTextBgColor = getResources().getColor(
                R.color.com_nd_index_view_common_show_bg);
        showTextColor = getResources().getColor(
                R.color.com_nd_index_view_common_show_text);

        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs,
                    R.styleable.NDIndexView);
            // With attributes the star is shown unless disabled; without them isShowStar keeps its
            // false default.
            isShowStar = array
                    .getBoolean(R.styleable.NDIndexView_ndivShowStar, true);
            wellPosition = array.getInt(
                    R.styleable.NDIndexView_ndivWellPosition,
                    WELL_POSITION_OF_BOTTOM);
            textNormalColor = array.getColor(
                    R.styleable.NDIndexView_ndivTextColor, textNormalColor);
            textSelectClor = array.getColor(
                    R.styleable.NDIndexView_ndivTextSelectColor, textSelectClor);
            textSelectBgClor = array.getColor(
                    R.styleable.NDIndexView_ndivTextSelectBgColor,
                    textSelectBgClor);
            showTextColor = array.getColor(
                    R.styleable.NDIndexView_ndivShowTextColor, showTextColor);
            showTextBgColor = array.getColor(
                    R.styleable.NDIndexView_ndivShowBgColor, showTextBgColor);
            showTextBgDrawable = array.getResourceId(
                    R.styleable.NDIndexView_ndivShowTextBgDrawable,
                    R.drawable.ele_index_view_show_bg);
            starDrawable = array.getResourceId(
                    R.styleable.NDIndexView_ndivStarDrawable,
                    R.drawable.general_tableview_icon_star);
            selectStarDrawable = array.getResourceId(
                    R.styleable.NDIndexView_ndivStarSelectDrawable,
                    R.drawable.general_tableview_icon_whitestar);
            isShowText = array.getBoolean(
                    R.styleable.NDIndexView_ndivShowText, true);
            textSize = array.getDimension(
                    R.styleable.NDIndexView_ndivTextSize, textSize);
            showTextSize = array.getDimension(
                    R.styleable.NDIndexView_ndivShowTextSize, showTextSize);
            ndivGravity = array.getInt(R.styleable.NDIndexView_ndivGravity,
                    GRAVITY_OF_CENTER);
            isUseDrawable = array.getBoolean(
                    R.styleable.NDIndexView_ndivUseDrawable, true);
            array.recycle();
        } else {
            // In this branch the drawable id fields stay 0, so the checks below skip decoding and
            // these built-in bitmaps are kept.
            showTextBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.ele_index_view_show_bg);
            normalStarBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.general_tableview_icon_star);
            whiteStarBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.general_tableview_icon_whitestar);
        }

        // With ndivUseDrawable false, showTextBitmap stays null and the popup is drawn as a
        // circle.
        if (isUseDrawable && showTextBgDrawable != 0) {
            showTextBitmap = BitmapFactory.decodeResource(getResources(),
                    showTextBgDrawable);
        }

        if (starDrawable != 0) {
            normalStarBitmap = BitmapFactory.decodeResource(getResources(),
                    starDrawable);
        }

        if (selectStarDrawable != 0) {
            whiteStarBitmap = BitmapFactory.decodeResource(getResources(),
                    selectStarDrawable);
        }

        starBitmap = normalStarBitmap;

        initPaint();
    }

    /**
     * mTextPaint draws the popup letter, mPopPaint the popup circle, and mLettersPaint the column;
     * mLettersPaint's color is rewritten per row by drawSelectText.
     */
    private void initPaint() {
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(showTextColor);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(showTextSize);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mPopPaint.setAntiAlias(true);
        mPopPaint.setStyle(Paint.Style.FILL);
        mPopPaint.setTextAlign(Paint.Align.CENTER);
        mPopPaint.setColor(showTextBgColor);

        mLettersPaint.setColor(textNormalColor);
        mLettersPaint.setAntiAlias(true);
        mLettersPaint.setStyle(Paint.Style.FILL);
        mLettersPaint.setTextSize(textSize);
        mLettersPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        double y = event.getY();
        double x = event.getX();
        oldChoose = mSelect;
        // Inverts the row layout: the column's top edge is mHeight/2 - totalLetter*mItemHeight/2,
        // so this is (y - top edge) / mItemHeight. E.g. mHeight 500, 5 rows of 40: top edge 150, y
        // 185 gives (370 - 500 + 200) / 80 = 0.875, index 0; y 250 gives 2, the middle row.
        // Truncation toward zero also maps up to one row above the edge to 0.
        newChoose = (int) ((2 * y - mHeight + totalLetter * mItemHeight) / (mItemHeight * 2));
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Returning false on DOWN declines the gesture, so Android sends this view none of its
            // later events; an accepted gesture returns true for every event.
            if (x < sub(mPosX, letterWidth)) {
                return false;
            } else if (y < tempStartY - 100 || y > tempEndY + 30) {
                return false;
            }
            actionMove(y);
            break;
        // Only hides the popup; mSelect keeps the last entry.
        case MotionEvent.ACTION_UP:
            isTouch = false;
            break;
        case MotionEvent.ACTION_MOVE:
            actionMove(y);
            break;
        default:
            break;
        }
        invalidate();
        return true;
    }

    /**
     * Records y for the popup and fires letterChange only when the row under the finger differs
     * from the current selection, so moving within one row notifies once.
     */
    private void actionMove(double y) {
        isTouch = true;
        mCenterY = (int) y;
        if (oldChoose != newChoose) {
            letterChange();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        mWidth = getMeasuredWidth();
        if (totalLetter != 0) {
            // Skipped when there are no entries, so mItemHeight keeps its previous value; spacing
            // is computed only here, after each measure pass.
            mItemHeight = (mHeight - mPadding) / totalLetter;
        }
        // E.g. height 1000, padding 20, 10 rows: 980 / 10 = 98, capped under CENTER to 980 / 26 =
        // 37, so rows stay 37 px apart around the middle.
        int maxitemHeight = (mHeight - mPadding) / 26;
        if (ndivGravity == GRAVITY_OF_CENTER) {
            if (mItemHeight != 0) {
                if (mItemHeight > maxitemHeight) {
                    mItemHeight = maxitemHeight;
                }
            }
        }
        // E.g. width 60 and textSize 30 give a column center at x 24.
        mPosX = sub(mWidth, mul(1.2f, textSize));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawLettersForCenter(canvas);

        if (isShowText && !isChooseStar) {
            drawPopView(canvas);
        }
    }

    private void drawLettersForCenter(Canvas canvas) {
        // mLetters must already be set; an empty list draws nothing and leaves tempStartY and
        // tempEndY unchanged.
        if (mLetters.isEmpty()) {
            return;
        }
        int bottomCount = 0;
        int topCount = 0;
        int mLastY;
        // Measured from "A" at the current text size, again after it changes. letterWidth is used as the touch margin
        // left of the column and as the selection circle radius.
        if (letterRect == null) {
            letterRect = new Rect();
            mLettersPaint.getTextBounds("A", 0, 1, letterRect);
            letterWidth = letterRect.width();
            letterHeight = letterRect.height();
        }
        // index is the first row of the lower half; the middle row of an odd count belongs to the
        // upper loop, which walks upward from the center while the lower loop walks down. E.g. 5
        // rows of 40 in height 500: index 3, rows 2, 1, 0 at 250, 210, 170 and rows 3, 4 at 290,
        // 330.
        int index = isOddNumber ? totalLetter / 2 + 1 : totalLetter / 2;
        for (int i = index - 1; i >= 0; i--) {
            String letter = mLetters.get(i);
            float tempY = getTopY(topCount);
            topCount++;
            mLastY = (int) tempY;
            drawSelectText(canvas, i, tempY, letter);

            // The star is drawn as a bitmap only in this upper loop, since setLetters puts it at
            // index 0; without a star bitmap it is drawn as text.
            if (letter.equals(starLetter) && starBitmap != null) {
                if (startRect == null) {
                    int left = (int) mPosX - (starBitmap.getWidth() / 2);
                    int top = mLastY - (starBitmap.getHeight() / 2) + 2;
                    int right = (int) mPosX + (starBitmap.getWidth() / 2);
                    int bottom = mLastY + (starBitmap.getHeight() / 2);
                    startRect = new Rect(left, top, right, bottom);
                }
                // Runs after drawSelectText, so a selected star sits inside its selection circle
                // with the white bitmap.
                if (i != mSelect) {
                    starBitmap = normalStarBitmap;
                } else {
                    starBitmap = whiteStarBitmap;
                }
                canvas.drawBitmap(starBitmap, null, startRect, null);
            } else {
                Paint.FontMetrics fm = mLettersPaint.getFontMetrics();
                // Moves the baseline so the font box is centered on the row y: with top -30 and
                // bottom 8 the baseline is y + 11, and the box spans y - 19 to y + 19.
                float dY = (fm.bottom - fm.top) / 2 - fm.bottom + mLastY;
                canvas.drawText(letter, mPosX, dY, mLettersPaint);
            }

            // Touch bounds start at the first row after the star when it is shown, otherwise at
            // row 0.
            if (isShowStar) {
                if (i == 1) {
                    tempStartY = mLastY;
                }
            } else {
                if (i == 0) {
                    tempStartY = mLastY;
                }
            }
        }

        for (int i = index; i < totalLetter; i++) {
            String letter = mLetters.get(i);
            float tempY = getBottomY(bottomCount);
            bottomCount++;
            mLastY = (int) tempY;
            drawSelectText(canvas, i, tempY, letter);
            Paint.FontMetrics fm = mLettersPaint.getFontMetrics();
            float dY = (fm.bottom - fm.top) / 2 - fm.bottom + mLastY;
            canvas.drawText(letter, mPosX, dY, mLettersPaint);

            // The lower loop draws totalLetter / 2 rows, so this is its last row, the bottom of
            // the column.
            if (bottomCount == (totalLetter / 2)) {
                tempEndY = mLastY;
            }
        }
    }

    /**
     * Must run before the row's text is drawn: it leaves mLettersPaint set to the selected or
     * normal text color that the following drawText uses. The selection circle has radius
     * letterWidth + 1 and is shifted 3 px down for the star.
     */
    private void drawSelectText(Canvas canvas, int i, float tempY, String letter) {
        if (i == mSelect) {
            mLettersPaint.setColor(textSelectBgClor);
            float radiu = letterWidth + 1;
            if (letter.equals(starLetter)) {
                tempY = add(tempY, 3);
            }
            canvas.drawCircle(mPosX, tempY, radiu, mLettersPaint);
            mLettersPaint.setColor(textSelectClor);
        } else {
            mLettersPaint.setColor(textNormalColor);
        }
    }

    private int getTopY(int count) {
        // Odd counts put the middle row exactly at mHeight/2; even counts put the two middle rows
        // half a row above and below it. E.g. mHeight 500, 4 rows of 40: row 1 at 230, row 0 at
        // 190.
        int factor = isOddNumber ? mHeight / 2 : (mHeight - mItemHeight) / 2;
        return factor - count * mItemHeight;
    }

    private int getBottomY(int count) {
        // Mirror of getTopY: odd counts skip the center row via count + 1, even counts start half
        // a row below center. Same example: rows 2 and 3 at 270 and 310.
        int factor = isOddNumber ? (count + 1) : count;
        int factor2 = isOddNumber ? (mHeight / 2) : (mHeight + mItemHeight)
                / 2;
        return factor2 + factor * mItemHeight;
    }

    private void drawPopView(Canvas canvas) {
        if (isTouch && mSelect != -1) {
            // Keeps the popup level with the rows when the finger moves past either end; tempEndY
            // 0 means no draw has recorded it yet.
            if (mCenterY < tempStartY) {
                mCenterY = tempStartY;
            } else if (mCenterY > tempEndY && tempEndY > 0) {
                mCenterY = tempEndY;
            }

            mPopCentreX = sub(mPosX, mul(2, mPopRadius));
            if (showTextBitmap == null) {
                canvas.drawCircle(mPopCentreX, mCenterY, mPopRadius, mPopPaint);
            } else {
                // The bitmap rect is 2 * mPopRadius wide but shifted 15 px right of mPopCentreX:
                // e.g. center 100, radius 40 spans x 75 to 155; intSub and intAdd truncate the
                // edges to ints.
                Rect rec = new Rect(
                        intSub(mPopCentreX, sub(mPopRadius, 15)),
                        mCenterY - mPopRadius,
                        intAdd(mPopCentreX, add(mPopRadius, 15)),
                        mCenterY + mPopRadius);
                canvas.drawBitmap(showTextBitmap, null, rec, null);
            }
            String text = mLetters.get(mSelect);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Same centering as the column text: |-bottom - top| / 2 equals (bottom - top) / 2 -
            // bottom, e.g. 11 for top -30 and bottom 8.
            float abs = Math.abs(sub(-fm.bottom, fm.top));
            canvas.drawText(text, mPopCentreX,
                    add(mCenterY, div(abs, 2)), mTextPaint);
        }
    }

    /**
     * 字母改变监听
     */
    private void letterChange() {
        // Out-of-range indices, such as a touch below the last row, leave the selection and
        // listeners untouched. The star entry goes to the star listener and hides the popup; every
        // other entry, including the well and extra entries, reaches the letter listener with its
        // text.
        if (newChoose >= 0 && newChoose < totalLetter) {
            String letter = mLetters.get(newChoose);
            mSelect = newChoose;
            if (letter.equals(starLetter)) {
                isChooseStar = true;
                if (starClikListener != null) {
                    starClikListener.onClickStar();
                }
            } else {
                isChooseStar = false;
                if (letterChangeListener != null) {
                    letterChangeListener.onLetterChange(letter);
                }
            }
        }
    }

    public void setOnTouchLetterChangeListener(
            NdLetterChangeListener letterChangeListener) {
        this.letterChangeListener = letterChangeListener;
    }

    public void setOnTouchStarListener(NdStarClikListener starClikListener) {
        this.starClikListener = starClikListener;
    }

    public void setShowStar(boolean isShowStar) {
        this.isShowStar = isShowStar;
    }

    public void setWellPosition(int wellPosition) {
        this.wellPosition = wellPosition;
    }

    public void setGravity(int gravity) {
        ndivGravity = gravity;
    }

    public void setTextNormalColor(int normalColor) {
        // Color setters only store the value; drawSelectText reads them on each draw, but nothing
        // here requests one.
        this.textNormalColor = normalColor;
    }

    public void setTextSelectClor(int textSelectClor) {
        this.textSelectClor = textSelectClor;
    }

    public void setTextSelectBgClor(int textSelectBgClor) {
        this.textSelectBgClor = textSelectBgClor;
    }

    public void setShowTextColor(int showTextColor) {
        this.showTextColor = showTextColor;
        mTextPaint.setColor(showTextColor);
    }

    public void setShowTextBgColor(int showTextBgColor) {
        this.showTextBgColor = showTextBgColor;
        mPopPaint.setColor(showTextBgColor);
    }

    public void setShowTextBgDrawable(int showTextBgDrawable) {
        this.showTextBgDrawable = showTextBgDrawable;
        // The drawable is decoded only if isUseDrawable is true at call time; 0 keeps the current
        // bitmap.
        if (isUseDrawable && showTextBgDrawable != 0) {
            showTextBitmap = BitmapFactory.decodeResource(getResources(),
                    showTextBgDrawable);
        }
    }

    public void setShowTextOrNot(boolean isShowText) {
        this.isShowText = isShowText;
    }

    public void setTextSize(int dp) {
        // Clearing letterRect makes the next draw re-measure letterWidth; mPosX keeps the old size
        // until the next onMeasure.
        this.textSize = dp;
        mLettersPaint.setTextSize(dp);
        letterRect = null;
    }

    public void setShowTextSize(int dp) {
        this.showTextSize = dp;
        mTextPaint.setTextSize(dp);
    }

    public void setUseDrawable(boolean isUseDrawable) {
        this.isUseDrawable = isUseDrawable;
    }

    /**
     * 设置右侧的字母数据
     */
    public void setLetters(List<String> letters) {
        setLetters(letters, null);
    }

    /**
     * 设置右侧的字母数据
     * 
     * @param letters
     *            要显示的字母
     * @param assist
     *            插入到字母前面的额外字符，可为 null
     */
    public void setLetters(List<String> letters, List<String> assist) {
        // The caller's list is modified in place, so it must support add, and passing the same
        // list again inserts the extra entries a second time.
        this.mLetters = letters;
        // An empty list clears totalLetter and returns.
        if (mLetters.isEmpty()) {
            totalLetter = 0;
            return;
        }
        if (assist == null) {
            assist = new ArrayList<>();
        }
        // Insertion order matters: adding the well letter at 0 before the extras leaves it just
        // after them. E.g. letters [A, B], assist [X], star shown: TOP gives [star, X, well, A,
        // B], BOTTOM gives [star, X, A, B, well], NONE gives [star, X, A, B].
        if (wellPosition == WELL_POSITION_OF_TOP) {
            this.mLetters.add(0, wellLetter);
            this.mLetters.addAll(0, assist);
        } else if (wellPosition == WELL_POSITION_OF_BOTTOM) {
            this.mLetters.addAll(0, assist);
            this.mLetters.add(wellLetter);
        } else {
            this.mLetters.addAll(0, assist);
        }

        if (isShowStar) {
            this.mLetters.add(0, starLetter);
        }

        // isOddNumber chooses the layout in getTopY and getBottomY; row spacing follows the new
        // count only after the next onMeasure.
        totalLetter = this.mLetters.size();
        isOddNumber = totalLetter % 2 != 0;
    }

    public void setStarDrawable(int starDrawable) {
        this.starDrawable = starDrawable;
        if (starDrawable != 0) {
            normalStarBitmap = BitmapFactory.decodeResource(getResources(),
                    starDrawable);
        }
    }

    public void setSelectStarDrawable(int selectStarDrawable) {
        this.selectStarDrawable = selectStarDrawable;
        if (selectStarDrawable != 0) {
            whiteStarBitmap = BitmapFactory.decodeResource(getResources(),
                    selectStarDrawable);
        }
    }

    // ------------ add ---------------
    private float add(float value1, float value2) {
        // Each helper converts through BigDecimal.valueOf, which widens the float to double and
        // uses its decimal string, computes exactly, then converts the result back.
        BigDecimal b1 = BigDecimal.valueOf(value1);
        BigDecimal b2 = BigDecimal.valueOf(value2);
        return b1.add(b2).floatValue();
    }

    // ------------ add ---------------
    private int intAdd(float value1, float value2) {
        // intValue drops the fraction toward zero, e.g. 64.5 + 10 gives 74.
        BigDecimal b1 = BigDecimal.valueOf(value1);
        BigDecimal b2 = BigDecimal.valueOf(value2);
        return b1.add(b2).intValue();
    }

    // ------------ sub ---------------
    private float sub(float value1, float value2) {
        BigDecimal b1 = BigDecimal.valueOf(value1);
        BigDecimal b2 = BigDecimal.valueOf(value2);
        return b1.subtract(b2).floatValue();
    }

    // ------------ sub ---------------
    private int intSub(float value1, float value2) {
        BigDecimal b1 = BigDecimal.valueOf(value1);
        BigDecimal b2 = BigDecimal.valueOf(value2);
        return b1.subtract(b2).intValue();
    }

    // ------------ mul ---------------
    private float mul(float value1, float value2) {
        BigDecimal b1 = BigDecimal.valueOf(value1);
        BigDecimal b2 = BigDecimal.valueOf(value2);
        return b1.multiply(b2).floatValue();
    }

    // ------------ div ---------------
    private float div(float value1, float value2) {
        BigDecimal b1 = BigDecimal.valueOf(value1);
        BigDecimal b2 = BigDecimal.valueOf(value2);
        // Rounds to two decimal places, half up, before converting: e.g. 7 / 3 gives 2.33; a zero
        // divisor throws ArithmeticException.
        return b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    // -------------------------------------------------------
    // external interface
    // -------------------------------------------------------

    public void setSelectPosition(int position) {
        // Negative positions are clamped to 0; the view redraws only when the selection changes,
        // and no listener is notified.
        if (position < 0)
            position = 0;
        if (mSelect != position) {
            mSelect = position;
            invalidate();
        }
    }

    public int getPosition(String letter) {
        if (mLetters == null || mLetters.size() == 0
                || TextUtils.isEmpty(letter))
            return -1;
        // Indices include the star, extra and well entries inserted by setLetters, so they match
        // what setSelectPosition expects; -1 when the letter is absent.
        return mLetters.indexOf(letter);
    }

    public int getWellPosition() {
        return wellPosition;
    }
}
