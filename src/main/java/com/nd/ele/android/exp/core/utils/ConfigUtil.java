/*
 * Reads module switches and builds the exam ranking link from server configuration lists.
 */
package com.nd.ele.android.exp.core.utils;

import android.text.TextUtils;

import com.nd.ele.android.exp.data.model.NewModuleSetting;
import com.nd.ele.android.exp.data.model.RankConfig;

import java.util.List;

public class ConfigUtil {

    /**
     * Placeholders are filled by getRankUrl; note exam_id is composed as "{project_id}-{exam_id}",
     * so both ids appear in it.
     */
    public static final String DEFAULT_RANK_URL = "cmp://com.nd.pbl.pblrankinglist/rankingList?rank_id=learnExamScoreTabs&project_id={project_id}&exam_id={project_id}-{exam_id}";

    /**
     * 获取模块配置是否开启
     *
     * @param newModuleSettings 配置
     * @param type              类型
     * @return 是否开启
     */
    public static boolean isModuleSettingTypeStatusOpen(List<NewModuleSetting> newModuleSettings, int type) {
        // The first setting whose type matches decides; later duplicates of that type are ignored,
        // and a null list or no match gives false.
        if (newModuleSettings != null) {
            for (NewModuleSetting newModuleSetting : newModuleSettings) {
                if (newModuleSetting.getType() == type) {
                    return newModuleSetting.isStatusOpen();
                }
            }
        }
        return false;
    }

    /**
     * 获取排行榜地址
     *
     * @param rankConfigs 配置
     * @param examId      考试id
     * @param projectId   项目id
     * @return 排行榜地址
     */
    public static String getRankUrl(List<RankConfig> rankConfigs, String examId, String projectId) {
        String rankUrl = null;
        // Any empty input returns null, as does a list with no entry of url type "1"; only the
        // first such entry is used.
        if (rankConfigs != null && !rankConfigs.isEmpty() && !TextUtils.isEmpty(examId) && !TextUtils.isEmpty(projectId)) {
            for (RankConfig rankConfig : rankConfigs) {
                if ("1".equals(rankConfig.getUrlType())) {
                    rankUrl = rankConfig.getRankUrl();
                    if (TextUtils.isEmpty(rankUrl)) {
                        rankUrl = DEFAULT_RANK_URL;
                    }
                    // Example with the default template, examId "e1", projectId "p1":
                    // "...project_id=p1&exam_id=p1-e1".
                    rankUrl = rankUrl.replace("{exam_id}", examId).replace("{project_id}", projectId);
                    break;
                }
            }
        }
        return rankUrl;
    }
}
