/*
 * Keeps 202 independent String fields in two parallel runs, mValue… and mValues…, each with its
 * own getter, plus one method, test, that appends the literal "input" to every field only when its
 * int argument is 0. No other code shown here sets these fields, so each starts as null, and the
 * first append makes it "nullinput" under Java's string concatenation rules. The fields themselves
 * are the only shared state. A caller changes them by calling test and reads them through the
 * getters, in any order. Calls to test accumulate, because each one appends to whatever the
 * previous call left.
 */
package com.nd.sdp.im.editwidget.sdpindex;

/**
 * No constructor is declared, so the default no-argument one applies and every field stays null
 * until test runs with mode 0.
 */
public class TestStringM {

    /**
     * This single declaration creates 101 fields in the mValue run (the bare name plus suffixes 1
     * to 100) and 101 in the mValues run, 202 in all. As instance fields of reference type, each
     * begins as null. Adding or removing a name here needs a matching branch in test and a
     * matching getter; otherwise that field never changes or can never be read.
     */
    private String mValue, mValue1, mValue2, mValue3, mValue4, mValue5, mValue6, mValue7, mValue8, mValue9, mValue10, mValue11, mValue12, mValue13, mValue14, mValue15, mValue16, mValue17, mValue18, mValue19, mValue20, mValue21, mValue22, mValue23, mValue24, mValue25, mValue26, mValue27, mValue28, mValue29, mValue30, mValue31, mValue32, mValue33, mValue34, mValue35, mValue36, mValue37, mValue38, mValue39, mValue40, mValue41, mValue42, mValue43, mValue44, mValue45, mValue46, mValue47, mValue48, mValue49, mValue50, mValue51, mValue52, mValue53, mValue54, mValue55, mValue56, mValue57, mValue58, mValue59, mValue60, mValue61, mValue62, mValue63, mValue64, mValue65, mValue66, mValue67, mValue68, mValue69, mValue70, mValue71, mValue72, mValue73, mValue74, mValue75, mValue76, mValue77, mValue78, mValue79, mValue80, mValue81, mValue82, mValue83, mValue84, mValue85, mValue86, mValue87, mValue88, mValue89, mValue90, mValue91, mValue92, mValue93, mValue94, mValue95, mValue96, mValue97, mValue98, mValue99, mValue100, mValues, mValues1, mValues2, mValues3, mValues4, mValues5, mValues6, mValues7, mValues8, mValues9, mValues10, mValues11, mValues12, mValues13, mValues14, mValues15, mValues16, mValues17, mValues18, mValues19, mValues20, mValues21, mValues22, mValues23, mValues24, mValues25, mValues26, mValues27, mValues28, mValues29, mValues30, mValues31, mValues32, mValues33, mValues34, mValues35, mValues36, mValues37, mValues38, mValues39, mValues40, mValues41, mValues42, mValues43, mValues44, mValues45, mValues46, mValues47, mValues48, mValues49, mValues50, mValues51, mValues52, mValues53, mValues54, mValues55, mValues56, mValues57, mValues58, mValues59, mValues60, mValues61, mValues62, mValues63, mValues64, mValues65, mValues66, mValues67, mValues68, mValues69, mValues70, mValues71, mValues72, mValues73, mValues74, mValues75, mValues76, mValues77, mValues78, mValues79, mValues80, mValues81, mValues82, mValues83, mValues84, mValues85, mValues86, mValues87, mValues88, mValues89, mValues90, mValues91, mValues92, mValues93, mValues94, mValues95, mValues96, mValues97, mValues98, mValues99, mValues100;

