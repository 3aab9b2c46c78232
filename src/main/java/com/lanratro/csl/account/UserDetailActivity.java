/*
 * Shows and edits the signed-in user's account details (name, phone, ZIP, role, access code and
 * profile photo) and posts them back to the server. On creation the form is filled from the
 * session, then refreshed by a profile request whose callbacks land in onSucess, onApiFailure or
 * onError. The user picks a role from a sliding list, may pick and crop a new photo, and taps
 * done; inputValidation must pass before accountupdatetask sends a multipart request. A successful
 * reply is written into AppSession and the screen closes. The role map hm, the chosen image path
 * and the expanded flag are shared by the UI handlers and the upload task.
 */
package com.lanratro.csl.account;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.asynctask.GetProfileTask;
import com.lanratro.csl.callback.onAPICallback;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.model.GetProfile.ProfileData;
import com.lanratro.csl.model.GetProfile.Result;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.utilities.HelperMethods;
import com.lanratro.csl.utilities.PhoneNumberUtil;
import com.lanratro.csl.utilities.Utility;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the role entries, settings header, cancel, done and
 * change-password views, and as the callback target of GetProfileTask.
 */
public class UserDetailActivity extends BaseActivity implements
		View.OnClickListener,Animation.AnimationListener, onAPICallback {
	ImageView img_role;
	TextView tv_change,editTxt,tv_email,tv_player,tv_parent,tv_coach,tv_admin,tv_club_official,tv_fan,tv_leagueAdmin;
	ConnectionDetector cd;
	LinearLayout tvCancel,roleLayout;
	LinearLayout tvDone,imgLayout;
	LinearLayout macLayout;
	EditText ed_firstName, ed_lastName, ed_cellNumber, ed_zipNumber,et_access;
	/**
	 * role holds the last role text applied by setRole(TextView); mac holds the session access
	 * code copied into et_access for the roles that need one.
	 */
	String role,mac;
	LinearLayout settingsExpand;
	accountupdatetask task;
	ProgressDialog progressDialog;
	/**
	 * Maps each role display name to its numeric role id; filled by setRole() during initUI and
	 * read when a role is picked and when the upload task is built.
	 */
	HashMap<String, Integer> hm;
	EditText tv_role;
	LinearLayout ll_details;
	RelativeLayout rl_settings_main;
	/**
	 * True while the role list is open and the details container is hidden; settingsClicked and
	 * setRole(TextView) keep the two views in step with it.
	 */
	private boolean settingsExpanded = false;
	Animation animSlideDown, animSlideUp;
	ImageView iv_arrow_up_down;
	String flag;
	/**
	 * File path of the last successfully cropped photo; null means no new photo, which makes the
	 * upload skip the file part.
	 */
	String imageFilePath;
	/**
	 * Holds a picked image while READ_EXTERNAL_STORAGE is requested, so the permission result for
	 * request code 0 can resume cropping it.
	 */
	Uri cropImageUri;
	GetProfileTask getProfileTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info1);

		// Created before initUI because initUI may call callWebServices, which shows this dialog
		// straight away.
		progressDialog =  new ProgressDialog(this);
		initUI();
	}

	/**
	 * Binds views and listeners, applies the session photo or role icon, starts the profile
	 * request when online, and sets up live validation icons for each text field.
	 */
	private void initUI() {
		cd = new ConnectionDetector(this);
		img_role = findViewById(R.id.imageView1);
		imgLayout =  findViewById(R.id.imgLayout);
		ed_firstName =  findViewById(R.id.ed_firstname);
		ed_lastName =  findViewById(R.id.ed_lname);
		ed_cellNumber = findViewById(R.id.ed_cell);
		ed_zipNumber =  findViewById(R.id.ed_zip);
		et_access = findViewById(R.id.et_access);
		tv_email =  findViewById(R.id.tvmail);
		macLayout = findViewById(R.id.et_access_main);

		tvCancel =findViewById(R.id.llcancel);
		tvDone =  findViewById(R.id.lldone);
		roleLayout= findViewById(R.id.rolec);
		tvCancel.setOnClickListener(this);
		tvDone.setOnClickListener(this);

		imgLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onSelectImageClick();
			}
		});


		tv_change = findViewById(R.id.tv_change);
		editTxt = findViewById(R.id.editTxt);

		// Change password is hidden for accounts registered through the "facebook" or "appleLogin"
		// types and shown for every other registration type.
		if (AppSession.getInstance().getREGISTRATION_TYPE().equalsIgnoreCase("facebook") || AppSession.getInstance().getREGISTRATION_TYPE().equalsIgnoreCase("appleLogin")) {
			tv_change.setVisibility(View.GONE);
		} else {
			tv_change.setVisibility(View.VISIBLE);
		}
		tv_change.setOnClickListener(this);
		tv_player =  findViewById(R.id.tv_player);
		tv_parent =  findViewById(R.id.tv_parent);
		tv_coach =  findViewById(R.id.tv_coach);
		tv_admin =  findViewById(R.id.tv_admin);
		tv_club_official =  findViewById(R.id.tv_official);
		tv_fan =  findViewById(R.id.fan);
		tv_role =  findViewById(R.id.tv_settings);
		tv_leagueAdmin =  findViewById(R.id.leagueadmin);
		ll_details = findViewById(R.id.detailscontainer);

		tv_player.setOnClickListener(this);
		tv_parent.setOnClickListener(this);
		tv_coach.setOnClickListener(this);
		tv_admin.setOnClickListener(this);
		tv_club_official.setOnClickListener(this);
		tv_fan.setOnClickListener(this);
		tv_leagueAdmin.setOnClickListener(this);

		animSlideDown = AnimationUtils.loadAnimation(UserDetailActivity.this,
				R.anim.slidedown);
		animSlideDown.setAnimationListener(this);
		animSlideUp = AnimationUtils.loadAnimation(UserDetailActivity.this,
				R.anim.slideup);
		animSlideUp.setAnimationListener(this);


		// A non-empty session photo URL is loaded with a circular crop and the tint is cleared;
		// otherwise the role's icon is shown tinted with colorAccent, and nothing changes if the
		// role has no icon.
		if (!AppSession.getInstance().getproPic().equals("")) {
			Glide.with(this).load(AppSession.getInstance().getproPic()).apply(RequestOptions.circleCropTransform()).into(img_role);
			img_role.setColorFilter(null);
		} else if(HelperMethods.getRole_Image(AppSession.getInstance().getRole()) != null) {
			img_role.setImageResource(HelperMethods.getRole_Image(AppSession.getInstance()
					.getRole()));
			img_role.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
		}

		// Without a connection only a toast is shown, so the form keeps the session values it was
		// given here.
		if(cd.isConnectingToInternet()) {
			callWebServices();
		} else {
			Toast.makeText(this,getResources().getString(R.string.no_internet),Toast.LENGTH_LONG).show();
		}

		// Set before the watcher below is attached, so this initial role text does not trigger the
		// scorekeeper warning.
		tv_role.setText(AppSession.getInstance().getRole());

		// hm must be filled before any role click or done tap, since both look the role text up in
		// it.
		setRole();

		// When the role changes to anything other than Team Manager, League Admin or Club Official
		// while the session marks the user as a scorekeeper, the access code is cleared and a
		// warning toast is shown.
		tv_role.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence sequence, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence sequence, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the field produces an empty Editable, which is ignored here.
				if (s.length() != 0) {
					String role = s.toString();
					if (!role.equalsIgnoreCase("Team Manager")
							&& !role.equalsIgnoreCase("League Admin")
							&& !role.equalsIgnoreCase("Club Official")) {
						if (AppSession.getInstance().getIsScoreKeeper()) {

							UserDetailActivity.this.et_access.setText("");
							Toast.makeText(UserDetailActivity.this,
									R.string.role_change_warning_txt,
									Toast.LENGTH_SHORT).show();
						}
					}
				}

			}
		});

		// first name
		ed_firstName.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Live feedback only: an empty name adds the error icon on the right, any text
				// removes it; the real check happens in inputValidation.
				if (s.length() != 0) {
					ed_firstName.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.first_name_black, 0, 0, 0);
				} else {
					ed_firstName.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.first_name_black, 0, R.drawable.error, 0);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// last name
		ed_lastName.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				if (s.length() != 0) {
					ed_lastName.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.first_name_black, 0, 0, 0);

				} else {
					ed_lastName.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.first_name_black, 0, R.drawable.error, 0);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// phone
		ed_cellNumber.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// detach while reformatting so setText does not re-trigger this watcher
				ed_cellNumber.removeTextChangedListener(this);

				// The whole current text is reformatted on each edit, so pasted or partially typed
				// numbers go through the same path.
				String enteredNumber = s.toString();

				// Formats against the US pattern with 12 passed through as the utility's third
				// argument; the result replaces the field content below.
				String formattedNumber = PhoneNumberUtil.formateToPhoneNumber(enteredNumber,CSLConstants.US_FORMAT,12);

				// Both an empty result and one that fails Utility.isValidPhoneNumber get the error
				// icon; only a valid formatted number clears it.
				if(formattedNumber.length() != 0) {
					if(Utility.isValidPhoneNumber(formattedNumber)) {
						ed_cellNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cell_black, 0, 0, 0);
					} else {
						ed_cellNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cell_black, 0, R.drawable.error, 0);
					}
				} else {
					ed_cellNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cell_black, 0, R.drawable.error, 0);
				}

				// Replacing the text resets the cursor, so it is moved to the end right after to
				// let typing continue naturally.
				ed_cellNumber.setText(formattedNumber);
				ed_cellNumber.setSelection(ed_cellNumber.getText().length());

				ed_cellNumber.addTextChangedListener(this);
			}
		});


		ed_zipNumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

				if (s.length() != 0) {

					// A ZIP code counts as valid only at exactly 5 characters; "1234" and "123456"
					// both show the error icon.
					if (ed_zipNumber.getText().length() == 5) {
						ed_zipNumber.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.zip_black, 0, 0, 0);
					} else {
						ed_zipNumber.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.zip_black, 0, R.drawable.error, 0);
					}
				} else {
					ed_zipNumber.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.zip_black, 0, R.drawable.error, 0);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});


		// The role list starts hidden because settingsExpanded begins false.
		settingsExpand = (LinearLayout) findViewById(R.id.rl_settings);
		// if settings is not expanded ,gone settings
		if (!settingsExpanded) {
			settingsExpand.setVisibility(View.GONE);
		}

		rl_settings_main = (RelativeLayout) findViewById(R.id.rl_settings_main);
		iv_arrow_up_down = (ImageView) findViewById(R.id.iv_arrow_up_down);

		rl_settings_main.setOnClickListener(this);
		iv_arrow_up_down.setOnClickListener(this);

	}

	/**
	 * Opens the image picker only when Utility.photocheckPermission reports the needed
	 * permissions; otherwise the permission result later calls this method again.
	 */
	private void onSelectImageClick() {
		if (Utility.photocheckPermission(this)) {
			CropImage.startPickImageActivity(this);
		}

	}

	/**
	 * The dialog is not cancelable, and it stays up until one of the three profile callbacks
	 * dismisses it.
	 */
	private void callWebServices(){

		progressDialog.setCancelable(false); // disable dismiss by tapping
											 // outside of the dialog
		progressDialog.setMessage("Please wait...");
		progressDialog.show();

		getProfileTask = new GetProfileTask(this);
		getProfileTask.execute();
	}


	/**
	 * Both 123 and 345 retry the photo pick when granted and show their own toast when denied; 0
	 * resumes cropping the image saved in cropImageUri.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {

		switch (requestCode) {

			// Empty grantResults means the request was cancelled, which is handled like a denial.
			case 123: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					onSelectImageClick();

				} else {
					Toast.makeText(this,"Toggle Storage permision in settings and visit back",Toast.LENGTH_LONG).show();
				}
				break;
			}

			// Code 0 is the request made in onActivityResult; nothing happens on denial, so the
			// picked image is simply dropped.
			case 0: {
				if (cropImageUri != null && grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					startCropImageActivity(cropImageUri);
				}
				break;
			}

			case 345: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					onSelectImageClick();

				} else {
					Toast.makeText(this,"Toggle Camera permision in settings and visit back",Toast.LENGTH_LONG).show();
				}
				break;
			}
		}


	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request 200 carries the picked image; its URI is read with
		// CropImage.getPickImageResultUri.
		if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
			Uri imageUri = CropImage.getPickImageResultUri(this, data);

			// For API >= 23 we need to check specifically that we have
			// permissions to read external storage.
			boolean requirePermissions = false;

			// When reading the URI needs storage permission, the URI is parked and cropping waits
			// for the permission result instead of starting here.
			if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {

				requirePermissions = true;
				cropImageUri = imageUri;
				requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
			}


			if (!requirePermissions) {

				startCropImageActivity(imageUri);
			}
		}

		// Request 203 carries the crop result; a success keeps the cropped file path for upload
		// and shows it as a circular preview, and a crop error shows a toast with the error.
		if (requestCode == 203) {


			CropImage.ActivityResult result = CropImage.getActivityResult(data);
			if (resultCode == RESULT_OK) {

				imageFilePath = result.getUri().getPath();
				Glide.with(this).load(result.getUri()).apply(RequestOptions.circleCropTransform()).into(img_role);
				img_role.setColorFilter(null);
			} else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
				Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
			}
		}
	}


	/**
	 * Opens the cropper for the given image with guidelines shown and multi-touch enabled; its
	 * result comes back through onActivityResult.
	 */
	private void startCropImageActivity(Uri imageUri) {
		CropImage.activity(imageUri)
				.setGuidelines(CropImageView.Guidelines.ON)
				.setMultiTouchEnabled(true)
				.start(this);
	}

	/**
	 * Each role entry goes through setRole(TextView); the header, arrow and role field all toggle
	 * the role list; done validates and uploads; cancel closes without saving.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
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

			case R.id.tv_official:
				setRole(tv_club_official);
				break;

			case R.id.fan:
				setRole(tv_fan);
				break;
			case R.id.leagueadmin:
				setRole(tv_leagueAdmin);
				break;

			case R.id.rl_settings_main:
				settingsClicked();
				break;
			case R.id.iv_arrow_up_down:
				settingsClicked();
				break;
			case R.id.tv_settings:
				settingsClicked();
				break;
			case R.id.llcancel:
				finish();
				break;
			case R.id.lldone:
				setDetails();
				break;
			case R.id.tv_change:
				showActivity(ChangePasswordActivity.class,false);
				break;
		}

	}

	/**
	 * Role ids are not consecutive: League Admin is 13, so code must go through this map rather
	 * than list positions. "Referee" maps to 7 here, though no role entry in this screen selects
	 * it.
	 */
	private void setRole() {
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

	/**
	 * Reads the chosen role, then starts the upload only when validation passes and a connection
	 * exists; otherwise a toast explains the block.
	 */
	private void setDetails() {
		String role = tv_role.getText().toString();
		// UserRoleId
		if (!role.equalsIgnoreCase("Role")) {
			hm.get(role).toString();
		}

		if(inputValidation()) {
			if(cd.isConnectingToInternet()) {
				task = new accountupdatetask(this);
				task.execute();
			} else {
				Toast.makeText(this,getResources().getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Runs every check without returning early, so all invalid fields get their error icons in one
	 * pass; the result is false if any check failed.
	 */
	private boolean inputValidation() {
		boolean valid = true;
		String role = tv_role.getText().toString();
		if (role.equalsIgnoreCase("Role")) {
			Toast.makeText(UserDetailActivity.this,"Select Role",Toast.LENGTH_SHORT).show();
			valid = false;
		}

		// Role Acess MAC code validation
		if (role.equalsIgnoreCase("Club Official")
				|| role.equalsIgnoreCase("Team Manager")
				|| role.equalsIgnoreCase("League Admin")) {
			// The access code is required only for Club Official, Team Manager and League Admin,
			// and only while its field is visible, which setRole and setUi decide.
			if (macLayout.getVisibility() == View.VISIBLE) {
				if (et_access.getText().length() == 0) {
					et_access.requestFocus();
					et_access.setError(getString(R.string.enter_access_code));
					valid = false;
				}
			}
		}

		// first name
		boolean isfirstNamevalid = true;
		// An empty first name sets the error icon; a non-empty one resets the icon without the
		// error.
		if (ed_firstName.getText().length() == 0) {
			ed_firstName.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.first_name, 0, R.drawable.error, 0);
			valid = false;
			isfirstNamevalid = false;
		}
		if (isfirstNamevalid) {
			ed_firstName.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.first_name, 0, 0, 0);
		}

		// last name
		boolean isLastNamevalid = true;
		if (ed_lastName.getText().length() == 0) {
			ed_lastName.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.first_name, 0, R.drawable.error, 0);
			valid = false;
			isLastNamevalid = false;
		}
		if (isLastNamevalid) {
			ed_lastName.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.first_name, 0, 0, 0);
		}
		// phone

		if(ed_cellNumber.getText().length() != 0) {
			// A non-empty number must pass Utility.isValidPhoneNumber; an empty one also gets an
			// inline error message in addition to the icon.
			if(Utility.isValidPhoneNumber(ed_cellNumber.getText().toString())) {
				ed_cellNumber.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.cell, 0, 0, 0);
			} else {
				ed_cellNumber.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.cell, 0, R.drawable.error, 0);
				valid = false;
			}
		} else {
			ed_cellNumber.setError(getString(R.string.enter_mobile_number));
			ed_cellNumber.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.cell, 0, R.drawable.error, 0);

			valid = false;
		}



		// Empty and wrong-length ZIP codes are both invalid; only exactly 5 characters clear the
		// error icon.
		if(ed_zipNumber.getText().length() == 0) {
			ed_zipNumber.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.zip, 0, R.drawable.error, 0);
			valid = false;

		} else if (ed_zipNumber.getText().length() != 5) {
			ed_zipNumber.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.zip, 0, R.drawable.error, 0);
			valid = false;
		}
		else {
			ed_zipNumber.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.zip, 0, 0, 0);
		}

		return valid;

	}

	/**
	 * Toggles between the role list and the details form: opening hides the details and the edit
	 * hint and slides the list down, closing does the reverse with the slide-up animation and down
	 * arrow.
	 */
	public void settingsClicked() {
		if (settingsExpanded) {
			tv_role.setTextColor(getResources().getColor(R.color.darkgreytitlecolor));
			tv_role.setCompoundDrawablesWithIntrinsicBounds(R.drawable.role_black,0,0,0);
			settingsExpand.startAnimation(animSlideUp);
			editTxt.setVisibility(View.VISIBLE);
			ll_details.setVisibility(View.VISIBLE);
			settingsExpand.setVisibility(View.GONE);

			settingsExpanded = false;
			iv_arrow_up_down.setImageResource(R.drawable.down_arrow);
		} else {

			tv_role.setTextColor(getResources().getColor(R.color.actionbar));
			tv_role.setCompoundDrawablesWithIntrinsicBounds(R.drawable.role_black,0,0,0);
			settingsExpand.setVisibility(View.VISIBLE);
			editTxt.setVisibility(View.GONE);
			settingsExpand.startAnimation(animSlideDown);
			ll_details.setVisibility(View.GONE);

			settingsExpanded = true;
			iv_arrow_up_down.setImageResource(R.drawable.info_drop_down);
		}

	}
	/**
	 * Applies a picked role: collapses the list, maps the entry's text to its id through hm and
	 * back to a display name with HelperMethods.getRole, and updates the photo and access code
	 * field. The entry text must be a key of hm.
	 */
	public void setRole(TextView tv){


		// Same collapse steps as closing in settingsClicked, so settingsExpanded stays consistent
		// with what is shown.
		settingsExpand.startAnimation(animSlideUp);
		ll_details.setVisibility(View.VISIBLE);
		settingsExpand.setVisibility(View.GONE);
		settingsExpanded = false;

		tv_role.setTextColor(getResources().getColor(R.color.actionbar));
		tv_role.setCompoundDrawablesWithIntrinsicBounds(R.drawable.role_black, 0, 0, 0);
		iv_arrow_up_down.setImageResource(R.drawable.down_arrow);
		// For example tapping Coach looks up 3 in hm, and the field shows
		// HelperMethods.getRole("3"); this fires the role watcher set up in initUI.
		tv_role.setText(HelperMethods.getRole(hm.get(tv.getText().toString()).toString()));

		// A saved profile photo takes priority; only without one does the icon follow the new
		// role.
		if (!AppSession.getInstance().getproPic().equals("")) {
			Glide.with(this).load(AppSession.getInstance().getproPic()).apply(RequestOptions.circleCropTransform()).into(img_role);
			img_role.setColorFilter(null);
		} else if(HelperMethods.getRole_Image(tv.getText().toString()) != null) {
			img_role.setImageResource(HelperMethods.getRole_Image(tv.getText().toString()));
			img_role.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
		}

		role = tv_role.getText().toString();


		// These three roles show the access code field pre-filled with the session code; any other
		// role hides it.
		if (role.equalsIgnoreCase("Club Official")
				|| role.equalsIgnoreCase("League Admin")
				|| role.equalsIgnoreCase("Team Manager")) {
			mac = AppSession.getInstance().getMAC();
			macLayout.setVisibility(View.VISIBLE);
			et_access.setText(mac);
		} else {
			macLayout.setVisibility(View.GONE);
		}
	}


	/**
	 * Inner task that posts the account form as multipart data and, on success, copies the
	 * server's reply into AppSession before closing the screen.
	 */
	public class accountupdatetask extends AsyncTask<String, Void, String> {

		Context mcontext;
		ProgressDialog progressDialog;
		/**
		 * These initializers run when the task is constructed on the UI thread, so the form values
		 * are captured before doInBackground runs on a worker thread; the role lookup needs the
		 * role text to be a key of hm.
		 */
		String first_name = ed_firstName.getText().toString();
		String user_role_id = hm.get(tv_role.getText().toString()).toString();
		String last_name = ed_lastName.getText().toString();
		String phone_no = ed_cellNumber.getText().toString();
		String zip_code = ed_zipNumber.getText().toString();
		/**
		 * An empty access code field falls back to the code stored in the session.
		 */
		String mac = !et_access.getText().toString().equals("") ? et_access
				.getText().toString() : AppSession.getInstance().getMAC();

		accountupdatetask(Context c) {
			this.mcontext = c;
			this.progressDialog = new ProgressDialog(this.mcontext);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();


			progressDialog.setCancelable(false); // disable dismiss by tapping
			// outside of the dialog
			progressDialog.setMessage("Please wait...");
			progressDialog.show();

		}

		/**
		 * Builds the AccountDetailUpdate request from the captured form values plus the session
		 * user id, season, email and token, and returns the server response text, or null if an
		 * I/O error occurs.
		 */
		@Override
		protected String doInBackground(String... params) {

			MultipartUtility multipart;
			String userId;
			String season;
			String userEmail;
			String access_token;
			try {
				// The session code can be null, so it is replaced with an empty string before
				// being added as a form field.
				if(mac == null) mac = "";

				// With a new cropped photo the file is sent as fileUpload; without one the same
				// fields are sent with no file part.
				if(imageFilePath != null) {

					File postobj = new File(imageFilePath);
					multipart = new MultipartUtility(CSLConstants.URL
							+ "AccountDetailUpdate");

					userId = AppSession.getInstance().getUserId();
					season = AppSession.getInstance().getSeasonName();
					userEmail = AppSession.getInstance().getUserEmail();
					access_token = AppSession.getInstance().getAccessToken();
					multipart.addFormField("season", season);
					multipart.addFormField("userid", userId);
					multipart.addFormField("user_role_id", user_role_id);
					multipart.addFormField("user_email", userEmail);
					multipart.addFormField("first_name", first_name);
					multipart.addFormField("last_name", last_name);
					multipart.addFormField("phone_no", phone_no);
					multipart.addFormField("zip_code", zip_code);
					multipart.addFormField("mac", mac);
					multipart.addFormField("verifytoken", access_token);
					multipart.addFilePart("fileUpload", postobj);

					return multipart.finish();
				} else {
					userId = AppSession.getInstance().getUserId();
					season = AppSession.getInstance().getSeasonName();
					userEmail = AppSession.getInstance().getUserEmail();
					access_token = AppSession.getInstance().getAccessToken();

					multipart = new MultipartUtility(CSLConstants.URL
							+ "AccountDetailUpdate");

					multipart.addFormField("userid", userId);
					multipart.addFormField("season", season);
					multipart.addFormField("user_role_id", user_role_id);
					multipart.addFormField("user_email", userEmail);
					multipart.addFormField("first_name", first_name);
					multipart.addFormField("last_name", last_name);
					multipart.addFormField("phone_no", phone_no);
					multipart.addFormField("zip_code", zip_code);
					multipart.addFormField("mac", mac);
					multipart.addFormField("verifytoken", access_token);

					return multipart.finish();
				}
			} catch (FileNotFoundException fe) {
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;

		}

		/**
		 * Dismisses the dialog and reports the outcome: success updates the session and finishes,
		 * a non-success status shows the server's message, and a null or unparsable response shows
		 * the server-down text.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.d("acconutupdateres_loggs", "" + result);


			String status;
			String message = "error";

			if(result != null) {
				try {
					JSONObject mainObject = new JSONObject(result);

					status = mainObject.getString("status");
					message = mainObject.getString("message");

					// Only the first element of result is read; it must contain every key used
					// below, or getString throws and the JSON error branch runs.
					if (status.equalsIgnoreCase("success")) {

						JSONArray resultArray = mainObject.getJSONArray("result");
						// The session is overwritten with the server's values rather than the
						// form's, so the stored profile matches what the server saved.
						AppSession.getInstance().setMAC(resultArray.getJSONObject(0).getString("mac"));
						AppSession.getInstance().setUSerId(resultArray.getJSONObject(0).getString("id"));
						AppSession.getInstance().setUserName(resultArray.getJSONObject(0).getString("first_name"));
						AppSession.getInstance().setLastName(resultArray.getJSONObject(0).getString("last_name"));
						AppSession.getInstance().setUserEmail(resultArray.getJSONObject(0).getString("email_id"));
						AppSession.getInstance().setPhoneno(resultArray.getJSONObject(0).getString("phone_no"));
						AppSession.getInstance().setZip(resultArray.getJSONObject(0).getString("zip_code"));

						// The stored photo becomes the local cropped file path, and only when a
						// new photo was uploaded.
						if(imageFilePath != null) {
							AppSession.getInstance().setProfilePic(imageFilePath);
						}

						// The role name is derived from the returned id, so the session role and
						// role id stay paired.
						String userRoleId = resultArray.getJSONObject(0).getString("user_role_id");

						// setting role Id
						AppSession.getInstance().setRole_Id(userRoleId);
						AppSession.getInstance().setRole(HelperMethods.getRole(userRoleId));

						// A scorekeeper value of "y", compared ignoring case, marks the user as
						// scorekeeper and sets flag to "0"; any other value clears it and sets
						// "1".
						String scorekeeper = resultArray.getJSONObject(0).getString("scorekeeper");

						if (scorekeeper.equalsIgnoreCase("y")) {
							AppSession.getInstance().setIsScoreKeeper(true);
							flag = "0";
						} else {
							AppSession.getInstance().setIsScoreKeeper(false);
							flag = "1";
						}
						if (progressDialog != null) {
							progressDialog.dismiss();
						}

						// The activity finishes before the toast, which uses the activity context
						// and still shows the server message.
						finish();
						Toast.makeText(UserDetailActivity.this,
								" " + message,
								Toast.LENGTH_SHORT).show();

					} else {

						// On a non-success status the screen stays open so the user can correct
						// the form and tap done again.
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						Toast.makeText(UserDetailActivity.this,
								" " + message,
								Toast.LENGTH_SHORT).show();
					}


				} catch (JSONException e) {
					e.printStackTrace();
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					Toast.makeText(UserDetailActivity.this, getResources().getString(R.string.server_down), Toast.LENGTH_SHORT).show();
				}

			} else {
				// A null result comes from doInBackground when the request threw an I/O error.
				if (progressDialog != null) {
					progressDialog.dismiss();
					Toast.makeText(UserDetailActivity.this, getResources().getString(R.string.server_down), Toast.LENGTH_SHORT).show();
				}
			}

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// After a rotation the dialog's window is already gone, and dismissing it would throw.
			if (progressDialog != null && !isDestroyed()) {
				progressDialog.dismiss();
			}
		}

	}

	/**
	 * A running upload is cancelled when the screen stops, so onCancelled runs instead of
	 * onPostExecute and no session update or finish happens.
	 */
	@Override
	public void onStop() {
		super.onStop();

		if (task != null
				&& task.getStatus() == AsyncTask.Status.RUNNING) {
			task.cancel(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();


	}

	/**
	 * Profile request success: dismisses the loading dialog, parses the JSON with Gson and fills
	 * the form from the first result entry.
	 */
	@Override
	public void onSucess(String result) {

		ProgressDialog progressDialog = this.progressDialog;
		if (progressDialog != null) progressDialog.dismiss();

		ProfileData obj = new Gson().fromJson(result,ProfileData.class);

		setUi(obj.getResult().get(0));
	}



	/**
	 * Writes the fetched profile into the form and into the session role and access code; setting
	 * the role and phone fields here fires their watchers, so the phone is reformatted and the
	 * scorekeeper warning can appear.
	 */
	private void setUi(Result result) {

		// The server returns a role id; the displayed and stored role is the name
		// HelperMethods.getRole gives for it.
		String role = HelperMethods.getRole(result.getUserRoleId());
		tv_role.setText(role);
		AppSession.getInstance().setRole(role);
		AppSession.getInstance().setMAC(result.getMac());
		ed_firstName.setText(result.getFirstName());
		ed_lastName.setText(result.getLastName());
		// Goes through the phone watcher, so the stored number is shown in the formatted style.
		ed_cellNumber.setText(result.getPhoneNo());
		ed_zipNumber.setText(result.getZipCode());
		tv_email.setText(result.getEmailId());

		// League Admin and Club Official always show the access code filled from the session; Team
		// Manager shows the empty field only when the returned code is "", and hides it otherwise.
		if (role.equalsIgnoreCase("League Admin")) {
			mac = AppSession.getInstance().getMAC();
			macLayout.setVisibility(View.VISIBLE);
			et_access.setText(mac);
		} else if (role.equalsIgnoreCase("Club Official")) {
			mac = AppSession.getInstance().getMAC();
			macLayout.setVisibility(View.VISIBLE);
			et_access.setText(mac);
		}
		else if (role.equalsIgnoreCase("Team Manager")) {
			String macValue = result.getMac();
			if(macValue.equals("")) macLayout.setVisibility(View.VISIBLE);
			else macLayout.setVisibility(View.GONE);
		}
		else {
			macLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Profile request failure: only the dialog is dismissed, leaving the session values shown by
	 * initUI.
	 */
	@Override
	public void onApiFailure(String msg) {

		ProgressDialog progressDialog = this.progressDialog;
		if (progressDialog != null) progressDialog.dismiss();
	}

	/**
	 * Profile request error: handled the same as a failure, dismissing the dialog so the form
	 * becomes usable.
	 */
	@Override
	public void onError() {

		ProgressDialog progressDialog = this.progressDialog;
		if (progressDialog != null) progressDialog.dismiss();
	}

	/**
	 * Dismisses a dialog still showing so the activity does not close with it attached.
	 */
	@Override
	public void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
