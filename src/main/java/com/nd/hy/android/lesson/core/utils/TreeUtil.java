/*
 * Helps the chapter menu work with TreeNode trees of lesson resources. It finds a resource's row
 * in the flattened list, adds resource leaves, sets which nodes are open, and scrolls a
 * RecyclerView to the current resource. helpScrollToResNode ties these together: the adapter's
 * chapter or knowledge tree computes the target index and the flattened rows on an IO thread, then
 * the rows are installed and the list scrolled on the main thread. Visibility is the isOpen flag
 * on each node, set recursively downward or iteratively up the parent links. The equality helpers
 * compare resources by id, lesson id, status and name.
 */
package com.nd.hy.android.lesson.core.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.model.tree.PlatformKnowledgeTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.views.chapter.IMenuAdapter;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>树操作辅助类</p>
 */
public class TreeUtil {
    /**
     * 定位资源位置
     *
     * @param chapterList   传入的是 树中的有效显示数据
     * @param tempResInfo 资源
     */
    public static int computeResourceIndex(final List<TreeNode> chapterList, PlatformResourceVo tempResInfo) {
        // Returns the first index whose node's resource equals tempResInfo according to
        // PlatformResourceVo.equals. A null resource, a null list or no match gives -1, and null
        // entries are skipped.
        if (tempResInfo == null) {
            return -1;
        }

        for (int i = 0; chapterList != null && i < chapterList.size(); i++) {
            TreeNode chapterTreeNode = chapterList.get(i);
            if (chapterTreeNode == null) {
                continue;
            }
            if (tempResInfo.equals(chapterTreeNode.getResInfo())) {
                return i;
            }
        }

        return -1;
    }


    /**
     * 创建资源节点
     */
    public static void createResourceNode(TreeNode node, PlatformResourceVo resourceVo) {
        if (resourceVo == null || node == null) {
            return;
        }
        // The new leaf is linked both ways and placed one level below its parent; for example, a
        // child of a depth 2 node gets depth 3.
        TreeNode resNode = new TreeNode();
        resNode.data = resourceVo;
        resNode.parent = node;
        resNode.depth = node.depth + 1;
        node.addChildNode(resNode);
    }


    /**
     * 指针指向树的根节点即可
     */
    public static void setTreeVisibiltyForFistTime(TreeNode node) {
        // Opens the whole first-child path of the first chapter. Every later chapter is itself
        // opened, but all of its descendants are closed. Nodes in the first chapter that are off
        // that path keep their current flag.
        if (node == null || node.getChildNodeCount() == 0) {
            return;
        }
        List<TreeNode> chapterTreeNodes = node.getChildNodes();
        //展开第一个节点路径
        setFitstNodeOpen(chapterTreeNodes.get(0));
        for (int i = 1; i < chapterTreeNodes.size(); i++) {
            TreeNode chapterNode = chapterTreeNodes.get(i);
            chapterNode.isOpen = true;
            if (chapterNode.getChildNodeCount() > 0) {

                //进一步遍历
                List<TreeNode> treeNodes = chapterNode.getChildNodes();
                for (TreeNode nodeTemp : treeNodes) {
                    setTreeVisiblity(nodeTemp, false);
                }
            }
        }

    }


    /**
     * Follows only the first child at each level, and the node passed in must not be null.
     */
    public static void setFitstNodeOpen(TreeNode fitstNode) {
        fitstNode.isOpen = true;

        if (fitstNode.getChildNodes() != null && fitstNode.getChildNodeCount() > 0) {
            //进一步遍历
            List<TreeNode> treeNodes = fitstNode.getChildNodes();
            setFitstNodeOpen(treeNodes.get(0));
        }
    }

    /**
     * Sets the flag on the node and on every descendant, depth first.
     */
    public static void setTreeVisiblity(TreeNode node, boolean isVisibity) {
        if (node == null) {
            return;
        }
        node.isOpen = isVisibity;
        if (node.getChildNodes() != null) {
            List<TreeNode> treeNodes = node.getChildNodes();
            for (TreeNode treeNode : treeNodes) {
                setTreeVisiblity(treeNode, isVisibity);
            }
        }

    }

    public static void setParentVisiblity(TreeNode node, boolean isVisibity) {
        //用来防止因为逻辑错误导致死循环
        int totalMaxLoop = 20;

        // Updates the node and its ancestors, at most 20 nodes in all, so on a longer path the
        // ancestors above the twentieth stay unchanged.
        while (node != null && totalMaxLoop > 0) {
            node.isOpen = isVisibity;
            node = node.parent;

            totalMaxLoop--;
        }
    }

