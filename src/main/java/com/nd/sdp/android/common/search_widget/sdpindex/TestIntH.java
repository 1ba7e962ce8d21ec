/*
 * Keeps two groups of int counters that always move together. Each group has one unsuffixed
 * counter and a hundred numbered ones. A call to test with zero adds one to every counter, and any
 * other argument leaves them all unchanged. The getters read the counters back, one field each, so
 * each getter returns how many times test(0) has been called on this instance. Counters start at
 * Java's default of zero, nothing in the class resets them, and no method takes a lock, so callers
 * on several threads must synchronize outside the class to keep counts exact.
 */
package com.nd.sdp.android.common.search_widget.sdpindex;

/**
 * Each instance owns its own counters, so two instances count their test(0) calls separately. The
 * only way to get every count back to zero is to create a new instance, because no method lowers
 * or clears a field.
 */
public class TestIntH {

    /**
     * The unsuffixed field and the ones numbered 1 to 100 form the first group of 101 counters.
     * With no constructor or initializer they start at 0, and test is the only code that writes
     * them, adding one at a time.
     */
    private int mValue, mValue1, mValue2, mValue3, mValue4, mValue5, mValue6, mValue7, mValue8, mValue9, mValue10;
    private int mValue11, mValue12, mValue13, mValue14, mValue15, mValue16, mValue17, mValue18, mValue19, mValue20;
    private int mValue21, mValue22, mValue23, mValue24, mValue25, mValue26, mValue27, mValue28, mValue29, mValue30;
    private int mValue31, mValue32, mValue33, mValue34, mValue35, mValue36, mValue37, mValue38, mValue39, mValue40;
    private int mValue41, mValue42, mValue43, mValue44, mValue45, mValue46, mValue47, mValue48, mValue49, mValue50;
    private int mValue51, mValue52, mValue53, mValue54, mValue55, mValue56, mValue57, mValue58, mValue59, mValue60;
    private int mValue61, mValue62, mValue63, mValue64, mValue65, mValue66, mValue67, mValue68, mValue69, mValue70;
    private int mValue71, mValue72, mValue73, mValue74, mValue75, mValue76, mValue77, mValue78, mValue79, mValue80;
    private int mValue81, mValue82, mValue83, mValue84, mValue85, mValue86, mValue87, mValue88, mValue89, mValue90;
    private int mValue91, mValue92, mValue93, mValue94, mValue95, mValue96, mValue97, mValue98, mValue99, mValue100;
    /**
     * The second group mirrors the first: 101 counters that start at 0 and are written only by
     * test, in the same call and under the same check as the first group. After any completed
     * call, every counter in both groups holds the same value.
     */
    private int miValue, miValue1, miValue2, miValue3, miValue4, miValue5, miValue6, miValue7, miValue8, miValue9, miValue10;
    private int miValue11, miValue12, miValue13, miValue14, miValue15, miValue16, miValue17, miValue18, miValue19, miValue20;
    private int miValue21, miValue22, miValue23, miValue24, miValue25, miValue26, miValue27, miValue28, miValue29, miValue30;
    private int miValue31, miValue32, miValue33, miValue34, miValue35, miValue36, miValue37, miValue38, miValue39, miValue40;
    private int miValue41, miValue42, miValue43, miValue44, miValue45, miValue46, miValue47, miValue48, miValue49, miValue50;
    private int miValue51, miValue52, miValue53, miValue54, miValue55, miValue56, miValue57, miValue58, miValue59, miValue60;
    private int miValue61, miValue62, miValue63, miValue64, miValue65, miValue66, miValue67, miValue68, miValue69, miValue70;
    private int miValue71, miValue72, miValue73, miValue74, miValue75, miValue76, miValue77, miValue78, miValue79, miValue80;
    private int miValue81, miValue82, miValue83, miValue84, miValue85, miValue86, miValue87, miValue88, miValue89, miValue90;
    private int miValue91, miValue92, miValue93, miValue94, miValue95, miValue96, miValue97, miValue98, miValue99, miValue100;

