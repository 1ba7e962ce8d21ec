package com.nd.cloudatlas.vtrack;

import android.view.View;
import android.view.ViewGroup;

import com.nd.cloudatlas.data.vtrack.PathElement;
import com.nd.cloudatlas.data.vtrack.PathElementPrefix;

import java.util.List;

/**
 * 按路径在控件树中查找控件
 * <p>
 * 路径的第一个元素匹配根控件, 之后每个元素在上一层匹配到的控件之下查找: ZERO_LENGTH 前缀只看直接子控件,
 * SHORTEST 前缀查找任意深度的后代。元素的 index 是在同类兄弟控件中的序号, -1 表示不限。
 */
public class PathFinder {

    public void findTargetsInRoot(View rootView, List<PathElement> path, Accumulator accumulator) {
        if (rootView == null || path == null || path.isEmpty() || accumulator == null) {
            return;
        }
        PathElement rootElement = path.get(0);
        if (!matches(rootElement, rootView) || !indexMatches(rootElement, 0)) {
            return;
        }
        findTargets(rootView, path, 1, accumulator);
    }

    private void findTargets(View parent, List<PathElement> path, int depth, Accumulator accumulator) {
        if (depth >= path.size()) {
            accumulator.accumulate(parent);
            return;
        }
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        PathElement element = path.get(depth);
        ViewGroup group = (ViewGroup) parent;
        if (element.prefix == PathElementPrefix.SHORTEST.getCode()) {
            findDescendants(group, path, depth, accumulator);
        } else {
            int matchIndex = 0;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (matches(element, child)) {
                    if (indexMatches(element, matchIndex)) {
                        findTargets(child, path, depth + 1, accumulator);
                    }
                    matchIndex++;
                }
            }
        }
    }

    /**
     * 广度优先, 找到最浅一层的匹配后不再往下找
     */
    private void findDescendants(ViewGroup group, List<PathElement> path, int depth, Accumulator accumulator) {
        PathElement element = path.get(depth);
        int matchIndex = 0;
        boolean found = false;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (matches(element, child)) {
                if (indexMatches(element, matchIndex)) {
                    findTargets(child, path, depth + 1, accumulator);
                    found = true;
                }
                matchIndex++;
            }
        }
        if (found) {
            return;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                findDescendants((ViewGroup) child, path, depth, accumulator);
            }
        }
    }

    private boolean indexMatches(PathElement element, int index) {
        return element.index == -1 || element.index == index;
    }

    private boolean matches(PathElement element, View view) {
        if (element.viewClassName != null && !hasClassName(view, element.viewClassName)) {
            return false;
        }
        if (element.viewId != -1 && view.getId() != element.viewId) {
            return false;
        }
        if (element.contentDesc != null) {
            CharSequence desc = view.getContentDescription();
            if (desc == null || !element.contentDesc.equals(desc.toString())) {
                return false;
            }
        }
        if (element.tag != null) {
            Object tag = view.getTag();
            if (tag == null || !element.tag.equals(tag.toString())) {
                return false;
            }
        }
        return true;
    }

    private boolean hasClassName(View view, String className) {
        for (Class<?> clazz = view.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            if (className.equals(clazz.getCanonicalName())) {
                return true;
            }
        }
        return false;
    }
}