    /**
     * Runs 202 separate checks of the same condition, one per field, with no early return, so
     * either every field grows or none does. Only the value 0 triggers changes; 1, -1 and
     * Integer.MIN_VALUE all leave the object untouched. Nothing is returned, so callers see the
     * effect only through the getters.
     */
    public void test(int actionMode) {
        // The condition is tested again before each field rather than once at the top. The
        // branches share no local state, so editing one branch's condition affects only that one
        // field.
        if (actionMode == 0) {
            // On the first call with mode 0 the field is null, and string concatenation turns null
            // into the text "null". The result is therefore "nullinput" rather than a
            // NullPointerException, and a second call gives "nullinputinput".
            mValue = mValue + "input";
        }
        if (actionMode == 0) {
            // Reads only its own previous value, so the outcome for mValue1 does not depend on
            // whether the branch above ran.
            mValue1 = mValue1 + "input";
        }
        if (actionMode == 0) {
            mValue2 = mValue2 + "input";
        }
        if (actionMode == 0) {
            mValue3 = mValue3 + "input";
        }
        if (actionMode == 0) {
            mValue4 = mValue4 + "input";
        }
        if (actionMode == 0) {
            mValue5 = mValue5 + "input";
        }
        if (actionMode == 0) {
            mValue6 = mValue6 + "input";
        }
        if (actionMode == 0) {
            mValue7 = mValue7 + "input";
        }
        if (actionMode == 0) {
            mValue8 = mValue8 + "input";
        }
        if (actionMode == 0) {
            mValue9 = mValue9 + "input";
        }
        if (actionMode == 0) {
            // Worked length: the field starts as null, read as the four characters of "null", and
            // each mode-0 call adds five. After n calls its length is 4 + 5n, so after three calls
            // it holds "nullinputinputinput", which is 19 characters.
            mValue10 = mValue10 + "input";
        }
        if (actionMode == 0) {
            mValue11 = mValue11 + "input";
        }
        if (actionMode == 0) {
            mValue12 = mValue12 + "input";
        }
        if (actionMode == 0) {
            mValue13 = mValue13 + "input";
        }
        if (actionMode == 0) {
            mValue14 = mValue14 + "input";
        }
        if (actionMode == 0) {
            mValue15 = mValue15 + "input";
        }
        if (actionMode == 0) {
            mValue16 = mValue16 + "input";
        }
        if (actionMode == 0) {
            mValue17 = mValue17 + "input";
        }
        if (actionMode == 0) {
            mValue18 = mValue18 + "input";
        }
        if (actionMode == 0) {
            mValue19 = mValue19 + "input";
        }
        if (actionMode == 0) {
            // Five-call example: after test(0) has run five times, this field holds "null"
            // followed by five copies of "input", 4 + 25 = 29 characters.
            mValue20 = mValue20 + "input";
        }
        if (actionMode == 0) {
            mValue21 = mValue21 + "input";
        }
        if (actionMode == 0) {
            mValue22 = mValue22 + "input";
        }
        if (actionMode == 0) {
            mValue23 = mValue23 + "input";
        }
        if (actionMode == 0) {
            mValue24 = mValue24 + "input";
        }
        if (actionMode == 0) {
            mValue25 = mValue25 + "input";
        }
        if (actionMode == 0) {
            mValue26 = mValue26 + "input";
        }
        if (actionMode == 0) {
            mValue27 = mValue27 + "input";
        }
        if (actionMode == 0) {
            mValue28 = mValue28 + "input";
        }
        if (actionMode == 0) {
            mValue29 = mValue29 + "input";
        }
        if (actionMode == 0) {
            // Each concatenation builds a new String and drops the old one, so one call costs more
            // the more times test has already run with mode 0, summed over all 202 fields.
            mValue30 = mValue30 + "input";
        }
        if (actionMode == 0) {
            mValue31 = mValue31 + "input";
        }
        if (actionMode == 0) {
            mValue32 = mValue32 + "input";
        }
        if (actionMode == 0) {
            mValue33 = mValue33 + "input";
        }
        if (actionMode == 0) {
            mValue34 = mValue34 + "input";
        }
        if (actionMode == 0) {
            mValue35 = mValue35 + "input";
        }
        if (actionMode == 0) {
            mValue36 = mValue36 + "input";
        }
        if (actionMode == 0) {
            mValue37 = mValue37 + "input";
        }
        if (actionMode == 0) {
            mValue38 = mValue38 + "input";
        }
        if (actionMode == 0) {
            mValue39 = mValue39 + "input";
        }
        if (actionMode == 0) {
            // If test has never run with mode 0, the field is still null rather than empty. The
            // getter alone therefore cannot show whether test ran with another mode or never ran
            // at all.
            mValue40 = mValue40 + "input";
        }
        if (actionMode == 0) {
            mValue41 = mValue41 + "input";
        }
        if (actionMode == 0) {
            mValue42 = mValue42 + "input";
        }
        if (actionMode == 0) {
            mValue43 = mValue43 + "input";
        }
        if (actionMode == 0) {
            mValue44 = mValue44 + "input";
        }
        if (actionMode == 0) {
            mValue45 = mValue45 + "input";
        }
        if (actionMode == 0) {
            mValue46 = mValue46 + "input";
        }
        if (actionMode == 0) {
            mValue47 = mValue47 + "input";
        }
        if (actionMode == 0) {
            mValue48 = mValue48 + "input";
        }
        if (actionMode == 0) {
            mValue49 = mValue49 + "input";
        }
        if (actionMode == 0) {
            // Branch order carries no meaning for the final values: no field reads another, so
            // reordering these blocks leaves every result the same.
            mValue50 = mValue50 + "input";
        }
        if (actionMode == 0) {
            mValue51 = mValue51 + "input";
        }
        if (actionMode == 0) {
            mValue52 = mValue52 + "input";
        }
        if (actionMode == 0) {
            mValue53 = mValue53 + "input";
        }
        if (actionMode == 0) {
            mValue54 = mValue54 + "input";
        }
        if (actionMode == 0) {
            mValue55 = mValue55 + "input";
        }
        if (actionMode == 0) {
            mValue56 = mValue56 + "input";
        }
        if (actionMode == 0) {
            mValue57 = mValue57 + "input";
        }
        if (actionMode == 0) {
            mValue58 = mValue58 + "input";
        }
        if (actionMode == 0) {
            mValue59 = mValue59 + "input";
        }
        if (actionMode == 0) {
            // Every branch appends the same constant. Changing it in one place changes only that
            // field's growth, and the fields would then no longer stay equal in length after each
            // call.
            mValue60 = mValue60 + "input";
        }
        if (actionMode == 0) {
            mValue61 = mValue61 + "input";
        }
        if (actionMode == 0) {
            mValue62 = mValue62 + "input";
        }
        if (actionMode == 0) {
            mValue63 = mValue63 + "input";
        }
        if (actionMode == 0) {
            mValue64 = mValue64 + "input";
        }
        if (actionMode == 0) {
            mValue65 = mValue65 + "input";
        }
        if (actionMode == 0) {
            mValue66 = mValue66 + "input";
        }
        if (actionMode == 0) {
            mValue67 = mValue67 + "input";
        }
        if (actionMode == 0) {
            mValue68 = mValue68 + "input";
        }
        if (actionMode == 0) {
            mValue69 = mValue69 + "input";
        }
        if (actionMode == 0) {
            // Each assignment stores a finished String, so a getter never sees a half-appended
            // value for a single field; it sees either the old text or the new one.
            mValue70 = mValue70 + "input";
        }
        if (actionMode == 0) {
            mValue71 = mValue71 + "input";
        }
        if (actionMode == 0) {
            mValue72 = mValue72 + "input";
        }
        if (actionMode == 0) {
            mValue73 = mValue73 + "input";
        }
        if (actionMode == 0) {
            mValue74 = mValue74 + "input";
        }
        if (actionMode == 0) {
            mValue75 = mValue75 + "input";
        }
        if (actionMode == 0) {
            mValue76 = mValue76 + "input";
        }
        if (actionMode == 0) {
            mValue77 = mValue77 + "input";
        }
        if (actionMode == 0) {
            mValue78 = mValue78 + "input";
        }
        if (actionMode == 0) {
            mValue79 = mValue79 + "input";
        }
        if (actionMode == 0) {
            // String length is limited to the int range, and memory is limited too. Once either
            // runs out, the concatenation throws, and nothing here rolls back. Fields handled
            // earlier in that call keep their extra "input", while this field and the later ones
            // do not.
            mValue80 = mValue80 + "input";
        }
        if (actionMode == 0) {
            mValue81 = mValue81 + "input";
        }
        if (actionMode == 0) {
            mValue82 = mValue82 + "input";
        }
        if (actionMode == 0) {
            mValue83 = mValue83 + "input";
        }
        if (actionMode == 0) {
            mValue84 = mValue84 + "input";
        }
        if (actionMode == 0) {
            mValue85 = mValue85 + "input";
        }
        if (actionMode == 0) {
            mValue86 = mValue86 + "input";
        }
        if (actionMode == 0) {
            mValue87 = mValue87 + "input";
        }
        if (actionMode == 0) {
            mValue88 = mValue88 + "input";
        }
        if (actionMode == 0) {
            mValue89 = mValue89 + "input";
        }
        if (actionMode == 0) {
            // The mValue run has no suffixes above 100; it ends with the branch after the next
            // one, and the mValues run follows.
            mValue90 = mValue90 + "input";
        }
        if (actionMode == 0) {
            mValue91 = mValue91 + "input";
        }
        if (actionMode == 0) {
            mValue92 = mValue92 + "input";
        }
        if (actionMode == 0) {
            mValue93 = mValue93 + "input";
        }
        if (actionMode == 0) {
            mValue94 = mValue94 + "input";
        }
        if (actionMode == 0) {
            mValue95 = mValue95 + "input";
        }
        if (actionMode == 0) {
            mValue96 = mValue96 + "input";
        }
        if (actionMode == 0) {
            mValue97 = mValue97 + "input";
        }
        if (actionMode == 0) {
            mValue98 = mValue98 + "input";
        }
        if (actionMode == 0) {
            mValue99 = mValue99 + "input";
        }
        if (actionMode == 0) {
            // Last branch of the mValue run. mValue100 is the 101st field of that run, because the
            // unsuffixed mValue comes first.
            mValue100 = mValue100 + "input";
        }
        if (actionMode == 0) {
            // First branch of the mValues run, handled exactly like mValue: null becomes
            // "nullinput" on the first mode-0 call. mValues and mValue are separate fields that
            // grow in step, one append each per call.
            mValues = mValues + "input";
        }
        if (actionMode == 0) {
            mValues1 = mValues1 + "input";
        }
        if (actionMode == 0) {
            mValues2 = mValues2 + "input";
        }
        if (actionMode == 0) {
            mValues3 = mValues3 + "input";
        }
        if (actionMode == 0) {
            mValues4 = mValues4 + "input";
        }
        if (actionMode == 0) {
            mValues5 = mValues5 + "input";
        }
        if (actionMode == 0) {
            mValues6 = mValues6 + "input";
        }
        if (actionMode == 0) {
            mValues7 = mValues7 + "input";
        }
        if (actionMode == 0) {
            mValues8 = mValues8 + "input";
        }
        if (actionMode == 0) {
            // A read made between two mode-0 calls sees the shorter value; the field changes only
            // inside test, never during a read.
            mValues9 = mValues9 + "input";
        }
        if (actionMode == 0) {
            mValues10 = mValues10 + "input";
        }
        if (actionMode == 0) {
            mValues11 = mValues11 + "input";
        }
        if (actionMode == 0) {
            mValues12 = mValues12 + "input";
        }
        if (actionMode == 0) {
            mValues13 = mValues13 + "input";
        }
        if (actionMode == 0) {
            mValues14 = mValues14 + "input";
        }
        if (actionMode == 0) {
            mValues15 = mValues15 + "input";
        }
        if (actionMode == 0) {
            mValues16 = mValues16 + "input";
        }
        if (actionMode == 0) {
            mValues17 = mValues17 + "input";
        }
        if (actionMode == 0) {
            mValues18 = mValues18 + "input";
        }
        if (actionMode == 0) {
            mValues19 = mValues19 + "input";
        }
        if (actionMode == 0) {
            mValues20 = mValues20 + "input";
        }
        if (actionMode == 0) {
            mValues21 = mValues21 + "input";
        }
        if (actionMode == 0) {
            mValues22 = mValues22 + "input";
        }
        if (actionMode == 0) {
            mValues23 = mValues23 + "input";
        }
        if (actionMode == 0) {
            mValues24 = mValues24 + "input";
        }
        if (actionMode == 0) {
            mValues25 = mValues25 + "input";
        }
        if (actionMode == 0) {
            mValues26 = mValues26 + "input";
        }
        if (actionMode == 0) {
            mValues27 = mValues27 + "input";
        }
        if (actionMode == 0) {
            mValues28 = mValues28 + "input";
        }
        if (actionMode == 0) {
            // Within a single call the branches run in the order written, so every mValue field is
            // extended before any mValues field is.
            mValues29 = mValues29 + "input";
        }
        if (actionMode == 0) {
            mValues30 = mValues30 + "input";
        }
        if (actionMode == 0) {
            mValues31 = mValues31 + "input";
        }
        if (actionMode == 0) {
            mValues32 = mValues32 + "input";
        }
        if (actionMode == 0) {
            mValues33 = mValues33 + "input";
        }
        if (actionMode == 0) {
            mValues34 = mValues34 + "input";
        }
        if (actionMode == 0) {
            mValues35 = mValues35 + "input";
        }
        if (actionMode == 0) {
            mValues36 = mValues36 + "input";
        }
        if (actionMode == 0) {
            mValues37 = mValues37 + "input";
        }
        if (actionMode == 0) {
            mValues38 = mValues38 + "input";
        }
        if (actionMode == 0) {
            // Example: test(0), then test(2), then test(0) leaves this field as "nullinputinput",
            // with two appends, because the middle call's mode skips every branch.
            mValues39 = mValues39 + "input";
        }
        if (actionMode == 0) {
            mValues40 = mValues40 + "input";
        }
        if (actionMode == 0) {
            mValues41 = mValues41 + "input";
        }
        if (actionMode == 0) {
            mValues42 = mValues42 + "input";
        }
        if (actionMode == 0) {
            mValues43 = mValues43 + "input";
        }
        if (actionMode == 0) {
            mValues44 = mValues44 + "input";
        }
        if (actionMode == 0) {
            mValues45 = mValues45 + "input";
        }
        if (actionMode == 0) {
            mValues46 = mValues46 + "input";
        }
        if (actionMode == 0) {
            mValues47 = mValues47 + "input";
        }
        if (actionMode == 0) {
            mValues48 = mValues48 + "input";
        }
        if (actionMode == 0) {
            mValues49 = mValues49 + "input";
        }
        if (actionMode == 0) {
            // The appended text is a compile-time literal, so every branch appends identical
            // characters; only the receiving field differs.
            mValues50 = mValues50 + "input";
        }
        if (actionMode == 0) {
            mValues51 = mValues51 + "input";
        }
        if (actionMode == 0) {
            mValues52 = mValues52 + "input";
        }
        if (actionMode == 0) {
            mValues53 = mValues53 + "input";
        }
        if (actionMode == 0) {
            mValues54 = mValues54 + "input";
        }
        if (actionMode == 0) {
            mValues55 = mValues55 + "input";
        }
        if (actionMode == 0) {
            mValues56 = mValues56 + "input";
        }
        if (actionMode == 0) {
            mValues57 = mValues57 + "input";
        }
        if (actionMode == 0) {
            mValues58 = mValues58 + "input";
        }
        if (actionMode == 0) {
            mValues59 = mValues59 + "input";
        }
        if (actionMode == 0) {
            mValues60 = mValues60 + "input";
        }
        if (actionMode == 0) {
            mValues61 = mValues61 + "input";
        }
        if (actionMode == 0) {
            mValues62 = mValues62 + "input";
        }
        if (actionMode == 0) {
            // As in every branch, the value written here is read back unchanged by the matching
            // getter, getValues63 in this case.
            mValues63 = mValues63 + "input";
        }
        if (actionMode == 0) {
            mValues64 = mValues64 + "input";
        }
        if (actionMode == 0) {
            mValues65 = mValues65 + "input";
        }
        if (actionMode == 0) {
            mValues66 = mValues66 + "input";
        }
        if (actionMode == 0) {
            mValues67 = mValues67 + "input";
        }
        if (actionMode == 0) {
            mValues68 = mValues68 + "input";
        }
        if (actionMode == 0) {
            mValues69 = mValues69 + "input";
        }
        if (actionMode == 0) {
            mValues70 = mValues70 + "input";
        }
        if (actionMode == 0) {
            mValues71 = mValues71 + "input";
        }
        if (actionMode == 0) {
            mValues72 = mValues72 + "input";
        }
        if (actionMode == 0) {
            mValues73 = mValues73 + "input";
        }
        if (actionMode == 0) {
            mValues74 = mValues74 + "input";
        }
        if (actionMode == 0) {
            mValues75 = mValues75 + "input";
        }
        if (actionMode == 0) {
            mValues76 = mValues76 + "input";
        }
        if (actionMode == 0) {
            mValues77 = mValues77 + "input";
        }
        if (actionMode == 0) {
            mValues78 = mValues78 + "input";
        }
        if (actionMode == 0) {
            mValues79 = mValues79 + "input";
        }
        if (actionMode == 0) {
            mValues80 = mValues80 + "input";
        }
        if (actionMode == 0) {
            mValues81 = mValues81 + "input";
        }
        if (actionMode == 0) {
            mValues82 = mValues82 + "input";
        }
        if (actionMode == 0) {
            // test writes fields directly and never calls a getter. A subclass overriding the
            // getters would change what callers read, but not what test stores.
            mValues83 = mValues83 + "input";
        }
        if (actionMode == 0) {
            mValues84 = mValues84 + "input";
        }
        if (actionMode == 0) {
            mValues85 = mValues85 + "input";
        }
        if (actionMode == 0) {
            mValues86 = mValues86 + "input";
        }
        if (actionMode == 0) {
            mValues87 = mValues87 + "input";
        }
        if (actionMode == 0) {
            mValues88 = mValues88 + "input";
        }
        if (actionMode == 0) {
            mValues89 = mValues89 + "input";
        }
        if (actionMode == 0) {
            mValues90 = mValues90 + "input";
        }
        if (actionMode == 0) {
            mValues91 = mValues91 + "input";
        }
        if (actionMode == 0) {
            // There are no static fields, so calling test(0) on one object extends only that
            // object's fields; separate instances share nothing.
            mValues92 = mValues92 + "input";
        }
        if (actionMode == 0) {
            mValues93 = mValues93 + "input";
        }
        if (actionMode == 0) {
            mValues94 = mValues94 + "input";
        }
        if (actionMode == 0) {
            mValues95 = mValues95 + "input";
        }
        if (actionMode == 0) {
            mValues96 = mValues96 + "input";
        }
        if (actionMode == 0) {
            mValues97 = mValues97 + "input";
        }
        if (actionMode == 0) {
            mValues98 = mValues98 + "input";
        }
        if (actionMode == 0) {
            mValues99 = mValues99 + "input";
        }
        if (actionMode == 0) {
            // Final branch. Once it runs, all 202 fields have grown by the same five characters,
            // so after any sequence of calls every getter reports a string of equal length.
            mValues100 = mValues100 + "input";
        }
    }

