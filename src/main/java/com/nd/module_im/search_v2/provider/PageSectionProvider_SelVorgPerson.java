/*
 * Reuses the parent section provider but reports the "choose_contact_search_person" portal code,
 * the same one SearchPortalService_ChooseContactPerson declares.
 */
package com.nd.module_im.search_v2.provider;

public class PageSectionProvider_SelVorgPerson extends PageSectionProvider_SelVorg {

    @Override
    public String getPortalCode() {
        return "choose_contact_search_person";
    }
}