    /**
     * Adds one to every counter when lval is zero and does nothing otherwise. It returns nothing,
     * so callers see its effect only through the getters. Example: test(0), test(7), test(-1),
     * test(0) leaves every getter returning 2, because only the two zero calls pass the checks.
     */
    public void test(int lval) {
        // lval is never reassigned in this method, so every check below gives the same answer as
        // this first one. Either every increment runs or none does, and a caller cannot raise only
        // some of the counters.
        if (lval == 0) {
            // The increment wraps silently in int arithmetic. After 2147483647 calls of test(0)
            // this field holds Integer.MAX_VALUE, and one more call makes it Integer.MIN_VALUE,
            // -2147483648, with no exception thrown.
            mValue++;
        }

        if (lval == 0) {
            mValue1++;
        }

        if (lval == 0) {
            mValue2++;
        }

        if (lval == 0) {
            mValue3++;
        }

        if (lval == 0) {
            mValue4++;
        }

        if (lval == 0) {
            mValue5++;
        }

        if (lval == 0) {
            mValue6++;
        }

        if (lval == 0) {
            mValue7++;
        }

        if (lval == 0) {
            mValue8++;
        }

        if (lval == 0) {
            mValue9++;
        }

        // Each block has its own check, so the blocks are independent: removing or reordering one
        // changes only that counter. A new counter needs its own block here, a field and a getter
        // before callers can read it.
        if (lval == 0) {
            mValue10++;
        }

        if (lval == 0) {
            mValue11++;
        }

        if (lval == 0) {
            mValue12++;
        }

        if (lval == 0) {
            mValue13++;
        }

        if (lval == 0) {
            mValue14++;
        }

        if (lval == 0) {
            mValue15++;
        }

        if (lval == 0) {
            mValue16++;
        }

        if (lval == 0) {
            mValue17++;
        }

        if (lval == 0) {
            mValue18++;
        }

        if (lval == 0) {
            mValue19++;
        }

        // Only the exact int 0 passes. Any other value, positive or negative, such as 1 or -1,
        // skips this block and every other one, so a caller that computes the argument must
        // produce exactly zero to record a call.
        if (lval == 0) {
            mValue20++;
        }

        if (lval == 0) {
            mValue21++;
        }

        if (lval == 0) {
            mValue22++;
        }

        if (lval == 0) {
            mValue23++;
        }

        if (lval == 0) {
            mValue24++;
        }

        if (lval == 0) {
            mValue25++;
        }

        if (lval == 0) {
            mValue26++;
        }

        if (lval == 0) {
            mValue27++;
        }

        if (lval == 0) {
            mValue28++;
        }

        if (lval == 0) {
            mValue29++;
        }

        // The increments run in field order, the whole first group before the second. On a single
        // thread this order cannot be seen, because the caller reaches no getter until test
        // returns.
        if (lval == 0) {
            mValue30++;
        }

        if (lval == 0) {
            mValue31++;
        }

        if (lval == 0) {
            mValue32++;
        }

        if (lval == 0) {
            mValue33++;
        }

        if (lval == 0) {
            mValue34++;
        }

        if (lval == 0) {
            mValue35++;
        }

        if (lval == 0) {
            mValue36++;
        }

        if (lval == 0) {
            mValue37++;
        }

        if (lval == 0) {
            mValue38++;
        }

        if (lval == 0) {
            mValue39++;
        }

        if (lval == 0) {
            mValue40++;
        }

        if (lval == 0) {
            mValue41++;
        }

        if (lval == 0) {
            mValue42++;
        }

        if (lval == 0) {
            mValue43++;
        }

        if (lval == 0) {
            mValue44++;
        }

        if (lval == 0) {
            mValue45++;
        }

        if (lval == 0) {
            mValue46++;
        }

        if (lval == 0) {
            mValue47++;
        }

        if (lval == 0) {
            mValue48++;
        }

        if (lval == 0) {
            mValue49++;
        }

        // A thread reading getters while another thread is inside test can see the first group
        // ahead of the second. For example, getValue50 may return 5 while getMiValue50 still
        // returns 4, since nothing makes the updates appear as one step.
        if (lval == 0) {
            mValue50++;
        }

        if (lval == 0) {
            mValue51++;
        }

        if (lval == 0) {
            mValue52++;
        }

        if (lval == 0) {
            mValue53++;
        }

        if (lval == 0) {
            mValue54++;
        }

        if (lval == 0) {
            mValue55++;
        }

        if (lval == 0) {
            mValue56++;
        }

        if (lval == 0) {
            mValue57++;
        }

        if (lval == 0) {
            mValue58++;
        }

        if (lval == 0) {
            mValue59++;
        }

        if (lval == 0) {
            mValue60++;
        }

        if (lval == 0) {
            mValue61++;
        }

        if (lval == 0) {
            mValue62++;
        }

        if (lval == 0) {
            mValue63++;
        }

        if (lval == 0) {
            mValue64++;
        }

        if (lval == 0) {
            mValue65++;
        }

        if (lval == 0) {
            mValue66++;
        }

        if (lval == 0) {
            mValue67++;
        }

        if (lval == 0) {
            mValue68++;
        }

        if (lval == 0) {
            mValue69++;
        }

        if (lval == 0) {
            mValue70++;
        }

        if (lval == 0) {
            mValue71++;
        }

        if (lval == 0) {
            mValue72++;
        }

        if (lval == 0) {
            mValue73++;
        }

        if (lval == 0) {
            mValue74++;
        }

        if (lval == 0) {
            mValue75++;
        }

        // Two threads that both call test(0) without synchronizing can each read the same old
        // value here and write back the same new one. The counter then rises by one instead of
        // two, so callers sharing an instance must serialize their calls.
        if (lval == 0) {
            mValue76++;
        }

        if (lval == 0) {
            mValue77++;
        }

        if (lval == 0) {
            mValue78++;
        }

        if (lval == 0) {
            mValue79++;
        }

        if (lval == 0) {
            mValue80++;
        }

        if (lval == 0) {
            mValue81++;
        }

        if (lval == 0) {
            mValue82++;
        }

        if (lval == 0) {
            mValue83++;
        }

        if (lval == 0) {
            mValue84++;
        }

        if (lval == 0) {
            mValue85++;
        }

        if (lval == 0) {
            mValue86++;
        }

        if (lval == 0) {
            mValue87++;
        }

        if (lval == 0) {
            mValue88++;
        }

        if (lval == 0) {
            mValue89++;
        }

        if (lval == 0) {
            mValue90++;
        }

        if (lval == 0) {
            mValue91++;
        }

        if (lval == 0) {
            mValue92++;
        }

        if (lval == 0) {
            mValue93++;
        }

        if (lval == 0) {
            mValue94++;
        }

        if (lval == 0) {
            mValue95++;
        }

        if (lval == 0) {
            mValue96++;
        }

        if (lval == 0) {
            mValue97++;
        }

        if (lval == 0) {
            mValue98++;
        }

        if (lval == 0) {
            mValue99++;
        }

        // Last counter of the first group. Once this block has run with lval zero, each of the 101
        // first-group counters has grown by exactly one in this call.
        if (lval == 0) {
            mValue100++;
        }

        // The second group starts here under the same lval test. This is why, across completed
        // calls, it never drifts from the first group: both change only together.
        if (lval == 0) {
            miValue++;
        }

        if (lval == 0) {
            miValue1++;
        }

        if (lval == 0) {
            miValue2++;
        }

        if (lval == 0) {
            miValue3++;
        }

        if (lval == 0) {
            miValue4++;
        }

        if (lval == 0) {
            miValue5++;
        }

        if (lval == 0) {
            miValue6++;
        }

        if (lval == 0) {
            miValue7++;
        }

        if (lval == 0) {
            miValue8++;
        }

        if (lval == 0) {
            miValue9++;
        }

        if (lval == 0) {
            miValue10++;
        }

        if (lval == 0) {
            miValue11++;
        }

        if (lval == 0) {
            miValue12++;
        }

        if (lval == 0) {
            miValue13++;
        }

        if (lval == 0) {
            miValue14++;
        }

        if (lval == 0) {
            miValue15++;
        }

        if (lval == 0) {
            miValue16++;
        }

        if (lval == 0) {
            miValue17++;
        }

        if (lval == 0) {
            miValue18++;
        }

        if (lval == 0) {
            miValue19++;
        }

        if (lval == 0) {
            miValue20++;
        }

        if (lval == 0) {
            miValue21++;
        }

        if (lval == 0) {
            miValue22++;
        }

        if (lval == 0) {
            miValue23++;
        }

        if (lval == 0) {
            miValue24++;
        }

        // Like every block in this method, this one adds exactly one per qualifying call and never
        // more. For example, ten calls of test(0) take this counter from 0 to 10, and nonzero
        // calls between them add nothing.
        if (lval == 0) {
            miValue25++;
        }

        if (lval == 0) {
            miValue26++;
        }

        if (lval == 0) {
            miValue27++;
        }

        if (lval == 0) {
            miValue28++;
        }

        if (lval == 0) {
            miValue29++;
        }

        if (lval == 0) {
            miValue30++;
        }

        if (lval == 0) {
            miValue31++;
        }

        if (lval == 0) {
            miValue32++;
        }

        if (lval == 0) {
            miValue33++;
        }

        if (lval == 0) {
            miValue34++;
        }

        if (lval == 0) {
            miValue35++;
        }

        if (lval == 0) {
            miValue36++;
        }

        if (lval == 0) {
            miValue37++;
        }

        if (lval == 0) {
            miValue38++;
        }

        if (lval == 0) {
            miValue39++;
        }

        if (lval == 0) {
            miValue40++;
        }

        if (lval == 0) {
            miValue41++;
        }

        if (lval == 0) {
            miValue42++;
        }

        if (lval == 0) {
            miValue43++;
        }

        if (lval == 0) {
            miValue44++;
        }

        if (lval == 0) {
            miValue45++;
        }

        if (lval == 0) {
            miValue46++;
        }

        if (lval == 0) {
            miValue47++;
        }

        if (lval == 0) {
            miValue48++;
        }

        if (lval == 0) {
            miValue49++;
        }

        if (lval == 0) {
            miValue50++;
        }

        if (lval == 0) {
            miValue51++;
        }

        if (lval == 0) {
            miValue52++;
        }

        if (lval == 0) {
            miValue53++;
        }

        if (lval == 0) {
            miValue54++;
        }

        if (lval == 0) {
            miValue55++;
        }

        if (lval == 0) {
            miValue56++;
        }

        if (lval == 0) {
            miValue57++;
        }

        if (lval == 0) {
            miValue58++;
        }

        if (lval == 0) {
            miValue59++;
        }

        if (lval == 0) {
            miValue60++;
        }

        if (lval == 0) {
            miValue61++;
        }

        if (lval == 0) {
            miValue62++;
        }

        if (lval == 0) {
            miValue63++;
        }

        if (lval == 0) {
            miValue64++;
        }

        if (lval == 0) {
            miValue65++;
        }

        if (lval == 0) {
            miValue66++;
        }

        if (lval == 0) {
            miValue67++;
        }

        if (lval == 0) {
            miValue68++;
        }

        if (lval == 0) {
            miValue69++;
        }

        if (lval == 0) {
            miValue70++;
        }

        if (lval == 0) {
            miValue71++;
        }

        if (lval == 0) {
            miValue72++;
        }

        if (lval == 0) {
            miValue73++;
        }

        if (lval == 0) {
            miValue74++;
        }

        // Because every counter has its own field, one getter returning a value that differs from
        // another shows only a call still in progress on another thread, never a call that updated
        // some counters and skipped others.
        if (lval == 0) {
            miValue75++;
        }

        if (lval == 0) {
            miValue76++;
        }

        if (lval == 0) {
            miValue77++;
        }

        if (lval == 0) {
            miValue78++;
        }

        if (lval == 0) {
            miValue79++;
        }

        if (lval == 0) {
            miValue80++;
        }

        if (lval == 0) {
            miValue81++;
        }

        if (lval == 0) {
            miValue82++;
        }

        if (lval == 0) {
            miValue83++;
        }

        if (lval == 0) {
            miValue84++;
        }

        if (lval == 0) {
            miValue85++;
        }

        if (lval == 0) {
            miValue86++;
        }

        if (lval == 0) {
            miValue87++;
        }

        if (lval == 0) {
            miValue88++;
        }

        if (lval == 0) {
            miValue89++;
        }

        if (lval == 0) {
            miValue90++;
        }

        if (lval == 0) {
            miValue91++;
        }

        if (lval == 0) {
            miValue92++;
        }

        if (lval == 0) {
            miValue93++;
        }

        if (lval == 0) {
            miValue94++;
        }

        if (lval == 0) {
            miValue95++;
        }

        if (lval == 0) {
            miValue96++;
        }

        if (lval == 0) {
            miValue97++;
        }

        if (lval == 0) {
            miValue98++;
        }

        if (lval == 0) {
            miValue99++;
        }

        // After this last block the method returns. Each counter now holds its value from before
        // the call plus one if lval was zero, or the unchanged value otherwise.
        if (lval == 0) {
            miValue100++;
        }
    }

