package com.lanratro.csl;

import android.app.Application;

import com.lanratro.csl.controller.AppSession;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

/**
 * Sets up the shared session before any screen asks for it, and Firebase for push messages.
 */
public class CSLApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Every screen and task calls AppSession.getInstance(), which throws until this has run.
        AppSession.initializeInstance(this);
        // Returns null when the app carries no Firebase options; push then stays unregistered.
        FirebaseApp.initializeApp(this);
        // LoginActivity's Facebook button needs the SDK set up (app id in the manifest).
        FacebookSdk.sdkInitialize(this);
    }
}
