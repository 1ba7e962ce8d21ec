/*
 * Keeps two parallel banks of 101 int counters, mValue through mValue100 and miValue through
 * miValue100, which always move in step. The only mutator, test, adds one to all 202 counters when
 * its argument is exactly zero and leaves them all untouched otherwise. Each getter reads back one
 * counter, so after any completed call every getter reports the same number: how many times test
 * was called with zero on this instance. There is no reset or setter, and no call order is
 * required; reading before any call to test simply yields 0.
 */
package com.nd.sdp.android.common.search_widget.sdpindex;

/**
 * Holds only per-instance state, so two TestInt objects count independently, and calling test(0)
 * on one never changes what the other's getters return.
 */
public class TestInt {
	/**
	 * Starts at 0, like every field below, through Java's default initialization of int fields,
	 * since no constructor or initializer assigns it; test is the only method that writes it.
	 */
	private int mValue;
	/**
	 * mValue1 to mValue100 behave exactly like mValue: each is raised by the same zero check in
	 * test and read by its own getter, so none holds a value the others lack.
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
	/**
	 * The numbering runs from 1 to 100 with no gaps. Adding a counter means adding a matching
	 * increment block in test and a getter; without the block, the new counter would stay at 0
	 * while the others grow.
	 */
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
	 * mValue100 closes the first bank at 101 counters: the unsuffixed one plus 1 through 100. The
	 * second bank below has exactly the same count.
	 */
	private int mValue100;
	