    /**
     * Returns the unsuffixed first-group counter: the number of test(0) calls so far, subject to
     * int wraparound. It only reads the field, so calling it any number of times leaves every
     * count as it was.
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

    /**
     * Each getter reads the field with the same suffix as its own name. Since all counters move
     * together, this returns the same number as getValue whenever no call to test is running.
     */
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

    /**
     * The read is not synchronized. A thread other than the one calling test may therefore see an
     * older value here, unless something such as a lock that both threads use orders the update
     * before this read.
     */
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

    /**
     * On a fresh instance this returns 0. After test(0), test(0), test(3) it returns 2, because
     * the call with 3 skipped every increment.
     */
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

    public int getValue81() {
        return mValue81;
    }

    public int getValue82() {
        return mValue82;
    }

    public int getValue83() {
        return mValue83;
    }

    public int getValue84() {
        return mValue84;
    }

    public int getValue85() {
        return mValue85;
    }

    public int getValue86() {
        return mValue86;
    }

    public int getValue87() {
        return mValue87;
    }

    public int getValue88() {
        return mValue88;
    }

    public int getValue89() {
        return mValue89;
    }

    public int getValue90() {
        return mValue90;
    }

    public int getValue91() {
        return mValue91;
    }

    public int getValue92() {
        return mValue92;
    }

