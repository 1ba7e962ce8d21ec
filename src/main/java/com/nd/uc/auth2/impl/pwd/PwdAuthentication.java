/*
 * Password-based auth2: checks whether the user already has a password, shows a password pad, then
 * either trades the entered password for a session id and ticket or sets a new password on the
 * server. auth asks for the existing password and fetches a ticket, or, when none exists, sets one
 * and then fetches a ticket with it. updateAuth verifies the old password by fetching a ticket and
 * passes that ticket along as the dependent ticket when setting the new one, or sets a password
 * directly when none exists. Each network step is a blocking method wrapped in a RequestCommand
 * that delivers to a callback. The password-exists answer is cached in two per-instance fields
 * shared by existsPwdCache and setPwd, and every password is hashed by encryptMD5WithSalt before
 * it is sent.
 */
package com.nd.uc.auth2.impl.pwd;

import android.app.Activity;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.uc.auth2.Auth2Manager;
import com.nd.uc.auth2.I2Authentication;
import com.nd.uc.auth2.IAuthCallback;
import com.nd.uc.auth2.IUpdateAuthCallback;
import com.nd.uc.auth2.gridpasswordview.IPasswordCallback;
import com.nd.uc.auth2.gridpasswordview.PasswordViewManager;
import com.nd.uc.auth2.impl.Ticket;