    /**
     * Returns the field's current reference. Because String is immutable, a caller cannot alter
     * the field through it. Before any mode-0 call of test the result is null, so callers that
     * dereference it need a null check.
     */
    public String getValue() {
        return mValue;
    }

    /**
     * Between calls to test this returns a string of the same length as getValue, because both
     * fields are updated under the same condition in the same call.
     */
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

    /**
     * Example: after the calls test(0) and then test(5), this returns "nullinput", because the
     * second call's mode is not 0.
     */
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

    /**
     * Reading does not trigger test, so the value changes between two reads only if test(0) was
     * called in between.
     */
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

    /**
     * Like every getter here, this takes no argument and has no side effect, so calling it any
     * number of times does not change later results.
     */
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

    /**
     * Returns the value as it is at the moment of the call. A later test(0) replaces the field
     * with a new String, so a reference obtained earlier keeps the older, shorter text.
     */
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

    /**
     * Two getters called back to back with no test call between them, such as this one and
     * getValue61, report strings of equal length.
     */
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

    /**
     * Each getter returns a distinct field, so changing what this one reads leaves the other 201
     * unaffected.
     */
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

    public String getValue82() {
        return mValue82;
    }

    public String getValue83() {
        return mValue83;
    }

    public String getValue84() {
        return mValue84;
    }