    public int getValue93() {
        return mValue93;
    }

    public int getValue94() {
        return mValue94;
    }

    public int getValue95() {
        return mValue95;
    }

    public int getValue96() {
        return mValue96;
    }

    public int getValue97() {
        return mValue97;
    }

    public int getValue98() {
        return mValue98;
    }

    public int getValue99() {
        return mValue99;
    }

    /**
     * Last getter of the first group. After n calls of test(0), with n below 2^31, it returns n.
     * For example, it returns 3 after three such calls, however many nonzero calls came between
     * them.
     */
    public int getValue100() {
        return mValue100;
    }

    /**
     * First getter of the second group, reading the unsuffixed second-group counter. On a single
     * thread it always equals getValue, because test updates both counters in the same call under
     * the same check.
     */
    public int getMiValue() {
        return miValue;
    }

    public int getMiValue1() {
        return miValue1;
    }

    public int getMiValue2() {
        return miValue2;
    }

    public int getMiValue3() {
        return miValue3;
    }

    public int getMiValue4() {
        return miValue4;
    }

    public int getMiValue5() {
        return miValue5;
    }

    public int getMiValue6() {
        return miValue6;
    }

    public int getMiValue7() {
        return miValue7;
    }

    public int getMiValue8() {
        return miValue8;
    }

