/*
 * Deprecated IGetToken implementation whose getToken ignores all four arguments and always returns
 * null without throwing.
 */
package com.nd.smartcan.content.base.authorize;

@Deprecated
public class GetToken implements IGetToken {
    @Override
    public TokenInfo getToken(TokenType tokenType, String httpMethod, String resourceID, String path) throws Exception {
        return null;
    }
}
