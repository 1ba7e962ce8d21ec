/*
 * Checks text, or the file name at the end of a path, against the censor SDK's sensitive-word
 * filter and logs each hit as a warning. Any error during the check is swallowed and treated as
 * not sensitive, so a failing filter never blocks callers.
 */
package com.nd.smartcan.content.obj.utils;

import android.text.TextUtils;

import com.nd.android.censorsdk.CensorFilter;
import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.android.censorsdk.bean.SensitiveWordBean;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.util.List;

/**
 * 敏感词过滤工具
 */
public final class CensorWordUtil
{
    private static final String TAG = CensorWordUtil.class.getSimpleName();
    private CensorWordUtil()
    {
    }
    
    /**
     * 判断路径中的文件名是否含有敏感词
     */
    public static boolean isPathContainSensitive(String localPath)
    {
        if (TextUtils.isEmpty(localPath))
        {
            return false;
        }

        try
        {
            // File.getName keeps only the last path segment, e.g. "dir/sub/bad.txt" is checked as
            // "bad.txt"; folder names are not checked.
            String fileName = new File(localPath).getName();
            return isContainSensitive(fileName);
        }
        catch (Exception e)
        {
            //do nothing
        }
        return false;
    }

    /**
     * 判断文本是否含有敏感词
     * @param text    文本字符串
     */
    public static boolean isContainSensitive(String text)
    {
        try
        {
            // The filter is fetched from the application context on each call; the arguments after
            // the text are passed as given.
            CensorFilter censorFilter = CensorFilter.getInstance(AppContextUtils.getContext());
            SensitiveWordBean sensitiveWordBean = censorFilter.getCensorWord(text,
                                                                             "CS",
                                                                             2,
                                                                             "highlight");
            boolean isContainSensitive = sensitiveWordBean.isContainSensitive();
            if (isContainSensitive)
            {
                Logger.w(TAG, "orgText: " + sensitiveWordBean.getOriText() + ", contain sensitive words.");
                List<CensorWordListAndIndex> censorWordListAndIndexList =
                    sensitiveWordBean.getCensorWordListAndIndexList();
                // The word list may be empty even when the flag is true; the boolean result is
                // returned either way.
                if (!CollectionUtils.isEmpty(censorWordListAndIndexList))
                {
                    for (CensorWordListAndIndex censorWordListAndIndex : censorWordListAndIndexList)
                    {
                        Logger.w(TAG, "sensitive word: " + censorWordListAndIndex.getCensorWord());
                    }
                }
            }
            // Catching Throwable also turns errors such as a failed filter setup into a false
            // result.
            return isContainSensitive;
        }
        catch (Throwable throwable)
        {
            //do nothing
        }
        
        return false;
    }
}
