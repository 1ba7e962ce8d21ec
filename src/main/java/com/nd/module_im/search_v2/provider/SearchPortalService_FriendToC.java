/*
 * Builds the provider list for the "im_search_friend_to_c" portal: friends and groups always, and
 * official accounts only when the normal contact display items include the official-account entry.
 */
package com.nd.module_im.search_v2.provider;

import com.nd.module_im.R;
import com.nd.module_im.viewInterface.contact.ContactDisplayItemFactory;
import com.nd.module_im.viewInterface.contact.ContactDisplayType;
import com.nd.module_im.viewInterface.contact.IContactDisplayItem;
import com.nd.sdp.android.common.search_widget.service.ISearchPortalService;

import java.util.ArrayList;
import java.util.List;

public class SearchPortalService_FriendToC implements ISearchPortalService {

    public static final String PORTAL_CODE = "im_search_friend_to_c";

    @Override
    public String getPortalCode() {
        return PORTAL_CODE;
    }


    @Override
    public List<String> getProvidersCodeList() {

        List<String> list = new ArrayList<>();
        ContactDisplayItemFactory factory =  ContactDisplayItemFactory.getInstance();
        // Read on every call, so the list reflects whatever display items the factory holds at
        // that moment.
        final ArrayList<IContactDisplayItem> displayItems = factory.getDisplayItems(ContactDisplayType.NORMAL);

        list.add("im_search_friend_provider");
        list.add("im_group");

        //如果有公众号app, 需要增加公众号搜索提供者
        for (IContactDisplayItem displayItem : displayItems) {  //如果有公众号app
            // "im_psp" is added once for each item whose ID equals R.id.chat_id_psp.
            if(displayItem.getId() == R.id.chat_id_psp){
                list.add("im_psp");
            }
        }
        return list;
    }
}
