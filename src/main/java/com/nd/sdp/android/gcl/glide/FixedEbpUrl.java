/*
 * Resizing model that rewrites only matching URLs. The constructor tests the URL against
 * PATTERN_EBP_URL once. buildUrl returns the base URL unchanged unless that test passed, in which
 * case it uses FixedUrl's width-only suffix.
 */
package com.nd.sdp.android.gcl.glide;

import java.util.regex.Pattern;

/**
 * 修复ebp的前缀
 *
 *
 */
public class FixedEbpUrl extends FixedUrl {

    /**
     * find is used, so the pattern may match anywhere in the URL; the bracket is a character class
     * that accepts s, b or a literal "|" before "/p/".
     */
    static final Pattern PATTERN_EBP_URL = Pattern.compile("(\\S+)://\\S+.(99|tianyuimg).com/[s|b]/p/\\S+");

    boolean mIsEbpUrl;

    FixedEbpUrl(String baseUrl) {
        super(baseUrl);
        mIsEbpUrl = isEbpUrl(baseUrl);
    }

    static boolean isEbpUrl(String url) {
        if (url == null) {
            return false;
        }
        return PATTERN_EBP_URL.matcher(url).find();
    }

    public static IResizeModel from(String baseUrl) {
        return new FixedEbpUrl(baseUrl);
    }

    @Override
    public String buildUrl(int width, int height) {
        String result = mBaseUrl;

        //如果是EBP的URL，不需要再设置高度，因为EBP只管按宽度进行适配
        if (mIsEbpUrl) {
            result = super.buildUrl(width, height);
        }
        return result;
    }
}
