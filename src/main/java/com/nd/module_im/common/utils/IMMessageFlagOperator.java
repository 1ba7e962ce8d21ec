/*
 * Reads two 4-bit fields from an int message flag. The constructor renders the flag once as a
 * 32-character binary string, most significant bit first, and each getter parses a 4-character
 * slice of that string as base 2.
 */
package com.nd.module_im.common.utils;

public class IMMessageFlagOperator {

    private String flagString;
    private int flag;
    

    public IMMessageFlagOperator(int flag) {
        this.flag = flag;

        flagString = intTo32BitBinary(flag);

    }

    public static IMMessageFlagOperator newInstance(int flag) {
        return new IMMessageFlagOperator(flag);
    }

    /**
     * Characters 4 to 7 are bits 27 to 24. For flag 0x0A300000 the slice is 1010, which gives 10.
     * getStateCode reads characters 8 to 11, which are bits 23 to 20, and here gives 0011 = 3.
     */
    public int getBizCode() {
        String binary = flagString.substring(4, 8);
        return Integer.parseInt(binary, 2);
    }

    public int getStateCode() {
        String binary = flagString.substring(8, 12);
        return Integer.parseInt(binary, 2);
    }


    private String intTo32BitBinary(int i) {
        int index = 32;
        StringBuffer sb = new StringBuffer();
        while (index != 0) {
            int bit = i & 0x01;
            sb.append(bit);
            // The unsigned shift keeps negative flags working: after exactly 32 rounds, leading
            // zeros included, each bit has been emitted once.
            i >>>= 1;
            index--;
        }

        return sb.reverse().toString();
    }

}
