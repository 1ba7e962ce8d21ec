/*
 * Declares the contact-picking portal that searches both people and groups: the person provider
 * from PersonProvider_ChooseContact plus "im_group_choose_contact", in that order, in a fresh list
 * on each call.
 */
package com.nd.module_im.search_v2.provider;

import com.nd.sdp.android.common.search_widget.service.ISearchPortalService;

import java.util.ArrayList;
import java.util.List;

public class SearchPortalService_ChooseContactPersonGroup implements ISearchPortalService {

    @Override
    public String getPortalCode() {
        return "choose_contact_search_person_group";
    }


    @Override
    public List<String> getProvidersCodeList() {
        List<String> list = new ArrayList<>();
        list.add(PersonProvider_ChooseContact.PERSON_PROVIDER_CHOOSE_CONTACT);
        list.add("im_group_choose_contact");
        return list;
    }
}
