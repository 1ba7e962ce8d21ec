/*
 * Finds the resource that comes after or before a given resource in the course catalog tree
 * fetched over MethodBridge. A public entry point clears the shared static flag, then walks the
 * tree depth first to the node of the resource's lesson and looks inside that lesson's resource
 * list. The forward walk visits children in order; the backward walk visits them in reverse. If
 * the resource sits at the lesson's edge, the flag stays set and the walk continues into later or
 * earlier subtrees, taking the first or last resource found there. A lesson whose resources were
 * never loaded is fetched synchronously on the way.
 */
package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformLessonVo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.service.StudyDataManager;
import com.nd.hy.ele.common.widget.util.ToastUtil;

import java.util.List;

import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 查找下一个资源帮助类
 */
public class NextResourceHelper {
    /**
     * Set once the current lesson node is reached; every later node visited in the same walk
     * switches to first- or last-resource lookup. It is static and shared by both directions, so
     * each search starts by clearing it.
     */
    private static boolean find;

    /**
     * Returns null for null arguments, a missing tree, a lesson not in the tree, or a resource
     * that is the very last one in the tree.
     */
    public static PlatformResourceVo findNextResource(PlatformResource resource, PlatformCourseInfo courseInfo) {
        if (resource == null || courseInfo == null) {
            return null;
        }
        find = false;
        PlatformChapterTree chapterTree = getChapterTree();
        if (chapterTree == null) {
            return null;
        }
        TreeNode rootNode = chapterTree.getRootNode();
        return findNextResInTree(rootNode, resource, courseInfo);
    }

    /**
     * Mirror of findNextResource that returns the preceding resource, or null when the resource is
     * the very first one.
     */
    public static PlatformResourceVo findLastResource(PlatformResource resource, PlatformCourseInfo courseInfo) {
        if (resource == null || courseInfo == null) {
            return null;
        }
        find = false;
        PlatformChapterTree chapterTree = getChapterTree();
        if (chapterTree == null) {
            return null;
        }
        TreeNode rootNode = chapterTree.getRootNode();
        return findLastResInTree(rootNode, resource, courseInfo);
    }


    private static PlatformResourceVo findNextResInTree(TreeNode treeNode, PlatformResource platformResource, PlatformCourseInfo courseInfo) {
        //find应永远放在条件判断首位
        if (find) {
            // Once the flag is set, this node lies after the current lesson in depth-first order,
            // so its first resource is the answer.
            return findFirstResInTree(treeNode, courseInfo);
        }

        if (treeNode.data instanceof PlatformLessonVo) {
            if (((PlatformLessonVo) treeNode.data).getId().equals(platformResource.getLessonId())) {
                find = true;
                //找到目标后 判断是不是该节在该课节的最后一个
                List<PlatformResourceVo> platformResourceVoList = (List<PlatformResourceVo>) treeNode.extraData;
                // Returns here even when the lesson yields null, so the lesson's own child nodes
                // are not searched. The null makes the parent loop move to the next sibling, where
                // the set flag takes over.
                return findNextResInLesson(platformResourceVoList, platformResource.getResourceId());
            }
        }

        if (treeNode.getChildNodes() != null) {
            for (TreeNode childNode : treeNode.getChildNodes()) {
                PlatformResourceVo resourceVo = findNextResInTree(childNode, platformResource, courseInfo);
                if (resourceVo != null) {
                    return resourceVo;
                }
            }
        }
        return null;
    }

    private static PlatformResourceVo findLastResInTree(TreeNode treeNode, PlatformResource platformResource, PlatformCourseInfo courseInfo) {
        //从最后一个开始找，如果找到了，后面的children不需要再遍历了
        //find应永远放在条件判断首位
        if (find) {
            return findEndResInTree(treeNode, courseInfo);
        }

        if (treeNode.data instanceof PlatformLessonVo) {
            if (((PlatformLessonVo) treeNode.data).getId().equals(platformResource.getLessonId())) {
                find = true;
                //找到目标后 判断是不是该节在该课节的第一个
                List<PlatformResourceVo> platformResourceVoList = (List<PlatformResourceVo>) treeNode.extraData;
                return findLastResInLesson(platformResourceVoList, platformResource.getResourceId());
            }
        }

        if (treeNode.getChildNodes() != null) {
            // Children are visited from last to first so that, after the flag is set, the nearest
            // preceding subtree is searched first.
            for (int i = treeNode.getChildNodeCount() - 1; i >= 0; i--) {
                PlatformResourceVo resourceVo = findLastResInTree(treeNode.getChildNodes().get(i), platformResource, courseInfo);
                if (resourceVo != null) {
                    return resourceVo;
                }
            }
        }
        return null;
    }


    private static PlatformResourceVo findFirstResInTree(TreeNode treeNode, PlatformCourseInfo courseInfo) {
        if (treeNode.data instanceof PlatformResourceVo) {
            return (PlatformResourceVo) treeNode.data;
        }

        // A lesson whose resources were never fetched may have no resource children yet. They are
        // loaded synchronously and the node from the refreshed tree's lesson map is searched
        // instead. If no node comes back, the original node is kept.
        if (treeNode.data instanceof PlatformLessonVo) {
            //第一次请求目录时，可能某些课节相关的资源还未请求
            if (!treeNode.hasRequsetResSuccess) {
                TreeNode newNode = requestResource((PlatformLessonVo) treeNode.data, courseInfo);
                if (newNode != null) {
                    treeNode = newNode;
                }
            }
        }

        if (treeNode.getChildNodes() != null) {
            for (TreeNode childNode : treeNode.getChildNodes()) {
                PlatformResourceVo resourceVo = findFirstResInTree(childNode, courseInfo);
                if (resourceVo != null) {
                    return resourceVo;
                }
            }
        }
        return null;
    }


