/*
 * Signs the user in through one of three routes: email and password, Facebook, or Apple through
 * Firebase. Each route hands its values to a task object through execute. Email login checks both
 * fields live as they change and again on submit, then runs Logintask. The Facebook and Apple
 * routes fill shared fields (LOGINFROM, names, email, accessToken) and run LoginFbtask, and
 * onTaskCompleted(String, String) later reads those same fields to build the extras for
 * InfoActivity. The no-argument onTaskCompleted opens the feed as a fresh task, and
 * onActivityResult must forward to the Facebook callback manager for the Facebook route to finish.
 */
package com.lanratro.csl;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lanratro.csl.asynctask.LoginFbtask;
import com.lanratro.csl.asynctask.Logintask;
import com.lanratro.csl.callback.OnCompleted;
import com.lanratro.csl.callback.OnTaskCompleted;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.dashboard.FeedActivity;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.utilities.HelperMethods;
import com.lanratro.csl.utilities.Logutils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.OAuthProvider;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener, OnTaskCompleted, OnCompleted {

    EditText password, mail;
    Button login;
    private LoginButton mFacebookButton;
    CallbackManager callbackManager;
    private String TAG = "LoginActivity";
    ImageView base_actionbar_logo;
    ConnectionDetector objDetector;
    Typeface typeFace;
    RelativeLayout login_layout;
    LinearLayout llfblogin;
    String regId;
    Gcmutility utility;
    ProgressDialog pd;
    /**
     * uid, firstName and lastName come from the Facebook profile. emailId holds the Apple account
     * email and email the Facebook one, and onTaskCompleted reads them back when it opens
     * InfoActivity.
     */
    String uid, firstName, lastName, emailId, email;
    ConnectionDetector cd;
    InputMethodManager imm;
    /**
     * Holds the Facebook token for a Facebook login but the Firebase user ID for an Apple login;
     * either way it goes first in the LoginFbtask arguments and is passed on under the accesstoken
     * key.
     */
    String accessToken;
    /**
     * These four strings and KEY_email are the extra keys of the bundle sent to InfoActivity, so
     * changing a value changes the key that screen receives.
     */
    private String fName = "fname";
    private String lname = "lname";
    private String accesstoken = "accesstoken";
    private String loginfrom = "loginfrom";
    /**
     * Records which social route ran last, "FB" or "APPLE". It stays empty for email login, and it
     * decides whether the Apple email is added to the InfoActivity extras.
     */
    private  String LOGINFROM = "";
    private String KEY_email = "email";
    /**
     * Cleared when the Facebook profile has no email, so the email extra is left out of the
     * InfoActivity bundle.
     */
    public boolean isEmailAvailable=true;
    FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initUI because initUI registers the Facebook callback on it, and
        // onActivityResult later feeds results into this same instance.
        callbackManager = CallbackManager.Factory.create();
        setContentView(R.layout.activity_login);
        initUI();
        // Only setUpApple uses this, and it runs on a tap, so assigning it after initUI is early
        // enough.
        mAuth = FirebaseAuth.getInstance();
         // Read once, after initUI may have started device registration for an empty stored ID,
         // and reused in every login request.
         regId = AppSession.getInstance().getDeviceId();
         LinearLayout appleLogin = findViewById(R.id.apple_login);
         appleLogin.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 setUpApple();
             }
         });
    }

    /**
     * Starts Apple sign-in through a Firebase OAuthProvider that asks for the email and name
     * scopes. A pending result from an earlier attempt is only logged. On success with a user, the
     * Firebase UID goes first in the arguments to LoginFbtask, followed by the device ID and the
     * tag appleLogin. Failures are only logged, so the user sees no message.
     */
    private void setUpApple(){
        OAuthProvider.Builder provider = OAuthProvider.newBuilder("apple.com");

// Request access to the user's email address and name.
        provider.setScopes(
                new ArrayList<String>() {{
                    // The double-brace list is an anonymous ArrayList subclass that is filled in
                    // its instance initializer.
                    add("email");
                    add("name");
                }}
        );

//Perform the sign-in.
        Task<AuthResult> pending = mAuth.getPendingAuthResult();
        // getPendingAuthResult is null when no sign-in is in flight. A non-null pending task is
        // only logged, and the new sign-in below starts either way.
        if (pending != null) {
            pending.addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                @Override
                public void onSuccess(AuthResult authResult) {
                    Log.e("Applelogin", "checkPending:onSuccess:" + authResult);
                }
            })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.e("Applelogin", "checkPending:onFailure", e);
                        }
                    });
        } else {
            Log.e("Applelogin", "pending: null");
        }
        mAuth.startActivityForSignInWithProvider(/* activity= */ this, provider.build())
                .addOnSuccessListener(
                        new OnSuccessListener<AuthResult>() {
                            @Override
                            public void onSuccess(AuthResult authResult) {
                                Log.e("Applelogin", "activitySignIn:onSuccess:" + authResult.getUser());
                                FirebaseUser currentUser = authResult.getUser();
                                // A result with no user sends nothing and shows no message.
                                if (currentUser!=null) {
                                    LOGINFROM = "APPLE";
                                    Log.e("Applelogin", "activitySignIn:onSuccess:" + currentUser.toString());
                                    Log.e("Applelogin", "activitySignIn:onSuccess:" + currentUser.getDisplayName() );
                                    Log.e("Applelogin", "activitySignIn:onSuccess:" + currentUser.getEmail() );
                                    Log.e("Applelogin", "activitySignIn:onSuccess:" + currentUser.getPhoneNumber() );
                                    Log.e("Applelogin", "activitySignIn:onSuccess:" + currentUser.getUid() );
                                    Log.v("APPLELOGIN", "Email: " + currentUser.getEmail() + ", UserID: " + currentUser.getUid());
                                    // Apple sign-in fills no names here, so both are blanked,
                                    // which drops any names left in the session by an earlier
                                    // Facebook attempt.
                                    AppSession.getInstance().setUserName("");
                                    AppSession.getInstance().setLastName("");
                                    emailId = currentUser.getEmail();
                                    accessToken = currentUser.getUid();
                                    // Uses the same three-slot layout as the Facebook route:
                                    // token, device ID, then a route tag, here appleLogin.
                                    String[] value = {accessToken, regId, "appleLogin"};
                                    LoginFbtask LoginFbtask = new LoginFbtask(LoginActivity.this);
                                    LoginFbtask.execute(value);
                                    Log.e("Applelogin", "activitySignIn:onSuccess:" + new Gson().toJson(currentUser));
                                }
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Log.e("Applelogin", "activitySignIn:onFailure", e);
                            }
                        });
    }
    /**
     * Binds the views, sets up the Facebook button and its callback, and attaches the live
     * validation watchers and click handlers. It must run after setContentView so that the
     * findViewById calls find the layout's views.
     */
    private void initUI() {

        cd = new ConnectionDetector(LoginActivity.this);
        Logutils.LogError("Check", " device login " + AppSession.getInstance().getDeviceId());
        Logutils.LogError("Check", " device id length login " + AppSession.getInstance().getDeviceId().length());
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Registration starts only when the saved device ID exists but is empty; a non-empty ID is
        // reused as it is.
        if (AppSession.getInstance().getDeviceId() != null && AppSession.getInstance().getDeviceId().length() == 0) {
            utility = new Gcmutility(LoginActivity.this);
            utility.registergcm(LoginActivity.this);

        }
        llfblogin = findViewById(R.id.login_fb_layout);

        // The Roboto font is applied only to the password field.
        typeFace = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        objDetector = new ConnectionDetector(LoginActivity.this);
        mail = findViewById(R.id.email_edit);
        password = findViewById(R.id.password_edit);
        password.setTypeface(typeFace);
        TextView forget_password = findViewById(R.id.text_forget);
        login_layout = findViewById(R.id.login_layout);
        // The activity's onClick handles this layout and the forgot-password text; the Facebook
        // layout gets its own listener further down.
        login_layout.setOnClickListener(this);
        mFacebookButton = findViewById(R.id.authButton);

        TextView headerText = findViewById(R.id.base_actionbar_tilte);
        base_actionbar_logo = findViewById(R.id.base_actionbar_logo);
        headerText.setText(R.string.loginBaseToolbarTitle);

        base_actionbar_logo.setVisibility(View.VISIBLE);
        // Asks for the public profile and email permissions. The Graph callback still checks for
        // an email, because a user can decline that permission.
        mFacebookButton.setPermissions(Arrays.asList("public_profile", "email"));

        mFacebookButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                // After a Facebook login succeeds, this fetches the profile fields named in the
                // parameters below for the current token, and the reply arrives in onCompleted.
                GraphRequest request = GraphRequest.newMeRequest(
                        AccessToken.getCurrentAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                Log.d(TAG, response.toString());
                                // get profile details
                                try {
                                    LOGINFROM = "FB";
                                    // A missing id or name throws JSONException, which is caught
                                    // below; the login then stops with only a stack trace.
                                    uid = object.getString("id");

                                    String[] split = object.getString("name").split(" ");
                                    firstName = split[0];
                                    // For "Alpha Beta Gamma", split[0] is "Alpha", and removing it
                                    // from the full name leaves " Beta Gamma" with its leading
                                    // space kept.
                                    lastName = object.getString("name").replace(firstName, "");
                                    Logutils.LogError("fb ", "login first" + firstName);
                                    Logutils.LogError("uid ", uid);
                                    // A missing email only clears isEmailAvailable, and the login
                                    // goes on.
                                    if (object.has("email"))
                                        email = object.getString("email");
                                    else
                                        isEmailAvailable = false;
                                    AccessToken access = AccessToken.getCurrentAccessToken();
                                    Log.d("access only Token is", "received");
                                    // The token string goes first in the LoginFbtask arguments and
                                    // is later passed to InfoActivity.
                                    accessToken = String.valueOf(access.getToken());

                                    // The names are stored in the session before the task runs.
                                    AppSession.getInstance().setUserName(firstName);
                                    AppSession.getInstance().setLastName(lastName);

                                    String[] value = {accessToken, regId, "facebook"};
                                    LoginFbtask LoginFbtask = new LoginFbtask(LoginActivity.this);
                                    LoginFbtask.execute(value);


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                // Limits the Graph response to these four fields; gender is requested but never
                // read in onCompleted.
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email,gender");
                request.setParameters(parameters);
                // Runs asynchronously, and onCompleted is called when the response arrives.
                request.executeAsync();

            }

            @Override
            public void onCancel() {
                Log.d(TAG, "cancel");
            }

            @Override
            public void onError(FacebookException error) {
                // Every Facebook error is reported with the no-internet message, whatever its
                // cause.
                Log.d("Facebookerror", "error");
                Toast.makeText(getBaseContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
            }
        });


        forget_password.setOnClickListener(this);

        mail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked again on every keystroke. The right-hand icon swaps between check and
                // error, while the left mail icon stays.
                if (validateUserEmail()) {
                    mail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mail, 0, R.drawable.check, 0);
                } else {
                    mail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mail, 0, R.drawable.error, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Works like the email watcher, with a lock icon on the left and check or error on
                // the right.
                if (validatePassword()) {
                    password.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock, 0, R.drawable.check, 0);
                } else {
                    password.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock, 0, R.drawable.error, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        base_actionbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logo acts as a back button and closes this screen.
                finish();
            }
        });

        llfblogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard, then clicks the SDK LoginButton in code so that this custom
                // layout starts the Facebook flow.
                imm.hideSoftInputFromWindow(llfblogin.getWindowToken(), 0);
                mFacebookButton.performClick();
            }
        });
    }


    /**
     * Dispatches by view ID for the views that registered this activity as their click listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_forget:

                Intent i = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                Bundle bnd = new Bundle();
                bnd.putString("from", "email_login");

                i.putExtras(bnd);
                startActivity(i);
                break;
            case R.id.login_fb_layout:

                Toast.makeText(getApplicationContext(), "Pending...", Toast.LENGTH_SHORT).show();
                break;
            case R.id.login_layout:
                // Hides the keyboard first, whether or not validation passes.
                imm.hideSoftInputFromWindow(login_layout.getWindowToken(), 0);
                if (inputValidation()) {
                    Logutils.LogError("login","validate");
                    // The connection is checked only after both fields pass, so invalid input
                    // never shows the no-internet toast.
                    if (cd.isConnectingToInternet()) {
                        // Arguments are the trimmed email, the password as typed with any spaces,
                        // then the device ID.
                        String[] value = {mail.getText().toString().trim(),password.getText().toString(),regId};
                        Logintask mAuthTask = new Logintask(LoginActivity.this);
                        mAuthTask.execute(value);
                    } else {
                        Toast.makeText(LoginActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Logutils.LogError("login","not validate");
                }
                break;

        }
    }

    /**
     * Checks the email first and the password only if the email passes, so each call flags at most
     * one field. With both fields empty, only the email icon turns to error. Returns true only
     * when both pass.
     */
    private boolean inputValidation() {

        boolean isValid = false;
        if (validateUserEmail()) {
            if (validatePassword()) {
                isValid = true;
            } else {
                password.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock, 0, R.drawable.error, 0);
            }
        } else {
            mail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mail, 0, R.drawable.error, 0);
        }
        return isValid;
    }

    private boolean validatePassword() {
        // Any non-empty text passes, even a single space, because the password is not trimmed.
        return !(password.getText().length() == 0);
    }

    /**
     * Surrounding whitespace is ignored for validation, and Logintask receives the trimmed text.
     */
    private boolean validateUserEmail() {
        String emailStr = mail.getText().toString().trim();
        Matcher matcher1 = Patterns.EMAIL_ADDRESS.matcher(emailStr);
        return matcher1.matches();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, the Facebook LoginButton never delivers its result to the callback
        // registered in initUI.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onResume() {
        super.onResume();

        if (pd != null && pd.isShowing())
            pd.dismiss();


    }

    public void callFacebookLogout(Context context) {

        Profile.getCurrentProfile();
        Profile.getCurrentProfile();

    }

    @Override
    public void onTaskCompleted() {

        Logutils.LogError("onTaskCompleted", "loginonTaskCompleted");
        // NEW_TASK together with CLEAR_TASK removes the existing back stack, this screen included,
        // so pressing back from the feed does not return to login.
        Intent in = new Intent(this, FeedActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);

    }

    @Override
    public void onTaskFailed() {

    }


    @Override
    public void serverFailed() {

    }

    /**
     * Handles a social-login outcome. If fbdata is "failed", the collected profile goes to
     * InfoActivity; if fbdata equals CSLConstants.USEREXISTS, responseData is shown in a dialog.
     * Any other fbdata, and a responseData of "server down" in any letter case, does nothing.
     */
    @Override
    public void onTaskCompleted(String responseData,String  fbdata) {
        if (!responseData.equalsIgnoreCase("server down")) {


            // InfoActivity receives whatever the Facebook or Apple callback stored, so those
            // fields must be set before LoginFbtask runs.
            if(fbdata.equalsIgnoreCase("failed")) {

                Bundle bundle=new Bundle();
                Logutils.LogError("Morgan", "access");

                bundle.putString(fName,firstName);
                bundle.putString(accesstoken,accessToken);
                bundle.putString(lname,lastName);
                bundle.putString(loginfrom,LOGINFROM);
                // This compares references. It holds for the APPLE literal set in setUpApple,
                // because identical string literals are interned.
                if(LOGINFROM == "APPLE"){
                    bundle.putString("appleemail",emailId);
                }
                // With no Facebook email, the email key is left out of the bundle entirely.
                if(isEmailAvailable)
                    bundle.putString(KEY_email,email);
                // The Facebook logout helper is called on both the Facebook and Apple routes
                // before InfoActivity opens.
                HelperMethods.callFacebookLogout(this);
                Intent infoIntent=new Intent(this,InfoActivity.class);
                infoIntent.putExtras(bundle);
                startActivity(infoIntent);
            }
            else if(fbdata.equalsIgnoreCase(CSLConstants.USEREXISTS)){
                showPopUp(responseData);
            }


    }
    }

    /**
     * Builds the dialog on a ContextThemeWrapper with AppTheme. setCancelable(false) blocks back
     * and outside touches, so only OK closes it; its empty handler is enough, because an
     * AlertDialog button dismisses the dialog after it is clicked.
     */
    private void showPopUp(String pop){
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AppTheme));
        builder.setMessage(pop)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        //Creating dialog box
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
