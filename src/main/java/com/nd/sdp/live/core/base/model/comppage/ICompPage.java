package com.nd.sdp.live.core.base.model.comppage;

public interface ICompPage {
}
