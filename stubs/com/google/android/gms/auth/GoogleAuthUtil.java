// Stand-in for com.google.android.gms.auth.GoogleAuthUtil (play-services-auth): no sign-in service answers
// here, so the token names the account; the stand-in API server maps "standin-token:<account>" to its channel.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import java.io.IOException;

public class GoogleAuthUtil {
    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    /** An empty account name throws IllegalArgumentException, as Account does. */
    public static String getToken(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
        // Context and scope are ignored and nothing is fetched, where the library asks Play
        // services for a real token.
        return "standin-token:" + new Account(accountName, GOOGLE_ACCOUNT_TYPE).name;
    }
}
