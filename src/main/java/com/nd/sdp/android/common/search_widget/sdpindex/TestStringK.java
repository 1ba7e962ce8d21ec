/*
 * Keeps two parallel banks of string fields, mValue to mValue100 and mValues to mValues100, 202
 * fields in all, and reads each one back through a matching getter. Only test writes them. A call
 * with index 0 appends the literal input to every field, and any other index leaves the object
 * unchanged. The class declares no constructor or setter, so each field starts as null. Callers
 * run test some number of times, then read any getter to learn how many of those calls passed 0.
 * Calls can come in any order, and reading a getter never changes anything.
 */
package com.nd.sdp.android.common.search_widget.sdpindex;

/**
 * Instances share no static state, so each object's 202 fields grow on their own; two objects
 * given different call sequences return different strings from the same getter. One rule holds
 * across the whole class. test applies the same check and the same append to every field, so after
 * any completed call all 202 fields hold equal strings. For example, after two calls with index 0
 * each field equals nullinputinput, and after none each is null.
 */
public class TestStringK {

    /**
     * Head of the first bank. It is null until test first runs with index 0, and it is the first
     * field that call appends to, ahead of mValue1. The field is private and only test and
     * getValue touch it, so its value changes only when test runs.
     */
    private String mValue;
    /**
     * mValue1 to mValue100 repeat the pattern of mValue. Each is written only by its own guarded
     * block in test and read only by the getter with the same number, for example getValue57 for
     * mValue57. Renaming or removing one field means editing its declaration, its block in test
     * and its getter together, or the class no longer compiles.
     */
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
    /**
     * Midpoint of the first bank; nothing about the number 50 is special to the code, and this
     * field is handled exactly like its neighbours by test and getValue50.
     */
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
    private String mValue82;
    private String mValue83;
    private String mValue84;
    private String mValue85;
    private String mValue86;
    private String mValue87;
    private String mValue88;
    private String mValue89;
    private String mValue90;
    private String mValue91;
    private String mValue92;
    private String mValue93;
    private String mValue94;
    private String mValue95;
    private String mValue96;
    private String mValue97;
    private String mValue98;
    private String mValue99;
    /**
     * Last field of the first bank, which has 101 fields counting mValue itself. test appends to
     * it just before it moves on to mValues, and getValue100 returns it.
     */
    private String mValue100;
    /**
     * Head of the second bank. Its names match the first bank's with an added s: mValues, then
     * mValues1 to mValues100, another 101 fields. No code links the two banks. A field is never
     * copied to or compared with its counterpart; both simply get the same append in the same
     * call, which keeps them equal.
     */
    private String mValues;
    private String mValues1;
    private String mValues2;
    private String mValues3;
    private String mValues4;
    private String mValues5;
    private String mValues6;
    private String mValues7;
    private String mValues8;
    private String mValues9;
    private String mValues10;
    private String mValues11;
    private String mValues12;
    private String mValues13;
    private String mValues14;
    private String mValues15;
    private String mValues16;
    private String mValues17;
    private String mValues18;
    private String mValues19;
    private String mValues20;
    private String mValues21;
    private String mValues22;
    private String mValues23;
    private String mValues24;
    private String mValues25;
    private String mValues26;
    private String mValues27;
    private String mValues28;
    private String mValues29;
    private String mValues30;
    private String mValues31;
    private String mValues32;
    private String mValues33;
    private String mValues34;
    private String mValues35;
    private String mValues36;
    private String mValues37;
    private String mValues38;
    private String mValues39;
    private String mValues40;
    private String mValues41;
    private String mValues42;
    private String mValues43;
    private String mValues44;
    private String mValues45;
    private String mValues46;
    private String mValues47;
    private String mValues48;
    private String mValues49;
    /**
     * Middle of the second bank. Like mValue50 in the first bank, it gets one append per call to
     * test with index 0 and is read only through getValues50.
     */
    private String mValues50;
    private String mValues51;
    private String mValues52;
    private String mValues53;
    private String mValues54;
    private String mValues55;
    private String mValues56;
    private String mValues57;
    private String mValues58;
    private String mValues59;
    private String mValues60;
    private String mValues61;
    private String mValues62;
    private String mValues63;
    private String mValues64;
    private String mValues65;
    private String mValues66;
    private String mValues67;
    private String mValues68;
    private String mValues69;
    private String mValues70;
    private String mValues71;
    private String mValues72;
    private String mValues73;
    private String mValues74;
    private String mValues75;
    private String mValues76;
    private String mValues77;
    private String mValues78;
    private String mValues79;
    private String mValues80;
    private String mValues81;
    private String mValues82;
    private String mValues83;
    private String mValues84;
    private String mValues85;
    private String mValues86;
    private String mValues87;
    private String mValues88;
    private String mValues89;
    private String mValues90;
    private String mValues91;
    private String mValues92;
    private String mValues93;
    private String mValues94;
    private String mValues95;
    private String mValues96;
    private String mValues97;
    private String mValues98;
    private String mValues99;
    /**
     * Final field declared and final field appended to in test. The two banks hold 202 fields, the
     * same count as the guarded blocks in test and the getters below, so adding a field means
     * adding one of each to keep those counts equal.
     */
    private String mValues100;


