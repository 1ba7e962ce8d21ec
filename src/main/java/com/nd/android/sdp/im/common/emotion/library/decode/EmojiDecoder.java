/*
 * Maps single Unicode code points to emotions of the group keyed "e", whose emotion ids are
 * decimal code point values. decode puts an EmotionSpan over each code point that has an emotion.
 * decodeToText replaces each such code point with the emotion's default-locale text in square
 * brackets. When the "e" group is absent, both methods return their input without changes.
 */
package com.nd.android.sdp.im.common.emotion.library.decode;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.span.EmotionSpan;

import java.util.Locale;
import java.util.Map;

public class EmojiDecoder implements IDecoder {

	private Map<String,Group> mGroupMap;
		
	public EmojiDecoder() {
		mGroupMap = EmotionManager.getInstance().getGroups();
	}
	@Override
	public Spannable decode(Spannable spn,int width,int height) {
		String strMsg = spn.toString();
		int len = strMsg.length();
		int index = 0;
		
		while (index < len) {
			// codePointAt reads a surrogate pair as one code point and charCount gives 2 for it,
			// so a character outside the BMP is looked up and spanned as one unit.
			int codePoint = Character.codePointAt(spn, index);
			int count = Character.charCount(codePoint);

			Group group = mGroupMap.get("e");
			if(group==null) {
				return spn;
			}
			// The key is the decimal value of the code point; for example, U+1F600 is looked up as
			// "128512".
			Emotion emotion = group.getEmotions().get(String.valueOf(codePoint));
			if(emotion!=null){ 
				EmotionSpan span = new EmotionSpan(emotion,width,height);
				spn.setSpan(span, index, index+count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			index += count;
		}
		
		return spn;
	}
	
	@Override
	public String decodeToText(Context context, String message) {
		if (TextUtils.isEmpty(message)) {
			return message;
		}
		
		StringBuilder sb = new StringBuilder(message);
		
		int rIndex = 0;
		while (rIndex < sb.length()) {
			int codePoint = Character.codePointAt(sb, rIndex);
			
			int count = Character.charCount(codePoint);
			int rlen = 0;
	        
			Group group = mGroupMap.get("e");
			if(group == null) {
				// The original message is returned, not the buffer.
				return message;
			}
			Emotion emotion = group.getEmotions().get(String.valueOf(codePoint));
			
			if(emotion != null) {
				String text = "[" + emotion.getLangText(Locale.getDefault()) + "]";
				rlen = text.length();
				sb.replace(rIndex, rIndex+count, text);
			}
			
			// After a replacement the index skips the inserted text so its characters are not
			// decoded again; a 2-char emoji replaced by "[Smile]" moves rIndex forward by 7.
			if (rlen != 0) {
				count = rlen;
			}
			rIndex += count;
		}
		
		return sb.toString();
	}

}
