/*
 * Answers data-binding lookups for this module and hands the rest to other modules' mappers.
 * Layout tags resolve through an empty table, so getLayoutId yields 0 for every tag. Property ids
 * resolve back to the same names that BR numbers. The two getDataBinder methods never build a
 * binding: each returns null, and throws only when a layout id is registered with a positive value
 * but the view has no tag. collectDependencies returns ten other mappers, one per package, for
 * lookups that this class does not answer.
 */
package com.nd.smartcan.appfactory.demo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so only layouts registered with a positive
    // value reach the tag check.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array returns null before view[0] is read.
    if(view == null || view.length == 0) {
      return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, because the map lookup below returns null for any
    // missing key.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside 0 to 5, since SparseArray.get returns null for missing keys;
    // for example, 4 gives "model".
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 10 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nd.hy.android.course.DataBinderMapperImpl());
    result.add(new com.nd.hy.android.ele.course.sdk.DataBinderMapperImpl());
    result.add(new com.nd.hy.android.lesson.DataBinderMapperImpl());
    result.add(new com.nd.hy.android.lesson.core.DataBinderMapperImpl());
    result.add(new com.nd.hy.android.lesson.data.DataBinderMapperImpl());
    result.add(new com.nd.hy.android.platform.course.core.DataBinderMapperImpl());
    result.add(new com.nd.sdp.nduc.base.DataBinderMapperImpl());
    result.add(new com.nd.sdp.nduc.selector.DataBinderMapperImpl());
    result.add(new com.nd.sdp.uc.nduc.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * These entries must stay in step with the BR constants, id for id.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "am");
      sKeys.put(2, "bean");
      sKeys.put(3, "binding");
      sKeys.put(4, "model");
      sKeys.put(5, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * This map starts empty and gets no entries, so every tag lookup misses.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
