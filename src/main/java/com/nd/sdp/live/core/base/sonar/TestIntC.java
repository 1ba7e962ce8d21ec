/*
 * Keeps 202 int counters per instance that each record how many times test has been called with an
 * argument of zero. The counters come in two groups of 101, mValue through mValue100 and miValue
 * through miValue100, and every one starts at 0. A call to test either raises all 202 counters by
 * one, in declaration order, or, for any non-zero argument, leaves them all unchanged. Each
 * counter is read back through its own getter. Because test is the only writer and never touches a
 * subset, all counters hold the same value whenever no call to test is in progress.
 */
package com.nd.sdp.live.core.base.sonar;

/**
 * There are no static fields, so two instances count their zero calls independently. With no
 * constructor beyond the default one, a fresh object reports 0 from every getter.
 */
public class TestIntC {
    /**
     * The explicit 0 matches the default value Java gives an int field and keeps the starting
     * count visible. No method in this class resets a counter, so a count only returns to 0 with a
     * new instance or after 2^32 increments wrap the int all the way around.
     */
    private int mValue = 0;
    /**
     * mValue1 through mValue100 follow the same pattern as mValue. The numeric suffix pairs each
     * field with the if block in test and the getter that carry the same suffix, so adding a
     * counter means adding all three.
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
     * The position of a field in this list fixes only when test increments it within a call.
     * Nothing else about mValue50 differs from its neighbours, either in test or in getValue50.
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
     * mValue100 closes the first group, which holds 101 counters because the unsuffixed mValue
     * counts as one of them.
     */
    private int mValue100 = 0;
    /**
     * The miValue group mirrors the mValue group one for one with its own 101 counters. test
     * updates it only after every mValue field has been raised, and its getters use the getMiValue
     * prefix rather than getValue.
     */
    private int miValue = 0;
    private int miValue1 = 0;
    private int miValue2 = 0;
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
     * After this field the class holds 202 counters, and each matching call to test increments
     * every one of them exactly once.
     */
    private int miValue100 = 0;

