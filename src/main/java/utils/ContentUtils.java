/*
 * Turns raw post text into display-ready spannable text. getOnlyAtContent first strips each at-tag
 * down to its user name and records the name, uid and offset; the emotion manager then decodes
 * smileys, and resolveAt, resolveUrl and resolveHashtags add clickable spans over the result in
 * that order. The at-span positions come from offsets recorded on the stripped text, so stripping
 * must run before decoding and the same list must reach resolveAt. Separately, getWordCount and
 * processLongTweet measure text in half-width units and cut it with an ellipsis, moving the cut
 * back when it would split an at-tag, a short bracketed emotion, a URL or a hashtag. Span clicks
 * are reported through IClickContentListener.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.commonResource.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;

import utils.wbAtUtils.WbAtInfo;
import utils.wbAtUtils.WbAtView;
import utils.wbAtUtils.WbRegexUtils;

public final class ContentUtils {
	public static final int SMILEY_SIZE = 18;

	/**
	 * Only static helpers; no instances are created.
	 */
	private ContentUtils() {
	}
	
	/**
	 * 解析@ emotion link，以及hashtags 并返回可以显示的SpannableString对象
	 * 推荐使用这个接口
	 * @param contect
	 * @param str
	 * @param listener
	 * @return
	 */
	public static SpannableString resolveAll(Context contect, String str, IClickContentListener listener) {
		//处理@string以及url，防止用户输入@string中包含url在解析url的时候超过@裁剪所带来的影响
		ArrayList<WbAtInfo> nameIdList = new ArrayList<WbAtInfo>();
		// nameIdList is filled with each kept name, its uid and its start offset in the returned
		// text, and resolveAt depends on those offsets matching spanStr.
		String atContentInput = getOnlyAtContent(str, nameIdList);
		
		// The decoder's result is cast to SpannableString, so any other return type throws here;
		// its string form is the text the later passes search.
		SpannableString spanStr = (SpannableString) EmotionManager.getInstance().decode(atContentInput,
				30, contect.getResources().getDimensionPixelSize(R.dimen.common_resource_emotion_size));
		// Each pass sets spans on the same spanStr and returns it, and searches
		// spanStr.toString(), so match offsets line up with the span target.
		spanStr = resolveAt(contect, spanStr.toString(), spanStr, nameIdList, listener);
		spanStr = resolveUrl(contect, spanStr.toString(), spanStr, listener);
		spanStr = resolveHashtags(contect, spanStr.toString(), spanStr, listener);

		return spanStr;		
	}
	
	/**
	 * 解析@ emotion link，以及hashtags 并返回可以显示的SpannableString对象
	 * 推荐使用这个接口
	 * @param contect
	 * @param str
	 * @param smileyLen
	 * @param smileySize
	 * @param listener
	 * @return
	 */
	public static SpannableString resolveAll(Context contect, String str, int smileyLen, int smileySize, IClickContentListener listener) {
		//处理@string以及url，防止用户输入@string中包含url在解析url的时候超过@裁剪所带来的影响
		ArrayList<WbAtInfo> nameIdList = new ArrayList<WbAtInfo>();
		String atContentInput = getOnlyAtContent(str,nameIdList);

		// Non-positive arguments fall back to the values used by the three-argument overload: 30
		// and the emotion-size dimension.
		if(smileyLen <= 0) {
			smileyLen = 30;
		}
		// With a null contect, a non-positive smileySize is passed to the decoder unchanged.
		if(smileySize <= 0 && contect != null) {
			smileySize = contect.getResources().getDimensionPixelSize(R.dimen.common_resource_emotion_size);
		}
		SpannableString spanStr = (SpannableString) EmotionManager.getInstance().decode(atContentInput, smileyLen, smileySize);
		spanStr = resolveAt(contect, spanStr.toString(), spanStr, nameIdList, listener);
		spanStr = resolveUrl(contect, spanStr.toString(), spanStr, listener);
		spanStr = resolveHashtags(contect, spanStr.toString(), spanStr, listener);
		
		return spanStr;		
	}

	
	/**
	 * Strips at-tags to bare names and discards the name/uid list.
	 */
	public static String getOnlyAtContent(String str){
		return getOnlyAtContent(str, null);
	}
	
	/**
	 * Rebuilds str with each valid at-tag replaced by its bare user name and copies the text
	 * between tags as-is. end marks how far str has been consumed and moves only when a tag yields
	 * both a name and a uid. Example (non-Arabic): for "hi " + tag + " x", where the tag carries
	 * the name Bob, the result is "hi Bob x" and Bob's beginIndex is 3.
	 */
	private static String getOnlyAtContent(String str,  ArrayList<WbAtInfo> nameIdList){
		// Null or empty input comes back unchanged and nameIdList is left untouched.
		if (TextUtils.isEmpty(str)) { 
			return str;
		}
		Matcher matcher = WbRegexUtils.AT_M_TAG_PATTERN.matcher(str);
		
		int start = 0;
		int end = 0;
		
		StringBuffer sb = new StringBuffer();
		WbAtInfo atInfo = null;
		long atUid;
		String atName;
		while (matcher.find()) {
			start = matcher.start();
			int tagEnd = matcher.end();
			// copyLen is the buffer length before this match, so the gap text appended below can
			// be rolled back if the tag is rejected.
			int copyLen = sb.length();
			
			// No gap to copy when this tag starts right where the previous accepted tag ended, or
			// at index 0 before any accepted tag.
			if(start != end) {	
				if(LanguageUtils.isArabic()) {
					//Wrap the plain text in direction marks so that it is not mirrored in RTL layouts.
					sb.append("\u200e");
					sb.append(str.substring(end,start));
					sb.append("\u202c");
				}
				else {
					sb.append(str.substring(end,start));
				}
			}

			String atTag = matcher.group();

			Matcher AT_M_TAG_BEGIN_MATCHER = WbRegexUtils.M_TAG_BEGIN_PATTERN.matcher(atTag);

			// A tag is kept only when its opening part holds a uid and the whole tag holds a user
			// name; otherwise it stays in the text as raw characters.
			if(AT_M_TAG_BEGIN_MATCHER.find()) {
				String atBegin = AT_M_TAG_BEGIN_MATCHER.group();
				Matcher AT_UID_MATCHER = WbRegexUtils.AT_UID_PATTERN.matcher(atBegin);
				Matcher AT_USER_MATCHER = WbRegexUtils.AT_USER_PATTERN.matcher(atTag);
				if(AT_USER_MATCHER.find() && AT_UID_MATCHER.find()) {
					atInfo = new WbAtInfo();
					atName = AT_USER_MATCHER.group();
					atInfo.atName = atName;
					// A uid that fails to parse leaves atUid unset, but the name is still kept and
					// listed.
					try {
						atUid = Long.parseLong(AT_UID_MATCHER.group());
						atInfo.atUid = atUid;
					} catch (Exception e) {
						e.printStackTrace();
					}
					// beginIndex is the name's offset in the stripped output; the private
					// resolveAt starts its search there.
					atInfo.beginIndex = sb.length();
					if(nameIdList != null) {
						nameIdList.add(atInfo);
					}
					sb.append(atInfo.atName);
					end = tagEnd;
				}
			}
			// Rejected tag: the gap appended above is undone, and because end did not move, that
			// gap plus the raw tag are copied again with the next gap or with the tail.
			if(end != tagEnd) {
				sb.setLength(copyLen);
			}

		}
		
		// end is still 0 only if no tag was accepted; every gap was then rolled back, so the
		// buffer is empty and the whole original string is used.
		if(end == 0) {
			sb.append(str);
		}
		else if(end != str.length()) {
			sb.append(str.substring(end,str.length()));
		}
		
		return sb.toString();	
	}
	

	/**
	 * 处理url以及emotion
	 * @param contect
	 * @param str
	 * @return
	 */
	public static SpannableString resolveSmileyUrl(Context contect, String str) {
		// Emotions first, then URL spans with no listener, so clicks on these URLs reach no
		// callback.
		SpannableString spanStr = (SpannableString) EmotionManager.getInstance().decode(str,
				30, contect.getResources().getDimensionPixelSize(R.dimen.common_resource_emotion_size));
		spanStr = resolveUrl(contect, spanStr.toString(), spanStr);

		return spanStr;
	}

	
	/**
	 * 处理url以及emotion
	 * @param contect
	 * @param str
	 * @param smileyLen
	 * @param smileySize
	 * @return
	 */
	public static SpannableString resolveSmileyUrl(Context contect, String str, int smileyLen, int smileySize) {
		// Unlike resolveAll, non-positive smileyLen and smileySize go to the decoder unchanged.
		SpannableString spanStr = (SpannableString) EmotionManager.getInstance().decode(str,smileyLen, smileySize);
		spanStr = resolveUrl(contect, spanStr.toString(), spanStr);

		return spanStr;
	}
	
	
	/**
	 * 解析@用户（即与用户相关）， emotion，以及url 返回可以直接显示的SpannableString
	 */
	public static SpannableString resolveSmileyAtUrl(Context contect, String str, IClickContentListener listener) {
		
		//处理@string以及url，防止用户输入@string中包含url在解析url的时候超过@裁剪所带来的影响
		ArrayList<WbAtInfo> nameIdList = new ArrayList<WbAtInfo>();
		// Same flow as resolveAll without the hashtag pass.
		String atContentInput = getOnlyAtContent(str, nameIdList);
		
		SpannableString spanStr = (SpannableString) EmotionManager.getInstance().decode(atContentInput, 30, contect.getResources().getDimensionPixelSize(R.dimen.common_resource_emotion_size));
		spanStr = resolveAt(contect, spanStr.toString(), spanStr, nameIdList, listener);
		spanStr = resolveUrl(contect, spanStr.toString(), spanStr, listener);

		return spanStr;
	}
	
	/**
	 * 解析@用户（即与用户相关），emotion 和 url 
	 * @param contect
	 * @param str
	 * @param smileyLen
	 * @param smileySize
	 * @param listener
	 * @return
	 */
	public static SpannableString resolveSmileyAtUrl(Context contect, String str, int smileyLen, int smileySize, IClickContentListener listener) {
		//处理@string以及url，防止用户输入@string中包含url在解析url的时候超过@裁剪所带来的影响
		ArrayList<WbAtInfo> nameIdList = new ArrayList<WbAtInfo>();
		String atContentInput = getOnlyAtContent(str, nameIdList);
		
		SpannableString spanStr = (SpannableString) EmotionManager.getInstance().decode(atContentInput, smileyLen, smileySize);
		spanStr = resolveAt(contect, spanStr.toString(), spanStr, nameIdList, listener);
		spanStr = resolveUrl(contect, spanStr.toString(), spanStr, listener);

		return spanStr;
	}
	
	/**
	 * 处理@用户标签
	 */
	public static SpannableString resolveAt(String atName,String content, SpannableString vContent, IClickContentListener iat_click){
		// Passes a null Context, so the resulting at spans draw in the fixed fallback colour from
		// updateDrawState.
		return resolveAt(null,atName,content,vContent,iat_click);
	}
	
	/**
	 * 处理@用户标签
	 * @param contect
	 * @param atName
	 * @param content
	 * @param vContent
	 * @param iat_click
	 * @return
	 */
	public static SpannableString resolveAt(Context contect, String atName,String content, SpannableString vContent, IClickContentListener iat_click){
		// Names and uids come from parsing the tagged content, while span positions come from
		// searching atName, so vContent's text must line up with atName for the offsets to be
		// right.
		ArrayList<WbAtInfo> nameIdList = getNameIdList(content);
		if(vContent == null) {
			vContent = new SpannableString( content );
		}
		// Nothing to mark when atName is empty or content has no valid tags; vContent, possibly
		// just built from content, is returned as is.
		if(TextUtils.isEmpty(atName) || nameIdList.size() <= 0) {
			return vContent;
		}		
			
		//列表按照@标签出现的先后顺序存储
		Iterator<WbAtInfo> nameIdListIT = nameIdList.iterator();
		WbAtInfo atInfo;
		int nameTagStartIndex = 0;
		int nameTagEndIndex = 0;
		long atUid;
		String tagName;
		while(nameIdListIT.hasNext()) {
			atInfo = nameIdListIT.next();
			// Searching from the end of the previous hit maps repeated names to successive
			// occurrences in order; a name that is not found is skipped and the cursor stays put.
			// Example: atName "Ann and Ann" with two Ann tags gives spans 0-3 and 8-11.
			int foundIndex = atName.indexOf(atInfo.atName,nameTagStartIndex);
			if(foundIndex != -1) {
				tagName = atInfo.atName;
				atUid = atInfo.atUid;
				nameTagEndIndex = foundIndex + tagName.length();
				vContent.setSpan(
						new URLSpanNoUnderline(contect, atInfo.atName, URLSpanNoUnderline.SpanType.AT, Long.valueOf(atUid),
								iat_click), foundIndex, nameTagEndIndex,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				nameTagStartIndex = nameTagEndIndex;
			}
		}
		return vContent;
	}
	
	/**
	 * 为已去除标签的内容中的@用户名设置点击span
	 */
	private static SpannableString resolveAt(Context contect, String atContent,SpannableString vContent, ArrayList<WbAtInfo> nameIdList, IClickContentListener iat_click){
		if(vContent == null || TextUtils.isEmpty(atContent)) {
			return vContent;
		}
		if(nameIdList == null || nameIdList.isEmpty() || nameIdList.size() <= 0) {
			return vContent;
		}
		
		//列表按照@标签出现的先后顺序存储
		Iterator<WbAtInfo> nameIdListIT = nameIdList.iterator();
		WbAtInfo atInfo;
		int nameTagStartIndex = 0;
		int nameTagEndIndex = 0;
		long atUid;
		String tagName;
		while(nameIdListIT.hasNext()) {
			atInfo = nameIdListIT.next();
			// Unlike the public overload, each search starts at the beginIndex recorded by
			// getOnlyAtContent instead of a running cursor.
			nameTagStartIndex = atContent.indexOf(atInfo.atName,atInfo.beginIndex);
			if(nameTagStartIndex != -1) {
				tagName = atInfo.atName;
				atUid = atInfo.atUid;
				nameTagEndIndex = nameTagStartIndex + tagName.length();
				vContent.setSpan(
						new URLSpanNoUnderline(contect, atInfo.atName, URLSpanNoUnderline.SpanType.AT, Long.valueOf(atUid),
								iat_click), nameTagStartIndex, nameTagEndIndex,  
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return vContent;
	}
	
	
	/**
	 * Same tag parsing as getOnlyAtContent, but it only collects WbAtInfo entries in order of
	 * appearance, without beginIndex and without rebuilding the text.
	 */
	protected static ArrayList<WbAtInfo> getNameIdList(String str) {
		ArrayList<WbAtInfo> nameIdList = new ArrayList<WbAtInfo>();
		if(TextUtils.isEmpty(str)) {
			return nameIdList;
		}
		
		Matcher matcher =WbRegexUtils.AT_M_TAG_PATTERN.matcher(str);
		
		WbAtInfo atInfo = null;
		long atUid;
		String atName;
		while (matcher.find()) {
			String atTag = matcher.group();

			Matcher AT_M_TAG_BEGIN_MATCHER = WbRegexUtils.M_TAG_BEGIN_PATTERN
					.matcher(atTag);

			if(AT_M_TAG_BEGIN_MATCHER.find()) {
				String atBegin = AT_M_TAG_BEGIN_MATCHER.group();
				Matcher AT_UID_MATCHER = WbRegexUtils.AT_UID_PATTERN.matcher(atBegin);
				Matcher AT_USER_MATCHER = WbRegexUtils.AT_USER_PATTERN.matcher(atTag);
				if(AT_USER_MATCHER.find() && AT_UID_MATCHER.find()) {
					atInfo = new WbAtInfo();
					atName = AT_USER_MATCHER.group();
					atInfo.atName = atName;
					try {
						atUid = Long.parseLong(AT_UID_MATCHER.group());
						atInfo.atUid = atUid;
					} catch (Exception e) {
						e.printStackTrace();
					}
					nameIdList.add(atInfo);
				}
			}
		}
		
		return nameIdList;
	}
	

	/**
	 *  处理URL
	 */
	public static SpannableString resolveUrl(Context contect, String content, SpannableString vContent) {
		// URL spans built here carry no listener, so clicks report nothing.
		return resolveUrl(contect, content, vContent, null);
	}
	
	/**
	 *  处理URL
	 */
	public static SpannableString resolveUrl(Context contect, String content, SpannableString vContent, IClickContentListener listener) {
		if(vContent == null) {
			vContent = new SpannableString( content );		
		}
			

		// Each URL match gets two spans over the same range: a clickable span holding the URL
		// normalised by UrlUtils.makeUrl, and an image span that draws the normal-state link
		// drawable in place of the text and keeps the raw match as its url.
		Matcher matcher = UrlUtils.WEB_URL.matcher(content);
		while(matcher.find()) {
			vContent.setSpan(new URLImageClickSpan(contect,UrlUtils.makeUrl(matcher.group()),URLSpanNoUnderline.SpanType.URL,listener), matcher.start(),
					matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// A new drawable is rendered for every match, inflating a view each time.
			UrlImageSpan urlImage = new UrlImageSpan(getImageSpanDrawble(contect, false, null));
			urlImage.setUrl(matcher.group());
			
			vContent.setSpan(urlImage, matcher.start(),
					matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
		return vContent;
	}

	public static SpannableString resolveSmiley(Context contect, String str) {
		 // Emotion decoding only, with the same defaults as resolveAll.
		 return (SpannableString) EmotionManager.getInstance().decode(str, 30,
				 contect.getResources().getDimensionPixelSize(R.dimen.common_resource_emotion_size));
	}
	
	public static SpannableString resolveSmiley(String str, int smileyLen, int smileySize) {
		return (SpannableString) EmotionManager.getInstance().decode(str, smileyLen,
				smileySize);
	}
	

	/***
	 * ##
	 * 处理hashtags字符串
	 */
	public static SpannableString resolveHashtags(String content,
			SpannableString vContent, IClickContentListener listener) {
		return resolveHashtags(null, content, vContent, listener);
	}
	
	/***
	 * ##
	 * 处理hashtags字符串
	 * @param contect
	 * @param content
	 * @param vContent
	 * @param listener
	 * @return
	 */
	public static SpannableString resolveHashtags(Context contect, String content, SpannableString vContent, IClickContentListener listener) {
		if(vContent == null) {
			vContent = new SpannableString( content );		
		}
		
		// The whole match, delimiters included, becomes the span's url; onClick strips the first
		// and last characters to get the tag name.
		Matcher matcher = WbRegexUtils.HASHTAGS_PATTERN.matcher(content);
		while(matcher.find()) {
			String tag = matcher.group(); 
			// toUrl drops the first and last characters. The first blank tag ends the whole pass,
			// so any tags after it stay plain.
			String toUrl = tag.substring(1, tag.length() - 1);
			//遇到## ##空白区时停止处理
			if(toUrl.trim().length() == 0)
			{
				return vContent;
			}
			vContent.setSpan(
					new URLSpanNoUnderline(contect, tag, URLSpanNoUnderline.SpanType.HASHTAGS,
							listener), matcher.start(), matcher.end(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return vContent;
	}
	
	public static Drawable getImageSpanDrawble(Context context,TextView textView) {
		// Null arguments give an empty ColorDrawable with no bounds set.
		if(context == null || textView == null) {
			return new ColorDrawable();
		}		
		/*注意必须调用measure()方法，否则无法取得textView的宽高*/
		
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
				.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		// Unspecified specs measure the view at its wrap-content size; layout then applies that
		// size, which getWidth, getHeight and the drawing cache read.
		textView.measure(w, h);  
		textView.layout(0, 0, textView.getMeasuredWidth(),
				textView.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(textView
				.getWidth(), textView.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.translate(-textView.getScrollX(), -textView
				.getScrollY());
		textView.draw(canvas);
		
		textView.setDrawingCacheEnabled(true);
		Bitmap cacheBmp = textView.getDrawingCache();
		// The mutable copy outlives destroyDrawingCache below, which frees the cached bitmap.
		Bitmap currentImgViewBitmap = cacheBmp.copy(Bitmap.Config.ARGB_8888, true);
		textView.destroyDrawingCache();
		
		BitmapDrawable urlDrawable = new BitmapDrawable(context.getResources(), currentImgViewBitmap);
		// Bounds match the bitmap size; ImageSpan draws using these bounds.
		urlDrawable.setBounds(0, 0, urlDrawable.getIntrinsicWidth(), urlDrawable.getIntrinsicHeight());
		
		return urlDrawable;
	}

	
	public static Drawable getImageSpanDrawble(Context context,boolean imgViewPressed, String str) {
		if(context == null) {
			return new ColorDrawable();
		}
		// Builds the link view from the layout: default text when str is null, pressed or normal
		// background, link text colour, and then renders it through the overload above.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		TextView tv = (TextView) inflater.inflate(R.layout.wblst_url_textview,null);

		if(str == null) {
			tv.setText(R.string.wblst_url_text);
		}
		else {
			tv.setText(str);
		}
		if(imgViewPressed) {
			tv.setBackgroundResource(R.drawable.wblst_url_bg_press);
		}
		else {
			tv.setBackgroundResource(R.drawable.wblst_url_bg_normal);
		}
		tv.setTextColor(context.getResources().getColor(R.color.social_common_url_text_color));
		return getImageSpanDrawble(context, tv);
	}
	
	/**
	 * 
	 * @param TextView tv 显示text spannableString的text view
	 * @param UrlImageSpan suis 需要被替换的span
	 * @param Spannable sp 显示spannableString
	 * @param imgViewPressed 是否是长按状态
	 * @param str 显示的文字，为null时使用默认文字
	 * @return URLImageSpan 制造的新的span对象
	 */
	public static UrlImageSpan setUrlImageSpan(TextView tv, UrlImageSpan suis, Spannable sp, boolean imgViewPressed, String str) {
		
		// The old span's range is read before removal; the span is removed even when it was not
		// attached, and in that case null is returned without adding a new one.
		int startIndex = sp.getSpanStart(suis);
		int endIndex = sp.getSpanEnd(suis);
		sp.removeSpan(suis);
		if(startIndex == -1 || endIndex == -1) {
			return null;
		}	
		UrlImageSpan urlImageSpan = new UrlImageSpan(getImageSpanDrawble(tv.getContext(),imgViewPressed, str));
		sp.setSpan(urlImageSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Setting the text again makes the view show the new image.
		tv.setText(sp);
		
		return urlImageSpan;
	}

	/**
	 * Returns [0] the weighted length, where a character code above 255 counts 1 and any other
	 * counts 0.5, and [1] an index into the original wordStr up to which [0] stays within maxNum.
	 * Example: "ab" plus one CJK character gives 0.5 + 0.5 + 1 = 2.0. With isIncludeMTag, URLs are
	 * removed and at-tags are reduced to names before counting.
	 */
	public static float[] getWordCount(String wordStr, boolean isIncludeMTag,int maxNum) {		
		String _wordStr;
		if(isIncludeMTag) {
			_wordStr = getNotUrlString(wordStr);
			_wordStr = WbAtView.getOnlyAtContent(_wordStr);
		}
		else {
			_wordStr = wordStr;
		}
		
		int beginIndex = 0;
		float[] messageLen = new float[2];

		for(int i = 0; i < _wordStr.length(); i++) {
            int len = Character.codePointAt(_wordStr, i);
            if (len < 0 || len > 255) {
            	messageLen[0]	+=  1.0f;
            } else {
            	messageLen[0] += 0.5f;
            }
              
            if(isIncludeMTag) {  
            	if(messageLen[0] <= maxNum) {
            		int origLen = Character.codePointAt(wordStr, beginIndex);
            		// Skips original characters that were dropped from the counted text (URL and
            		// tag markup) until the current counted character is found, then steps just
            		// past it, so beginIndex tracks the same point in wordStr.
            		while(len != origLen && beginIndex < wordStr.length()) {
            			beginIndex++;
            			origLen = Character.codePointAt(wordStr, beginIndex);
            		}
            		
            		if(len == origLen && beginIndex < wordStr.length()) {
            			beginIndex ++;
            		}
            	}
            }
		}
		
		// [1] stays 0 when isIncludeMTag is false, because beginIndex is only advanced inside that
		// branch.
		messageLen[1] = beginIndex;
		return messageLen;
	}
	
	/**
	 * Returns str with every URL match removed and keeps the text before, between and after
	 * matches.
	 */
	public static String getNotUrlString(String str) {
		StringBuilder sb = new StringBuilder();
		
		Matcher matcher = UrlUtils.WEB_URL.matcher(str);	
		int end = 0;
		int start = 0;
		
		if(matcher.find()) {
			start = matcher.start();
			end = matcher.end();
			if(start > 0) {
				sb.append(str.substring(0, start));
			}
		}
		
		while (matcher.find()) {
			start = matcher.start();
			if(end < start) {
				sb.append(str.substring(end, start));
			}
			end = matcher.end();
		}

		// With no match end is 0, so the whole string is returned.
		if(end < str.length()) {
			sb.append(str.substring(end));
		}
		
		return sb.toString();
	}

	
	/**
	 * Text within maxCount is returned as is; longer text is cut at wordCount[1] and "..." is
	 * appended. If the cut falls inside an at-tag, a short bracketed emotion, a URL or a hashtag,
	 * checked in that order, it moves back to that element's start. An out-of-range substring
	 * index falls through to returning str unchanged.
	 */
	public static String processLongTweet(String str, int maxCount) {
		if (TextUtils.isEmpty(str)) {
			return str;
		}

		StringBuilder sb = new StringBuilder("...");
		float[] wordCount = getWordCount(str, true, maxCount);
		try {
			if (wordCount[0] <= maxCount) {
				return str;
			}

			//检查截取的字符串是否含有@ URL UBB HASHTAG等特殊标签
			int atBegin = findAt(str,(int)wordCount[1]);
			// atBegin > 0 also ignores a tag that starts at index 0, which would leave only "...".
			if(atBegin > 0) {
				return sb.insert(0, str.substring(0, atBegin)).toString();
			}
			
			//需求针对表情部分表情截取操作
			int smileyOrgIndex = str.substring(0, (int)wordCount[1]).lastIndexOf("[");
			// A '[' at index 0 is ignored. The cut moves back to the '[' only when the matching
			// ']' lies beyond the cut and the bracketed text is short. Example: cut 10, '[' at 8,
			// ']' at 11: smileyOrgIndex 9, smileyEndIdx 12 > 10 and 12 - 8 = 4 < 6, so the text
			// before index 8 is kept.
			if(smileyOrgIndex > 0) {
				//表情标签（含中括号）长度不超过5
				smileyOrgIndex = smileyOrgIndex + 1;
				int smileyEndIdx = str.substring(smileyOrgIndex).indexOf("]") + smileyOrgIndex + 1;
				if (smileyEndIdx > wordCount[1] && (smileyEndIdx - (smileyOrgIndex-1) < 6)) {
					return sb.insert(0, str.substring(0, smileyOrgIndex-1)).toString();
				}
			}
			
			int urlBegin = findUrl(str,(int)wordCount[1]);
			if(urlBegin > 0) {
				return sb.insert(0, str.substring(0, urlBegin)).toString();
			}
			
			int tagBegin = findHashtag(str,(int)wordCount[1]);
			if(tagBegin > 0) {
				return sb.insert(0, str.substring(0,tagBegin)).toString();
			}
			
			// No element straddles the cut, so the counted prefix is kept.
			sb.insert(0, str.substring(0, (int) wordCount[1]));
			return sb.toString();
		} catch (StringIndexOutOfBoundsException e) {
		}

		return str;
	}
	
	/**
	 * Returns the start of the first tag that begins before maxIndex and ends at or after it, so
	 * that the cut would split it; a match starting beyond maxIndex ends the scan, and -1 means
	 * none.
	 */
	private static int findAt(String orgString, int maxIndex) {
		Matcher matcher =WbRegexUtils.AT_M_TAG_PATTERN.matcher(orgString);
		
		while(matcher.find()) {
			if(matcher.start() > maxIndex) {
				break;
			}
			if(matcher.start() < maxIndex && matcher.end() >= maxIndex) {
				return matcher.start();
			}
		}
		
		return -1;
	}
	
	/**
	 * Same boundary test as findAt, applied to URL matches.
	 */
	private static int findUrl(String orgString, int maxIndex) {
		Matcher matcher =UrlUtils.WEB_URL.matcher(orgString);
		
		while(matcher.find()) {
			if(matcher.start() > maxIndex) {
				break;
			}
			if(matcher.start() < maxIndex && matcher.end() >= maxIndex) {
				return matcher.start();
			}
		}
		
		return -1;
	}
	
	/**
	 * Same boundary test as findAt, applied to hashtag matches.
	 */
	private static int findHashtag(String orgString, int maxIndex) {
		Matcher matcher =WbRegexUtils.HASHTAGS_PATTERN.matcher(orgString);
		
		while(matcher.find()) {
			if(matcher.start() > maxIndex) {
				break;
			}
			if(matcher.start() < maxIndex && matcher.end() >= maxIndex) {
				return matcher.start();
			}
		}
		
		return -1;
	}

	public static String replaceAllInputAt(String str) {
		// Returns its input unchanged.
		return str;
	}
	
	/**
	 * Callbacks fired from URLSpanNoUnderline.onClick, one per span type, each given the clicked
	 * view's context.
	 */
	public interface IClickContentListener {
		void clickAt(Context clickContext, final long atId);
		void clickTag(Context clickContext,final String tag);
		void clickUrl(Context clickContext, final String url);
	}

	
	/**
	 * Clickable span drawn without underline. Its colour comes from the optional map of colour
	 * resource ids, else from a per-type default resource, else from a fixed fallback when no
	 * Context is held. For at spans, mObj carries the uid.
	 */
	public static class URLSpanNoUnderline extends URLSpan {
		protected SpanType mSpanType;
		protected Object mObj;
	
		private Context mContext;
		private IClickContentListener mListener;
		private Map<SpanType,Integer> mSpanTypeIntegerMap;

		public URLSpanNoUnderline(String url, SpanType spanType, IClickContentListener listener) {
			this(null, url, spanType, null, listener);
		}
		
		public URLSpanNoUnderline(Context context, String url, SpanType spanType, IClickContentListener listener) {
			this(context, url, spanType, null, listener);
		}
		
		public URLSpanNoUnderline(String url, SpanType spanType, Object obj, IClickContentListener listener) {
			this(null, url, spanType, obj, listener);
		}
		
		public URLSpanNoUnderline(Context context, String url, SpanType spanType, Object obj, IClickContentListener listener) {				
			this(context, url, spanType,obj, listener,null);
		}
		
		public URLSpanNoUnderline(Context context, String url, SpanType spanType, Object obj, IClickContentListener listener, Map<SpanType, Integer> spanTypeMap) {
			super(url);
			this.mContext = context;
			this.mSpanType = spanType;
			this.mObj = obj;
			this.mListener = listener;
			this.mSpanTypeIntegerMap = spanTypeMap;
		}
	
		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
	
			// Fallback used when mContext is null, except for hashtags, which have their own fixed
			// fallback below.
			int textColor = 0xFF3A7383;
			switch (mSpanType) {
			case URL:
				if(mContext != null) {
					if(mSpanTypeIntegerMap != null && mSpanTypeIntegerMap.containsKey(mSpanType)) {
						textColor = mContext.getResources().getColor(mSpanTypeIntegerMap.get(mSpanType));
					}
					else {
						textColor = mContext.getResources().getColor(R.color.social_common_url_text_color);
					}
				}
				break;
	
			case AT:
				if(mContext != null) {
					if(mSpanTypeIntegerMap != null && mSpanTypeIntegerMap.containsKey(mSpanType)) {
						textColor = mContext.getResources().getColor(mSpanTypeIntegerMap.get(mSpanType));
					}
					else {
						textColor = mContext.getResources().getColor(R.color.social_common_at_text_color);
					}
				}
				break;
			case HASHTAGS:
				if(mContext != null) {
					if(mSpanTypeIntegerMap != null && mSpanTypeIntegerMap.containsKey(mSpanType)) {
						textColor = mContext.getResources().getColor(mSpanTypeIntegerMap.get(mSpanType));
					}
					else {
						textColor = mContext.getResources().getColor(R.color.social_common_hashtag_text_color);
					}
				}
				else {
					textColor=0xFFE76812;
				}
				break;
			default:
				break;
			}
	
			ds.setColor(textColor);
		}
		
		public SpanType getSpanType() {
			return mSpanType;
		}

		public enum SpanType {
			URL,AT,HASHTAGS
		}
		
		@Override
		public boolean equals(Object textView) {
			boolean keyIsEqual = false;
			if(textView instanceof URLSpanNoUnderline) {
				URLSpanNoUnderline key = (URLSpanNoUnderline)textView;
				if(key.mSpanType.equals(this.mSpanType) && key.getURL().equals(this.getURL())) {
					keyIsEqual = true;
				}
			}
			
			return keyIsEqual;	
		}
		
		@Override
		public int hashCode() {
			return super.hashCode();
		}
		
		@Override
		public void onClick(View widget) {
			Context context = widget.getContext();
			String url = getURL();			
			switch(mSpanType) {
			case HASHTAGS:
				// The url holds the whole tag with delimiters, and the first and last characters
				// are dropped; a url of one character reports nothing.
				if(url.length() > 1) {
					String hashName = url.substring(1, url.length()-1);
					if(mListener != null) {
						mListener.clickTag(context, hashName);
					}
				}
				break;
			case AT:
				// Only a Long mObj triggers clickAt; the at spans built in this class box the uid
				// with Long.valueOf.
				if(mObj instanceof Long) {
					long atId = (Long)mObj;
					if(mListener != null) {
						mListener.clickAt(context, atId);
					}
				}
				break;
			case URL:
				if(mListener != null) {
					mListener.clickUrl(context, url);
				}	
				break;
			default:
					break;
			}
		}
	}

	
	/**
	 * Image span that also keeps the raw URL text it covers, as set by resolveUrl.
	 */
	public static class UrlImageSpan extends ImageSpan {
		
		public UrlImageSpan(Drawable d) {
			super(d);
		}

		private String mUrl;
		
		public void setUrl(String str) {
			mUrl = str;
		}
		
		public String getUrl() {
			return mUrl;
		}
	}
	
	/**
	 * Adds no behaviour to its parent; resolveUrl uses this subclass for URL click spans, so they
	 * can be found by class.
	 */
	public static class URLImageClickSpan extends URLSpanNoUnderline {
		public URLImageClickSpan(String url, SpanType spanType, IClickContentListener listener) {
			super(url, spanType, listener);
		}
	
		public URLImageClickSpan(Context context, String url, SpanType spanType,
				IClickContentListener listener) {
			super(context, url, spanType, listener);
		}
		
		public URLImageClickSpan(Context context, String url, SpanType spanType,
				IClickContentListener listener, Map<SpanType, Integer> spanTypeMap) {
			super(context, url, spanType,null,listener,spanTypeMap);
		}
	}
}
