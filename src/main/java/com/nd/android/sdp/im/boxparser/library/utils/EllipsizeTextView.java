package com.nd.android.sdp.im.boxparser.library.utils;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 超出最大行数时省略中间部分的TextView：保留末尾的几个字符（如文件名的扩展名），
 * 中间用省略符代替，如 "很长很长的文件...报告.docx"
 */
public class EllipsizeTextView extends AppCompatTextView {

    private String mEllipsizeText = "...";
    private int mKeepTailLength;
    private int mMaxLines;
    private CharSequence mFullText;
    private boolean mIsAdjusting;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param ellipsizeText  省略符
     * @param keepTailLength 省略时保留的末尾字符数
     */
    public void setEllipsizeText(String ellipsizeText, int keepTailLength) {
        mEllipsizeText = ellipsizeText == null ? "" : ellipsizeText;
        mKeepTailLength = Math.max(keepTailLength, 0);
        requestLayout();
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        mMaxLines = maxLines;
        if (mFullText != null) {
            mIsAdjusting = true;
            super.setText(mFullText, BufferType.NORMAL);
            mIsAdjusting = false;
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!mIsAdjusting) {
            mFullText = text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (mMaxLines <= 0 || layout == null || TextUtils.isEmpty(mFullText)
                || layout.getLineCount() <= mMaxLines) {
            return;
        }
        CharSequence shortText = getEllipsizedText(mFullText, layout.getLineEnd(mMaxLines - 1));
        if (shortText != null) {
            mIsAdjusting = true;
            setText(shortText);
            mIsAdjusting = false;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 保留前面能显示的部分和末尾mKeepTailLength个字符，中间换成省略符
     *
     * @param visibleEnd 最大行数内能显示的字符数
     */
    private CharSequence getEllipsizedText(CharSequence text, int visibleEnd) {
        int tailLength = Math.min(mKeepTailLength, text.length());
        int headLength = visibleEnd - tailLength - mEllipsizeText.length();
        if (headLength <= 0) {
            return null;
        }
        return new StringBuilder()
                .append(text, 0, headLength)
                .append(mEllipsizeText)
                .append(text, text.length() - tailLength, text.length());
    }
}