    /**
     * Compares index with zero once per field, 202 times in all, rather than once for the whole
     * method. index is a primitive parameter that nothing in the body reassigns, so every
     * comparison gives the same answer and the outcome is all or nothing. With index 0 each field
     * grows by the five characters of input. With 1, -1, Integer.MAX_VALUE or any other value the
     * method returns having changed nothing. It returns void, so callers see its effect only
     * through the getters.
     */
    public void test(int index) {

        // On the first call with index 0, mValue is still null. Java string concatenation turns a
        // null operand into the four characters null, so the field becomes nullinput, nine
        // characters long, rather than throwing a NullPointerException. Later calls find a
        // non-null string and just add five more characters.
        if (index == 0) {
            // Each call builds a new String and stores it back in the field, since String is
            // immutable; a string that getValue returned earlier keeps its old text. After three
            // calls with index 0 the field holds null followed by input three times, 4 + 3 × 5 =
            // 19 characters.
            this.mValue = this.mValue + "input";
        }

        // Each block repeats the guard instead of sharing the first one. Moving one field's block
        // outside its check, or changing the literal in one block only, would make that field
        // differ from the others after a call, so edits must cover all 202 blocks.
        if (index == 0) {
            this.mValue1 = this.mValue1 + "input";
        }

        if (index == 0) {
            this.mValue2 = this.mValue2 + "input";
        }

        if (index == 0) {
            this.mValue3 = this.mValue3 + "input";
        }

        if (index == 0) {
            this.mValue4 = this.mValue4 + "input";
        }

        if (index == 0) {
            this.mValue5 = this.mValue5 + "input";
        }

        if (index == 0) {
            this.mValue6 = this.mValue6 + "input";
        }

        if (index == 0) {
            this.mValue7 = this.mValue7 + "input";
        }

        if (index == 0) {
            this.mValue8 = this.mValue8 + "input";
        }

        if (index == 0) {
            this.mValue9 = this.mValue9 + "input";
        }

        if (index == 0) {
            this.mValue10 = this.mValue10 + "input";
        }

        if (index == 0) {
            this.mValue11 = this.mValue11 + "input";
        }

        if (index == 0) {
            this.mValue12 = this.mValue12 + "input";
        }

        if (index == 0) {
            this.mValue13 = this.mValue13 + "input";
        }

        if (index == 0) {
            this.mValue14 = this.mValue14 + "input";
        }

        if (index == 0) {
            this.mValue15 = this.mValue15 + "input";
        }

        if (index == 0) {
            this.mValue16 = this.mValue16 + "input";
        }

        if (index == 0) {
            this.mValue17 = this.mValue17 + "input";
        }

        if (index == 0) {
            this.mValue18 = this.mValue18 + "input";
        }

        if (index == 0) {
            this.mValue19 = this.mValue19 + "input";
        }

        if (index == 0) {
            this.mValue20 = this.mValue20 + "input";
        }

        if (index == 0) {
            this.mValue21 = this.mValue21 + "input";
        }

        if (index == 0) {
            this.mValue22 = this.mValue22 + "input";
        }

        if (index == 0) {
            this.mValue23 = this.mValue23 + "input";
        }

        if (index == 0) {
            this.mValue24 = this.mValue24 + "input";
        }

        if (index == 0) {
            this.mValue25 = this.mValue25 + "input";
        }

        if (index == 0) {
            this.mValue26 = this.mValue26 + "input";
        }

        if (index == 0) {
            this.mValue27 = this.mValue27 + "input";
        }

        if (index == 0) {
            this.mValue28 = this.mValue28 + "input";
        }

        if (index == 0) {
            this.mValue29 = this.mValue29 + "input";
        }

        if (index == 0) {
            this.mValue30 = this.mValue30 + "input";
        }

        if (index == 0) {
            this.mValue31 = this.mValue31 + "input";
        }

        if (index == 0) {
            this.mValue32 = this.mValue32 + "input";
        }

        if (index == 0) {
            this.mValue33 = this.mValue33 + "input";
        }

        if (index == 0) {
            this.mValue34 = this.mValue34 + "input";
        }

        if (index == 0) {
            this.mValue35 = this.mValue35 + "input";
        }

        if (index == 0) {
            this.mValue36 = this.mValue36 + "input";
        }

        if (index == 0) {
            this.mValue37 = this.mValue37 + "input";
        }

        if (index == 0) {
            this.mValue38 = this.mValue38 + "input";
        }

        if (index == 0) {
            this.mValue39 = this.mValue39 + "input";
        }

        if (index == 0) {
            this.mValue40 = this.mValue40 + "input";
        }

        if (index == 0) {
            this.mValue41 = this.mValue41 + "input";
        }

        if (index == 0) {
            this.mValue42 = this.mValue42 + "input";
        }

        if (index == 0) {
            this.mValue43 = this.mValue43 + "input";
        }

        if (index == 0) {
            this.mValue44 = this.mValue44 + "input";
        }

        if (index == 0) {
            this.mValue45 = this.mValue45 + "input";
        }

        if (index == 0) {
            this.mValue46 = this.mValue46 + "input";
        }

        if (index == 0) {
            this.mValue47 = this.mValue47 + "input";
        }

        if (index == 0) {
            this.mValue48 = this.mValue48 + "input";
        }

        if (index == 0) {
            this.mValue49 = this.mValue49 + "input";
        }

        // Halfway through the first bank. The blocks run strictly in declaration order, but each
        // block reads and writes only its own field, so reordering them would not change any
        // field's final value after the call.
        if (index == 0) {
            this.mValue50 = this.mValue50 + "input";
        }

        if (index == 0) {
            this.mValue51 = this.mValue51 + "input";
        }

        if (index == 0) {
            this.mValue52 = this.mValue52 + "input";
        }

        if (index == 0) {
            this.mValue53 = this.mValue53 + "input";
        }

        if (index == 0) {
            this.mValue54 = this.mValue54 + "input";
        }

        if (index == 0) {
            this.mValue55 = this.mValue55 + "input";
        }

        if (index == 0) {
            this.mValue56 = this.mValue56 + "input";
        }

        if (index == 0) {
            this.mValue57 = this.mValue57 + "input";
        }

        if (index == 0) {
            this.mValue58 = this.mValue58 + "input";
        }

        if (index == 0) {
            this.mValue59 = this.mValue59 + "input";
        }

        if (index == 0) {
            this.mValue60 = this.mValue60 + "input";
        }

        if (index == 0) {
            this.mValue61 = this.mValue61 + "input";
        }

        if (index == 0) {
            this.mValue62 = this.mValue62 + "input";
        }

        if (index == 0) {
            this.mValue63 = this.mValue63 + "input";
        }

        if (index == 0) {
            this.mValue64 = this.mValue64 + "input";
        }

        if (index == 0) {
            this.mValue65 = this.mValue65 + "input";
        }

        if (index == 0) {
            this.mValue66 = this.mValue66 + "input";
        }

        if (index == 0) {
            this.mValue67 = this.mValue67 + "input";
        }

        if (index == 0) {
            this.mValue68 = this.mValue68 + "input";
        }

        if (index == 0) {
            this.mValue69 = this.mValue69 + "input";
        }

        if (index == 0) {
            this.mValue70 = this.mValue70 + "input";
        }

        if (index == 0) {
            this.mValue71 = this.mValue71 + "input";
        }

        if (index == 0) {
            this.mValue72 = this.mValue72 + "input";
        }

        if (index == 0) {
            this.mValue73 = this.mValue73 + "input";
        }

        if (index == 0) {
            this.mValue74 = this.mValue74 + "input";
        }

        if (index == 0) {
            this.mValue75 = this.mValue75 + "input";
        }

        if (index == 0) {
            this.mValue76 = this.mValue76 + "input";
        }

        if (index == 0) {
            this.mValue77 = this.mValue77 + "input";
        }

        if (index == 0) {
            this.mValue78 = this.mValue78 + "input";
        }

        if (index == 0) {
            this.mValue79 = this.mValue79 + "input";
        }

        if (index == 0) {
            this.mValue80 = this.mValue80 + "input";
        }

        if (index == 0) {
            this.mValue81 = this.mValue81 + "input";
        }

        if (index == 0) {
            this.mValue82 = this.mValue82 + "input";
        }

        if (index == 0) {
            this.mValue83 = this.mValue83 + "input";
        }

        if (index == 0) {
            this.mValue84 = this.mValue84 + "input";
        }

        if (index == 0) {
            this.mValue85 = this.mValue85 + "input";
        }

        if (index == 0) {
            this.mValue86 = this.mValue86 + "input";
        }

        if (index == 0) {
            this.mValue87 = this.mValue87 + "input";
        }

        if (index == 0) {
            this.mValue88 = this.mValue88 + "input";
        }

        if (index == 0) {
            this.mValue89 = this.mValue89 + "input";
        }

        if (index == 0) {
            this.mValue90 = this.mValue90 + "input";
        }

        if (index == 0) {
            this.mValue91 = this.mValue91 + "input";
        }

        if (index == 0) {
            this.mValue92 = this.mValue92 + "input";
        }

        if (index == 0) {
            this.mValue93 = this.mValue93 + "input";
        }

        if (index == 0) {
            this.mValue94 = this.mValue94 + "input";
        }

        if (index == 0) {
            this.mValue95 = this.mValue95 + "input";
        }

        if (index == 0) {
            this.mValue96 = this.mValue96 + "input";
        }

        if (index == 0) {
            this.mValue97 = this.mValue97 + "input";
        }

        if (index == 0) {
            this.mValue98 = this.mValue98 + "input";
        }

        if (index == 0) {
            this.mValue99 = this.mValue99 + "input";
        }

        // Last append in the first bank. After it, mValue through mValue100 hold this call's new
        // text, while the mValues bank still holds the text from before the call until the blocks
        // below run.
        if (index == 0) {
            this.mValue100 = this.mValue100 + "input";
        }

        // The second bank starts here. mValues goes through the same step from null to nullinput
        // on its first append, so after test returns, getValues reports exactly what getValue
        // reports.
        if (index == 0) {
            this.mValues = this.mValues + "input";
        }

        if (index == 0) {
            this.mValues1 = this.mValues1 + "input";
        }

        if (index == 0) {
            this.mValues2 = this.mValues2 + "input";
        }

        if (index == 0) {
            this.mValues3 = this.mValues3 + "input";
        }

        if (index == 0) {
            this.mValues4 = this.mValues4 + "input";
        }

        if (index == 0) {
            this.mValues5 = this.mValues5 + "input";
        }

        if (index == 0) {
            this.mValues6 = this.mValues6 + "input";
        }

        if (index == 0) {
            this.mValues7 = this.mValues7 + "input";
        }

        if (index == 0) {
            this.mValues8 = this.mValues8 + "input";
        }

        if (index == 0) {
            this.mValues9 = this.mValues9 + "input";
        }

        if (index == 0) {
            this.mValues10 = this.mValues10 + "input";
        }

        if (index == 0) {
            this.mValues11 = this.mValues11 + "input";
        }

        if (index == 0) {
            this.mValues12 = this.mValues12 + "input";
        }

        if (index == 0) {
            this.mValues13 = this.mValues13 + "input";
        }

        if (index == 0) {
            this.mValues14 = this.mValues14 + "input";
        }

        if (index == 0) {
            this.mValues15 = this.mValues15 + "input";
        }

        if (index == 0) {
            this.mValues16 = this.mValues16 + "input";
        }

        if (index == 0) {
            this.mValues17 = this.mValues17 + "input";
        }

        if (index == 0) {
            this.mValues18 = this.mValues18 + "input";
        }

        if (index == 0) {
            this.mValues19 = this.mValues19 + "input";
        }

        if (index == 0) {
            this.mValues20 = this.mValues20 + "input";
        }

        if (index == 0) {
            this.mValues21 = this.mValues21 + "input";
        }

        if (index == 0) {
            this.mValues22 = this.mValues22 + "input";
        }

        if (index == 0) {
            this.mValues23 = this.mValues23 + "input";
        }

        if (index == 0) {
            this.mValues24 = this.mValues24 + "input";
        }

        if (index == 0) {
            this.mValues25 = this.mValues25 + "input";
        }

        if (index == 0) {
            this.mValues26 = this.mValues26 + "input";
        }

        if (index == 0) {
            this.mValues27 = this.mValues27 + "input";
        }

        if (index == 0) {
            this.mValues28 = this.mValues28 + "input";
        }

        if (index == 0) {
            this.mValues29 = this.mValues29 + "input";
        }

        if (index == 0) {
            this.mValues30 = this.mValues30 + "input";
        }

        if (index == 0) {
            this.mValues31 = this.mValues31 + "input";
        }

        if (index == 0) {
            this.mValues32 = this.mValues32 + "input";
        }

        if (index == 0) {
            this.mValues33 = this.mValues33 + "input";
        }

        if (index == 0) {
            this.mValues34 = this.mValues34 + "input";
        }

        if (index == 0) {
            this.mValues35 = this.mValues35 + "input";
        }

        if (index == 0) {
            this.mValues36 = this.mValues36 + "input";
        }

        if (index == 0) {
            this.mValues37 = this.mValues37 + "input";
        }

        if (index == 0) {
            this.mValues38 = this.mValues38 + "input";
        }

        if (index == 0) {
            this.mValues39 = this.mValues39 + "input";
        }

        if (index == 0) {
            this.mValues40 = this.mValues40 + "input";
        }

        if (index == 0) {
            this.mValues41 = this.mValues41 + "input";
        }

        if (index == 0) {
            this.mValues42 = this.mValues42 + "input";
        }

        if (index == 0) {
            this.mValues43 = this.mValues43 + "input";
        }

        if (index == 0) {
            this.mValues44 = this.mValues44 + "input";
        }

        if (index == 0) {
            this.mValues45 = this.mValues45 + "input";
        }

        if (index == 0) {
            this.mValues46 = this.mValues46 + "input";
        }

        if (index == 0) {
            this.mValues47 = this.mValues47 + "input";
        }

        if (index == 0) {
            this.mValues48 = this.mValues48 + "input";
        }

        if (index == 0) {
            this.mValues49 = this.mValues49 + "input";
        }

        // Each append copies the whole existing string before adding five characters, so a block's
        // work grows with the number of earlier calls with index 0. Before the tenth such call the
        // field is 4 + 9 × 5 = 49 characters long, and that call builds a 54-character string for
        // each of the 202 fields.
        if (index == 0) {
            this.mValues50 = this.mValues50 + "input";
        }

        if (index == 0) {
            this.mValues51 = this.mValues51 + "input";
        }

        if (index == 0) {
            this.mValues52 = this.mValues52 + "input";
        }

        if (index == 0) {
            this.mValues53 = this.mValues53 + "input";
        }

        if (index == 0) {
            this.mValues54 = this.mValues54 + "input";
        }

        if (index == 0) {
            this.mValues55 = this.mValues55 + "input";
        }

        if (index == 0) {
            this.mValues56 = this.mValues56 + "input";
        }

        if (index == 0) {
            this.mValues57 = this.mValues57 + "input";
        }

        if (index == 0) {
            this.mValues58 = this.mValues58 + "input";
        }

        if (index == 0) {
            this.mValues59 = this.mValues59 + "input";
        }

        if (index == 0) {
            this.mValues60 = this.mValues60 + "input";
        }

        if (index == 0) {
            this.mValues61 = this.mValues61 + "input";
        }

        if (index == 0) {
            this.mValues62 = this.mValues62 + "input";
        }

        if (index == 0) {
            this.mValues63 = this.mValues63 + "input";
        }

        if (index == 0) {
            this.mValues64 = this.mValues64 + "input";
        }

        if (index == 0) {
            this.mValues65 = this.mValues65 + "input";
        }

        if (index == 0) {
            this.mValues66 = this.mValues66 + "input";
        }

        if (index == 0) {
            this.mValues67 = this.mValues67 + "input";
        }

        if (index == 0) {
            this.mValues68 = this.mValues68 + "input";
        }

        if (index == 0) {
            this.mValues69 = this.mValues69 + "input";
        }

        if (index == 0) {
            this.mValues70 = this.mValues70 + "input";
        }

        if (index == 0) {
            this.mValues71 = this.mValues71 + "input";
        }

        if (index == 0) {
            this.mValues72 = this.mValues72 + "input";
        }

        if (index == 0) {
            this.mValues73 = this.mValues73 + "input";
        }

        if (index == 0) {
            this.mValues74 = this.mValues74 + "input";
        }

        if (index == 0) {
            this.mValues75 = this.mValues75 + "input";
        }

        if (index == 0) {
            this.mValues76 = this.mValues76 + "input";
        }

        if (index == 0) {
            this.mValues77 = this.mValues77 + "input";
        }

        if (index == 0) {
            this.mValues78 = this.mValues78 + "input";
        }

        if (index == 0) {
            this.mValues79 = this.mValues79 + "input";
        }

        if (index == 0) {
            this.mValues80 = this.mValues80 + "input";
        }

        if (index == 0) {
            this.mValues81 = this.mValues81 + "input";
        }

        if (index == 0) {
            this.mValues82 = this.mValues82 + "input";
        }

        if (index == 0) {
            this.mValues83 = this.mValues83 + "input";
        }

        if (index == 0) {
            this.mValues84 = this.mValues84 + "input";
        }

        if (index == 0) {
            this.mValues85 = this.mValues85 + "input";
        }

        if (index == 0) {
            this.mValues86 = this.mValues86 + "input";
        }

        if (index == 0) {
            this.mValues87 = this.mValues87 + "input";
        }

        if (index == 0) {
            this.mValues88 = this.mValues88 + "input";
        }

        if (index == 0) {
            this.mValues89 = this.mValues89 + "input";
        }

        if (index == 0) {
            this.mValues90 = this.mValues90 + "input";
        }

        if (index == 0) {
            this.mValues91 = this.mValues91 + "input";
        }

        if (index == 0) {
            this.mValues92 = this.mValues92 + "input";
        }

        if (index == 0) {
            this.mValues93 = this.mValues93 + "input";
        }

        if (index == 0) {
            this.mValues94 = this.mValues94 + "input";
        }

        if (index == 0) {
            this.mValues95 = this.mValues95 + "input";
        }

        if (index == 0) {
            this.mValues96 = this.mValues96 + "input";
        }

        if (index == 0) {
            this.mValues97 = this.mValues97 + "input";
        }

        if (index == 0) {
            this.mValues98 = this.mValues98 + "input";
        }

        if (index == 0) {
            this.mValues99 = this.mValues99 + "input";
        }

        // Final block. Once it runs, every one of the 202 fields has taken this call's append, and
        // the method returns with nothing left to do.
        if (index == 0) {
            this.mValues100 = this.mValues100 + "input";
        }
    }

