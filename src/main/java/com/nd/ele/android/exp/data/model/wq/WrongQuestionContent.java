/*
 * Bundles a wrong question with its source, parsed question, the user's mark and answer, user tags
 * and a note, each bound to a JSON key. getUserTags(TagType) filters the tag list by type name
 * into a fresh list.
 */
package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;

import java.util.ArrayList;
import java.util.List;

public class WrongQuestionContent {

    @JsonProperty("wrong_question")
    private WrongQuestion wrongQuestion;
    @JsonProperty("source")
    private Source source;
    @JsonProperty("question_content")
    private Question questionContent;
    /**
     * Fully qualified because this wq package has its own UserQuestionMark; this field takes the
     * data.model one instead.
     */
    @JsonProperty("user_question_mark")
    private com.nd.ele.android.exp.data.model.UserQuestionMark userQuestionMark;
    @JsonProperty("user_question_answer")
    private UserAnswerInfo userAnswerInfo;
    @JsonProperty("user_tags")
    private List<UserTag> userTags;
    @JsonProperty("note")
    private Note note;

    public WrongQuestionContent() {

    }

    public WrongQuestion getWrongQuestion() {
        return wrongQuestion;
    }

    public void setWrongQuestion(WrongQuestion wrongQuestion) {
        this.wrongQuestion = wrongQuestion;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public Question getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(Question questionContent) {
        this.questionContent = questionContent;
    }

    public UserAnswerInfo getUserAnswerInfo() {
        return userAnswerInfo;
    }

    public void setUserAnswerInfo(UserAnswerInfo userAnswerInfo) {
        this.userAnswerInfo = userAnswerInfo;
    }

    public com.nd.ele.android.exp.data.model.UserQuestionMark getUserQuestionMark() {
        return userQuestionMark;
    }

    public void setUserQuestionMark(com.nd.ele.android.exp.data.model.UserQuestionMark userQuestionMark) {
        this.userQuestionMark = userQuestionMark;
    }

    public List<UserTag> getUserTags() {
        return userTags;
    }

    public void setUserTags(List<UserTag> userTags) {
        this.userTags = userTags;
    }

    public Note getNote() {
        return note;
    }

    public void setNote(Note note) {
        this.note = note;
    }

    /**
     * Builds a new list, so callers may change it without touching userTags, and a null or empty
     * userTags gives an empty list. A tag is kept when tagType.getName() equals its tag type
     * string: tags typed "a", "b", "a" with a type named "a" give the two "a" tags, in order.
     * tagType must be non-null whenever tags exist, and tags whose type is null never match.
     */
    public List<UserTag> getUserTags(TagType tagType) {

        if (userTags == null || userTags.isEmpty()) {
            return new ArrayList<>();
        }

        List<UserTag> tags = new ArrayList<>();

        for (UserTag item : userTags) {
            if (tagType.getName().equals(item.getTagType())) {
                tags.add(item);
            }
        }

        return tags;
    }
}
