/*
 * Holds the exam answering settings that Jackson fills from snake_case JSON keys, along with
 * nested settings for two kinds of question. No field has a setter, so values come from
 * deserialization or, for the nested classes, from their constructors. Fields left out of the JSON
 * keep Java defaults: false, 0 or null. Every nested type is Serializable as well, which Java
 * serialization of the whole object needs because none of its fields is transient.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 答题配置
 */

public class AnswerConfig implements Serializable{

    /**
     * 答题模式，0 表示单次作答
     */
    @JsonProperty("answer_mode")
    private Integer answerMode;

    /**
     * 答题考试是否允许有文件附件
     */
    @JsonProperty("attachments_allowed")
    private boolean attachmentsAllowed;

    /**
     * 作答标记
     */
    @JsonProperty("is_mark_cando")
    private boolean isMarkCando;

    /**
     * 是否不允许在移动端作答
     */
    @JsonProperty("no_mobile")
    private boolean noMobile;

    /**
     * 收藏题目
     */
    @JsonProperty("collect_question")
    private boolean collectQuestion;

    /**
     * 语料与字词配置
     */
    @JsonProperty("question_type_config")
    private QuestionTypeConfig questionTypeConfig;

    /**
     * 附件上传时限
     */
    @JsonProperty(value = "attachment_upload_time_limit")
    private int attachmentUploadTimeLimit;

    public boolean isAttachmentsAllowed() {
        return attachmentsAllowed;
    }

    public QuestionTypeConfig getQuestionTypeConfig() {
        return questionTypeConfig;
    }

    public boolean isMarkCando() {
        return isMarkCando;
    }

    public boolean isNoMobile() {
        return noMobile;
    }

    /**
     * The mode is an Integer rather than an int, so the null check stops an unboxing
     * NullPointerException when answer_mode is absent or null. For example, 0 gives true, while 1
     * or null gives false.
     */
    public boolean isSingleResponse() {
        return answerMode == null ? false : answerMode == 0;
    }

    public boolean isCollectQuestion() {
        return collectQuestion;
    }

    /**
     * The field is a primitive int, so a missing key reads as 0 rather than null.
     */
    public int getAttachmentUploadTimeLimit() {
        return attachmentUploadTimeLimit;
    }

    /**
     * Either nested config stays null when its key is missing from the JSON, so both getters can
     * return null.
     */
    public static class QuestionTypeConfig implements Serializable {

        @JsonProperty("oral_config")
        private EnOralConfig oralConfig;

        @JsonProperty("pr_config")
        private PrConfig prConfig;

        public EnOralConfig getOralConfig() {
            return oralConfig;
        }

        public PrConfig getPrConfig() {
            return prConfig;
        }

        /**
         * Its keys are the camelCase names showedNum and masteredNum, unlike the snake_case keys
         * elsewhere. Jackson builds it through the no-argument constructor, and the two-argument
         * one lets code create a value directly.
         */
        public static class PrConfig implements Serializable{
            @JsonProperty("showedNum")
            private int showedNum;

            @JsonProperty("masteredNum")
            private int masteredNum;

            public PrConfig(){}

            public PrConfig(int showedNum, int masteredNum) {
                this.showedNum = showedNum;
                this.masteredNum = masteredNum;
            }

            public int getShowedNum() {
                return showedNum;
            }

            public int getMasteredNum() {
                return masteredNum;
            }
        }

        /**
         * Every flag defaults to false and the play count to 0 when a key is absent. Jackson uses
         * the empty constructor, and the full constructor sets all five values at once.
         */
        public static class EnOralConfig implements Serializable{

            /**
             * 语料题
             * 录音是否允许重做
             */
            @JsonProperty("repeatable_answer")
            private boolean repeatableAnswer;

            /**
             * 语料题
             * 系统音频原文下方是否显示中文翻译
             */
            @JsonProperty("show_chinese")
            private boolean showChinese;

            /**
             * 语料题
             * 参与测试环境检测
             */
            @JsonProperty("test_audio_device")
            private boolean testAudioDevice;

            /**
             * 语料题
             * 对话题显示参考答案
             */
            @JsonProperty("show_dialog_answer")
            private boolean showDialogAnswer;

            /**
             * 主音频播放次数
             */
            @JsonProperty("main_audio_play_times")
            private int mainAudioPlayTimes;

            public EnOralConfig() {
            }

            public EnOralConfig(boolean repeatableAnswer, boolean showChinese, boolean testAudioDevice,
                                boolean showDialogAnswer, int mainAudioPlayTimes) {
                this.repeatableAnswer = repeatableAnswer;
                this.showChinese = showChinese;
                this.testAudioDevice = testAudioDevice;
                this.showDialogAnswer = showDialogAnswer;
                this.mainAudioPlayTimes = mainAudioPlayTimes;
            }

            public boolean isRepeatableAnswer() {
                return repeatableAnswer;
            }

            public boolean isShowChinese() {
                return showChinese;
            }

            public boolean isTestAudioDevice() {
                return testAudioDevice;
            }

            public boolean isShowDialogAnswer() {
                return showDialogAnswer;
            }

            public int getMainAudioPlayTimes() {
                return mainAudioPlayTimes;
            }
        }
    }
}