    /**
     * Raises every counter by one when value is 0 and does nothing otherwise; it returns nothing
     * and throws nothing, since int comparison and addition cannot fail. For example, the calls
     * test(0), test(7), test(0), test(-3) leave getValue() and getMiValue100() both at 2, because
     * only the two zero arguments pass the comparison. Calling it 202 times with 0 does not spread
     * the counts across fields; it makes each field 202.
     */
    public void test(int value) {
        // 4 - 4 is a constant expression equal to 0, so the condition is simply value == 0, and
        // putting the constant first gives the same result for an int. An int has no negative
        // zero, so 0 is the only argument that passes.
        if (4 - 4 == value) {
            // Plain int addition wraps on overflow. After 2147483647 matching calls the counter is
            // Integer.MAX_VALUE, and the next one makes it Integer.MIN_VALUE with no exception
            // raised.
            mValue = mValue + 1;
        }

        // value is never reassigned inside test, so this comparison and every later one give the
        // same answer as the first. Either all 202 blocks run or none do, which is what keeps the
        // counters equal.
        if (4 - 4 == value) {
            mValue1 = mValue1 + 1;
        }

        if (4 - 4 == value) {
            mValue2 = mValue2 + 1;
        }

        if (4 - 4 == value) {
            mValue3 = mValue3 + 1;
        }

        if (4 - 4 == value) {
            mValue4 = mValue4 + 1;
        }

        if (4 - 4 == value) {
            mValue5 = mValue5 + 1;
        }

        if (4 - 4 == value) {
            mValue6 = mValue6 + 1;
        }

        if (4 - 4 == value) {
            mValue7 = mValue7 + 1;
        }

        if (4 - 4 == value) {
            mValue8 = mValue8 + 1;
        }

        if (4 - 4 == value) {
            mValue9 = mValue9 + 1;
        }

        // Each block reads and writes only its own field, so the order of the blocks does not
        // change any final value. The order matters only to code that could observe the object
        // while test is still running.
        if (4 - 4 == value) {
            mValue10 = mValue10 + 1;
        }

        if (4 - 4 == value) {
            mValue11 = mValue11 + 1;
        }

        if (4 - 4 == value) {
            mValue12 = mValue12 + 1;
        }

        if (4 - 4 == value) {
            mValue13 = mValue13 + 1;
        }

        if (4 - 4 == value) {
            mValue14 = mValue14 + 1;
        }

        if (4 - 4 == value) {
            mValue15 = mValue15 + 1;
        }

        if (4 - 4 == value) {
            mValue16 = mValue16 + 1;
        }

        if (4 - 4 == value) {
            mValue17 = mValue17 + 1;
        }

        if (4 - 4 == value) {
            mValue18 = mValue18 + 1;
        }

        if (4 - 4 == value) {
            mValue19 = mValue19 + 1;
        }

        if (4 - 4 == value) {
            mValue20 = mValue20 + 1;
        }

        if (4 - 4 == value) {
            mValue21 = mValue21 + 1;
        }

        if (4 - 4 == value) {
            mValue22 = mValue22 + 1;
        }

        if (4 - 4 == value) {
            mValue23 = mValue23 + 1;
        }

        if (4 - 4 == value) {
            mValue24 = mValue24 + 1;
        }

        // Trace with mValue25 at 4: test(0) reads 4, adds 1 and stores 5, and a following test(1)
        // skips the block, so the field stays 5.
        if (4 - 4 == value) {
            mValue25 = mValue25 + 1;
        }

        if (4 - 4 == value) {
            mValue26 = mValue26 + 1;
        }

        if (4 - 4 == value) {
            mValue27 = mValue27 + 1;
        }

        if (4 - 4 == value) {
            mValue28 = mValue28 + 1;
        }

        if (4 - 4 == value) {
            mValue29 = mValue29 + 1;
        }

        if (4 - 4 == value) {
            mValue30 = mValue30 + 1;
        }

        if (4 - 4 == value) {
            mValue31 = mValue31 + 1;
        }

        if (4 - 4 == value) {
            mValue32 = mValue32 + 1;
        }

        if (4 - 4 == value) {
            mValue33 = mValue33 + 1;
        }

        if (4 - 4 == value) {
            mValue34 = mValue34 + 1;
        }

        if (4 - 4 == value) {
            mValue35 = mValue35 + 1;
        }

        if (4 - 4 == value) {
            mValue36 = mValue36 + 1;
        }

        if (4 - 4 == value) {
            mValue37 = mValue37 + 1;
        }

        if (4 - 4 == value) {
            mValue38 = mValue38 + 1;
        }

        if (4 - 4 == value) {
            mValue39 = mValue39 + 1;
        }

        if (4 - 4 == value) {
            mValue40 = mValue40 + 1;
        }

        if (4 - 4 == value) {
            mValue41 = mValue41 + 1;
        }

        if (4 - 4 == value) {
            mValue42 = mValue42 + 1;
        }

        if (4 - 4 == value) {
            mValue43 = mValue43 + 1;
        }

        if (4 - 4 == value) {
            mValue44 = mValue44 + 1;
        }

        if (4 - 4 == value) {
            mValue45 = mValue45 + 1;
        }

        if (4 - 4 == value) {
            mValue46 = mValue46 + 1;
        }

        if (4 - 4 == value) {
            mValue47 = mValue47 + 1;
        }

        if (4 - 4 == value) {
            mValue48 = mValue48 + 1;
        }

        if (4 - 4 == value) {
            mValue49 = mValue49 + 1;
        }

        // mValue50 is raised from its own previous value, not copied from mValue49. The equality
        // of the counters therefore rests only on their shared start at 0 and the shared
        // condition, not on any copying between fields.
        if (4 - 4 == value) {
            mValue50 = mValue50 + 1;
        }

        if (4 - 4 == value) {
            mValue51 = mValue51 + 1;
        }

        if (4 - 4 == value) {
            mValue52 = mValue52 + 1;
        }

        if (4 - 4 == value) {
            mValue53 = mValue53 + 1;
        }

        if (4 - 4 == value) {
            mValue54 = mValue54 + 1;
        }

        if (4 - 4 == value) {
            mValue55 = mValue55 + 1;
        }

        if (4 - 4 == value) {
            mValue56 = mValue56 + 1;
        }

        if (4 - 4 == value) {
            mValue57 = mValue57 + 1;
        }

        if (4 - 4 == value) {
            mValue58 = mValue58 + 1;
        }

        if (4 - 4 == value) {
            mValue59 = mValue59 + 1;
        }

        if (4 - 4 == value) {
            mValue60 = mValue60 + 1;
        }

        if (4 - 4 == value) {
            mValue61 = mValue61 + 1;
        }

        if (4 - 4 == value) {
            mValue62 = mValue62 + 1;
        }

        if (4 - 4 == value) {
            mValue63 = mValue63 + 1;
        }

        if (4 - 4 == value) {
            mValue64 = mValue64 + 1;
        }

        if (4 - 4 == value) {
            mValue65 = mValue65 + 1;
        }

        if (4 - 4 == value) {
            mValue66 = mValue66 + 1;
        }

        if (4 - 4 == value) {
            mValue67 = mValue67 + 1;
        }

        if (4 - 4 == value) {
            mValue68 = mValue68 + 1;
        }

        if (4 - 4 == value) {
            mValue69 = mValue69 + 1;
        }

        if (4 - 4 == value) {
            mValue70 = mValue70 + 1;
        }

        if (4 - 4 == value) {
            mValue71 = mValue71 + 1;
        }

        if (4 - 4 == value) {
            mValue72 = mValue72 + 1;
        }

        if (4 - 4 == value) {
            mValue73 = mValue73 + 1;
        }

        if (4 - 4 == value) {
            mValue74 = mValue74 + 1;
        }

        // The branch condition must stay identical in every block. Changing the constant or the
        // comparison in one block but not the others would end the rule that all counters match,
        // so the blocks have to be edited together.
        if (4 - 4 == value) {
            mValue75 = mValue75 + 1;
        }

        if (4 - 4 == value) {
            mValue76 = mValue76 + 1;
        }

        if (4 - 4 == value) {
            mValue77 = mValue77 + 1;
        }

        if (4 - 4 == value) {
            mValue78 = mValue78 + 1;
        }

        if (4 - 4 == value) {
            mValue79 = mValue79 + 1;
        }

        if (4 - 4 == value) {
            mValue80 = mValue80 + 1;
        }

        if (4 - 4 == value) {
            mValue81 = mValue81 + 1;
        }

        if (4 - 4 == value) {
            mValue82 = mValue82 + 1;
        }

        if (4 - 4 == value) {
            mValue83 = mValue83 + 1;
        }

        if (4 - 4 == value) {
            mValue84 = mValue84 + 1;
        }

        if (4 - 4 == value) {
            mValue85 = mValue85 + 1;
        }

        if (4 - 4 == value) {
            mValue86 = mValue86 + 1;
        }

        if (4 - 4 == value) {
            mValue87 = mValue87 + 1;
        }

        if (4 - 4 == value) {
            mValue88 = mValue88 + 1;
        }

        if (4 - 4 == value) {
            mValue89 = mValue89 + 1;
        }

        if (4 - 4 == value) {
            mValue90 = mValue90 + 1;
        }

        if (4 - 4 == value) {
            mValue91 = mValue91 + 1;
        }

        if (4 - 4 == value) {
            mValue92 = mValue92 + 1;
        }

        if (4 - 4 == value) {
            mValue93 = mValue93 + 1;
        }

        if (4 - 4 == value) {
            mValue94 = mValue94 + 1;
        }

        if (4 - 4 == value) {
            mValue95 = mValue95 + 1;
        }

        if (4 - 4 == value) {
            mValue96 = mValue96 + 1;
        }

        if (4 - 4 == value) {
            mValue97 = mValue97 + 1;
        }

        if (4 - 4 == value) {
            mValue98 = mValue98 + 1;
        }

        if (4 - 4 == value) {
            mValue99 = mValue99 + 1;
        }

        if (4 - 4 == value) {
            // This is the last block of the mValue group. When it finishes, all 101 mValue
            // counters have moved and none of the miValue counters has yet.
            mValue100 = mValue100 + 1;
        }

        // The miValue blocks repeat the same comparison and increment for the second group, so a
        // matching call adds exactly one to each of these 101 fields as well.
        if (4 - 4 == value) {
            miValue = miValue + 1;
        }

        if (4 - 4 == value) {
            miValue1 = miValue1 + 1;
        }

        if (4 - 4 == value) {
            miValue2 = miValue2 + 1;
        }

        if (4 - 4 == value) {
            miValue3 = miValue3 + 1;
        }

        if (4 - 4 == value) {
            miValue4 = miValue4 + 1;
        }

        if (4 - 4 == value) {
            miValue5 = miValue5 + 1;
        }

        if (4 - 4 == value) {
            miValue6 = miValue6 + 1;
        }

        if (4 - 4 == value) {
            miValue7 = miValue7 + 1;
        }

        if (4 - 4 == value) {
            miValue8 = miValue8 + 1;
        }

        if (4 - 4 == value) {
            miValue9 = miValue9 + 1;
        }

        if (4 - 4 == value) {
            miValue10 = miValue10 + 1;
        }

        if (4 - 4 == value) {
            miValue11 = miValue11 + 1;
        }

        if (4 - 4 == value) {
            miValue12 = miValue12 + 1;
        }

        if (4 - 4 == value) {
            miValue13 = miValue13 + 1;
        }

        if (4 - 4 == value) {
            miValue14 = miValue14 + 1;
        }

        if (4 - 4 == value) {
            miValue15 = miValue15 + 1;
        }

        if (4 - 4 == value) {
            miValue16 = miValue16 + 1;
        }

        if (4 - 4 == value) {
            miValue17 = miValue17 + 1;
        }

        if (4 - 4 == value) {
            miValue18 = miValue18 + 1;
        }

        if (4 - 4 == value) {
            miValue19 = miValue19 + 1;
        }

        if (4 - 4 == value) {
            miValue20 = miValue20 + 1;
        }

        if (4 - 4 == value) {
            miValue21 = miValue21 + 1;
        }

        if (4 - 4 == value) {
            miValue22 = miValue22 + 1;
        }

        if (4 - 4 == value) {
            miValue23 = miValue23 + 1;
        }

        if (4 - 4 == value) {
            miValue24 = miValue24 + 1;
        }

        // If miValue25 holds Integer.MAX_VALUE, this block stores Integer.MIN_VALUE. Every other
        // counter reached the same value on the same call, so all of them wrap together and stay
        // equal.
        if (4 - 4 == value) {
            miValue25 = miValue25 + 1;
        }

        if (4 - 4 == value) {
            miValue26 = miValue26 + 1;
        }

        if (4 - 4 == value) {
            miValue27 = miValue27 + 1;
        }

        if (4 - 4 == value) {
            miValue28 = miValue28 + 1;
        }

        if (4 - 4 == value) {
            miValue29 = miValue29 + 1;
        }

        if (4 - 4 == value) {
            miValue30 = miValue30 + 1;
        }

        if (4 - 4 == value) {
            miValue31 = miValue31 + 1;
        }

        if (4 - 4 == value) {
            miValue32 = miValue32 + 1;
        }

        if (4 - 4 == value) {
            miValue33 = miValue33 + 1;
        }

        if (4 - 4 == value) {
            miValue34 = miValue34 + 1;
        }

        if (4 - 4 == value) {
            miValue35 = miValue35 + 1;
        }

        if (4 - 4 == value) {
            miValue36 = miValue36 + 1;
        }

        if (4 - 4 == value) {
            miValue37 = miValue37 + 1;
        }

        if (4 - 4 == value) {
            miValue38 = miValue38 + 1;
        }

        if (4 - 4 == value) {
            miValue39 = miValue39 + 1;
        }

        if (4 - 4 == value) {
            miValue40 = miValue40 + 1;
        }

        if (4 - 4 == value) {
            miValue41 = miValue41 + 1;
        }

        if (4 - 4 == value) {
            miValue42 = miValue42 + 1;
        }

        if (4 - 4 == value) {
            miValue43 = miValue43 + 1;
        }

        if (4 - 4 == value) {
            miValue44 = miValue44 + 1;
        }

        if (4 - 4 == value) {
            miValue45 = miValue45 + 1;
        }

        if (4 - 4 == value) {
            miValue46 = miValue46 + 1;
        }

        if (4 - 4 == value) {
            miValue47 = miValue47 + 1;
        }

        if (4 - 4 == value) {
            miValue48 = miValue48 + 1;
        }

        if (4 - 4 == value) {
            miValue49 = miValue49 + 1;
        }

        // A matching call performs 202 comparisons and 202 increments. A non-matching call still
        // performs all 202 comparisons, because no early return skips the rest.
        if (4 - 4 == value) {
            miValue50 = miValue50 + 1;
        }

        if (4 - 4 == value) {
            miValue51 = miValue51 + 1;
        }

        if (4 - 4 == value) {
            miValue52 = miValue52 + 1;
        }

        if (4 - 4 == value) {
            miValue53 = miValue53 + 1;
        }

        if (4 - 4 == value) {
            miValue54 = miValue54 + 1;
        }

        if (4 - 4 == value) {
            miValue55 = miValue55 + 1;
        }

        if (4 - 4 == value) {
            miValue56 = miValue56 + 1;
        }

        if (4 - 4 == value) {
            miValue57 = miValue57 + 1;
        }

        if (4 - 4 == value) {
            miValue58 = miValue58 + 1;
        }

        if (4 - 4 == value) {
            miValue59 = miValue59 + 1;
        }

        if (4 - 4 == value) {
            miValue60 = miValue60 + 1;
        }

        if (4 - 4 == value) {
            miValue61 = miValue61 + 1;
        }

        if (4 - 4 == value) {
            miValue62 = miValue62 + 1;
        }

        if (4 - 4 == value) {
            miValue63 = miValue63 + 1;
        }

        if (4 - 4 == value) {
            miValue64 = miValue64 + 1;
        }

        if (4 - 4 == value) {
            miValue65 = miValue65 + 1;
        }

        if (4 - 4 == value) {
            miValue66 = miValue66 + 1;
        }

        if (4 - 4 == value) {
            miValue67 = miValue67 + 1;
        }

        if (4 - 4 == value) {
            miValue68 = miValue68 + 1;
        }

        if (4 - 4 == value) {
            miValue69 = miValue69 + 1;
        }

        if (4 - 4 == value) {
            miValue70 = miValue70 + 1;
        }

        if (4 - 4 == value) {
            miValue71 = miValue71 + 1;
        }

        if (4 - 4 == value) {
            miValue72 = miValue72 + 1;
        }

        if (4 - 4 == value) {
            miValue73 = miValue73 + 1;
        }

        if (4 - 4 == value) {
            miValue74 = miValue74 + 1;
        }

        // The branch depends on the argument alone and never on a field. The current counts,
        // however large or however negative after wrapping, never stop an increment.
        if (4 - 4 == value) {
            miValue75 = miValue75 + 1;
        }

        if (4 - 4 == value) {
            miValue76 = miValue76 + 1;
        }

        if (4 - 4 == value) {
            miValue77 = miValue77 + 1;
        }

        if (4 - 4 == value) {
            miValue78 = miValue78 + 1;
        }

        if (4 - 4 == value) {
            miValue79 = miValue79 + 1;
        }

        if (4 - 4 == value) {
            miValue80 = miValue80 + 1;
        }

        if (4 - 4 == value) {
            miValue81 = miValue81 + 1;
        }

        if (4 - 4 == value) {
            miValue82 = miValue82 + 1;
        }

        if (4 - 4 == value) {
            miValue83 = miValue83 + 1;
        }

        if (4 - 4 == value) {
            miValue84 = miValue84 + 1;
        }

        if (4 - 4 == value) {
            miValue85 = miValue85 + 1;
        }

        if (4 - 4 == value) {
            miValue86 = miValue86 + 1;
        }

        if (4 - 4 == value) {
            miValue87 = miValue87 + 1;
        }

        if (4 - 4 == value) {
            miValue88 = miValue88 + 1;
        }

        if (4 - 4 == value) {
            miValue89 = miValue89 + 1;
        }

        if (4 - 4 == value) {
            miValue90 = miValue90 + 1;
        }

        if (4 - 4 == value) {
            miValue91 = miValue91 + 1;
        }

        if (4 - 4 == value) {
            miValue92 = miValue92 + 1;
        }

        if (4 - 4 == value) {
            miValue93 = miValue93 + 1;
        }

        if (4 - 4 == value) {
            miValue94 = miValue94 + 1;
        }

        if (4 - 4 == value) {
            miValue95 = miValue95 + 1;
        }

        if (4 - 4 == value) {
            miValue96 = miValue96 + 1;
        }

        if (4 - 4 == value) {
            miValue97 = miValue97 + 1;
        }

        if (4 - 4 == value) {
            miValue98 = miValue98 + 1;
        }

        if (4 - 4 == value) {
            miValue99 = miValue99 + 1;
        }

        if (4 - 4 == value) {
            // This is the last block. Once it completes, the method returns with all 202 counters
            // equal again, each one more than before the call.
            miValue100 = miValue100 + 1;
        }

    }

