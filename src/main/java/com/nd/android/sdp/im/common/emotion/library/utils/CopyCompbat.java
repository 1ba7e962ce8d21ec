package com.nd.android.sdp.im.common.emotion.library.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.nd.android.sdp.im.common.emotion.library.span.EmotionSpan;

/**
 * Copy Compbat Util<br>
 * 目的：为了避免复制包含表情SPAN的文本时，可能由于SPAN头和尾部特征不明确而导致可能出现异常的情况做兼容处理 
 *
 */
public class CopyCompbat {

    /**
     * Returns the selection end. When exactly one character is selected and an emotion code starts
     * at the selection start, the end is widened to cover the whole code so a copy never splits
     * it.
     */
    public static int getSelectionEndCompbat(EditText editText) {
        int start = editText.getSelectionStart();
        CharSequence content = editText.getText();
        
        if (content instanceof Spanned) {
            int end = ((Spanned)content).getSpanEnd(Selection.SELECTION_END);
            EmotionSpan[] emotionSpans = editText.getEditableText().getSpans(start, content.length(), EmotionSpan.class);
            if (emotionSpans != null && emotionSpans.length > 0 && start == end - 1) {
                for (EmotionSpan span: emotionSpans) {
                    String code = span.getEmotion().encode();
                    // If a span's code would run past the text, the unwidened end is returned at
                    // once and later spans are not checked.
                    if((start + code.length()) > content.length()) {
                        return end;
                    }
                    // Only a span whose code text literally starts at the selection start widens
                    // the end. The first such match wins.
                    if (!TextUtils.isEmpty(code) && code.equals(content.subSequence(start, start + code.length()).toString())) {
                        end = (start + code.length());
                        break;
                    }
                }
            }
            return end;
        } else {
            return editText.getSelectionEnd();
        }
    }
    
    /**
     * Snaps the cursor or selection so it never sits inside an emotion span. The end moves forward
     * to the end of the last overlapping span if that lies beyond it. A caret collapses to the end.
     * A range that starts inside the first span has its start moved to that span's start.
     */
    public static void onSelectionChangeCombat(EditText editText, int selStart, int selEnd) {
        boolean bHasRangeSelect = (selStart != selEnd);
        
        Editable editable = editText.getEditableText();
        if (!TextUtils.isEmpty(editable)) {
            // A selection ending at the very end of the text is left as it is.
            if (selEnd < editable.length()) {
                // The query begins one character left of selStart so that a span just before the
                // cursor is also found.
                EmotionSpan[] span = editable.getSpans(selStart - 1, selEnd, EmotionSpan.class);
                if (span.length > 0) {
                    int adjustSelEnd = editable.getSpanEnd(span[span.length - 1]);
                    
                    if (selEnd < adjustSelEnd) {
                        selEnd = adjustSelEnd;
                    }
                    
                    if (!bHasRangeSelect) {
                        selStart = selEnd;
                    } else {
                        int start = editable.getSpanStart(span[0]);
                        int end = editable.getSpanEnd(span[0]);                        
                        if(selStart >= start && selStart < end) {
                            selStart = start;
                        }
                    }
                     
                    editText.setSelection(selStart, selEnd);
                }
            }
        }
    }
}
