package com.nd.sdp.live.core.base.presenter;

public interface BaseContractView {
}