    /**
     * Returns the field's current reference without copying, which leaves the object unchanged
     * because String cannot be modified. The result is null if test has never had index 0.
     * Otherwise it is null followed by input repeated once for each such call.
     */
    public String getValue() {
        return this.mValue;
    }

    /**
     * Like every numbered getter, it reads one field and nothing else. getValue1 and getValue
     * therefore always return equal strings, and calling a getter any number of times does not
     * change the count of appends.
     */
    public String getValue1() {
        return this.mValue1;
    }

    public String getValue2() {
        return this.mValue2;
    }

    public String getValue3() {
        return this.mValue3;
    }

    public String getValue4() {
        return this.mValue4;
    }

    public String getValue5() {
        return this.mValue5;
    }

    public String getValue6() {
        return this.mValue6;
    }

    public String getValue7() {
        return this.mValue7;
    }

    public String getValue8() {
        return this.mValue8;
    }

    public String getValue9() {
        return this.mValue9;
    }

    public String getValue10() {
        return this.mValue10;
    }

    public String getValue11() {
        return this.mValue11;
    }

    public String getValue12() {
        return this.mValue12;
    }

    public String getValue13() {
        return this.mValue13;
    }

    public String getValue14() {
        return this.mValue14;
    }

    public String getValue15() {
        return this.mValue15;
    }

