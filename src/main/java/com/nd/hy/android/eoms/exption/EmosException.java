/*
 * Checked exception carrying an int type code; transform passes an existing EmosException through
 * unchanged and wraps any other Throwable in a new one whose type stays 0.
 */
package com.nd.hy.android.eoms.exption;

public class EmosException extends Exception {

    /**
     * Only the (int, Throwable) constructor or setType sets this; otherwise it is 0.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public EmosException(String detailMessage) {
        super(detailMessage);
    }

    public EmosException(int type, Throwable throwable) {
        super(throwable);
        this.type = type;
    }

    public EmosException(Throwable throwable) {
        super(throwable);
    }

    public static EmosException transform(Throwable throwable) {
        if (throwable instanceof EmosException) {
            return (EmosException) throwable;
        }
        return new EmosException(throwable);
    }

}
