package com.velsavan.android.monet.core.target;

/**
 * 把调用方的加载目标（如 ImageAware）转换成加载器使用的目标，在 manifest 的 meta-data 中以值 LoadTargetAdapterManager 声明
 *
 * @param <S> 调用方的目标类型
 * @param <R> 加载器的目标类型
 */
public interface TargetAdapter<S, R> {

    R adapt(S source);

    Class<S> getSourceClass();

    Class<R> getResultClass();
}
