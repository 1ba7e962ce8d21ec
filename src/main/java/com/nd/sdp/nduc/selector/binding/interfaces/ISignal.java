/*
 * Exposes an observable int that bound views can watch for changes.
 */
package com.nd.sdp.nduc.selector.binding.interfaces;

import androidx.databinding.ObservableInt;

public interface ISignal {
    /**
     * 获取会经常变化的信号量
     */
    ObservableInt getSignal();
}
