/*
 * Turns an inflated view plus a layout resource id into the matching typed ViewDataBinding object
 * for 37 layouts, and also maps layout tag strings back to layout ids and binding variable ids to
 * names. INTERNAL_LAYOUT_ID_LOOKUP first turns the resource id into a local number from 1 to 37,
 * and a switch on that number checks the root view's tag before it builds the binding.
 * InnerLayoutIdLookup holds the same tags pointing the other way, so the two tables and the switch
 * must always list the same layouts. Ids this mapper does not know give null or 0, and the mappers
 * returned by collectDependencies can then handle them.
 */
package com.nd.sdp.nduc.selector;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.selector.databinding.NducItemBindingBottomSheetDialogLoadMoreBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemLoadMoreBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemTabBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemTabConditionBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeLeafSelMulLeafWithUserBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeLeafSelMulNodeWithNodeWithPathBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeLeafSelMulNodeWithOrgNodeBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeLeafSelSingleLeafWithUserBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeLeafSelSingleNodeWithOrgNodeBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeLeafSelSingleNodeWithPublicNodeBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeLeafSelSingleNodeWithPublicOrgBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeLeafSelecedWithOrgNodeBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeLeafSelecedWithUserBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelMulLeafWithCustomGroupBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelMulLeafWithOrgNodeBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelMulLeafWithPathBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelMulNodeBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelMulNodeWithCustomGroupBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelSingleBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelSingleLeafWithOrgNodeBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelSingleNodeWithOrgNodeBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelSingleNodeWithPublicNodeBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelSingleNodeWithPublicOrgBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelectedWithPathBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemVsConditionMulBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemVsConditionSingleBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemVsLoadMoreBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemVsSearchBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemVsSelectedMulBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemVsSelectedSingleBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemVsSingleDataWithOrgNodeBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducItemVsSingleDataWithUserBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducRootItemTreeNodeSelMulLeafBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducRootItemTreeNodeSelMulNodeBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducSelectorActivityTestBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducSelectorFragmentSelectorBindingImpl;
import com.nd.sdp.nduc.selector.databinding.NducSelectorFragmentSelectorConditionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static and filled once when its class is first
 * initialised, so one instance or many behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of this module's layouts".
   */
  private static final int LAYOUT_NDUCITEMBINDINGBOTTOMSHEETDIALOGLOADMORE = 1;

  /**
   * Each constant is used twice: as a value in INTERNAL_LAYOUT_ID_LOOKUP and as a case label in
   * the getDataBinder switch.
   */
  private static final int LAYOUT_NDUCITEMLOADMORE = 2;

  private static final int LAYOUT_NDUCITEMTAB = 3;

  private static final int LAYOUT_NDUCITEMTABCONDITION = 4;

  private static final int LAYOUT_NDUCITEMTREELEAFSELMULLEAFWITHUSER = 5;

  private static final int LAYOUT_NDUCITEMTREELEAFSELMULNODEWITHNODEWITHPATH = 6;

  private static final int LAYOUT_NDUCITEMTREELEAFSELMULNODEWITHORGNODE = 7;

  private static final int LAYOUT_NDUCITEMTREELEAFSELSINGLELEAFWITHUSER = 8;

  private static final int LAYOUT_NDUCITEMTREELEAFSELSINGLENODEWITHORGNODE = 9;

  private static final int LAYOUT_NDUCITEMTREELEAFSELSINGLENODEWITHPUBLICNODE = 10;

  private static final int LAYOUT_NDUCITEMTREELEAFSELSINGLENODEWITHPUBLICORG = 11;

  private static final int LAYOUT_NDUCITEMTREELEAFSELECEDWITHORGNODE = 12;

  private static final int LAYOUT_NDUCITEMTREELEAFSELECEDWITHUSER = 13;

  private static final int LAYOUT_NDUCITEMTREENODESELMULLEAFWITHCUSTOMGROUP = 14;

  private static final int LAYOUT_NDUCITEMTREENODESELMULLEAFWITHORGNODE = 15;

  private static final int LAYOUT_NDUCITEMTREENODESELMULLEAFWITHPATH = 16;

  private static final int LAYOUT_NDUCITEMTREENODESELMULNODE = 17;

  private static final int LAYOUT_NDUCITEMTREENODESELMULNODEWITHCUSTOMGROUP = 18;

  /**
   * The numbers only need to be distinct and positive. Their order follows the layout names and
   * has no other meaning.
   */
  private static final int LAYOUT_NDUCITEMTREENODESELSINGLE = 19;

  private static final int LAYOUT_NDUCITEMTREENODESELSINGLELEAFWITHORGNODE = 20;

  private static final int LAYOUT_NDUCITEMTREENODESELSINGLENODEWITHORGNODE = 21;

  private static final int LAYOUT_NDUCITEMTREENODESELSINGLENODEWITHPUBLICNODE = 22;

  private static final int LAYOUT_NDUCITEMTREENODESELSINGLENODEWITHPUBLICORG = 23;

  private static final int LAYOUT_NDUCITEMTREENODESELECTEDWITHPATH = 24;

  private static final int LAYOUT_NDUCITEMVSCONDITIONMUL = 25;

  private static final int LAYOUT_NDUCITEMVSCONDITIONSINGLE = 26;

  private static final int LAYOUT_NDUCITEMVSLOADMORE = 27;

  private static final int LAYOUT_NDUCITEMVSSEARCH = 28;

  private static final int LAYOUT_NDUCITEMVSSELECTEDMUL = 29;

  private static final int LAYOUT_NDUCITEMVSSELECTEDSINGLE = 30;

  private static final int LAYOUT_NDUCITEMVSSINGLEDATAWITHORGNODE = 31;

  private static final int LAYOUT_NDUCITEMVSSINGLEDATAWITHUSER = 32;

  private static final int LAYOUT_NDUCROOTITEMTREENODESELMULLEAF = 33;

  private static final int LAYOUT_NDUCROOTITEMTREENODESELMULNODE = 34;

  private static final int LAYOUT_NDUCSELECTORACTIVITYTEST = 35;

  private static final int LAYOUT_NDUCSELECTORFRAGMENTSELECTOR = 36;

  /**
   * 37 is also the entry count given to INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup. A new
   * layout needs the next number, 38, plus an entry in both tables and a new switch case.
   */
  private static final int LAYOUT_NDUCSELECTORFRAGMENTSELECTORCONDITION = 37;

  /**
   * Keyed by R.layout resource id, valued by local number. A SparseIntArray is used rather than a
   * map of boxed Integers, and the starting capacity of 37 matches the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // The static block runs once, when the class is initialised, so the table is full before any
    // getDataBinder call. Each resource id appears once, so no put overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_binding_bottom_sheet_dialog_load_more, LAYOUT_NDUCITEMBINDINGBOTTOMSHEETDIALOGLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_load_more, LAYOUT_NDUCITEMLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_tab, LAYOUT_NDUCITEMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_tab_condition, LAYOUT_NDUCITEMTABCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_tree_leaf_sel_mul_leaf_with_user, LAYOUT_NDUCITEMTREELEAFSELMULLEAFWITHUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_tree_leaf_sel_mul_node_with_node_with_path, LAYOUT_NDUCITEMTREELEAFSELMULNODEWITHNODEWITHPATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_tree_leaf_sel_mul_node_with_org_node, LAYOUT_NDUCITEMTREELEAFSELMULNODEWITHORGNODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_tree_leaf_sel_single_leaf_with_user, LAYOUT_NDUCITEMTREELEAFSELSINGLELEAFWITHUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_tree_leaf_sel_single_node_with_org_node, LAYOUT_NDUCITEMTREELEAFSELSINGLENODEWITHORGNODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_tree_leaf_sel_single_node_with_public_node, LAYOUT_NDUCITEMTREELEAFSELSINGLENODEWITHPUBLICNODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_tree_leaf_sel_single_node_with_public_org, LAYOUT_NDUCITEMTREELEAFSELSINGLENODEWITHPUBLICORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_tree_leaf_seleced_with_org_node, LAYOUT_NDUCITEMTREELEAFSELECEDWITHORGNODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_tree_leaf_seleced_with_user, LAYOUT_NDUCITEMTREELEAFSELECEDWITHUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_tree_node_sel_mul_leaf_with_custom_group, LAYOUT_NDUCITEMTREENODESELMULLEAFWITHCUSTOMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_tree_node_sel_mul_leaf_with_org_node, LAYOUT_NDUCITEMTREENODESELMULLEAFWITHORGNODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_tree_node_sel_mul_leaf_with_path, LAYOUT_NDUCITEMTREENODESELMULLEAFWITHPATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_tree_node_sel_mul_node, LAYOUT_NDUCITEMTREENODESELMULNODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_tree_node_sel_mul_node_with_custom_group, LAYOUT_NDUCITEMTREENODESELMULNODEWITHCUSTOMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_tree_node_sel_single, LAYOUT_NDUCITEMTREENODESELSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_tree_node_sel_single_leaf_with_org_node, LAYOUT_NDUCITEMTREENODESELSINGLELEAFWITHORGNODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_tree_node_sel_single_node_with_org_node, LAYOUT_NDUCITEMTREENODESELSINGLENODEWITHORGNODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_tree_node_sel_single_node_with_public_node, LAYOUT_NDUCITEMTREENODESELSINGLENODEWITHPUBLICNODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_tree_node_sel_single_node_with_public_org, LAYOUT_NDUCITEMTREENODESELSINGLENODEWITHPUBLICORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_tree_node_selected_with_path, LAYOUT_NDUCITEMTREENODESELECTEDWITHPATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_vs_condition_mul, LAYOUT_NDUCITEMVSCONDITIONMUL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_vs_condition_single, LAYOUT_NDUCITEMVSCONDITIONSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_vs_load_more, LAYOUT_NDUCITEMVSLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_vs_search, LAYOUT_NDUCITEMVSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_vs_selected_mul, LAYOUT_NDUCITEMVSSELECTEDMUL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_vs_selected_single, LAYOUT_NDUCITEMVSSELECTEDSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_vs_single_data_with_org_node, LAYOUT_NDUCITEMVSSINGLEDATAWITHORGNODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_vs_single_data_with_user, LAYOUT_NDUCITEMVSSINGLEDATAWITHUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_root_item_tree_node_sel_mul_leaf, LAYOUT_NDUCROOTITEMTREENODESELMULLEAF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_root_item_tree_node_sel_mul_node, LAYOUT_NDUCROOTITEMTREENODESELMULNODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_selector_activity_test, LAYOUT_NDUCSELECTORACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_selector_fragment_selector, LAYOUT_NDUCSELECTORFRAGMENTSELECTOR);
    // The last of the 37 entries. Resource ids from other modules are deliberately absent, so
    // lookups for them return 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_selector_fragment_selector_condition, LAYOUT_NDUCSELECTORFRAGMENTSELECTORCONDITION);
  }

  /**
   * Single-root variant: builds the binding for a view inflated from one of this module's layouts,
   * or returns null when the layout id belongs elsewhere.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, passing R.layout.nduc_item_tab gives 3 (LAYOUT_NDUCITEMTAB). A resource id from
    // another module gives 0, so the whole block is skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is a layout marker string such as "layout/nduc_item_tab_0". It
      // identifies which layout file the view came from, and the switch cases compare it with the
      // expected value.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be verified, so it fails with a
      // RuntimeException rather than returning null. A null result would send the caller on to the
      // dependency mappers.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No default case is needed: every positive value stored in the lookup has a matching case
      // here. Any other value would fall through to the final return null.
      switch(localizedLayoutId) {
        // Trace for local id 1: the tag must equal the exact string below. With a match a new
        // binding wraps the view; any other tag, including one that names a different layout,
        // throws.
        case  LAYOUT_NDUCITEMBINDINGBOTTOMSHEETDIALOGLOADMORE: {
          // The literal is the receiver of equals, so a tag that is not a String simply fails the
          // comparison. It reaches the IllegalArgumentException rather than causing a
          // ClassCastException.
          if ("layout/nduc_item_binding_bottom_sheet_dialog_load_more_0".equals(tag)) {
            return new NducItemBindingBottomSheetDialogLoadMoreBindingImpl(component, view);
          }
          // The message includes the received tag, which shows which layout the view was really
          // inflated from when the ids and the view disagree.
          throw new IllegalArgumentException("The tag for nduc_item_binding_bottom_sheet_dialog_load_more is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMLOADMORE: {
          if ("layout/nduc_item_load_more_0".equals(tag)) {
            return new NducItemLoadMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_load_more is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMTAB: {
          if ("layout/nduc_item_tab_0".equals(tag)) {
            return new NducItemTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMTABCONDITION: {
          if ("layout/nduc_item_tab_condition_0".equals(tag)) {
            return new NducItemTabConditionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_tab_condition is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMTREELEAFSELMULLEAFWITHUSER: {
          if ("layout/nduc_item_tree_leaf_sel_mul_leaf_with_user_0".equals(tag)) {
            return new NducItemTreeLeafSelMulLeafWithUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_tree_leaf_sel_mul_leaf_with_user is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMTREELEAFSELMULNODEWITHNODEWITHPATH: {
          if ("layout/nduc_item_tree_leaf_sel_mul_node_with_node_with_path_0".equals(tag)) {
            return new NducItemTreeLeafSelMulNodeWithNodeWithPathBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_tree_leaf_sel_mul_node_with_node_with_path is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMTREELEAFSELMULNODEWITHORGNODE: {
          if ("layout/nduc_item_tree_leaf_sel_mul_node_with_org_node_0".equals(tag)) {
            return new NducItemTreeLeafSelMulNodeWithOrgNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_tree_leaf_sel_mul_node_with_org_node is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMTREELEAFSELSINGLELEAFWITHUSER: {
          if ("layout/nduc_item_tree_leaf_sel_single_leaf_with_user_0".equals(tag)) {
            return new NducItemTreeLeafSelSingleLeafWithUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_tree_leaf_sel_single_leaf_with_user is invalid. Received: " + tag);
        }
        // Same pattern as every case. The layout id picks the case, and the tag has to agree with
        // it before the binding class for that layout is built.
        case  LAYOUT_NDUCITEMTREELEAFSELSINGLENODEWITHORGNODE: {
          if ("layout/nduc_item_tree_leaf_sel_single_node_with_org_node_0".equals(tag)) {
            return new NducItemTreeLeafSelSingleNodeWithOrgNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_tree_leaf_sel_single_node_with_org_node is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMTREELEAFSELSINGLENODEWITHPUBLICNODE: {
          if ("layout/nduc_item_tree_leaf_sel_single_node_with_public_node_0".equals(tag)) {
            return new NducItemTreeLeafSelSingleNodeWithPublicNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_tree_leaf_sel_single_node_with_public_node is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMTREELEAFSELSINGLENODEWITHPUBLICORG: {
          if ("layout/nduc_item_tree_leaf_sel_single_node_with_public_org_0".equals(tag)) {
            return new NducItemTreeLeafSelSingleNodeWithPublicOrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_tree_leaf_sel_single_node_with_public_org is invalid. Received: " + tag);
        }
        // The layout name is spelled "seleced" in the resource, the tag and the class alike. All
        // three must keep the same spelling or the equals check fails.
        case  LAYOUT_NDUCITEMTREELEAFSELECEDWITHORGNODE: {
          if ("layout/nduc_item_tree_leaf_seleced_with_org_node_0".equals(tag)) {
            return new NducItemTreeLeafSelecedWithOrgNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_tree_leaf_seleced_with_org_node is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMTREELEAFSELECEDWITHUSER: {
          if ("layout/nduc_item_tree_leaf_seleced_with_user_0".equals(tag)) {
            return new NducItemTreeLeafSelecedWithUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_tree_leaf_seleced_with_user is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMTREENODESELMULLEAFWITHCUSTOMGROUP: {
          if ("layout/nduc_item_tree_node_sel_mul_leaf_with_custom_group_0".equals(tag)) {
            return new NducItemTreeNodeSelMulLeafWithCustomGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_tree_node_sel_mul_leaf_with_custom_group is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMTREENODESELMULLEAFWITHORGNODE: {
          if ("layout/nduc_item_tree_node_sel_mul_leaf_with_org_node_0".equals(tag)) {
            return new NducItemTreeNodeSelMulLeafWithOrgNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_tree_node_sel_mul_leaf_with_org_node is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMTREENODESELMULLEAFWITHPATH: {
          if ("layout/nduc_item_tree_node_sel_mul_leaf_with_path_0".equals(tag)) {
            return new NducItemTreeNodeSelMulLeafWithPathBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_tree_node_sel_mul_leaf_with_path is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMTREENODESELMULNODE: {
          if ("layout/nduc_item_tree_node_sel_mul_node_0".equals(tag)) {
            return new NducItemTreeNodeSelMulNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_tree_node_sel_mul_node is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMTREENODESELMULNODEWITHCUSTOMGROUP: {
          if ("layout/nduc_item_tree_node_sel_mul_node_with_custom_group_0".equals(tag)) {
            return new NducItemTreeNodeSelMulNodeWithCustomGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_tree_node_sel_mul_node_with_custom_group is invalid. Received: " + tag);
        }
        // The tag carries the same "_0" suffix as every other layout listed here. The string must
        // match InnerLayoutIdLookup's key character for character.
        case  LAYOUT_NDUCITEMTREENODESELSINGLE: {
          if ("layout/nduc_item_tree_node_sel_single_0".equals(tag)) {
            return new NducItemTreeNodeSelSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_tree_node_sel_single is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMTREENODESELSINGLELEAFWITHORGNODE: {
          if ("layout/nduc_item_tree_node_sel_single_leaf_with_org_node_0".equals(tag)) {
            return new NducItemTreeNodeSelSingleLeafWithOrgNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_tree_node_sel_single_leaf_with_org_node is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMTREENODESELSINGLENODEWITHORGNODE: {
          if ("layout/nduc_item_tree_node_sel_single_node_with_org_node_0".equals(tag)) {
            return new NducItemTreeNodeSelSingleNodeWithOrgNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_tree_node_sel_single_node_with_org_node is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMTREENODESELSINGLENODEWITHPUBLICNODE: {
          if ("layout/nduc_item_tree_node_sel_single_node_with_public_node_0".equals(tag)) {
            return new NducItemTreeNodeSelSingleNodeWithPublicNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_tree_node_sel_single_node_with_public_node is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMTREENODESELSINGLENODEWITHPUBLICORG: {
          if ("layout/nduc_item_tree_node_sel_single_node_with_public_org_0".equals(tag)) {
            return new NducItemTreeNodeSelSingleNodeWithPublicOrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_tree_node_sel_single_node_with_public_org is invalid. Received: " + tag);
        }
        // Uses "selected" in full, unlike the "seleced" leaf layouts above; each tag is compared
        // exactly as written.
        case  LAYOUT_NDUCITEMTREENODESELECTEDWITHPATH: {
          if ("layout/nduc_item_tree_node_selected_with_path_0".equals(tag)) {
            return new NducItemTreeNodeSelectedWithPathBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_tree_node_selected_with_path is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMVSCONDITIONMUL: {
          if ("layout/nduc_item_vs_condition_mul_0".equals(tag)) {
            return new NducItemVsConditionMulBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_vs_condition_mul is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMVSCONDITIONSINGLE: {
          if ("layout/nduc_item_vs_condition_single_0".equals(tag)) {
            return new NducItemVsConditionSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_vs_condition_single is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMVSLOADMORE: {
          if ("layout/nduc_item_vs_load_more_0".equals(tag)) {
            return new NducItemVsLoadMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_vs_load_more is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMVSSEARCH: {
          if ("layout/nduc_item_vs_search_0".equals(tag)) {
            return new NducItemVsSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_vs_search is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMVSSELECTEDMUL: {
          if ("layout/nduc_item_vs_selected_mul_0".equals(tag)) {
            return new NducItemVsSelectedMulBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_vs_selected_mul is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMVSSELECTEDSINGLE: {
          if ("layout/nduc_item_vs_selected_single_0".equals(tag)) {
            return new NducItemVsSelectedSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_vs_selected_single is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMVSSINGLEDATAWITHORGNODE: {
          if ("layout/nduc_item_vs_single_data_with_org_node_0".equals(tag)) {
            return new NducItemVsSingleDataWithOrgNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_vs_single_data_with_org_node is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCITEMVSSINGLEDATAWITHUSER: {
          if ("layout/nduc_item_vs_single_data_with_user_0".equals(tag)) {
            return new NducItemVsSingleDataWithUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_item_vs_single_data_with_user is invalid. Received: " + tag);
        }
        // The root_item layouts follow the same tag rule as the item layouts. Only the prefix of
        // the name differs.
        case  LAYOUT_NDUCROOTITEMTREENODESELMULLEAF: {
          if ("layout/nduc_root_item_tree_node_sel_mul_leaf_0".equals(tag)) {
            return new NducRootItemTreeNodeSelMulLeafBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_root_item_tree_node_sel_mul_leaf is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCROOTITEMTREENODESELMULNODE: {
          if ("layout/nduc_root_item_tree_node_sel_mul_node_0".equals(tag)) {
            return new NducRootItemTreeNodeSelMulNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_root_item_tree_node_sel_mul_node is invalid. Received: " + tag);
        }
        // Activity and fragment layouts are handled the same way as list item layouts. This mapper
        // makes no distinction between kinds of screen.
        case  LAYOUT_NDUCSELECTORACTIVITYTEST: {
          if ("layout/nduc_selector_activity_test_0".equals(tag)) {
            return new NducSelectorActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_selector_activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_NDUCSELECTORFRAGMENTSELECTOR: {
          if ("layout/nduc_selector_fragment_selector_0".equals(tag)) {
            return new NducSelectorFragmentSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_selector_fragment_selector is invalid. Received: " + tag);
        }
        // Local id 37, the last case. It must stay in step with the final entries of both lookup
        // tables.
        case  LAYOUT_NDUCSELECTORFRAGMENTSELECTORCONDITION: {
          if ("layout/nduc_selector_fragment_selector_condition_0".equals(tag)) {
            return new NducSelectorFragmentSelectorConditionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nduc_selector_fragment_selector_condition is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of this module's 37. Callers then try the mappers
    // from collectDependencies.
    return null;
  }

  /**
   * Multi-root variant, taking every root view of an inflated layout. Only the tag of the first
   * view is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view method: 0 means a foreign layout, and a positive
    // value means one of this module's layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked. A missing tag on a known layout throws, just as in the
      // single-view path.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null, whether the layout is known or not.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its layout resource id. 0 means the tag is unknown or
   * null.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns early on null, before the HashMap is touched.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here is the first access that initialises that nested
    // class. Its 37 puts therefore run on the first call, not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed before unboxing. For example "layout/nduc_item_tab_0" gives
    // R.layout.nduc_item_tab, while an unknown tag gives 0 instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks a binding variable id up in InnerBrLookup and returns its name as a String.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, 3 or 4. Callers must accept a null
    // name.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists other mappers to consult for layouts and ids that this one answers with null or 0. A
   * fresh list holding new instances is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper from the androidx.databinding library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper of the com.nd.sdp.nduc.base package. Its layouts are resolved there, not in this
    // class.
    result.add(new com.nd.sdp.nduc.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder keeps the BR name table out of the outer class's static block. It fills only
   * on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 matches the three entries. The keys are sparse (0, 3, 4), which a SparseArray
     * stores without gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is the "_all" entry. Ids 3 and 4 are the variable names used by this module's
      // layouts.
      sKeys.put(0, "_all");
      // Ids 1 and 2 are never put, so looking them up gives null just like any id outside 0, 3 and
      // 4.
      sKeys.put(3, "binding");
      sKeys.put(4, "model");
    }
  }

  /**
   * Nested holder for the tag-to-layout table used by getLayoutId. Java initialises it on first
   * use, so the outer class's loading does not pay for the map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 37 is rounded up to 64 buckets. At the default load factor of 0.75
     * that allows 48 entries, so the 37 puts never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Each key is the same tag string that getDataBinder compares against, and each value is the
      // resource id that INTERNAL_LAYOUT_ID_LOOKUP maps forward. Renaming a layout means changing
      // all three places.
      sKeys.put("layout/nduc_item_binding_bottom_sheet_dialog_load_more_0", R.layout.nduc_item_binding_bottom_sheet_dialog_load_more);
      sKeys.put("layout/nduc_item_load_more_0", R.layout.nduc_item_load_more);
      sKeys.put("layout/nduc_item_tab_0", R.layout.nduc_item_tab);
      sKeys.put("layout/nduc_item_tab_condition_0", R.layout.nduc_item_tab_condition);
      sKeys.put("layout/nduc_item_tree_leaf_sel_mul_leaf_with_user_0", R.layout.nduc_item_tree_leaf_sel_mul_leaf_with_user);
      sKeys.put("layout/nduc_item_tree_leaf_sel_mul_node_with_node_with_path_0", R.layout.nduc_item_tree_leaf_sel_mul_node_with_node_with_path);
      sKeys.put("layout/nduc_item_tree_leaf_sel_mul_node_with_org_node_0", R.layout.nduc_item_tree_leaf_sel_mul_node_with_org_node);
      sKeys.put("layout/nduc_item_tree_leaf_sel_single_leaf_with_user_0", R.layout.nduc_item_tree_leaf_sel_single_leaf_with_user);
      sKeys.put("layout/nduc_item_tree_leaf_sel_single_node_with_org_node_0", R.layout.nduc_item_tree_leaf_sel_single_node_with_org_node);
      sKeys.put("layout/nduc_item_tree_leaf_sel_single_node_with_public_node_0", R.layout.nduc_item_tree_leaf_sel_single_node_with_public_node);
      sKeys.put("layout/nduc_item_tree_leaf_sel_single_node_with_public_org_0", R.layout.nduc_item_tree_leaf_sel_single_node_with_public_org);
      sKeys.put("layout/nduc_item_tree_leaf_seleced_with_org_node_0", R.layout.nduc_item_tree_leaf_seleced_with_org_node);
      sKeys.put("layout/nduc_item_tree_leaf_seleced_with_user_0", R.layout.nduc_item_tree_leaf_seleced_with_user);
      sKeys.put("layout/nduc_item_tree_node_sel_mul_leaf_with_custom_group_0", R.layout.nduc_item_tree_node_sel_mul_leaf_with_custom_group);
      sKeys.put("layout/nduc_item_tree_node_sel_mul_leaf_with_org_node_0", R.layout.nduc_item_tree_node_sel_mul_leaf_with_org_node);
      sKeys.put("layout/nduc_item_tree_node_sel_mul_leaf_with_path_0", R.layout.nduc_item_tree_node_sel_mul_leaf_with_path);
      sKeys.put("layout/nduc_item_tree_node_sel_mul_node_0", R.layout.nduc_item_tree_node_sel_mul_node);
      sKeys.put("layout/nduc_item_tree_node_sel_mul_node_with_custom_group_0", R.layout.nduc_item_tree_node_sel_mul_node_with_custom_group);
      // The key has no qualifier beyond "_0", the same form the switch expects for this layout.
      sKeys.put("layout/nduc_item_tree_node_sel_single_0", R.layout.nduc_item_tree_node_sel_single);
      sKeys.put("layout/nduc_item_tree_node_sel_single_leaf_with_org_node_0", R.layout.nduc_item_tree_node_sel_single_leaf_with_org_node);
      sKeys.put("layout/nduc_item_tree_node_sel_single_node_with_org_node_0", R.layout.nduc_item_tree_node_sel_single_node_with_org_node);
      sKeys.put("layout/nduc_item_tree_node_sel_single_node_with_public_node_0", R.layout.nduc_item_tree_node_sel_single_node_with_public_node);
      sKeys.put("layout/nduc_item_tree_node_sel_single_node_with_public_org_0", R.layout.nduc_item_tree_node_sel_single_node_with_public_org);
      sKeys.put("layout/nduc_item_tree_node_selected_with_path_0", R.layout.nduc_item_tree_node_selected_with_path);
      sKeys.put("layout/nduc_item_vs_condition_mul_0", R.layout.nduc_item_vs_condition_mul);
      sKeys.put("layout/nduc_item_vs_condition_single_0", R.layout.nduc_item_vs_condition_single);
      sKeys.put("layout/nduc_item_vs_load_more_0", R.layout.nduc_item_vs_load_more);
      sKeys.put("layout/nduc_item_vs_search_0", R.layout.nduc_item_vs_search);
      sKeys.put("layout/nduc_item_vs_selected_mul_0", R.layout.nduc_item_vs_selected_mul);
      sKeys.put("layout/nduc_item_vs_selected_single_0", R.layout.nduc_item_vs_selected_single);
      sKeys.put("layout/nduc_item_vs_single_data_with_org_node_0", R.layout.nduc_item_vs_single_data_with_org_node);
      sKeys.put("layout/nduc_item_vs_single_data_with_user_0", R.layout.nduc_item_vs_single_data_with_user);
      sKeys.put("layout/nduc_root_item_tree_node_sel_mul_leaf_0", R.layout.nduc_root_item_tree_node_sel_mul_leaf);
      sKeys.put("layout/nduc_root_item_tree_node_sel_mul_node_0", R.layout.nduc_root_item_tree_node_sel_mul_node);
      sKeys.put("layout/nduc_selector_activity_test_0", R.layout.nduc_selector_activity_test);
      sKeys.put("layout/nduc_selector_fragment_selector_0", R.layout.nduc_selector_fragment_selector);
      // The last of the 37 entries, mirroring the final put in INTERNAL_LAYOUT_ID_LOOKUP and the
      // last case in getDataBinder.
      sKeys.put("layout/nduc_selector_fragment_selector_condition_0", R.layout.nduc_selector_fragment_selector_condition);
    }
  }
}
