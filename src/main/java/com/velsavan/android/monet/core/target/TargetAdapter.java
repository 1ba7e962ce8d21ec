package com.velsavan.android.monet.core.target;

/**
 * Turns a load target of the source class into one of the result class. Adapters are declared in
 * the manifest and picked by LoadTargetAdapterManager.
 */
public interface TargetAdapter<S, R> {

    R adapt(S source);

    Class<S> getSourceClass();

    Class<R> getResultClass();
}