    public int getMiValue9() {
        return miValue9;
    }

    public int getMiValue10() {
        return miValue10;
    }

    public int getMiValue11() {
        return miValue11;
    }

    public int getMiValue12() {
        return miValue12;
    }

    public int getMiValue13() {
        return miValue13;
    }

    public int getMiValue14() {
        return miValue14;
    }

    public int getMiValue15() {
        return miValue15;
    }

    public int getMiValue16() {
        return miValue16;
    }

    public int getMiValue17() {
        return miValue17;
    }

    public int getMiValue18() {
        return miValue18;
    }

    public int getMiValue19() {
        return miValue19;
    }

    public int getMiValue20() {
        return miValue20;
    }

    public int getMiValue21() {
        return miValue21;
    }

    public int getMiValue22() {
        return miValue22;
    }

    public int getMiValue23() {
        return miValue23;
    }

    public int getMiValue24() {
        return miValue24;
    }

    /**
     * On a new instance this returns 0 before any call to test, because the field keeps Java's
     * default. A call such as test(1) leaves it at 0 too.
     */
    public int getMiValue25() {
        return miValue25;
    }

    public int getMiValue26() {
        return miValue26;
    }

    public int getMiValue27() {
        return miValue27;
    }

    public int getMiValue28() {
        return miValue28;
    }

    public int getMiValue29() {
        return miValue29;
    }

    public int getMiValue30() {
        return miValue30;
    }

    public int getMiValue31() {
        return miValue31;
    }

    public int getMiValue32() {
        return miValue32;
    }

    public int getMiValue33() {
        return miValue33;
    }

    public int getMiValue34() {
        return miValue34;
    }

    public int getMiValue35() {
        return miValue35;
    }

