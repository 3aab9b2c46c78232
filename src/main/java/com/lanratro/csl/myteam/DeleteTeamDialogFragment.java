/*
 * Confirmation dialog with OK and Cancel buttons drawn from delete_team_dialog. OK hands control
 * back to the target fragment through DialogClickListener.onYesClick and then cancels the dialog;
 * Cancel only cancels it. The caller must set a target fragment that implements
 * DialogClickListener before the dialog is shown.
 */
package com.lanratro.csl.myteam;

import android.app.Dialog;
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

import androidx.fragment.app.DialogFragment;

import com.lanratro.csl.R;
import com.lanratro.csl.callback.DialogClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class DeleteTeamDialogFragment  extends DialogFragment implements View.OnClickListener {
    String TAG = "AccountInfoFragment";
    private TextView mTextTitle, mTextMessage;

    private ListView mListViewAccntInfo;
    private Dialog mDialog;
    private Button mButtonOk, mButtonCancel;
    final ArrayList<HashMap<String, Object>> m_data = new ArrayList<HashMap<String, Object>>();
    boolean checked = false;

    private String billerName;
    private String postId;
    private int position;

    // Keys for any arguments
    public static String FROM_KEY = "from";
    public static String FROM_AMOPUNT = "amount";
    public static String KEY_POST_ID = "postId";
    public static String KEY_POS = "position";
    public static String BILLER_NAME = "billerName";

    private String mfromWhere;
    private EditText mEdAmount;
    private String amountToPay;

    ArrayList<String> reportArray, reportIssueList;

    DialogClickListener listener;

    String userId;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // Kept in mDialog so onClick cancels this same instance; FEATURE_NO_TITLE must be
        // requested before any content is set.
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
        if (dialog != null) {
            // Stretches the dialog to full screen width once its window exists; getDialog is null
            // when the fragment is added as an ordinary fragment without a dialog.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the returned view into the dialog
        // itself.
        View view = inflater.inflate(R.layout.delete_team_dialog, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both ids must exist in delete_team_dialog, or setOnClickListener below throws
        // NullPointerException.
        mButtonOk = (Button) view.findViewById(R.id.btn_ok);
        mButtonCancel = (Button) view.findViewById(R.id.btn_cancel);

        mButtonCancel.setOnClickListener(this);
        mButtonOk.setOnClickListener(this);

    }

    /**
     * The framework recreates fragments through this public no-argument constructor, so it must
     * stay.
     */
    public DeleteTeamDialogFragment() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                mDialog.cancel();
                break;
            case R.id.btn_ok:

                // Resolved at click time; a missing target gives null and a NullPointerException
                // on the next line, and a target of another type throws ClassCastException.
                listener = (DialogClickListener) getTargetFragment();
                listener.onYesClick();
                // Cancelled after the callback, so onYesClick runs while the dialog is still
                // showing.
                mDialog.cancel();
                break;

            default:
                break;

        }

    }
}