    public String getValue16() {
        return this.mValue16;
    }

    public String getValue17() {
        return this.mValue17;
    }

    public String getValue18() {
        return this.mValue18;
    }

    public String getValue19() {
        return this.mValue19;
    }

    public String getValue20() {
        return this.mValue20;
    }

    public String getValue21() {
        return this.mValue21;
    }

    public String getValue22() {
        return this.mValue22;
    }

    public String getValue23() {
        return this.mValue23;
    }

    public String getValue24() {
        return this.mValue24;
    }

    public String getValue25() {
        return this.mValue25;
    }

    public String getValue26() {
        return this.mValue26;
    }

    public String getValue27() {
        return this.mValue27;
    }

    public String getValue28() {
        return this.mValue28;
    }

    public String getValue29() {
        return this.mValue29;
    }

    public String getValue30() {
        return this.mValue30;
    }

    public String getValue31() {
        return this.mValue31;
    }

    public String getValue32() {
        return this.mValue32;
    }

    public String getValue33() {
        return this.mValue33;
    }

    public String getValue34() {
        return this.mValue34;
    }

    public String getValue35() {
        return this.mValue35;
    }

    public String getValue36() {
        return this.mValue36;
    }

    public String getValue37() {
        return this.mValue37;
    }

    public String getValue38() {
        return this.mValue38;
    }

