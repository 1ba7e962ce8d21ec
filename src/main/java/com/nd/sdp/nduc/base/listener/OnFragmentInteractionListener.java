/*
 * Callback contract through which a fragment hands its host a toolbar and forwards LdEvent
 * notifications.
 */
package com.nd.sdp.nduc.base.listener;

import androidx.appcompat.widget.Toolbar;

import com.nd.sdp.nduc.base.ld.LdEvent;

public interface OnFragmentInteractionListener {

  void setToolbar(Toolbar toolbar);

  void onChanged(LdEvent ldEvent);
}
