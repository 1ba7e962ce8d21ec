/*
 * Node shared by the chapter and knowledge trees. data holds a catalog, lesson, resource or
 * knowledge item, extraData holds a fetched resource list, and children sit in a lazily created
 * list. clickEvent toggles the open state and tells the caller what to do through an array of
 * TreeNodeClickResult. The resource getters read either the node's own resource or a lesson's
 * single fetched resource.
 */
package com.nd.hy.android.lesson.core.model.tree;

import com.nd.hy.android.lesson.core.model.PlatformCatalogVo;
import com.nd.hy.android.lesson.core.model.PlatformKnowledgeVo;
import com.nd.hy.android.lesson.core.model.PlatformLessonVo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 目录树节点
 */
public class TreeNode implements Serializable {

    public TreeNode parent;
    public int depth;  //递归深度
    public boolean isOpen = false; //是否展开
    public Object data; //PlatformCatalogVo PlatformLessonVo PlatformResourceVo PlatformKnowledgeVo 数据
    public Object extraData;//PlatformResourceVo 集合数据
    /**
     * While false, opening a lesson node in clickEvent also produces a fetch request.
     */
    public boolean hasRequsetResSuccess; //该节点是否拉取过课件成功了

    private List<TreeNode> children;

    public List<TreeNode> getChildNodes() {
        return children;
    }

    /**
     * Creates the list on first use and points the child's parent at this node.
     */
    public void addChildNode(TreeNode child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        child.parent = this;
        children.add(child);
    }

    public void removeChildNode(TreeNode node) {
        if (children == null) {
            children = new ArrayList<>();
        }
        node.parent = this;
        children.remove(node);
    }

    /**
     * Index i must lie between 0 and the current child count, or ArrayList throws.
     */
    public void addChildNode(int i, TreeNode child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        child.parent = this;
        children.add(i, child);
    }

    public void clearChildNodes() {
        if (children != null) {
            children.clear();
        }
    }

    public int getChildNodeCount() {
        return children != null ? children.size() : 0;
    }


    /**
     * 点击事件
     */
    public TreeNodeClickResult[] clickEvent() {
        // The flag flips first, so every check below sees the new state: true means the node was
        // just opened.
        this.isOpen = !this.isOpen;//改变节点状态open<-->close
        /**章**/
        if (this.data instanceof PlatformCatalogVo) {
            return new TreeNodeClickResult[]{
                    new TreeNodeClickResult(true, TreeNodeClickResult.EVENT_CLICK_CHAPTER, null)
            };
            /**单课**/
        } else if (this.data instanceof PlatformLessonVo) {
            // 展开且尚未拉取成功时获取资源列表
            PlatformLessonVo lessonVo = (PlatformLessonVo) this.data;
            // A fetch request is made only when the lesson was just opened and has no successful
            // fetch yet. Otherwise the second array slot below is null, so callers must check each
            // element.
            TreeNodeClickResult fetchResult = null;
            if (!hasRequsetResSuccess && this.isOpen) {
                fetchResult = new TreeNodeClickResult(false, TreeNodeClickResult.EVENT_FETCH_RES, lessonVo.getId());
            }

            // A lesson with child rows acts as a chapter toggle. With no rows and no fetched list,
            // the one result is a fetch carrying the lesson id when just opened, or a chapter
            // event carrying the id when just closed.
            if (getChildNodeCount() != 0) {
                return new TreeNodeClickResult[]{
                        new TreeNodeClickResult(true, TreeNodeClickResult.EVENT_CLICK_CHAPTER, null),
                        fetchResult
                };
            } else if (this.extraData == null) {
                /**如果没有extra数据装载，拉取资源列表**/
                return new TreeNodeClickResult[]{
                        new TreeNodeClickResult(true, this.isOpen ? TreeNodeClickResult.EVENT_FETCH_RES : TreeNodeClickResult.EVENT_CLICK_CHAPTER, lessonVo.getId())
                };
            } else {
                /**将资源数据取出, list.size() > 0 则取第一个**/
                if (extraData instanceof List<?>) {
                    // The first fetched resource is sent for opening, or null if the list is
                    // empty. A non-list extraData falls through to the unknown result at the end.
                    Object param = null;
                    try {
                        List<PlatformResourceVo> resList = (List<PlatformResourceVo>) extraData;
                        if (resList.size() > 0) {
                            param = resList.get(0);
                        }
                    } catch (ClassCastException e) {
                        e.printStackTrace();

                    }
                    return new TreeNodeClickResult[]{
                            new TreeNodeClickResult(true, TreeNodeClickResult.EVENT_CLICK_RES, param),
                            fetchResult
                    };
                }
            }
        } else if (this.data instanceof PlatformResourceVo) {
            return new TreeNodeClickResult[]{
                    new TreeNodeClickResult(true, TreeNodeClickResult.EVENT_CLICK_RES, this.data)
            };
            /**知识点**/
        } else if (this.data instanceof PlatformKnowledgeVo) {
            return new TreeNodeClickResult[]{
                    new TreeNodeClickResult(true, TreeNodeClickResult.EVENT_CLICK_KNOWLEDGE, this.data)
            };
        }
        // Reached for null data, other data types, and a lesson whose extraData is not a list.
        return new TreeNodeClickResult[]{new TreeNodeClickResult(false, TreeNodeClickResult.EVENT_CLICK_UNKOWN, null)};
    }


