/*
 * Holds a dentry and token pair for each of two uploads, extends and native. A pair counts as
 * empty unless both of its parts are set.
 */
package com.nd.sdp.crashmonitor.bean;

import com.nd.sdp.crashmonitor.cs.bean.Dentry;
import com.nd.sdp.crashmonitor.cs.bean.GetTokenEntity;

public class CsPairEntity {

    public CsBody extendsBody = new CsBody();
    public CsBody nativeBody = new CsBody();

    public class CsBody {
        public Dentry dentry;
        public GetTokenEntity token;
        public boolean isEmpty() {
            return dentry == null || token == null;
        }
    }

}
