/*
 * Holds the display data for one template card. It has slot fields label01–label18,
 * image01–image04, container01 and progress01, plus a few header and tag fields, on top of the
 * shared fields of TempViewModel. Instances are made in three ways: the no-argument constructor
 * with setters, a thirteen-argument constructor covering the first slots, or the nested Builder,
 * whose build copies every collected value, base fields included, into a new model. No value is
 * checked, so null stays null and any reader of a slot must handle it.
 */
package com.nd.hy.android.refactor.elearning.template.vm;

import java.util.ArrayList;

public class TempAModel extends TempViewModel {

    /**
     * The header and tag fields below are set only through their setters. Neither constructor nor
     * the Builder fills them, so built models leave them at null, 0 or false.
     */
    String headTagTitle;
    /**
     * An int rather than a String like the image slots. It stays 0 until setHeadtagImage is
     * called.
     */
    int headtagImage;
    String tagType;
    boolean isFirstHead;
    boolean isNoShowDividingLine;

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public String getHeadTagTitle() {
        return headTagTitle;
    }

    public void setHeadTagTitle(String headTagTitle) {
        this.headTagTitle = headTagTitle;
    }

    public int getHeadtagImage() {
        return headtagImage;
    }

    public void setHeadtagImage(int headtagImage) {
        this.headtagImage = headtagImage;
    }

    /**
     * The accessor pair follows the boolean bean pattern, so the property is named firstHead even
     * though the field keeps the is prefix.
     */
    public boolean isFirstHead() {
        return isFirstHead;
    }

    public void setFirstHead(boolean firstHead) {
        isFirstHead = firstHead;
    }

    public boolean isNoShowDividingLine() {
        return isNoShowDividingLine;
    }

    public void setNoShowDividingLine(boolean noShowDividingLine) {
        isNoShowDividingLine = noShowDividingLine;
    }

    public CharSequence getLabel17() {
        return mLabel17;
    }

    public void setLabel17(CharSequence label17) {
        mLabel17 = label17;
    }

    public CharSequence getLabel18() {
        return mLabel18;
    }

    public void setLabel18(CharSequence label18) {
        mLabel18 = label18;
    }

    public CharSequence getLabel16() {
        return mLabel16;
    }

    public void setLabel16(CharSequence label16) {
        mLabel16 = label16;
    }

    /**
     * Slot fields are package-private, so code in this package can read or write them without the
     * accessors.
     */
    CharSequence mLabel01;

    String mImage01;
    String mImage03;

    CharSequence mLabel02;
    CharSequence mLabel03;
    CharSequence mLabel04;
    CharSequence mLabel05;
    CharSequence mLabel06;
    CharSequence mLabel07;
    CharSequence mLabel08;

    String mContainer01;
    /**
     * Boxed Integer, so an absent progress (null) is distinct from 0. Unboxing a null into an int
     * throws NullPointerException.
     */
    Integer mProgress01;
    String mImage02;
    CharSequence mLabel09;
    CharSequence mLabel10;
    CharSequence mLabel11;
    CharSequence mLabel12;
    CharSequence mLabel13;
    CharSequence mLabel14;
    CharSequence mLabel15;
    CharSequence mLabel16;
    CharSequence mLabel17;
    CharSequence mLabel18;

    public String getImage03() {
        return mImage03;
    }

    public void setImage03(String image03) {
        mImage03 = image03;
    }

    public String getImage02() {
        return mImage02;
    }

    public void setImage02(String image02) {
        mImage02 = image02;
    }

    public Integer getProgress01() {
        return mProgress01;
    }

    public void setProgress01(Integer progress01) {
        mProgress01 = progress01;
    }

    public CharSequence getLabel01() {
        return mLabel01;
    }

    public void setLabel01(CharSequence label01) {
        mLabel01 = label01;
    }

    public String getImage01() {
        return mImage01;
    }

    public void setImage01(String image01) {
        mImage01 = image01;
    }

    public CharSequence getLabel02() {
        return mLabel02;
    }

    public void setLabel02(CharSequence label02) {
        mLabel02 = label02;
    }

    public CharSequence getLabel03() {
        return mLabel03;
    }

    public void setLabel03(CharSequence label03) {
        mLabel03 = label03;
    }

    public CharSequence getLabel04() {
        return mLabel04;
    }

    public void setLabel04(CharSequence label04) {
        mLabel04 = label04;
    }

    public CharSequence getLabel05() {
        return mLabel05;
    }

    public void setLabel05(CharSequence label05) {
        mLabel05 = label05;
    }

    public CharSequence getLabel06() {
        return mLabel06;
    }

    public void setLabel06(CharSequence label06) {
        mLabel06 = label06;
    }

    public CharSequence getLabel07() {
        return mLabel07;
    }

