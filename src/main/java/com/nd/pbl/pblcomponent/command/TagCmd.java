/*
 * Builds the set of two tag strings, "all" and the given user id, on the request path; in
 * environment 8 the tags are bare, in any other environment they are prefixed with the environment
 * number.
 */
package com.nd.pbl.pblcomponent.command;

import com.nd.pbl.pblcomponent.base.BaseCmd;
import com.nd.pbl.pblcomponent.base.BaseRequest;
import com.nd.pbl.pblcomponent.sdk.dao.base.PblEnv;
import com.nd.sdp.star.starmodule.dao.StarCallBack;

import java.util.HashSet;
import java.util.Set;

public class TagCmd extends BaseCmd {
    public static void getTags(StarCallBack<Set<String>> callBack, final long userId) {
        doHttpCommand(new BaseRequest<Set<String>>() {
            @Override
            public Set<String> execute() throws Exception {
                Set<String> set = new HashSet<>();
                if(PblEnv.getInstance().getEnvInt() == 8){
                    set.add("tag_pblcomponent_all");
                    set.add("tag_pblcomponent_" + userId);
                }else {
                    // For environment 3 and user 42 this yields "3_tag_pblcomponent_all" and
                    // "3_tag_pblcomponent_42".
                    set.add(PblEnv.getInstance().getEnvInt() + "_tag_pblcomponent_all");
                    set.add(PblEnv.getInstance().getEnvInt() + "_tag_pblcomponent_" + userId);
                }
                return set;
            }
        }, callBack);
    }
}
