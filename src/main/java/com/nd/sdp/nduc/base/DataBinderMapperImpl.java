/*
 * Maps this module's three data-binding layouts to their generated binding classes. A layout
 * resource id is first translated to a small internal constant through INTERNAL_LAYOUT_ID_LOOKUP,
 * and the view's root tag must then match the expected "layout/<name>_0" string before a binding
 * is created. getLayoutId works in the other direction, from a tag string to a resource id, and
 * collectDependencies hands back the androidx base-adapters mapper alongside this one.
 */
package com.nd.sdp.nduc.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.base.databinding.NducBaseItemFootViewBindingImpl;
import com.nd.sdp.nduc.base.databinding.NducBaseItemTipBindingImpl;
import com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the LAYOUT_ constants below. These start at 1 because
   * SparseIntArray.get returns 0 for a missing key, which the callers read as a layout that is not
   * handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  private static final int LAYOUT_NDUCBASEITEMFOOTVIEW = 1;

  private static final int LAYOUT_NDUCBASEITEMTIP = 2;

  private static final int LAYOUT_NDUCBASERECYCLERVIEW = 3;

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_base_item_foot_view, LAYOUT_NDUCBASEITEMFOOTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_base_item_tip, LAYOUT_NDUCBASEITEMTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_base_recycler_view, LAYOUT_NDUCBASERECYCLERVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout does not belong to this module, so null is returned without touching
    // the view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_NDUCBASEITEMFOOTVIEW: {
          // Only the _0 tag is accepted; any other tag on a known layout throws instead of
          // returning null.
          if("layout/nduc_base_item_foot_view_0".equals(tag)) {
            return new NducBaseItemFootViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_base_item_foot_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCBASEITEMTIP: {
          if("layout/nduc_base_item_tip_0".equals(tag)) {
            return new NducBaseItemTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_base_item_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCBASERECYCLERVIEW: {
          if("layout/nduc_base_recycler_view_0".equals(tag)) {
            return new NducBaseRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_base_recycler_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null. For known layouts only the first view's tag is checked,
    // and none of the three layouts builds a binding here, so the method either returns null or
    // throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/nduc_base_item_tip_0" gives R.layout.nduc_base_item_tip, while an
    // unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0, 1 and 3 have names here; any other id gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list and a new mapper instance are built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Each name matches the BR constant with the same id.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "am");
      sKeys.put(3, "binding");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/nduc_base_item_foot_view_0", R.layout.nduc_base_item_foot_view);
      sKeys.put("layout/nduc_base_item_tip_0", R.layout.nduc_base_item_tip);
      sKeys.put("layout/nduc_base_recycler_view_0", R.layout.nduc_base_recycler_view);
    }
  }
}
