/*
 * Collects an access code in a dialog and hands it back to the hosting context through its result
 * callback, together with the team, club and choice values given at construction. The constructor
 * stores those values and takes the context itself as the listener. onCreate inflates the layout,
 * then initView wires three buttons. Send reports the typed code only when it is non-empty, skip
 * reports an empty code, and close dismisses without reporting anything.
 */
package com.lanratro.csl.addteam;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanratro.csl.R;
import com.lanratro.csl.callback.MobileAccessCodelistener;

public class MobileAccessCodeDialog extends Dialog {

    private MobileAccessCodelistener mMobileAccessCodeListener;
    Context mContext;
    private EditText et_code;
    private ImageView close;
    private RelativeLayout rv_sendButton;
    private RelativeLayout rv_skipButton;
    private String accessCode;
    private String teamNumb;
    private String teamName;
    private String chosen;
    private String clubNumb;

    MobileAccessCodeDialog(Context context, String teamNumb, String teamName, String chosen, String clubNumb)
    {
        super(context);
        this.mContext=context;
        this.teamNumb = teamNumb;
        this.teamName = teamName;
        this.chosen = chosen;
        this.clubNumb = clubNumb;
        // The context must implement MobileAccessCodelistener; any other context makes this cast
        // throw ClassCastException as soon as the dialog is built.
        this.mMobileAccessCodeListener= (MobileAccessCodelistener) context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mobile_access_code);

        et_code = (EditText)findViewById(R.id.et_code);
        close = (ImageView)findViewById(R.id.img_close);
        rv_sendButton = (RelativeLayout)findViewById(R.id.rv_sendbutton);
        rv_skipButton = (RelativeLayout)findViewById(R.id.rv_skipbutton);
        initView();
    }

    private void initView() {

        rv_sendButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                accessCode = et_code.getText().toString();

                // Only a zero length is rejected; a code made of spaces passes because the text is
                // not trimmed.
                if (accessCode.length()==0)
                {
                    et_code.requestFocus();
                    et_code.setError(mContext.getString(R.string.enter_access_code));
                }
                else
                {
                    // The callback runs before dismiss, so the listener is called while the dialog
                    // is still showing.
                    mMobileAccessCodeListener.result(accessCode, teamNumb, teamName, chosen, clubNumb);
                    dismiss();
                }
            }
        });

        rv_skipButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                accessCode="";
                mMobileAccessCodeListener.result(accessCode, teamNumb, teamName, chosen, clubNumb);
                dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
