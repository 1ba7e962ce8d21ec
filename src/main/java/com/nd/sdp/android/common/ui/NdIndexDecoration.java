package com.nd.sdp.android.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.ui.adapter.NdIndexBaseAdapter;

/**
 * 字母索引列表的分组标题：每组第一项上方画出分组字母
 */
public class NdIndexDecoration extends RecyclerView.ItemDecoration {

    private final TitleAttributes mAttributes;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint();

    public NdIndexDecoration(TitleAttributes attributes) {
        mAttributes = attributes;
    }

    private static String letterOf(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof NdIndexBaseAdapter) {
            return ((NdIndexBaseAdapter) adapter).getSortLetters(position);
        }
        return null;
    }

    private static boolean isFirstOfGroup(RecyclerView parent, int position) {
        String letter = letterOf(parent, position);
        if (TextUtils.isEmpty(letter)) {
            return false;
        }
        return position == 0 || !letter.equals(letterOf(parent, position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstOfGroup(parent, position)) {
            outRect.set(0, mAttributes.itemHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        mTextPaint.setColor(mAttributes.textColor);
        mTextPaint.setTextSize(mAttributes.textSize);
        mBgPaint.setColor(mAttributes.backgroundColor);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !isFirstOfGroup(parent, position)) {
                continue;
            }
            int bottom = child.getTop();
            int top = bottom - mAttributes.itemHeight;
            c.drawRect(left, top, right, bottom, mBgPaint);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float baseline = top + (mAttributes.itemHeight - fm.ascent - fm.descent) / 2f;
            c.drawText(letterOf(parent, position), left + mAttributes.textPaddingLeft, baseline, mTextPaint);
        }
    }

    /**
     * 分组标题的样式
     */
    public static class TitleAttributes {
        private int textColor = Color.parseColor("#999999");
        private int textSize;
        private int backgroundColor = Color.parseColor("#F5F5F5");
        private int itemHeight;
        private int textPaddingLeft;

        public TitleAttributes(Context context) {
            textSize = dp(context, 13);
            itemHeight = dp(context, 24);
            textPaddingLeft = dp(context, 16);
        }

        private static int dp(Context context, float dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    context.getResources().getDisplayMetrics());
        }

        public TitleAttributes setTextColor(int color) {
            textColor = color;
            return this;
        }

        /**
         * @param size px
         */
        public TitleAttributes setTextSize(int size) {
            textSize = size;
            return this;
        }

        public TitleAttributes setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        /**
         * @param height px
         */
        public TitleAttributes setItemHeight(int height) {
            itemHeight = height;
            return this;
        }
    }
}
