/*
 * Builds a Weibo-style status from a share's title, content and URL within 140 length units.
 * getWordCount counts each character with a code point from 0 to 255 as 0.5 and any other as 1.
 * combineTitleContentUrl first reserves the URL's length plus a space, then adds "【title】" and the
 * content, truncating the content with "...". If the bracketed title leaves no room, it falls back
 * to the title alone, and finally to the URL alone if nothing was appended.
 */
package com.nd.android.socialshare.utils;

import android.text.TextUtils;

import com.nd.android.socialshare.ShareObject;

public class SinaUtils {

    public static class SinaCalculateResult {
        public boolean isExceedMaxLen = false;
        //超出最大长度时的Index
        public int whenMaxIndex = 0;

        /**
         * factLen keeps growing past the limit, so it is always the length of the whole string.
         */
        public float factLen = 0.0f;
    }

    //此方式计算出的实际长度，有0.5的误差
    public static SinaCalculateResult getWordCount(String content, float maxLen) {
        // Callers treat null as nothing to measure; that covers a null or empty string, and any
        // limit of 0.5 or less.
        if (TextUtils.isEmpty(content) || maxLen <= 0.5) {
            return null;
        }
        SinaCalculateResult result = new SinaCalculateResult();
        int len = content.length();
        for (int i = 0; i < len; i++) {
            // Characters are visited by char index, so a surrogate pair is read twice, both halves
            // above 255, and counts 2.0.
            int codePoint = Character.codePointAt(content, i);
            if (codePoint >= 0 && codePoint <= 255) {
                result.factLen += 0.5;
            } else {
                result.factLen += 1.0;
            }
            // isExceedMaxLen marks the first crossing, so only that one is recorded. That is
            // the last index that still fits: for "abcd" with maxLen 1.0 the limit is crossed at c
            // (1.5), whenMaxIndex = 1, and substring(0, 2) keeps "ab".
            if ((result.factLen > maxLen) && !result.isExceedMaxLen) {
                result.isExceedMaxLen = true;
                // If the very first character already exceeds the limit, whenMaxIndex is -1, and
                // substring(0, 0) keeps nothing. For example, one CJK character with maxLen 0.9
                // gives factLen 1.0.
                result.whenMaxIndex = i - 1;
            }
        }
        return result;
    }

    public static String combineTitleContentUrl(ShareObject shareObject) {
        if (shareObject == null) {
            return "";
        }

        if (TextUtils.isEmpty(shareObject.getTitle())
                && TextUtils.isEmpty(shareObject.getContent())
                && TextUtils.isEmpty(shareObject.getTargetUrl())) {
            return "";
        }

        //组合成本地化后的字符更新词：【。。。】。。。 ，注意空格
        StringBuffer updateBuffer = new StringBuffer();

        // With only a URL there is nothing to fit, and the URL is used as is.
        if (TextUtils.isEmpty(shareObject.getTitle()) && TextUtils.isEmpty(shareObject.getContent()) && !TextUtils.isEmpty(shareObject.getTargetUrl())) {
            updateBuffer.append(shareObject.getTargetUrl());
        } else {
            //根据URL长度来得到字符串title和content的最大长度，然后再填充。
            float wordMaxLen = 140.0f;
            String targetUrl = shareObject.getTargetUrl();
            if (!TextUtils.isEmpty(targetUrl)) {
                SinaCalculateResult result = getWordCount(targetUrl, wordMaxLen);
                if (result != null) {
                    // A URL of 139.5 units or more leaves no room. Otherwise its length plus 0.5
                    // for the separating space is subtracted: a 20-character ASCII URL (10.0)
                    // leaves 129.5.
                    if (result.factLen >= (wordMaxLen - 0.5)) {
                        wordMaxLen = 0.0f;
                    } else {
                        wordMaxLen = wordMaxLen - result.factLen - 0.5f;
                    }
                }
            }
            if (wordMaxLen > 0) {
                // The title is measured with its brackets and a trailing "...", so room for the
                // content's ellipsis is reserved along with the title.
                SinaCalculateResult result = getWordCount("【" + shareObject.getTitle() + "】...", wordMaxLen);
                if (result != null) {
                    // 去掉标题后留给内容的长度
                    float contentMaxLen = wordMaxLen - result.factLen;
                    // When the bracketed title takes all the remaining room, the else branch below
                    // uses the bare title instead.
                    if (contentMaxLen > 0) {
                        if (!TextUtils.isEmpty(shareObject.getTitle())) {
                            updateBuffer.append("【");
                            updateBuffer.append(shareObject.getTitle());
                            updateBuffer.append("】");
                        }

                        // Null or empty content makes getWordCount return null, so only the title
                        // and, when there is one, a space and the URL are appended.
                        result = getWordCount(shareObject.getContent(), contentMaxLen);
                        if (result != null) {
                            if ((contentMaxLen - result.factLen) >= 0) {
                                updateBuffer.append(shareObject.getContent());
                            } else {
                                try {
                                    // whenMaxIndex + 1 keeps every character up to the last one
                                    // that fit. If the substring throws, the content and the URL
                                    // are both left out and only the title remains.
                                    updateBuffer.append(shareObject.getContent().substring(0, result.whenMaxIndex + 1));
                                    updateBuffer.append("...");
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(targetUrl)) {
                            updateBuffer.append(" ");
                            updateBuffer.append(shareObject.getTargetUrl());
                        }
                    } else {
                        //使用title
                        result = getWordCount(shareObject.getTitle(), wordMaxLen);
                        if (result != null) {
                            if ((wordMaxLen - result.factLen) >= 0) {
                                updateBuffer.append(shareObject.getTitle());
                                if (!TextUtils.isEmpty(targetUrl)) {
                                    updateBuffer.append(" ");
                                    updateBuffer.append(shareObject.getTargetUrl());
                                }
                            } else {
                                try {
                                    updateBuffer.append(shareObject.getTitle().substring(0, result.whenMaxIndex + 1));
                                    if (!TextUtils.isEmpty(targetUrl)) {
                                        updateBuffer.append(" ");
                                        updateBuffer.append(shareObject.getTargetUrl());
                                    }
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            // This covers the cases that appended nothing, such as an over-long URL that left
            // wordMaxLen at 0; the URL alone is then used.
            if (TextUtils.isEmpty(updateBuffer)) {
                updateBuffer.append(shareObject.getTargetUrl());
            }
        }
        return updateBuffer.toString();
    }
}
