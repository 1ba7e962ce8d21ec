/*
 * Keeps two parallel groups of 101 int counters, the mValue series and the miValue series, and
 * moves all of them forward together. A call to test with zero adds one to every counter in both
 * groups, working through them in declaration order. Any other argument leaves the object
 * unchanged. Each counter has its own public getter that only reads its field, so getters may be
 * called at any time and in any order without changing state. Every counter starts at zero and
 * every increment reaches all 202 fields at once, so every getter returns the number of test(0)
 * calls made on this instance, within int arithmetic.
 */
package com.nd.sdp.android.common.search_widget.sdpindex;

/**
 * No constructor is declared, so the implicit no-argument one creates each instance with all 202
 * counters at zero through the field initializers. No method here ever lowers a counter or sets it
 * back, so a new instance is the only way shown to start again from zero. State is per instance:
 * two objects of this class count their test(0) calls separately.
 */
public class TestIntT {
    /**
     * First counter of the mValue group, read by getValue and raised only by the first block in
     * test. The explicit zero matches the Java default for an int field, so removing the
     * initializer would not change the starting value.
     */
    private int mValue = 0;
    /**
     * mValue1 through mValue100 follow the same pattern as mValue: each starts at zero, is written
     * only by its own block in test, and is read only by the getter with the matching number
     * suffix.
     */
    private int mValue1 = 0;
    private int mValue2 = 0;
    private int mValue3 = 0;
    private int mValue4 = 0;
    private int mValue5 = 0;
    private int mValue6 = 0;
    private int mValue7 = 0;
    private int mValue8 = 0;
    private int mValue9 = 0;
    private int mValue10 = 0;
    private int mValue11 = 0;
    private int mValue12 = 0;
    private int mValue13 = 0;
    private int mValue14 = 0;
    private int mValue15 = 0;
    private int mValue16 = 0;
    private int mValue17 = 0;
    private int mValue18 = 0;
    private int mValue19 = 0;
    private int mValue20 = 0;
    private int mValue21 = 0;
    private int mValue22 = 0;
    private int mValue23 = 0;
    private int mValue24 = 0;
    /**
     * mValue25 sits in the middle of the group and follows the same pattern as every other field
     * here. One test(0) call raises it together with all its neighbours, so it never differs from
     * mValue or mValue100 on the same instance.
     */
    private int mValue25 = 0;
    private int mValue26 = 0;
    private int mValue27 = 0;
    private int mValue28 = 0;
    private int mValue29 = 0;
    private int mValue30 = 0;
    private int mValue31 = 0;
    private int mValue32 = 0;
    private int mValue33 = 0;
    private int mValue34 = 0;
    private int mValue35 = 0;
    private int mValue36 = 0;
    private int mValue37 = 0;
    private int mValue38 = 0;
    private int mValue39 = 0;
    private int mValue40 = 0;
    private int mValue41 = 0;
    private int mValue42 = 0;
    private int mValue43 = 0;
    private int mValue44 = 0;
    private int mValue45 = 0;
    private int mValue46 = 0;
    private int mValue47 = 0;
    private int mValue48 = 0;
    private int mValue49 = 0;
    /**
     * mValue50 starts at zero like the rest of the group. After, for example, seven test(0) calls
     * and any number of calls with other arguments, it holds 7, the same as every other counter.
     */
    private int mValue50 = 0;
    private int mValue51 = 0;
    private int mValue52 = 0;
    private int mValue53 = 0;
    private int mValue54 = 0;
    private int mValue55 = 0;
    private int mValue56 = 0;
    private int mValue57 = 0;
    private int mValue58 = 0;
    private int mValue59 = 0;
    private int mValue60 = 0;
    private int mValue61 = 0;
    private int mValue62 = 0;
    private int mValue63 = 0;
    private int mValue64 = 0;
    private int mValue65 = 0;
    private int mValue66 = 0;
    private int mValue67 = 0;
    private int mValue68 = 0;
    private int mValue69 = 0;
    private int mValue70 = 0;
    private int mValue71 = 0;
    private int mValue72 = 0;
    private int mValue73 = 0;
    private int mValue74 = 0;
    /**
     * mValue75 is incremented in the same test call as every other field. No method writes to just
     * one counter, so this field cannot get ahead of or fall behind its neighbours.
     */
    private int mValue75 = 0;
    private int mValue76 = 0;
    private int mValue77 = 0;
    private int mValue78 = 0;
    private int mValue79 = 0;
    private int mValue80 = 0;
    private int mValue81 = 0;
    private int mValue82 = 0;
    private int mValue83 = 0;
    private int mValue84 = 0;
    private int mValue85 = 0;
    private int mValue86 = 0;
    private int mValue87 = 0;
    private int mValue88 = 0;
    private int mValue89 = 0;
    private int mValue90 = 0;
    private int mValue91 = 0;
    private int mValue92 = 0;
    private int mValue93 = 0;
    private int mValue94 = 0;
    private int mValue95 = 0;
    private int mValue96 = 0;
    private int mValue97 = 0;
    private int mValue98 = 0;
    private int mValue99 = 0;
    /**
     * Last field of the mValue group. Its increment in test is the final one of this group, and
     * after it the miValue group is updated in the same call.
     */
    private int mValue100 = 0;

