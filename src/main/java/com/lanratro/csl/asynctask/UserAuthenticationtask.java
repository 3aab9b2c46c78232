package com.lanratro.csl.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.lanratro.csl.R;
import com.lanratro.csl.RegisterActivity;
import com.lanratro.csl.callback.UserCheckcallBack;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server whether an e-mail address already has an account before e-mail sign-up goes
 * on. A free address calls UserNotExist("email"), which RegisterActivity hands to InfoActivity as
 * the login source ("email" is neither "FB" nor "APPLE", so InfoActivity runs e-mail
 * registration). A taken address shows the server's answer and calls userExist().
 */
public class UserAuthenticationtask extends AsyncTask<String, Void, String> {
    ProgressDialog progressDialog;
    Context mcontext;
    private UserCheckcallBack listener;

    public UserAuthenticationtask(RegisterActivity context) {
        this.mcontext = context;
        listener = context;
        progressDialog = new ProgressDialog(mcontext);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    /**
     * strings[0] is the e-mail address. Returns null when the request throws IOException.
     */
    @Override
    protected String doInBackground(String... strings) {
        String response = null;
        try {
            MultipartUtility multipart = new MultipartUtility(CSLConstants.URL + "CheckEmail");
            multipart.addFormField("user_email", strings[0]);

            response = multipart.finish();
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        Log.d("loggs_checkemail", "" + s);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (s != null) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String status = jsonObject.getString(CSLConstants.STATUS);
                String message = jsonObject.getString(CSLConstants.MESSAGE);
                // success + "userNotExist": the address is free. Any other answer, "userExist"
                // included, stops the sign-up here.
                if (status.equalsIgnoreCase(CSLConstants.SUCCESS)
                        && message.equalsIgnoreCase("userNotExist")) {
                    listener.UserNotExist("email");
                } else {
                    if (message.equalsIgnoreCase("userExist")) {
                        message = "User already exist";
                    }
                    Toast.makeText(mcontext, message, Toast.LENGTH_SHORT).show();
                    listener.userExist();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(mcontext, mcontext.getString(R.string.server_down), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mcontext, mcontext.getString(R.string.server_down), Toast.LENGTH_SHORT).show();
        }
    }
}
