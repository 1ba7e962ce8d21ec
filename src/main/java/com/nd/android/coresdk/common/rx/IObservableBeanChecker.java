package com.nd.android.coresdk.common.rx;

/**
 * Decides whether a new value of an ObservableBean is passed on, given the current one.
 */
public interface IObservableBeanChecker<T> {
    boolean isContinuable(T current, T next);
}
