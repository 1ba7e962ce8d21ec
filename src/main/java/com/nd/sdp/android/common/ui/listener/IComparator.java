/*
 * Extends Comparator with a single setter that receives an int position.
 */
package com.nd.sdp.android.common.ui.listener;

import java.util.Comparator;

/**
 * 用于侧索栏字母检索，这种排序方式只为实现明星检索功能
 * 如果不需要明星检索功能，也可以实现Comparator接口
 *
 * @param <T>
 */
public interface IComparator<T> extends Comparator<T> {
    void setWellPosition(int welPosition);
}
