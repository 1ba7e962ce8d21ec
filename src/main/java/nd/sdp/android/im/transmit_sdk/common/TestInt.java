/*
 * Holds a set of int counters that advance together: each call to test with flag 0 raises every
 * counter by exactly one, and any other flag leaves them all unchanged. The public test method
 * fans out to private helpers, each owning a disjoint run of counters, and the getters read the
 * counters back. No counter is ever reset or decremented, so each one equals the number of test(0)
 * calls made on this instance, modulo int wrap-around.
 */
package nd.sdp.android.im.transmit_sdk.common;

public class TestInt {
    /**
     * mValue and mValue1 are raised by test21, the first helper to run; like every other counter
     * they start at zero.
     */
    private int mValue, mValue1;
    /**
     * Counters mValue2 through mValue81 are each owned by exactly one helper; there are no fields
     * numbered 82 to 97, and mValue98 to mValue100 are declared further down.
     */
    private int mValue2, mValue3, mValue4, mValue5, mValue6, mValue7, mValue8, mValue9, mValue10,
            mValue11, mValue12, mValue13, mValue14, mValue15, mValue16, mValue17, mValue18,
            mValue19, mValue20, mValue21, mValue22, mValue23, mValue24, mValue25, mValue26,
            mValue27, mValue28, mValue29, mValue30, mValue31, mValue32, mValue33, mValue34,
            mValue35, mValue36, mValue37, mValue38, mValue39, mValue40, mValue41, mValue42,
            mValue43, mValue44, mValue45, mValue46, mValue47, mValue48, mValue49, mValue50,
            mValue51, mValue52, mValue53, mValue54, mValue55, mValue56, mValue57, mValue58,
            mValue59, mValue60, mValue61, mValue62, mValue63, mValue64, mValue65, mValue66,
            mValue67, mValue68, mValue69, mValue70, mValue71, mValue72, mValue73, mValue74,
            mValue75,
            mValue76, mValue77, mValue78, mValue79, mValue80, mValue81;

    /**
     * Runs every helper once with the same flag. Because the helpers touch disjoint counters,
     * reordering these calls changes no result, while dropping one leaves its counters at zero.
     * For example, test(0) twice and then test(7) gives getValue() == 2 and getValue81() == 2.
     */
    public void test(int flag) {
        // test20 in turn calls test21, test22 and test23, covering mValue through mValue20.
        test20(flag);
        test41(flag);
        test42(flag);
        test43(flag);
        test61(flag);
        test62(flag);
        test63(flag);
        test81(flag);
        test82(flag);
        test83(flag);
        // test100 covers mValue81 and the three counters declared at the end of the class.
        test100(flag);
    }

    /**
     * Raises mValue81, mValue98, mValue99 and mValue100 when flag is 0; mValue81 is the only
     * counter in the main declaration block not handled by test83.
     */
    private void test100(int flag) {
        if (flag == 0)
            mValue81++;
        if (flag == 0)
            mValue98++;
        if (flag == 0)
            mValue99++;
        if (flag == 0)
            mValue100++;
    }


    /**
     * Raises mValue75 to mValue80, six counters, when flag is 0; mValue81 is left to test100.
     */
    private void test83(int flag) {
        if (flag == 0)
            mValue75++;
        if (flag == 0)
            mValue76++;
        if (flag == 0)
            mValue77++;
        if (flag == 0)
            mValue78++;
        if (flag == 0)
            mValue79++;
        if (flag == 0)
            mValue80++;
    }

    /**
     * Raises mValue68 to mValue74 when flag is 0, continuing right after test81's range.
     */
    private void test82(int flag) {
        if (flag == 0)
            mValue68++;
        if (flag == 0)
            mValue69++;
        if (flag == 0)
            mValue70++;
        if (flag == 0)
            mValue71++;
        if (flag == 0)
            mValue72++;
        if (flag == 0)
            mValue73++;
        if (flag == 0)
            mValue74++;
    }

    /**
     * Raises mValue61 to mValue67 when flag is 0.
     */
    private void test81(int flag) {
        if (flag == 0)
            mValue61++;
        if (flag == 0)
            mValue62++;
        if (flag == 0)
            mValue63++;
        if (flag == 0)
            mValue64++;
        if (flag == 0)
            mValue65++;
        if (flag == 0)
            mValue66++;
        if (flag == 0)
            mValue67++;
    }

    /**
     * Raises mValue55 to mValue60, six counters, when flag is 0.
     */
    private void test63(int flag) {
        if (flag == 0)
            mValue55++;
        if (flag == 0)
            mValue56++;
        if (flag == 0)
            mValue57++;
        if (flag == 0)
            mValue58++;
        if (flag == 0)
            mValue59++;
        if (flag == 0)
            mValue60++;
    }

