/*
 * Template for narrowing a list of downloadable resource variants: filter runs the quality, type
 * and size steps in that order, and each step receives the output of the one before it.
 */
package com.nd.sdp.android.coursev5.sdk.download.base;

import java.util.List;

public abstract class AbsResourceAnalyzer<T> {

    public List<T> filter(List<T> source) {
        List<T> result = filterQuality(source);
        result = filterType(result);
        return filterSize(result);
    }
    protected abstract List<T> filterQuality(List<T> source);

    protected abstract List<T> filterType(List<T> source);

    protected abstract List<T> filterSize(List<T> source);

}
