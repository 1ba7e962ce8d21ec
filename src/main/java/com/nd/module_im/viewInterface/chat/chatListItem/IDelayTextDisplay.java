/*
 * Single hook that turns on an item's delayed-text display.
 */
package com.nd.module_im.viewInterface.chat.chatListItem;

public interface IDelayTextDisplay {
    void enableDelayText();
}
