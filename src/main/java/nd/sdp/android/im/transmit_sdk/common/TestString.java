/*
 * Holds 85 string fields that one public call, test, may append "1" to, with a getter for each
 * field. test hands its argument to a set of private helpers, some of them nested, and each helper
 * covers its own run of fields, so together they reach every field exactly once per call. Each
 * field is changed only when the argument equals "0". All fields start null, so the first append
 * turns a field into "null1", and later calls keep adding "1". The getters only read, so values
 * change only through test.
 */
package nd.sdp.android.im.transmit_sdk.common;

public class TestString {
    /**
     * Suffix added to a field each time its guard passes.
     */
    private static final String ONE= "1";
    /**
     * The only argument value that changes anything; the match is exact, so "00", " 0" or "1"
     * leave every field as it was.
     */
    private static final String ZERO= "0";
    /**
     * Like every other field it starts null and is changed only by appending ONE, so after n
     * matching calls to test it reads "null" followed by n ones, for example "null11" after two.
     */
    private String mValue;
    private String mValue1;
    private String mValue2;
    private String mValue3;
    private String mValue4;
    private String mValue5;
    private String mValue6;
    private String mValue7;
    private String mValue8;
    private String mValue9;
    private String mValue10;
    private String mValue11;
    private String mValue12;
    private String mValue13;
    private String mValue14;
    private String mValue15;
    private String mValue16;
    private String mValue17;
    private String mValue18;
    private String mValue19;
    private String mValue20;
    private String mValue21;
    private String mValue22;
    private String mValue23;
    private String mValue24;
    private String mValue25;
    private String mValue26;
    private String mValue27;
    private String mValue28;
    private String mValue29;
    private String mValue30;
    private String mValue31;
    private String mValue32;
    private String mValue33;
    private String mValue34;
    private String mValue35;
    private String mValue36;
    private String mValue37;
    private String mValue38;
    private String mValue39;
    private String mValue40;
    private String mValue41;
    private String mValue42;
    private String mValue43;
    private String mValue44;
    private String mValue45;
    private String mValue46;
    private String mValue47;
    private String mValue48;
    private String mValue49;
    private String mValue50;
    private String mValue51;
    private String mValue52;
    private String mValue53;
    private String mValue54;
    private String mValue55;
    private String mValue56;
    private String mValue57;
    private String mValue58;
    private String mValue59;
    private String mValue60;
    private String mValue61;
    private String mValue62;
    private String mValue63;
    private String mValue64;
    private String mValue65;
    private String mValue66;
    private String mValue67;
    private String mValue68;
    private String mValue69;
    private String mValue70;
    private String mValue71;
    private String mValue72;
    private String mValue73;
    private String mValue74;
    private String mValue75;
    private String mValue76;
    private String mValue77;
    private String mValue78;
    private String mValue79;
    private String mValue80;
    private String mValue81;
    private String mValue98;
    private String mValue99;
    private String mValue100;
    /**
     * Entry point that hands give to each helper in turn; the helpers do not share fields, so
     * their order does not change the result. give must not be null, since every guard calls
     * give.equals, and a null argument throws NullPointerException at the first of them, inside
     * test21, before any field is changed. With give "0" all 85 fields gain one "1"; with any
     * other value nothing is written.
     */
    public void test(String give){
        // Goes through test20, which in turn runs test21, test22 and test23 to cover mValue
        // through mValue20.
        test20(give);
        test41(give);
        test42(give);
        test43(give);
        test61(give);
        test62(give);
        test63(give);
        test81(give);
        test82(give);
        test83(give);
        // Covers mValue81 and the three fields numbered 98 to 100, which makes up the last group.
        test100(give);
    }

    /**
     * Appends ONE to mValue81, mValue98, mValue99 and mValue100 when give is "0".
     */
    private void test100(String give) {
        if (give.equals(ZERO)){
            mValue81 =mValue81+ONE;
        }

        if (give.equals(ZERO)){
            mValue98 =mValue98+ONE;
        }

        if (give.equals(ZERO)){
            mValue99 =mValue99+ONE;
        }

        if (give.equals(ZERO)){
            mValue100 =mValue100+ONE;
        }
    }

