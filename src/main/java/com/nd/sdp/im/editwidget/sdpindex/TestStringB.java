/*
 * Keeps two parallel series of 101 String fields each, mValue through mValue100 and mValues
 * through mValues100. Only test changes them, and one getter per field reads each back. A call to
 * test with 0 appends the literal "input" to all 202 fields in declaration order, and any other
 * argument leaves every field untouched. Nothing else assigns the fields, so each starts as null
 * and the first append makes it "nullinput". Getters therefore return null until test(0) has run
 * once, and each later test(0) call lengthens every field by five characters.
 */
package com.nd.sdp.im.editwidget.sdpindex;

public class TestStringB {
	/**
	 * First field of the mValue series. Like every field here it is assigned only inside test, so
	 * it holds null until test(0) runs, and afterwards holds "null" followed by one "input" per
	 * zero call.
	 */
	private String mValue;
	/**
	 * mValue1 through mValue100 follow the same rule as mValue. The numeric suffix only tells them
	 * apart, and test and the getters treat every member of the series the same way.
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
	 * Last field of the first series. test updates it just before it moves on to mValues, so once
	 * a test(0) call returns, this field holds the same text as mValue.
	 */
	private String mValue100;

	/**
	 * Start of the second series of 101 fields, mValues through mValues100. It mirrors the first
	 * series field for field and is updated under the same zero check, so between calls to test
	 * each mValuesN holds the same text as the matching mValueN.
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
	 * Last of the 202 fields and the final one test appends to. Once a test(0) call returns, this
	 * field has caught up with every other field.
	 */
	private String mValues100;

