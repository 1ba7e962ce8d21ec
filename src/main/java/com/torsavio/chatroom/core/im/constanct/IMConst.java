/*
 * Holds shared IM string constants; the private constructor blocks instantiation.
 */
package com.torsavio.chatroom.core.im.constanct;

public final class IMConst {
    private IMConst(){}

    public static final String PARAM_TYPE = "type";
}
