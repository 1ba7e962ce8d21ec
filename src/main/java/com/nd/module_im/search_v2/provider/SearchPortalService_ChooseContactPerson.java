/*
 * Declares the "choose_contact_search_person" portal, which searches only through the
 * contact-picking person provider; a new list is built on each call.
 */
package com.nd.module_im.search_v2.provider;

import com.nd.sdp.android.common.search_widget.service.ISearchPortalService;

import java.util.ArrayList;
import java.util.List;

public class SearchPortalService_ChooseContactPerson implements ISearchPortalService {

    @Override
    public String getPortalCode() {
        return "choose_contact_search_person";
    }


    @Override
    public List<String> getProvidersCodeList() {
        List<String> list = new ArrayList<>();
        list.add(PersonProvider_ChooseContact.PERSON_PROVIDER_CHOOSE_CONTACT);
        return list;
    }
}
