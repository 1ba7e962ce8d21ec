/*
 * Parcelable holder of a badge's state and appearance: its type, message, visibility, work flag,
 * text size and unit, oval background size, colours, margins and animation switch. Plain getters
 * and setters expose each field. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, and CREATOR ties the two together for Android's parceling.
 */
package com.nd.smartcan.appfactory.component;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.smartcan.appfactory.keying.ProtocolConstant;

public class BadgetStatus implements Parcelable{

    /**
     * Defaults to NOT_MSG; a badge built with the no-argument constructor also starts hidden, not
     * working and without animation.
     */
    private ProtocolConstant.TYPE_BADGET  type           = ProtocolConstant.TYPE_BADGET.NOT_MSG;
    private String                        message;
    private boolean                       isVisible;
    private boolean                       isWork         = false;
    /**
     * Numeric defaults are -1 for the unit and both colours, and 0 for the sizes and margins;
     * these pass through parceling unchanged.
     */
    private int                           textSizeUnit   = -1;
    private float                         textSize       = 0f;
    private float                         bgOvalWidth    = 0f;
    private float                         bgOvalHeight   = 0f;
    private int                           bgColor        = -1;
    private int                           textFontColor  = -1;
    private float                         bgMarginTop    = 0f;
    private float                         bgMarginRight  = 0f;
    private boolean                       isOpenAnimation  = false;

    public BadgetStatus(){

    }

    /**
     * Must mirror writeToParcel field for field: message, type, isVisible, isWork, textSizeUnit,
     * textSize, bgOvalWidth, bgOvalHeight, bgColor, textFontColor, bgMarginTop, bgMarginRight,
     * isOpenAnimation. Adding or reordering a field on one side only shifts every later read.
     */
    public BadgetStatus(Parcel in){
        this.message = in.readString();
        // The type is decoded from a single int: 1 means NOT_MSG, and any other value means
        // HAVE_MSG.
        this.type = in.readInt() == 1? ProtocolConstant.TYPE_BADGET.NOT_MSG:ProtocolConstant.TYPE_BADGET.HAVE_MSG;
        // Booleans arrive as 1 or -1, so only an exact 1 reads as true.
        this.isVisible = in.readInt() == 1;
        this.isWork = in.readInt() == 1;
        this.textSizeUnit = in.readInt();
        this.textSize = in.readFloat();
        this.bgOvalWidth = in.readFloat();
        this.bgOvalHeight = in.readFloat();
        this.bgColor = in.readInt();
        this.textFontColor = in.readInt();
        this.bgMarginTop = in.readFloat();
        this.bgMarginRight = in.readFloat();
        this.isOpenAnimation = in.readInt() == 1;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ProtocolConstant.TYPE_BADGET getType() {
        return type;
    }

    public void setType(ProtocolConstant.TYPE_BADGET type) {
        this.type = type;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public boolean IsWork() {
        return isWork;
    }

    public void setIsWork(boolean isWork) {
        this.isWork = isWork;
    }

    public int getTextSizeUnit() {
        return textSizeUnit;
    }

    public void setTextSizeUnit(int textSizeUnit) {
        this.textSizeUnit = textSizeUnit;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getBgOvalWidth() {
        return bgOvalWidth;
    }

    public void setBgOvalWidth(float bgOvalWidth) {
        this.bgOvalWidth = bgOvalWidth;
    }

    public float getBgOvalHeight() {
        return bgOvalHeight;
    }

    public void setBgOvalHeight(float bgOvalHeight) {
        this.bgOvalHeight = bgOvalHeight;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getTextFontColor() {
        return textFontColor;
    }

    public void setTextFontColor(int textFontColor) {
        this.textFontColor = textFontColor;
    }

    public float getBgMarginTop() {
        return bgMarginTop;
    }

    public void setBgMarginTop(float bgMarginTop) {
        this.bgMarginTop = bgMarginTop;
    }

    public float getBgMarginRight() {
        return bgMarginRight;
    }

    public void setBgMarginRight(float bgMarginRight) {
        this.bgMarginRight = bgMarginRight;
    }

    public boolean isOpenAnimation() {
        return isOpenAnimation;
    }

    public void setOpenAnimation(boolean isOpenAnimation) {
        this.isOpenAnimation = isOpenAnimation;
    }

    @Override
    public String toString() {
        // Lists every field, including the colours as raw ints, for logging.
        return "BadgetStatus{" +
                "message='" + message + '\'' +
                ", type=" + type +
                ", isVisible=" + isVisible +
                ", isWork=" + isWork +
                ", textSizeUnit=" + textSizeUnit +
                ", textSize=" + textSize +
                ", bgOvalWidth=" + bgOvalWidth +
                ", bgOvalHeight=" + bgOvalHeight +
                ", bgColor=" + bgColor +
                ", textFontColor=" + textFontColor +
                ", bgMarginTop=" + bgMarginTop +
                ", bgMarginRight=" + bgMarginRight +
                ", isOpenAnimation=" + isOpenAnimation +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // message is written with writeString, which accepts null, so an unset message reads back
        // as null.
        dest.writeString(this.message);
        // The type collapses to two codes: NOT_MSG writes 1, and every other type writes -1, which
        // the reader turns into HAVE_MSG.
        dest.writeInt(this.type.equals(ProtocolConstant.TYPE_BADGET.NOT_MSG)?1:-1);
        // Booleans use 1 for true and -1 for false; e.g. isVisible true writes 1 and reads back as
        // true.
        dest.writeInt(this.isVisible?1:-1);
        dest.writeInt(this.isWork?1:-1);
        dest.writeInt(this.textSizeUnit);
        dest.writeFloat(this.textSize);
        dest.writeFloat(this.bgOvalWidth);
        dest.writeFloat(this.bgOvalHeight);
        dest.writeInt(this.bgColor);
        dest.writeInt(this.textFontColor);
        dest.writeFloat(this.bgMarginTop);
        dest.writeFloat(this.bgMarginRight);
        dest.writeInt(this.isOpenAnimation ?1:-1);
    }

    /**
     * Android's parceling looks up this static CREATOR field; it rebuilds instances through the
     * Parcel constructor and sizes arrays for bulk reads.
     */
    public static final Creator<BadgetStatus> CREATOR = new Creator<BadgetStatus>() {
        @Override
        public BadgetStatus[] newArray(int size) {
            return new BadgetStatus[size];
        }

        @Override
        public BadgetStatus createFromParcel(Parcel in) {
            return new BadgetStatus(in);
        }
    };
}
