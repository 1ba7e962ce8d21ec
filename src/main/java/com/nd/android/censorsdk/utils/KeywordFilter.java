/*
 * Finds sensitive words by walking a nested character map built by
 * CensorWordLibUtil.handlerKeywordsMap, then reports, tests or masks the matched ranges.
 * getIndexOfCensor slides a start index over the text, asks checkKeywords for the longest word
 * starting there, and jumps past each hit. checkKeywords normalizes the text with
 * CommonUtils.translation and skips characters outside the available set once a match has begun.
 * It also rejects a hit made only of ASCII letters and digits when another letter or digit touches
 * it. The map is swapped with setKeywordsMap or clearKeywords and read on every scan.
 */
package com.nd.android.censorsdk.utils;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 *
 * 用于关键字过滤的工具类，实现特殊符号、大小写、半全角等过滤
 */
public class KeywordFilter {
	/**
	 * Matches one character from the CJK ranges U+4E00-U+9FA5 and U+3400-U+4DB5, or an ASCII
	 * letter or digit; any other character can be skipped inside a match.
	 */
	public static final String DefaultAvailableCharacterSet = "[\\u4e00-\\u9fa5\\u3400-\\u4DB5a-zA-Z0-9]";

	/**
	 * Every lookup on this empty map returns null, so a scan with no keywords finds nothing
	 * instead of failing.
	 */
	private final Map finalMap = new ArrayMap(); // 此Map默认为空，用于所有关键字都被清空的情况
	private Map keywordsMap = finalMap;
	private String availableCharacterSet; // 要保留的字符集
	private final MatchType matchType = MatchType.MaxLength;

	public void setKeywordFilterAvailableCharacterSet(String pattern) {
		this.availableCharacterSet = pattern;
	}

	public String getAvailableCharacterSet() {
		// A null or empty pattern falls back to the default, and that default is stored for later
		// calls.
		if (TextUtils.isEmpty(availableCharacterSet)){
			availableCharacterSet = DefaultAvailableCharacterSet;
		}
		return availableCharacterSet;
	}

	/**
	 * 设置要过滤的关键字，关键字必须小写
	 * 
	 * @param keywords
	 *            设置关键字推荐用{@link CensorWordLibUtil}生成的Map
	 */
	public void setKeywordsMap(Map keywords) {
		if (keywords != null) {
			// The map is kept by reference, so later changes to it affect matching.
			this.keywordsMap = keywords;
		} else {
			clearKeywords();
		}
	}

	/**
	 * 清空所有关键字
	 */
	public void clearKeywords() {
		this.keywordsMap = finalMap;
	}

