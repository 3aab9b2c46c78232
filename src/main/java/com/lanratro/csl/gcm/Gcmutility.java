package com.lanratro.csl.gcm;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lanratro.csl.controller.AppSession;

/**
 * Registers the device for push messages with Firebase Cloud Messaging. The token becomes the
 * session's device id, which login, registration and logout send as push_token.
 */
public class Gcmutility {

    private static final String TAG = "Gcmutility";
    /** Local broadcast BaseNavigationActivity listens for once a token is stored. */
    private static final String REGISTRATION_COMPLETE = "registrationComplete";

    private Context mContext;

    public Gcmutility(Context context) {
        this.mContext = context;
    }

    /**
     * Asks Firebase for the push token. On success the token is stored with
     * AppSession.setDeviceId, the device joins the "global" topic and REGISTRATION_COMPLETE is
     * broadcast locally. When no FirebaseApp is initialised in this process (no Firebase
     * configuration) nothing is registered and the device id stays as it is.
     */
    public void registergcm(final Context context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            Log.d(TAG, "registergcm: no FirebaseApp initialised, push registration skipped");
            return;
        }
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String token) {
                        Log.d(TAG, "registergcm: token received");
                        AppSession.getInstance().setDeviceId(token);
                        FirebaseMessaging.getInstance().subscribeToTopic("global");
                        LocalBroadcastManager.getInstance(context)
                                .sendBroadcast(new Intent(REGISTRATION_COMPLETE));
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "registergcm: token request failed", e);
                    }
                });
    }
}