    public String getValue39() {
        return this.mValue39;
    }

    public String getValue40() {
        return this.mValue40;
    }

    public String getValue41() {
        return this.mValue41;
    }

    public String getValue42() {
        return this.mValue42;
    }

    public String getValue43() {
        return this.mValue43;
    }

    public String getValue44() {
        return this.mValue44;
    }

    public String getValue45() {
        return this.mValue45;
    }

    public String getValue46() {
        return this.mValue46;
    }

    public String getValue47() {
        return this.mValue47;
    }

    public String getValue48() {
        return this.mValue48;
    }

    public String getValue49() {
        return this.mValue49;
    }

    /**
     * Worked case for a new object: test(0), then test(5), then test(0). The middle call changes
     * nothing, so getValue50 returns nullinputinput, 4 + 2 × 5 = 14 characters, the same as every
     * other getter.
     */
    public String getValue50() {
        return this.mValue50;
    }

    public String getValue51() {
        return this.mValue51;
    }

    public String getValue52() {
        return this.mValue52;
    }

    public String getValue53() {
        return this.mValue53;
    }

    public String getValue54() {
        return this.mValue54;
    }

    public String getValue55() {
        return this.mValue55;
    }

    public String getValue56() {
        return this.mValue56;
    }

    public String getValue57() {
        return this.mValue57;
    }

