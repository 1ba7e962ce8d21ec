/*
 * Dagger members injector for EBaseRecylerViewFragment: it runs the injector supplied for
 * BaseEleRecylerViewFragment, then assigns the protected mClienApi field from its provider. A new
 * ClientApi is requested from the provider on every injectMembers call, so whether fragments share
 * one instance depends on that provider's scope.
 */
package com.nd.hy.android.elearning.mystudy.view.base;

import com.nd.hy.android.elearning.mystudy.request.ClientApi;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EBaseRecylerViewFragment_MembersInjector<T>
    implements MembersInjector<EBaseRecylerViewFragment<T>> {
  private final MembersInjector<BaseEleRecylerViewFragment<T>> supertypeInjector;
  private final Provider<ClientApi> mClienApiProvider;

  public EBaseRecylerViewFragment_MembersInjector(
      MembersInjector<BaseEleRecylerViewFragment<T>> supertypeInjector,
      Provider<ClientApi> mClienApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mClienApiProvider = mClienApiProvider;
  }

  @Override
  public void injectMembers(EBaseRecylerViewFragment<T> instance) {
    if (instance == null) {
      // A null target fails at once with a clear message, before either injection step runs.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass members are injected first, then this class's field, the same order in which
    // the constructors run.
    supertypeInjector.injectMembers(instance);
    instance.mClienApi = mClienApiProvider.get();
  }

  public static <T> MembersInjector<EBaseRecylerViewFragment<T>> create(
      MembersInjector<BaseEleRecylerViewFragment<T>> supertypeInjector,
      Provider<ClientApi> mClienApiProvider) {
    return new EBaseRecylerViewFragment_MembersInjector<T>(supertypeInjector, mClienApiProvider);
  }
}