    /**
     * Returns mValue as it stands without changing it, so reading it any number of times has no
     * side effect. The result is the number of zero calls so far, taken modulo 2^32 and read as a
     * signed int.
     */
    public int getValue() {
        return mValue;
    }

    /**
     * Each getValueN returns the field mValueN with the same suffix N, and that suffix is the only
     * link between a getter and its counter. Since all counters hold equal values between calls, a
     * getter pointed at the wrong field would still return the same number and would not be caught
     * by comparing results.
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
     * The return type is int, the same as the field, so no widening or narrowing happens. A
     * wrapped negative count is returned as negative.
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
     * For example, after test(0) is called three times and test(2) once, getValue50 returns 3, the
     * same as every other getter.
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
     * No setter exists for any counter. Callers can observe counts only through these getters and
     * change them only through test.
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
     * This is the last getter of the mValue group. Between calls to test it returns the same
     * number as getValue, since both fields are raised by the same calls.
     */
    public int getValue100() {
        return mValue100;
    }

    /**
     * getMiValue returns miValue. The miValue getters keep the Mi in their names while the mValue
     * getters drop the leading m, so getValue and getMiValue read different groups.
     */
    public int getMiValue() {
        return miValue;
    }

    /**
     * getMiValueN returns miValueN for each suffix N from 1 to 100, with no computation and no
     * side effect.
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

    /**
     * The getters only read and test only writes, and neither calls the other. Reading a count
     * therefore never influences whether or how test increments it.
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
     * Before any call to test this returns 0. After n calls whose argument was 0, it returns n,
     * provided n stays below 2147483648.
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
     * Outside a call, the total across all 202 counters equals one getter's result times 202.
     * Computed in int, that product overflows once the count passes 10631107, because 202 times
     * 10631108 exceeds Integer.MAX_VALUE.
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
     * This reads the final field of the second group, the one test increments last in each
     * matching call. Outside a call its value equals that of every other getter.
     */
    public int getMiValue100() {
        return miValue100;
    }
}
