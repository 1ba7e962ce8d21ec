/*
 * Holds the settings of a tag picker: preselected tags, a question id, an Observable that supplies
 * the id, the tag type and a title. Instances are made through the nested Builder, whose build
 * copies the builder's current fields into a new config. The Observable field is transient, so a
 * config that has been serialized and read back returns null for it while keeping the other
 * fields.
 */
package com.nd.ele.android.exp.wq.selecttag;

import com.nd.ele.android.exp.data.model.wq.TagType;
import com.nd.ele.android.exp.data.model.wq.UserTag;

import java.io.Serializable;
import java.util.List;

import rx.Observable;

public class SelectUserTagConfig implements Serializable {

    /**
     * 已选择的错误原因
     */
    private List<UserTag> mSelectedUserTags;

    /**
     * Transient because an Observable is not meant to be serialized; it is null after
     * deserialization.
     */
    private transient Observable<String> mGetWrongQuestionId;

    private String mWrongQuestionId;

    private TagType tagType;

    private String title;

    public List<UserTag> getSelectedReasons() {
        return mSelectedUserTags;
    }

    public String getWrongQuestionId() {
        return mWrongQuestionId;
    }

    public Observable<String> getGetWrongQuestionid() {
        return mGetWrongQuestionId;
    }

    public TagType getTagType() {
        return tagType;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {

        private List<UserTag> mSelectedReasons;

        private String mWrongQuestionId;

        private Observable<String> mGetWrongQuestionId;

        private TagType tagType;

        private String title;

        /**
         * Copies references only; the selected list is shared with whoever passed it to the
         * builder.
         */
        private void applyConfig(SelectUserTagConfig config) {
            config.mSelectedUserTags = this.mSelectedReasons;
            config.mWrongQuestionId = this.mWrongQuestionId;
            config.mGetWrongQuestionId = this.mGetWrongQuestionId;
            config.tagType = this.tagType;
            config.title = this.title;
        }

        public Builder setSelectedReasons(List<UserTag> selectedReasons) {
            this.mSelectedReasons = selectedReasons;
            return this;
        }

        public Builder setWrongQuestionId(String wrongQuestionId) {
            this.mWrongQuestionId = wrongQuestionId;
            return this;
        }

        public Builder setGetWrongQuestionId(Observable<String> getWrongQuestionId) {
            this.mGetWrongQuestionId = getWrongQuestionId;
            return this;
        }

        public Builder setTagType(TagType tagType) {
            this.tagType = tagType;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Each call returns a new config from the builder's current values, so later setter calls
         * do not change configs already built.
         */
        public SelectUserTagConfig build() {
            SelectUserTagConfig selectUserTagConfig = new SelectUserTagConfig();
            applyConfig(selectUserTagConfig);
            return selectUserTagConfig;
        }
    }

}
