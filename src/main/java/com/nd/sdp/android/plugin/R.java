package com.nd.sdp.android.plugin;

public final class R
{
    private R(){}

    public static final class string
    {
        public static final int app_name = 0x7f100169;

        private string(){}
    }
}