    /**
     * Appends ONE to mValue75 through mValue80 when give is "0"; each field has its own guard, but
     * all guards test the same value, so all six change or none do.
     */
    private void test83(String give) {
        if (give.equals(ZERO)){
            mValue75 =mValue75+ONE;
        }

        if (give.equals(ZERO)){
            mValue76 =mValue76+ONE;
        }

        if (give.equals(ZERO)){
            mValue77 =mValue77+ONE;
        }

        if (give.equals(ZERO)){
            mValue78 =mValue78+ONE;
        }

        if (give.equals(ZERO)){
            mValue79 =mValue79+ONE;
        }

        if (give.equals(ZERO)){
            mValue80 =mValue80+ONE;
        }

    }

    /**
     * Appends ONE to mValue68 through mValue74 when give is "0".
     */
    private void test82(String give) {
        if (give.equals(ZERO)){
            mValue68 =mValue68+ONE;
        }

        if (give.equals(ZERO)){
            mValue69 =mValue69+ONE;
        }

        if (give.equals(ZERO)){
            mValue70 =mValue70+ONE;
        }

        if (give.equals(ZERO)){
            mValue71 =mValue71+ONE;
        }

        if (give.equals(ZERO)){
            mValue72 =mValue72+ONE;
        }

        if (give.equals(ZERO)){
            mValue73 =mValue73+ONE;
        }

        if (give.equals(ZERO)){
            mValue74 =mValue74+ONE;
        }

    }

    /**
     * Appends ONE to mValue61 through mValue67 when give is "0".
     */
    private void test81(String give) {
        if (give.equals(ZERO)){
            mValue61 =mValue61+ONE;
        }

        if (give.equals(ZERO)){
            mValue62 =mValue62+ONE;
        }

        if (give.equals(ZERO)){
            mValue63 =mValue63+ONE;
        }

        if (give.equals(ZERO)){
            mValue64 =mValue64+ONE;
        }

        if (give.equals(ZERO)){
            mValue65 =mValue65+ONE;
        }

        if (give.equals(ZERO)){
            mValue66 =mValue66+ONE;
        }

        if (give.equals(ZERO)){
            mValue67 =mValue67+ONE;
        }

    }

    /**
     * Appends ONE to mValue55 through mValue60 when give is "0".
     */
    private void test63(String give) {
        if (give.equals(ZERO)){
            mValue55 =mValue55+ONE;
        }

        if (give.equals(ZERO)){
            mValue56 =mValue56+ONE;
        }

        if (give.equals(ZERO)){
            mValue57 =mValue57+ONE;
        }

        if (give.equals(ZERO)){
            mValue58 =mValue58+ONE;
        }

        if (give.equals(ZERO)){
            mValue59 =mValue59+ONE;
        }

        if (give.equals(ZERO)){
            mValue60 =mValue60+ONE;
        }

    }

    /**
     * Appends ONE to mValue48 through mValue54 when give is "0".
     */
    private void test62(String give) {
        if (give.equals(ZERO)){
            mValue48 =mValue48+ONE;
        }

        if (give.equals(ZERO)){
            mValue49 =mValue49+ONE;
        }

        if (give.equals(ZERO)){
            mValue50 =mValue50+ONE;
        }

        if (give.equals(ZERO)){
            mValue51 =mValue51+ONE;
        }

        if (give.equals(ZERO)){
            mValue52 =mValue52+ONE;
        }

        if (give.equals(ZERO)){
            mValue53 =mValue53+ONE;
        }

        if (give.equals(ZERO)){
            mValue54 =mValue54+ONE;
        }

    }

    /**
     * Appends ONE to mValue41 through mValue47 when give is "0".
     */
    private void test61(String give) {
        if (give.equals(ZERO)){
            mValue41 =mValue41+ONE;
        }

        if (give.equals(ZERO)){
            mValue42 =mValue42+ONE;
        }

        if (give.equals(ZERO)){
            mValue43 =mValue43+ONE;
        }

        if (give.equals(ZERO)){
            mValue44 =mValue44+ONE;
        }

        if (give.equals(ZERO)){
            mValue45 =mValue45+ONE;
        }

        if (give.equals(ZERO)){
            mValue46 =mValue46+ONE;
        }

        if (give.equals(ZERO)){
            mValue47 =mValue47+ONE;
        }

    }

    /**
     * Appends ONE to mValue35 through mValue40 when give is "0".
     */
    private void test43(String give) {
        if (give.equals(ZERO)){
            mValue35 =mValue35+ONE;
        }

        if (give.equals(ZERO)){
            mValue36 =mValue36+ONE;
        }

        if (give.equals(ZERO)){
            mValue37 =mValue37+ONE;
        }

        if (give.equals(ZERO)){
            mValue38 =mValue38+ONE;
        }

        if (give.equals(ZERO)){
            mValue39 =mValue39+ONE;
        }

        if (give.equals(ZERO)){
            mValue40 =mValue40+ONE;
        }

    }

