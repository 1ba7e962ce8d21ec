/*
 * Holds stateless static helpers used across the module. Two sorts order question marks and
 * sub-question types by the main and sub numbers parsed from their response ids. Switch checks
 * decide whether the Q&A feature is shown, and a separate helper builds its parameter map. The
 * rest choose a cache directory ending in a separator and copy a token parameter into a TokenInfo.
 * getCacheDir relies on getSDCardCacheDir and makesureFileSepInTheEnd, and isFaqEnabled can fall
 * back to isTypeStatusOpen.
 */
package com.nd.ele.android.exp.core.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.nd.ele.android.exp.core.common.helper.ComponentHelper;
import com.nd.ele.android.exp.data.model.NewModuleSetting;
import com.nd.ele.android.exp.data.model.SubQuestionType;
import com.nd.ele.android.exp.data.model.TokenParam;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ExpCoreUtil {
    private static final String TAG = "ExpCoreUtil";

    /**
     * 考试结果说明列表从小到大排序(题号字典从小到大排序)
     *
     * @param responseList 考试结果说明列表
     */
    public static void sortMarks(List<UserQuestionMark.Sub> responseList) {
        // Sorts the list in place. The main number is the text after the first '_' up to the first
        // '-', and the sub number is the text after the first '-'. For example, "q_3-12" and
        // "q_3-2" share main number 3, and sub 12 > 2 puts "q_3-12" second, whereas a plain string
        // compare would put it first.
        Collections.sort(responseList, new Comparator<UserQuestionMark.Sub>() {
            @Override
            public int compare(UserQuestionMark.Sub lhs, UserQuestionMark.Sub rhs) {
                String lhsMarkId = lhs.getResponseId();
                String rhsMarkId = rhs.getResponseId();
                // 防止出现空指针异常
                if (lhsMarkId == null || rhsMarkId == null) {
                    // Either id being null makes the pair compare as equal, so no string method is
                    // called on null.
                    return 0;
                }

                String lhsMainNumber = null;
                String lhsSubNumber = null;
                String rhsMainNumber = null;
                String rhsSubNumber = null;

                if (lhsMarkId != null && lhsMarkId.indexOf('-') >= 0) {
                    // Without a '_', indexOf gives -1 and the main number starts at index 0, so
                    // "3-12" yields main "3" and sub "12".
                    lhsMainNumber = lhsMarkId.substring(lhsMarkId.indexOf('_') + 1, lhsMarkId.indexOf('-'));
                    lhsSubNumber = lhsMarkId.substring(lhsMarkId.indexOf('-') + 1);
                }
                if (rhsMarkId != null && rhsMarkId.indexOf('-') >= 0) {
                    rhsMainNumber = rhsMarkId.substring(rhsMarkId.indexOf('_') + 1, rhsMarkId.indexOf('-'));
                    rhsSubNumber = rhsMarkId.substring(rhsMarkId.indexOf('-') + 1);
                }

                // 必备参数缺失则：直接字典排序
                if (TextUtils.isEmpty(lhsMainNumber)
                        || TextUtils.isEmpty(rhsMainNumber)) {
                    // An id with no '-' leaves its main number null, so a pair like "q_5" and
                    // "q_3-1" is ordered as plain strings.
                    return lhs.getResponseId().compareTo(rhs.getResponseId());
                }

                try {
                    // 主题号
                    int leftMainNum = Integer.valueOf(lhsMainNumber);
                    int rightMainNum = Integer.valueOf(rhsMainNumber);

                    // 主题号不同，按主题号由小到大排序
                    if (leftMainNum > rightMainNum) {
                        return 1;
                    } else if (leftMainNum < rightMainNum) {
                        return -1;
                    }
                    // 子题号缺失则：直接字典排序
                    if (TextUtils.isEmpty(lhsSubNumber)
                            || TextUtils.isEmpty(rhsSubNumber)) {
                        // A trailing '-', as in "q_3-", leaves an empty sub number, so equal main
                        // numbers then fall back to string order.
                        return lhs.getResponseId().compareTo(rhs.getResponseId());
                    }

                    // 主题号相同，则按子题号由小到大排序
                    int leftSubNum = Integer.valueOf(lhsSubNumber);
                    int rightSubNum = Integer.valueOf(rhsSubNumber);

                    // 子题号不同，按子题号由小到大排序
                    if (leftSubNum > rightSubNum) {
                        return 1;
                    } else if (leftSubNum < rightSubNum) {
                        return -1;
                    } else {
                        // Equal main and sub numbers compare as equal even when the prefixes
                        // differ, as with "a_1-2" and "b_1-2".
                        return 0;
                    }
                } catch (NumberFormatException nfe) {
                    // 数字转换异常时，直接字典排序
                    return lhs.getResponseId().compareTo(rhs.getResponseId());
                }
            }
        });
    }

    /**
     * 子标题列表从小到大排序(题号字典从小到大排序)
     *
     * @param subQuestionTypes 子标题列表
     */
    public static void sortSubTypes(List<SubQuestionType> subQuestionTypes) {
        // Uses the same parsing, ordering and fallbacks as sortMarks, applied to SubQuestionType
        // response ids.
        Collections.sort(subQuestionTypes, new Comparator<SubQuestionType>() {
            @Override
            public int compare(SubQuestionType lhs, SubQuestionType rhs) {
                String lhsMarkId = lhs.getResponseId();
                String rhsMarkId = rhs.getResponseId();
                // 防止出现空指针异常
                if (lhsMarkId == null || rhsMarkId == null) {
                    return 0;
                }

                String lhsMainNumber = null;
                String lhsSubNumber = null;
                String rhsMainNumber = null;
                String rhsSubNumber = null;

                if (lhsMarkId != null && lhsMarkId.indexOf('-') >= 0) {
                    lhsMainNumber = lhsMarkId.substring(lhsMarkId.indexOf('_') + 1, lhsMarkId.indexOf('-'));
                    lhsSubNumber = lhsMarkId.substring(lhsMarkId.indexOf('-') + 1);
                }
                if (rhsMarkId != null && rhsMarkId.indexOf('-') >= 0) {
                    rhsMainNumber = rhsMarkId.substring(rhsMarkId.indexOf('_') + 1, rhsMarkId.indexOf('-'));
                    rhsSubNumber = rhsMarkId.substring(rhsMarkId.indexOf('-') + 1);
                }

                // 必备参数缺失则：直接字典排序
                if (TextUtils.isEmpty(lhsMainNumber)
                        || TextUtils.isEmpty(rhsMainNumber)) {
                    return lhs.getResponseId().compareTo(rhs.getResponseId());
                }

                try {
                    // 主题号
                    int leftMainNum = Integer.valueOf(lhsMainNumber);
                    int rightMainNum = Integer.valueOf(rhsMainNumber);

                    // 主题号不同，按主题号由小到大排序
                    if (leftMainNum > rightMainNum) {
                        return 1;
                    } else if (leftMainNum < rightMainNum) {
                        return -1;
                    }
                    // 子题号缺失则：直接字典排序
                    if (TextUtils.isEmpty(lhsSubNumber)
                            || TextUtils.isEmpty(rhsSubNumber)) {
                        return lhs.getResponseId().compareTo(rhs.getResponseId());
                    }

                    // 主题号相同，则按子题号由小到大排序
                    int leftSubNum = Integer.valueOf(lhsSubNumber);
                    int rightSubNum = Integer.valueOf(rhsSubNumber);

                    // 子题号不同，按子题号由小到大排序
                    if (leftSubNum > rightSubNum) {
                        return 1;
                    } else if (leftSubNum < rightSubNum) {
                        return -1;
                    } else {
                        return 0;
                    }
                } catch (NumberFormatException nfe) {
                    // 数字转换异常时，直接字典排序
                    return lhs.getResponseId().compareTo(rhs.getResponseId());
                }
            }
        });
    }


    /**
     * 通过类型判断是否开启某功能
     *
     * @param list 功能开关列表
     * @param type 某功能
     * @return 是否开启
     * @see NewModuleSetting#getType()
     */
    public static boolean isTypeStatusOpen(List<NewModuleSetting> list, int type) {
        // Returns the status of the first setting whose type matches, so later entries with the
        // same type are ignored. A null list or no match gives false.
        if (list != null) {
            for (NewModuleSetting setting : list) {
                if (setting.getType() == type) {
                    return setting.isStatusOpen();
                }
            }
        }
        return false;
    }

    /**
     * 根据传递的 extra 和模块开关信息，判断疑问功能是否开启。
     *
     * @param moduleSettingList 模块开关
     * @return 是否开启
     * @see #isTypeStatusOpen(List, int)
     */
    public static boolean isFaqEnabled(List<NewModuleSetting> moduleSettingList, HashMap extra) {
        //qaSdk如果没安装,则隐藏"疑问"
        boolean enabled = extra != null ? BizViewUtil.fqaEnabled(extra) : isTypeStatusOpen(moduleSettingList, 1);//运营位优先
        // Whichever source is chosen, the result stays true only if the Q&A component is also
        // present. When extra is non-null it decides alone and the type 1 switch in the list is
        // never read.
        if (enabled) {
            enabled = ComponentHelper.isQaComponentExist();
        }
        return enabled;
    }

    public static Map<String, String> generateQaParams(String resTitle, String resUri, String categoryId, String bizUrl,String bizView, String targetName, String targetId) {
        // Every argument is stored unchanged under a fixed key, and a null argument becomes a null
        // value. The capacity of 7 matches the seven keys.
        Map<String, String> map = new HashMap<>(7);
        map.put("custom_type", resTitle);
        map.put("custom_id", resUri);
        map.put("context_id",categoryId);
        map.put("biz_url", bizUrl);
        map.put("biz_view", bizView);
        map.put("target_name", targetName);
        map.put("target_id", targetId);
        return map;
    }


    public static String getCacheDir(Context ctx) {
        // The external cache path is preferred. When it comes back empty, the internal cache dir
        // is used instead, and both paths end with a separator.
        String sdPath = getSDCardCacheDir(ctx);
        if (TextUtils.isEmpty(sdPath)) {
            String path = ctx.getCacheDir().getPath();
            return makesureFileSepInTheEnd(path);
        } else {
            return sdPath;
        }
    }


    public static String getSDCardCacheDir(Context ctx) {
        // From FROYO on, the app's external cache dir is used, and a null result from it gives an
        // empty string. Below FROYO the path is built by hand from the storage root, and only when
        // storage is mounted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            if (ctx.getExternalCacheDir() == null) {
                Logger.i(TAG, "ctx.getExternalCacheDir() == null");
                return "";
            } else {
                return makesureFileSepInTheEnd(ctx.getExternalCacheDir().getPath());
            }
        } else {
            if (!isSdCardExist()) {
                Logger.i(TAG, "!isSdCardExist()");
                return "";
            } else {
                // For package "a.b" this gives "<external root>/Android/data/a.b/cache/", which
                // already ends with a slash.
                return String
                        .format(Locale.getDefault(), Environment.getExternalStorageDirectory() + "/Android/data/%s/cache/", ctx.getPackageName());
            }
        }
    }

    public static String makesureFileSepInTheEnd(String path) {
        // Null or empty input is returned unchanged, and "/data/cache" becomes "/data/cache/".
        if (TextUtils.isEmpty(path) || path.endsWith(File.separator)) {
            return path;
        } else {
            return path + File.separator;
        }
    }

    public static boolean isSdCardExist() {
        // Only MEDIA_MOUNTED counts as present, so storage mounted read-only is treated as absent.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }



    /**
     * Copies the four fields one to one into a new TokenInfo, and a null input gives null.
     */
    public static TokenInfo tokenParam2TokenInfo(TokenParam tokenParam) {
        if (tokenParam == null) {
            return null;
        }
        TokenInfo tokenInfo = new TokenInfo();
        tokenInfo.dateTime = tokenParam.getDateTime();
        tokenInfo.token = tokenParam.getToken();
        tokenInfo.policy = tokenParam.getPolicy();
        tokenInfo.expireAt = tokenParam.getExpireAt();
        return tokenInfo;
    }
}