    /**
     * Same as findFirstResInTree but scans children from last to first, so it yields the subtree's
     * last resource.
     */
    private static PlatformResourceVo findEndResInTree(TreeNode treeNode, PlatformCourseInfo courseInfo) {
        if (treeNode.data instanceof PlatformResourceVo) {
            return (PlatformResourceVo) treeNode.data;
        }

        if (treeNode.data instanceof PlatformLessonVo) {
            //第一次请求目录时，可能某些课节相关的资源还未请求
            if (!treeNode.hasRequsetResSuccess) {
                TreeNode newNode = requestResource((PlatformLessonVo) treeNode.data, courseInfo);
                if (newNode != null) {
                    treeNode = newNode;
                }
            }
        }

        if (treeNode.getChildNodes() != null) {
            for (int i = treeNode.getChildNodeCount() - 1; i >= 0; i--) {
                PlatformResourceVo resourceVo = findEndResInTree(treeNode.getChildNodes().get(i), courseInfo);
                if (resourceVo != null) {
                    return resourceVo;
                }
            }
        }
        return null;
    }

    /**
     * The lesson's chapter tree, or null: the course's study page answers the same call with its own catalogue,
     * which counts as none.
     */
    private static PlatformChapterTree getChapterTree() {
        Object catalog = MethodBridge.call("com.nd.hy.android.platform.course.GetCatalog");
        return catalog instanceof PlatformChapterTree ? (PlatformChapterTree) catalog : null;
    }

    /**
     * Loads the lesson's resources on an IO thread, but blocks the caller until the result
     * arrives. It then returns the lesson's node from the tree's lesson map, which is null if the
     * lesson is not in that map.
     */
    private static TreeNode requestResource(final PlatformLessonVo lessonVo, PlatformCourseInfo courseInfo) {
        final PlatformChapterTree chapterTree = getChapterTree();
        if (chapterTree == null) {
            return null;
        }

        final TreeNode lessonNode = chapterTree.getLessonMap().get(lessonVo.getId());

        StudyDataManager dataManager = new StudyDataManager();
        try {
            return dataManager.getResourcesByLesson(courseInfo.getCourseId(),
                    lessonVo.getId())
                    .map(new Func1<List<PlatformResourceVo>, TreeNode>() {
                        @Override
                        public TreeNode call(List<PlatformResourceVo> platformResourceVos) {
                            // A null or empty list leaves the tree unchanged.
                            if ((platformResourceVos == null || platformResourceVos.size() == 0)) {
                                return lessonNode;
                            }
                            // When the fetched list matches the node's current list, only the
                            // loaded flag is set. Otherwise the list is replaced and the tree
                            // refreshed, so the node's children reflect the new list.
                            if (lessonNode != null && TreeUtil.isSameResourceList(lessonNode.getResList(), platformResourceVos)) {
                                chapterTree.setLessonReqResSuccess(lessonVo.getId(), true);
                            } else {
                                chapterTree.setResourcesList(lessonVo.getId(), platformResourceVos, true);
                                chapterTree.refreshData();
                            }
                            return lessonNode;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .toBlocking()
                    .firstOrDefault(lessonNode);
        } catch (Exception e) {
            // Any failure shows a short toast and still returns the node, so the walk continues
            // with whatever children the node already has.
            ToastUtil.showShort(R.string.e_lesson_core_fetch_resource_error);
            e.printStackTrace();
            return lessonNode;
        }
    }



    /**
     * Returns the element after the one whose id matches. For example, for ids [a, b, c] and
     * current b it returns c; for c or an absent id it returns null.
     */
    private static PlatformResourceVo findNextResInLesson(List<PlatformResourceVo> platformResourceVoList, String currentResId) {
        boolean isNext = false;
        if (platformResourceVoList != null) {
            for (PlatformResourceVo platformResourceVo : platformResourceVoList) {
                if (isNext) {
                    return platformResourceVo;
                }
                if (platformResourceVo.getResourceId().equals(currentResId)) {
                    isNext = true;
                }
            }
        }
        return null;
    }

    /**
     * Scans from the end, so for [a, b, c] and current b it returns a, and for current a it
     * returns null.
     */
    private static PlatformResourceVo findLastResInLesson(List<PlatformResourceVo> platformResourceVoList, String currentResId) {
        boolean isNext = false;
        if (platformResourceVoList != null) {
            for (int i = platformResourceVoList.size() - 1; i >= 0; i--) {
                PlatformResourceVo platformResourceVo = platformResourceVoList.get(i);
                if (isNext) {
                    return platformResourceVo;
                }
                if (platformResourceVo.getResourceId().equals(currentResId)) {
                    isNext = true;
                }
            }
        }
        return null;
    }

}
