// Stand-in for com.google.android.gms.auth.GoogleAuthException (play-services-auth): a failed sign-in.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