    public void setLabel07(CharSequence label07) {
        mLabel07 = label07;
    }

    public CharSequence getLabel08() {
        return mLabel08;
    }

    public void setLabel08(CharSequence label08) {
        mLabel08 = label08;
    }

    public String getContainer01() {
        return mContainer01;
    }

    public void setContainer01(String container01) {
        mContainer01 = container01;
    }

    /**
     * Filled by setImage04 or the Builder. The thirteen-argument constructor does not take it.
     */
    String mImage04;

    public String getImage04() {
        return mImage04;
    }

    public void setImage04(String image04) {
        mImage04 = image04;
    }

    public CharSequence getLabel09() {
        return mLabel09;
    }

    public void setLabel09(CharSequence label09) {
        mLabel09 = label09;
    }

    public CharSequence getLabel10() {
        return mLabel10;
    }

    public void setLabel10(CharSequence label10) {
        mLabel10 = label10;
    }

    public CharSequence getLabel11() {
        return mLabel11;
    }

    public void setLabel11(CharSequence label11) {
        mLabel11 = label11;
    }

    public CharSequence getLabel12() {
        return mLabel12;
    }

    public void setLabel12(CharSequence label12) {
        mLabel12 = label12;
    }

    public CharSequence getLabel13() {
        return mLabel13;
    }

    public void setLabel13(CharSequence label13) {
        mLabel13 = label13;
    }

    public CharSequence getLabel14() {
        return mLabel14;
    }

    public void setLabel14(CharSequence label14) {
        mLabel14 = label14;
    }

    /**
     * Leaves every slot null and, through the base class initialiser, the type id at -1.
     */
    public TempAModel() {
    }


    /**
     * Fills only the slots it names. label09–label18, image04, the header fields and all base
     * fields, such as the mobile URL, keep their defaults: null, or -1 for the type id.
     */
    public TempAModel(CharSequence label01, String image01, String image03, CharSequence label02, CharSequence label03,
                      CharSequence label04, CharSequence label05, CharSequence label06, CharSequence label07,
                      CharSequence label08, String container01, Integer progress01, String image02) {
        mLabel01 = label01;
        mImage01 = image01;
        mImage03 = image03;
        mLabel02 = label02;
        mLabel03 = label03;
        mLabel04 = label04;
        mLabel05 = label05;
        mLabel06 = label06;
        mLabel07 = label07;
        mLabel08 = label08;
        mContainer01 = container01;
        mProgress01 = progress01;
        mImage02 = image02;
    }

    public CharSequence getLabel15() {
        return mLabel15;
    }

    public void setLabel15(CharSequence label15) {
        mLabel15 = label15;
    }

    /**
     * Copies every Builder value, base fields first, then the slots. The Builder's type id is a
     * primitive int, so a model built without calling mTypeId gets type id 0, not the -1 the base
     * class otherwise starts with. Example: new Builder().mLabel01("A").build() has label01 "A",
     * type id 0 and a null mobile URL.
     */
    private TempAModel(Builder builder) {
        setMobileUrl(builder.mMobileUrl);
        setMobileUrl2(builder.mMobileUrl2);
        setTemp(builder.mTemp);
        setProjectId(builder.mProjectId);
        setObject(builder.mObject);
        setTypeId(builder.mTypeId);
        setUnitId(builder.mUnitId);
        setExpandTemps(builder.mExpandTemps);
        // scenesCode and resType are private in TempViewModel, so they can only be set through
        // these setters.
        setScenesCode(builder.scenesCode);
        setResType(builder.resType);
        setLabel01(builder.mLabel01);
        setImage01(builder.mImage01);
        setImage03(builder.mImage03);
        setImage04(builder.mImage04);
        setLabel02(builder.mLabel02);
        setLabel03(builder.mLabel03);
        setLabel04(builder.mLabel04);
        setLabel05(builder.mLabel05);
        setLabel06(builder.mLabel06);
        setLabel07(builder.mLabel07);
        setLabel08(builder.mLabel08);
        setContainer01(builder.mContainer01);
        setProgress01(builder.mProgress01);
        setImage02(builder.mImage02);
        setLabel09(builder.mLabel09);
        setLabel10(builder.mLabel10);
        setLabel11(builder.mLabel11);
        setLabel12(builder.mLabel12);
        setLabel13(builder.mLabel13);
        setLabel14(builder.mLabel14);
        setLabel15(builder.mLabel15);
        setLabel16(builder.mLabel16);
        // Assigned directly rather than through setLabel17 and setLabel18. The effect is the same,
        // since those setters only assign.
        mLabel17 = builder.mLabel17;
        mLabel18 = builder.mLabel18;
    }


    /**
     * Fluent builder. Each method stores one value and returns the same Builder, so calls chain.
     * Calling the same method twice keeps the last value.
     */
    public static final class Builder {

