/*
 * Pairs a display string with a flag: true when the string is a resolved name, false when it is
 * only the raw key standing in for one. The static mapper drops the flag so subscribers get the
 * plain text.
 */
package com.torsavio.chatroom.core.im.usercache;

import androidx.core.util.Pair;

import rx.functions.Func1;

public class LiveNameValue extends Pair<Boolean, CharSequence> {

	public LiveNameValue(Boolean fromValue, CharSequence chn) {
		super(fromValue, chn);
	}

	public static LiveNameValue fromValue(CharSequence chn) {
		return new LiveNameValue(true, chn);
	}

	public static LiveNameValue fromKey(CharSequence chn) {
		return new LiveNameValue(false, chn);
	}

	public static Func1<LiveNameValue, CharSequence> toCharSequence() {
		return new Func1<LiveNameValue, CharSequence>() {
			@Override
			public CharSequence call(LiveNameValue nameValue) {
				return nameValue.second;
			}
		};
	}
}
