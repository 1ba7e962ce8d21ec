/*
 * Helpers that gather paged results into one list and inflate data-binding layouts with an item
 * bound to them.
 */
package com.nd.sdp.nduc.base.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;
import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.NdUcSdkException;

import java.util.ArrayList;
import java.util.List;

public class CommonUtil {
  public interface OnePageRequest<T> {
    List<? extends T> request(int index, int count) throws NdUcSdkException;
  }

  /**
   * Requests pages of 100 starting at offset 0 and advances by the number of items actually
   * returned. It stops on a null or empty page or a short page. For example, pages of 100, 100 and
   * 37 give 237 items after three requests, while exactly 200 items need a third, empty request.
   * An exception from request propagates, and the items gathered so far are lost.
   */
  public static <T> List<T> getAllPages(OnePageRequest<T> onePageRequest) throws NdUcSdkException {
    int step = 100;
    List<T> result = new ArrayList<>();
    int start = 0;
    // 分批次获取
    while (true) {
      List<? extends T> pageList = onePageRequest.request(start, step);
      if (CollectionUtils.isEmpty(pageList)) {
        return result;
      }
      result.addAll(pageList);
      int count = pageList.size();
      if (count < step) {
        return result;
      }
      start += count;
    }
  }

  public static View bindView(Context context, IViewStubDataBindingAdapterItem adapterItem) {
    return bindView(context, adapterItem.getItemLayoutId(), adapterItem);
  }

  public static View bindView(Context context, IDataBindingAdapterItem adapterItem) {
    return bindView(context, adapterItem.getItemLayoutId(), adapterItem);
  }

  public static View bindView(Context context, int layoutId,
      Object bindVariable) {
    ViewDataBinding viewDataBinding = null;
    LayoutInflater inflater = LayoutInflater.from(context);
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a container.
    viewDataBinding = DataBindingUtil.inflate(inflater, layoutId, null, false);
    // The layout must declare a variable with the BR.binding id; if it does not, setVariable binds
    // nothing.
    viewDataBinding.setVariable(BR.binding, bindVariable);
    return viewDataBinding.getRoot();
  }
}