    public String getValue85() {
        return mValue85;
    }

    public String getValue86() {
        return mValue86;
    }

    public String getValue87() {
        return mValue87;
    }

    public String getValue88() {
        return mValue88;
    }

    public String getValue89() {
        return mValue89;
    }

    public String getValue90() {
        return mValue90;
    }

    public String getValue91() {
        return mValue91;
    }

    public String getValue92() {
        return mValue92;
    }

    public String getValue93() {
        return mValue93;
    }

    public String getValue94() {
        return mValue94;
    }

    public String getValue95() {
        return mValue95;
    }

    public String getValue96() {
        return mValue96;
    }

    public String getValue97() {
        return mValue97;
    }

    public String getValue98() {
        return mValue98;
    }

    public String getValue99() {
        return mValue99;
    }

    /**
     * Last getter of the mValue run; it reads the field written by the final branch of that run in
     * test.
     */
    public String getValue100() {
        return mValue100;
    }

    /**
     * First getter of the mValues run. Its name has no numeric suffix, matching the unsuffixed
     * mValues field.
     */
    public String getValues() {
        return mValues;
    }

    public String getValues1() {
        return mValues1;
    }

    public String getValues2() {
        return mValues2;
    }

    public String getValues3() {
        return mValues3;
    }

    public String getValues4() {
        return mValues4;
    }

