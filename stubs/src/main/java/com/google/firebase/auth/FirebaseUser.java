// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth is not served here); only the
// members LoginActivity calls.
package com.google.firebase.auth;

public abstract class FirebaseUser {

    public abstract String getUid();

    public abstract String getEmail();

    public abstract String getDisplayName();

    public abstract String getPhoneNumber();
}