	/**
	 * Runs 202 separate blocks, one per field, and each block re-checks value against 0. Because
	 * the parameter never changes inside the method, the outcome is all-or-nothing. With 0, every
	 * field gets one more "input". With any other int, including negatives and Integer.MIN_VALUE,
	 * the method returns with no field changed. Every append builds a new String, so work per call
	 * grows with the length already accumulated. After n zero calls a field is 4 + 5n characters
	 * long; for example, n = 10 gives 54.
	 */
	public void test(int value) {

		// String += with a null left side concatenates the text "null". So the first call with 0
		// stores "nullinput" here, not "input", and a second call gives "nullinputinput", 14
		// characters long.
		if(value == 0) {
            mValue += "input";
        }
		// Same zero check and append as above, aimed at mValue1. The check reads only the
		// parameter and no field, so its result never depends on what the earlier blocks did.
		if(value == 0) {
            mValue1 += "input";
        }
		if(value == 0) {
            mValue2 += "input";
        }
		if(value == 0) {
            mValue3 += "input";
        }
		if(value == 0) {
            mValue4 += "input";
        }
		if(value == 0) {
            mValue5 += "input";
        }
		if(value == 0) {
            mValue6 += "input";
        }
		if(value == 0) {
            mValue7 += "input";
        }
		if(value == 0) {
            mValue8 += "input";
        }
		if(value == 0) {
            mValue9 += "input";
        }
		if(value == 0) {
            mValue10 += "input";
        }
		if(value == 0) {
            mValue11 += "input";
        }
		if(value == 0) {
            mValue12 += "input";
        }
		if(value == 0) {
            mValue13 += "input";
        }
		if(value == 0) {
            mValue14 += "input";
        }
		if(value == 0) {
            mValue15 += "input";
        }
		if(value == 0) {
            mValue16 += "input";
        }
		if(value == 0) {
            mValue17 += "input";
        }
		if(value == 0) {
            mValue18 += "input";
        }
		if(value == 0) {
            mValue19 += "input";
        }
		if(value == 0) {
            mValue20 += "input";
        }
		if(value == 0) {
            mValue21 += "input";
        }
		if(value == 0) {
            mValue22 += "input";
        }
		if(value == 0) {
            mValue23 += "input";
        }
		if(value == 0) {
            mValue24 += "input";
        }
		if(value == 0) {
            mValue25 += "input";
        }
		if(value == 0) {
            mValue26 += "input";
        }
		if(value == 0) {
            mValue27 += "input";
        }
		if(value == 0) {
            mValue28 += "input";
        }
		if(value == 0) {
            mValue29 += "input";
        }
		if(value == 0) {
            mValue30 += "input";
        }
		if(value == 0) {
            mValue31 += "input";
        }
		if(value == 0) {
            mValue32 += "input";
        }
		if(value == 0) {
            mValue33 += "input";
        }
		if(value == 0) {
            mValue34 += "input";
        }
		if(value == 0) {
            mValue35 += "input";
        }
		if(value == 0) {
            mValue36 += "input";
        }
		if(value == 0) {
            mValue37 += "input";
        }
		if(value == 0) {
            mValue38 += "input";
        }
		if(value == 0) {
            mValue39 += "input";
        }
		if(value == 0) {
            mValue40 += "input";
        }
		if(value == 0) {
            mValue41 += "input";
        }
		if(value == 0) {
            mValue42 += "input";
        }
		if(value == 0) {
            mValue43 += "input";
        }
		if(value == 0) {
            mValue44 += "input";
        }
		if(value == 0) {
            mValue45 += "input";
        }
		if(value == 0) {
            mValue46 += "input";
        }
		if(value == 0) {
            mValue47 += "input";
        }
		if(value == 0) {
            mValue48 += "input";
        }
		if(value == 0) {
            mValue49 += "input";
        }
		if(value == 0) {
            // Worked case for the middle of the first series: the calls test(0), test(7), test(0)
            // leave mValue50 as "nullinputinput", because only the two zero calls append.
            mValue50 += "input";
        }
		if(value == 0) {
            mValue51 += "input";
        }
		if(value == 0) {
            mValue52 += "input";
        }
		if(value == 0) {
            mValue53 += "input";
        }
		if(value == 0) {
            mValue54 += "input";
        }
		if(value == 0) {
            mValue55 += "input";
        }
		if(value == 0) {
            mValue56 += "input";
        }
		if(value == 0) {
            mValue57 += "input";
        }
		if(value == 0) {
            mValue58 += "input";
        }
		if(value == 0) {
            mValue59 += "input";
        }
		if(value == 0) {
            mValue60 += "input";
        }
		if(value == 0) {
            mValue61 += "input";
        }
		if(value == 0) {
            mValue62 += "input";
        }
		if(value == 0) {
            mValue63 += "input";
        }
		if(value == 0) {
            mValue64 += "input";
        }
		if(value == 0) {
            mValue65 += "input";
        }
		if(value == 0) {
            mValue66 += "input";
        }
		if(value == 0) {
            mValue67 += "input";
        }
		if(value == 0) {
            mValue68 += "input";
        }
		if(value == 0) {
            mValue69 += "input";
        }
		if(value == 0) {
            mValue70 += "input";
        }
		if(value == 0) {
            mValue71 += "input";
        }
		if(value == 0) {
            mValue72 += "input";
        }
		if(value == 0) {
            mValue73 += "input";
        }
		if(value == 0) {
            mValue74 += "input";
        }
		if(value == 0) {
            mValue75 += "input";
        }
		if(value == 0) {
            mValue76 += "input";
        }
		if(value == 0) {
            mValue77 += "input";
        }
		if(value == 0) {
            mValue78 += "input";
        }
		if(value == 0) {
            mValue79 += "input";
        }
		if(value == 0) {
            mValue80 += "input";
        }
		if(value == 0) {
            mValue81 += "input";
        }
		if(value == 0) {
            mValue82 += "input";
        }
		if(value == 0) {
            mValue83 += "input";
        }
		if(value == 0) {
            mValue84 += "input";
        }
		if(value == 0) {
            mValue85 += "input";
        }
		if(value == 0) {
            mValue86 += "input";
        }
		if(value == 0) {
            mValue87 += "input";
        }
		if(value == 0) {
            mValue88 += "input";
        }
		if(value == 0) {
            mValue89 += "input";
        }
		if(value == 0) {
            mValue90 += "input";
        }
		if(value == 0) {
            mValue91 += "input";
        }
		if(value == 0) {
            mValue92 += "input";
        }
		if(value == 0) {
            mValue93 += "input";
        }
		if(value == 0) {
            mValue94 += "input";
        }
		if(value == 0) {
            mValue95 += "input";
        }
		if(value == 0) {
            mValue96 += "input";
        }
		if(value == 0) {
            mValue97 += "input";
        }
		if(value == 0) {
            mValue98 += "input";
        }
		if(value == 0) {
            mValue99 += "input";
        }
		// Last block of the first series. Blocks run strictly in declaration order, so if an
		// append throws, for example because memory runs out on a very long string, fields before
		// it already carry the new suffix and fields after it keep their old text.
		if(value == 0) {
            mValue100 += "input";
        }
		// The second series begins here with the same block shape as the first. After any test(0),
		// getValue3 and getValues3, like every other matching pair, return equal strings.
		if(value == 0) {
            mValues += "input";
        }
		if(value == 0) {
            mValues1 += "input";
        }
		if(value == 0) {
            mValues2 += "input";
        }
		if(value == 0) {
            mValues3 += "input";
        }
		if(value == 0) {
            mValues4 += "input";
        }
		if(value == 0) {
            mValues5 += "input";
        }
		if(value == 0) {
            mValues6 += "input";
        }
		if(value == 0) {
            mValues7 += "input";
        }
		if(value == 0) {
            mValues8 += "input";
        }
		if(value == 0) {
            mValues9 += "input";
        }
		if(value == 0) {
            mValues10 += "input";
        }
		if(value == 0) {
            mValues11 += "input";
        }
		if(value == 0) {
            mValues12 += "input";
        }
		if(value == 0) {
            mValues13 += "input";
        }
		if(value == 0) {
            mValues14 += "input";
        }
		if(value == 0) {
            mValues15 += "input";
        }
		if(value == 0) {
            mValues16 += "input";
        }
		if(value == 0) {
            mValues17 += "input";
        }
		if(value == 0) {
            mValues18 += "input";
        }
		if(value == 0) {
            mValues19 += "input";
        }
		if(value == 0) {
            mValues20 += "input";
        }
		if(value == 0) {
            mValues21 += "input";
        }
		if(value == 0) {
            mValues22 += "input";
        }
		if(value == 0) {
            mValues23 += "input";
        }
		if(value == 0) {
            mValues24 += "input";
        }
		if(value == 0) {
            mValues25 += "input";
        }
		if(value == 0) {
            mValues26 += "input";
        }
		if(value == 0) {
            mValues27 += "input";
        }
		if(value == 0) {
            mValues28 += "input";
        }
		if(value == 0) {
            mValues29 += "input";
        }
		if(value == 0) {
            mValues30 += "input";
        }
		if(value == 0) {
            mValues31 += "input";
        }
		if(value == 0) {
            mValues32 += "input";
        }
		if(value == 0) {
            mValues33 += "input";
        }
		if(value == 0) {
            mValues34 += "input";
        }
		if(value == 0) {
            mValues35 += "input";
        }
		if(value == 0) {
            mValues36 += "input";
        }
		if(value == 0) {
            mValues37 += "input";
        }
		if(value == 0) {
            mValues38 += "input";
        }
		if(value == 0) {
            mValues39 += "input";
        }
		if(value == 0) {
            mValues40 += "input";
        }
		if(value == 0) {
            mValues41 += "input";
        }
		if(value == 0) {
            mValues42 += "input";
        }
		if(value == 0) {
            mValues43 += "input";
        }
		if(value == 0) {
            mValues44 += "input";
        }
		if(value == 0) {
            mValues45 += "input";
        }
		if(value == 0) {
            mValues46 += "input";
        }
		if(value == 0) {
            mValues47 += "input";
        }
		if(value == 0) {
            mValues48 += "input";
        }
		if(value == 0) {
            mValues49 += "input";
        }
		// After five calls test(0), mValues50 holds "null" plus five copies of "input", 29
		// characters, the same text as mValue50.
		if(value == 0) {
            mValues50 += "input";
        }
		if(value == 0) {
            mValues51 += "input";
        }
		if(value == 0) {
            mValues52 += "input";
        }
		if(value == 0) {
            mValues53 += "input";
        }
		if(value == 0) {
            mValues54 += "input";
        }
		if(value == 0) {
            mValues55 += "input";
        }
		if(value == 0) {
            mValues56 += "input";
        }
		if(value == 0) {
            mValues57 += "input";
        }
		if(value == 0) {
            mValues58 += "input";
        }
		if(value == 0) {
            mValues59 += "input";
        }
		if(value == 0) {
            mValues60 += "input";
        }
		if(value == 0) {
            mValues61 += "input";
        }
		if(value == 0) {
            mValues62 += "input";
        }
		if(value == 0) {
            mValues63 += "input";
        }
		if(value == 0) {
            mValues64 += "input";
        }
		if(value == 0) {
            mValues65 += "input";
        }
		if(value == 0) {
            mValues66 += "input";
        }
		if(value == 0) {
            mValues67 += "input";
        }
		if(value == 0) {
            mValues68 += "input";
        }
		if(value == 0) {
            mValues69 += "input";
        }
		if(value == 0) {
            mValues70 += "input";
        }
		if(value == 0) {
            mValues71 += "input";
        }
		if(value == 0) {
            mValues72 += "input";
        }
		if(value == 0) {
            mValues73 += "input";
        }
		if(value == 0) {
            mValues74 += "input";
        }
		if(value == 0) {
            mValues75 += "input";
        }
		if(value == 0) {
            mValues76 += "input";
        }
		if(value == 0) {
            mValues77 += "input";
        }
		if(value == 0) {
            mValues78 += "input";
        }
		if(value == 0) {
            mValues79 += "input";
        }
		if(value == 0) {
            mValues80 += "input";
        }
		if(value == 0) {
            mValues81 += "input";
        }
		if(value == 0) {
            mValues82 += "input";
        }
		if(value == 0) {
            mValues83 += "input";
        }
		if(value == 0) {
            mValues84 += "input";
        }
		if(value == 0) {
            mValues85 += "input";
        }
		if(value == 0) {
            mValues86 += "input";
        }
		if(value == 0) {
            mValues87 += "input";
        }
		if(value == 0) {
            mValues88 += "input";
        }
		if(value == 0) {
            mValues89 += "input";
        }
		if(value == 0) {
            mValues90 += "input";
        }
		if(value == 0) {
            mValues91 += "input";
        }
		if(value == 0) {
            mValues92 += "input";
        }
		if(value == 0) {
            mValues93 += "input";
        }
		if(value == 0) {
            mValues94 += "input";
        }
		if(value == 0) {
            mValues95 += "input";
        }
		if(value == 0) {
            mValues96 += "input";
        }
		if(value == 0) {
            mValues97 += "input";
        }
		if(value == 0) {
            mValues98 += "input";
        }
		if(value == 0) {
            mValues99 += "input";
        }
		// Final block. When it finishes, all 202 fields have grown by the same five characters in
		// one pass, and the method returns nothing.
		if(value == 0) {
            mValues100 += "input";
        }
	}

