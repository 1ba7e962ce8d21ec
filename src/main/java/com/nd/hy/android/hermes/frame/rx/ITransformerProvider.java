package com.nd.hy.android.hermes.frame.rx;

import rx.Observable;

/**
 * 提供绑定了页面生命周期的线程切换 Transformer
 */
public interface ITransformerProvider {

    <T> Observable.Transformer<T, T> applyIoSchedulers();

    <T> Observable.Transformer<T, T> applyComputationSchedulers();

    <T> Observable.Transformer<T, T> applyTrampolineSchedulers();

    <T> Observable.Transformer<T, T> applyNewThreadSchedulers();
}
