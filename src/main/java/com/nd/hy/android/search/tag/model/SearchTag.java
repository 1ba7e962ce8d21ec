/*
 * Models a tag tree read from JSON: a root SearchTag whose children are nested SearchTagChild
 * nodes, each with an id, parent id, sort number, title and child list. Two traversals flatten the
 * tree. convertChildren returns every descendant in depth-first pre-order. convertParent returns
 * one new wrapper per direct child, and each wrapper's children list holds that child followed by
 * all of its descendants. SearchTagListConverter stores a child list as a single JSON string
 * through EleTagConvertUtil.
 */
package com.nd.hy.android.search.tag.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class SearchTag extends BaseModel {

    @JsonProperty("id")
    private String tagId;
    @JsonProperty("parent_id")
    private String parentId;
    @JsonProperty("sort_number")
    private int sortNumber;
    @JsonProperty("title")
    private String title;
    @JsonProperty("children")
    private List<SearchTagChild> children;
    private String customId;

    /**
     * Starts at -1, which is outside any list index, while backSelectPos defaults to 0.
     * SearchTagChild uses the same defaults.
     */
    private int selectPos = -1;
    private int backSelectPos;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SearchTagChild> getChildren() {
        return children;
    }

    public void setChildren(List<SearchTagChild> children) {
        this.children = children;
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }


    public int getBackSelectPos() {
        return backSelectPos;
    }

    public void setBackSelectPos(int backSelectPos) {
        this.backSelectPos = backSelectPos;
    }

    /**
     * 将根节点作为每一项第一个标签
     */
    public List<SearchTagChild> convertParent(SearchTag searchTag) {
        // Example: a root with children A (which has children A1 and A2) and B (no children) gives
        // two wrappers, holding [A, A1, A2] and [B]. The wrappers are new nodes with only their
        // children set, so their id and title are null and their selectPos is -1.
        List<SearchTagChild> searchTagChildList = new ArrayList<>();
        // A null tag, a null child list or an empty child list all give a new empty list, never
        // null.
        if (searchTag == null || searchTag.getChildren() == null || searchTag.getChildren().isEmpty()) {
            return searchTagChildList;
        }
        for (SearchTagChild child : searchTag.getChildren()) {
            List<SearchTagChild> tempChild = new ArrayList<>();
            SearchTagChild childTemp = new SearchTagChild();
            tempChild.add(child);
            tempChild.addAll(child.convertChildren(child));
            childTemp.setChildren(tempChild);
            searchTagChildList.add(childTemp);
        }
        return searchTagChildList;
    }

    /**
     * 将所有子节点转化为list
     */
    public List<SearchTagChild> convertChildren(SearchTag searchTag) {
        // Example: a root with children A (child A1, which has child A1a) and B gives [A, A1, A1a,
        // B]. The entries are the tree's own node objects, so setting selectPos on an entry
        // changes the tree.
        List<SearchTagChild> searchTagChildList = new ArrayList<>();
        if (searchTag == null || searchTag.getChildren() == null || searchTag.getChildren().isEmpty()) {
            return searchTagChildList;
        }
        for (SearchTagChild child : searchTag.getChildren()) {
            searchTagChildList.add(child);
            searchTagChildList.addAll(child.convertChildren(child));
        }
        return searchTagChildList;

    }


    /**
     * Same fields and traversals as SearchTag, without the database model base class. It is also
     * the type of the wrapper nodes that convertParent builds.
     */
    public static class SearchTagChild {
        @JsonProperty("id")
        private String tagId;
        private String customId;
        @JsonProperty("parent_id")
        private String parentId;
        @JsonProperty("sort_number")
        private int sortNumber;
        @JsonProperty("title")
        private String title;
        @JsonProperty("children")
        private List<SearchTagChild> children;

        private int selectPos = -1;
        private int backSelectPos;

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getCustomId() {
            return customId;
        }

        public void setCustomId(String customId) {
            this.customId = customId;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public int getSortNumber() {
            return sortNumber;
        }

        public void setSortNumber(int sortNumber) {
            this.sortNumber = sortNumber;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<SearchTagChild> getChildren() {
            return children;
        }

        public void setChildren(List<SearchTagChild> children) {
            this.children = children;
        }

        public int getSelectPos() {
            return selectPos;
        }

        public void setSelectPos(int selectPos) {
            this.selectPos = selectPos;
        }

        public int getBackSelectPos() {
            return backSelectPos;
        }

        public void setBackSelectPos(int backSelectPos) {
            this.backSelectPos = backSelectPos;
        }

        /**
         * 将根节点作为每一项第一个标签
         */
        public List<SearchTagChild> convertParent(SearchTagChild child) {
            // Same grouping as SearchTag.convertParent, one level down. A node with children X
            // (child X1) and Y gives wrappers holding [X, X1] and [Y].
            List<SearchTagChild> searchTagChildList = new ArrayList<>();
            if (child == null || child.getChildren() == null || child.getChildren().isEmpty()) {
                return searchTagChildList;
            }
            for (SearchTagChild c : child.getChildren()) {
                List<SearchTagChild> tempChild = new ArrayList<>();
                SearchTagChild childTemp = new SearchTagChild();
                tempChild.add(c);
                tempChild.addAll(c.convertChildren(c));
                childTemp.setChildren(tempChild);
                searchTagChildList.add(childTemp);
            }
            return searchTagChildList;
        }

        /**
         * 将所有子节点转化为list
         */
        public List<SearchTagChild> convertChildren(SearchTagChild child) {
            // Returns the given node's descendants in pre-order, without the node itself.
            List<SearchTagChild> searchTagChildList = new ArrayList<>();
            if (child == null || child.getChildren() == null || child.getChildren().isEmpty()) {
                return searchTagChildList;
            }
            for (SearchTagChild c : child.getChildren()) {
                searchTagChildList.add(c);
                searchTagChildList.addAll(c.convertChildren(c));
            }
            return searchTagChildList;
        }
    }

    /**
     * Stores a child list as one JSON string and reads it back as an ArrayList of SearchTagChild.
     * A null list or failed serialization stores null, and empty or unreadable text reads back as
     * null, not as an empty list.
     */
    public static class SearchTagListConverter extends TypeConverter<String, List<SearchTagChild>> {

        @Override
        public String getDBValue(List<SearchTagChild> model) {
            return EleTagConvertUtil.getDBValue(model);
        }

        @Override
        public List<SearchTagChild> getModelValue(String data) {
            return EleTagConvertUtil.getModelListValue(data, SearchTagChild.class);
        }
    }
}
