/*
 * Asks the user to confirm a submission with yes and no buttons and passes the choice to the
 * hosting context. The context given to the constructor must implement DialogClickListener.
 * onCreate casts it and rethrows with a clearer message if it doesn't, so a wrong host fails when
 * the dialog is first created, not when it is built. Either button first calls the matching
 * listener method and then dismisses the dialog.
 */
package com.lanratro.csl.scorekeeping;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.lanratro.csl.R;
import com.lanratro.csl.callback.DialogClickListener;

public class SubmitConfirmationDialog extends Dialog
        implements
        View.OnClickListener {

    private Context mContext;
    private DialogClickListener callback;


    SubmitConfirmationDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.submitconfirm_dialog);
        // Makes the dialog span the full screen width while its height follows the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        Button yes = (Button) findViewById(R.id.btn_ok);
        Button no = (Button) findViewById(R.id.btn_cancel);
        no.setOnClickListener(this);
        yes.setOnClickListener(this);

        try {
            callback = (DialogClickListener) mContext;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    "Calling fragment must implement DialogClickListener interface");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The cancel button maps to onNoClick1 and the ok button to onYesClick1.
            case R.id.btn_cancel:

                callback.onNoClick1();
                dismiss();
                break;

            case R.id.btn_ok:
                callback.onYesClick1();
                dismiss();
                break;
        }

    }

}
