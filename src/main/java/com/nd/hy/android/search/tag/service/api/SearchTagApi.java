/*
 * Answers questions about a tag tree held in memory: the root's direct children, the children of a
 * node found by tag id, and whether a node is a leaf. Lookups by id go through a breadth-first
 * search from the root. A null result stands both for a missing node and for a node without a
 * children list. The tree is set only through the constructor.
 */
package com.nd.hy.android.search.tag.service.api;

import com.nd.hy.android.search.tag.model.SearchTag;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class SearchTagApi {
    private SearchTag.SearchTagChild searchTagTree;

    public SearchTagApi() {
    }

    public SearchTagApi(SearchTag.SearchTagChild searchTagTree) {
        this.searchTagTree = searchTagTree;
    }

    public SearchTag.SearchTagChild getSearchTagTree() {
        return searchTagTree;
    }

    public void reloadTagData(String tagId) {

    }

    /**
     * Returns the root's direct children, or null when no tree was given.
     */
    public List<SearchTag.SearchTagChild> getFirstTreeTagChildren() {
        if (searchTagTree != null) {
            return searchTagTree.getChildren();
        }
        return null;
    }

    /**
     * A leaf is a node whose children list is null or empty; an id that is not found yields false,
     * the same as a node that has children.
     */
    public boolean isLastSearchTagNode(String tagId) {
        SearchTag.SearchTagChild searchTag = findSearchTagByTagId(tagId);
        if (searchTag != null && (searchTag.getChildren() == null || searchTag.getChildren().size() == 0)) {
            return true;
        }
        return false;
    }

    /**
     * Tests the given object directly without consulting the tree, so it also works for a tag that
     * is not part of it.
     */
    public boolean isLastSearchTagNode(SearchTag searchTag) {
        if (searchTag != null && (searchTag.getChildren() == null || searchTag.getChildren().size() == 0)) {
            return true;
        }
        return false;
    }

    public List<SearchTag.SearchTagChild> getChildrenByTagId(String tagId) {
        SearchTag.SearchTagChild searchTage = findSearchTagByTagId(tagId);
        if (searchTage != null) {
            return searchTage.getChildren();
        }
        return null;
    }

    /**
     * Searches breadth first from the root and returns the first node in level order whose tagId
     * matches, so with duplicate ids the one nearest the root wins. For a root A with children B
     * and C, where B has a child D, nodes are visited in the order A, B, C, D.
     */
    private SearchTag.SearchTagChild findSearchTagByTagId(String tagId) {
        // A null or empty id returns null without walking the tree.
        if (tagId == null || tagId.isEmpty()) {
            return null;
        }
        Queue<SearchTag.SearchTagChild> queue = new LinkedList<>();
        SearchTag.SearchTagChild currenTtag = this.searchTagTree;
        boolean isFind = false;
        while (currenTtag != null || !queue.isEmpty()) {
            // A null entry in a children list is queued like any other node; when polled, it is
            // skipped here by taking the next queued node.
            if (currenTtag == null) {
                currenTtag = queue.poll();
                continue;
            }
            if (currenTtag != null && tagId.equals(currenTtag.getTagId())) {
                isFind = true;
                break;
            }
            if (currenTtag.getChildren() != null && currenTtag.getChildren().size() > 0)
                for (int i = 0, size = currenTtag.getChildren().size(); i < size; i++) {
                    queue.add(currenTtag.getChildren().get(i));
                }
            currenTtag = queue.poll();
        }
        // After a break, currenTtag holds the match; if the queue empties first, the loop ends
        // with it null and null is returned.
        if (isFind) {
            return currenTtag;
        }
        return null;
    }
}
