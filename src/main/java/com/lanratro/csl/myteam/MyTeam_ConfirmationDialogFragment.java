/*
 * Shows a titleless yes/no confirmation dialog built from the confirm_dialog layout and reports
 * the choice to the fragment set as this dialog's target. onCreateDialog supplies the bare window,
 * onCreateView and onViewCreated fill and wire it, and onStart stretches it to full width. Each
 * button first calls the matching DialogClickListener method and then closes the dialog, so the
 * caller hears the answer before the window goes away.
 */
package com.lanratro.csl.myteam;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lanratro.csl.R;
import com.lanratro.csl.callback.DialogClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class MyTeam_ConfirmationDialogFragment extends DialogFragment implements View.OnClickListener {

    Context mcontext;
    private Dialog mDialog;
    ArrayList<String> reportArray;
    private String amountToPay;
    private DialogClickListener callback;
    private ListView mListViewAccntInfo;
    ArrayList<String> reportIssueList;
    String userId;
    String TAG = "AccountInfoFragment";
    /**
     * key which identifies the from details
     */

    public static String FROM_KEY = "from";
    public static String KEY_POS = "position";
    public static String KEY_POST_ID ="postId";

    final ArrayList<HashMap<String, Object>> m_data = new ArrayList<>();
    private String billerName, postId;
    private int position;

    public static String FROM_AMOPUNT = "amount";
    public static String BILLER_NAME = "billerName";

    private String mfromWhere;
    private Button mButtonOk, mButtonCancel;
    private TextView mTextTitle, mTextMessage;
    private EditText mEdAmount;

    boolean checked = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // The dialog has no title bar of its own. Its content is the view returned by
        // onCreateView, which DialogFragment places into this dialog.
        mDialog = new Dialog(getActivity());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.show();


        return mDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is shown as an embedded view rather than as a
        // dialog, so the sizing only runs when a dialog exists. Setting the layout after
        // super.onStart() makes the window span the screen width, while its height follows the
        // content.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.confirm_dialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mcontext = getActivity();

        mButtonOk = (Button) view.findViewById(R.id.btn_ok);
        mButtonCancel = (Button) view.findViewById(R.id.btn_cancel);





        mButtonCancel.setOnClickListener(this);
        mButtonOk.setOnClickListener(this);


        // The target fragment must implement DialogClickListener. Any other type fails this cast
        // and is rethrown with a message naming the requirement, so a wrong caller fails when the
        // view is built rather than at the first click.
        try{callback = (DialogClickListener) getTargetFragment();
        }catch (ClassCastException e){
            throw new ClassCastException("Calling fragment must implement DialogClickListener interface");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                callback.onNoClick();

                // cancel() is used rather than dismiss() so that any cancel listener on the dialog
                // runs for the No button, as it would for a back press.
                mDialog.cancel();
                break;

            case R.id.btn_ok:
                callback.onYesClick();
                mDialog.dismiss();
                break;

            default:
                break;
        }
    }



}
