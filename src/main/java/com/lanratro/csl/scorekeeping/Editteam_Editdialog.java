/*
 * A dialog for editing one team roster entry, whose role comes from the number code passed in:
 * "98" is head coach, "97" is assistant coach, "-1" is team manager, and anything else is a
 * player. The constructor only stores the earlier values. onCreate binds the views and then calls
 * initview, which picks the role, shows the rows that role uses, prefills them, and wires the save
 * button, the phone formatter and the date-of-birth pickers. Saving checks the role's fields in a
 * fixed order and stops at the first empty or malformed one. Only when every check passes does it
 * call submit, which re-reads the fields, blanks the ones the role does not use, hands everything
 * to the listener taken from the context and closes the dialog.
 */
package com.lanratro.csl.scorekeeping;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratro.csl.R;
import com.lanratro.csl.callback.EditteamEditlistener;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.utilities.PhoneNumberUtil;
import com.lanratro.csl.utilities.Utility;

import java.util.Calendar;

public class Editteam_Editdialog extends Dialog {
    private EditText et_name, et_lastName, et_jersey, et_id, et_phoneNum, et_email;

    /**
     * Role labels shown in tv_ctype; item is set to one of these strings, and every later role
     * check compares against them ignoring case.
     */
    private String head_coach = "HEAD COACH", asst_coach = "ASST COACH", team_manager = "TEAM MANAGER",
            player = "PLAYER";
    /**
     * These start as the passed-in values and are overwritten with the edited text during
     * validation and submit, so after a failed save they hold the partly edited input rather than
     * the originals.
     */
    private String phoneNum, email, jersey, mYear, item, name, lastName, dob, id;
    private TextView tv_ctype,et_dob;
    private RelativeLayout rv_name, rv_jersey, rv_id, rv_phonenum, rv_email, rv_button,rv_dob;
    /**
     * The role code as passed in; initview maps it to item, and submit replaces it with the code
     * for that role before reporting.
     */
    private String number;
    /**
     * Date picker defaults: year comes from mYear, while month and day come from today's date.
     */
    private int year,month,day;
    private EditteamEditlistener mEditTeamEditListener;
    private Context mContext;
    /**
     * Passed back to the listener unchanged, so the caller can tell which team and entry were
     * edited.
     */
    private String teamNumber, mPid;

    Editteam_Editdialog(Context context, String teamNumber, String mYear, String mPid,
                        String number, String name, String jersey, String id, String phonenum,
                        String email, String lastname , String dob) {
        super(context);
        this.mContext = context;
        this.teamNumber = teamNumber;
        this.mYear = mYear;
        this.mPid = mPid;
        this.number = number;
        this.name = name;
        this.jersey = jersey;
        this.id = id;
        this.phoneNum = phonenum;
        this.email = email;
        // The context must implement EditteamEditlistener, or this cast throws ClassCastException
        // when the dialog is built.
        mEditTeamEditListener = (EditteamEditlistener) context;
        this.lastName = lastname;
        this.dob = dob;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features can't be requested once the
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.addteam_edit_dialog);
        et_name = findViewById(R.id.et_name);
        et_lastName = findViewById(R.id.et_lastname);
        et_jersey = findViewById(R.id.et_jersey);
        et_id = findViewById(R.id.et_id);
        et_phoneNum = findViewById(R.id.et_phonenum);
        et_email = findViewById(R.id.et_email);
        LinearLayout img_close = findViewById(R.id.img_close);
        RelativeLayout rv_type = findViewById(R.id.rv_type);
        rv_name = findViewById(R.id.rv_name);
        rv_jersey = findViewById(R.id.rv_jersey);
        rv_id = findViewById(R.id.rv_id);
        rv_phonenum = findViewById(R.id.rv_phonenum);
        rv_email = findViewById(R.id.rv_email);
        rv_button = findViewById(R.id.rv_button);
        tv_ctype = findViewById(R.id.tv_ctype);
        et_dob = findViewById(R.id.et_dob);
        rv_dob = findViewById(R.id.rv_dob);

