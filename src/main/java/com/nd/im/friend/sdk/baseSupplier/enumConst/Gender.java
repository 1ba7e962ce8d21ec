/*
 * Maps the integer gender codes 1, 2 and 0 to enum constants and back.
 */
package com.nd.im.friend.sdk.baseSupplier.enumConst;

public enum Gender {
    GenderMale(1), // 男
    GenderFemale(2), // 女
    GenderUnKnow(0); // 未知

    private int intValue;

    Gender(int value) {
        intValue = value;
    }

    public int getIntValue() {
        return intValue;
    }

    /**
     * 根据对应的int获取相应的Gender
     */
    public static Gender getGenderByValue(int intValue) {
        // A linear scan over the constants. Any other code, such as 5, falls back to GenderUnKnow
        // instead of null.
        for (Gender type : Gender.values()) {
            if (type.getIntValue() == intValue) {
                return type;
            }
        }
        return Gender.GenderUnKnow;
    }
}