    public int getMiValue36() {
        return miValue36;
    }

    public int getMiValue37() {
        return miValue37;
    }

    public int getMiValue38() {
        return miValue38;
    }

    public int getMiValue39() {
        return miValue39;
    }

    public int getMiValue40() {
        return miValue40;
    }

    public int getMiValue41() {
        return miValue41;
    }

    public int getMiValue42() {
        return miValue42;
    }

    public int getMiValue43() {
        return miValue43;
    }

    public int getMiValue44() {
        return miValue44;
    }

    public int getMiValue45() {
        return miValue45;
    }

    public int getMiValue46() {
        return miValue46;
    }

    public int getMiValue47() {
        return miValue47;
    }

    public int getMiValue48() {
        return miValue48;
    }

    public int getMiValue49() {
        return miValue49;
    }

    /**
     * Reads only this counter and derives nothing from it. Any total across counters has to be
     * computed by the caller, for example 202 times one getter's value, since all 202 counters
     * hold the same count between calls.
     */
    public int getMiValue50() {
        return miValue50;
    }

    public int getMiValue51() {
        return miValue51;
    }

    public int getMiValue52() {
        return miValue52;
    }

    public int getMiValue53() {
        return miValue53;
    }

    public int getMiValue54() {
        return miValue54;
    }

    public int getMiValue55() {
        return miValue55;
    }

    public int getMiValue56() {
        return miValue56;
    }

    public int getMiValue57() {
        return miValue57;
    }

    public int getMiValue58() {
        return miValue58;
    }

    public int getMiValue59() {
        return miValue59;
    }

    public int getMiValue60() {
        return miValue60;
    }

    public int getMiValue61() {
        return miValue61;
    }

    public int getMiValue62() {
        return miValue62;
    }

    public int getMiValue63() {
        return miValue63;
    }

    public int getMiValue64() {
        return miValue64;
    }

    public int getMiValue65() {
        return miValue65;
    }

    public int getMiValue66() {
        return miValue66;
    }

    public int getMiValue67() {
        return miValue67;
    }

    public int getMiValue68() {
        return miValue68;
    }

    public int getMiValue69() {
        return miValue69;
    }

    public int getMiValue70() {
        return miValue70;
    }

    public int getMiValue71() {
        return miValue71;
    }

    public int getMiValue72() {
        return miValue72;
    }

    public int getMiValue73() {
        return miValue73;
    }

    public int getMiValue74() {
        return miValue74;
    }

    /**
     * Like the first-group counters, this one wraps from Integer.MAX_VALUE to Integer.MIN_VALUE on
     * the next test(0). A caller that expects more than 2147483647 calls needs a count kept
     * outside this class.
     */
    public int getMiValue75() {
        return miValue75;
    }

    public int getMiValue76() {
        return miValue76;
    }

    public int getMiValue77() {
        return miValue77;
    }

    public int getMiValue78() {
        return miValue78;
    }

    public int getMiValue79() {
        return miValue79;
    }

    public int getMiValue80() {
        return miValue80;
    }

    public int getMiValue81() {
        return miValue81;
    }

    public int getMiValue82() {
        return miValue82;
    }

    public int getMiValue83() {
        return miValue83;
    }

    public int getMiValue84() {
        return miValue84;
    }

    public int getMiValue85() {
        return miValue85;
    }

    public int getMiValue86() {
        return miValue86;
    }

    public int getMiValue87() {
        return miValue87;
    }

    public int getMiValue88() {
        return miValue88;
    }

    public int getMiValue89() {
        return miValue89;
    }

    public int getMiValue90() {
        return miValue90;
    }

    public int getMiValue91() {
        return miValue91;
    }

    public int getMiValue92() {
        return miValue92;
    }

    public int getMiValue93() {
        return miValue93;
    }

    public int getMiValue94() {
        return miValue94;
    }

    public int getMiValue95() {
        return miValue95;
    }

    public int getMiValue96() {
        return miValue96;
    }

    public int getMiValue97() {
        return miValue97;
    }

    public int getMiValue98() {
        return miValue98;
    }

    public int getMiValue99() {
        return miValue99;
    }

    /**
     * Last getter in the class. Like every other, it returns a snapshot of one counter, so several
     * reads form a consistent set only when no call to test runs at the same time.
     */
    public int getMiValue100() {
        return miValue100;
    }
}
