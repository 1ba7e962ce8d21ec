package com.nd.hy.android.video.player.test.listener;

/**
 * Told when the player dialog is closed with back.
 */
public interface DlgListener {

    void onBack();
}