    /**
     * Appends ONE to mValue28 through mValue34 when give is "0".
     */
    private void test42(String give) {
        if (give.equals(ZERO)){
            mValue28 =mValue28+ONE;
        }

        if (give.equals(ZERO)){
            mValue29 =mValue29+ONE;
        }

        if (give.equals(ZERO)){
            mValue30 =mValue30+ONE;
        }

        if (give.equals(ZERO)){
            mValue31 =mValue31+ONE;
        }

        if (give.equals(ZERO)){
            mValue32 =mValue32+ONE;
        }

        if (give.equals(ZERO)){
            mValue33 =mValue33+ONE;
        }

        if (give.equals(ZERO)){
            mValue34 =mValue34+ONE;
        }

    }

    /**
     * Appends ONE to mValue21 through mValue27 when give is "0".
     */
    private void test41(String give) {
        if (give.equals(ZERO)){
            mValue21 =mValue21+ONE;
        }

        if (give.equals(ZERO)){
            mValue22 =mValue22+ONE;
        }

        if (give.equals(ZERO)){
            mValue23 =mValue23+ONE;
        }

        if (give.equals(ZERO)){
            mValue24 =mValue24+ONE;
        }

        if (give.equals(ZERO)){
            mValue25 =mValue25+ONE;
        }

        if (give.equals(ZERO)){
            mValue26 =mValue26+ONE;
        }

        if (give.equals(ZERO)){
            mValue27 =mValue27+ONE;
        }

    }

    /**
     * Groups the three helpers that cover the first 21 fields, mValue through mValue20, in
     * ascending field order.
     */
    private void test20( String give) {
        test21(give);
        test22(give);
        test23(give);
    }

    /**
     * Appends ONE to mValue14 through mValue20 when give is "0".
     */
    private void test23(String give) {
        if (give.equals(ZERO)){
            mValue14 =mValue14+ONE;
        }

        if (give.equals(ZERO)){
            mValue15 =mValue15+ONE;
        }

        if (give.equals(ZERO)){
            mValue16 =mValue16+ONE;
        }

        if (give.equals(ZERO)){
            mValue17 =mValue17+ONE;
        }

        if (give.equals(ZERO)){
            mValue18 =mValue18+ONE;
        }

        if (give.equals(ZERO)){
            mValue19 =mValue19+ONE;
        }

        if (give.equals(ZERO)){
            mValue20 =mValue20+ONE;
        }
    }

    /**
     * Appends ONE to mValue7 through mValue13 when give is "0".
     */
    private void test22(String give) {
        if (give.equals(ZERO)){
            mValue7 =mValue7 +ONE;
        }

        if (give.equals(ZERO)){
            mValue8 =mValue8+ONE;
        }

        if (give.equals(ZERO)){
            mValue9 =mValue9+ONE;
        }

        if (give.equals(ZERO)){
            mValue10 =mValue10+ONE;
        }

        if (give.equals(ZERO)){
            mValue11 =mValue11+ONE;
        }

        if (give.equals(ZERO)){
            mValue12 =mValue12+ONE;
        }

        if (give.equals(ZERO)){
            mValue13 =mValue13+ONE;
        }
    }

    /**
     * Appends ONE to mValue and mValue1 through mValue6 when give is "0"; being first in the
     * chain, this is where a null give fails.
     */
    private void test21(String give) {
        if (give.equals(ZERO)){
            mValue =mValue+ONE;
        }

        if (give.equals(ZERO)){
            mValue1 =mValue1+ONE;
        }

        if (give.equals(ZERO)){
            mValue2 =mValue2 +ONE;
        }

        if (give.equals(ZERO)){
            mValue3 =mValue3+ONE;
        }

        if (give.equals(ZERO)){
            mValue4 =mValue4+ONE;
        }

        if (give.equals(ZERO)){
            mValue5 =mValue5+ONE;
        }

        if (give.equals(ZERO)){
            mValue6 =mValue6 +ONE;
        }
    }

    /**
     * Each public getter returns its field as it is, which is null until test has been called with
     * "0", and "null1" after one such call.
     */
    public String getValue(){
        return mValue;
    }

    public String getValue1() {
        return mValue1;
    }

    public String getValue2() {
        return mValue2;
    }

