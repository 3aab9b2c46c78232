// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth is not served here); only the
// members LoginActivity calls. There is no sign-in service behind it: no flow is ever pending,
// and a provider sign-in fails at once.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** No provider flow was left running, so there is no pending result. */
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    /** Provider sign-in (Apple) cannot be reached from here: the task fails. */
    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        return Tasks.forException(new Exception("Sign-in with " + provider.getProviderId() + " is not available"));
    }
}