	/**
	 * miValue opens a second bank that is kept equal to the first. test raises it under the same
	 * condition, right after mValue100, so once a call returns, getMiValue and getValue agree.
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
	private int miValue100;
	/**
	 * Counts calls whose argument is exactly zero and applies that count to every field at once.
	 * Example: on a fresh object, test(0), test(7), test(-3), test(0) leaves each of the 202
	 * counters at 2, because only the first and last calls pass the check. Nothing is returned, so
	 * the effect is seen only through the getters.
	 */
	public void test(int value){
		// Each block repeats the same comparison against the parameter, and the parameter cannot
		// change during the call. So either all 202 increments run or none of them do.
		if(value==0){
			  // The increment is on an int. After 2147483647 zero calls, the next one wraps this
			  // counter, and every other counter with it, to -2147483648 under Java's
			  // two's-complement overflow rule.
			  mValue++;
		}
		// The blocks run in field order: mValue, mValue1 through mValue100, then miValue through
		// miValue100. The order has no effect on the final values, because no block reads another
		// counter.
		if(value==0){
			  mValue1++;
		}
		if(value==0){
			  mValue2++;
		}
		if(value==0){
			  mValue3++;
		}
		if(value==0){
			  mValue4++;
		}
		if(value==0){
			  mValue5++;
		}
		if(value==0){
			  mValue6++;
		}
		if(value==0){
			  mValue7++;
		}
		if(value==0){
			  mValue8++;
		}
		if(value==0){
			  mValue9++;
		}
		if(value==0){
			  mValue10++;
		}
		if(value==0){
			  mValue11++;
		}
		if(value==0){
			  mValue12++;
		}
		if(value==0){
			  mValue13++;
		}
		if(value==0){
			  mValue14++;
		}
		if(value==0){
			  mValue15++;
		}
		if(value==0){
			  mValue16++;
		}
		if(value==0){
			  mValue17++;
		}
		if(value==0){
			  mValue18++;
		}
		if(value==0){
			  mValue19++;
		}
		if(value==0){
			  mValue20++;
		}
		if(value==0){
			  mValue21++;
		}
		if(value==0){
			  mValue22++;
		}
		if(value==0){
			  mValue23++;
		}
		if(value==0){
			  mValue24++;
		}
		if(value==0){
			  mValue25++;
		}
		if(value==0){
			  mValue26++;
		}
		if(value==0){
			  mValue27++;
		}
		if(value==0){
			  mValue28++;
		}
		if(value==0){
			  mValue29++;
		}
		if(value==0){
			  // A zero call adds exactly one here. No path adds more than one per call or
			  // subtracts, so between wraps this value only grows.
			  mValue30++;
		}
		if(value==0){
			  mValue31++;
		}
		if(value==0){
			  mValue32++;
		}
		if(value==0){
			  mValue33++;
		}
		if(value==0){
			  mValue34++;
		}
		if(value==0){
			  mValue35++;
		}
		if(value==0){
			  mValue36++;
		}
		if(value==0){
			  mValue37++;
		}
		if(value==0){
			  mValue38++;
		}
		if(value==0){
			  mValue39++;
		}
		if(value==0){
			  mValue40++;
		}
		if(value==0){
			  mValue41++;
		}
		if(value==0){
			  mValue42++;
		}
		if(value==0){
			  mValue43++;
		}
		if(value==0){
			  mValue44++;
		}
		if(value==0){
			  mValue45++;
		}
		if(value==0){
			  mValue46++;
		}
		if(value==0){
			  mValue47++;
		}
		if(value==0){
			  mValue48++;
		}
		if(value==0){
			  mValue49++;
		}
		// Any argument other than 0, including negative numbers, skips this block exactly as it
		// skips all the others.
		if(value==0){
			  mValue50++;
		}
		if(value==0){
			  mValue51++;
		}
		if(value==0){
			  mValue52++;
		}
		if(value==0){
			  mValue53++;
		}
		if(value==0){
			  mValue54++;
		}
		if(value==0){
			  mValue55++;
		}
		if(value==0){
			  mValue56++;
		}
		if(value==0){
			  mValue57++;
		}
		if(value==0){
			  mValue58++;
		}
		if(value==0){
			  mValue59++;
		}
		if(value==0){
			  mValue60++;
		}
		if(value==0){
			  mValue61++;
		}
		if(value==0){
			  mValue62++;
		}
		if(value==0){
			  mValue63++;
		}
		if(value==0){
			  mValue64++;
		}
		if(value==0){
			  mValue65++;
		}
		if(value==0){
			  mValue66++;
		}
		if(value==0){
			  mValue67++;
		}
		if(value==0){
			  mValue68++;
		}
		if(value==0){
			  mValue69++;
		}
		if(value==0){
			  mValue70++;
		}
		if(value==0){
			  mValue71++;
		}
		if(value==0){
			  mValue72++;
		}
		if(value==0){
			  mValue73++;
		}
		if(value==0){
			  mValue74++;
		}
		if(value==0){
			  mValue75++;
		}
		if(value==0){
			  mValue76++;
		}
		if(value==0){
			  mValue77++;
		}
		if(value==0){
			  mValue78++;
		}
		if(value==0){
			  mValue79++;
		}
		if(value==0){
			  mValue80++;
		}
		if(value==0){
			  mValue81++;
		}
		if(value==0){
			  mValue82++;
		}
		if(value==0){
			  mValue83++;
		}
		if(value==0){
			  mValue84++;
		}
		if(value==0){
			  mValue85++;
		}
		if(value==0){
			  mValue86++;
		}
		if(value==0){
			  mValue87++;
		}
		if(value==0){
			  mValue88++;
		}
		if(value==0){
			  mValue89++;
		}
		if(value==0){
			  mValue90++;
		}
		if(value==0){
			  mValue91++;
		}
		if(value==0){
			  mValue92++;
		}
		if(value==0){
			  mValue93++;
		}
		if(value==0){
			  mValue94++;
		}
		if(value==0){
			  mValue95++;
		}
		if(value==0){
			  mValue96++;
		}
		if(value==0){
			  mValue97++;
		}
		if(value==0){
			  mValue98++;
		}
		if(value==0){
			  mValue99++;
		}
		// This is the last block of the first bank. Removing any single block would let that
		// counter fall behind the rest and break the rule that all getters agree.
		if(value==0){
			  mValue100++;
		}
		// The second bank starts here with the identical zero check, so miValue and mValue finish
		// every call at the same count.
		if(value==0){
			  miValue++;
		}
		if(value==0){
			  miValue1++;
		}
		if(value==0){
			  miValue2++;
		}
		if(value==0){
			  miValue3++;
		}
		if(value==0){
			  miValue4++;
		}
		if(value==0){
			  miValue5++;
		}
		if(value==0){
			  miValue6++;
		}
		if(value==0){
			  miValue7++;
		}
		if(value==0){
			  miValue8++;
		}
		if(value==0){
			  miValue9++;
		}
		if(value==0){
			  miValue10++;
		}
		if(value==0){
			  miValue11++;
		}
		if(value==0){
			  miValue12++;
		}
		if(value==0){
			  miValue13++;
		}
		if(value==0){
			  miValue14++;
		}
		if(value==0){
			  miValue15++;
		}
		if(value==0){
			  miValue16++;
		}
		if(value==0){
			  miValue17++;
		}
		if(value==0){
			  miValue18++;
		}
		if(value==0){
			  miValue19++;
		}
		if(value==0){
			  miValue20++;
		}
		if(value==0){
			  miValue21++;
		}
		if(value==0){
			  miValue22++;
		}
		if(value==0){
			  miValue23++;
		}
		if(value==0){
			  miValue24++;
		}
		if(value==0){
			  miValue25++;
		}
		if(value==0){
			  miValue26++;
		}
		if(value==0){
			  miValue27++;
		}
		if(value==0){
			  miValue28++;
		}
		if(value==0){
			  miValue29++;
		}
		if(value==0){
			  miValue30++;
		}
		if(value==0){
			  miValue31++;
		}
		if(value==0){
			  miValue32++;
		}
		if(value==0){
			  miValue33++;
		}
		if(value==0){
			  miValue34++;
		}
		if(value==0){
			  miValue35++;
		}
		if(value==0){
			  miValue36++;
		}
		if(value==0){
			  miValue37++;
		}
		if(value==0){
			  miValue38++;
		}
		if(value==0){
			  miValue39++;
		}
		if(value==0){
			  miValue40++;
		}
		if(value==0){
			  miValue41++;
		}
		if(value==0){
			  miValue42++;
		}
		if(value==0){
			  miValue43++;
		}
		if(value==0){
			  miValue44++;
		}
		if(value==0){
			  miValue45++;
		}
		if(value==0){
			  miValue46++;
		}
		if(value==0){
			  miValue47++;
		}
		if(value==0){
			  miValue48++;
		}
		if(value==0){
			  miValue49++;
		}
		// Both banks use the same trigger. If this bank were given a different condition, the
		// miValue getters would stop matching the mValue getters.
		if(value==0){
			  miValue50++;
		}
		if(value==0){
			  miValue51++;
		}
		if(value==0){
			  miValue52++;
		}
		if(value==0){
			  miValue53++;
		}
		if(value==0){
			  miValue54++;
		}
		if(value==0){
			  miValue55++;
		}
		if(value==0){
			  miValue56++;
		}
		if(value==0){
			  miValue57++;
		}
		if(value==0){
			  miValue58++;
		}
		if(value==0){
			  miValue59++;
		}
		if(value==0){
			  miValue60++;
		}
		if(value==0){
			  miValue61++;
		}
		if(value==0){
			  miValue62++;
		}
		if(value==0){
			  miValue63++;
		}
		if(value==0){
			  miValue64++;
		}
		if(value==0){
			  miValue65++;
		}
		if(value==0){
			  miValue66++;
		}
		if(value==0){
			  miValue67++;
		}
		if(value==0){
			  miValue68++;
		}
		if(value==0){
			  miValue69++;
		}
		if(value==0){
			  miValue70++;
		}
		if(value==0){
			  miValue71++;
		}
		if(value==0){
			  miValue72++;
		}
		if(value==0){
			  miValue73++;
		}
		if(value==0){
			  miValue74++;
		}
		if(value==0){
			  miValue75++;
		}
		if(value==0){
			  miValue76++;
		}
		if(value==0){
			  miValue77++;
		}
		if(value==0){
			  miValue78++;
		}
		if(value==0){
			  miValue79++;
		}
		if(value==0){
			  miValue80++;
		}
		if(value==0){
			  miValue81++;
		}
		if(value==0){
			  miValue82++;
		}
		if(value==0){
			  miValue83++;
		}
		if(value==0){
			  miValue84++;
		}
		if(value==0){
			  miValue85++;
		}
		if(value==0){
			  miValue86++;
		}
		if(value==0){
			  miValue87++;
		}
		if(value==0){
			  miValue88++;
		}
		if(value==0){
			  miValue89++;
		}
		if(value==0){
			  miValue90++;
		}
		if(value==0){
			  miValue91++;
		}
		if(value==0){
			  miValue92++;
		}
		if(value==0){
			  miValue93++;
		}
		if(value==0){
			  miValue94++;
		}
		if(value==0){
			  miValue95++;
		}
		if(value==0){
			  miValue96++;
		}
		if(value==0){
			  miValue97++;
		}
		if(value==0){
			  miValue98++;
		}
		if(value==0){
			  miValue99++;
		}
		// This is the final block. Once it runs, all 202 counters have advanced by one and the
		// call ends with no further work.
		if(value==0){
			  miValue100++;
		}
	}
	/**
	 * Returns the current count of zero-argument calls as held in mValue. It only reads, so
	 * calling it any number of times has no effect on test or on the other counters.
	 */
	public int getValue(){
		return mValue;
	}
	

