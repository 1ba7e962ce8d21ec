/*
 * Provides the sensitive-word filter setting and whitelist from the first ISensitiveWordSet
 * implementation that the Java ServiceLoader finds when the class loads. With no provider, the
 * setting falls back to 1 and the whitelist to null.
 */
package com.nd.sdp.im.transportlayer.spi;

import com.nd.sdp.im.transportlayer.Utils.PubFunction;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;

import java.util.List;

/**
 * 使用java spi 获取敏感词过滤设置结果
 */
public class SensitiveWordSet {
	private final static String TAG = "SensitiveWordSet";
	private static ISensitiveWordSet mSensitiveWordSet = null;

    //默认常量值
	private static final int DEFAULT_SET_VALUE = 1;
	//替换值
	private static final int REPLACE_VALUE = 2;

	static {
		// Runs once, at class load. Only the first provider found is kept and any others are
		// ignored.
		List<ISensitiveWordSet> set = PubFunction.getFromServiceLoader(ISensitiveWordSet.class);
		if (!set.isEmpty())
			mSensitiveWordSet = set.get(0);
	}

    /**
     * 获取敏感词过滤结果
     * @return 过滤设置值，未配置时为默认值
     */
	public static int getSensitiveWordSetValue() {
		if (mSensitiveWordSet == null)
			return DEFAULT_SET_VALUE;
		int nValue = mSensitiveWordSet.getSensitiveWordSetValue();

        // Values other than 1 or 2 are still returned unchanged. Only the log level differs.
        if (nValue != DEFAULT_SET_VALUE && nValue != REPLACE_VALUE) {
            TransportLogUtils.UploadLogW(TAG, "not valid value:" + nValue);
        }else {
            TransportLogUtils.UploadLogI(TAG, "getSensitiveWordSetValue:"+nValue);
        }

        return nValue;
	}

    /**
     * 获取敏感词白名单列表
     * @return 以逗号分隔的白名单，未配置时为null
     */
	public static String getSensitiveWordWhiteList() {
		if (mSensitiveWordSet == null || mSensitiveWordSet.getSensitiveWordWhiteList() == null)
			return null;
		List<String> list = mSensitiveWordSet.getSensitiveWordWhiteList();
		StringBuilder sb = new StringBuilder();
		int size = list.size();
		// Joins with no trailing separator: ["a","b"] becomes "a,b", and an empty list yields "".
		for (int i = 0; i < size; i++) {
			sb.append(list.get(i));
			if (i != size - 1)
				sb.append(",");
		}
		return sb.toString();
	}
}
