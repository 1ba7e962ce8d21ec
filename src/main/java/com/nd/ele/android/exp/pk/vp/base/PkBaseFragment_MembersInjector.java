/*
 * Fills the injectable fields of a PkBaseFragment, keeping an injector for its BaseCoreFragment
 * superclass and a DataLayer provider; injectMembers runs the superclass injector first, then sets
 * mDataLayer from the provider.
 */
package com.nd.ele.android.exp.pk.vp.base;

import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PkBaseFragment_MembersInjector implements MembersInjector<PkBaseFragment> {
   private final MembersInjector<BaseCoreFragment> supertypeInjector;

   private final Provider<DataLayer> mDataLayerProvider;

   public PkBaseFragment_MembersInjector(MembersInjector<BaseCoreFragment> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
       this.supertypeInjector = supertypeInjector;
       this.mDataLayerProvider = mDataLayerProvider;
   }

   @Override
   public void injectMembers(PkBaseFragment instance) {
     // A null target fails fast, before the superclass injector or the provider is used.
     if (instance == null) {
       throw new NullPointerException("Cannot inject members into a null reference");
     }
     supertypeInjector.injectMembers(instance);
     // Writes the package-private field directly, so this class has to stay in the fragment's
     // package.
     instance.mDataLayer = mDataLayerProvider.get();
   }

  public static MembersInjector<PkBaseFragment> create(MembersInjector<BaseCoreFragment> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
    return new PkBaseFragment_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
