/*
 * Collects the remaining profile details and a role after a Facebook, Apple or email sign-in, then
 * submits them for registration. initUI reads the login type and any name, email, token or
 * password from the launching intent, puts live validation icons on the input fields, and sets up
 * the collapsible role list. Taps go through onClick, which either toggles the list with
 * settingsClicked or records a choice with setRole(TextView). The submit container calls
 * setDetails, which validates the form, maps the role name to its number through hm and starts
 * RegisterFbtask or Registertask; onTaskCompleted then opens the feed as a fresh task.
 */
package com.lanratro.csl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanratro.csl.asynctask.RegisterFbtask;
import com.lanratro.csl.asynctask.Registertask;
import com.lanratro.csl.callback.OnTaskCompleted;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.dashboard.FeedActivity;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.utilities.HelperMethods;
import com.lanratro.csl.utilities.PhoneNumberUtil;
import com.lanratro.csl.utilities.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own animation, click and task-completion listener, so the role views, the arrow and
 * the registration tasks all call back into this one instance.
 */
public class InfoActivity extends Activity implements Animation.AnimationListener,View.OnClickListener, OnTaskCompleted{
    public LinearLayout layout;
    /**
     * True while the role list is open; settingsClicked and setRole(TextView) keep it in step with
     * which of the role list and the details container is visible.
     */
    private boolean settingsExpanded = false;
    public LinearLayout settingsExpand;
    RelativeLayout rl_settings_main,go;
    ImageView iv_arrow_up_down;
    Animation animSlideDown, animSlideUp;
    private ArrayList<TextView> tv_listItems;
    TextView tv_player, tv_parent, tv_coach, tv_admin, ed_verifycode,tvClubOffcial; 
    TextView tv_fan,tv_league_admin;
    String strAccesstoken, login;

    ConnectionDetector cd;

    LinearLayout ll_details;
    EditText edfname, edlname, edemail, edcell, edzip ;
    Gcmutility utility;
    /**
     * regId is read from AppSession once in initUI and sent with every registration; stremail and
     * strpword come from the intent for email sign-in, and the rest are filled from the fields in
     * setDetails.
     */
    String regId,straccess,stremail, strpword, strfname, strlname, strcell, strzip;
    int size = 1;
	
	TextView tv_role;
	
	/**
	 * Maps a role's display name to the numeric role id that is sent on registration; filled by
	 * setRole().
	 */
	HashMap<String, Integer> hm;
	
