/*
 * Keeps 202 int counters in two groups of 101 and moves them all in step. Each call to test with
 * argument 0 adds one to every counter, and any other argument leaves them unchanged. All fields
 * start at 0 and test is the only code that writes them, so after any run of calls every counter
 * holds the same number: how many calls were made with 0. The getters only read those fields, so
 * they can be called in any order and as often as wanted without changing state. The only order
 * that matters is that test must run before any getter can return a non-zero value.
 */
package com.nd.sdp.im.editwidget.sdpindex;

/**
 * Every counter is an instance field and nothing is static, so each object counts on its own. For
 * example, calling test(0) twice on one object moves its counters to 2, while a second object
 * created at the same time still reports 0 from every getter.
 */
public class TestIntO {

        /**
         * First group of 101 counters: mValue, then mValue1 through mValue100. Each one starts at
         * 0, which is also the int default, and gains one per test(0) call. Java int addition
         * wraps silently, so after 2147483647 such calls one more call turns each of these into
         * -2147483648 with no exception.
         */
        private int mValue =0,mValue1 =0,mValue2 =0,mValue3 =0,mValue4 =0,mValue5 =0,mValue6 =0,mValue7 =0,mValue8 =0,mValue9 =0,mValue10 =0,mValue11 =0,mValue12 =0,mValue13 =0,mValue14 =0,mValue15 =0,mValue16 =0,mValue17 =0,mValue18 =0,mValue19 =0,mValue20 =0,mValue21 =0,mValue22 =0,mValue23 =0,mValue24 =0,mValue25 =0,mValue26 =0,mValue27 =0,mValue28 =0,mValue29 =0,mValue30 =0,mValue31 =0,mValue32 =0,mValue33 =0,mValue34 =0,mValue35 =0,mValue36 =0,mValue37 =0,mValue38 =0,mValue39 =0,mValue40 =0,mValue41 =0,mValue42 =0,mValue43 =0,mValue44 =0,mValue45 =0,mValue46 =0,mValue47 =0,mValue48 =0,mValue49 =0,mValue50 =0,mValue51 =0,mValue52 =0,mValue53 =0,mValue54 =0,mValue55 =0,mValue56 =0,mValue57 =0,mValue58 =0,mValue59 =0,mValue60 =0,mValue61 =0,mValue62 =0,mValue63 =0,mValue64 =0,mValue65 =0,mValue66 =0,mValue67 =0,mValue68 =0,mValue69 =0,mValue70 =0,mValue71 =0,mValue72 =0,mValue73 =0,mValue74 =0,mValue75 =0,mValue76 =0,mValue77 =0,mValue78 =0,mValue79 =0,mValue80 =0,mValue81 =0,mValue82 =0,mValue83 =0,mValue84 =0,mValue85 =0,mValue86 =0,mValue87 =0,mValue88 =0,mValue89 =0,mValue90 =0,mValue91 =0,mValue92 =0,mValue93 =0,mValue94 =0,mValue95 =0,mValue96 =0,mValue97 =0,mValue98 =0,mValue99 =0,mValue100 =0;
        /**
         * Second group of 101 counters, declared the same way as the first. Inside test they are
         * raised only after the whole first group, in index order from miValue up to miValue100,
         * and under the same condition. Once test returns, every field here equals every field of
         * the first group.
         */
        private int miValue =0,miValue1 =0,miValue2 =0,miValue3 =0,miValue4 =0,miValue5 =0,miValue6 =0,miValue7 =0,miValue8 =0,miValue9 =0,miValue10 =0,miValue11 =0,miValue12 =0,miValue13 =0,miValue14 =0,miValue15 =0,miValue16 =0,miValue17 =0,miValue18 =0,miValue19 =0,miValue20 =0,miValue21 =0,miValue22 =0,miValue23 =0,miValue24 =0,miValue25 =0,miValue26 =0,miValue27 =0,miValue28 =0,miValue29 =0,miValue30 =0,miValue31 =0,miValue32 =0,miValue33 =0,miValue34 =0,miValue35 =0,miValue36 =0,miValue37 =0,miValue38 =0,miValue39 =0,miValue40 =0,miValue41 =0,miValue42 =0,miValue43 =0,miValue44 =0,miValue45 =0,miValue46 =0,miValue47 =0,miValue48 =0,miValue49 =0,miValue50 =0,miValue51 =0,miValue52 =0,miValue53 =0,miValue54 =0,miValue55 =0,miValue56 =0,miValue57 =0,miValue58 =0,miValue59 =0,miValue60 =0,miValue61 =0,miValue62 =0,miValue63 =0,miValue64 =0,miValue65 =0,miValue66 =0,miValue67 =0,miValue68 =0,miValue69 =0,miValue70 =0,miValue71 =0,miValue72 =0,miValue73 =0,miValue74 =0,miValue75 =0,miValue76 =0,miValue77 =0,miValue78 =0,miValue79 =0,miValue80 =0,miValue81 =0,miValue82 =0,miValue83 =0,miValue84 =0,miValue85 =0,miValue86 =0,miValue87 =0,miValue88 =0,miValue89 =0,miValue90 =0,miValue91 =0,miValue92 =0,miValue93 =0,miValue94 =0,miValue95 =0,miValue96 =0,miValue97 =0,miValue98 =0,miValue99 =0,miValue100 =0;
        
        
        /**
         * The argument alone decides the effect. When it is 0, all 202 counters rise by exactly
         * one. When it is any other value, positive or negative, nothing changes and the method
         * simply returns. Nothing is returned, so results are read back through the getters; for
         * example test(0), test(3), test(0) leaves every counter at 2.
         */
        public void test(int i){
            // temp is a local set to 0 and never reassigned, and every branch below compares
            // against it. Changing this one initializer, say to 7, would make test(7) the counting
            // call and test(0) a no-op for all 202 counters at once, because no branch uses a
            // different value.
            int temp = 0 ;
                // Neither i nor temp changes between branches, so within one call either every
                // branch below runs or none does. A call never raises only some of the counters,
                // which is why the two groups always stay equal after each call.
                if(i==temp){
                    // The ++ reads the field, adds one and writes it back. Starting from 0, the
                    // first test(0) leaves mValue at 1 and a second leaves it at 2. A call such as
                    // test(-1) in between adds nothing, so the sequence test(0), test(-1), test(0)
                    // also gives 2.
                    mValue ++;
                }
                 if(i==temp){
                    // mValue1 is raised right after mValue in the same call, so whenever test has
                    // returned, getValue() and getValue1() give the same result. If only two calls
                    // were made, test(0) and test(9), both report 1.
                    mValue1 ++;
                }
                 if(i==temp){
                    mValue2 ++;
                }
                 if(i==temp){
                    mValue3 ++;
                }
                 if(i==temp){
                    mValue4 ++;
                }
                 if(i==temp){
                    mValue5 ++;
                }
                 if(i==temp){
                    mValue6 ++;
                }
                 if(i==temp){
                    mValue7 ++;
                }
                 if(i==temp){
                    mValue8 ++;
                }
                 if(i==temp){
                    mValue9 ++;
                }
                 if(i==temp){
                    // mValue10 follows the same rule as its neighbours: one step per call whose
                    // argument equals 0. After five calls with arguments 0, 1, 0, 0, 2 it holds 3,
                    // the number of zero arguments in that list.
                    mValue10 ++;
                }
                 if(i==temp){
                    mValue11 ++;
                }
                 if(i==temp){
                    mValue12 ++;
                }
                 if(i==temp){
                    mValue13 ++;
                }
                 if(i==temp){
                    mValue14 ++;
                }
                 if(i==temp){
                    mValue15 ++;
                }
                 if(i==temp){
                    mValue16 ++;
                }
                 if(i==temp){
                    mValue17 ++;
                }
                 if(i==temp){
                    mValue18 ++;
                }
                 if(i==temp){
                    mValue19 ++;
                }
                 if(i==temp){
                    mValue20 ++;
                }
                 if(i==temp){
                    mValue21 ++;
                }
                 if(i==temp){
                    mValue22 ++;
                }
                 if(i==temp){
                    mValue23 ++;
                }
                 if(i==temp){
                    mValue24 ++;
                }
                 if(i==temp){
                    mValue25 ++;
                }
                 if(i==temp){
                    mValue26 ++;
                }
                 if(i==temp){
                    mValue27 ++;
                }
                 if(i==temp){
                    mValue28 ++;
                }
                 if(i==temp){
                    mValue29 ++;
                }
                 if(i==temp){
                    // mValue30 sits near the start of the method, so it is raised before the
                    // seventy later counters of the first group and before the whole second group.
                    // Once the call ends, its value cannot differ from theirs.
                    mValue30 ++;
                }
                 if(i==temp){
                    mValue31 ++;
                }
                 if(i==temp){
                    mValue32 ++;
                }
                 if(i==temp){
                    mValue33 ++;
                }
                 if(i==temp){
                    mValue34 ++;
                }
                 if(i==temp){
                    mValue35 ++;
                }
                 if(i==temp){
                    mValue36 ++;
                }
                 if(i==temp){
                    mValue37 ++;
                }
                 if(i==temp){
                    mValue38 ++;
                }
                 if(i==temp){
                    mValue39 ++;
                }
                 if(i==temp){
                    mValue40 ++;
                }
                 if(i==temp){
                    mValue41 ++;
                }
                 if(i==temp){
                    mValue42 ++;
                }
                 if(i==temp){
                    mValue43 ++;
                }
                 if(i==temp){
                    mValue44 ++;
                }
                 if(i==temp){
                    mValue45 ++;
                }
                 if(i==temp){
                    mValue46 ++;
                }
                 if(i==temp){
                    mValue47 ++;
                }
                 if(i==temp){
                    mValue48 ++;
                }
                 if(i==temp){
                    mValue49 ++;
                }
                 if(i==temp){
                    // mValue50 is the middle of the first group: fifty counters are raised before
                    // it and fifty after it within a test(0) call. Its final count, like all
                    // others, equals the number of zero arguments passed so far; with none it
                    // stays at its initial 0.
                    mValue50 ++;
                }
                 if(i==temp){
                    mValue51 ++;
                }
                 if(i==temp){
                    mValue52 ++;
                }
                 if(i==temp){
                    mValue53 ++;
                }
                 if(i==temp){
                    mValue54 ++;
                }
                 if(i==temp){
                    mValue55 ++;
                }
                 if(i==temp){
                    mValue56 ++;
                }
                 if(i==temp){
                    mValue57 ++;
                }
                 if(i==temp){
                    mValue58 ++;
                }
                 if(i==temp){
                    mValue59 ++;
                }
                 if(i==temp){
                    mValue60 ++;
                }
                 if(i==temp){
                    mValue61 ++;
                }
                 if(i==temp){
                    mValue62 ++;
                }
                 if(i==temp){
                    mValue63 ++;
                }
                 if(i==temp){
                    mValue64 ++;
                }
                 if(i==temp){
                    mValue65 ++;
                }
                 if(i==temp){
                    mValue66 ++;
                }
                 if(i==temp){
                    mValue67 ++;
                }
                 if(i==temp){
                    mValue68 ++;
                }
                 if(i==temp){
                    mValue69 ++;
                }
                 if(i==temp){
                    // mValue70 behaves exactly like mValue. If a caller passes test(0) ten times
                    // and test(1) ten times in any interleaving, this field reads 10 afterwards,
                    // because only the zero calls reach the increment.
                    mValue70 ++;
                }
                 if(i==temp){
                    mValue71 ++;
                }
                 if(i==temp){
                    mValue72 ++;
                }
                 if(i==temp){
                    mValue73 ++;
                }
                 if(i==temp){
                    mValue74 ++;
                }
                 if(i==temp){
                    mValue75 ++;
                }
                 if(i==temp){
                    mValue76 ++;
                }
                 if(i==temp){
                    mValue77 ++;
                }
                 if(i==temp){
                    mValue78 ++;
                }
                 if(i==temp){
                    mValue79 ++;
                }
                 if(i==temp){
                    mValue80 ++;
                }
                 if(i==temp){
                    mValue81 ++;
                }
                 if(i==temp){
                    mValue82 ++;
                }
                 if(i==temp){
                    mValue83 ++;
                }
                 if(i==temp){
                    mValue84 ++;
                }
                 if(i==temp){
                    mValue85 ++;
                }
                 if(i==temp){
                    mValue86 ++;
                }
                 if(i==temp){
                    mValue87 ++;
                }
                 if(i==temp){
                    mValue88 ++;
                }
                 if(i==temp){
                    mValue89 ++;
                }
                 if(i==temp){
                    mValue90 ++;
                }
                 if(i==temp){
                    mValue91 ++;
                }
                 if(i==temp){
                    mValue92 ++;
                }
                 if(i==temp){
                    mValue93 ++;
                }
                 if(i==temp){
                    mValue94 ++;
                }
                 if(i==temp){
                    mValue95 ++;
                }
                 if(i==temp){
                    mValue96 ++;
                }
                 if(i==temp){
                    mValue97 ++;
                }
                 if(i==temp){
                    mValue98 ++;
                }
                 if(i==temp){
                    mValue99 ++;
                }
                 if(i==temp){
                    // mValue100 is the last counter of the first group. After it, control moves
                    // straight on to the second group, still in the same call. Like every counter,
                    // it wraps from 2147483647 to -2147483648 when raised past the int range.
                    mValue100 ++;
                }
                 if(i==temp){
                    // miValue opens the second group and uses the same comparison, so by the time
                    // it is raised, all 101 first-group counters have already gained one in this
                    // call. A later getMiValue() therefore equals getValue().
                    miValue ++;
                }
                 if(i==temp){
                    // miValue1 is the second member of the second group. Starting from 0, three
                    // calls test(0), test(0), test(0) bring it to 3, matching getValue1() and
                    // every other counter.
                    miValue1 ++;
                }
                 if(i==temp){
                    miValue2 ++;
                }
                 if(i==temp){
                    miValue3 ++;
                }
                 if(i==temp){
                    miValue4 ++;
                }
                 if(i==temp){
                    miValue5 ++;
                }
                 if(i==temp){
                    miValue6 ++;
                }
                 if(i==temp){
                    miValue7 ++;
                }
                 if(i==temp){
                    miValue8 ++;
                }
                 if(i==temp){
                    miValue9 ++;
                }
                 if(i==temp){
                    // miValue10 changes only in calls where i is 0. A value such as
                    // Integer.MIN_VALUE or Integer.MAX_VALUE fails the comparison and leaves it
                    // untouched, just like any other non-zero argument.
                    miValue10 ++;
                }
                 if(i==temp){
                    miValue11 ++;
                }
                 if(i==temp){
                    miValue12 ++;
                }
                 if(i==temp){
                    miValue13 ++;
                }
                 if(i==temp){
                    miValue14 ++;
                }
                 if(i==temp){
                    miValue15 ++;
                }
                 if(i==temp){
                    miValue16 ++;
                }
                 if(i==temp){
                    miValue17 ++;
                }
                 if(i==temp){
                    miValue18 ++;
                }
                 if(i==temp){
                    miValue19 ++;
                }
                 if(i==temp){
                    miValue20 ++;
                }
                 if(i==temp){
                    miValue21 ++;
                }
                 if(i==temp){
                    miValue22 ++;
                }
                 if(i==temp){
                    miValue23 ++;
                }
                 if(i==temp){
                    miValue24 ++;
                }
                 if(i==temp){
                    miValue25 ++;
                }
                 if(i==temp){
                    miValue26 ++;
                }
                 if(i==temp){
                    miValue27 ++;
                }
                 if(i==temp){
                    miValue28 ++;
                }
                 if(i==temp){
                    miValue29 ++;
                }
                 if(i==temp){
                    // miValue30 is raised about two thirds of the way through a test(0) call. The
                    // call performs 202 increments in total, and this is one of them. No branch
                    // exits early, so the remaining branches are always evaluated as well.
                    miValue30 ++;
                }
                 if(i==temp){
                    miValue31 ++;
                }
                 if(i==temp){
                    miValue32 ++;
                }
                 if(i==temp){
                    miValue33 ++;
                }
                 if(i==temp){
                    miValue34 ++;
                }
                 if(i==temp){
                    miValue35 ++;
                }
                 if(i==temp){
                    miValue36 ++;
                }
                 if(i==temp){
                    miValue37 ++;
                }
                 if(i==temp){
                    miValue38 ++;
                }
                 if(i==temp){
                    miValue39 ++;
                }
                 if(i==temp){
                    miValue40 ++;
                }
                 if(i==temp){
                    miValue41 ++;
                }
                 if(i==temp){
                    miValue42 ++;
                }
                 if(i==temp){
                    miValue43 ++;
                }
                 if(i==temp){
                    miValue44 ++;
                }
                 if(i==temp){
                    miValue45 ++;
                }
                 if(i==temp){
                    miValue46 ++;
                }
                 if(i==temp){
                    miValue47 ++;
                }
                 if(i==temp){
                    miValue48 ++;
                }
                 if(i==temp){
                    miValue49 ++;
                }
                 if(i==temp){
                    // miValue50 is the middle of the second group. Four calls test(2), test(0),
                    // test(0), test(-5) leave it at 2, the same as mValue50 and as every other
                    // field in either group.
                    miValue50 ++;
                }
                 if(i==temp){
                    miValue51 ++;
                }
                 if(i==temp){
                    miValue52 ++;
                }
                 if(i==temp){
                    miValue53 ++;
                }
                 if(i==temp){
                    miValue54 ++;
                }
                 if(i==temp){
                    miValue55 ++;
                }
                 if(i==temp){
                    miValue56 ++;
                }
                 if(i==temp){
                    miValue57 ++;
                }
                 if(i==temp){
                    miValue58 ++;
                }
                 if(i==temp){
                    miValue59 ++;
                }
                 if(i==temp){
                    miValue60 ++;
                }
                 if(i==temp){
                    miValue61 ++;
                }
                 if(i==temp){
                    miValue62 ++;
                }
                 if(i==temp){
                    miValue63 ++;
                }
                 if(i==temp){
                    miValue64 ++;
                }
                 if(i==temp){
                    miValue65 ++;
                }
                 if(i==temp){
                    miValue66 ++;
                }
                 if(i==temp){
                    miValue67 ++;
                }
                 if(i==temp){
                    miValue68 ++;
                }
                 if(i==temp){
                    miValue69 ++;
                }
                 if(i==temp){
                    // miValue70 counts zero arguments in the same way. Its value grows by at most
                    // one per call, so after n calls it lies between 0 and n until the int range
                    // is exceeded.
                    miValue70 ++;
                }
                 if(i==temp){
                    miValue71 ++;
                }
                 if(i==temp){
                    miValue72 ++;
                }
                 if(i==temp){
                    miValue73 ++;
                }
                 if(i==temp){
                    miValue74 ++;
                }
                 if(i==temp){
                    miValue75 ++;
                }
                 if(i==temp){
                    miValue76 ++;
                }
                 if(i==temp){
                    miValue77 ++;
                }
                 if(i==temp){
                    miValue78 ++;
                }
                 if(i==temp){
                    miValue79 ++;
                }
                 if(i==temp){
                    miValue80 ++;
                }
                 if(i==temp){
                    miValue81 ++;
                }
                 if(i==temp){
                    miValue82 ++;
                }
                 if(i==temp){
                    miValue83 ++;
                }
                 if(i==temp){
                    miValue84 ++;
                }
                 if(i==temp){
                    miValue85 ++;
                }
                 if(i==temp){
                    miValue86 ++;
                }
                 if(i==temp){
                    miValue87 ++;
                }
                 if(i==temp){
                    miValue88 ++;
                }
                 if(i==temp){
                    miValue89 ++;
                }
                 if(i==temp){
                    miValue90 ++;
                }
                 if(i==temp){
                    miValue91 ++;
                }
                 if(i==temp){
                    miValue92 ++;
                }
                 if(i==temp){
                    miValue93 ++;
                }
                 if(i==temp){
                    miValue94 ++;
                }
                 if(i==temp){
                    miValue95 ++;
                }
                 if(i==temp){
                    miValue96 ++;
                }
                 if(i==temp){
                    miValue97 ++;
                }
                 if(i==temp){
                    miValue98 ++;
                }
                 if(i==temp){
                    miValue99 ++;
                }
                 if(i==temp){
                    // miValue100 is the final counter raised in a test(0) call. After this branch
                    // the method ends, so once it has been incremented the whole set of 202 fields
                    // is consistent again, each holding the new count.
                    miValue100 ++;
                }
        }

