package com.nd.android.im.extend_group;

public final class R {

  private R() {
  }

  public static final class string {

    private string() {
    }

    public static final int im_chat_network_unavailable = 2131760948;
  }
}
