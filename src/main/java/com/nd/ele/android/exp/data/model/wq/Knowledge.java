/*
 * Knowledge-point data read from JSON: each Knowledge carries an id, type, title and wrong count
 * plus a list of Item children, and each Item points to a lesson, its own knowledge id and a
 * parent knowledge id. Jackson fills the private fields by their JsonProperty keys, so Java field
 * names can change while the key strings must keep matching the JSON.
 */
package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 知识点模型
 */
public class Knowledge {

    @JsonProperty(value = "id")
    private String id;
    @JsonProperty(value = "wrong_count")
    private int wrongCount;
    @JsonProperty(value = "type")
    private String type;
    @JsonProperty(value = "title")
    private String title;
    /**
     * Stays null when the JSON has no items key.
     */
    @JsonProperty(value = "items")
    private List<Item> items;

    public String getId() {
        return id;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * 知识点子项
     */
    public static class Item {

        @JsonProperty(value = "lesson_id")
        private String lessonId;
        @JsonProperty(value = "knowledge_id")
        private String knowledgeId;
        @JsonProperty(value = "wrong_count")
        private int wrongCount;
        @JsonProperty(value = "title")
        private String title;
        /**
         * Client-side flag kept out of JSON by JsonIgnore; it starts false and changes only
         * through setBelong.
         */
        @JsonIgnore
        private boolean isBelong;
        @JsonProperty(value = "parent_knowledge_id")
        private String parentKnowledgeId;

        /**
         * Empty constructor that Jackson uses to create an Item before filling its fields.
         */
        public Item() {

        }

        /**
         * Builds an Item in code from knowledge id, title and wrong count only; lessonId and
         * parentKnowledgeId stay null and isBelong stays false.
         */
        public Item(String knowledgeId, String title, int wrongCount) {
            this.wrongCount = wrongCount;
            this.knowledgeId = knowledgeId;
            this.title = title;
        }

        public String getParentKnowledgeId() {
            return parentKnowledgeId;
        }

        public int getWrongCount() {
            return wrongCount;
        }

        public String getKnowledgeId() {
            return knowledgeId;
        }

        public String getTitle() {
            return title;
        }

        public String getLessonId() {
            return lessonId;
        }

        public boolean isBelong() {
            return isBelong;
        }

        public void setBelong(boolean belong) {
            isBelong = belong;
        }
    }
}
