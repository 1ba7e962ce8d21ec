/*
 * Declares a contract returning one portal code and a list of provider codes.
 */
package com.nd.sdp.android.common.search_widget.service;

import java.util.List;

public interface ISearchPortalService {

    List<String> getProvidersCodeList();

    String getPortalCode();
}
