/*
 * Collects a new team member's details in a dialog for one of three roles chosen by `from`
 * ("PLAYER", "HEAD COACH" or "ASST COACH", matched ignoring case). onCreate binds the views, then
 * initview shows the rows for that role and wires the Submit handler, the phone formatter and the
 * date-of-birth pickers. On Submit, the role's fields are checked in a fixed order. The first
 * failing field gets focus and an error; only when all pass does submit() re-read the fields, pass
 * them to the hosting context through EditteamAddteamListener.result and dismiss. The string
 * fields are shared scratch state written by both the click handler and submit(). A `from` value
 * matching none of the three roles leaves the rows as laid out and makes Submit do nothing.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratro.csl.R;
import com.lanratro.csl.callback.EditteamAddteamListener;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.utilities.PhoneNumberUtil;
import com.lanratro.csl.utilities.Utility;

import java.util.Calendar;

public class EditTeam_Addteam_dialogFragment extends Dialog {


    private EditText et_name,et_jersey,et_type,et_id,et_phoneNum,et_email,et_lastName;
    private TextView header;
    private RelativeLayout rv_button,rv_name,rv_jersey,rv_dob;
    private RelativeLayout rv_id, rv_phoneNum,rv_email;
    private TextView et_dob;
    private EditteamAddteamListener mEditTeamAddTeamListener;
    private Context mContext;
    /**
     * Scratch copies of the last values read from the inputs; submit() overwrites them before each
     * result call, so stale values never reach the listener.
     */
    private String from, teamNumber,mYear,name,lastName,jersey,id, phoneNum,email,dob;
    /**
     * Initial date for both pickers: year comes from mYear, month and day from today's calendar.
     */
    private int year, month, day;

    /**
     * The context must implement EditteamAddteamListener, otherwise the cast below throws
     * ClassCastException when the dialog is constructed.
     */
    EditTeam_Addteam_dialogFragment(String from,Context context, String teamNumber, String mYear){
        super(context);
        this.mContext = context;
        this.teamNumber = teamNumber;
        this.mYear = mYear;
        this.from = from;
        mEditTeamAddTeamListener = (EditteamAddteamListener) mContext;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android rejects window feature requests once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.addteam_dialog);
        header = (TextView) findViewById(R.id.header);
        et_name = (EditText)findViewById(R.id.et_name);
        et_jersey = (EditText)findViewById(R.id.et_jersey);
        et_type= (EditText)findViewById(R.id.et_type);
        et_id=(EditText)findViewById(R.id.et_id);
        et_phoneNum = (EditText)findViewById(R.id.et_phonenum);
        et_email = (EditText)findViewById(R.id.et_email);
        et_lastName = (EditText)findViewById(R.id.et_lastname) ;
        ImageView img_close = (ImageView) findViewById(R.id.img_close);
        rv_name = (RelativeLayout)findViewById(R.id.rv_name);
        rv_jersey = (RelativeLayout)findViewById(R.id.rv_jersey);
        rv_id = (RelativeLayout)findViewById(R.id.rv_id);
        rv_dob = (RelativeLayout)findViewById(R.id.rv_dob);
        rv_phoneNum = (RelativeLayout)findViewById(R.id.rv_phonenum);
        rv_email = (RelativeLayout)findViewById(R.id.rv_email);
        rv_button = (RelativeLayout)findViewById(R.id.rv_button);
        et_dob = (TextView) findViewById(R.id.et_dob);

        // The ID row starts hidden for every role; only the PLAYER branch of initview makes it
        // visible again.
        rv_id.setVisibility(View.GONE);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs after every findViewById above, because initview dereferences all of these views.
        initview();


    }

    private void initview() {

        // Only visibility, header and type text change here; rows not named in a branch keep their
        // layout visibility.
        if(from.equalsIgnoreCase("PLAYER")){
            header.setText(R.string.new_player_header);

            rv_email.setVisibility(View.GONE);
            rv_phoneNum.setVisibility(View.GONE);

            et_type.setText(R.string.player);
            rv_jersey.setVisibility(View.VISIBLE);
            rv_id.setVisibility(View.VISIBLE);
            rv_name.setVisibility(View.VISIBLE);
            rv_dob.setVisibility(View.VISIBLE);
        }else if(from.equalsIgnoreCase("HEAD COACH")){
            header.setText(R.string.head_coach_header);

            et_type.setText("HEAD COACH");
            rv_jersey.setVisibility(View.GONE);
            rv_name.setVisibility(View.VISIBLE);
            rv_email.setVisibility(View.VISIBLE);
            rv_phoneNum.setVisibility(View.VISIBLE);
            rv_dob.setVisibility(View.GONE);
            rv_id.setVisibility(View.GONE);
        }else if(from.equalsIgnoreCase("ASST COACH")) {
            header.setText(R.string.head_asst_coach);

            et_type.setText("ASST COACH");
            rv_email.setVisibility(View.VISIBLE);
            rv_phoneNum.setVisibility(View.VISIBLE);
            rv_jersey.setVisibility(View.GONE);
            rv_name.setVisibility(View.VISIBLE);
            rv_dob.setVisibility(View.GONE);
            rv_id.setVisibility(View.GONE);

        }
        final Calendar myCalendar = Calendar.getInstance();
        // Throws NumberFormatException if mYear is not a plain integer, so callers must pass a
        // numeric year.
        year = Integer.parseInt(mYear);
        month = myCalendar.get(Calendar.MONTH);
        day = myCalendar.get(Calendar.DAY_OF_MONTH);
        rv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Player checks run in this order: first name, last name, jersey, ID, date of
                // birth; only the first empty one is flagged per click.
                if(from.equalsIgnoreCase("PLAYER")){
                    jersey=et_jersey.getText().toString();
                    id=et_id.getText().toString();
                    name=et_name.getText().toString();
                    lastName=et_lastName.getText().toString();
                    dob=et_dob.getText().toString();
                    if(name.length()==0)
                    {
                        et_name.requestFocus();
                        et_name.setError("Enter First name");
                    }
                    else if(lastName.length()==0)
                    {
                        et_lastName.requestFocus();
                        et_lastName.setError("Enter Last Name");
                    }
                    else if(jersey.length()==0) {
                        et_jersey.requestFocus();
                        et_jersey.setError( mContext.getString(R.string.enter_jersey_number));
                    }
                    else if(id.length()==0){
                        et_id.requestFocus();
                        et_id.setError( mContext.getString(R.string.enter_an_id));
                    }else if(dob.length()==0){
                        et_dob.requestFocus();
                        et_dob.setError( mContext.getString(R.string.enter_date_of_birth));
                    }else {
                        submit();
                    }


                }else if(from.equalsIgnoreCase("HEAD COACH")){
                    id="";
                    name=et_name.getText().toString();
                    email=et_email.getText().toString();
                    phoneNum=et_phoneNum.getText().toString();
                    lastName=et_lastName.getText().toString();
                    if(name.length()==0)
                    {
                        et_name.requestFocus();
                        et_name.setError("Enter First name");
                    }
                    else if(lastName.length()==0)
                    {
                        et_lastName.requestFocus();
                        et_lastName.setError("Enter Last Name");
                    }

                    else if(phoneNum.length()==0) {
                        et_phoneNum.requestFocus();
                        et_phoneNum.setError("Enter phone number");
                    }
                    else  if(  !Utility.isValidPhoneNumber(phoneNum)){
                        et_phoneNum.requestFocus();
                        et_phoneNum.setError(mContext.getString(R.string.enter_valid_phone_num));
                    }
                    else if(email.length()==0){
                        et_email.requestFocus();
                        et_email.setError( mContext.getString(R.string.enter_an_email));
                    }
                    else if(email.matches("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9-]+") || email.matches("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9-]+.+[a-zA-Z0-9-]+")){
                        submit();
                    }
                    else {
                        et_email.requestFocus();
                        et_email.setError("Enter a valid e-mail");
                    }

                }else if(from.equalsIgnoreCase("ASST COACH")){
                    id="";
                    name=et_name.getText().toString();
                    lastName=et_lastName.getText().toString();
                    email=et_email.getText().toString();
                    phoneNum=et_phoneNum.getText().toString();
                    if(name.length()==0)
                    {
                        et_name.requestFocus();
                        et_name.setError("Enter First name");
                    }
                    else if(lastName.length()==0)
                    {
                        et_lastName.requestFocus();
                        et_lastName.setError("Enter Last Name");
                    }

                    else if(  !Utility.isValidPhoneNumber(phoneNum)){
                        et_phoneNum.requestFocus();
                        et_phoneNum.setError(mContext.getString(R.string.enter_valid_phone_num));
                    }
                    else if(email.length()==0){
                        et_email.requestFocus();
                        et_email.setError( mContext.getString(R.string.enter_an_email));
                    }
                    else if(email.matches("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9-]+") || email.matches("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9-]+.+[a-zA-Z0-9-]+"))
                    {
                        submit();
                    }
                    else {
                        et_email.requestFocus();
                        et_email.setError("Enter a Valid E-mail");
                    }

                }


            }
        });

        //phonenumber formatting
        et_phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                // remove listener before changing editText text
                et_phoneNum.removeTextChangedListener(this);
                // Reformats the whole current text on every edit, passing CSLConstants.US_FORMAT
                // and 12 to PhoneNumberUtil.formateToPhoneNumber.
                String formatedNumber = PhoneNumberUtil.formateToPhoneNumber(text.toString(), CSLConstants.US_FORMAT, 12);
                // Without the removal above, this setText would fire afterTextChanged again and
                // recurse.
                et_phoneNum.setText(formatedNumber);
                // setText puts the cursor at the start, so it is moved back to the end for
                // continued typing.
                et_phoneNum.setSelection(et_phoneNum.getText().length());
                // set listener back after changing editText text
                et_phoneNum.addTextChangedListener(this);
            }
        });

        // Tapping the date-of-birth row opens a picker starting at mYear with today's month and
        // day.
        rv_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePicker = new DatePickerDialog(mContext, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                        try {
                            // DatePicker months are zero-based: picking 5 March 2010 gives
                            // selectedMonth 2, so the text becomes "3-5-2010".
                            int month = selectedMonth + 1;
                            String value = month + "-" + selectedDay + "-" + selectedYear;
                            et_dob.setText(value);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }, year, month, day);

                Calendar minCal = Calendar.getInstance();
                // Lower bound is 1 January of mYear; only year, month and day are set, so the time
                // of day stays at the current time.
                minCal.set(year, Calendar.JANUARY, 1);
                long startDate = minCal.getTimeInMillis();

                // Set maxDate to December 31 of this year
                Calendar maxCal = Calendar.getInstance();
                // Sets the year to its own current value, so the upper bound is 31 December
                // 23:59:59 of the current calendar year.
                maxCal.set(Calendar.YEAR, maxCal.get(Calendar.YEAR));
                maxCal.set(Calendar.MONTH, Calendar.DECEMBER);
                maxCal.set(Calendar.DATE, 31);
                maxCal.set(Calendar.HOUR_OF_DAY, 23);
                maxCal.set(Calendar.MINUTE, 59);
                maxCal.set(Calendar.SECOND, 59);
                long dec31Time = maxCal.getTimeInMillis();

                datePicker.getDatePicker().setMaxDate(dec31Time);
                datePicker.getDatePicker().setMinDate(startDate);

                datePicker.show();
            }

        });
        // Same picker and bounds as the row handler, so a tap on the date text itself also opens
        // it.
        et_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatePickerDialog datePicker = new DatePickerDialog(mContext, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                        try {
                            int month = selectedMonth + 1;
                            String value = month + "-" + selectedDay + "-" + selectedYear;
                            et_dob.setText(value);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }, year, month, day);

                Calendar minCal = Calendar.getInstance();
                minCal.set(year, Calendar.JANUARY, 1);
                long startDate = minCal.getTimeInMillis();

                // Set maxDate to December 31 of this year
                Calendar maxCal = Calendar.getInstance();
                maxCal.set(Calendar.YEAR, maxCal.get(Calendar.YEAR));
                maxCal.set(Calendar.MONTH, Calendar.DECEMBER);
                maxCal.set(Calendar.DATE, 31);
                maxCal.set(Calendar.HOUR_OF_DAY, 23);
                maxCal.set(Calendar.MINUTE, 59);
                maxCal.set(Calendar.SECOND, 59);
                long dec31Time = maxCal.getTimeInMillis();

                datePicker.getDatePicker().setMaxDate(dec31Time);
                datePicker.getDatePicker().setMinDate(startDate);

                datePicker.show();
            }
        });

    }

    /**
     * Reached only after the click handler's checks pass; it re-reads the inputs rather than
     * trusting the scratch fields.
     */
    private void submit()
    {
        if(from.equalsIgnoreCase("PLAYER")){
            email="";
            phoneNum="";
            jersey=et_jersey.getText().toString();
            id=et_id.getText().toString();
            name=et_name.getText().toString();
            dob=et_dob.getText().toString();
            lastName=et_lastName.getText().toString();

            // Players send empty phone and email and an empty sixth argument, plus the picked date
            // of birth.
            mEditTeamAddTeamListener.result(name,id,jersey,phoneNum,email,"",teamNumber,lastName,dob);
            dismiss();
        }
        else if(from.equalsIgnoreCase("HEAD COACH")){
            jersey="";
            id="";
            name=et_name.getText().toString();
            email=et_email.getText().toString();
            phoneNum=et_phoneNum.getText().toString();
            lastName=et_lastName.getText().toString();

            // Head coaches send empty ID, jersey and date of birth, with the literal "98" as the
            // sixth argument.
            mEditTeamAddTeamListener.result(name,id,jersey,phoneNum,email,"98",teamNumber,lastName,"");
            dismiss();
        }

        else if(from.equalsIgnoreCase("ASST COACH")){
            email=et_email.getText().toString();
            phoneNum=et_phoneNum.getText().toString();
            jersey="";
            id="";
            name=et_name.getText().toString();
            lastName=et_lastName.getText().toString();

            // Assistant coaches send the same shape as head coaches but with the literal "97" as
            // the sixth argument.
            mEditTeamAddTeamListener.result(name,id,jersey,phoneNum,email,"97",teamNumber,lastName,"");
            dismiss();
        }
    }
}
