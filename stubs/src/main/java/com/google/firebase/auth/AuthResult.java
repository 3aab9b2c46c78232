// Stand-in for com.google.firebase.auth.AuthResult (firebase-auth is not served here); only the
// member LoginActivity calls.
package com.google.firebase.auth;

public interface AuthResult {

    FirebaseUser getUser();
}
