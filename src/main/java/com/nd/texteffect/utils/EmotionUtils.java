/*
 * Splits text into display pieces. Normally each piece is one code point, so a surrogate pair
 * stays together. A character covered by an EmotionSpan instead starts a piece that runs to the
 * next EmotionSpan boundary, which keeps a decoded emoticon as one element. Null or empty input
 * gives an empty list.
 */
package com.nd.texteffect.utils;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.nd.android.sdp.im.common.emotion.library.span.EmotionSpan;

import java.util.ArrayList;

public class EmotionUtils {
	private EmotionUtils(){

	}
	public static ArrayList<CharSequence> CharToArrayList(CharSequence pText) {
		ArrayList<CharSequence> textList = new ArrayList<CharSequence>();
		if(TextUtils.isEmpty(pText)){
			return textList;
		}

		SpannableStringBuilder  spanString = new SpannableStringBuilder(pText);
		EmotionSpan[] emotionSpans = spanString.getSpans(0, spanString.length(), EmotionSpan.class);

		int len = pText.length();
		int index = 0;
		SpannableStringBuilder  tmpSpannable= new SpannableStringBuilder ();
		while (index < len) {

			if (emotionSpans != null && emotionSpans.length > 0) {
				tmpSpannable.clear();
				// Copying one character keeps the spans the source puts on it, so the check below
				// can see whether an emoticon covers this index.
				tmpSpannable.append(pText.subSequence(index, index+1));
			}

			if (emotionSpans != null
					&& emotionSpans.length > 0
					&& tmpSpannable.getSpans(0, tmpSpannable.length(),
							EmotionSpan.class) != null
					&& tmpSpannable.getSpans(0, tmpSpannable.length(),
							EmotionSpan.class).length > 0) {
				int end = spanString.nextSpanTransition(index, len,
						EmotionSpan.class);
				textList.add(pText.subSequence(index, end));
				index = end;
			} else {
				int ct = Character.charCount(Character.codePointAt(pText,
						index));
				textList.add(pText.subSequence(index, index + ct));
				index += ct;
			}
		}

		return textList;
	}
}