	/**
	 * True when the email arrived in the intent and its field is hidden; false for Apple and for
	 * Facebook without an email, in which case the visible email field is validated and read on
	 * submit.
	 */
	private boolean isEmail=true;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        
        initUI();
    }
    
    //Initialize UI elements
    private void initUI(){
    	cd = new ConnectionDetector(this);

		// GCM registration starts only when the session holds an empty, non-null device id; a null
		// id skips it. regId is read straight afterwards, so it holds whatever the session has at
		// this moment.
		if (AppSession.getInstance().getDeviceId() != null && AppSession.getInstance().getDeviceId().length()==0) 
        {
            utility=new Gcmutility(this);
            utility.registergcm(this);
        }
        regId = AppSession.getInstance().getDeviceId();
        
        
        tv_listItems = new ArrayList<TextView>();

        go = (RelativeLayout) findViewById(R.id.arrowcontainer);
        go.setOnClickListener(this);
        
        edemail = (EditText) findViewById(R.id.ed_email);
        edfname = (EditText) findViewById(R.id.ed_firstname);
        edlname = (EditText) findViewById(R.id.ed_lname);
        edcell = (EditText) findViewById(R.id.ed_cell);
        edzip = (EditText) findViewById(R.id.ed_zip);
        
        // First and last name show a check icon while non-empty and an error icon once cleared;
        // the left icon stays the same.
        edfname.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length() != 0){
		    		edfname.setCompoundDrawablesWithIntrinsicBounds(R.drawable.first_name, 0,  R.drawable.check, 0);
		    	}else{
		    		edfname.setCompoundDrawablesWithIntrinsicBounds(R.drawable.first_name, 0,  R.drawable.error, 0);
		    	}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				
			}
		});
        
        edlname.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length() != 0){
		    		edlname.setCompoundDrawablesWithIntrinsicBounds(R.drawable.first_name, 0,  R.drawable.check, 0);
		    	}else{
		    		edlname.setCompoundDrawablesWithIntrinsicBounds(R.drawable.first_name, 0,  R.drawable.error, 0);
		    	}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				
			}
		});
        
     
        // Email is re-validated on every keystroke so its icon tracks the current text.
        edemail.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
					validateUserEmail();
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				
			}
		});
        
        
        edcell.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The watcher removes itself before setText, because setText would otherwise fire
                // afterTextChanged again and recurse; it is added back at the end.
                edcell.removeTextChangedListener(this);
                
                // The raw text is reformatted with the US pattern and the value 12; an empty
                // result, or one rejected by Utility.isValidPhoneNumber, shows the error icon.
                String phone=PhoneNumberUtil.formateToPhoneNumber(s.toString(), CSLConstants.US_FORMAT, 12);
                if (phone.length() != 0) {
                    if (Utility.isValidPhoneNumber(phone)) {
                    	edcell.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cell, 0,
                                R.drawable.check, 0);
                    } else {
                    	edcell.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cell, 0,
                                R.drawable.error, 0);
                    }
                } else {
                	edcell.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cell, 0,
                            R.drawable.error, 0);
                }
                edcell.setText(phone);
                // Moves the cursor to the end, since replacing the text would otherwise reset it
                // to the start.
                edcell.setSelection(edcell.getText().length());
                // Putting back for future changes.
                edcell.addTextChangedListener(this);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do nothing.
            }
        });
        
        
        edzip.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length() != 0){
		    		// Zip is marked valid only at exactly five characters; for example 1234 or
		    		// 123456 show the error icon.
		    		if(edzip.getText().length() == 5){
		    			edzip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zip, 0,  R.drawable.check, 0);
		    		}else{
		    			edzip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zip, 0,  R.drawable.error, 0);
		    		}
		    		
		    	}else{
		    		edzip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zip, 0,  R.drawable.error, 0);
		    	}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				
			}
		});

        Bundle b = getIntent().getExtras();
        
    	//get the user's data passed in for the login type (FB, Apple or email)
        login = b.getString("loginfrom");
       
        // Expects a "loginfrom" extra; the comparison ignores case, and any value other than FB or
        // APPLE takes the email branch, which reads email and password instead of names and token.
        if (login.equalsIgnoreCase("FB")) {
        	// Facebook may omit the email; then the field is shown and isEmail becomes false, so
        	// inputValidation and setDetails use the typed value.
        	if(b.containsKey("email")){
        		
        		edemail.setVisibility(View.GONE);
        		stremail = b.getString("email");
        		
        	}else{
        		isEmail=false;
        		edemail.setVisibility(View.VISIBLE);
        		
        	}

        	
            strfname = b.getString("fname");
            strlname = b.getString("lname");
            strAccesstoken = b.getString("accesstoken");

            edfname.setText(strfname);
            edlname.setText(strlname);
            
        } else if(login.equalsIgnoreCase("APPLE")){
        	
        	strfname = b.getString("fname");
            strlname = b.getString("lname");
            strAccesstoken = b.getString("accesstoken");

            edfname.setText(strfname);
            edlname.setText(strlname);
        	
        	// Apple's email is only prefilled, so the user can still edit it and it is validated
        	// like a typed address.
        	isEmail=false;
    		edemail.setVisibility(View.VISIBLE);
        	edemail.setText(b.getString("appleemail"));
        	
        }else {
        	
        	stremail = b.getString("email");
            strpword = b.getString("password");
            
            edemail.setVisibility(View.GONE);
        }
        
        
        //setting Roles types

        tv_player = (TextView) findViewById(R.id.tv_player);
        tv_parent = (TextView) findViewById(R.id.tv_parent);
        tv_coach = (TextView) findViewById(R.id.tv_coach);
        tv_admin = (TextView) findViewById(R.id.tv_admin);
        ed_verifycode = (TextView) findViewById(R.id.ed_verifycode);
        tvClubOffcial = (TextView) findViewById(R.id.tv_official);
        tv_fan = (TextView) findViewById(R.id.fan);
        tv_league_admin = (TextView) findViewById(R.id.leagueadmin);
        
        tv_role = (TextView) findViewById(R.id.tv_settings);
        
        ll_details = (LinearLayout) findViewById(R.id.detailscontainer);
        

        tv_listItems.add(tv_player);
        tv_listItems.add(tv_parent);
        tv_listItems.add(tv_coach);
        tv_listItems.add(tv_admin);
        tv_listItems.add(tvClubOffcial);
        tv_listItems.add(tv_fan);

        tv_player.setOnClickListener(this);
        tv_parent.setOnClickListener(this);
        tv_coach.setOnClickListener(this);
        tv_admin.setOnClickListener(this);
        tvClubOffcial.setOnClickListener(this);
        tv_fan.setOnClickListener(this);
        tv_league_admin.setOnClickListener(this);

       
        animSlideDown = AnimationUtils.loadAnimation(this,
                R.anim.slidedown);
        animSlideDown.setAnimationListener(this);
        
        animSlideUp = AnimationUtils.loadAnimation(this,
                R.anim.slideup);
        animSlideDown.setAnimationListener(this);
        // The access-code field stays hidden until setRole picks a role that needs it.
        ed_verifycode.setVisibility(View.GONE);

        settingsExpand = (LinearLayout) findViewById(R.id.rl_settings);
        // settingsExpanded is false here, so the role list always starts collapsed with the down
        // arrow.
        if (!settingsExpanded)
            settingsExpand.setVisibility(View.GONE);

        
        rl_settings_main = (RelativeLayout) findViewById(R.id.rl_settings_main);
        iv_arrow_up_down = (ImageView) findViewById(R.id.iv_arrow_up_down);
        iv_arrow_up_down.setImageResource(R.drawable.down_arrow);

       
        rl_settings_main.setOnClickListener(this);
        iv_arrow_up_down.setOnClickListener(this);
        
        setRole();
        
        // Tapping the role label simulates a tap on the arrow, so it runs the same onClick path
        // into settingsClicked.
        tv_role.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				iv_arrow_up_down.performClick();
				
				
			}
		});
        
    }
    /**
     * The ids are not contiguous: Referee is 7 and League Admin is 13. setDetails looks up the
     * visible role text here, so a label must match a key exactly, case included, even though
     * other checks ignore case.
     */
    private void setRole()
    {
    	hm = new HashMap<String, Integer>();
    	hm.put("Player", 1);
    	hm.put("Parent", 2);
    	hm.put("Coach", 3);
    	hm.put("Team Manager", 4);
    	hm.put("Club Official", 5);
    	hm.put("Fan", 6);
    	hm.put("Referee", 7);
    	hm.put("League Admin", 13);
    	
    }
    
    
    //Hide & show Role Types based on user Click
    public void settingsClicked() {

        // Collapsing starts the slide-up animation and then hides the list at once; expanding
        // makes the list visible before sliding it down, because a gone view draws nothing. The
        // details container is shown only while the list is closed.
        if (settingsExpanded) {

        	tv_role.setTextColor(getResources().getColor(R.color.hint_color));
        	tv_role.setCompoundDrawablesWithIntrinsicBounds(R.drawable.role, 0, 0, 0);
            settingsExpand.startAnimation(animSlideUp);
            ll_details.setVisibility(View.VISIBLE);
            settingsExpand.setVisibility(View.GONE);
            settingsExpanded = false;
            iv_arrow_up_down.setImageResource(R.drawable.down_arrow);
        } else {
        	tv_role.setTextColor(getResources().getColor(R.color.actionbar));
        	tv_role.setCompoundDrawablesWithIntrinsicBounds(R.drawable.roll, 0, 0, 0);
            settingsExpand.setVisibility(View.VISIBLE);
            settingsExpand.startAnimation(animSlideDown);
            ll_details.setVisibility(View.GONE);
            settingsExpanded = true;
            iv_arrow_up_down.setImageResource(R.drawable.info_drop_down);
        }

    }

    
    //Role type, role list toggle and submit clicks
    @Override
    public void onClick(View v) {
        // Role views call setRole(TextView); the arrow, the label container and tv_settings toggle
        // the list; arrowcontainer submits the form.
        switch (v.getId()) {

            case R.id.tv_player:
                setRole(tv_player);
                break;

            case R.id.tv_parent:
                setRole(tv_parent);
                break;

            case R.id.tv_coach:
                setRole(tv_coach);
                break;

            case R.id.tv_admin:
                setRole(tv_admin);
                break;

            case R.id.tv_settings:
            	settingsClicked();
                break;

            
            case R.id.iv_arrow_up_down:
                settingsClicked();
                break;

            
            case R.id.tv_official:
                setRole(tvClubOffcial);
                break;

            case R.id.leagueadmin:
                setRole(tv_league_admin);
                break;

            case R.id.rl_settings_main:
                settingsClicked();
                break;

            case R.id.fan:
                setRole(tv_fan);
                break;

            case R.id.arrowcontainer:
                setDetails();
                break;

        }

    }

    public void setRole(TextView tv){
    	// The role comes from the tapped view's own text, so the layout strings decide both the
    	// label and the hm lookup key.
    	String role=tv.getText().toString();
    	
    	// Team Manager, Club Official and League Admin reveal the access-code field and other
    	// roles hide it, though any text already typed stays and is still sent by setDetails.
    	if(role.equalsIgnoreCase("Team Manager")||role.equalsIgnoreCase("Club Official")||role.equalsIgnoreCase("League Admin") )
    	{
    		ed_verifycode.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		ed_verifycode.setVisibility(View.GONE);   		
    		
    		
    	}
    	// Closes the list the same way the collapse branch of settingsClicked does.
    	settingsExpand.startAnimation(animSlideUp);
        ll_details.setVisibility(View.VISIBLE);
        settingsExpand.setVisibility(View.GONE);
        settingsExpanded = false;
        tv_role.setTextColor(getResources().getColor(R.color.hint_color));
        tv_role.setCompoundDrawablesWithIntrinsicBounds(R.drawable.role, 0, 0, 0);
        iv_arrow_up_down.setImageResource(R.drawable.down_arrow);
    	
    	tv_listItems.indexOf(tv);

        tv_role.setText(tv.getText().toString());
    	
    }
    
    
    @Override
    public void onTaskFailed() {

    }
    
    @Override
    public void serverFailed(){
    	
    }

    @Override
    public void onTaskCompleted() {
        // Called back by the registration task; CLEAR_TASK with NEW_TASK makes the feed the only
        // activity, so Back cannot return to this form.
        Intent intent = new Intent(this, FeedActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        
    }
   
    
    /**
     * Runs every check instead of stopping at the first, so each field's icon is refreshed in one
     * pass. The role fails while the label still reads "Role", and an access code is required only
     * for Team Manager. Cell must be non-empty and pass Utility.isValidPhoneNumber; zip must be
     * exactly five characters.
     */
    private boolean inputValidation(){
    	String role = tv_role.getText().toString();
    	boolean isValidRole = true;
    	boolean isValid = true;
    	if(role.equalsIgnoreCase("Role")){
    		isValidRole = false;
    		Toast.makeText(this, "Select Role", Toast.LENGTH_SHORT).show();
    	}
        if(role.equalsIgnoreCase("Team Manager")){
    		if(ed_verifycode.getText().length()==0){
    			ed_verifycode.requestFocus();
    			ed_verifycode.setError(getString(R.string.enter_access_code));
    			isValidRole = false;
    		}
    	}
        
    	// Email is checked only when the user had to type it.
    	if(!isEmail){
	         if(!validateUserEmail()){
	         	isValid = false;
	         }
    	}
    	
    	if(edfname.getText().length()==0){
    		edfname.setCompoundDrawablesWithIntrinsicBounds(R.drawable.first_name, 0,  R.drawable.error, 0);
    		isValid = false;
    	}else{
    		edfname.setCompoundDrawablesWithIntrinsicBounds(R.drawable.first_name, 0,  R.drawable.check, 0);
    	}
    	
    	if(edlname.getText().length()==0){
    		edlname.setCompoundDrawablesWithIntrinsicBounds(R.drawable.first_name, 0, R.drawable.error, 0);
    		isValid = false;
    	}else{
    		edlname.setCompoundDrawablesWithIntrinsicBounds(R.drawable.first_name, 0, R.drawable.check, 0);
    	}
    	
    	if(edcell.getText().length()!=0){
    		if(Utility.isValidPhoneNumber(edcell.getText().toString())){
    			edcell.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cell, 0, R.drawable.check, 0);
    		}else{
    			edcell.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cell, 0, R.drawable.error, 0);
    			isValid = false;
    		}
    	}else{
    		edcell.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cell, 0, R.drawable.error, 0);
    		isValid = false;
    	}
    	
        if(edzip.getText().length()!=0){
        	if(edzip.getText().length() != 5){
    			edzip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zip, 0, R.drawable.error, 0);
    			isValid = false;
    		}else{
    			edzip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zip, 0, R.drawable.check, 0);
    		}
		}else{
			edzip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zip, 0, R.drawable.error, 0);
			isValid = false;
		}
    	
    	
    	
    	// A role failure is kept apart until here so that the field checks above still run and
    	// update their icons.
    	if(!isValidRole)
    		isValid = false;
    	
		return isValid;
    }

    private void setDetails() {

        
        // The role text becomes its id string, for example "Coach" becomes "3"; the placeholder
        // "Role" is left as is, and inputValidation then rejects it.
        String role = tv_role.getText().toString();
        
        if(!role.equalsIgnoreCase("Role"))
        	role = hm.get(role).toString();
        
        
        
       // Nothing is sent while validation fails or the device is offline; being offline only shows
       // a toast.
       if(inputValidation()){
        
        if(cd.isConnectingToInternet()){
        if (login.equalsIgnoreCase("FB")) {
        	if(!isEmail){
        		stremail=edemail.getText().toString();
        	}
        	
            strfname = edfname.getText().toString();
            strlname = edlname.getText().toString();
            strzip = edzip.getText().toString();
            strcell = edcell.getText().toString();
            straccess = ed_verifycode.getText().toString();
            
            if(straccess.equalsIgnoreCase(null)){
            	straccess="";
            }

            
           
        	
            // Order of the positional payload: email, first name, last name, cell, zip, role id,
            // social access token, device id, access code and registration type.
            String arr[] = {stremail, strfname, strlname, strcell,
                    strzip, role, strAccesstoken, regId,
                    straccess,"FacebookRegistration"
            		};
        	new RegisterFbtask(this).execute(arr);
        } else if(login.equalsIgnoreCase("APPLE")){
        	
        	if(!isEmail){
        		stremail=edemail.getText().toString();
        	}
        	
            strfname = edfname.getText().toString();
            strlname = edlname.getText().toString();
            strzip = edzip.getText().toString();
            strcell = edcell.getText().toString();
            straccess = ed_verifycode.getText().toString();
            
            if(straccess.equalsIgnoreCase(null)){
            	straccess="";
            }

            
           
        	
            // Same ten-slot layout as the Facebook branch; only the last slot differs, and it goes
            // to the same RegisterFbtask.
            String arr[] = {stremail, strfname, strlname, strcell,
                    strzip, role, strAccesstoken, regId,
                    straccess,"AppleIdRegistration"
            };
        	new RegisterFbtask(this).execute(arr);
        } else {
        	
            // Email sign-in keeps the email and password from the intent, so no email field is
            // read.
            strfname = edfname.getText().toString();
            strlname = edlname.getText().toString();
            strzip = edzip.getText().toString();
            strcell = edcell.getText().toString();
            straccess = ed_verifycode.getText().toString();

            if(straccess.equalsIgnoreCase(null)){
            	straccess="";
            }

            
            // Nine slots: the password takes the access-token slot and no registration type is
            // appended.
            String[] arrregister = {stremail, strfname,
                    strlname, strcell, strzip, role,
                    strpword, regId, straccess
            		};
            new Registertask(this).execute(arrregister);
        }
        }else
        {
        	Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
       
    
	       } 
    }
   
    private boolean validateUserEmail(){
		 String email = edemail.getText().toString().trim();
	 	if(edemail.getText().length()==0){
	 		edemail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mail, 0, R.drawable.error, 0);
	 		return false;
	 	}else if(!email.matches("([\\w\\-+]([\\.\\w+]*[\\w])?@([\\w\\-]+\\.)+[A-Za-z]{2,})")){
	        edemail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mail, 0, R.drawable.error, 0);
	 		return false;
	 	}else {
	 		edemail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mail, 0, R.drawable.check, 0);
	 		return true;
	 	}
    }
    /**
     * The animation callbacks are required by the interface and do nothing here.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        
    }

    @Override
    public void onAnimationStart(Animation animation) {
        
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Logs out of Facebook on every back press, whichever login type opened this screen, after
		// the activity has begun finishing.
		HelperMethods.callFacebookLogout(this);
	}
}
