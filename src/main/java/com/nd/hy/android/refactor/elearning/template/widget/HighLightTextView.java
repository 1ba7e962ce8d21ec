/*
 * Shows text in which each <mark>…</mark> pair becomes a colored run with the tags removed. Both
 * overloads work the same way. They find the first begin and end tags and color the range between
 * them. They then cut both tags out of a SpannableStringBuilder and search the edited text again
 * until no pair is left. Null content goes straight to setText.
 */
package com.nd.hy.android.refactor.elearning.template.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.nd.hy.android.refactor.elearning.template.R;

public class HighLightTextView extends AppCompatTextView {

    /**
     * These are the markers searched for in the content. The begin tag's length (6) is also used
     * to shift the end tag's index once the begin tag has been removed.
     */
    public static final String HIGHT_TAG_BEGIN = "<mark>";
    public static final String HIGHT_TAG_END = "</mark>";
    public HighLightTextView(Context context) {
        super(context);
    }

    public HighLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighLightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every marked run gets the color resource ele_vtnew_highlight_color.
     */
    public void setHighLightText(String content){
        if (content!= null){
            int indexBegin = content.indexOf(HIGHT_TAG_BEGIN);
            int indexEnd = content.indexOf(HIGHT_TAG_END);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
            while (indexBegin >=0 & indexEnd> 0){
                // The span runs from the begin tag to the start of the end tag. Because it is
                // exclusive at both ends, deleting the begin tag at its start shrinks it to
                // exactly the marked text. For "a<mark>bc</mark>d" the span is [1,9) and becomes
                // [1,3), covering "bc".
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.ele_vtnew_highlight_color)),indexBegin, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.replace(indexBegin, indexBegin + HIGHT_TAG_BEGIN.length(), "");
                // With the 6-character begin tag gone, the end tag now starts at indexEnd - 6. In
                // the example this cuts [3,10), leaving "abcd".
                spannableStringBuilder.replace(indexEnd - HIGHT_TAG_BEGIN.length(), indexEnd + HIGHT_TAG_END.length() - HIGHT_TAG_BEGIN.length(), "");
                // Searching the edited text finds the next pair at its shifted position.
                indexBegin = spannableStringBuilder.toString().indexOf(HIGHT_TAG_BEGIN);
                indexEnd = spannableStringBuilder.toString().indexOf(HIGHT_TAG_END);
            }
            setText(spannableStringBuilder);
        }else{
            setText(content);
        }
    }

    /**
     * Works like the overload above, except that colorId is a color resource id supplied by the
     * caller and resolved for each marked run.
     */
    public void setHighLightText(String content , int colorId) {
        if (content != null) {
            int indexBegin = content.indexOf(HIGHT_TAG_BEGIN);
            int indexEnd = content.indexOf(HIGHT_TAG_END);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder
                    (content);
            while (indexBegin >= 0 & indexEnd > 0) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(colorId)), indexBegin, indexEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.replace(indexBegin, indexBegin + HIGHT_TAG_BEGIN.length(), "");
                spannableStringBuilder.replace(indexEnd - HIGHT_TAG_BEGIN.length(), indexEnd + HIGHT_TAG_END.length() - HIGHT_TAG_BEGIN.length(), "");
                indexBegin = spannableStringBuilder.toString().indexOf(HIGHT_TAG_BEGIN);
                indexEnd = spannableStringBuilder.toString().indexOf(HIGHT_TAG_END);
            }
            setText(spannableStringBuilder);
        } else {
            setText(content);
        }
    }
}
