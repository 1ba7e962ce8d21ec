// Stand-in for the Amazon IVS player SDK's com.amazonaws.ivs.player.PlayerException (not served by
// Maven Central).
package com.amazonaws.ivs.player;

public class PlayerException extends Exception {

    public PlayerException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