import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdAuthentication implements I2Authentication {

    private static final String TAG = "PwdAuthentication";

    /**
     * mInitExistsPwdCache tells whether mExistsPwdCache holds a loaded answer; existsPwdCache
     * fills both on first use and setPwd sets both to true.
     */
    private boolean mInitExistsPwdCache = false;
    private boolean mExistsPwdCache = false;

    /**
     * Any cancel or failure at a step is forwarded to callback and stops the flow; only a ticket
     * obtained by getPwdTicketSync produces callback.onSuccess.
     */
    @Override
    public void auth(final Activity activity, final String sessionId, final String ticket, final IAuthCallback callback) {
        existsPwdSync(new IExistsPwdCallback() {
            @Override
            public void onSuccess(boolean isExists) {
                if (isExists) {
                    // The pad is opened with false when an existing password is to be typed and
                    // with true on every path that sets a new password.
                    PasswordViewManager.getInstance().showPasswordView(activity, false, new IPasswordCallback() {
                        @Override
                        public void onSuccess(String pwd) {
                            getPwdTicketSync(pwd, sessionId, ticket, callback);
                        }

                        @Override
                        public void onCancel() {
                            callback.onCancel();
                        }
                    });
                } else {
                    PasswordViewManager.getInstance().showPasswordView(activity, true, new IPasswordCallback() {
                        @Override
                        public void onSuccess(final String pwd) {
                            // Null session and ticket mean setPwd attaches no dependent ticket;
                            // once the password is stored, the same pwd fetches the ticket, so a
                            // first-time user is set up and authenticated in one flow.
                            setPwdSync(pwd, null, null, new IUpdateAuthCallback() {
                                @Override
                                public void onSuccess() {
                                    getPwdTicketSync(pwd, sessionId, ticket, callback);
                                }

                                @Override
                                public void onCancel() {
                                    callback.onCancel();
                                }

                                @Override
                                public void onFailed(ResourceException e) {
                                    callback.onFailed(e);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                            callback.onCancel();
                        }
                    });
                }
            }

            @Override
            public void onFailed(ResourceException e) {
                callback.onFailed(e);
            }
        });
    }

    @Override
    public void updateAuth(final Activity activity, final String sessionId, final String ticket, final IUpdateAuthCallback callback) {
        existsPwdSync(new IExistsPwdCallback() {
            @Override
            public void onSuccess(boolean isExists) {
                if (isExists) {
                    PasswordViewManager.getInstance().showPasswordView(activity, false, new IPasswordCallback() {
                        @Override
                        public void onSuccess(final String oldPwd) {
                            // Verifying the old password is done by exchanging it for a fresh
                            // ticket, using the caller's sessionId and ticket as the dependent
                            // ticket if both are non-empty.
                            getPwdTicketSync(oldPwd, sessionId, ticket, new IAuthCallback() {
                                @Override
                                public void onSuccess(final String sessionId, final String ticket) {
                                    PasswordViewManager.getInstance().showPasswordView(activity, true, new IPasswordCallback() {
                                        @Override
                                        public void onSuccess(String pwd) {
                                            setPwdSync(pwd, sessionId, ticket, new IUpdateAuthCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    callback.onSuccess();
                                                }

                                                @Override
                                                public void onCancel() {
                                                    callback.onCancel();
                                                }

                                                @Override
                                                public void onFailed(ResourceException e) {
                                                    callback.onFailed(e);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onCancel() {
                                            callback.onCancel();
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {
                                    callback.onCancel();
                                }

                                @Override
                                public void onFailed(ResourceException e) {
                                    callback.onFailed(e);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                            callback.onCancel();
                        }
                    });
                } else {
                    // With no password stored there is nothing to verify, so the new password is
                    // set straight away without a dependent ticket.
                    PasswordViewManager.getInstance().showPasswordView(activity, true, new IPasswordCallback() {
                        @Override
                        public void onSuccess(String pwd) {
                            setPwdSync(pwd, null, null, new IUpdateAuthCallback() {
                                @Override
                                public void onSuccess() {
                                    callback.onSuccess();
                                }

                                @Override
                                public void onCancel() {
                                    callback.onCancel();
                                }

                                @Override
                                public void onFailed(ResourceException e) {
                                    callback.onFailed(e);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                            callback.onCancel();
                        }
                    });
                }
            }

            @Override
            public void onFailed(ResourceException e) {
                callback.onFailed(e);
            }
        });
    }

    /*
    以下代码为repositroy层代码
    */
    private Ticket getPwdTicket(String pwd, String sessionId, String ticket) throws ResourceException {
        // Blocking POST that sends a PwdRequest body and deserializes the response into a Ticket;
        // it must run off the main thread, which getPwdTicketSync arranges.
        ClientResource resource = new ClientResource(Auth2Manager.getInstance().getBaseUrl() + "auth2/ticket/password");
        PwdRequest pwdRequest = new PwdRequest();
        pwdRequest.setPassword(encryptMD5WithSalt(pwd));
        pwdRequest.setSdpAppId(Auth2Manager.getInstance().getAppId());
        // The dependent ticket is attached only when both values are non-empty; otherwise the
        // field stays null in the request.
        if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(ticket)) {
            Ticket dependentTicket = new Ticket();
            dependentTicket.setSessionId(sessionId);
            dependentTicket.setTicket(ticket);
            pwdRequest.setDependentTicket(dependentTicket);
        }
        resource.addField(pwdRequest);
        return resource.post(Ticket.class);
    }

    /**
     * Runs getPwdTicket through a RequestCommand and passes the returned session id and ticket to
     * authCallback.
     */
    private void getPwdTicketSync(final String pwd, final String sessionId, final String ticket, final IAuthCallback authCallback) {
        new RequestCommand<Ticket>() {

            @Override
            public Ticket execute() throws Exception {
                return getPwdTicket(pwd, sessionId, ticket);
            }
        }.post(new CommandCallback<Ticket>() {
            @Override
            public void onSuccess(Ticket ticket) {
                authCallback.onSuccess(ticket.getSessionId(), ticket.getTicket());
            }

            @Override
            public void onFail(Exception e) {
                // Exceptions other than ResourceException reach onFailed as null, so the chained
                // callbacks above can receive a null exception.
                ResourceException resourceException = e instanceof ResourceException ? (ResourceException) e : null;
                authCallback.onFailed(resourceException);
            }
        });
    }

    /**
     * Reads the boolean "status" from the GET response. A body that is not JSON or lacks that key
     * is logged and yields false, which sends callers down the set-new-password path; network
     * errors are thrown instead.
     */
    protected boolean existsPwd() throws ResourceException {
        ClientResource resource = new ClientResource(Auth2Manager.getInstance().getBaseUrl() + "auth2/password/exists");
        String result = resource.get();
        boolean isExists = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            isExists = jsonObject.getBoolean("status");
        } catch (JSONException e) {
            Logger.e(TAG, "existsPwd:" + e.getMessage());
        }
        return isExists;
    }

    /**
     * Only the first successful call goes to the network. If existsPwd throws, the init flag stays
     * false, so the next call tries again.
     */
    private boolean existsPwdCache() throws ResourceException {
        if (!mInitExistsPwdCache) {
            mExistsPwdCache = existsPwd();
            mInitExistsPwdCache = true;
        }
        return mExistsPwdCache;
    }

    /**
     * Delivers the cached or freshly loaded answer to existsPwdCallback, with the same null
     * mapping for non-ResourceException errors as getPwdTicketSync.
     */
    private void existsPwdSync(final IExistsPwdCallback existsPwdCallback) {
        new RequestCommand<Boolean>() {

            @Override
            public Boolean execute() throws Exception {
                return existsPwdCache();
            }
        }.post(new CommandCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isExists) {
                existsPwdCallback.onSuccess(isExists);
            }

            @Override
            public void onFail(Exception e) {
                ResourceException resourceException = e instanceof ResourceException ? (ResourceException) e : null;
                existsPwdCallback.onFailed(resourceException);
            }
        });
    }

    private void setPwd(String pwd, String sessionId, String ticket) throws ResourceException {
        // Unlike getPwdTicket, this request carries only the hashed password and the optional
        // dependent ticket.
        ClientResource resource = new ClientResource(Auth2Manager.getInstance().getBaseUrl() + "auth2/password");
        SetPwdRequest setPwdRequest = new SetPwdRequest();
        setPwdRequest.setPassword(encryptMD5WithSalt(pwd));
        if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(ticket)) {
            Ticket dependentTicket = new Ticket();
            dependentTicket.setSessionId(sessionId);
            dependentTicket.setTicket(ticket);
            setPwdRequest.setDependentTicket(dependentTicket);
        }
        resource.addField(setPwdRequest);
        // The cache is changed only if post returns normally; a thrown ResourceException leaves
        // the earlier cached answer in place.
        resource.post();
        // a password now exists, keep the cached state in step
        mExistsPwdCache = true;
        mInitExistsPwdCache = true;
    }

    private void setPwdSync(final String pwd, final String sessionId, final String ticket, final IUpdateAuthCallback updateAuthCallback) {
        new RequestCommand<Void>() {

            @Override
            public Void execute() throws Exception {
                setPwd(pwd, sessionId, ticket);
                return null;
            }
        }.post(new CommandCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                updateAuthCallback.onSuccess();
            }

            @Override
            public void onFail(Exception e) {
                ResourceException resourceException = e instanceof ResourceException ? (ResourceException) e : null;
                updateAuthCallback.onFailed(resourceException);
            }
        });
    }
    /*repositroy层代码end*/


    public static String encryptMD5WithSalt(String sourceStr) {
        // Hashes the bytes of the password, then four fixed bytes, then a fixed salt, with MD5,
        // and returns the digest as 32 lowercase hex characters.
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f' };
        byte[] byteSalt = "SALT_PLACEHOLDER".getBytes();
        // getBytes uses the platform default charset, so the hash depends on the device encoding
        // for non-ASCII passwords.
        byte[] byteParam = sourceStr.getBytes();
        // The 4 extra slots hold the separator bytes written after the password; for example, a
        // 6-byte password and an n-byte salt need 10 + n bytes.
        byte[] byteArry1 = new byte[4 + byteParam.length + byteSalt.length];
        int k = 0;
        for (int i = 0; i < byteParam.length; i++) {
            byteArry1[k] = byteParam[i];
            k += 1;
        }
        byteArry1[k++] = (byte) 0xa3;
        byteArry1[k++] = (byte) 0xac;
        byteArry1[k++] = (byte) 0xa1;
        byteArry1[k++] = (byte) 0xa3;

        for (byte i : byteSalt) {
            byteArry1[k] = i;
            k += 1;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(byteArry1);
            byte[] tmp = md.digest();

            char[] str = new char[tmp.length * 2];

            k = 0;
            for (byte byte0 : tmp) {
                // A byte is sign-extended to int before the shift, so the mask keeps only the high
                // nibble: byte 0xA7 (-89) becomes 0xFFFFFFA7, shifts to 0x0FFFFFFA and masks to
                // 0xA, giving 'a', while the next line gives '7'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            // A 16-byte MD5 digest yields exactly 32 characters, two per byte, high nibble first.
            return new String(str);

        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            // If MD5 is unavailable, the warning is logged and an empty string is returned instead
            // of an exception.
            return "".toLowerCase();
        }
    }
}
