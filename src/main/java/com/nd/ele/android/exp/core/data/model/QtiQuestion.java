/*
 * Question parsed from JSON: a title, response slots that each list the identifiers counted as
 * correct, items that give an interaction type, and feedback text keyed by identifier. Jackson
 * fills each private field through its @JsonProperty name. The class has only getters, so the
 * values are read-only after parsing. Any key missing from the JSON leaves its field null.
 */
package com.nd.ele.android.exp.core.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class QtiQuestion {

    /**
     * title : 短伏查带；
     * responses : [{"identifier":"R1","corrects":["A"]},{"identifier":"R2","corrects":["C"]},{"identifier":"R3","corrects":["A"]}]
     * items : [{"type":"checkbox"}]
     * feedbacks : [{"identifier":"A","content":"错误"},{"identifier":"B","content":"错误"},{"identifier":"C","content":"short"}]
     */

    @JsonProperty("title")
    private String title;
    /**
     * One entry per response slot, as with R1 to R3 in the sample above.
     */
    @JsonProperty("responses")
    private List<ResponsesItem> responses;
    @JsonProperty("items")
    private List<Item> items;
    @JsonProperty("feedbacks")
    private List<Feedbacks> feedbacks;

    public String getTitle() {
        return title;
    }

    /**
     * Returns the parsed list itself, not a copy, or null when the JSON had no responses key.
     */
    public List<ResponsesItem> getResponses() {
        return responses;
    }

    public List<Item> getItems() {
        return items;
    }

    public List<Feedbacks> getFeedbacks() {
        return feedbacks;
    }

    /**
     * One response slot, given by its identifier together with the list of identifiers accepted as
     * correct for it.
     */
    public static class ResponsesItem {
        /**
         * identifier : R1
         * corrects : ["A"]
         */

        @JsonProperty("identifier")
        private String identifier;
        @JsonProperty("corrects")
        private List<String> corrects;

        public String getIdentifier() {
            return identifier;
        }

        public List<String> getCorrects() {
            return corrects;
        }
    }

    /**
     * Holds only a type string, such as "checkbox" in the sample.
     */
    public static class Item {
        /**
         * type : checkbox
         */

        @JsonProperty("type")
        private String type;

        public String getType() {
            return type;
        }

    }

    public static class ObjectItem {
    }

    public static class Params {
    }

    public static class ChoicesItem {
    }

    /**
     * One feedback entry, which pairs an identifier with its display text.
     */
    public static class Feedbacks {
        /**
         * identifier : A
         * content : 错误
         */

        @JsonProperty("identifier")
        private String identifier;
        @JsonProperty("content")
        private String content;

        public String getIdentifier() {
            return identifier;
        }

        public String getContent() {
            return content;
        }
    }
}
