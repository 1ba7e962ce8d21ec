/*
 * Offers TextUtilInjecter as the only class for the annotation service loader; TextUtil then uses
 * the first ITextUtil instance that the loader yields.
 */
package com.nd.android.im.extend.utils;

import com.nd.module_im.common.utils.TextUtilInjecter;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_ITextUtil implements IServiceProvider {

  @Override
  public Collection<Class> provide() {
    return Arrays.asList(TextUtilInjecter.class);
  }
}