	/**
	 * Each numbered getter returns its matching numbered field directly, with no computation:
	 * getValue1 pairs with mValue1, and so on up to getValue100.
	 */
	public int getValue1(){
		return mValue1;
	}

	public int getValue2(){
		return mValue2;
	}

	public int getValue3(){
		return mValue3;
	}

	public int getValue4(){
		return mValue4;
	}

	public int getValue5(){
		return mValue5;
	}

	public int getValue6(){
		return mValue6;
	}

	public int getValue7(){
		return mValue7;
	}

	public int getValue8(){
		return mValue8;
	}

	public int getValue9(){
		return mValue9;
	}

	public int getValue10(){
		return mValue10;
	}

	public int getValue11(){
		return mValue11;
	}

	public int getValue12(){
		return mValue12;
	}

	public int getValue13(){
		return mValue13;
	}

	public int getValue14(){
		return mValue14;
	}

	public int getValue15(){
		return mValue15;
	}

	public int getValue16(){
		return mValue16;
	}

	public int getValue17(){
		return mValue17;
	}

	public int getValue18(){
		return mValue18;
	}

	public int getValue19(){
		return mValue19;
	}

	public int getValue20(){
		return mValue20;
	}

	public int getValue21(){
		return mValue21;
	}

	public int getValue22(){
		return mValue22;
	}

