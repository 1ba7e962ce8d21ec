/*
 * Keeps two parallel sets of 101 int counters each, mValue through mValue100 and miValue through
 * miValue100, which a single call to test(k) changes together. When k is zero, test adds one to
 * all 202 counters in declaration order; any nonzero k leaves every counter untouched. The getters
 * read the counters back one to one, so a caller runs test some number of times and then checks
 * each value against the number of zero-argument calls. The counters are the only state. They
 * start at zero and are never reset or set directly, so their values depend only on how many
 * test(0) calls this instance has seen.
 */
package com.nd.sdp.android.common.search_widget.sdpindex;

/**
 * Every instance carries its own counters, so calling test on one object and reading getters on
 * another shows zeros. The class declares no constructor, so the default no-argument constructor
 * is the only way to make one, and it leaves every field at the int default of zero.
 */
public class TestIntY {

    /**
     * First counter of the m group and the first one test touches; only test(0) increments it and
     * only getValue reads it. Like every field here it starts at zero, so after n calls of test(0)
     * it holds n. For example, after test(0), test(7), test(0), test(0) it holds 3.
     */
    private int mValue;
    /**
     * mValue1 through mValue100 follow the same rule as mValue: each goes up by exactly one per
     * test(0) call and is read by the getter with the matching number suffix, getValue1 through
     * getValue100. None of them has a setter, so code outside the class can change one only
     * through test.
     */
    private int mValue1;
    private int mValue2;
    private int mValue3;
    private int mValue4;
    private int mValue5;
    private int mValue6;
    private int mValue7;
    private int mValue8;
    private int mValue9;
    private int mValue10;
    private int mValue11;
    private int mValue12;
    private int mValue13;
    private int mValue14;
    private int mValue15;
    private int mValue16;
    private int mValue17;
    private int mValue18;
    private int mValue19;
    private int mValue20;
    private int mValue21;
    private int mValue22;
    private int mValue23;
    private int mValue24;
    private int mValue25;
    private int mValue26;
    private int mValue27;
    private int mValue28;
    private int mValue29;
    private int mValue30;
    private int mValue31;
    private int mValue32;
    private int mValue33;
    private int mValue34;
    private int mValue35;
    private int mValue36;
    private int mValue37;
    private int mValue38;
    private int mValue39;
    private int mValue40;
    private int mValue41;
    private int mValue42;
    private int mValue43;
    private int mValue44;
    private int mValue45;
    private int mValue46;
    private int mValue47;
    private int mValue48;
    private int mValue49;
    private int mValue50;
    private int mValue51;
    private int mValue52;
    private int mValue53;
    private int mValue54;
    private int mValue55;
    private int mValue56;
    private int mValue57;
    private int mValue58;
    private int mValue59;
    private int mValue60;
    private int mValue61;
    private int mValue62;
    private int mValue63;
    private int mValue64;
    private int mValue65;
    private int mValue66;
    private int mValue67;
    private int mValue68;
    private int mValue69;
    private int mValue70;
    private int mValue71;
    private int mValue72;
    private int mValue73;
    private int mValue74;
    private int mValue75;
    private int mValue76;
    private int mValue77;
    private int mValue78;
    private int mValue79;
    private int mValue80;
    private int mValue81;
    private int mValue82;
    private int mValue83;
    private int mValue84;
    private int mValue85;
    private int mValue86;
    private int mValue87;
    private int mValue88;
    private int mValue89;
    private int mValue90;
    private int mValue91;
    private int mValue92;
    private int mValue93;
    private int mValue94;
    private int mValue95;
    private int mValue96;
    private int mValue97;
    private int mValue98;
    private int mValue99;
    /**
     * mValue100 is the last of the 101 m counters and the hundred-and-first increment in test; the
     * miValue counters come right after it in the increment order.
     */
    private int mValue100;
    /**
     * Second group of 101 counters, miValue through miValue100, which test keeps in step with the
     * m group. With calls from one thread, miValueN equals mValueN after any sequence of calls,
     * because each call either increments both or neither. Each is read by getMiValue with the
     * same number suffix, so miValue42 is read by getMiValue42.
     */
    private int miValue;
    private int miValue1;
    private int miValue2;
    private int miValue3;
    private int miValue4;
    private int miValue5;
    private int miValue6;
    private int miValue7;
    private int miValue8;
    private int miValue9;
    private int miValue10;
    private int miValue11;
    private int miValue12;
    private int miValue13;
    private int miValue14;
    private int miValue15;
    private int miValue16;
    private int miValue17;
    private int miValue18;
    private int miValue19;
    private int miValue20;
    private int miValue21;
    private int miValue22;
    private int miValue23;
    private int miValue24;
    private int miValue25;
    private int miValue26;
    private int miValue27;
    private int miValue28;
    private int miValue29;
    private int miValue30;
    private int miValue31;
    private int miValue32;
    private int miValue33;
    private int miValue34;
    private int miValue35;
    private int miValue36;
    private int miValue37;
    private int miValue38;
    private int miValue39;
    private int miValue40;
    private int miValue41;
    private int miValue42;
    private int miValue43;
    private int miValue44;
    private int miValue45;
    private int miValue46;
    private int miValue47;
    private int miValue48;
    private int miValue49;
    private int miValue50;
    private int miValue51;
    private int miValue52;
    private int miValue53;
    private int miValue54;
    private int miValue55;
    private int miValue56;
    private int miValue57;
    private int miValue58;
    private int miValue59;
    private int miValue60;
    private int miValue61;
    private int miValue62;
    private int miValue63;
    private int miValue64;
    private int miValue65;
    private int miValue66;
    private int miValue67;
    private int miValue68;
    private int miValue69;
    private int miValue70;
    private int miValue71;
    private int miValue72;
    private int miValue73;
    private int miValue74;
    private int miValue75;
    private int miValue76;
    private int miValue77;
    private int miValue78;
    private int miValue79;
    private int miValue80;
    private int miValue81;
    private int miValue82;
    private int miValue83;
    private int miValue84;
    private int miValue85;
    private int miValue86;
    private int miValue87;
    private int miValue88;
    private int miValue89;
    private int miValue90;
    private int miValue91;
    private int miValue92;
    private int miValue93;
    private int miValue94;
    private int miValue95;
    private int miValue96;
    private int miValue97;
    private int miValue98;
    private int miValue99;
    /**
     * Last field of the class and the last counter test increments, so once test(0) returns, every
     * field has gone up by one.
     */
    private int miValue100;