    /**
     * Raises every counter in both groups by one when value is zero and does nothing otherwise.
     * value is never reassigned in the body, so its 202 checks all give the same result: for one
     * call, either every block runs or none does. There is no return value. Callers see the effect
     * only through the getters. Example: test(0), test(0), test(-1), test(0) leaves every counter
     * at 3. Calls with any nonzero int, positive or negative, have no effect.
     */
    public void test(int value) {
        // Only an exact match with zero counts. The comparison is on a primitive int, so there is
        // no null case and no rounding. Each block repeats this same check instead of relying on a
        // single enclosing branch, and all of them give the same answer.
        if (value == 0) {
            // Uses ordinary int addition, so after 2147483647 increments the next test(0) wraps
            // this counter to -2147483648 instead of throwing. The same applies to every other
            // counter, and since they are all raised together they all wrap on the same call.
            mValue += 1;
        }
        if (value == 0) {
            mValue1 += 1;
        }
        if (value == 0) {
            mValue2 += 1;
        }
        if (value == 0) {
            mValue3 += 1;
        }
        if (value == 0) {
            mValue4 += 1;
        }
        if (value == 0) {
            mValue5 += 1;
        }
        if (value == 0) {
            mValue6 += 1;
        }
        if (value == 0) {
            mValue7 += 1;
        }
        if (value == 0) {
            mValue8 += 1;
        }
        if (value == 0) {
            mValue9 += 1;
        }
        if (value == 0) {
            // Each block touches exactly one field, and the order of the blocks matches the
            // numeric suffix. The final state after the call does not depend on this order,
            // because no block reads another counter.
            mValue10 += 1;
        }
        if (value == 0) {
            mValue11 += 1;
        }
        if (value == 0) {
            mValue12 += 1;
        }
        if (value == 0) {
            mValue13 += 1;
        }
        if (value == 0) {
            mValue14 += 1;
        }
        if (value == 0) {
            mValue15 += 1;
        }
        if (value == 0) {
            mValue16 += 1;
        }
        if (value == 0) {
            mValue17 += 1;
        }
        if (value == 0) {
            mValue18 += 1;
        }
        if (value == 0) {
            mValue19 += 1;
        }
        if (value == 0) {
            mValue20 += 1;
        }
        if (value == 0) {
            mValue21 += 1;
        }
        if (value == 0) {
            mValue22 += 1;
        }
        if (value == 0) {
            mValue23 += 1;
        }
        if (value == 0) {
            mValue24 += 1;
        }
        if (value == 0) {
            mValue25 += 1;
        }
        if (value == 0) {
            mValue26 += 1;
        }
        if (value == 0) {
            mValue27 += 1;
        }
        if (value == 0) {
            mValue28 += 1;
        }
        if (value == 0) {
            mValue29 += 1;
        }
        if (value == 0) {
            // The blocks are independent. None reads the result of an earlier block, so removing
            // or reordering any of them would change only the field it updates, not the others.
            mValue30 += 1;
        }
        if (value == 0) {
            mValue31 += 1;
        }
        if (value == 0) {
            mValue32 += 1;
        }
        if (value == 0) {
            mValue33 += 1;
        }
        if (value == 0) {
            mValue34 += 1;
        }
        if (value == 0) {
            mValue35 += 1;
        }
        if (value == 0) {
            mValue36 += 1;
        }
        if (value == 0) {
            mValue37 += 1;
        }
        if (value == 0) {
            mValue38 += 1;
        }
        if (value == 0) {
            mValue39 += 1;
        }
        if (value == 0) {
            mValue40 += 1;
        }
        if (value == 0) {
            mValue41 += 1;
        }
        if (value == 0) {
            mValue42 += 1;
        }
        if (value == 0) {
            mValue43 += 1;
        }
        if (value == 0) {
            mValue44 += 1;
        }
        if (value == 0) {
            mValue45 += 1;
        }
        if (value == 0) {
            mValue46 += 1;
        }
        if (value == 0) {
            mValue47 += 1;
        }
        if (value == 0) {
            mValue48 += 1;
        }
        if (value == 0) {
            mValue49 += 1;
        }
        if (value == 0) {
            // Midpoint of the mValue increments. mValue50 is raised here in the same call as the
            // first fifty fields before it, keeping the group in step.
            mValue50 += 1;
        }
        if (value == 0) {
            mValue51 += 1;
        }
        if (value == 0) {
            mValue52 += 1;
        }
        if (value == 0) {
            mValue53 += 1;
        }
        if (value == 0) {
            mValue54 += 1;
        }
        if (value == 0) {
            mValue55 += 1;
        }
        if (value == 0) {
            mValue56 += 1;
        }
        if (value == 0) {
            mValue57 += 1;
        }
        if (value == 0) {
            mValue58 += 1;
        }
        if (value == 0) {
            mValue59 += 1;
        }
        if (value == 0) {
            mValue60 += 1;
        }
        if (value == 0) {
            mValue61 += 1;
        }
        if (value == 0) {
            mValue62 += 1;
        }
        if (value == 0) {
            mValue63 += 1;
        }
        if (value == 0) {
            mValue64 += 1;
        }
        if (value == 0) {
            mValue65 += 1;
        }
        if (value == 0) {
            mValue66 += 1;
        }
        if (value == 0) {
            mValue67 += 1;
        }
        if (value == 0) {
            mValue68 += 1;
        }
        if (value == 0) {
            mValue69 += 1;
        }
        if (value == 0) {
            mValue70 += 1;
        }
        if (value == 0) {
            mValue71 += 1;
        }
        if (value == 0) {
            mValue72 += 1;
        }
        if (value == 0) {
            mValue73 += 1;
        }
        if (value == 0) {
            mValue74 += 1;
        }
        if (value == 0) {
            mValue75 += 1;
        }
        if (value == 0) {
            mValue76 += 1;
        }
        if (value == 0) {
            mValue77 += 1;
        }
        if (value == 0) {
            mValue78 += 1;
        }
        if (value == 0) {
            mValue79 += 1;
        }
        if (value == 0) {
            // The same pattern continues through the rest of the mValue group. Each block adds
            // exactly one, so a single test(0) raises each of these counters by 1 and never by
            // more.
            mValue80 += 1;
        }
        if (value == 0) {
            mValue81 += 1;
        }
        if (value == 0) {
            mValue82 += 1;
        }
        if (value == 0) {
            mValue83 += 1;
        }
        if (value == 0) {
            mValue84 += 1;
        }
        if (value == 0) {
            mValue85 += 1;
        }
        if (value == 0) {
            mValue86 += 1;
        }
        if (value == 0) {
            mValue87 += 1;
        }
        if (value == 0) {
            mValue88 += 1;
        }
        if (value == 0) {
            mValue89 += 1;
        }
        if (value == 0) {
            mValue90 += 1;
        }
        if (value == 0) {
            mValue91 += 1;
        }
        if (value == 0) {
            mValue92 += 1;
        }
        if (value == 0) {
            mValue93 += 1;
        }
        if (value == 0) {
            mValue94 += 1;
        }
        if (value == 0) {
            mValue95 += 1;
        }
        if (value == 0) {
            mValue96 += 1;
        }
        if (value == 0) {
            mValue97 += 1;
        }
        if (value == 0) {
            mValue98 += 1;
        }
        if (value == 0) {
            mValue99 += 1;
        }
        if (value == 0) {
            // Last increment of the mValue group. Control then moves straight on to the miValue
            // blocks below in the same call, so when test returns both groups have received the
            // same number of increments.
            mValue100 += 1;
        }

        // Begins the miValue group. These fields are declared further down, after the mValue
        // getters. Java lets a method use instance fields declared anywhere in the class, and
        // their initializers run during construction, before test can be called, so each of them
        // is already zero on the first call.
        if (value == 0) {
            miValue += 1;
        }
        if (value == 0) {
            miValue1 += 1;
        }
        if (value == 0) {
            miValue2 += 1;
        }
        if (value == 0) {
            miValue3 += 1;
        }
        if (value == 0) {
            miValue4 += 1;
        }
        if (value == 0) {
            miValue5 += 1;
        }
        if (value == 0) {
            miValue6 += 1;
        }
        if (value == 0) {
            miValue7 += 1;
        }
        if (value == 0) {
            miValue8 += 1;
        }
        if (value == 0) {
            miValue9 += 1;
        }
        if (value == 0) {
            // Like the mValue blocks, each miValue block raises only its own field by one and
            // reads no other counter. miValue10 therefore always equals mValue10 on the same
            // instance.
            miValue10 += 1;
        }
        if (value == 0) {
            miValue11 += 1;
        }
        if (value == 0) {
            miValue12 += 1;
        }
        if (value == 0) {
            miValue13 += 1;
        }
        if (value == 0) {
            miValue14 += 1;
        }
        if (value == 0) {
            miValue15 += 1;
        }
        if (value == 0) {
            miValue16 += 1;
        }
        if (value == 0) {
            miValue17 += 1;
        }
        if (value == 0) {
            miValue18 += 1;
        }
        if (value == 0) {
            miValue19 += 1;
        }
        if (value == 0) {
            miValue20 += 1;
        }
        if (value == 0) {
            miValue21 += 1;
        }
        if (value == 0) {
            miValue22 += 1;
        }
        if (value == 0) {
            miValue23 += 1;
        }
        if (value == 0) {
            miValue24 += 1;
        }
        if (value == 0) {
            miValue25 += 1;
        }
        if (value == 0) {
            miValue26 += 1;
        }
        if (value == 0) {
            miValue27 += 1;
        }
        if (value == 0) {
            miValue28 += 1;
        }
        if (value == 0) {
            miValue29 += 1;
        }
        if (value == 0) {
            // The miValue group follows the same zero-only rule as the first group. A call with,
            // for example, value 30 skips this block as well as all the others.
            miValue30 += 1;
        }
        if (value == 0) {
            miValue31 += 1;
        }
        if (value == 0) {
            miValue32 += 1;
        }
        if (value == 0) {
            miValue33 += 1;
        }
        if (value == 0) {
            miValue34 += 1;
        }
        if (value == 0) {
            miValue35 += 1;
        }
        if (value == 0) {
            miValue36 += 1;
        }
        if (value == 0) {
            miValue37 += 1;
        }
        if (value == 0) {
            miValue38 += 1;
        }
        if (value == 0) {
            miValue39 += 1;
        }
        if (value == 0) {
            miValue40 += 1;
        }
        if (value == 0) {
            miValue41 += 1;
        }
        if (value == 0) {
            miValue42 += 1;
        }
        if (value == 0) {
            miValue43 += 1;
        }
        if (value == 0) {
            miValue44 += 1;
        }
        if (value == 0) {
            miValue45 += 1;
        }
        if (value == 0) {
            miValue46 += 1;
        }
        if (value == 0) {
            miValue47 += 1;
        }
        if (value == 0) {
            miValue48 += 1;
        }
        if (value == 0) {
            miValue49 += 1;
        }
        if (value == 0) {
            // Midpoint of the miValue increments. After n test(0) calls this field holds n, unless
            // wraparound has occurred, just like every counter in both groups.
            miValue50 += 1;
        }
        if (value == 0) {
            miValue51 += 1;
        }
        if (value == 0) {
            miValue52 += 1;
        }
        if (value == 0) {
            miValue53 += 1;
        }
        if (value == 0) {
            miValue54 += 1;
        }
        if (value == 0) {
            miValue55 += 1;
        }
        if (value == 0) {
            miValue56 += 1;
        }
        if (value == 0) {
            miValue57 += 1;
        }
        if (value == 0) {
            miValue58 += 1;
        }
        if (value == 0) {
            miValue59 += 1;
        }
        if (value == 0) {
            miValue60 += 1;
        }
        if (value == 0) {
            miValue61 += 1;
        }
        if (value == 0) {
            miValue62 += 1;
        }
        if (value == 0) {
            miValue63 += 1;
        }
        if (value == 0) {
            miValue64 += 1;
        }
        if (value == 0) {
            miValue65 += 1;
        }
        if (value == 0) {
            miValue66 += 1;
        }
        if (value == 0) {
            miValue67 += 1;
        }
        if (value == 0) {
            miValue68 += 1;
        }
        if (value == 0) {
            miValue69 += 1;
        }
        if (value == 0) {
            miValue70 += 1;
        }
        if (value == 0) {
            miValue71 += 1;
        }
        if (value == 0) {
            miValue72 += 1;
        }
        if (value == 0) {
            miValue73 += 1;
        }
        if (value == 0) {
            miValue74 += 1;
        }
        if (value == 0) {
            miValue75 += 1;
        }
        if (value == 0) {
            miValue76 += 1;
        }
        if (value == 0) {
            miValue77 += 1;
        }
        if (value == 0) {
            miValue78 += 1;
        }
        if (value == 0) {
            miValue79 += 1;
        }
        if (value == 0) {
            // The remaining miValue blocks repeat the same check and single increment. Each one
            // adds one per qualifying call, so the two groups stay equal field for field.
            miValue80 += 1;
        }
        if (value == 0) {
            miValue81 += 1;
        }
        if (value == 0) {
            miValue82 += 1;
        }
        if (value == 0) {
            miValue83 += 1;
        }
        if (value == 0) {
            miValue84 += 1;
        }
        if (value == 0) {
            miValue85 += 1;
        }
        if (value == 0) {
            miValue86 += 1;
        }
        if (value == 0) {
            miValue87 += 1;
        }
        if (value == 0) {
            miValue88 += 1;
        }
        if (value == 0) {
            miValue89 += 1;
        }
        if (value == 0) {
            miValue90 += 1;
        }
        if (value == 0) {
            miValue91 += 1;
        }
        if (value == 0) {
            miValue92 += 1;
        }
        if (value == 0) {
            miValue93 += 1;
        }
        if (value == 0) {
            miValue94 += 1;
        }
        if (value == 0) {
            miValue95 += 1;
        }
        if (value == 0) {
            miValue96 += 1;
        }
        if (value == 0) {
            miValue97 += 1;
        }
        if (value == 0) {
            miValue98 += 1;
        }
        if (value == 0) {
            miValue99 += 1;
        }
        if (value == 0) {
            // Final step of test and last field of the miValue group. It runs only when value is
            // zero, and after it every one of the 202 counters has been raised by one.
            miValue100 += 1;
        }
    }

