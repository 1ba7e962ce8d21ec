package com.nd.sdp.uc.nduc.listener;

import com.nd.sdp.uc.nduc.mld.MldHandler;

/**
 * Fragment 把 ViewModel 发出的界面事件交给所在 Activity 处理
 */
public interface OnFragmentInteractionListener {

    void onChanged(MldHandler handler);
}
