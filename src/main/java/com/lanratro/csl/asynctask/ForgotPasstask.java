/*
 * Requests a password reset for the email given as the first execute argument and sends it with
 * the season name. A non-cancellable progress dialog is shown before the request and dismissed on
 * every path through onPostExecute. On a success status the Context, cast to OnTaskCompleted,
 * receives onTaskCompleted; any other status shows the server's message as a toast. A null reply
 * or unparsable JSON only closes the dialog.
 */
package com.lanratro.csl.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanratro.csl.callback.OnTaskCompleted;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasstask extends AsyncTask<String, Void, String> {
    ProgressDialog progressDialog;
    Gcmutility utility;
    Context mcontext;
    private OnTaskCompleted listener;

    public ForgotPasstask(Context context) {
        this.mcontext = context;
        listener = (OnTaskCompleted) mcontext;
        utility = new Gcmutility(context);
        // Created here with the given Context, so onPreExecute only configures and shows it.
        progressDialog = new ProgressDialog(mcontext);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Non-cancellable, so the user cannot dismiss it; only onPostExecute closes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    @Override
    protected String doInBackground(String... strings) {
        String response = null;
        try {
            MultipartUtility multipart = new MultipartUtility(CSLConstants.URL + "ForgetPasswordMobile");
            multipart.addFormField("user_email", strings[0]);
            multipart.addFormField("season", AppSession.getInstance().getSeasonName());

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
        if (s != null) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(s);
                String status = jsonObject.getString(CSLConstants.STATUS);
                if (status.equalsIgnoreCase(CSLConstants.SUCCESS)) {

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    listener.onTaskCompleted();
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The message key is read only on failure; if it is missing, the JSONException
                    // branch below still dismisses the dialog.
                    Toast.makeText(mcontext, jsonObject.getString(CSLConstants.MESSAGE), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
