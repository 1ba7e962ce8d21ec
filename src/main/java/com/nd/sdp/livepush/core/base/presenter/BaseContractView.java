package com.nd.sdp.livepush.core.base.presenter;

public interface BaseContractView {
}