    /**
     * Counts calls made with k equal to zero: such a call adds one to each of the 202 counters,
     * and a call with any other value, positive or negative, returns before touching anything. The
     * method returns nothing, so a caller sees its effect only through the getters. Each ++ on an
     * int field is a separate read and write, and this class has no synchronization. Two threads
     * calling test at once can read the same old value and lose an increment, so callers that
     * share an instance across threads need their own locking.
     */
    public void test(int k) {
        // This first guard decides the whole call. The method never assigns the parameter k, so a
        // nonzero k leaves here, and a zero k falls through every later guard in the method. For
        // example, test(3) returns at once with all counters unchanged, while test(0) runs to the
        // end.
        if (k != 0) return;
        // Increments wrap at the int limit rather than throwing. After 2147483647 calls of
        // test(0), the next call turns each counter to -2147483648, and this holds for every
        // counter in the method.
        mValue++;
        // Each guard compares the same unchanged k before its increment. With k still zero this
        // one passes and the call moves on to mValue1, and the same guard-then-increment pairing
        // continues for all 202 counters.
        if (k != 0) return;
        mValue1++;
        if (k != 0) return;
        mValue2++;
        if (k != 0) return;
        mValue3++;
        if (k != 0) return;
        mValue4++;
        if (k != 0) return;
        mValue5++;
        if (k != 0) return;
        mValue6++;
        if (k != 0) return;
        mValue7++;
        if (k != 0) return;
        mValue8++;
        if (k != 0) return;
        mValue9++;
        if (k != 0) return;
        mValue10++;
        if (k != 0) return;
        mValue11++;
        if (k != 0) return;
        mValue12++;
        if (k != 0) return;
        mValue13++;
        if (k != 0) return;
        mValue14++;
        if (k != 0) return;
        mValue15++;
        if (k != 0) return;
        mValue16++;
        if (k != 0) return;
        mValue17++;
        if (k != 0) return;
        mValue18++;
        if (k != 0) return;
        mValue19++;
        if (k != 0) return;
        mValue20++;
        if (k != 0) return;
        mValue21++;
        if (k != 0) return;
        mValue22++;
        if (k != 0) return;
        mValue23++;
        if (k != 0) return;
        mValue24++;
        if (k != 0) return;
        mValue25++;
        if (k != 0) return;
        mValue26++;
        if (k != 0) return;
        mValue27++;
        if (k != 0) return;
        mValue28++;
        if (k != 0) return;
        mValue29++;
        if (k != 0) return;
        mValue30++;
        if (k != 0) return;
        mValue31++;
        if (k != 0) return;
        mValue32++;
        if (k != 0) return;
        mValue33++;
        if (k != 0) return;
        mValue34++;
        if (k != 0) return;
        mValue35++;
        if (k != 0) return;
        mValue36++;
        if (k != 0) return;
        mValue37++;
        if (k != 0) return;
        mValue38++;
        if (k != 0) return;
        mValue39++;
        if (k != 0) return;
        mValue40++;
        if (k != 0) return;
        mValue41++;
        if (k != 0) return;
        mValue42++;
        if (k != 0) return;
        mValue43++;
        if (k != 0) return;
        mValue44++;
        if (k != 0) return;
        mValue45++;
        if (k != 0) return;
        mValue46++;
        if (k != 0) return;
        mValue47++;
        if (k != 0) return;
        mValue48++;
        if (k != 0) return;
        mValue49++;
        if (k != 0) return;
        // Halfway through the m group. A test(0) call that reaches this point has already bumped
        // mValue through mValue49, and it will bump every counter after this one too, since no
        // later guard can fail once k has passed the first.
        mValue50++;
        if (k != 0) return;
        mValue51++;
        if (k != 0) return;
        mValue52++;
        if (k != 0) return;
        mValue53++;
        if (k != 0) return;
        mValue54++;
        if (k != 0) return;
        mValue55++;
        if (k != 0) return;
        mValue56++;
        if (k != 0) return;
        mValue57++;
        if (k != 0) return;
        mValue58++;
        if (k != 0) return;
        mValue59++;
        if (k != 0) return;
        mValue60++;
        if (k != 0) return;
        mValue61++;
        if (k != 0) return;
        mValue62++;
        if (k != 0) return;
        mValue63++;
        if (k != 0) return;
        mValue64++;
        if (k != 0) return;
        mValue65++;
        if (k != 0) return;
        mValue66++;
        if (k != 0) return;
        mValue67++;
        if (k != 0) return;
        mValue68++;
        if (k != 0) return;
        mValue69++;
        if (k != 0) return;
        mValue70++;
        if (k != 0) return;
        mValue71++;
        if (k != 0) return;
        mValue72++;
        if (k != 0) return;
        mValue73++;
        if (k != 0) return;
        mValue74++;
        if (k != 0) return;
        mValue75++;
        if (k != 0) return;
        mValue76++;
        if (k != 0) return;
        mValue77++;
        if (k != 0) return;
        mValue78++;
        if (k != 0) return;
        mValue79++;
        if (k != 0) return;
        mValue80++;
        if (k != 0) return;
        mValue81++;
        if (k != 0) return;
        mValue82++;
        if (k != 0) return;
        mValue83++;
        if (k != 0) return;
        mValue84++;
        if (k != 0) return;
        mValue85++;
        if (k != 0) return;
        mValue86++;
        if (k != 0) return;
        mValue87++;
        if (k != 0) return;
        mValue88++;
        if (k != 0) return;
        mValue89++;
        if (k != 0) return;
        mValue90++;
        if (k != 0) return;
        mValue91++;
        if (k != 0) return;
        mValue92++;
        if (k != 0) return;
        mValue93++;
        if (k != 0) return;
        mValue94++;
        if (k != 0) return;
        mValue95++;
        if (k != 0) return;
        mValue96++;
        if (k != 0) return;
        mValue97++;
        if (k != 0) return;
        mValue98++;
        if (k != 0) return;
        mValue99++;
        // The guard before mValue100 still sees the same k, so reaching it means k is zero and the
        // last m counter will be bumped as well.
        if (k != 0) return;
        mValue100++;
        // From here the method moves to the miValue group. The increments follow field declaration
        // order, m group first; test reads neither group, so the order does not change any
        // counter's final value.
        if (k != 0) return;
        // miValue gets its first increment on the same call as mValue, so both read 1 after the
        // first test(0) on a new instance.
        miValue++;
        if (k != 0) return;
        miValue1++;
        if (k != 0) return;
        miValue2++;
        if (k != 0) return;
        miValue3++;
        if (k != 0) return;
        miValue4++;
        if (k != 0) return;
        miValue5++;
        if (k != 0) return;
        miValue6++;
        if (k != 0) return;
        miValue7++;
        if (k != 0) return;
        miValue8++;
        if (k != 0) return;
        miValue9++;
        if (k != 0) return;
        miValue10++;
        if (k != 0) return;
        miValue11++;
        if (k != 0) return;
        miValue12++;
        if (k != 0) return;
        miValue13++;
        if (k != 0) return;
        miValue14++;
        if (k != 0) return;
        miValue15++;
        if (k != 0) return;
        miValue16++;
        if (k != 0) return;
        miValue17++;
        if (k != 0) return;
        miValue18++;
        if (k != 0) return;
        miValue19++;
        if (k != 0) return;
        miValue20++;
        if (k != 0) return;
        miValue21++;
        if (k != 0) return;
        miValue22++;
        if (k != 0) return;
        miValue23++;
        if (k != 0) return;
        miValue24++;
        if (k != 0) return;
        miValue25++;
        if (k != 0) return;
        miValue26++;
        if (k != 0) return;
        miValue27++;
        if (k != 0) return;
        miValue28++;
        if (k != 0) return;
        miValue29++;
        if (k != 0) return;
        miValue30++;
        if (k != 0) return;
        miValue31++;
        if (k != 0) return;
        miValue32++;
        if (k != 0) return;
        miValue33++;
        if (k != 0) return;
        miValue34++;
        if (k != 0) return;
        miValue35++;
        if (k != 0) return;
        miValue36++;
        if (k != 0) return;
        miValue37++;
        if (k != 0) return;
        miValue38++;
        if (k != 0) return;
        miValue39++;
        if (k != 0) return;
        miValue40++;
        if (k != 0) return;
        miValue41++;
        if (k != 0) return;
        miValue42++;
        if (k != 0) return;
        miValue43++;
        if (k != 0) return;
        miValue44++;
        if (k != 0) return;
        miValue45++;
        if (k != 0) return;
        miValue46++;
        if (k != 0) return;
        miValue47++;
        if (k != 0) return;
        miValue48++;
        if (k != 0) return;
        miValue49++;
        if (k != 0) return;
        miValue50++;
        if (k != 0) return;
        miValue51++;
        if (k != 0) return;
        miValue52++;
        if (k != 0) return;
        miValue53++;
        if (k != 0) return;
        miValue54++;
        if (k != 0) return;
        miValue55++;
        if (k != 0) return;
        miValue56++;
        if (k != 0) return;
        miValue57++;
        if (k != 0) return;
        miValue58++;
        if (k != 0) return;
        miValue59++;
        if (k != 0) return;
        miValue60++;
        if (k != 0) return;
        miValue61++;
        if (k != 0) return;
        miValue62++;
        if (k != 0) return;
        miValue63++;
        if (k != 0) return;
        miValue64++;
        if (k != 0) return;
        miValue65++;
        if (k != 0) return;
        miValue66++;
        if (k != 0) return;
        miValue67++;
        if (k != 0) return;
        miValue68++;
        if (k != 0) return;
        miValue69++;
        if (k != 0) return;
        miValue70++;
        if (k != 0) return;
        miValue71++;
        if (k != 0) return;
        miValue72++;
        if (k != 0) return;
        miValue73++;
        if (k != 0) return;
        miValue74++;
        if (k != 0) return;
        miValue75++;
        if (k != 0) return;
        miValue76++;
        if (k != 0) return;
        miValue77++;
        if (k != 0) return;
        miValue78++;
        if (k != 0) return;
        miValue79++;
        if (k != 0) return;
        miValue80++;
        if (k != 0) return;
        miValue81++;
        if (k != 0) return;
        miValue82++;
        if (k != 0) return;
        miValue83++;
        if (k != 0) return;
        miValue84++;
        if (k != 0) return;
        miValue85++;
        if (k != 0) return;
        miValue86++;
        if (k != 0) return;
        miValue87++;
        if (k != 0) return;
        miValue88++;
        if (k != 0) return;
        miValue89++;
        if (k != 0) return;
        miValue90++;
        if (k != 0) return;
        miValue91++;
        if (k != 0) return;
        miValue92++;
        if (k != 0) return;
        miValue93++;
        if (k != 0) return;
        miValue94++;
        if (k != 0) return;
        miValue95++;
        if (k != 0) return;
        miValue96++;
        if (k != 0) return;
        miValue97++;
        if (k != 0) return;
        miValue98++;
        if (k != 0) return;
        miValue99++;
        if (k != 0) return;
        // After miValue100 goes up the method ends, so a test(0) call performs exactly 202
        // increments and a nonzero call performs none.
        miValue100++;
    }

