/*
 * Shows a yes/no delete confirmation and reports the choice to a DialogClickListener taken from
 * the target fragment. onCreateDialog builds the dialog without a title, onStart stretches it to
 * full width, and onCreateView fills it from the deletion_confirm_dialog layout. onViewCreated
 * wires both buttons to onClick and reads the callback, so the target fragment has to be set
 * before the dialog is shown.
 */
package com.lanratro.csl.myteam;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanratro.csl.R;
import com.lanratro.csl.callback.DialogClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class MyTeamConfirmationDialogFragment extends DialogFragment implements View.OnClickListener {

    private DialogClickListener callback;
    private Dialog mDialog;
    private String mfromWhere;
    private Button mButtonOk, mButtonCancel;
    private EditText mEdAmount;
    private TextView mTextTitle, mTextMessage;
    private String billerName, amountToPay, postId;
    private int position;
    private ListView mListViewAccntInfo;
    String userId,TAG="AccountInfoFragment";
    final ArrayList<HashMap<String, Object>> m_data = new ArrayList<>();
    public static String FROM_KEY = "from", FROM_AMOPUNT = "amount", BILLER_NAME = "billerName", KEY_POS = "position";
    public static String KEY_POST_ID = "postId";
    ArrayList<String> reportArray,reportIssueList;
    Context mcontext;
    boolean checked=false;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // A plain Dialog with no title bar; the layout from onCreateView becomes its content.
        mDialog = new Dialog(getActivity());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return mDialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full width, with the height fitted to the content; the window exists once onStart
            // runs.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.deletion_confirm_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mcontext=getActivity();
        mButtonOk =  view.findViewById(R.id.btn_ok);
        mButtonCancel = view.findViewById(R.id.btn_cancel);
        mButtonCancel.setOnClickListener(this);
        mButtonOk.setOnClickListener(this);



        try {
            // A target that does not implement DialogClickListener fails the cast, which is
            // rethrown with a clearer message; a null target passes the cast and leaves callback
            // null.
            callback = (DialogClickListener) getTargetFragment();
        } catch (ClassCastException e) {

            throw new ClassCastException("Calling fragment must implement DialogClickListener interface");
        }

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The listener runs before the dialog closes; Cancel uses cancel(), which also fires
            // any cancel listener before dismissing, while OK only dismisses.
            case R.id.btn_ok:
                callback.onYesClick();
                mDialog.dismiss();
                break;
            case R.id.btn_cancel:
                callback.onNoClick();
                mDialog.cancel();
                break;
        }
    }
}
