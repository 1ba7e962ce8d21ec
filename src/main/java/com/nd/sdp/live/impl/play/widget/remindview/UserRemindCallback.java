package com.nd.sdp.live.impl.play.widget.remindview;

public interface UserRemindCallback {
}
