/*
 * Screen where the user enters an email address to request a password reset. Each text change
 * re-validates the address and shows a check or error icon on the field. Tapping the container
 * layout hides the keyboard and, if the address is valid, stores it in userEmail and runs
 * ForgotPasstask with it. When onTaskCompleted is called, EmailConfirmDialogFragment is shown, and
 * its cancel button reads userEmail to repeat the request.
 */
package com.lanratro.csl;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratro.csl.asynctask.ForgotPasstask;
import com.lanratro.csl.callback.OnTaskCompleted;

public class ForgotPasswordActivity extends BaseActivity implements OnTaskCompleted {
    EditText email_edit;
    InputMethodManager imm;
    RelativeLayout container_layout;
    TextView toolbarTitle;
    ImageView base_actionbar_logo;
    /**
     * The field is static so that EmailConfirmDialogFragment can read the last submitted address
     * without holding a reference to this activity.
     */
    public static String userEmail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        email_edit = (EditText) findViewById(R.id.email_edit);
        container_layout = (RelativeLayout) findViewById(R.id.container_layout);
        toolbarTitle = (TextView) findViewById(R.id.base_actionbar_tilte);
        base_actionbar_logo = (ImageView) findViewById(R.id.base_actionbar_logo);
        toolbarTitle.setText(R.string.forgot_password);
        base_actionbar_logo.setVisibility(View.VISIBLE);
        email_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // validateUserEmail sets the error icon itself on failure, so the else branch
                // repeats that icon. The check icon is set only here.
                if (validateUserEmail()) {
                    email_edit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mail, 0, R.drawable.check, 0);
                } else {
                    email_edit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mail, 0, R.drawable.error, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        container_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imm.hideSoftInputFromWindow(email_edit.getWindowToken(), 0);
                if (validateUserEmail()) {
                    // The stored and sent value is the raw field text, while validation checks the
                    // trimmed text, so leading or trailing spaces pass validation and are sent as
                    // typed.
                    userEmail = email_edit.getText().toString();
                    Log.e("fg", "inside validate mail");
                    new ForgotPasstask(ForgotPasswordActivity.this).execute(email_edit.getText().toString());
                } else {
                    Log.e("fg", "inside not validate mail");

                }
            }
        });
        base_actionbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private boolean validateUserEmail() {
        // Empty input is rejected before trimming. Input made only of spaces passes this check but
        // trims to an empty string, which fails the pattern below.
        if (email_edit.getText().length() == 0) {
            email_edit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mail, 0, R.drawable.error, 0);
            return false;
        }
        String s = email_edit.getText().toString().trim();

        if (!s.matches("(?i)[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?")) {
            email_edit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mail, 0, R.drawable.error, 0);
            return false;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onTaskCompleted() {
        new EmailConfirmDialogFragment().show(getSupportFragmentManager(),"");
    }

    @Override
    public void onTaskFailed() {

    }

    @Override
    public void serverFailed() {

    }
}
