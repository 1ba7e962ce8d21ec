/*
 * Jackson-mapped description of a question type: its codes, marking and player modes, whether it
 * is objective, and a free-form strategy map. Two helpers read display flags from that map, and
 * each returns false unless it finds a real Boolean.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionTypeInfo implements Serializable {

    // 试题 - cs
    @JsonProperty("cs_code")
    private String csCode;
    // 试题 - 阅卷方式
    @JsonProperty("mark_mode")
    private String markMode;
    // 试题 - 播放器
    @JsonProperty("player_mode")
    private String playerMode;
    //试题 - 是否为客观
    @JsonProperty("is_objective")
    private boolean isObjective;
    //试题 - 类型
    @JsonProperty("type")
    private int type;
    //试题 - 小题型
    @JsonProperty("code")
    private String code;
    //试题 - 小题型名称
    @JsonProperty("name")
    private String name;
    //试题 - 自定义策略
    @JsonProperty("custom_strategy")
    private Map<String, Object> customStrategy;
    @JsonProperty("ndr_type")
    private String ndrType;

    // 播放器 IC
    public static final String PLAYER_MODE_IC = "ic";

    /**
     * Both player-mode constants are strings, so comparing them with playerMode needs equals
     * rather than ==.
     */
    public static final String PLAYER_MODE_QTI = "qti";

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getCsCode() {
        return csCode;
    }

    public String getMarkMode() {
        return markMode;
    }

    public String getPlayerMode() {
        return playerMode;
    }

    public boolean isObjective() {
        return isObjective;
    }

    public Map<String, Object> getCustomStrategy() {
        return customStrategy;
    }

    public String getNdrType() {
        return ndrType;
    }

    /**
     * 是否展示答案和结果
     */
    public boolean isShowAnswerResult() {
        // Only a real Boolean counts. A null map, a missing key, or a value such as the string
        // "true" all give false, while {"show_answer_result": true} gives true.
        boolean result = false;
        if (customStrategy != null) {
            Object o = customStrategy.get("show_answer_result");
            if (o instanceof Boolean) {
                result = (boolean) o;
            }
        }
        return result;
    }

    /**
     * 是否展示分数
     */
    public boolean isShowScore() {
        // Follows the same rule as isShowAnswerResult but for the show_score key. For example,
        // {"show_score": 1} gives false because the value is a number, not a Boolean.
        boolean result = false;
        if (customStrategy != null) {
            Object o = customStrategy.get("show_score");
            if (o instanceof Boolean) {
                result = (boolean) o;
            }
        }
        return result;
    }

}