        // The role row is hidden for every role and the ID row starts hidden; initview shows the
        // ID row again only for players.
        rv_type.setVisibility(View.GONE);
        rv_id.setVisibility(View.GONE);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Runs after every findViewById above, because initview reads and writes these views.
        initview();
    }

    private void initview() {
        // The codes are matched exactly, ignoring case; any other value, including an empty
        // string, is treated as a player. number must not be null, or this call throws.
        if (number.equalsIgnoreCase("98")){
            item = head_coach;
        }
        else if(number.equalsIgnoreCase("97")){
            item = asst_coach;
        }
        else if(number.equalsIgnoreCase("-1")){
            item = team_manager;
        }
        else
        {
            item = player;
        }

        // Players get name, last name, jersey, ID and date of birth, with the phone and email rows
        // hidden.
        if (item.equalsIgnoreCase(player)) {
            tv_ctype.setText(item);
            rv_email.setVisibility(View.GONE);
            rv_phonenum.setVisibility(View.GONE);
            rv_jersey.setVisibility(View.VISIBLE);
            rv_id.setVisibility(View.VISIBLE);
            rv_name.setVisibility(View.VISIBLE);
            rv_dob.setVisibility(View.VISIBLE);
            et_id.setVisibility(View.VISIBLE);
            et_name.setText(name);
            et_jersey.setText(jersey);
            et_id.setText(id);
            et_lastName.setText(lastName);
            et_dob.setText(dob);
        } else if (item.equalsIgnoreCase(head_coach) || item.equalsIgnoreCase(team_manager)) {
            tv_ctype.setText(item);
            rv_jersey.setVisibility(View.GONE);
            rv_name.setVisibility(View.VISIBLE);
            rv_email.setVisibility(View.VISIBLE);
            rv_phonenum.setVisibility(View.VISIBLE);
            rv_dob.setVisibility(View.GONE);
            rv_id.setVisibility(View.GONE);
            et_name.setText(name);
            et_lastName.setText(lastName);
            et_email.setText(email);
            String formattedNum = PhoneNumberUtil.formateToPhoneNumber(phoneNum, CSLConstants.US_FORMAT, 12);
            et_phoneNum.setText(formattedNum);
        } else if (item.equalsIgnoreCase(asst_coach)) {
            String formattedNum = PhoneNumberUtil.formateToPhoneNumber(phoneNum, CSLConstants.US_FORMAT, 12);
            et_phoneNum.setText(formattedNum);
            et_email.setText(email);
            tv_ctype.setText(item);
            rv_jersey.setVisibility(View.GONE);
            rv_name.setVisibility(View.VISIBLE);
            rv_dob.setVisibility(View.GONE);
            rv_id.setVisibility(View.GONE);
            et_name.setText(name);
            et_lastName.setText(lastName);

        }
        final Calendar c = Calendar.getInstance();
        // mYear must be a numeric string, or Integer.parseInt throws NumberFormatException. This
        // year is both the picker's starting year and the start of its allowed range.
        year = Integer.parseInt(mYear);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        rv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each role checks its fields in order and stops at the first failure, focusing
                // that field and setting its error; submit runs only when every check passes. For
                // a player the order is first name, jersey, last name, ID, date of birth.
                if (item.equalsIgnoreCase(player)) {
                    number = "";
                    jersey = et_jersey.getText().toString();
                    id = et_id.getText().toString();
                    name = et_name.getText().toString();
                    lastName = et_lastName.getText().toString();
                    dob = et_dob.getText().toString();
                    if (name.length() == 0) {
                        et_name.requestFocus();
                        et_name.setError(mContext.getString(R.string.enter_first_name));
                    } else if (jersey.length() == 0) {
                        et_jersey.requestFocus();
                        et_jersey.setError(mContext.getString(R.string.enter_jersey_number));
                    }
                    else if(lastName.length() == 0){
                        et_lastName.requestFocus();
                        et_lastName.setError(mContext.getString(R.string.enter_last_name));
                    }
                    else if (id.length() == 0) {
                        et_id.requestFocus();
                        et_id.setError(mContext.getString(R.string.enter_an_id));
                    }
                    else if(dob.length() == 0){
                        et_dob.requestFocus();
                        et_dob.setError(mContext.getString(R.string.enter_date_of_birth));
                    }
                    else {
                        submit();
                    }
                } else if (item.equalsIgnoreCase(head_coach) || item.equalsIgnoreCase(team_manager)) {
                    id = "";
                    name = et_name.getText().toString();
                    email = et_email.getText().toString();
                    lastName = et_lastName.getText().toString();
                    phoneNum = et_phoneNum.getText().toString();
                    // An empty phone number is caught here, before the validity check, so it gets
                    // its own message.
                    if (name.length() == 0 || name.isEmpty()) {
                        et_name.requestFocus();
                        et_name.setError("Enter a name");
                    }
                    else if(lastName.length() == 0 || lastName.isEmpty()){
                        et_lastName.requestFocus();
                        et_lastName.setError("Enter Last name");
                    }
                    else if (phoneNum.length() == 0) {
                        et_phoneNum.requestFocus();
                        et_phoneNum.setError("Enter phone number");
                    }
                        else if (!Utility.isValidPhoneNumber(phoneNum)) {
                            et_phoneNum.requestFocus();
                            et_phoneNum.setError(mContext.getString(R.string.enter_valid_phone_num));
                        }
                    else if (email.length() == 0) {
                            et_email.requestFocus();
                            et_email.setError("Enter an e-mail");
                        }
                        else if (!email.matches("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9-]+") && !email.matches("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9-]+.+[a-zA-Z0-9-]+")) {
                            et_email.requestFocus();
                            et_email.setError( mContext.getString(R.string.enter_valid_email));
                        }
                        else {
                            submit();
                        }
                } else if (item.equalsIgnoreCase(asst_coach)) {
                    id = "";
                    email = et_email.getText().toString();
                    name = et_name.getText().toString();
                    lastName = et_lastName.getText().toString();
                    phoneNum = et_phoneNum.getText().toString();
                    if (name.length() == 0) {
                        et_name.requestFocus();
                        et_name.setError("Enter a name");
                    }
                    else if(lastName.length() == 0){
                        et_lastName.requestFocus();
                        et_lastName.setError(mContext.getString(R.string.enter_last_name));
                    }
                    else if (!Utility.isValidPhoneNumber(phoneNum)) {
                        et_phoneNum.requestFocus();
                        et_phoneNum.setError(mContext.getString(R.string.enter_valid_phone_num));
                    }
                    else if (email.length() == 0) {
                            et_email.requestFocus();
                            et_email.setError(mContext.getString(R.string.enter_an_email));
                        }
                        else if (!email.matches("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9-]+") && !email.matches("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9-]+.+[a-zA-Z0-9-]+")) {
                            et_email.requestFocus();
                            et_email.setError(mContext.getString(R.string.enter_valid_email));
                        }
                        else {
                            submit();
                        }
                }
            }
        });

        et_phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // detach while reformatting so setText does not re-trigger this watcher
                et_phoneNum.removeTextChangedListener(this);
                // Every edit reformats the whole text with the same US format and argument 12 used
                // when prefilling.
                String formattedNum = PhoneNumberUtil.formateToPhoneNumber(s.toString(), CSLConstants.US_FORMAT, 12);
                et_phoneNum.setText(formattedNum);
                // setText replaces the text and its selection, so the cursor is moved to the end
                // to keep typing at the tail.
                et_phoneNum.setSelection(et_phoneNum.getText().length());
                et_phoneNum.addTextChangedListener(this);
            }
        });
        // Tapping the date-of-birth row or the field itself opens the same picker; the two
        // handlers are identical, so any change to one must be made to both.
        rv_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog pickerDialog = new DatePickerDialog(mContext, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // DatePicker months count from zero, so one is added. The text is
                        // month-day-year without padding: March 5, 2010 arrives as 2, 5, 2010 and
                        // becomes 3-5-2010.
                        int date = monthOfYear + 1;
                        String mDt = "";
                        try {
                            mDt = date + "-" + dayOfMonth + "-" + year;
                            et_dob.setText(mDt);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }, year, month, day);
                // The allowed range runs from January 1 of the parsed year to 23:59:59 on December
                // 31 of the current year. cl keeps the current time of day, so the minimum is that
                // time on January 1.
                Calendar cl = Calendar.getInstance();
                cl.set(year, Calendar.JANUARY, 1);
                long startDate = cl.getTimeInMillis();
                Calendar ce = Calendar.getInstance();
                ce.set(ce.get(Calendar.YEAR), Calendar.DECEMBER, 31);
                ce.set(Calendar.HOUR_OF_DAY, 23);
                ce.set(Calendar.MINUTE, 59);
                ce.set(Calendar.SECOND, 59);
                pickerDialog.getDatePicker().setMaxDate(ce.getTimeInMillis());
                pickerDialog.getDatePicker().setMinDate(startDate);
                pickerDialog.show();

            }
        });
        // Same picker as the row handler, with the same defaults and range.
        et_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog pickerDialog = new DatePickerDialog(mContext, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
                                          int dayOfMonth) {
                        int date = monthOfYear + 1;
                        String mDt = "";
                        try {
                            mDt = date + "-" + dayOfMonth + "-" + year;
                            et_dob.setText(mDt);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }, year, month, day);
                Calendar cl = Calendar.getInstance();
                cl.set(year, Calendar.JANUARY, 1);
                long startDate = cl.getTimeInMillis();
                Calendar ce = Calendar.getInstance();
                ce.set(ce.get(Calendar.YEAR), Calendar.DECEMBER, 31);
                ce.set(Calendar.HOUR_OF_DAY, 23);
                ce.set(Calendar.MINUTE, 59);
                ce.set(Calendar.SECOND, 59);
                pickerDialog.getDatePicker().setMaxDate(ce.getTimeInMillis());
                pickerDialog.getDatePicker().setMinDate(startDate);
                pickerDialog.show();
            }
        });
    }

    /**
     * Re-reads every field instead of relying on the copies made during validation, clears the
     * fields the role does not use, and sets number to the role's code: empty for players, 98 or
     * -1 for head coach or team manager, and 97 for assistant coach.
     */
    private void submit() {
        if (item.equalsIgnoreCase(player)) {
            email = "";
            phoneNum = "";
            number = "";
            jersey = et_jersey.getText().toString();
            id = et_id.getText().toString();
            name = et_name.getText().toString();
            lastName = et_lastName.getText().toString();
            dob = et_dob.getText().toString();
            // The listener's argument order is name, id, jersey, phone, email, number, team
            // number, pid, last name, date of birth; swapping any two would report the wrong
            // field.
            mEditTeamEditListener.result(name, id, jersey, phoneNum, email, number, teamNumber, mPid,lastName,dob);
            // The dialog closes only after the listener call returns, so the listener still sees
            // it open.
            dismiss();
        } else if (item.equalsIgnoreCase(head_coach) || item.equalsIgnoreCase(team_manager)) {
            jersey = "";
            number = item.equalsIgnoreCase(head_coach) ? "98" : "-1";
            id = "";
            name = et_name.getText().toString();
            email = et_email.getText().toString();
            phoneNum = et_phoneNum.getText().toString();
            lastName = et_lastName.getText().toString();
            // Coaches and managers always send an empty date of birth and ID, whatever the date
            // field holds.
            mEditTeamEditListener.result(name, id, jersey, phoneNum, email, number, teamNumber, mPid,lastName,"");
            dismiss();
        } else if (item.equalsIgnoreCase(asst_coach)) {
            email = et_email.getText().toString();
            phoneNum = et_phoneNum.getText().toString();
            jersey = "";
            number = "97";
            id = "";
            name = et_name.getText().toString();
            lastName = et_lastName.getText().toString();
            // The assistant coach is reported with code 97 and empty jersey and ID, matching the
            // head coach branch apart from the code.
            mEditTeamEditListener.result(name, id, jersey, phoneNum, email, number, teamNumber, mPid,lastName,"");
            dismiss();
        }
    }

}