    public String getValue58() {
        return this.mValue58;
    }

    public String getValue59() {
        return this.mValue59;
    }

    public String getValue60() {
        return this.mValue60;
    }

    public String getValue61() {
        return this.mValue61;
    }

    public String getValue62() {
        return this.mValue62;
    }

    public String getValue63() {
        return this.mValue63;
    }

    public String getValue64() {
        return this.mValue64;
    }

    public String getValue65() {
        return this.mValue65;
    }

    public String getValue66() {
        return this.mValue66;
    }

    public String getValue67() {
        return this.mValue67;
    }

    public String getValue68() {
        return this.mValue68;
    }

    public String getValue69() {
        return this.mValue69;
    }

    public String getValue70() {
        return this.mValue70;
    }

    public String getValue71() {
        return this.mValue71;
    }

    public String getValue72() {
        return this.mValue72;
    }

    public String getValue73() {
        return this.mValue73;
    }

    public String getValue74() {
        return this.mValue74;
    }

    public String getValue75() {
        return this.mValue75;
    }

    public String getValue76() {
        return this.mValue76;
    }

    public String getValue77() {
        return this.mValue77;
    }

    public String getValue78() {
        return this.mValue78;
    }

    public String getValue79() {
        return this.mValue79;
    }

    public String getValue80() {
        return this.mValue80;
    }