    public String getValues5() {
        return mValues5;
    }

    public String getValues6() {
        return mValues6;
    }

    public String getValues7() {
        return mValues7;
    }

    public String getValues8() {
        return mValues8;
    }

    public String getValues9() {
        return mValues9;
    }

    /**
     * The two runs are parallel, so between calls this returns text equal, character for
     * character, to what getValue10 returns.
     */
    public String getValues10() {
        return mValues10;
    }

    public String getValues11() {
        return mValues11;
    }

    public String getValues12() {
        return mValues12;
    }

    public String getValues13() {
        return mValues13;
    }

    public String getValues14() {
        return mValues14;
    }

    public String getValues15() {
        return mValues15;
    }

    public String getValues16() {
        return mValues16;
    }

    public String getValues17() {
        return mValues17;
    }

    public String getValues18() {
        return mValues18;
    }

    public String getValues19() {
        return mValues19;
    }

    public String getValues20() {
        return mValues20;
    }

    public String getValues21() {
        return mValues21;
    }

    public String getValues22() {
        return mValues22;
    }

    public String getValues23() {
        return mValues23;
    }

    public String getValues24() {
        return mValues24;
    }

    /**
     * Trace: a new object followed by test(0) three times makes this getter return
     * "nullinputinputinput"; a test(1) anywhere in between does not change that.
     */
    public String getValues25() {
        return mValues25;
    }