    public String getValue3() {
        return mValue3;
    }

    public String getValue4() {
        return mValue4;
    }

    public String getValue5() {
        return mValue5;
    }

    public String getValue6() {
        return mValue6;
    }

    public String getValue7() {
        return mValue7;
    }

    public String getValue8() {
        return mValue8;
    }

    public String getValue9() {
        return mValue9;
    }

    public String getValue10() {
        return mValue10;
    }

    public String getValue11() {
        return mValue11;
    }

    public String getValue12() {
        return mValue12;
    }

    public String getValue13() {
        return mValue13;
    }

    public String getValue14() {
        return mValue14;
    }

    public String getValue15() {
        return mValue15;
    }

    public String getValue16() {
        return mValue16;
    }

    public String getValue17() {
        return mValue17;
    }

    public String getValue18() {
        return mValue18;
    }

    public String getValue19() {
        return mValue19;
    }

    public String getValue20() {
        return mValue20;
    }

    public String getValue21() {
        return mValue21;
    }

    public String getValue22() {
        return mValue22;
    }

    public String getValue23() {
        return mValue23;
    }

    public String getValue24() {
        return mValue24;
    }

    public String getValue25() {
        return mValue25;
    }

    public String getValue26() {
        return mValue26;
    }

    public String getValue27() {
        return mValue27;
    }

    public String getValue28() {
        return mValue28;
    }

    public String getValue29() {
        return mValue29;
    }

    public String getValue30() {
        return mValue30;
    }

    public String getValue31() {
        return mValue31;
    }

    public String getValue32() {
        return mValue32;
    }

    public String getValue33() {
        return mValue33;
    }

    public String getValue34() {
        return mValue34;
    }

    public String getValue35() {
        return mValue35;
    }

    public String getValue36() {
        return mValue36;
    }

    public String getValue37() {
        return mValue37;
    }

    public String getValue38() {
        return mValue38;
    }

    public String getValue39() {
        return mValue39;
    }

    public String getValue40() {
        return mValue40;
    }

    public String getValue41() {
        return mValue41;
    }

    public String getValue42() {
        return mValue42;
    }

    public String getValue43() {
        return mValue43;
    }

    public String getValue44() {
        return mValue44;
    }

    public String getValue45() {
        return mValue45;
    }

    public String getValue46() {
        return mValue46;
    }

    public String getValue47() {
        return mValue47;
    }

    public String getValue48() {
        return mValue48;
    }

    public String getValue49() {
        return mValue49;
    }

    public String getValue50() {
        return mValue50;
    }

    public String getValue51() {
        return mValue51;
    }

    public String getValue52() {
        return mValue52;
    }

    public String getValue53() {
        return mValue53;
    }

    public String getValue54() {
        return mValue54;
    }

    public String getValue55() {
        return mValue55;
    }

    public String getValue56() {
        return mValue56;
    }

    public String getValue57() {
        return mValue57;
    }

    public String getValue58() {
        return mValue58;
    }

    public String getValue59() {
        return mValue59;
    }

    public String getValue60() {
        return mValue60;
    }

    public String getValue61() {
        return mValue61;
    }

    public String getValue62() {
        return mValue62;
    }

    public String getValue63() {
        return mValue63;
    }

    public String getValue64() {
        return mValue64;
    }

    public String getValue65() {
        return mValue65;
    }

    public String getValue66() {
        return mValue66;
    }

    public String getValue67() {
        return mValue67;
    }

    public String getValue68() {
        return mValue68;
    }

    public String getValue69() {
        return mValue69;
    }

    public String getValue70() {
        return mValue70;
    }

    public String getValue71() {
        return mValue71;
    }

    public String getValue72() {
        return mValue72;
    }

    public String getValue73() {
        return mValue73;
    }

    public String getValue74() {
        return mValue74;
    }

    public String getValue75() {
        return mValue75;
    }

    public String getValue76() {
        return mValue76;
    }

    public String getValue77() {
        return mValue77;
    }

    public String getValue78() {
        return mValue78;
    }

    public String getValue79() {
        return mValue79;
    }

    public String getValue80() {
        return mValue80;
    }

    public String getValue81() {
        return mValue81;
    }

    public String getValue98() {
        getValue99();
        getValue100();
        return mValue98;
    }

    /**
     * Private, so mValue99 and mValue100 have no public getter and can only be read from inside
     * the class.
     */
    private String getValue99() {
        return mValue99;
    }

    private String getValue100() {
        return mValue100;
    }
}
