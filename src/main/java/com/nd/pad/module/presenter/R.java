package com.nd.pad.module.presenter;

public final class R {

  private R() {
  }

  public static final class string {

    public static final int presenter = 2131762694;

    private string() {
    }
  }
}