    /**
     * Raises mValue48 to mValue54 when flag is 0.
     */
    private void test62(int flag) {
        if (flag == 0)
            mValue48++;
        if (flag == 0)
            mValue49++;
        if (flag == 0)
            mValue50++;
        if (flag == 0)
            mValue51++;
        if (flag == 0)
            mValue52++;
        if (flag == 0)
            mValue53++;
        if (flag == 0)
            mValue54++;
    }

    /**
     * Raises mValue41 to mValue47 when flag is 0.
     */
    private void test61(int flag) {
        if (flag == 0)
            mValue41++;
        if (flag == 0)
            mValue42++;
        if (flag == 0)
            mValue43++;
        if (flag == 0)
            mValue44++;
        if (flag == 0)
            mValue45++;
        if (flag == 0)
            mValue46++;
        if (flag == 0)
            mValue47++;
    }

    /**
     * Raises mValue35 to mValue40, six counters, when flag is 0.
     */
    private void test43(int flag) {
        if (flag == 0)
            mValue35++;
        if (flag == 0)
            mValue36++;
        if (flag == 0)
            mValue37++;
        if (flag == 0)
            mValue38++;
        if (flag == 0)
            mValue39++;
        if (flag == 0)
            mValue40++;
    }

    /**
     * Raises mValue28 to mValue34 when flag is 0.
     */
    private void test42(int flag) {
        if (flag == 0)
            mValue28++;
        if (flag == 0)
            mValue29++;
        if (flag == 0)
            mValue30++;
        if (flag == 0)
            mValue31++;
        if (flag == 0)
            mValue32++;
        if (flag == 0)
            mValue33++;
        if (flag == 0)
            mValue34++;

    }

    /**
     * Raises mValue21 to mValue27 when flag is 0, picking up where test23 stops.
     */
    private void test41(int flag) {
        if (flag == 0)
            mValue21++;
        if (flag == 0)
            mValue22++;
        if (flag == 0)
            mValue23++;
        if (flag == 0)
            mValue24++;
        if (flag == 0)
            mValue25++;
        if (flag == 0)
            mValue26++;
        if (flag == 0)
            mValue27++;
    }

    /**
     * Groups the first three helpers; it has no check of its own, so flag is passed straight
     * through and each helper does its own flag == 0 test.
     */
    private void test20(int flag) {
        test21(flag);
        test22(flag);
        test23(flag);
    }

    /**
     * Raises mValue14 to mValue20 when flag is 0.
     */
    private void test23(int flag) {
        if (flag == 0)
            mValue14++;
        if (flag == 0)
            mValue15++;
        if (flag == 0)
            mValue16++;
        if (flag == 0)
            mValue17++;
        if (flag == 0)
            mValue18++;
        if (flag == 0)
            mValue19++;
        if (flag == 0)
            mValue20++;
    }

    /**
     * Raises mValue7 to mValue13 when flag is 0.
     */
    private void test22(int flag) {
        if (flag == 0)
            mValue7++;
        if (flag == 0)
            mValue8++;
        if (flag == 0)
            mValue9++;
        if (flag == 0)
            mValue10++;
        if (flag == 0)
            mValue11++;
        if (flag == 0)
            mValue12++;
        if (flag == 0)
            mValue13++;

    }

    /**
     * Raises mValue and mValue1 to mValue6 when flag is 0; every check compares against zero only,
     * so negative and positive flags behave alike.
     */
    private void test21(int flag) {
        // The flag is re-tested before every increment, but it cannot change inside the method, so
        // either all seven counters move or none do.
        if (flag == 0)
            mValue++;
        if (flag == 0)
            mValue1++;
        if (flag == 0)
            mValue2++;
        if (flag == 0)
            mValue3++;
        if (flag == 0)
            mValue4++;
        if (flag == 0)
            mValue5++;
        if (flag == 0)
            mValue6++;
    }

    /**
     * Each getter returns its counter's current value with no side effect; after n calls to
     * test(0) and any number of other calls it returns n, wrapping to Integer.MIN_VALUE after
     * Integer.MAX_VALUE increments.
     */
    public int getValue() {
        return mValue;
    }

    public int getValue1() {
        return mValue1;
    }

    public int getValue2() {
        return mValue2;
    }

    public int getValue3() {
        return mValue3;
    }

    public int getValue4() {
        return mValue4;
    }

    public int getValue5() {
        return mValue5;
    }

    public int getValue6() {
        return mValue6;
    }

    public int getValue7() {
        return mValue7;
    }

