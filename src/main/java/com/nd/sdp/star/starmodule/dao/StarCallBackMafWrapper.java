/*
 * Lets a StarCallBack be passed where a CommandCallback is needed, as doMafCommand does; its
 * behaviour comes from StarCallBackWrapper.
 */
package com.nd.sdp.star.starmodule.dao;

import com.nd.smartcan.frame.command.CommandCallback;

public class StarCallBackMafWrapper<T> extends StarCallBackWrapper<T> implements CommandCallback<T> {
    public StarCallBackMafWrapper(StarCallBack<T> back) {
        super(back);
    }
}
