/*
 * Sign-up screen that collects an e-mail address and a password typed twice, marks each field with
 * a check or error icon as the user types, and on the verify tap validates all three fields before
 * passing the e-mail to UserAuthenticationtask. The field values are stored in the extras bundle
 * at that point, and when the UserCheckcallBack method UserNotExist is called, that bundle plus
 * the login source it receives is sent on to InfoActivity. The validation helpers return a boolean
 * and also set the field's right-hand drawable, so calling them always changes what the user sees.
 * Creation may start GCM registration, and activity results are forwarded to the CallbackManager.
 */
package com.lanratro.csl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Pattern;

import com.lanratro.csl.asynctask.UserAuthenticationtask;
import com.lanratro.csl.callback.UserCheckcallBack;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.facebook.CallbackManager;

public class RegisterActivity extends Activity implements View.OnClickListener,
		UserCheckcallBack {
	RelativeLayout verify;
	EditText email, password, retypepwd;
	CallbackManager callbackManager;
	ConnectionDetector objDetector;
	/**
	 * Built in onClick only after validation passes; UserNotExist adds to it and sends it on, so
	 * it is null until a verify tap has passed validation.
	 */
	Bundle extras;
	private String accesstoken = "accesstoken";
	/**
	 * Bundle key under which UserNotExist stores the login source string.
	 */
	private String loginfrom = "loginfrom";

	/**
	 * Bundle keys for the e-mail and the password placed in extras by onClick.
	 */
	private String KEY_email = "email";
	private String KEYPASS = "password";
	private TextView tvPrivacyPolicy, tvDisclamer;
	private TextView toolbarTitle;
	ImageView base_actionbar_logo;
	ConnectionDetector cd;
	Gcmutility utility;
	Typeface typeFace;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		callbackManager = CallbackManager.Factory.create();
		setContentView(R.layout.activity_register);
		// GCM registration starts only when the session's device id is non-null with length zero;
		// a null id or one already set skips it.
		if (AppSession.getInstance().getDeviceId() != null && AppSession.getInstance().getDeviceId().length() == 0) {
			
			this.utility = new Gcmutility(this);
			this.utility.registergcm(this);
		}
		cd = new ConnectionDetector(RegisterActivity.this);
		typeFace = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf");
		verify = (RelativeLayout) findViewById(R.id.verify);
		objDetector = new ConnectionDetector(this);
		email = (EditText) findViewById(R.id.user_email);
		password = (EditText) findViewById(R.id.user_pass);
		tvPrivacyPolicy = (TextView) findViewById(R.id.tv_privacypolicy);
		tvDisclamer = (TextView) findViewById(R.id.tv_disclamer);
		retypepwd = (EditText) findViewById(R.id.user_confirm_pass);
		password.setTypeface(typeFace);
		retypepwd.setTypeface(typeFace);
		toolbarTitle = (TextView) findViewById(R.id.base_actionbar_tilte);
		toolbarTitle.setText(R.string.signupBaseToolBarTitle);
		base_actionbar_logo = (ImageView) findViewById(R.id.base_actionbar_logo);
		base_actionbar_logo.setVisibility(View.VISIBLE);

		tvDisclamer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.league.example/page/show/disclaimer"));
				startActivity(i);
			}
		});
		tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.league.example/page/show/privacy-policy"));
				startActivity(i);
			}
		});
		email.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

				// Runs validateUserEmail on every keystroke. That method sets only the error icon
				// itself, so the check icon on success is set here.
				if (RegisterActivity.this.validateUserEmail()) {

					RegisterActivity.this.email.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.mail, 0, R.drawable.check, 0);
				} else {
					RegisterActivity.this.email.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.mail, 0, R.drawable.error, 0);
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
		password.addTextChangedListener(new TextWatcher() {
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

			}
		});
		retypepwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// The match comparison runs only once the confirm field is non-empty.
				// validateConfirmPassword sets its check icon first, and validateBothPassword then
				// replaces it with the match or mismatch icons.
				if (RegisterActivity.this.validateConfirmPassword()) {
					validateBothPassword(password, retypepwd);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		verify.setOnClickListener(RegisterActivity.this);
		base_actionbar_logo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RegisterActivity.this.finish();
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Hands the result to the CallbackManager before the default Activity handling.
		callbackManager.onActivityResult(requestCode, resultCode, data);

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Handles taps on the verify layout, the only view registered with this listener.
		if (inputValidation()) {
			extras = new Bundle();
			extras.putString(KEYPASS, password.getText().toString());
			extras.putString(KEY_email, email.getText().toString());
			// The e-mail is sent to UserAuthenticationtask only when a connection is reported.
			// Otherwise a toast is shown, though extras has already been rebuilt.
			if (cd.isConnectingToInternet()) {

				new UserAuthenticationtask(this).execute(email.getText()
						.toString());
			} else {
				Toast.makeText(RegisterActivity.this,
						getResources().getString(R.string.no_internet),
						Toast.LENGTH_SHORT).show();
			}

		} else {
			Log.e("hii", "not validated");
		}

	}

	/**
	 * The e-mail is checked first, and if it fails the password fields are not checked at all. The
	 * three password checks short-circuit in order, so an empty password leaves the confirm icons
	 * unchanged. Any of the three failing shows the same password_not_matched toast.
	 */
	private boolean inputValidation() {
		boolean isValidated = true;

		if (validateUserEmail()) {
			if (!(validatePassword() && validateConfirmPassword()
					&& validateBothPassword(password, retypepwd))) {
				Toast.makeText(RegisterActivity.this, getResources().getString(
						R.string.password_not_matched), Toast.LENGTH_SHORT)
						.show();
				isValidated = false;
			}
		} else {
			isValidated = false;
		}
		return isValidated;

	}

	/**
	 * Exact, case- and whitespace-sensitive comparison: "abc" against "abc " fails. On a match the
	 * left icon becomes lock rather than confirm_password.
	 */
	private boolean validateBothPassword(EditText password, EditText retypepwd2) {
		if (!password.getText().toString()
				.equals(retypepwd2.getText().toString())) {
			retypepwd2.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.confirm_password, 0, R.drawable.error, 0);
			return false;
		} else {
			retypepwd2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock,
					0, R.drawable.check, 0);
			return true;
		}
	}

	private boolean validatePassword() {
		boolean isValidated = true;

		// The only rule is that the password is non-empty. No length or character rule applies.
		if (password.getText().length() == 0) {
			password.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock,
					0, R.drawable.error, 0);
			isValidated = false;
		} else {
			password.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock,
					0, R.drawable.check, 0);
		}
		return isValidated;
	}

	private boolean validateConfirmPassword() {
		boolean isValidated = true;

		if (retypepwd.getText().length() == 0) {
			retypepwd.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.confirm_password, 0, R.drawable.error, 0);

			isValidated = false;
		} else {
			retypepwd.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.confirm_password, 0, R.drawable.check, 0);
		}
		return isValidated;
	}

	private boolean validateUserEmail() {

		boolean isValidated = true;
		// basic e-mail address format check
		Pattern p = Pattern
				.compile("([\\w+\\-.%]+@([\\w\\-]+\\.)+[A-Za-z]{2,})");
		String str2 = email.getText().toString();
		str2 = str2.trim();

		// The emptiness test uses the untrimmed text, while the pattern uses the trimmed text.
		// Input of only spaces therefore passes this test, but trims to nothing and fails the
		// pattern.
		if (email.getText().length() == 0) {
			email.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mail, 0,
					R.drawable.error, 0);
			isValidated = false;
		} else if (!str2.matches(p.toString())) {
			email.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mail, 0,
					R.drawable.error, 0);
			isValidated = false;
		}

		return isValidated;
	}

	@Override
	public void UserNotExist(String loginby) {
		// Relies on extras having been built by an earlier successful onClick. The login source is
		// added under the loginfrom key before the bundle goes to InfoActivity.
		extras.putString(this.loginfrom, loginby);
		Intent i = new Intent(this, InfoActivity.class);
		i.putExtras(extras);
		startActivity(i);
	}

	/**
	 * When the user already exists, this screen takes no action.
	 */
	@Override
	public void userExist() {

	}

}
