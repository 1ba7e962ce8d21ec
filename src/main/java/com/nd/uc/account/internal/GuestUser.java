/*
 * Guest user whose account type is always "guest".
 */
package com.nd.uc.account.internal;

public class GuestUser extends CurrentUser {

    public GuestUser(long id) {
        super(id);
    }

    @Override
    public String getAccountType() {
        return "guest";
    }

}
