package com.nd.android.edu.client;

public final class R {

	private R() {
	}
}
