/*
 * Turns bracketed tokens of the form [groupId:emotionId] in message text into emotion spans or
 * into readable text. Both ids are looked up in the group map, which is taken from the
 * EmotionManager singleton when the decoder is built. decode marks each resolved token in place
 * with an EmotionSpan. decodeToText rewrites the inside of each token to the emotion's text for
 * the default locale, or to the localized "unknown" string when the group is known but the emotion
 * is not.
 */
package com.nd.android.sdp.im.common.emotion.library.decode;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.R;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.span.EmotionSpan;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DefaultDecoder implements IDecoder {	
	/**
	 * Read once in the constructor; both methods resolve group ids against this map.
	 */
	private Map<String,Group> mGroupMap;
		
	public DefaultDecoder() {
		mGroupMap = EmotionManager.getInstance().getGroups();
	}
	@Override
	public Spannable decode(Spannable spn,int width,int height) {
		String strMsg = spn.toString();
		// \w* also allows empty ids, so "[:]" matches and looks up an empty group id.
		String str = "\\[(\\w*):(\\w*)\\]";
		Pattern pattern = Pattern.compile(str);
		Matcher matcher = pattern.matcher(strMsg);
		while (matcher.find()) {
			String groupId = matcher.group(1);
			String emotionId = matcher.group(2);
			Group group = mGroupMap.get(groupId);
			
			// A token with an unknown group is left as plain text and decoding goes on.
			if(group==null) {
				continue;
			}
			Emotion emotion = group.getEmotions().get(emotionId);
			if(emotion!=null){ 
				EmotionSpan span = new EmotionSpan(emotion,width,height);
				// The span covers the whole token, brackets included, and is exclusive at both
				// ends, so text typed at its edges is not pulled into it.
				spn.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		
		return spn;
	}
	
	@Override
	public String decodeToText(Context context,String message) {
		StringBuilder sb = new StringBuilder(message);
		String str = "\\[(\\w*):(\\w*)\\]";
		Pattern pattern = Pattern.compile(str);
		Matcher matcher = pattern.matcher(sb);
		while (matcher.find()) {
			String groupId = matcher.group(1);
			String emotionId = matcher.group(2);
			Group group = mGroupMap.get(groupId);
			if(group == null) {
				// A token with an unknown group is left as it is; earlier replacements are kept.
				continue;
			}
			Emotion emotion = group.getEmotions().get(emotionId);
			
			if(emotion!=null) {
				String text = emotion.getLangText(Locale.getDefault());
				// Only the range from the start of group 1 to the end of group 2 is replaced, so
				// the brackets stay: "[a:b]" becomes "[" + text + "]".
				sb.replace(matcher.start(1), matcher.end(2), text);
			} else {
				sb.replace(matcher.start(1), matcher.end(2), context.getString(R.string.emotion_unknown));
			}
			// The buffer's length has changed, so the old matcher's positions no longer line up; a
			// new matcher is built and searches again from the start of the buffer.
			matcher = pattern.matcher(sb);
		}
		
		return sb.toString();
	}

}
