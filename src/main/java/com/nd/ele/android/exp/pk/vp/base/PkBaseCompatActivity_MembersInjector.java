/*
 * Fills the injectable fields of a PkBaseCompatActivity, keeping an injector for its
 * BaseCoreCompatActivity superclass and a DataLayer provider; injectMembers runs the superclass
 * injector first, then sets mDataLayer from the provider.
 */
package com.nd.ele.android.exp.pk.vp.base;

import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PkBaseCompatActivity_MembersInjector implements MembersInjector<PkBaseCompatActivity> {
   private final MembersInjector<BaseCoreCompatActivity> supertypeInjector;

   private final Provider<DataLayer> mDataLayerProvider;

   public PkBaseCompatActivity_MembersInjector(MembersInjector<BaseCoreCompatActivity> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
       this.supertypeInjector = supertypeInjector;
       this.mDataLayerProvider = mDataLayerProvider;
   }

   @Override
   public void injectMembers(PkBaseCompatActivity instance) {
     // A null target fails fast, before the superclass injector or the provider is used.
     if (instance == null) {
       throw new NullPointerException("Cannot inject members into a null reference");
     }
     supertypeInjector.injectMembers(instance);
     // Writes the package-private field directly, so this class has to stay in the activity's
     // package.
     instance.mDataLayer = mDataLayerProvider.get();
   }

  public static MembersInjector<PkBaseCompatActivity> create(MembersInjector<BaseCoreCompatActivity> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
    return new PkBaseCompatActivity_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
