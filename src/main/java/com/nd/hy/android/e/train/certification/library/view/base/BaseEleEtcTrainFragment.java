/*
 * Abstract subtype of BaseFragment that adds no members, so subclasses get BaseFragment's
 * behaviour unchanged.
 */
package com.nd.hy.android.e.train.certification.library.view.base;

public abstract class BaseEleEtcTrainFragment extends BaseFragment {
}