    /**
     * Returns mValue without changing it. On a new instance this is 0. After three test(0) calls
     * it is 3, the same as every other getter on that instance.
     */
    public int getValue() {
        return mValue;
    }

    /**
     * Each getValueN below returns the mValue field with the same number suffix and nothing else.
     * It takes no arguments and has no side effects, so repeated calls between test invocations
     * give identical results.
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
     * Because every counter is raised in the same call, getValue10 always returns the same number
     * as getValue and getMiValue10 on the same object.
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

    /**
     * getValue25 only reads. It cannot detect wraparound, so after more than 2147483647 test(0)
     * calls it returns a negative number, as does every other getter.
     */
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
     * Returns mValue50. It follows the same pattern as the getters before and after it: one field,
     * no computation, no change of state.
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

    /**
     * getValue75 mirrors its neighbours. Calls with a nonzero argument to test never change what
     * it returns.
     */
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
     * Last getter of the mValue group. It reads the field that is updated last in the first half
     * of test, but by the time test returns it is equal to getValue.
     */
    public int getValue100() {
        return mValue100;
    }

    /**
     * Start of the miValue fields. They are declared after the methods that use them, but Java
     * runs all instance field initializers during construction regardless of their position in the
     * class, so each starts at zero before any method call.
     */
    private int miValue = 0;
    private int miValue1 = 0;
    private int miValue2 = 0;
    /**
     * miValue3 through miValue100 follow the pattern of miValue: each has an explicit zero
     * initializer, one increment block in the second half of test, and one matching getter.
     */
    private int miValue3 = 0;
    private int miValue4 = 0;
    private int miValue5 = 0;
    private int miValue6 = 0;
    private int miValue7 = 0;
    private int miValue8 = 0;
    private int miValue9 = 0;
    private int miValue10 = 0;
    private int miValue11 = 0;
    private int miValue12 = 0;
    private int miValue13 = 0;
    private int miValue14 = 0;
    private int miValue15 = 0;
    private int miValue16 = 0;
    private int miValue17 = 0;
    private int miValue18 = 0;
    private int miValue19 = 0;
    private int miValue20 = 0;
    private int miValue21 = 0;
    private int miValue22 = 0;
    private int miValue23 = 0;
    private int miValue24 = 0;
    private int miValue25 = 0;
    private int miValue26 = 0;
    private int miValue27 = 0;
    private int miValue28 = 0;
    private int miValue29 = 0;
    private int miValue30 = 0;
    private int miValue31 = 0;
    private int miValue32 = 0;
    private int miValue33 = 0;
    private int miValue34 = 0;
    private int miValue35 = 0;
    private int miValue36 = 0;
    private int miValue37 = 0;
    private int miValue38 = 0;
    private int miValue39 = 0;
    private int miValue40 = 0;
    private int miValue41 = 0;
    private int miValue42 = 0;
    private int miValue43 = 0;
    private int miValue44 = 0;
    private int miValue45 = 0;
    private int miValue46 = 0;
    private int miValue47 = 0;
    private int miValue48 = 0;
    private int miValue49 = 0;
    /**
     * miValue50 is paired with mValue50. Both are raised in the same test(0) call, so they hold
     * the same count at all times outside a running call to test.
     */
    private int miValue50 = 0;
    private int miValue51 = 0;
    private int miValue52 = 0;
    private int miValue53 = 0;
    private int miValue54 = 0;
    private int miValue55 = 0;
    private int miValue56 = 0;
    private int miValue57 = 0;
    private int miValue58 = 0;
    private int miValue59 = 0;
    private int miValue60 = 0;
    private int miValue61 = 0;
    private int miValue62 = 0;
    private int miValue63 = 0;
    private int miValue64 = 0;
    private int miValue65 = 0;
    private int miValue66 = 0;
    private int miValue67 = 0;
    private int miValue68 = 0;
    private int miValue69 = 0;
    private int miValue70 = 0;
    private int miValue71 = 0;
    private int miValue72 = 0;
    private int miValue73 = 0;
    private int miValue74 = 0;
    private int miValue75 = 0;
    private int miValue76 = 0;
    private int miValue77 = 0;
    private int miValue78 = 0;
    private int miValue79 = 0;
    private int miValue80 = 0;
    private int miValue81 = 0;
    private int miValue82 = 0;
    private int miValue83 = 0;
    private int miValue84 = 0;
    private int miValue85 = 0;
    private int miValue86 = 0;
    private int miValue87 = 0;
    private int miValue88 = 0;
    private int miValue89 = 0;
    private int miValue90 = 0;
    private int miValue91 = 0;
    private int miValue92 = 0;
    private int miValue93 = 0;
    private int miValue94 = 0;
    private int miValue95 = 0;
    private int miValue96 = 0;
    private int miValue97 = 0;
    private int miValue98 = 0;
    private int miValue99 = 0;
    /**
     * Last field of the miValue group, and the last counter incremented in test.
     */
    private int miValue100 = 0;

    /**
     * Returns miValue. On a given instance it matches getValue, because test raises miValue and
     * mValue in the same call under the same zero check.
     */
    public int getMiValue() {
        return miValue;
    }

    /**
     * Each getMiValueN below reads only the miValue field with the same suffix. Reading never
     * alters a counter, so getters can be called between or after test calls in any order.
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

    /**
     * getMiValue10 returns the same number as getValue10, for example 5 after five test(0) calls,
     * whatever other arguments were passed in between.
     */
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
     * getMiValue25 has no logic beyond the field read. Like every counter, the value it returns
     * depends only on how many times test(0) has run on this instance.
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
     * Returns miValue50. It follows the shared pattern: a fresh instance gives 0, and each test(0)
     * call adds one.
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
     * getMiValue75 returns its field as it stands. It wraps to negative together with all other
     * counters after 2147483647 qualifying calls.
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
     * Last getter in the class. It reads the field written by the final block of test, and it
     * returns the same value as getValue on the same instance.
     */
    public int getMiValue100() {
        return miValue100;
    }
}
