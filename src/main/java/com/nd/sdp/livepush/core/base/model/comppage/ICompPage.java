package com.nd.sdp.livepush.core.base.model.comppage;

public interface ICompPage {
}