        /**
         * getValue returns mValue as it stands, without side effects. On a fresh object it returns
         * 0, and after test(0), test(4) it returns 1. It can be called any number of times between
         * calls to test without disturbing the counts.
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
         * getValue10 reports mValue10. Since every counter moves together, it gives the same
         * number as getValue for any completed sequence of test calls; after seven calls of
         * test(0) both return 7.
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

        /**
         * getValue20 reads mValue20 directly. It neither resets nor adds, so two reads with no
         * test call between them return identical numbers.
         */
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

        /**
         * getValue30 mirrors mValue30. If test has only ever been called with non-zero values,
         * such as test(1) and test(2), it still returns 0.
         */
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
         * getValue50 returns mValue50. Once the counts pass 2147483647 they wrap, so callers
         * reading this value see -2147483648 after 2147483648 calls of test(0).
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

        /**
         * getValue70 reports mValue70, which is raised in the same calls as every other counter.
         * It therefore agrees with getMiValue70, for example both returning 12 after twelve
         * zero-argument calls.
         */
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
         * getValue100 returns the last first-group counter, mValue100. It agrees with getValue
         * because both fields are raised in every call where i equals 0 and in no other call.
         */
        public int getValue100() {
            return mValue100;
        }

        /**
         * getMiValue returns miValue, the first second-group counter. After test(0), test(0),
         * test(8) it returns 2, the same result getValue gives for that sequence.
         */
        public int getMiValue() {
            return miValue;
        }

        /**
         * getMiValue1 reads miValue1 without changing it. Calling it before any test call yields
         * the initial 0 from the field declaration.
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
         * getMiValue10 reports miValue10. Like its first-group counterpart getValue10, it tracks
         * how many calls passed 0 and ignores calls with any other argument.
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

        /**
         * getMiValue30 returns miValue30. Since that field changes only inside test, its result
         * between two test calls is fixed; three reads in a row give one number three times.
         */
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
         * getMiValue50 reads miValue50. With six calls using arguments 0, 0, 1, 0, 3, 0 it returns
         * 4, the count of zeros in that sequence.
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

        /**
         * getMiValue70 returns miValue70. It matches getValue70 because both fields are raised
         * under the same condition and in the same call.
         */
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

        /**
         * getMiValue90 reports miValue90. Like every counter, it is limited by the int range and
         * wraps to a negative value after its 2147483648th increment.
         */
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
         * getMiValue100 returns miValue100, the field raised last within each test(0) call. Once
         * test has returned, its result equals that of every other getter here, such as 5 after
         * five zero-argument calls.
         */
        public int getMiValue100() {
            return miValue100;
        }
}
