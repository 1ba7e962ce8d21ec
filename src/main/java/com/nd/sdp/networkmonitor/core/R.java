package com.nd.sdp.networkmonitor.core;

public final class R {
  private R() { }
}
