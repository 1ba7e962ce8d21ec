package com.velsavan.android.monet.core.target;

/**
 * Turns a load source of one class into the result class a worker loads; declared in the
 * manifest meta-data and picked by LoadTargetAdapterManager.
 */
public interface TargetAdapter {

    Class getSourceClass();

    Class getResultClass();

    Object adapt(Object source);
}