    public String getValues26() {
        return mValues26;
    }

    public String getValues27() {
        return mValues27;
    }

    public String getValues28() {
        return mValues28;
    }

    public String getValues29() {
        return mValues29;
    }

    public String getValues30() {
        return mValues30;
    }

    public String getValues31() {
        return mValues31;
    }

    public String getValues32() {
        return mValues32;
    }

    public String getValues33() {
        return mValues33;
    }

    public String getValues34() {
        return mValues34;
    }

    public String getValues35() {
        return mValues35;
    }

    public String getValues36() {
        return mValues36;
    }

    public String getValues37() {
        return mValues37;
    }

    public String getValues38() {
        return mValues38;
    }

    public String getValues39() {
        return mValues39;
    }

    public String getValues40() {
        return mValues40;
    }

    public String getValues41() {
        return mValues41;
    }

    public String getValues42() {
        return mValues42;
    }

    public String getValues43() {
        return mValues43;
    }

    public String getValues44() {
        return mValues44;
    }

    public String getValues45() {
        return mValues45;
    }

    public String getValues46() {
        return mValues46;
    }

    public String getValues47() {
        return mValues47;
    }

    public String getValues48() {
        return mValues48;
    }

    public String getValues49() {
        return mValues49;
    }

    /**
     * Returns the same reference until the next mode-0 call of test replaces the field, so
     * identity checks on repeated reads hold only between such calls.
     */
    public String getValues50() {
        return mValues50;
    }

