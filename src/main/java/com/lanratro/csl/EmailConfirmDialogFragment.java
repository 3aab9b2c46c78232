/*
 * Confirmation dialog shown after a password-reset request, built as a titleless Dialog whose
 * content is inflated from email_confirm_dialog. The OK button closes the dialog, opens
 * LoginActivity and finishes the host activity. The cancel button runs ForgotPasstask again with
 * the address held in ForgotPasswordActivity.userEmail, so that static field has to be set before
 * this dialog is shown.
 */
package com.lanratro.csl;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanratro.csl.asynctask.ForgotPasstask;

import java.util.ArrayList;
import java.util.HashMap;

public class EmailConfirmDialogFragment extends DialogFragment implements View.OnClickListener{

    String TAG = "AccountInfoFragment";
    final ArrayList<HashMap<String, Object>> m_data = new ArrayList<>();
    private Button mButtonOk,mButtonCancel;

    private Dialog mDialog;
    boolean checked = false;


    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        mDialog = new Dialog(getActivity());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.show();
        return mDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The size is set in onStart, once the dialog window exists, so the dialog spans the
            // full screen width while its height follows the inflated layout.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.email_confirm_dialog, container, false);
    }

    @SuppressLint("CutPasteId")
    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        mButtonOk = (Button) v.findViewById(R.id.btn_ok);
        mButtonCancel = (Button) v.findViewById(R.id.btn_cancel);
        mButtonCancel.setOnClickListener(this);
        mButtonOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_ok:
                mDialog.cancel();
                startActivity(new Intent(getActivity(),LoginActivity.class));
                // Finishing the host activity removes the screen that showed this dialog from the
                // back stack, so Back from LoginActivity does not return to it.
                getActivity().finish();
                break;

            case R.id.btn_cancel:
                new ForgotPasstask(getActivity()).execute(ForgotPasswordActivity.userEmail);
                mDialog.cancel();
                break;
        }
    }
}
