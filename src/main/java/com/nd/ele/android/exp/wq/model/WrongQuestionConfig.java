/*
 * Holds a page number, several TagParam filters, a list of SortParam and a UserQuestionQueryParam
 * for one query. The class has getters but no setters, so outside the class only the nested
 * Builder fills these fields. Its setters collect values, then build() creates a new config and
 * copies every collected field into it through applyConfig.
 */
package com.nd.ele.android.exp.wq.model;

import com.nd.ele.android.exp.data.model.wq.SortParam;
import com.nd.ele.android.exp.data.model.wq.TagParam;
import com.nd.ele.android.exp.data.model.wq.UserQuestionQueryParam;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance works only if every non-null field value, including the lists and their
 * elements, is itself Serializable.
 */
public class WrongQuestionConfig implements Serializable {

    /**
     * Stays 0 if the builder never sets it, just as unset reference fields stay null.
     */
    private int pageNo;
    private List<TagParam> idParam;
    private List<TagParam> questionTypeParam;
    private List<TagParam> wrongReasonParam;
    private TagParam markKeyParam;
    private TagParam masterParam;
    private List<SortParam> sortParam;
    private TagParam chapterParam;
    private UserQuestionQueryParam param;

    public int getPageNo() {
        return pageNo;
    }

    public List<TagParam> getIdParam() {
        return idParam;
    }

    public List<TagParam> getQuestionTypeParam() {
        return questionTypeParam;
    }

    public List<TagParam> getWrongReasonParam() {
        return wrongReasonParam;
    }

    public TagParam getMasterParam() {
        return masterParam;
    }

    public TagParam getMarkKeyParam() {
        return markKeyParam;
    }

    public List<SortParam> getSortParam() {
        return sortParam;
    }

    public TagParam getChapterParam() {
        return chapterParam;
    }

    public UserQuestionQueryParam getParam() {
        return param;
    }

    /**
     * Each setter returns the builder so calls chain. Calling build() twice gives two separate
     * configs with the builder's current values, and both share the same list objects because
     * references are copied, not the lists.
     */
    public static class Builder {
        private int pageNo;
        private List<TagParam> idParam;
        private List<TagParam> questionTypeParam;
        private List<TagParam> wrongReasonParam;
        private TagParam markKeyParam;
        private TagParam masterParam;
        private List<SortParam> sortParam;
        private TagParam chapterParam;
        private UserQuestionQueryParam param;

        /**
         * A nested class may write the outer class's private fields directly. A field added to
         * both classes must also be copied here, or build() leaves it at 0 or null.
         */
        private void applyConfig(WrongQuestionConfig config) {
            config.pageNo = pageNo;
            config.idParam = idParam;
            config.questionTypeParam = questionTypeParam;
            config.wrongReasonParam = wrongReasonParam;
            config.markKeyParam = markKeyParam;
            config.masterParam = masterParam;
            config.sortParam = sortParam;
            config.chapterParam = chapterParam;
            config.param = param;
        }


        public Builder setPageNo(int pageNo) {
            this.pageNo = pageNo;
            return this;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show through any config
         * built from it.
         */
        public Builder setIdParam(List<TagParam> idParam) {
            this.idParam = idParam;
            return this;
        }

        public Builder setQuestionTypeParam(List<TagParam> questionTypeParam) {
            this.questionTypeParam = questionTypeParam;
            return this;
        }

        public Builder setWrongReasonParam(List<TagParam> wrongReasonParam) {
            this.wrongReasonParam = wrongReasonParam;
            return this;
        }

        public Builder setMasterParam(TagParam masterParam) {
            this.masterParam = masterParam;
            return this;
        }

        public Builder setMarkKeyParam(TagParam markKeyParam) {
            this.markKeyParam = markKeyParam;
            return this;
        }

        public Builder setSortParam(List<SortParam> sortParam) {
            this.sortParam = sortParam;
            return this;
        }

        public Builder setChapterParam(TagParam chapterParam) {
            this.chapterParam = chapterParam;
            return this;
        }

        public Builder setParam(UserQuestionQueryParam param) {
            this.param = param;
            return this;
        }

        public WrongQuestionConfig build() {
            // Uses the implicit public constructor, which sets nothing. Code that calls new
            // WrongQuestionConfig() directly gets a config with pageNo 0 and every other field
            // null.
            WrongQuestionConfig config = new WrongQuestionConfig();
            applyConfig(config);
            return config;
        }

    }
}
