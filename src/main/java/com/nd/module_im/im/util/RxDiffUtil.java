/*
 * Turns an incoming list into a pair of that list and a DiffUtil result computed against the list
 * the given IDiffable currently holds, so it can be used as an Rx map step.
 */
package com.nd.module_im.im.util;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import rx.functions.Func1;

public final class RxDiffUtil {

    private RxDiffUtil() {

    }

    public static <T> Func1<List<T>, Pair<DiffUtil.DiffResult, List<T>>> diff(final IDiffable<T> diffable) {
        return new Func1<List<T>, Pair<DiffUtil.DiffResult, List<T>>>() {
            @Override
            public Pair<DiffUtil.DiffResult, List<T>> call(List<T> ts) {
                // The old list comes from diffable.getList() when the function runs, and move
                // detection is on; the new list is returned unchanged beside the result.
                return Pair.create(DiffUtil.calculateDiff(new DiffCallback(diffable.getList(), ts), true), ts);
            }
        };
    }

    public interface IDiffable<T> {
        List<T> getList();
    }
}