    public String getValue81() {
        return this.mValue81;
    }

    public String getValue82() {
        return this.mValue82;
    }

    public String getValue83() {
        return this.mValue83;
    }

    public String getValue84() {
        return this.mValue84;
    }

    public String getValue85() {
        return this.mValue85;
    }

    public String getValue86() {
        return this.mValue86;
    }

    public String getValue87() {
        return this.mValue87;
    }

    public String getValue88() {
        return this.mValue88;
    }

    public String getValue89() {
        return this.mValue89;
    }

    public String getValue90() {
        return this.mValue90;
    }

    public String getValue91() {
        return this.mValue91;
    }

    public String getValue92() {
        return this.mValue92;
    }

    public String getValue93() {
        return this.mValue93;
    }

    public String getValue94() {
        return this.mValue94;
    }

    public String getValue95() {
        return this.mValue95;
    }

    public String getValue96() {
        return this.mValue96;
    }

    public String getValue97() {
        return this.mValue97;
    }

    public String getValue98() {
        return this.mValue98;
    }

    public String getValue99() {
        return this.mValue99;
    }

    /**
     * Last getter of the first bank, paired with mValue100. Neither it nor any other getter checks
     * for null, so callers must handle a null result when no call with index 0 has happened yet.
     */
    public String getValue100() {
        return this.mValue100;
    }

    /**
     * Reads the head of the second bank. Both banks take their appends in the same call, so
     * getValues and getValue agree after every completed call to test. Before the first append
     * both are null, so a caller comparing them should use Objects.equals rather than calling
     * equals on the result.
     */
    public String getValues() {
        return this.mValues;
    }

    public String getValues1() {
        return this.mValues1;
    }

    public String getValues2() {
        return this.mValues2;
    }

    public String getValues3() {
        return this.mValues3;
    }

    public String getValues4() {
        return this.mValues4;
    }

    public String getValues5() {
        return this.mValues5;
    }

    public String getValues6() {
        return this.mValues6;
    }

    public String getValues7() {
        return this.mValues7;
    }

    public String getValues8() {
        return this.mValues8;
    }

    public String getValues9() {
        return this.mValues9;
    }

    public String getValues10() {
        return this.mValues10;
    }

    public String getValues11() {
        return this.mValues11;
    }

    public String getValues12() {
        return this.mValues12;
    }

    public String getValues13() {
        return this.mValues13;
    }

    public String getValues14() {
        return this.mValues14;
    }

    public String getValues15() {
        return this.mValues15;
    }

    public String getValues16() {
        return this.mValues16;
    }

    public String getValues17() {
        return this.mValues17;
    }

    public String getValues18() {
        return this.mValues18;
    }

    public String getValues19() {
        return this.mValues19;
    }

    public String getValues20() {
        return this.mValues20;
    }

    public String getValues21() {
        return this.mValues21;
    }

    public String getValues22() {
        return this.mValues22;
    }

    public String getValues23() {
        return this.mValues23;
    }

    public String getValues24() {
        return this.mValues24;
    }

    public String getValues25() {
        return this.mValues25;
    }

    public String getValues26() {
        return this.mValues26;
    }

