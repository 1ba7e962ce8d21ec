/*
 * Holds a configured path list and its own PathFinder. visit starts a search from a root view, and
 * the finder calls back accumulate on this visitor, as its Accumulator, for each matching view.
 * Subclasses supply accumulate, cleanup and name.
 */
package com.nd.cloudatlas.vtrack.visitor;

import android.view.View;

import com.nd.cloudatlas.data.vtrack.PathElement;
import com.nd.cloudatlas.vtrack.Accumulator;
import com.nd.cloudatlas.vtrack.PathFinder;

import java.util.List;

/**
 * 抽象路径寻找类，描述了路径寻找是什么
 * ViewVisitor实现Accumulator接口，作为参数传给PathFinder，
 * 找到匹配的view时回调accumulate
 */
public abstract class ViewVisitor implements Accumulator {

    // 配置中的path节点列表，如：
    // path: [{"classname":"android.widget.TextView"}]
    private final List<PathElement> mPath;
    // 路径获取类实例，主要作用是通过mPath,在activity中获取匹配view
    private final PathFinder mPathFinder;

    /**
     * @param path 配置中的path节点列表，如下所示：
     *              path: [{"classname":"android.widget.TextView"}]
     */
    protected ViewVisitor(List<PathElement> path) {
        mPath = path;
        // Each visitor gets its own PathFinder instance, so no finder is shared between visitors.
        mPathFinder = new PathFinder();
    }

    /**
     * 寻找目标view的开始点,利用pathFinder操作
     */
    public void visit(View rootView) {
        // Passing this as the accumulator is how matched views reach the subclass's accumulate.
        mPathFinder.findTargetsInRoot(rootView, mPath, this);
    }

    // 清理visitor留下的状态
    public abstract void cleanup();

    // visitor类型的名字
    public abstract String name();

}
