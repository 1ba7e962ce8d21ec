/*
 * Mutable holder pairing an int type shape with a type name. Until they are set, they hold the
 * Java defaults 0 and null.
 */
package com.nd.android.im.chatroom_ui.temp;

public class RoomTagBean {
    private int typeShape;
    private String typeName;

    public int getTypeShape() {
        return typeShape;
    }

    public void setTypeShape(int typeShape) {
        this.typeShape = typeShape;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
