/*
 * Fills the injectable fields of a PkBaseDialogFragment, keeping an injector for its
 * BaseCoreDialogFragment superclass and a DataLayer provider; injectMembers runs the superclass
 * injector first, then sets mDataLayer from the provider.
 */
package com.nd.ele.android.exp.pk.vp.base;

import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PkBaseDialogFragment_MembersInjector implements MembersInjector<PkBaseDialogFragment> {
   private final MembersInjector<BaseCoreDialogFragment> supertypeInjector;

   private final Provider<DataLayer> mDataLayerProvider;

   public PkBaseDialogFragment_MembersInjector(MembersInjector<BaseCoreDialogFragment> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
       this.supertypeInjector = supertypeInjector;
       this.mDataLayerProvider = mDataLayerProvider;
   }

   @Override
   public void injectMembers(PkBaseDialogFragment instance) {
     // A null target fails fast, before the superclass injector or the provider is used.
     if (instance == null) {
       throw new NullPointerException("Cannot inject members into a null reference");
     }
     supertypeInjector.injectMembers(instance);
     // Writes the package-private field directly, so this class has to stay in the fragment's
     // package.
     instance.mDataLayer = mDataLayerProvider.get();
   }

  public static MembersInjector<PkBaseDialogFragment> create(MembersInjector<BaseCoreDialogFragment> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
    return new PkBaseDialogFragment_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
