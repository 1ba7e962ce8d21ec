/*
 * Describes one ping run and renders it as a shell ping command line. Builder collects host, count
 * and TTL, the constructor normalises the host, and then toCmd builds the command string.
 */
package com.nd.sdp.plutodiagnose.bean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PingInfo {

    /**
     * The lookarounds match the shortest text inside the first pair of parentheses, leaving out
     * the parentheses themselves.
     */
    private static final String MATCH_PING_HOST_IP = "(?<=\\().*?(?=\\))";

    private int count;
    private int ttl;
    private String host;

    public String getHost() {
        return host;
    }

    public PingInfo(Builder builder) {
        count = builder.count;
        ttl = builder.ttl;
        host = builder.host;
        // host must be non-null here. When it contains parentheses, as in "name (a.b.c.d)", only
        // "a.b.c.d" is kept; otherwise the host is used unchanged.
        Pattern pattern = Pattern.compile(MATCH_PING_HOST_IP);
        Matcher matcher = pattern.matcher(host);
        if (matcher.find()){
            host = matcher.group();
        }
    }


    public String toCmd() {
        StringBuilder cmd = new StringBuilder();
        cmd.append("ping ");

        // A count or ttl of zero or below, which is the Builder default, leaves that option out;
        // c(1) with host "h" gives "ping -c 1 h".
        if (count > 0) {
            cmd.append("-c ");
            cmd.append(count);
            cmd.append(" ");
        }

        if (ttl > 0) {
            cmd.append("-t ");
            cmd.append(ttl);
            cmd.append(" ");
        }

        cmd.append(host);

        return cmd.toString();
    }

    public static class Builder {

        private String host;
        private int count;
        private int ttl;

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder c(int count) {
            this.count = count;
            return this;
        }

        public Builder t(int ttl) {
            this.ttl = ttl;
            return this;
        }

        public PingInfo build() {
            return new PingInfo(this);
        }
    }
}
