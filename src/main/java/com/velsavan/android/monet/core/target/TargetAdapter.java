package com.velsavan.android.monet.core.target;

/**
 * Turns a load target of one type (the source) into the target type a worker loads into (the result).
 * Implementations are declared in the manifest and picked by LoadTargetAdapterManager.
 */
public interface TargetAdapter<S, R> {

    R adapt(S source);

    Class<S> getSourceClass();

    Class<R> getResultClass();
}
