/*
 * Shows an untitled dialog for emailing the match report of one game to an address that starts out
 * filled from the session. Tapping the send area posts the session token, the typed address, the
 * game number and the season name to sendMatchReport through CallWebServiceTask, with this dialog
 * as the onApiFinish listener and "sendmatchreport" as the tag. A progress dialog that can't be
 * cancelled is shown before the request, and each callback dismisses it. A parsed response closes
 * this dialog whether the server reports success or not, while transport and server errors leave
 * it open for another try.
 */
package com.lanratro.csl.scorekeeping;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanratro.csl.R;
import com.lanratro.csl.asynctask.CallWebServiceTask;
import com.lanratro.csl.callback.SendMrcallback;
import com.lanratro.csl.callback.onApiFinish;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.response.TeamAdminSendMatchReportResponse;
import com.google.gson.Gson;

import java.util.HashMap;

public class SendMrDialog extends Dialog implements onApiFinish {
    /**
     * Used both as the owner of the progress dialog and as the context for every toast.
     */
    Context mContext;
    CallWebServiceTask objCallWebServiceTask;
    private EditText edMailId;
    private TextView tv_header;
    private ImageView img_close;
    private RelativeLayout rv_button;
    /**
     * Built anew on each send, and the callbacks dismiss whichever one was built last.
     */
    ProgressDialog progressDialog;
    private String mGameNumber;
    private onApiFinish onApiFinishListener;

    /**
     * Package-private, so only code in the scorekeeping package can build the dialog; the game
     * number feeds both the header and the request.
     */
    SendMrDialog(Context context, String game_num, SendMrcallback mrcallback) {
        super(context);
        mContext = context;

        mGameNumber = game_num;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sendmr_dialogue_fragment);
        initview();
    }

    private void initview() {
        edMailId = (EditText) findViewById(R.id.edmailid);
        tv_header = (TextView) findViewById(R.id.tv_header);
        img_close = (ImageView) findViewById(R.id.img_close);
        rv_button = (RelativeLayout) findViewById(R.id.rv_button);

        // This is only a starting value: the click handler reads the field again when tapped, so
        // any address the user types is the one sent.
        String mEmail = AppSession.getInstance().getUserEmail();
        edMailId.setText(mEmail);

        tv_header.setText(mGameNumber);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mail = edMailId.getText().toString();
                callWebService(mGameNumber, mail);
            }
        });
    }

    private void callWebService(String game_num, String mail) {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("verifytoken", AppSession.getInstance().getAccessToken());
        map.put("email", mail);
        map.put("game_number", game_num);
        map.put("season", AppSession.getInstance().getSeasonName());
        // The endpoint is the TeamAdmin_matchreport base plus the method name. The second execute
        // argument is the tag that comes back to every callback.
        String url = CSLConstants.TeamAdmin_matchreport + "sendMatchReport";
        objCallWebServiceTask = new CallWebServiceTask(this, map);
        objCallWebServiceTask.execute(url, "sendmatchreport");
    }

    @Override
    public void onSuccess(String TAG, String strresponse) {
        progressDialog.dismiss();

        Log.d("sendmatchreport", "" + strresponse);

        // Responses carrying any other tag only lose the progress dialog, and this dialog stays
        // open.
        if (TAG.equalsIgnoreCase("sendmatchreport")) {
            TeamAdminSendMatchReportResponse response = new Gson().fromJson(strresponse, TeamAdminSendMatchReportResponse.class);
            // The status only decides the branch. Both branches show the server's message and
            // close the dialog.
            if (response.status.equalsIgnoreCase("success")) {
                Toast.makeText(mContext, response.message, Toast.LENGTH_LONG).show();
                dismiss();
            } else {
                Toast.makeText(mContext, response.message, Toast.LENGTH_LONG).show();
                dismiss();
            }
        }
    }

    @Override
    public void onFailed(String TAG, String strresponse) {
        // The raw failure text from the task is shown as it is, and the dialog stays open.
        progressDialog.dismiss();
        Toast.makeText(mContext, strresponse, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onJsonError(String TAG, String strresponse) {

        // JSON, timeout and server errors all end in the same "Slow Internet" toast, so the user
        // can't tell them apart.
        progressDialog.dismiss();
        Toast.makeText(mContext, "Slow Internet", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onConnectionTimeOUt(String TAG, String strresponse) {

        progressDialog.dismiss();
        Toast.makeText(mContext, "Slow Internet", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onServerError(String TAG, String strresponse) {

        progressDialog.dismiss();
        Toast.makeText(mContext, "Slow Internet", Toast.LENGTH_LONG).show();
    }
}
