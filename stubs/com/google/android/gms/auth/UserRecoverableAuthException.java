// Stand-in for com.google.android.gms.auth.UserRecoverableAuthException (play-services-auth): a sign-in failure
// the user can mend through the intent it holds.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {
    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
