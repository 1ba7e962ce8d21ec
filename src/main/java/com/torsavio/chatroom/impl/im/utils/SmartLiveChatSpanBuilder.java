/*
 * Extends SpannableStringBuilder so that each decoded emotion counts as one position when
 * sub-sequences are taken, and a cut returns whole emotion source text. The constructor and each
 * of the four append overloads call reset. reset decodes a copy of the current text and stores
 * every emotion's start and end in mFilterSet, sorted by start. subSequence walks logical
 * positions, moving the real index over a stored range in one step and over other text one
 * character at a time.
 */
package com.torsavio.chatroom.impl.im.utils;

import android.text.SpannableStringBuilder;
import android.util.Pair;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.span.EmotionSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SmartLiveChatSpanBuilder extends SpannableStringBuilder {

    //保存表情文字起始、结束位，使用Pair<start,end>方式排列
    private List<Pair<Integer, Integer>> mFilterSet = new ArrayList<Pair<Integer, Integer>>();


    public SmartLiveChatSpanBuilder(final CharSequence text) {
        super(text);
        reset();
    }

    @Override
    public SpannableStringBuilder append(final CharSequence text) {
        super.append(text);
        reset();
        return this;
    }

    @Override
    public SpannableStringBuilder append(final char text) {
        super.append(text);
        reset();
        return this;
    }

    @Override
    public SpannableStringBuilder append(final CharSequence text, final int start, final int end) {
        super.append(text, start, end);
        reset();
        return this;
    }

    @Override
    public SpannableStringBuilder append(final CharSequence text, final Object what, final int flags) {
        super.append(text, what, flags);
        reset();
        return this;
    }


    private void reset() {
        mFilterSet.clear();

        // Decoding a copy leaves this builder's own spans unchanged; stripping existing
        // EmotionSpans first keeps duplicate ranges out of the list.
        SpannableStringBuilder builder = new SpannableStringBuilder(this);
        EmotionSpan[] sList = builder.getSpans(0, builder.length(), EmotionSpan.class);
        if ((sList != null) && (sList.length > 0)) {
            for (EmotionSpan ss : sList) {
                builder.removeSpan(ss);
            }
        }
        EmotionManager.getInstance().decode(builder, 1, 1);

        sList = builder.getSpans(0, builder.length(), EmotionSpan.class);
        // Null spans are skipped; the stored values are real character indices in the full text.
        for (EmotionSpan span : sList) {
            if (span != null) {
                int start = builder.getSpanStart(span);
                int end = builder.getSpanEnd(span);
                mFilterSet.add(new Pair<Integer, Integer>(start, end));
            }
        }

        //按起始位排序
        Collections.sort(mFilterSet, new Comparator<Pair<Integer, Integer>>() {
            @Override
            public int compare(final Pair<Integer, Integer> lhs, final Pair<Integer, Integer> rhs) {
                return lhs.first.compareTo(rhs.first);
            }
        });
    }

    @Override
    public CharSequence subSequence(final int start, final int end) {
        int position = 0;
        int textEnd = 0;
        int textStart = 0;
        int listPosition = 0;
        boolean isInEmotion = false;
        int listSize = mFilterSet.size();
        // position counts logical units and textEnd the matching real index; textStart is set when
        // position reaches start and stays 0 when start is 0.
        while (position < end) {
            isInEmotion = false;
            if (listPosition < listSize) {
                for (int i = listPosition; i < listSize; i++) {
                    Pair<Integer, Integer> pair = mFilterSet.get(i);
                    // Example: "a", then an emotion at 1 to 5, then "b", with subSequence(1, 2):
                    // position 0 moves textEnd to 1, textStart becomes 1, then pair (1,5) matches
                    // and textEnd jumps to 5, returning the whole emotion.
                    if ((textEnd >= pair.first) && (position < pair.second)) {
                        textEnd += pair.second - pair.first;
                        isInEmotion = true;
                        listPosition++;
                        break;
                    }
                }
            }
            if (!isInEmotion) {
                textEnd++;
            }
            position++;
            if (position == start) {
                textStart = textEnd;
            }
        }
        // Clamped because an end past the logical length keeps advancing textEnd beyond the real
        // text.
        textEnd = (textEnd > length()) ? length() : textEnd;
        return super.subSequence(textStart, textEnd);
    }
}
