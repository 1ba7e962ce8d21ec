/*
 * Builds a header view inside the given parent for a contact list.
 */
package com.nd.module_im.search_v2.pojo;

import android.view.View;
import android.view.ViewGroup;

public interface IContactHeaderItem {

    View createHeaderView(ViewGroup parent);


}