    public String getValues51() {
        return mValues51;
    }

    public String getValues52() {
        return mValues52;
    }

    public String getValues53() {
        return mValues53;
    }

    public String getValues54() {
        return mValues54;
    }

    public String getValues55() {
        return mValues55;
    }

    public String getValues56() {
        return mValues56;
    }

    public String getValues57() {
        return mValues57;
    }

    public String getValues58() {
        return mValues58;
    }

    public String getValues59() {
        return mValues59;
    }

    /**
     * Returns null on a fresh object. String.valueOf and printing turn that null into the text
     * "null", which matches the first four characters of a grown value, so test for null before
     * comparing text.
     */
    public String getValues60() {
        return mValues60;
    }

    public String getValues61() {
        return mValues61;
    }

    public String getValues62() {
        return mValues62;
    }

    public String getValues63() {
        return mValues63;
    }

    public String getValues64() {
        return mValues64;
    }

    public String getValues65() {
        return mValues65;
    }

    public String getValues66() {
        return mValues66;
    }

    public String getValues67() {
        return mValues67;
    }

    public String getValues68() {
        return mValues68;
    }

    public String getValues69() {
        return mValues69;
    }

    public String getValues70() {
        return mValues70;
    }

    public String getValues71() {
        return mValues71;
    }

    public String getValues72() {
        return mValues72;
    }