    /**
     * 获取节点显示名称
     */
    public String getText() {
        if (this.data == null) {
            return "未知";
        }
        if (this.data instanceof PlatformCatalogVo) {
            PlatformCatalogVo cataLogVo = (PlatformCatalogVo) this.data;
            return cataLogVo.getName();
        } else if (this.data instanceof PlatformLessonVo) {
            PlatformLessonVo lessonVo = (PlatformLessonVo) this.data;
            return lessonVo.getName();
        } else if (this.data instanceof PlatformResourceVo) {
            PlatformResourceVo resVo = (PlatformResourceVo) this.data;
            return resVo.getName();
        } else if (this.data instanceof PlatformKnowledgeVo) {
            PlatformKnowledgeVo knowVo = (PlatformKnowledgeVo) this.data;
            return knowVo.getTitle();
        }
        return "未知";
    }

    public int getResType() {
        PlatformResourceVo res = getResInfo();
        return res != null ? res.getType() : -1;
    }


    public String getResId() {
        PlatformResourceVo res = getResInfo();
        return res != null ? res.getResourceId() : null;
    }

    public int getResStatus() {
        PlatformResourceVo res = getResInfo();
        return res != null ? res.getStatus() : 0;
    }


    /**
     * A lesson yields a resource only with no child rows and a fetched list of exactly one item.
     * So zero or several resources give null, and the getters above fall back to -1, null and 0.
     */
    public PlatformResourceVo getResInfo() {
        if (this.data == null) {
            return null;
        }
        if (this.data instanceof PlatformResourceVo) {
            return (PlatformResourceVo) this.data;
        } else if (this.data instanceof PlatformLessonVo) {
            if (getChildNodeCount() == 0 &&
                    extraData != null && extraData instanceof List<?>) {
                try {
                    List<PlatformResourceVo> resList = (List<PlatformResourceVo>) extraData;
                    if (resList.size() == 1) {
                        return resList.get(0);
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }

            }
        }
        return null;
    }

    /**
     * 向上查找深度为1的章节点
     */
    public TreeNode findChapterNode() {
        // Walks up parent links to the first node at depth 1. It returns null if the top is
        // reached first, for example from the chapter tree root at depth 0.
        if (depth == 1) {
            return this;
        } else if (parent != null) {
            return parent.findChapterNode();
        }
        return null;
    }

    /**
     * 获取资源列表，extraData为List<PlatformResourceVo>时返回
     */
    public List<PlatformResourceVo> getResList() {
        /**获取资源路径的list**/
        if (extraData != null && extraData instanceof List<?>) {
            // Returns the stored list itself, so changes made through it alter the node's data.
            try {
                return (List<PlatformResourceVo>) extraData;
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