	/**
	 * Returns the reference currently stored in mValue, without building anything. Before any
	 * test(0) call this is null; afterwards it is a string beginning with "null".
	 */
	public String getValue() {
		return mValue;
	}

	/**
	 * Each getter in this run returns its field as it stands. test replaces the stored String
	 * rather than editing it, so a string a caller got earlier keeps its old text after later
	 * test(0) calls.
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

	/**
	 * Reads mValue50 only and does not call test. Calling it any number of times returns the same
	 * string until the next test(0).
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
	 * Last getter of the first series. It pairs with getValues100 further down, and after each
	 * test call returns, the two give equal text.
	 */
	public String getValue100() {
		return mValue100;
	}

	/**
	 * Getters for the second series start here and read only the mValues fields. The
	 * null-before-first-call rule and the 4 + 5n length rule hold for them just as for the first
	 * series.
	 */
	public String getValues() {
		return mValues;
	}

	/**
	 * getValues1 and getValue1 return equal text but separate objects. Each += builds its own
	 * String, so equals between them is true after test(0), while == is false.
	 */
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
	 * Example: after test(0) twice this returns "nullinputinput". After a lone test(1) it still
	 * returns null.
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
	 * Last getter. Like every getter here it has no side effects and no checks, so it can be
	 * called at any time, including before test has ever run, when it yields null.
	 */
	public String getValues100() {
		return mValues100;
	}

}