    /**
     * Returns at once if any argument is null. The adapter's current resource is set before any
     * lookup, so the adapter holds it even if no scroll follows. The index lookup and flattening
     * then run on an IO scheduler, and the result is applied on the main thread.
     */
    public static void helpScrollToResNode(final RecyclerView recyclerView, final IMenuAdapter chapterAdapter, final PlatformResourceVo resourceVo) {
        if (recyclerView == null || resourceVo == null || chapterAdapter == null) {
            return;
        }
        // 新同步正在播放的资源
        chapterAdapter.setCurrentPlayRes(resourceVo);
        // Carries the flattened rows from the IO thread to the main-thread callback. It stays null
        // when the tree is neither a chapter tree nor a knowledge tree, and the index then stays
        // -1.
        final AtomicReference<List<TreeNode>> realData = new AtomicReference<List<TreeNode>>();
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {

                int resIndex = -1;
                Object tree = chapterAdapter.getChapterTree();
                if (tree instanceof PlatformChapterTree) {
                    PlatformChapterTree chapterTree = (PlatformChapterTree) tree;
                    resIndex = chapterTree.helpScrollTo(resourceVo);

                    List<TreeNode> tempNodes = chapterTree.getVisibleDataForRecylerView();
                    //重新计算展的平
                    realData.set(tempNodes);
                } else if (tree instanceof PlatformKnowledgeTree) {
                    PlatformKnowledgeTree chapterTree = (PlatformKnowledgeTree) tree;
                    resIndex = chapterTree.helpScrollTo(resourceVo);

                    List<TreeNode> tempNodes = chapterTree.getDataForRecylerView();
                    //重新计算展的平
                    realData.set(tempNodes);
                }
                // Exactly one index is emitted; -1 means the resource was not found or the tree
                // type is not handled.
                subscriber.onNext(resIndex);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are dropped, so a failed lookup leaves the list as it was and does
                    // not scroll.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(final Integer result) {

                        //更新数据后立即刷新 UI 显示
                        if (realData.get() != null) {
                            chapterAdapter.setRealData(realData.get());
                        }
                        // The adapter is refreshed even when no new rows arrived, and then an
                        // immediate scroll is tried. If the target row is not within the fully
                        // visible range, a smooth scroll is tried once more after 50ms.
                        chapterAdapter.notifyDataSetChanged();
                        //未滚动到位时稍等50ms再平滑滚动
                        if (!scrollToCenterRange(recyclerView, chapterAdapter, result, false)) {
                            recyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollToCenterRange(recyclerView, chapterAdapter, result, true);
                                }
                            }, 50);
                        }
                    }
                });


    }


    /**
     * Scrolls to the row, then reads the completely visible range and scrolls again to a row half
     * that range beyond the target. It returns true when the target lies in the visible range. It
     * also returns true when no scroll was attempted (the index is out of range or there is no
     * tree) or when the layout manager is not linear.
     */
    private static boolean scrollToCenterRange(RecyclerView recyclerView, IMenuAdapter chapterAdapter, int result, boolean isBuJing) {
        boolean hasKuXun = true;
        if (recyclerView != null && result >= 0 && result < chapterAdapter.getItemCount() && chapterAdapter.getChapterTree() != null) {
            if (isBuJing) {
                recyclerView.smoothScrollToPosition(result);
            } else {
                recyclerView.scrollToPosition(result);
            }


            //计算滚动到可见区域 且 在边界范围的哪个位置
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // scrollToPosition takes effect at the next layout, so this range may still
                // describe the list before the jump; the delayed call from helpScrollToResNode
                // checks again.
                int firstItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                int lastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                int centerPosi = (firstItem + lastItem) / 2;


                int canLoopCount = (lastItem - firstItem) / 2;

                //如果有一个在范围内就能显示了
                hasKuXun = (firstItem >= result || lastItem >= result) && (firstItem <= result || lastItem <= result);

                int moveTopos;
                // With rows 10 to 20 visible, the center is 15 and the offset is 5. Result 12 aims
                // at row 7 and result 18 at row 23, clamped to 0 and to the last row.
                if (result < centerPosi) {
                    //顶部会越界
                    moveTopos = Math.max(0, result - canLoopCount);
                } else {
                    //底部会越界
                    moveTopos = Math.min(chapterAdapter.getItemCount() - 1, result + canLoopCount);
                }

                if (isBuJing) {
                    recyclerView.smoothScrollToPosition(moveTopos);
                } else {
                    recyclerView.scrollToPosition(moveTopos);
                }

            }

        }
        return hasKuXun;
    }

    /**
     * 判断二个资源是否相等
     */
    public static boolean isSameResource(PlatformResourceVo res1, PlatformResourceVo res2) {
        // Null resources, or a null id, lesson id or name, give false even when both sides hold
        // null. Otherwise the id, lesson id, status and name must all match, and other fields are
        // ignored.
        if (res1 == null || res2 == null) {
            return false;
        }
        if (res1.getResourceId() == null || res2.getResourceId() == null
                || res1.getLessonId() == null || res2.getLessonId() == null
                || res1.getName() == null || res2.getName() == null
        ) {
            return false;
        }

        if (res1.getResourceId().equals(res2.getResourceId()) && res1.getLessonId().equals(res2.getLessonId())
                && res1.getStatus() == res2.getStatus()
                && res1.getName().equals(res2.getName())
                ) {
            return true;
        }
        return false;
    }

    /**
     * 是否是同一个列表数据
     */
    public static boolean isSameResourceList(List<PlatformResourceVo> s, List<PlatformResourceVo> s1) {
        // Order matters: the lists match only when they have equal size and isSameResource is true
        // at each index. Two empty lists therefore match, and any null entry fails.
        if (s == null || s1 == null) {
            return false;
        }


        if (s.size() != s1.size()) {
            return false;
        }
        for (int i = 0; i < s.size(); i++) {
            if (!isSameResource(s.get(i), s1.get(i))) {
                return false;
            }
        }
        return true;
    }

}