	public int getValue23(){
		return mValue23;
	}

	public int getValue24(){
		return mValue24;
	}

	public int getValue25(){
		return mValue25;
	}

	public int getValue26(){
		return mValue26;
	}

	public int getValue27(){
		return mValue27;
	}

	public int getValue28(){
		return mValue28;
	}

	public int getValue29(){
		return mValue29;
	}

	public int getValue30(){
		return mValue30;
	}

	public int getValue31(){
		return mValue31;
	}

	public int getValue32(){
		return mValue32;
	}

	public int getValue33(){
		return mValue33;
	}

	public int getValue34(){
		return mValue34;
	}

	public int getValue35(){
		return mValue35;
	}

	public int getValue36(){
		return mValue36;
	}

	public int getValue37(){
		return mValue37;
	}

	public int getValue38(){
		return mValue38;
	}

	public int getValue39(){
		return mValue39;
	}

	public int getValue40(){
		return mValue40;
	}

	public int getValue41(){
		return mValue41;
	}

	public int getValue42(){
		return mValue42;
	}

	public int getValue43(){
		return mValue43;
	}

	public int getValue44(){
		return mValue44;
	}

	public int getValue45(){
		return mValue45;
	}

	public int getValue46(){
		return mValue46;
	}

	public int getValue47(){
		return mValue47;
	}

	public int getValue48(){
		return mValue48;
	}

	public int getValue49(){
		return mValue49;
	}

	/**
	 * Gives 0 on a fresh object and n after n calls of test(0), however many nonzero calls came in
	 * between. For example, test(0), test(1), test(0) makes it return 2.
	 */
	public int getValue50(){
		return mValue50;
	}

	public int getValue51(){
		return mValue51;
	}

	public int getValue52(){
		return mValue52;
	}

	public int getValue53(){
		return mValue53;
	}

	public int getValue54(){
		return mValue54;
	}

	public int getValue55(){
		return mValue55;
	}

	public int getValue56(){
		return mValue56;
	}

	public int getValue57(){
		return mValue57;
	}

	public int getValue58(){
		return mValue58;
	}

	public int getValue59(){
		return mValue59;
	}

	public int getValue60(){
		return mValue60;
	}

	public int getValue61(){
		return mValue61;
	}

	public int getValue62(){
		return mValue62;
	}

	public int getValue63(){
		return mValue63;
	}