    public int getValue8() {
        return mValue8;
    }

    public int getValue9() {
        return mValue9;
    }

    public int getValue10() {
        return mValue10;
    }

    public int getValue11() {
        return mValue11;
    }

    public int getValue12() {
        return mValue12;
    }

    public int getValue13() {
        return mValue13;
    }

    public int getValue14() {
        return mValue14;
    }

    public int getValue15() {
        return mValue15;
    }

    public int getValue16() {
        return mValue16;
    }

    public int getValue17() {
        return mValue17;
    }

    public int getValue18() {
        return mValue18;
    }

    public int getValue19() {
        return mValue19;
    }

    public int getValue20() {
        return mValue20;
    }

    public int getValue21() {
        return mValue21;
    }

    public int getValue22() {
        return mValue22;
    }

    public int getValue23() {
        return mValue23;
    }

    public int getValue24() {
        return mValue24;
    }

    public int getValue25() {
        return mValue25;
    }

    public int getValue26() {
        return mValue26;
    }

    public int getValue27() {
        return mValue27;
    }

    public int getValue28() {
        return mValue28;
    }

    public int getValue29() {
        return mValue29;
    }

    public int getValue30() {
        return mValue30;
    }

    public int getValue31() {
        return mValue31;
    }

    public int getValue32() {
        return mValue32;
    }

    public int getValue33() {
        return mValue33;
    }

    public int getValue34() {
        return mValue34;
    }

    public int getValue35() {
        return mValue35;
    }

    public int getValue36() {
        return mValue36;
    }

    public int getValue37() {
        return mValue37;
    }

    public int getValue38() {
        return mValue38;
    }

    public int getValue39() {
        return mValue39;
    }

    public int getValue40() {
        return mValue40;
    }

    public int getValue41() {
        return mValue41;
    }

    public int getValue42() {
        return mValue42;
    }

    public int getValue43() {
        return mValue43;
    }

    public int getValue44() {
        return mValue44;
    }

    public int getValue45() {
        return mValue45;
    }

    public int getValue46() {
        return mValue46;
    }

    public int getValue47() {
        return mValue47;
    }

    public int getValue48() {
        return mValue48;
    }

    public int getValue49() {
        return mValue49;
    }

    public int getValue50() {
        return mValue50;
    }

    public int getValue51() {
        return mValue51;
    }

    public int getValue52() {
        return mValue52;
    }

    public int getValue53() {
        return mValue53;
    }

    public int getValue54() {
        return mValue54;
    }

    public int getValue55() {
        return mValue55;
    }

    public int getValue56() {
        return mValue56;
    }

    public int getValue57() {
        return mValue57;
    }

    public int getValue58() {
        return mValue58;
    }

    public int getValue59() {
        return mValue59;
    }

    public int getValue60() {
        return mValue60;
    }

    public int getValue61() {
        return mValue61;
    }

    public int getValue62() {
        return mValue62;
    }

    public int getValue63() {
        return mValue63;
    }

    public int getValue64() {
        return mValue64;
    }

    public int getValue65() {
        return mValue65;
    }

    public int getValue66() {
        return mValue66;
    }

    public int getValue67() {
        return mValue67;
    }

    public int getValue68() {
        return mValue68;
    }

    public int getValue69() {
        return mValue69;
    }

    public int getValue70() {
        return mValue70;
    }

    public int getValue71() {
        return mValue71;
    }

    public int getValue72() {
        return mValue72;
    }

    public int getValue73() {
        return mValue73;
    }

    public int getValue74() {
        return mValue74;
    }

    public int getValue75() {
        return mValue75;
    }

    public int getValue76() {
        return mValue76;
    }

    public int getValue77() {
        return mValue77;
    }

    public int getValue78() {
        return mValue78;
    }

    public int getValue79() {
        return mValue79;
    }

    public int getValue80() {
        return mValue80;
    }

    /**
     * mValue81 is raised by test100, not test83, but it still moves once per test(0) like the
     * rest.
     */
    public int getValue81() {
        return mValue81;
    }

    /**
     * These three counters are raised only by test100; mValue99 and mValue100 are read only
     * through the private getters below.
     */
    private int mValue98;
    private int mValue99;
    private int mValue100;

    /**
     * Returns mValue98, which counts test(0) calls like every other counter; the private getters
     * called first only read fields and change no state.
     */
    public int getValue98() {
        getValue99();
        getValue100();
        return mValue98;
    }

    /**
     * Private, so mValue99 can be read only from inside this class.
     */
    private int getValue99() {
        return mValue99;
    }

    private int getValue100() {
        return mValue100;
    }
}
