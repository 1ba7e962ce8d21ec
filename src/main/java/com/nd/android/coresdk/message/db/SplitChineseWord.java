/*
 * Turns text into space-separated tokens for full-text indexing. The text is split on single
 * spaces, and each piece is scanned left to right: a run of digits, '.', ':' or '-' becomes one
 * token, a run of ASCII letters becomes one token, a run of CJK characters becomes overlapping
 * two-character pairs plus its last character alone, and any other char becomes a token by itself.
 * For example, "ab12你好吗" gives "ab 12 你好 好吗 吗".
 */
package com.nd.android.coresdk.message.db;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SplitChineseWord implements ISplitWord {
	@Override
	public String split(String content) {
		// Empty input returns null, not "".
		if (TextUtils.isEmpty(content)) {
			return null;
		}
		List<String> words = getStringListAfterSplited(content);
		StringBuilder sb = new StringBuilder();
		for (String word : words) {
			sb.append(word).append(" ");
		}
		// Drops the trailing separator added after the last word.
		if(sb.length() > 0){
			sb.delete(sb.length() - 1, sb.length());
		}
		
		return sb.toString();
	}
	
	private static List<String> analysisString(String num) {
		char[] numChars = num.toCharArray();
		int length = numChars.length;
		List<String> list = new ArrayList<String>(numChars.length);
		StringBuilder stringBuilder = new StringBuilder();
		int i = 0;
		while (i < length) {
			char c = numChars[i];
			// skip counts the chars a run consumed; it stays 0 for a lone other char, which then
			// advances i by one.
			int skip = 0;
			if (isNumeric(c)) {
				stringBuilder.delete(0, stringBuilder.length());
				while (isNumeric(c)) {
					stringBuilder.append(c);
					skip++;
					if (i + skip >= length) {
						break;
					}
					c = numChars[i + skip];
				}
				if(stringBuilder.length() > 0){
					list.add(stringBuilder.toString());
				}
			} else if (isCharAlphar(c)) {
				stringBuilder.delete(0, stringBuilder.length());
				while (isCharAlphar(c)) {
					stringBuilder.append(c);
					skip++;
					if (i + skip >= length) {
						break;
					}
					c = numChars[i + skip];
				}
				if(stringBuilder.length() > 0){
					list.add(stringBuilder.toString());
				}
			} else if (isChineseCharacter(c)) {
				String tmp = null;
				// Each step emits the previous char plus the current one; the final char is also
				// added alone, so a single "好" yields just "好".
				while (isChineseCharacter(c)) {
					String c2 = String.valueOf(c);
					if (!TextUtils.isEmpty(tmp)) {
						list.add(tmp + c2);
					}
					skip++;
					if (i + skip >= length) {
						tmp = c2;
						break;
					}
					c = numChars[i + skip];
					tmp = c2;
				}
				if (!TextUtils.isEmpty(tmp)) {
					list.add(tmp);
				}
			} else {
				list.add(String.valueOf(c));
				skip = 0;
			}
			
			if (skip != 0) {
				i += skip;
			} else {
				i++;
			}
		}
		return list;
	}

	private static List<String> getStringListAfterSplited(String content) {
		List<String> list = new ArrayList<String>();
		if (TextUtils.isEmpty(content)) {
			return list;
		}
		// Consecutive spaces produce empty pieces, which are skipped; tabs and other whitespace
		// are not separators.
		String[] elems = content.split(" ");
		for (String elem : elems) {
			if (!TextUtils.isEmpty(elem)) {
				List<String> inner = analysisString(elem);
				list.addAll(inner);
			}
		}
		return list;
	}

	private static boolean isNumeric(char ch) {
		final String pattern = "[0-9.:-]*";
		Pattern pattern2 = Pattern.compile(pattern);
		Matcher matcher = pattern2.matcher(String.valueOf(ch));
		return matcher.matches();
	}

	private static boolean isCharAlphar(char ch) {
		final String pattern = "[a-zA-Z]*";
		Pattern pattern2 = Pattern.compile(pattern);
		Matcher matcher = pattern2.matcher(String.valueOf(ch));
		return matcher.matches();
	}

	private static boolean isChineseCharacter(char ch) {
		// Inclusive range U+4E00 to U+9FBB.
		return (ch >= 19968 && ch <= 40891);
	}
}