    public String getValues73() {
        return mValues73;
    }

    public String getValues74() {
        return mValues74;
    }

    public String getValues75() {
        return mValues75;
    }

    public String getValues76() {
        return mValues76;
    }

    public String getValues77() {
        return mValues77;
    }

    public String getValues78() {
        return mValues78;
    }

    public String getValues79() {
        return mValues79;
    }

    public String getValues80() {
        return mValues80;
    }

    public String getValues81() {
        return mValues81;
    }

    public String getValues82() {
        return mValues82;
    }

    public String getValues83() {
        return mValues83;
    }

    public String getValues84() {
        return mValues84;
    }

    /**
     * Null on a fresh object, and non-null after the first test(0). It never becomes null again,
     * because nothing here assigns null back.
     */
    public String getValues85() {
        return mValues85;
    }

    public String getValues86() {
        return mValues86;
    }

    public String getValues87() {
        return mValues87;
    }

    public String getValues88() {
        return mValues88;
    }

    public String getValues89() {
        return mValues89;
    }

    public String getValues90() {
        return mValues90;
    }

    public String getValues91() {
        return mValues91;
    }

    public String getValues92() {
        return mValues92;
    }

    public String getValues93() {
        return mValues93;
    }

    public String getValues94() {
        return mValues94;
    }

    public String getValues95() {
        return mValues95;
    }

    public String getValues96() {
        return mValues96;
    }

    public String getValues97() {
        return mValues97;
    }

    public String getValues98() {
        return mValues98;
    }

    public String getValues99() {
        return mValues99;
    }

    /**
     * Last of the 202 getters. Each field declared above has exactly one getter, named after the
     * field without its leading m.
     */
    public String getValues100() {
        return mValues100;
    }
}
