/*
 * Maps Android layout resource ids to the binding classes that wrap inflated views of this
 * module's layouts, for the androidx data binding runtime. A static SparseIntArray turns each
 * R.layout id into a dense internal id from 1 to 66. getDataBinder splits that range into buckets
 * of 50 and hands the id to one of two switch methods, which check the root view's tag against the
 * expected layout path before constructing the matching binding. getLayoutId works in the reverse
 * direction, from a tag string to an R.layout id, and convertBrIdToString turns a bindable
 * property id into its name. The three tables are filled in static initialisers, and the shown
 * code only reads them afterwards.
 */
package com.nd.sdp.uc.nduc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.databinding.NducBindingAccountInputMixBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducBindingAccountTitleBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducBindingAddNewAccountBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducBindingAgreementDialogBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducBindingAppInfoBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducBindingBottomSheetItemBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducBindingIconLoginModeListBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducBindingItemProducesByAccountBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducBindingLockedDialogBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducBindingPswBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducBindingToolbarBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducDialogBottomSheetRecyclerBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentAccountListBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentAddingNewAccountBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentAddingOrgAccountResultBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentAddingOrgAccountTipBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentGuardianCheckAdultStateBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentGuardianCopyBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentGuardianVerifyBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentHistoryLoginBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentHistoryLoginBindingSw600dpLandImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentIdentifyCodeBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentInputVerificationCodeBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentInviteOrgBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentLoginBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentLoginNewBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentRecycleViewBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSendVerificationCodeBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSendVerificationCodeShowBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSetPasswordBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSetPswSuccessBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSettingBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSettingCommonBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSettingGoBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentShowAppInfosByAccountBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentUnifyPswTipBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmentUserAgreementBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducFragmnetRecycleViewWithButtonBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducIncludeMobileOrEmailInputBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducIncludeVerificationCode4BindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducIncludeVerificationCodeBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducItemAccountBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducItemAcocunt101InputBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducItemApplyDeclineBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducItemApplyingListBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducItemCheckBoxBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducItemCompleteButtonBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducItemCompleteButtonSplvmOneBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducItemCompleteButtonSplvmTwoBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducItemGuardianBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducItemOrgUserCodeInputBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducItemPasswordInputBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducItemPicUploadBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducItemRadioButtonBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducItemSelectorBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducItemSkipWeakPswBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducItemSwitchBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducItemTextCanClickBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducItemTextInputBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducItemTextInputMultiBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducItemTextInputSingleBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducItemTitleAddNewOrgAccountBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducItemTitleAssociatedOrgAccountBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducItemTitleCommonBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBindingImpl;
import com.nd.sdp.uc.nduc.databinding.NducRecyclerViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder treats 0 as not one of this module's layouts. The ids are dense and follow
   * the order of the layout names, so they also drive the split into buckets of 50 in
   * getDataBinder; renumbering one shifts which switch method must hold its case.
   */
  private static final int LAYOUT_NDUCBINDINGACCOUNTINPUTMIX = 1;

  private static final int LAYOUT_NDUCBINDINGACCOUNTTITLE = 2;

  private static final int LAYOUT_NDUCBINDINGADDNEWACCOUNT = 3;

  private static final int LAYOUT_NDUCBINDINGAGREEMENTDIALOG = 4;

  private static final int LAYOUT_NDUCBINDINGAPPINFO = 5;

  private static final int LAYOUT_NDUCBINDINGBOTTOMSHEETITEM = 6;

  private static final int LAYOUT_NDUCBINDINGICONLOGINMODELIST = 7;

  private static final int LAYOUT_NDUCBINDINGITEMPRODUCESBYACCOUNT = 8;

  private static final int LAYOUT_NDUCBINDINGLOCKEDDIALOG = 9;

  private static final int LAYOUT_NDUCBINDINGPSW = 10;

  private static final int LAYOUT_NDUCBINDINGTOOLBAR = 11;

  private static final int LAYOUT_NDUCDIALOGBOTTOMSHEETRECYCLER = 12;

  private static final int LAYOUT_NDUCFRAGMENTACCOUNTLIST = 13;

  private static final int LAYOUT_NDUCFRAGMENTADDINGNEWACCOUNT = 14;

  private static final int LAYOUT_NDUCFRAGMENTADDINGORGACCOUNTRESULT = 15;

  private static final int LAYOUT_NDUCFRAGMENTADDINGORGACCOUNTTIP = 16;

  private static final int LAYOUT_NDUCFRAGMENTGUARDIANCHECKADULTSTATE = 17;

  private static final int LAYOUT_NDUCFRAGMENTGUARDIANCOPY = 18;

  private static final int LAYOUT_NDUCFRAGMENTGUARDIANVERIFY = 19;

  /**
   * Internal id 20 covers two layout files, the default one and a layout-sw600dp-land variant.
   * Both share one resource id, and the switch case for this id tells them apart only by the view
   * tag, building a different binding class for each.
   */
  private static final int LAYOUT_NDUCFRAGMENTHISTORYLOGIN = 20;

  private static final int LAYOUT_NDUCFRAGMENTIDENTIFYCODE = 21;

  private static final int LAYOUT_NDUCFRAGMENTINPUTVERIFICATIONCODE = 22;

  private static final int LAYOUT_NDUCFRAGMENTINVITEORG = 23;

  private static final int LAYOUT_NDUCFRAGMENTLOGIN = 24;

  private static final int LAYOUT_NDUCFRAGMENTLOGINNEW = 25;

  private static final int LAYOUT_NDUCFRAGMENTRECYCLEVIEW = 26;

  private static final int LAYOUT_NDUCFRAGMENTSENDVERIFICATIONCODE = 27;

  private static final int LAYOUT_NDUCFRAGMENTSENDVERIFICATIONCODESHOW = 28;

  private static final int LAYOUT_NDUCFRAGMENTSETPASSWORD = 29;

  private static final int LAYOUT_NDUCFRAGMENTSETPSWSUCCESS = 30;

  private static final int LAYOUT_NDUCFRAGMENTSETTING = 31;

  private static final int LAYOUT_NDUCFRAGMENTSETTINGCOMMON = 32;

  private static final int LAYOUT_NDUCFRAGMENTSETTINGGO = 33;

  private static final int LAYOUT_NDUCFRAGMENTSHOWAPPINFOSBYACCOUNT = 34;

  private static final int LAYOUT_NDUCFRAGMENTUNIFYPSWTIP = 35;

  private static final int LAYOUT_NDUCFRAGMENTUSERAGREEMENT = 36;

  private static final int LAYOUT_NDUCFRAGMNETRECYCLEVIEWWITHBUTTON = 37;

  private static final int LAYOUT_NDUCINCLUDEEDITTEXTBUTTON = 38;

  private static final int LAYOUT_NDUCINCLUDEMOBILEOREMAILINPUT = 39;

  private static final int LAYOUT_NDUCINCLUDEVERIFICATIONCODE = 40;

  private static final int LAYOUT_NDUCINCLUDEVERIFICATIONCODE4 = 41;

  private static final int LAYOUT_NDUCITEMACCOUNT = 42;

  private static final int LAYOUT_NDUCITEMACOCUNT101INPUT = 43;

  private static final int LAYOUT_NDUCITEMAPPLYDECLINE = 44;

  private static final int LAYOUT_NDUCITEMAPPLYINGLIST = 45;

  private static final int LAYOUT_NDUCITEMCHECKBOX = 46;

  private static final int LAYOUT_NDUCITEMCOMPLETEBUTTON = 47;

  private static final int LAYOUT_NDUCITEMCOMPLETEBUTTONSPLVMONE = 48;

  private static final int LAYOUT_NDUCITEMCOMPLETEBUTTONSPLVMTWO = 49;

  /**
   * Id 50 is the last id handled by internalGetViewDataBinding0, because (50 - 1) / 50 is 0 while
   * id 51 gives (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_NDUCITEMGUARDIAN = 50;

  /**
   * First id routed to internalGetViewDataBinding1. Ids 51 to 66 live there, so a layout numbered
   * from here on must get its case in that method, not the first one, or the lookup finds the id
   * but the switch falls through to null.
   */
  private static final int LAYOUT_NDUCITEMORGUSERCODEINPUT = 51;

  private static final int LAYOUT_NDUCITEMPASSWORDINPUT = 52;

  private static final int LAYOUT_NDUCITEMPICUPLOAD = 53;

  private static final int LAYOUT_NDUCITEMRADIOBUTTON = 54;

  private static final int LAYOUT_NDUCITEMSELECTOR = 55;

  private static final int LAYOUT_NDUCITEMSKIPWEAKPSW = 56;

  private static final int LAYOUT_NDUCITEMSWITCH = 57;

  private static final int LAYOUT_NDUCITEMTEXTCANCLICK = 58;

  private static final int LAYOUT_NDUCITEMTEXTINPUT = 59;

  private static final int LAYOUT_NDUCITEMTEXTINPUTMULTI = 60;

  private static final int LAYOUT_NDUCITEMTEXTINPUTSINGLE = 61;

  private static final int LAYOUT_NDUCITEMTITLEADDNEWORGACCOUNT = 62;

  private static final int LAYOUT_NDUCITEMTITLEASSOCIATEDORGACCOUNT = 63;

  private static final int LAYOUT_NDUCITEMTITLECOMMON = 64;

  private static final int LAYOUT_NDUCMODULEAGREEMENT = 65;

  /**
   * Highest internal id, where the second bucket currently ends. A 67th layout would still land in
   * bucket 1, since (67 - 1) / 50 is 1, but id 101 would give bucket 2, which getDataBinder has no
   * case for.
   */
  private static final int LAYOUT_NDUCRECYCLERVIEW = 66;

  /**
   * Keyed by R.layout resource id and valued by the internal ids above. The initial capacity of 66
   * equals the number of entries put in the static block, so it should track the count if layouts
   * are added or removed.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(66);

  static {
    // Each R.layout id is registered once, and the static block runs when the class is
    // initialised, before any getDataBinder call can read the table. If a layout were left out
    // here, getDataBinder would get 0 for it and return null even though a case exists in a
    // switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_binding_account_input_mix, LAYOUT_NDUCBINDINGACCOUNTINPUTMIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_binding_account_title, LAYOUT_NDUCBINDINGACCOUNTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_binding_add_new_account, LAYOUT_NDUCBINDINGADDNEWACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_binding_agreement_dialog, LAYOUT_NDUCBINDINGAGREEMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_binding_app_info, LAYOUT_NDUCBINDINGAPPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_binding_bottom_sheet_item, LAYOUT_NDUCBINDINGBOTTOMSHEETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_binding_icon_login_mode_list, LAYOUT_NDUCBINDINGICONLOGINMODELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_binding_item_produces_by_account, LAYOUT_NDUCBINDINGITEMPRODUCESBYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_binding_locked_dialog, LAYOUT_NDUCBINDINGLOCKEDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_binding_psw, LAYOUT_NDUCBINDINGPSW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_binding_toolbar, LAYOUT_NDUCBINDINGTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_dialog_bottom_sheet_recycler, LAYOUT_NDUCDIALOGBOTTOMSHEETRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_account_list, LAYOUT_NDUCFRAGMENTACCOUNTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_adding_new_account, LAYOUT_NDUCFRAGMENTADDINGNEWACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_adding_org_account_result, LAYOUT_NDUCFRAGMENTADDINGORGACCOUNTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_adding_org_account_tip, LAYOUT_NDUCFRAGMENTADDINGORGACCOUNTTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_guardian_check_adult_state, LAYOUT_NDUCFRAGMENTGUARDIANCHECKADULTSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_guardian_copy, LAYOUT_NDUCFRAGMENTGUARDIANCOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_guardian_verify, LAYOUT_NDUCFRAGMENTGUARDIANVERIFY);
    // A single entry serves both history login variants, because the sw600dp-land file shares this
    // resource id; which binding class to build is settled later from the tag, not from this
    // table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_history_login, LAYOUT_NDUCFRAGMENTHISTORYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_identify_code, LAYOUT_NDUCFRAGMENTIDENTIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_input_verification_code, LAYOUT_NDUCFRAGMENTINPUTVERIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_invite_org, LAYOUT_NDUCFRAGMENTINVITEORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_login, LAYOUT_NDUCFRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_login_new, LAYOUT_NDUCFRAGMENTLOGINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_recycle_view, LAYOUT_NDUCFRAGMENTRECYCLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_send_verification_code, LAYOUT_NDUCFRAGMENTSENDVERIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_send_verification_code_show, LAYOUT_NDUCFRAGMENTSENDVERIFICATIONCODESHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_set_password, LAYOUT_NDUCFRAGMENTSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_set_psw_success, LAYOUT_NDUCFRAGMENTSETPSWSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_setting, LAYOUT_NDUCFRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_setting_common, LAYOUT_NDUCFRAGMENTSETTINGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_setting_go, LAYOUT_NDUCFRAGMENTSETTINGGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_show_app_infos_by_account, LAYOUT_NDUCFRAGMENTSHOWAPPINFOSBYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_unify_psw_tip, LAYOUT_NDUCFRAGMENTUNIFYPSWTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragment_user_agreement, LAYOUT_NDUCFRAGMENTUSERAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_fragmnet_recycle_view_with_button, LAYOUT_NDUCFRAGMNETRECYCLEVIEWWITHBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_include_edittext_button, LAYOUT_NDUCINCLUDEEDITTEXTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_include_mobile_or_email_input, LAYOUT_NDUCINCLUDEMOBILEOREMAILINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_include_verification_code, LAYOUT_NDUCINCLUDEVERIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_include_verification_code_4, LAYOUT_NDUCINCLUDEVERIFICATIONCODE4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_account, LAYOUT_NDUCITEMACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_acocunt_101_input, LAYOUT_NDUCITEMACOCUNT101INPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_apply_decline, LAYOUT_NDUCITEMAPPLYDECLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_applying_list, LAYOUT_NDUCITEMAPPLYINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_check_box, LAYOUT_NDUCITEMCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_complete_button, LAYOUT_NDUCITEMCOMPLETEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_complete_button_splvm_one, LAYOUT_NDUCITEMCOMPLETEBUTTONSPLVMONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_complete_button_splvm_two, LAYOUT_NDUCITEMCOMPLETEBUTTONSPLVMTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_guardian, LAYOUT_NDUCITEMGUARDIAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_org_user_code_input, LAYOUT_NDUCITEMORGUSERCODEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_password_input, LAYOUT_NDUCITEMPASSWORDINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_pic_upload, LAYOUT_NDUCITEMPICUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_radio_button, LAYOUT_NDUCITEMRADIOBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_selector, LAYOUT_NDUCITEMSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_skip_weak_psw, LAYOUT_NDUCITEMSKIPWEAKPSW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_switch, LAYOUT_NDUCITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_text_can_click, LAYOUT_NDUCITEMTEXTCANCLICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_text_input, LAYOUT_NDUCITEMTEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_text_input_multi, LAYOUT_NDUCITEMTEXTINPUTMULTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_text_input_single, LAYOUT_NDUCITEMTEXTINPUTSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_title_add_new_org_account, LAYOUT_NDUCITEMTITLEADDNEWORGACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_title_associated_org_account, LAYOUT_NDUCITEMTITLEASSOCIATEDORGACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_item_title_common, LAYOUT_NDUCITEMTITLECOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_module_agreement, LAYOUT_NDUCMODULEAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nduc_recycler_view, LAYOUT_NDUCRECYCLERVIEW);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case compares the root view's tag with the
   * path string of the layout file the view came from and constructs the matching binding class
   * with the given component and view. A tag that belongs to another layout or variant raises
   * IllegalArgumentException carrying the received tag, and an id without a case falls out of the
   * switch and yields null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The switch runs on the internal id, not the resource id, so the case labels are the small
    // constants above and the caller must already have translated the id through
    // INTERNAL_LAYOUT_ID_LOOKUP.
    switch(internalId) {
      // Every case follows the same steps: compare the tag, construct on a match, throw otherwise.
      // No case returns null or falls into the next case, so a mismatched tag never silently
      // yields a binding for another layout.
      case  LAYOUT_NDUCBINDINGACCOUNTINPUTMIX: {
        // equals is called on the string literal, so a tag of another type simply fails the
        // comparison instead of throwing ClassCastException; the caller has already rejected a
        // null tag.
        if ("layout/nduc_binding_account_input_mix_0".equals(tag)) {
          return new NducBindingAccountInputMixBindingImpl(component, view);
        }
        // Reached when the resource id and the view's tag disagree. The message names the expected
        // layout and echoes the tag that was found, which shows which layout file the view
        // actually came from.
        throw new IllegalArgumentException("The tag for nduc_binding_account_input_mix is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCBINDINGACCOUNTTITLE: {
        if ("layout/nduc_binding_account_title_0".equals(tag)) {
          return new NducBindingAccountTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_binding_account_title is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCBINDINGADDNEWACCOUNT: {
        if ("layout/nduc_binding_add_new_account_0".equals(tag)) {
          return new NducBindingAddNewAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_binding_add_new_account is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCBINDINGAGREEMENTDIALOG: {
        if ("layout/nduc_binding_agreement_dialog_0".equals(tag)) {
          return new NducBindingAgreementDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_binding_agreement_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCBINDINGAPPINFO: {
        if ("layout/nduc_binding_app_info_0".equals(tag)) {
          return new NducBindingAppInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_binding_app_info is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCBINDINGBOTTOMSHEETITEM: {
        if ("layout/nduc_binding_bottom_sheet_item_0".equals(tag)) {
          return new NducBindingBottomSheetItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_binding_bottom_sheet_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCBINDINGICONLOGINMODELIST: {
        if ("layout/nduc_binding_icon_login_mode_list_0".equals(tag)) {
          return new NducBindingIconLoginModeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_binding_icon_login_mode_list is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCBINDINGITEMPRODUCESBYACCOUNT: {
        if ("layout/nduc_binding_item_produces_by_account_0".equals(tag)) {
          return new NducBindingItemProducesByAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_binding_item_produces_by_account is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCBINDINGLOCKEDDIALOG: {
        if ("layout/nduc_binding_locked_dialog_0".equals(tag)) {
          return new NducBindingLockedDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_binding_locked_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCBINDINGPSW: {
        if ("layout/nduc_binding_psw_0".equals(tag)) {
          return new NducBindingPswBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_binding_psw is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCBINDINGTOOLBAR: {
        if ("layout/nduc_binding_toolbar_0".equals(tag)) {
          return new NducBindingToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_binding_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCDIALOGBOTTOMSHEETRECYCLER: {
        if ("layout/nduc_dialog_bottom_sheet_recycler_0".equals(tag)) {
          return new NducDialogBottomSheetRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_dialog_bottom_sheet_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMENTACCOUNTLIST: {
        if ("layout/nduc_fragment_account_list_0".equals(tag)) {
          return new NducFragmentAccountListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragment_account_list is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMENTADDINGNEWACCOUNT: {
        if ("layout/nduc_fragment_adding_new_account_0".equals(tag)) {
          return new NducFragmentAddingNewAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragment_adding_new_account is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMENTADDINGORGACCOUNTRESULT: {
        if ("layout/nduc_fragment_adding_org_account_result_0".equals(tag)) {
          return new NducFragmentAddingOrgAccountResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragment_adding_org_account_result is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMENTADDINGORGACCOUNTTIP: {
        if ("layout/nduc_fragment_adding_org_account_tip_0".equals(tag)) {
          return new NducFragmentAddingOrgAccountTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragment_adding_org_account_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMENTGUARDIANCHECKADULTSTATE: {
        if ("layout/nduc_fragment_guardian_check_adult_state_0".equals(tag)) {
          return new NducFragmentGuardianCheckAdultStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragment_guardian_check_adult_state is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMENTGUARDIANCOPY: {
        if ("layout/nduc_fragment_guardian_copy_0".equals(tag)) {
          return new NducFragmentGuardianCopyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragment_guardian_copy is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMENTGUARDIANVERIFY: {
        if ("layout/nduc_fragment_guardian_verify_0".equals(tag)) {
          return new NducFragmentGuardianVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragment_guardian_verify is invalid. Received: " + tag);
      }
      // Id 20 is the only case in either switch method that accepts more than one tag.
      case  LAYOUT_NDUCFRAGMENTHISTORYLOGIN: {
        // The landscape large-screen variant is tested first. A tag of
        // layout-sw600dp-land/nduc_fragment_history_login_0 yields the Sw600dpLand class, and the
        // plain layout/ tag yields the default class, both for the same internal id 20.
        if ("layout-sw600dp-land/nduc_fragment_history_login_0".equals(tag)) {
          return new NducFragmentHistoryLoginBindingSw600dpLandImpl(component, view);
        }
        if ("layout/nduc_fragment_history_login_0".equals(tag)) {
          return new NducFragmentHistoryLoginBindingImpl(component, view);
        }
        // Only a tag matching neither variant gets here; the message then names the layout without
        // its folder, since either folder would have been accepted.
        throw new IllegalArgumentException("The tag for nduc_fragment_history_login is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMENTIDENTIFYCODE: {
        if ("layout/nduc_fragment_identify_code_0".equals(tag)) {
          return new NducFragmentIdentifyCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragment_identify_code is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMENTINPUTVERIFICATIONCODE: {
        if ("layout/nduc_fragment_input_verification_code_0".equals(tag)) {
          return new NducFragmentInputVerificationCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragment_input_verification_code is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMENTINVITEORG: {
        if ("layout/nduc_fragment_invite_org_0".equals(tag)) {
          return new NducFragmentInviteOrgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragment_invite_org is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMENTLOGIN: {
        if ("layout/nduc_fragment_login_0".equals(tag)) {
          return new NducFragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMENTLOGINNEW: {
        if ("layout/nduc_fragment_login_new_0".equals(tag)) {
          return new NducFragmentLoginNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragment_login_new is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMENTRECYCLEVIEW: {
        if ("layout/nduc_fragment_recycle_view_0".equals(tag)) {
          return new NducFragmentRecycleViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragment_recycle_view is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMENTSENDVERIFICATIONCODE: {
        if ("layout/nduc_fragment_send_verification_code_0".equals(tag)) {
          return new NducFragmentSendVerificationCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragment_send_verification_code is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMENTSENDVERIFICATIONCODESHOW: {
        if ("layout/nduc_fragment_send_verification_code_show_0".equals(tag)) {
          return new NducFragmentSendVerificationCodeShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragment_send_verification_code_show is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMENTSETPASSWORD: {
        if ("layout/nduc_fragment_set_password_0".equals(tag)) {
          return new NducFragmentSetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragment_set_password is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMENTSETPSWSUCCESS: {
        if ("layout/nduc_fragment_set_psw_success_0".equals(tag)) {
          return new NducFragmentSetPswSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragment_set_psw_success is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMENTSETTING: {
        if ("layout/nduc_fragment_setting_0".equals(tag)) {
          return new NducFragmentSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragment_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMENTSETTINGCOMMON: {
        if ("layout/nduc_fragment_setting_common_0".equals(tag)) {
          return new NducFragmentSettingCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragment_setting_common is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMENTSETTINGGO: {
        if ("layout/nduc_fragment_setting_go_0".equals(tag)) {
          return new NducFragmentSettingGoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragment_setting_go is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMENTSHOWAPPINFOSBYACCOUNT: {
        if ("layout/nduc_fragment_show_app_infos_by_account_0".equals(tag)) {
          return new NducFragmentShowAppInfosByAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragment_show_app_infos_by_account is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMENTUNIFYPSWTIP: {
        if ("layout/nduc_fragment_unify_psw_tip_0".equals(tag)) {
          return new NducFragmentUnifyPswTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragment_unify_psw_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMENTUSERAGREEMENT: {
        if ("layout/nduc_fragment_user_agreement_0".equals(tag)) {
          return new NducFragmentUserAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragment_user_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCFRAGMNETRECYCLEVIEWWITHBUTTON: {
        if ("layout/nduc_fragmnet_recycle_view_with_button_0".equals(tag)) {
          return new NducFragmnetRecycleViewWithButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_fragmnet_recycle_view_with_button is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCINCLUDEEDITTEXTBUTTON: {
        if ("layout/nduc_include_edittext_button_0".equals(tag)) {
          return new NducIncludeEdittextButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_include_edittext_button is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCINCLUDEMOBILEOREMAILINPUT: {
        if ("layout/nduc_include_mobile_or_email_input_0".equals(tag)) {
          return new NducIncludeMobileOrEmailInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_include_mobile_or_email_input is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCINCLUDEVERIFICATIONCODE: {
        if ("layout/nduc_include_verification_code_0".equals(tag)) {
          return new NducIncludeVerificationCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_include_verification_code is invalid. Received: " + tag);
      }
      // Every tag follows the pattern layout/ plus the layout name plus _0, so for
      // nduc_include_verification_code_4 the tag ends in _4_0; it differs from the tag of
      // nduc_include_verification_code tested in the case above only by that _4.
      case  LAYOUT_NDUCINCLUDEVERIFICATIONCODE4: {
        if ("layout/nduc_include_verification_code_4_0".equals(tag)) {
          return new NducIncludeVerificationCode4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_include_verification_code_4 is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCITEMACCOUNT: {
        if ("layout/nduc_item_account_0".equals(tag)) {
          return new NducItemAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_item_account is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCITEMACOCUNT101INPUT: {
        if ("layout/nduc_item_acocunt_101_input_0".equals(tag)) {
          return new NducItemAcocunt101InputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_item_acocunt_101_input is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCITEMAPPLYDECLINE: {
        if ("layout/nduc_item_apply_decline_0".equals(tag)) {
          return new NducItemApplyDeclineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_item_apply_decline is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCITEMAPPLYINGLIST: {
        if ("layout/nduc_item_applying_list_0".equals(tag)) {
          return new NducItemApplyingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_item_applying_list is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCITEMCHECKBOX: {
        if ("layout/nduc_item_check_box_0".equals(tag)) {
          return new NducItemCheckBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_item_check_box is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCITEMCOMPLETEBUTTON: {
        if ("layout/nduc_item_complete_button_0".equals(tag)) {
          return new NducItemCompleteButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_item_complete_button is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCITEMCOMPLETEBUTTONSPLVMONE: {
        if ("layout/nduc_item_complete_button_splvm_one_0".equals(tag)) {
          return new NducItemCompleteButtonSplvmOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_item_complete_button_splvm_one is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCITEMCOMPLETEBUTTONSPLVMTWO: {
        if ("layout/nduc_item_complete_button_splvm_two_0".equals(tag)) {
          return new NducItemCompleteButtonSplvmTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_item_complete_button_splvm_two is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCITEMGUARDIAN: {
        if ("layout/nduc_item_guardian_0".equals(tag)) {
          return new NducItemGuardianBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_item_guardian is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case in this switch. getDataBinder sends ids 1 to 50
    // here, and each of those has a case above.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, for internal ids 51 to 66: tag check, then
   * construction, IllegalArgumentException on a mismatched tag, and null for an id without a case.
   * Splitting the cases over two methods keeps each switch to one bucket of 50 ids as chosen by
   * getDataBinder.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51 opens this bucket; (51 - 1) / 50 = 1 in getDataBinder sends it here.
      case  LAYOUT_NDUCITEMORGUSERCODEINPUT: {
        if ("layout/nduc_item_org_user_code_input_0".equals(tag)) {
          return new NducItemOrgUserCodeInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_item_org_user_code_input is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCITEMPASSWORDINPUT: {
        if ("layout/nduc_item_password_input_0".equals(tag)) {
          return new NducItemPasswordInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_item_password_input is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCITEMPICUPLOAD: {
        if ("layout/nduc_item_pic_upload_0".equals(tag)) {
          return new NducItemPicUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_item_pic_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCITEMRADIOBUTTON: {
        if ("layout/nduc_item_radio_button_0".equals(tag)) {
          return new NducItemRadioButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_item_radio_button is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCITEMSELECTOR: {
        if ("layout/nduc_item_selector_0".equals(tag)) {
          return new NducItemSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_item_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCITEMSKIPWEAKPSW: {
        if ("layout/nduc_item_skip_weak_psw_0".equals(tag)) {
          return new NducItemSkipWeakPswBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_item_skip_weak_psw is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCITEMSWITCH: {
        if ("layout/nduc_item_switch_0".equals(tag)) {
          return new NducItemSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_item_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCITEMTEXTCANCLICK: {
        if ("layout/nduc_item_text_can_click_0".equals(tag)) {
          return new NducItemTextCanClickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_item_text_can_click is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCITEMTEXTINPUT: {
        if ("layout/nduc_item_text_input_0".equals(tag)) {
          return new NducItemTextInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_item_text_input is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCITEMTEXTINPUTMULTI: {
        if ("layout/nduc_item_text_input_multi_0".equals(tag)) {
          return new NducItemTextInputMultiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_item_text_input_multi is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCITEMTEXTINPUTSINGLE: {
        if ("layout/nduc_item_text_input_single_0".equals(tag)) {
          return new NducItemTextInputSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_item_text_input_single is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCITEMTITLEADDNEWORGACCOUNT: {
        if ("layout/nduc_item_title_add_new_org_account_0".equals(tag)) {
          return new NducItemTitleAddNewOrgAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_item_title_add_new_org_account is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCITEMTITLEASSOCIATEDORGACCOUNT: {
        if ("layout/nduc_item_title_associated_org_account_0".equals(tag)) {
          return new NducItemTitleAssociatedOrgAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_item_title_associated_org_account is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCITEMTITLECOMMON: {
        if ("layout/nduc_item_title_common_0".equals(tag)) {
          return new NducItemTitleCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_item_title_common is invalid. Received: " + tag);
      }
      case  LAYOUT_NDUCMODULEAGREEMENT: {
        if ("layout/nduc_module_agreement_0".equals(tag)) {
          return new NducModuleAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_module_agreement is invalid. Received: " + tag);
      }
      // Id 66, the last case; (66 - 1) / 50 = 1 still routes it to this method.
      case  LAYOUT_NDUCRECYCLERVIEW: {
        if ("layout/nduc_recycler_view_0".equals(tag)) {
          return new NducRecyclerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nduc_recycler_view is invalid. Received: " + tag);
      }
    }
    // Null for any id outside 51 to 66; every id getDataBinder sends here has a case above.
    return null;
  }

  /**
   * Entry point for layouts with a single root view. It translates the resource id, insists on a
   * non-null root tag, then dispatches by bucket. It returns null when layoutId is not one of this
   * module's layouts, so the caller can look elsewhere, and throws when the layout is known but
   * the view's tag is missing or names another layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key and no internal id is 0, so 0 here means the
    // resource id belongs to none of this module's layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Positive means a known layout. The tag is read only in this branch, so a view of an
    // unrelated layout reaches the null return without any tag check.
    if(localizedLayoutId > 0) {
      // The tag identifies which layout file and folder variant produced the view. Without it the
      // cases below could not pick a binding class, so a null tag is rejected with
      // RuntimeException before dispatch rather than ending up in an IllegalArgumentException
      // inside a switch.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups the 1-based ids into buckets of 50: ids 1 to 50 give 0 and ids 51
      // to 66 give 1. For example, nduc_item_guardian has id 50, so (50 - 1) / 50 = 0, while
      // nduc_item_org_user_code_input has id 51, so (51 - 1) / 50 = 1. Subtracting 1 first keeps
      // id 50 in the first bucket.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout id, and also for any bucket other than 0 or 1, which ids 1 to
    // 66 never produce.
    return null;
  }

  /**
   * Variant for a binding that spans several root views. It returns null for a null or empty array
   * and for an unknown id. For a known id it only checks that the first view carries a tag,
   * throwing RuntimeException if not, and then also returns null, since this mapper constructs no
   * binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Tested before the lookup, so views[0] below is read only when the array has at least one
    // element.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation from resource id to internal id, and the same rule that 0 means unknown, as
    // in the single-view getDataBinder.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null for every input that does not throw above.
    return null;
  }

  /**
   * Reverse lookup from a view tag string to the R.layout id of its layout. Returns 0 for a null
   * tag and for any tag not listed in InnerLayoutIdLookup, so callers can treat 0 as not found
   * here. Both history login tags map to the same resource id, so the folder variant is lost in
   * this direction.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return gives 0 without touching InnerLayoutIdLookup, so a null tag does not
    // trigger the nested class's initialisation and the building of its full map.
    if (tag == null) {
      return 0;
    }
    // Looked up by exact string, folder prefix included, so a tag from a qualifier folder not
    // listed in the map gives 0 even if the layout name itself is known.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only a non-null value; an absent key yields 0 instead of a NullPointerException from
    // auto-unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable property id into its name through InnerBrLookup. Ids 0 to 5 are known;
   * SparseArray.get returns null for any other id, and that null is passed straight to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists the mappers of the modules this one builds on, so the data binding runtime can also
   * resolve layouts and property ids defined there, which this class's tables do not hold. A new
   * list with new mapper instances is created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // First dependency: the mapper of the androidx data binding base adapters module.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Second dependency: the mapper in the com.nd.sdp.nduc.base package; layouts and ids of that
    // package are resolved by it, not by this class.
    result.add(new com.nd.sdp.nduc.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the property-name table in a nested class, so it is built only when convertBrIdToString
   * first reads it; Java initialises a nested class on its first use, not together with the outer
   * class.
   */
  private static class InnerBrLookup {
    /**
     * Key is the property id, value its name; capacity 6 equals the six entries below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 is _all, the name the data binding runtime uses for a change to every property at
      // once; ids 1 to 5 follow the remaining names in alphabetical order, am, bean, binding,
      // model, vm.
      sKeys.put(0, "_all");
      sKeys.put(1, "am");
      sKeys.put(2, "bean");
      sKeys.put(3, "binding");
      sKeys.put(4, "model");
      sKeys.put(5, "vm");
    }
  }

  /**
   * Maps each tag string a layout root can carry to the R.layout id of that layout, for
   * getLayoutId. Like InnerBrLookup it is a nested class, so the map is built on the first lookup
   * rather than when the mapper itself loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 67 equals the number of tags put below: one per layout plus the extra sw600dp-land
     * tag, 66 + 1.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(67);

    static {
      // Each key must match, character for character, the string the matching switch case compares
      // against, because both describe the same tag on a layout root. The value is the resource
      // id, not the internal id, so this map does not depend on the bucket numbering.
      sKeys.put("layout/nduc_binding_account_input_mix_0", R.layout.nduc_binding_account_input_mix);
      sKeys.put("layout/nduc_binding_account_title_0", R.layout.nduc_binding_account_title);
      sKeys.put("layout/nduc_binding_add_new_account_0", R.layout.nduc_binding_add_new_account);
      sKeys.put("layout/nduc_binding_agreement_dialog_0", R.layout.nduc_binding_agreement_dialog);
      sKeys.put("layout/nduc_binding_app_info_0", R.layout.nduc_binding_app_info);
      sKeys.put("layout/nduc_binding_bottom_sheet_item_0", R.layout.nduc_binding_bottom_sheet_item);
      sKeys.put("layout/nduc_binding_icon_login_mode_list_0", R.layout.nduc_binding_icon_login_mode_list);
      sKeys.put("layout/nduc_binding_item_produces_by_account_0", R.layout.nduc_binding_item_produces_by_account);
      sKeys.put("layout/nduc_binding_locked_dialog_0", R.layout.nduc_binding_locked_dialog);
      sKeys.put("layout/nduc_binding_psw_0", R.layout.nduc_binding_psw);
      sKeys.put("layout/nduc_binding_toolbar_0", R.layout.nduc_binding_toolbar);
      sKeys.put("layout/nduc_dialog_bottom_sheet_recycler_0", R.layout.nduc_dialog_bottom_sheet_recycler);
      sKeys.put("layout/nduc_fragment_account_list_0", R.layout.nduc_fragment_account_list);
      sKeys.put("layout/nduc_fragment_adding_new_account_0", R.layout.nduc_fragment_adding_new_account);
      sKeys.put("layout/nduc_fragment_adding_org_account_result_0", R.layout.nduc_fragment_adding_org_account_result);
      sKeys.put("layout/nduc_fragment_adding_org_account_tip_0", R.layout.nduc_fragment_adding_org_account_tip);
      sKeys.put("layout/nduc_fragment_guardian_check_adult_state_0", R.layout.nduc_fragment_guardian_check_adult_state);
      sKeys.put("layout/nduc_fragment_guardian_copy_0", R.layout.nduc_fragment_guardian_copy);
      sKeys.put("layout/nduc_fragment_guardian_verify_0", R.layout.nduc_fragment_guardian_verify);
      // Both history login tags resolve to R.layout.nduc_fragment_history_login; the folder prefix
      // matters only in getDataBinder, where it picks the binding class.
      sKeys.put("layout-sw600dp-land/nduc_fragment_history_login_0", R.layout.nduc_fragment_history_login);
      sKeys.put("layout/nduc_fragment_history_login_0", R.layout.nduc_fragment_history_login);
      sKeys.put("layout/nduc_fragment_identify_code_0", R.layout.nduc_fragment_identify_code);
      sKeys.put("layout/nduc_fragment_input_verification_code_0", R.layout.nduc_fragment_input_verification_code);
      sKeys.put("layout/nduc_fragment_invite_org_0", R.layout.nduc_fragment_invite_org);
      sKeys.put("layout/nduc_fragment_login_0", R.layout.nduc_fragment_login);
      sKeys.put("layout/nduc_fragment_login_new_0", R.layout.nduc_fragment_login_new);
      sKeys.put("layout/nduc_fragment_recycle_view_0", R.layout.nduc_fragment_recycle_view);
      sKeys.put("layout/nduc_fragment_send_verification_code_0", R.layout.nduc_fragment_send_verification_code);
      sKeys.put("layout/nduc_fragment_send_verification_code_show_0", R.layout.nduc_fragment_send_verification_code_show);
      sKeys.put("layout/nduc_fragment_set_password_0", R.layout.nduc_fragment_set_password);
      sKeys.put("layout/nduc_fragment_set_psw_success_0", R.layout.nduc_fragment_set_psw_success);
      sKeys.put("layout/nduc_fragment_setting_0", R.layout.nduc_fragment_setting);
      sKeys.put("layout/nduc_fragment_setting_common_0", R.layout.nduc_fragment_setting_common);
      sKeys.put("layout/nduc_fragment_setting_go_0", R.layout.nduc_fragment_setting_go);
      sKeys.put("layout/nduc_fragment_show_app_infos_by_account_0", R.layout.nduc_fragment_show_app_infos_by_account);
      sKeys.put("layout/nduc_fragment_unify_psw_tip_0", R.layout.nduc_fragment_unify_psw_tip);
      sKeys.put("layout/nduc_fragment_user_agreement_0", R.layout.nduc_fragment_user_agreement);
      sKeys.put("layout/nduc_fragmnet_recycle_view_with_button_0", R.layout.nduc_fragmnet_recycle_view_with_button);
      sKeys.put("layout/nduc_include_edittext_button_0", R.layout.nduc_include_edittext_button);
      sKeys.put("layout/nduc_include_mobile_or_email_input_0", R.layout.nduc_include_mobile_or_email_input);
      sKeys.put("layout/nduc_include_verification_code_0", R.layout.nduc_include_verification_code);
      sKeys.put("layout/nduc_include_verification_code_4_0", R.layout.nduc_include_verification_code_4);
      sKeys.put("layout/nduc_item_account_0", R.layout.nduc_item_account);
      sKeys.put("layout/nduc_item_acocunt_101_input_0", R.layout.nduc_item_acocunt_101_input);
      sKeys.put("layout/nduc_item_apply_decline_0", R.layout.nduc_item_apply_decline);
      sKeys.put("layout/nduc_item_applying_list_0", R.layout.nduc_item_applying_list);
      sKeys.put("layout/nduc_item_check_box_0", R.layout.nduc_item_check_box);
      sKeys.put("layout/nduc_item_complete_button_0", R.layout.nduc_item_complete_button);
      sKeys.put("layout/nduc_item_complete_button_splvm_one_0", R.layout.nduc_item_complete_button_splvm_one);
      sKeys.put("layout/nduc_item_complete_button_splvm_two_0", R.layout.nduc_item_complete_button_splvm_two);
      sKeys.put("layout/nduc_item_guardian_0", R.layout.nduc_item_guardian);
      sKeys.put("layout/nduc_item_org_user_code_input_0", R.layout.nduc_item_org_user_code_input);
      sKeys.put("layout/nduc_item_password_input_0", R.layout.nduc_item_password_input);
      sKeys.put("layout/nduc_item_pic_upload_0", R.layout.nduc_item_pic_upload);
      sKeys.put("layout/nduc_item_radio_button_0", R.layout.nduc_item_radio_button);
      sKeys.put("layout/nduc_item_selector_0", R.layout.nduc_item_selector);
      sKeys.put("layout/nduc_item_skip_weak_psw_0", R.layout.nduc_item_skip_weak_psw);
      sKeys.put("layout/nduc_item_switch_0", R.layout.nduc_item_switch);
      sKeys.put("layout/nduc_item_text_can_click_0", R.layout.nduc_item_text_can_click);
      sKeys.put("layout/nduc_item_text_input_0", R.layout.nduc_item_text_input);
      sKeys.put("layout/nduc_item_text_input_multi_0", R.layout.nduc_item_text_input_multi);
      sKeys.put("layout/nduc_item_text_input_single_0", R.layout.nduc_item_text_input_single);
      sKeys.put("layout/nduc_item_title_add_new_org_account_0", R.layout.nduc_item_title_add_new_org_account);
      sKeys.put("layout/nduc_item_title_associated_org_account_0", R.layout.nduc_item_title_associated_org_account);
      sKeys.put("layout/nduc_item_title_common_0", R.layout.nduc_item_title_common);
      sKeys.put("layout/nduc_module_agreement_0", R.layout.nduc_module_agreement);
      sKeys.put("layout/nduc_recycler_view_0", R.layout.nduc_recycler_view);
    }
  }
}