	public int getValue64(){
		return mValue64;
	}

	public int getValue65(){
		return mValue65;
	}

	public int getValue66(){
		return mValue66;
	}

	public int getValue67(){
		return mValue67;
	}

	public int getValue68(){
		return mValue68;
	}

	public int getValue69(){
		return mValue69;
	}

	public int getValue70(){
		return mValue70;
	}

	public int getValue71(){
		return mValue71;
	}

	public int getValue72(){
		return mValue72;
	}

	public int getValue73(){
		return mValue73;
	}

	public int getValue74(){
		return mValue74;
	}

	public int getValue75(){
		return mValue75;
	}

	public int getValue76(){
		return mValue76;
	}

	public int getValue77(){
		return mValue77;
	}

	public int getValue78(){
		return mValue78;
	}

	public int getValue79(){
		return mValue79;
	}

	public int getValue80(){
		return mValue80;
	}

	public int getValue81(){
		return mValue81;
	}

	public int getValue82(){
		return mValue82;
	}

	public int getValue83(){
		return mValue83;
	}

	public int getValue84(){
		return mValue84;
	}

	public int getValue85(){
		return mValue85;
	}

	public int getValue86(){
		return mValue86;
	}

	public int getValue87(){
		return mValue87;
	}

	public int getValue88(){
		return mValue88;
	}

	public int getValue89(){
		return mValue89;
	}

	public int getValue90(){
		return mValue90;
	}

	public int getValue91(){
		return mValue91;
	}

	public int getValue92(){
		return mValue92;
	}

	public int getValue93(){
		return mValue93;
	}

	public int getValue94(){
		return mValue94;
	}

	public int getValue95(){
		return mValue95;
	}

	public int getValue96(){
		return mValue96;
	}

	public int getValue97(){
		return mValue97;
	}

	public int getValue98(){
		return mValue98;
	}

	public int getValue99(){
		return mValue99;
	}

	/**
	 * This is the last getter of the first bank. Together with mValue100, it marks where the
	 * mValue group ends and the miValue getters begin.
	 */
	public int getValue100(){
		return mValue100;
	}


	/**
	 * Reads the second bank. Because test raises miValue and mValue under the same condition in
	 * the same call, this returns the same number as getValue once test has returned.
	 */
	public int getMiValue(){
		return miValue;
	}

	/**
	 * getMiValue1 through getMiValue100 follow the same one-to-one pattern, each returning the
	 * miValue field with the same numeric suffix.
	 */
	public int getMiValue1(){
		return miValue1;
	}

	public int getMiValue2(){
		return miValue2;
	}

	public int getMiValue3(){
		return miValue3;
	}

	public int getMiValue4(){
		return miValue4;
	}

	public int getMiValue5(){
		return miValue5;
	}

	public int getMiValue6(){
		return miValue6;
	}

	public int getMiValue7(){
		return miValue7;
	}

	public int getMiValue8(){
		return miValue8;
	}

	public int getMiValue9(){
		return miValue9;
	}

	public int getMiValue10(){
		return miValue10;
	}

	public int getMiValue11(){
		return miValue11;
	}

	public int getMiValue12(){
		return miValue12;
	}

	public int getMiValue13(){
		return miValue13;
	}

	public int getMiValue14(){
		return miValue14;
	}

	public int getMiValue15(){
		return miValue15;
	}

	public int getMiValue16(){
		return miValue16;
	}

	public int getMiValue17(){
		return miValue17;
	}

	public int getMiValue18(){
		return miValue18;
	}

	public int getMiValue19(){
		return miValue19;
	}

	public int getMiValue20(){
		return miValue20;
	}

	public int getMiValue21(){
		return miValue21;
	}

	public int getMiValue22(){
		return miValue22;
	}

	public int getMiValue23(){
		return miValue23;
	}

	public int getMiValue24(){
		return miValue24;
	}

	public int getMiValue25(){
		return miValue25;
	}

	public int getMiValue26(){
		return miValue26;
	}

	public int getMiValue27(){
		return miValue27;
	}

	public int getMiValue28(){
		return miValue28;
	}

	public int getMiValue29(){
		return miValue29;
	}

	public int getMiValue30(){
		return miValue30;
	}

	public int getMiValue31(){
		return miValue31;
	}