    public String getValues27() {
        return this.mValues27;
    }

    public String getValues28() {
        return this.mValues28;
    }

    public String getValues29() {
        return this.mValues29;
    }

    public String getValues30() {
        return this.mValues30;
    }

    public String getValues31() {
        return this.mValues31;
    }

    public String getValues32() {
        return this.mValues32;
    }

    public String getValues33() {
        return this.mValues33;
    }

    public String getValues34() {
        return this.mValues34;
    }

    public String getValues35() {
        return this.mValues35;
    }

    public String getValues36() {
        return this.mValues36;
    }

    public String getValues37() {
        return this.mValues37;
    }

    public String getValues38() {
        return this.mValues38;
    }

    public String getValues39() {
        return this.mValues39;
    }

    public String getValues40() {
        return this.mValues40;
    }

    public String getValues41() {
        return this.mValues41;
    }

    public String getValues42() {
        return this.mValues42;
    }

    public String getValues43() {
        return this.mValues43;
    }

    public String getValues44() {
        return this.mValues44;
    }

    public String getValues45() {
        return this.mValues45;
    }

    public String getValues46() {
        return this.mValues46;
    }

    public String getValues47() {
        return this.mValues47;
    }

    public String getValues48() {
        return this.mValues48;
    }

    public String getValues49() {
        return this.mValues49;
    }

    /**
     * Pairs with mValues50 and behaves like getValue50. Its length follows the same rule: 4 + 5 ×
     * n characters after n calls with index 0 and n at least 1, and null when n is 0.
     */
    public String getValues50() {
        return this.mValues50;
    }

    public String getValues51() {
        return this.mValues51;
    }

    public String getValues52() {
        return this.mValues52;
    }

    public String getValues53() {
        return this.mValues53;
    }

    public String getValues54() {
        return this.mValues54;
    }

    public String getValues55() {
        return this.mValues55;
    }

    public String getValues56() {
        return this.mValues56;
    }

    public String getValues57() {
        return this.mValues57;
    }

    public String getValues58() {
        return this.mValues58;
    }

    public String getValues59() {
        return this.mValues59;
    }

    public String getValues60() {
        return this.mValues60;
    }

    public String getValues61() {
        return this.mValues61;
    }

    public String getValues62() {
        return this.mValues62;
    }

    public String getValues63() {
        return this.mValues63;
    }

    public String getValues64() {
        return this.mValues64;
    }

    public String getValues65() {
        return this.mValues65;
    }

    public String getValues66() {
        return this.mValues66;
    }

    public String getValues67() {
        return this.mValues67;
    }

    public String getValues68() {
        return this.mValues68;
    }

    public String getValues69() {
        return this.mValues69;
    }

    public String getValues70() {
        return this.mValues70;
    }

    public String getValues71() {
        return this.mValues71;
    }

    public String getValues72() {
        return this.mValues72;
    }

    public String getValues73() {
        return this.mValues73;
    }

    public String getValues74() {
        return this.mValues74;
    }

    public String getValues75() {
        return this.mValues75;
    }

    public String getValues76() {
        return this.mValues76;
    }

    public String getValues77() {
        return this.mValues77;
    }

    public String getValues78() {
        return this.mValues78;
    }

    public String getValues79() {
        return this.mValues79;
    }

    public String getValues80() {
        return this.mValues80;
    }

    public String getValues81() {
        return this.mValues81;
    }

    public String getValues82() {
        return this.mValues82;
    }

    public String getValues83() {
        return this.mValues83;
    }

    public String getValues84() {
        return this.mValues84;
    }

    public String getValues85() {
        return this.mValues85;
    }

    public String getValues86() {
        return this.mValues86;
    }

    public String getValues87() {
        return this.mValues87;
    }

    public String getValues88() {
        return this.mValues88;
    }

    public String getValues89() {
        return this.mValues89;
    }

    public String getValues90() {
        return this.mValues90;
    }

    public String getValues91() {
        return this.mValues91;
    }

    public String getValues92() {
        return this.mValues92;
    }

    public String getValues93() {
        return this.mValues93;
    }

    public String getValues94() {
        return this.mValues94;
    }

    public String getValues95() {
        return this.mValues95;
    }

    public String getValues96() {
        return this.mValues96;
    }

    public String getValues97() {
        return this.mValues97;
    }

    public String getValues98() {
        return this.mValues98;
    }

    public String getValues99() {
        return this.mValues99;
    }

    /**
     * Final getter, paired with mValues100, the last field test appends to. Once test has
     * returned, this getter reflects the newest append like every other getter. Its result equals
     * getValue's, for example nullinput after a single call with index 0.
     */
    public String getValues100() {
        return this.mValues100;
    }

}