    /**
     * Reads mValue without changing it, so it can be called any number of times between test
     * calls. On a new instance it returns 0; after test(0) twice and test(1) once it returns 2.
     */
    public int getValue() {
        return mValue;
    }

    /**
     * getValue1 through getValue100 work like getValue: each returns the m counter with the same
     * number suffix, starting at 0 and growing by one per test(0) call.
     */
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
     * Example: after the five calls test(0), test(0), test(-2), test(0), test(9), getValue10
     * returns 3, the same as every other getter on this instance when all calls come from one
     * thread.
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
     * getValue50 reads only mValue50 and returns it as a plain int, so changing the returned
     * number leaves the counter as it was.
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
     * Returns mValue100, the last m counter. With calls from one thread it matches getMiValue100
     * after any sequence of calls.
     */
    public int getValue100() {
        return mValue100;
    }

    /**
     * Returns miValue, the first counter of the second group. The same test(0) calls that count
     * mValue also count this one, so with calls from one thread getMiValue and getValue return the
     * same number.
     */
    public int getMiValue() {
        return miValue;
    }

    /**
     * getMiValue1 through getMiValue100 map by suffix to miValue1 through miValue100. None of them
     * changes any field, so reading them in any order gives the same results.
     */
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
     * getMiValue50 and getValue50 read the two counters that test bumps on the same call, number
     * 50 of the mi group and number 50 of the m group.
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
     * Returns miValue100, the last counter test increments. If a test(0) call is running on
     * another thread at the same moment, this getter may still show the old count while earlier
     * counters already show the new one, because no lock orders these reads against the writes in
     * test.
     */
    public int getMiValue100() {
        return miValue100;
    }
}
