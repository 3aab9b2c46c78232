/*
 * Lets an e-mail-registered user change their password. onClick hides the keyboard, and
 * inputValidation checks the three fields locally before anything is sent. ChangePasswordTask then
 * posts the old and new password with the stored user id, token and season. It shows the server's
 * message and closes the screen only when the status is success. A failed request or an answer
 * that cannot be parsed shows the server_down text and leaves the fields filled in for another
 * try.
 */
package com.lanratro.csl.account;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.utilities.ConnectionDetector;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the password of an email-registered user (UserDetailActivity hides the link for
 * Facebook and Apple accounts). The server checks the old password.
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    EditText ed_oldPassword, ed_newPassword, ed_confirmPassword;
    Button btn_change;
    ImageView base_actionbar_logo;
    TextView toolbarTitle;
    ConnectionDetector cd;
    InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        cd = new ConnectionDetector(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        ed_oldPassword = findViewById(R.id.ed_old_password);
        ed_newPassword = findViewById(R.id.ed_new_password);
        ed_confirmPassword = findViewById(R.id.ed_confirm_password);
        btn_change = findViewById(R.id.btn_change_password);
        base_actionbar_logo = findViewById(R.id.base_actionbar_logo);
        toolbarTitle = findViewById(R.id.base_actionbar_tilte);
        toolbarTitle.setText("Change Password");
        btn_change.setOnClickListener(this);
        base_actionbar_logo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == base_actionbar_logo) {
            finish();
        } else if (v == btn_change) {
            // The keyboard is hidden on every press, even when validation then fails.
            imm.hideSoftInputFromWindow(btn_change.getWindowToken(), 0);
            if (inputValidation()) {
                if (cd.isConnectingToInternet()) {
                    // The order must match doInBackground, which reads params[0] as the old
                    // password and params[1] as the new one.
                    new ChangePasswordTask().execute(ed_oldPassword.getText().toString(),
                            ed_newPassword.getText().toString());
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * All three fields must be filled and the new password typed the same way twice.
     */
    private boolean inputValidation() {
        if (ed_oldPassword.getText().length() == 0 || ed_newPassword.getText().length() == 0
                || ed_confirmPassword.getText().length() == 0) {
            Toast.makeText(this, "Please fill in all the fields", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The match is exact and case-sensitive, so "abc " and "abc" differ; nothing here stops
        // the new password from equalling the old one.
        if (!ed_newPassword.getText().toString().equals(ed_confirmPassword.getText().toString())) {
            Toast.makeText(this, getResources().getString(R.string.password_not_matched), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Posts the old and new password (params[0], params[1]) to ChangePassword. A null result
     * means the request failed.
     */
    public class ChangePasswordTask extends AsyncTask<String, Void, String> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ChangePasswordActivity.this);
            // The user cannot dismiss this dialog, so the screen stays blocked until onPostExecute
            // runs.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String response = null;
            try {
                // Each field is posted as form data; finish() returns the response text that
                // onPostExecute parses as JSON.
                MultipartUtility multipart = new MultipartUtility(CSLConstants.URL + "ChangePassword");
                multipart.addFormField("userid", AppSession.getInstance().getUserId());
                multipart.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
                multipart.addFormField("season", AppSession.getInstance().getSeasonName());
                multipart.addFormField("old_password", params[0]);
                multipart.addFormField("new_password", params[1]);
                response = multipart.finish();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("changepassword", "" + result);
            // The dismiss is skipped when the activity has already been destroyed, e.g. after a
            // rotation during the request.
            if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
                progressDialog.dismiss();
            }
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws when status or message is missing, so such an answer goes
                    // to the catch and never finishes the screen, even if it reports success.
                    String status = jsonObject.getString(CSLConstants.STATUS);
                    String message = jsonObject.getString(CSLConstants.MESSAGE);
                    Toast.makeText(ChangePasswordActivity.this, message, Toast.LENGTH_SHORT).show();
                    // Any other status, such as a wrong old password, keeps the screen open with
                    // the fields filled in.
                    if (status.equalsIgnoreCase(CSLConstants.SUCCESS)) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.server_down), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.server_down), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