	public boolean isContainKeyWordReal(String str) {
		List<CheckResult> list = getIndexOfCensorReal(str);
		if (list != null && list.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 获取敏感词的真实index
	 * 
	 */
	public List<CheckResult> getIndexOfCensorReal(String str) {
		return getIndexOfCensor(str);
	}

	/**
	 * 敏感词检测
	 *
	 * @param txt
	 *            待检测的文本内容
	 * @param beginIndex
	 *            待检测的文本的起始地址
	 * @param minMatchType
	 *            匹配类型：最小或最大
	 * @return CheckResult Object
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public CheckResult checkKeywords(String txt, int beginIndex, MatchType minMatchType, Pattern avaPattern,
                                     Pattern enNumPattern) {
		// Translation keeps the length, so positions counted in translatedTxt are valid in txt,
		// which the boundary check reads.
		String translatedTxt = CommonUtils.translation(txt);
		Character wordChar = null;
		Map tempMap = keywordsMap;
		int matchFlag = 0; // 已确认的关键词长度（含被忽略的字符）
		int matchFlag2 = 0; // 已匹配的关键词字符计数器
		int matchFlag3 = 0; // 包含被忽略字符的匹配长度计数器
		boolean endFound = false; // 是否已经匹配到过完整的关键词
		StringBuilder keywordBuilder = new StringBuilder();
		int matchedWordLength = 0; // 已确认的关键词字符数

		for (int i = beginIndex; i < translatedTxt.length(); i++) {
			wordChar = translatedTxt.charAt(i);

			if (!avaPattern.matcher(String.valueOf(wordChar)).matches()) { // 如果是需要隐藏或忽略的字符
				if (matchFlag2==0) { // 如果未找到关键词中任何一个字符
					// 直接忽略此字符即可，起始位置后移一位
					return new CheckResult("", 0);
				} else {
					// The character is skipped but still counted toward the span. For example,
					// with the word "ab", the text "a b" matches "ab" with length 3.
					matchFlag3++; // 如果已经找到关键词中任何一个字符了，则继续匹配
					continue;
				}
			}

			// Descends one level, and a character with no child gives null, which ends the scan
			// below. Child nodes must be ArrayMap instances, as handlerKeywordsMap creates them.
			tempMap = (ArrayMap) tempMap.get(wordChar);
			if (tempMap != null) {
				// 如果找到对应的字符属性

				matchFlag2++;
				keywordBuilder.append(wordChar);
				matchFlag3++; // 找到对应字，包含忽略字符的长度加1

				if (tempMap.get("isEnd").equals("1")) {
					endFound = true;
				}
				// getIndexOfCensor only uses MaxLength, so each complete word reached records its
				// length and the scan goes on. For example, with words "ab" and "abc", the text
				// "abc" yields "abc" with length 3, not "ab".
				if (minMatchType == MatchType.MinLength) {
					// 如果匹配规则为最小匹配，并且已经找到一组对应词，则返回敏感词的长度
					if (tempMap.get("isEnd").equals("1")) {
						int matchLength = handlerLengthAfterAllEnNumCharge(txt, beginIndex, enNumPattern, matchFlag3,
								keywordBuilder);
						return new CheckResult(keywordBuilder.toString(), matchLength);
					}
				} else if (tempMap.get("isEnd").equals("1")) {
					// 找到完整关键词时，记入当前长度值
					matchFlag = matchFlag3;
					matchedWordLength = keywordBuilder.length();
				}
			} else {
				// 找不到关键词，直接计算关键词结果
				keywordBuilder.setLength(matchedWordLength);
				int matchLength = handlerLengthAfterAllEnNumCharge(txt, beginIndex, enNumPattern, matchFlag, keywordBuilder);
				return new CheckResult(keywordBuilder.toString(), matchLength);
			}
		}
		keywordBuilder.setLength(matchedWordLength);
		int matchLength = handlerLengthAfterAllEnNumCharge(txt, beginIndex, enNumPattern, matchFlag, keywordBuilder);
		return new CheckResult(keywordBuilder.toString(), matchLength);// 长度值计算完之后，return
	}

	/**
	 * 针对如果匹配的关键词为全字母 数字则 判断前后是否也为字母 数字 如果是则无效匹配
	 * 
	 * @param txt
	 * @param beginIndex
	 * @param enNumPattern
	 * @param matchLength
	 * @param keyword
	 * @return
	 */
	private int handlerLengthAfterAllEnNumCharge(String txt, int beginIndex, Pattern enNumPattern, int matchLength,
			StringBuilder keyword) {
		// A hit made only of ASCII letters and digits is voided (0) if the character just before
		// or just after it in txt is one too. For example, the word "ab" is rejected inside "cabd"
		// but accepted in "c ab". Hits containing other characters are never voided.
		if (matchLength > 0) {
			String word = keyword.toString();
			if (enNumPattern.matcher(word).matches()) {
				{
					if (beginIndex > 0) {
						char preChar = txt.charAt(beginIndex - 1);
						if (enNumPattern.matcher(String.valueOf(preChar)).matches())
							return 0;
					}
					int tmpIndex = beginIndex + matchLength;
					if (tmpIndex < txt.length()) {
						char afterChar = txt.charAt(tmpIndex);
						if (enNumPattern.matcher(String.valueOf(afterChar)).matches())
							return 0;
					}
				}
			}
		}
		return matchLength;
	}

	/**
	 * 类型：最小匹配 / 最大匹配
	 *
	 */
	enum MatchType {
		MinLength, MaxLength
	}

	/**
	 * 检测结果
	 */
	public static class CheckResult {
		public CheckResult(String word, int length) {
			super();
			this.word = word;
			this.length = length;
		}

		public String word;
		public int length;
		/**
		 * Filled by getIndexOfCensor as {start, start + length}, end exclusive, where length
		 * counts skipped characters too.
		 */
		public int index[];

	}

	/**
	 * 检测敏感词并返回全部结果
	 *
	 * @param txt
	 * @return
	 */
	public List<CheckResult> getIndexOfCensor(String txt) {
		List<CheckResult> checkResults = new ArrayList<>();

		int length = txt.length();
		CheckResult result;
		Pattern avaPattern = Pattern.compile(getAvailableCharacterSet());
		Pattern enNumPattern = Pattern.compile("^[a-zA-Z0-9]+");
		for (int i = 0; i < length;) {
			result = checkKeywords(txt, i, matchType, avaPattern, enNumPattern);
			// A hit advances past its whole span, so hits never overlap; a miss advances by one.
			if (result.length > 0) {
				result.index = new int[] { i, (result.length + i) };
				checkResults.add(result);
				i += result.length;
			} else {
				i++;
			}
		}
		return checkResults;
	}

	/**
	 * 过滤关键词，将原文中匹配到的关键词逐个替换
	 * 
	 * @param text
	 *            要过滤的内容
	 * @param replaceText
	 *            每个字符的替换文本
	 * @return
	 */
	public String getFilterText(String text, String replaceText) {
		List<CheckResult> list = getIndexOfCensorReal(text);

		StringBuilder stringBuilder = new StringBuilder(text);
		// Indices come from the unmodified text, so they stay correct only while each replacement
		// keeps its span length, i.e. a one-character replaceText. For example, "ab!" with the
		// word "ab" and "*" gives "**!".
		for (int i = 0; i < list.size(); i++) {
			int start = list.get(i).index[0];
			int end = list.get(i).index[1];
			stringBuilder
					.replace(start, end, CensorUtils.repeat(replaceText, end - start));
		}
		return stringBuilder.toString();
	}
}