        private String mMobileUrl;
        private String mMobileUrl2;
        private String mTemp;
        private String mProjectId;
        private Object mObject;
        /**
         * Primitive, so it defaults to 0. build always passes it to setTypeId, which overwrites
         * the model's -1 default.
         */
        private int mTypeId;
        private String mUnitId;
        private ArrayList<String> mExpandTemps;
        private String scenesCode;
        private String resType;
        private CharSequence mLabel01;
        private String mImage01;
        private String mImage03;
        private String mImage04;
        private CharSequence mLabel02;
        private CharSequence mLabel03;
        private CharSequence mLabel04;
        private CharSequence mLabel05;
        private CharSequence mLabel06;
        private CharSequence mLabel07;
        private CharSequence mLabel08;
        private String mContainer01;
        private Integer mProgress01;
        private String mImage02;
        private CharSequence mLabel09;
        private CharSequence mLabel10;
        private CharSequence mLabel11;
        private CharSequence mLabel12;
        private CharSequence mLabel13;
        private CharSequence mLabel14;
        private CharSequence mLabel15;
        private CharSequence mLabel16;
        private CharSequence mLabel17;
        private CharSequence mLabel18;

        public Builder() {
        }

        public Builder mMobileUrl(String val) {
            mMobileUrl = val;
            return this;
        }

        public Builder mMobileUrl2(String val) {
            mMobileUrl2 = val;
            return this;
        }

        public Builder mTemp(String val) {
            mTemp = val;
            return this;
        }

        public Builder mProjectId(String val) {
            mProjectId = val;
            return this;
        }

        public Builder mObject(Object val) {
            mObject = val;
            return this;
        }

        public Builder mTypeId(int val) {
            mTypeId = val;
            return this;
        }

        public Builder mUnitId(String val) {
            mUnitId = val;
            return this;
        }

        /**
         * Stores the list reference itself, so later changes to the list show in any model built
         * from this Builder.
         */
        public Builder mExpandTemps(ArrayList<String> val) {
            mExpandTemps = val;
            return this;
        }

        public Builder scenesCode(String val) {
            scenesCode = val;
            return this;
        }

        public Builder resType(String val) {
            resType = val;
            return this;
        }

        public Builder mLabel01(CharSequence val) {
            mLabel01 = val;
            return this;
        }

        public Builder mImage01(String val) {
            mImage01 = val;
            return this;
        }

        public Builder mImage03(String val) {
            mImage03 = val;
            return this;
        }

        public Builder mImage04(String val) {
            mImage04 = val;
            return this;
        }

        public Builder mLabel02(CharSequence val) {
            mLabel02 = val;
            return this;
        }

        public Builder mLabel03(CharSequence val) {
            mLabel03 = val;
            return this;
        }

        public Builder mLabel04(CharSequence val) {
            mLabel04 = val;
            return this;
        }

        public Builder mLabel05(CharSequence val) {
            mLabel05 = val;
            return this;
        }

        public Builder mLabel06(CharSequence val) {
            mLabel06 = val;
            return this;
        }

        public Builder mLabel07(CharSequence val) {
            mLabel07 = val;
            return this;
        }

        public Builder mLabel08(CharSequence val) {
            mLabel08 = val;
            return this;
        }

        public Builder mContainer01(String val) {
            mContainer01 = val;
            return this;
        }

        public Builder mProgress01(Integer val) {
            mProgress01 = val;
            return this;
        }

        public Builder mImage02(String val) {
            mImage02 = val;
            return this;
        }

        public Builder mLabel09(CharSequence val) {
            mLabel09 = val;
            return this;
        }

        public Builder mLabel10(CharSequence val) {
            mLabel10 = val;
            return this;
        }

        public Builder mLabel11(CharSequence val) {
            mLabel11 = val;
            return this;
        }

        public Builder mLabel12(CharSequence val) {
            mLabel12 = val;
            return this;
        }

        public Builder mLabel13(CharSequence val) {
            mLabel13 = val;
            return this;
        }

        public Builder mLabel14(CharSequence val) {
            mLabel14 = val;
            return this;
        }

        public Builder mLabel15(CharSequence val) {
            mLabel15 = val;
            return this;
        }

        public Builder mLabel16(CharSequence val) {
            mLabel16 = val;
            return this;
        }

        public Builder mLabel17(CharSequence val) {
            mLabel17 = val;
            return this;
        }

        public Builder mLabel18(CharSequence val) {
            mLabel18 = val;
            return this;
        }

        /**
         * Each call makes a new model from the Builder's current values, so one Builder can
         * produce several models. Those models share the same mObject and mExpandTemps references.
         */
        public TempAModel build() {
            return new TempAModel(this);
        }
    }
}
