package com.nd.sdp.livepush.imp.mlivepush.inf;

public interface IPushPrepareWorker {
}
