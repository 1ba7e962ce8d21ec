package com.velsavan.android.monet.core.target;

/**
 * Turns a load target of one kind (source) into the target the loader works with (result).
 * Implementations are declared in the manifest meta-data and found by LoadTargetAdapterManager.
 */
public interface TargetAdapter<S, R> {

    R adapt(S source);

    Class<S> getSourceClass();

    Class<R> getResultClass();
}