	public int getMiValue32(){
		return miValue32;
	}

	public int getMiValue33(){
		return miValue33;
	}

	public int getMiValue34(){
		return miValue34;
	}

	public int getMiValue35(){
		return miValue35;
	}

	public int getMiValue36(){
		return miValue36;
	}

	public int getMiValue37(){
		return miValue37;
	}

	public int getMiValue38(){
		return miValue38;
	}

	public int getMiValue39(){
		return miValue39;
	}

	public int getMiValue40(){
		return miValue40;
	}

	public int getMiValue41(){
		return miValue41;
	}

	public int getMiValue42(){
		return miValue42;
	}

	public int getMiValue43(){
		return miValue43;
	}

	public int getMiValue44(){
		return miValue44;
	}

	public int getMiValue45(){
		return miValue45;
	}

	public int getMiValue46(){
		return miValue46;
	}

	public int getMiValue47(){
		return miValue47;
	}

	public int getMiValue48(){
		return miValue48;
	}

	public int getMiValue49(){
		return miValue49;
	}

	/**
	 * Returns the int by value, so a caller cannot change the counter through the result; only
	 * another call to test can move it.
	 */
	public int getMiValue50(){
		return miValue50;
	}

	public int getMiValue51(){
		return miValue51;
	}

	public int getMiValue52(){
		return miValue52;
	}

	public int getMiValue53(){
		return miValue53;
	}

	public int getMiValue54(){
		return miValue54;
	}

	public int getMiValue55(){
		return miValue55;
	}

	public int getMiValue56(){
		return miValue56;
	}

	public int getMiValue57(){
		return miValue57;
	}

	public int getMiValue58(){
		return miValue58;
	}

	public int getMiValue59(){
		return miValue59;
	}

	public int getMiValue60(){
		return miValue60;
	}

	public int getMiValue61(){
		return miValue61;
	}

	public int getMiValue62(){
		return miValue62;
	}

	public int getMiValue63(){
		return miValue63;
	}

	public int getMiValue64(){
		return miValue64;
	}

	public int getMiValue65(){
		return miValue65;
	}

	public int getMiValue66(){
		return miValue66;
	}

	public int getMiValue67(){
		return miValue67;
	}

	public int getMiValue68(){
		return miValue68;
	}

	public int getMiValue69(){
		return miValue69;
	}

	public int getMiValue70(){
		return miValue70;
	}

	public int getMiValue71(){
		return miValue71;
	}

	public int getMiValue72(){
		return miValue72;
	}

	public int getMiValue73(){
		return miValue73;
	}

	public int getMiValue74(){
		return miValue74;
	}

	public int getMiValue75(){
		return miValue75;
	}

	public int getMiValue76(){
		return miValue76;
	}

	public int getMiValue77(){
		return miValue77;
	}

	public int getMiValue78(){
		return miValue78;
	}

	public int getMiValue79(){
		return miValue79;
	}

	public int getMiValue80(){
		return miValue80;
	}

	public int getMiValue81(){
		return miValue81;
	}

	public int getMiValue82(){
		return miValue82;
	}

	public int getMiValue83(){
		return miValue83;
	}

	public int getMiValue84(){
		return miValue84;
	}

	public int getMiValue85(){
		return miValue85;
	}

	public int getMiValue86(){
		return miValue86;
	}

	public int getMiValue87(){
		return miValue87;
	}

	public int getMiValue88(){
		return miValue88;
	}

	public int getMiValue89(){
		return miValue89;
	}

	public int getMiValue90(){
		return miValue90;
	}

	public int getMiValue91(){
		return miValue91;
	}

	public int getMiValue92(){
		return miValue92;
	}

	public int getMiValue93(){
		return miValue93;
	}

	public int getMiValue94(){
		return miValue94;
	}

	public int getMiValue95(){
		return miValue95;
	}

	public int getMiValue96(){
		return miValue96;
	}

	public int getMiValue97(){
		return miValue97;
	}

	public int getMiValue98(){
		return miValue98;
	}

	public int getMiValue99(){
		return miValue99;
	}

	/**
	 * This is the last getter. After test(0) has run three times on a fresh object, it returns 3,
	 * the same as getValue, getValue100 and getMiValue.
	 */
	public int getMiValue100(){
		return miValue100;
	}

}
