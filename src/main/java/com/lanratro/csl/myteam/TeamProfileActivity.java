/*
 * Shows one team's profile. A team id is read from the launching intent and posted, with the
 * session token and season name, to the GetTeamProfile service. The Gson-parsed reply then fills
 * the name, image, coach and manager contacts, zone, age, gender, blurb and rating views. While
 * the request runs, a non-cancelable progress dialog and progress panel are up, and the
 * onApiFinish callbacks dismiss them and show either the content or an error panel. Phone numbers
 * and emails become tappable only when present, and the stored response feeds the roster and
 * schedule buttons that open the next screens.
 */
package com.lanratro.csl.myteam;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.asynctask.CallWebServiceTask;
import com.lanratro.csl.asynctask.TeamProfileTask;
import com.lanratro.csl.callback.onApiFinish;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.model.team;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.response.TeamProfileResponse;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.utilities.Logutils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class TeamProfileActivity extends BaseActivity implements
		OnClickListener, onApiFinish {

	RelativeLayout rel_back, rel_info, rel_total, image_layout, rel_button1,
			rel_button2, rel_progress;

	TextView tv_title, tv_team, tv_hName, tv_hCell, tv_hEmail, tv_hName1,
			tv_hCell1, tv_hEmail1, tv_zone, tv_age, tv_gender, tv_noImage,
			tv_roster, tv_schedule, tv_info, tv_blurb, tv_rating,ratingTxt;

	ImageView img_team, img_show;

	ConnectionDetector cd;

	TeamProfileTask setTask;
	/**
	 * Request code shared by both phone listeners; onRequestPermissionsResult matches on it to
	 * know the CALL_PHONE prompt came from here.
	 */
	private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 567;
	/**
	 * Either a plain string extra or the trimmed team number of a serialized team; it is sent to
	 * the service and passed on to the roster and schedule screens.
	 */
	String teamId;
	team objTeam;
	LinearLayout layout_email1, layout_email2;
	ProgressDialog progressDialog;
	/**
	 * Stays null until onSuccess parses a "teamprofile" reply.
	 */
	TeamProfileResponse profileResponse;
	RatingBar ratingBar1;
	/**
	 * Kept so onDestroy can cancel a request still running when the screen goes away.
	 */
	CallWebServiceTask objCallWebServiceTask;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_teamprofile);

		// Loads a banner ad with a default request before any other view is wired up.
		AdView mAdView=(AdView) findViewById(R.id.adView);
		AdRequest adRequest= new AdRequest.Builder().build();
		adRequest.getKeywords();
		adRequest.getLocation();
		mAdView.loadAd(adRequest);
		tv_team = (TextView) findViewById(R.id.tv_team);
		tv_hName = (TextView) findViewById(R.id.tv_hname);
		tv_hCell = (TextView) findViewById(R.id.tv_hcell);
		tv_hEmail = (TextView) findViewById(R.id.tv_hemail);
		tv_hName1 = (TextView) findViewById(R.id.tv_hname1);
		tv_hCell1 = (TextView) findViewById(R.id.tv_hcell1);
		tv_hEmail1 = (TextView) findViewById(R.id.tv_hemail1);
		tv_zone = (TextView) findViewById(R.id.tv_zone);
		tv_age = (TextView) findViewById(R.id.tv_age);
		tv_gender = (TextView) findViewById(R.id.tv_gender);
		tv_rating = (TextView) findViewById(R.id.tv_rating);
		ratingBar1 = (RatingBar) findViewById(R.id.ratingBar1);
		ratingTxt = (TextView) findViewById(R.id.ratingTxt);

		cd = new ConnectionDetector(TeamProfileActivity.this);
		tv_title = (TextView) findViewById(R.id.base_actionbar_tilte);
		rel_back = (RelativeLayout) findViewById(R.id.backcontainer);
		img_show = (ImageView) findViewById(R.id.show_image);
		tv_noImage = (TextView) findViewById(R.id.no_image);
		img_team = (ImageView) findViewById(R.id.base_actionbar_logo);
		image_layout = (RelativeLayout) findViewById(R.id.image_layout);
		tv_roster = (TextView) findViewById(R.id.roster);
		tv_schedule = (TextView) findViewById(R.id.schedule);
		rel_info = (RelativeLayout) findViewById(R.id.relInformation);
		rel_progress = (RelativeLayout) findViewById(R.id.relprogress);
		tv_info = (TextView) findViewById(R.id.tv_info);
		tv_blurb = (TextView) findViewById(R.id.tv_blurb);
		rel_total = (RelativeLayout) findViewById(R.id.total_layout);
		rel_button1 = (RelativeLayout) findViewById(R.id.layout_button1);
		rel_button2 = (RelativeLayout) findViewById(R.id.layout_button2);
		layout_email1 = (LinearLayout) findViewById(R.id.email1);
		layout_email2 = (LinearLayout) findViewById(R.id.email2);
		// The "teamid" extra may hold a String or a serialized team. Bundle.getString returns null
		// when the stored value is not a String, which is what routes the second case to
		// getSerializable on the same key.
		if (getIntent() != null) {
			Bundle b = getIntent().getExtras();
			teamId = b.getString("teamid");
			if (teamId == null) {
				objTeam = (team) b.getSerializable("teamid");
				teamId = objTeam.getTeamnumb().trim();
			}
		}
		Logutils.LogError("Check", "teamid coming " + teamId);

		tv_title.setText("Team Profile");

		rel_button2.setOnClickListener(this);
		rel_button1.setOnClickListener(this);
		// Content stays hidden behind the progress panel until one of the onApiFinish callbacks
		// swaps the panels.
		rel_progress.setVisibility(View.VISIBLE);
		rel_total.setVisibility(View.GONE);

		rel_back.setOnClickListener(this);

		img_team.setOnClickListener(this);
		// With no connection only a toast is shown, no request is made, and the progress panel
		// stays visible.
		if (cd.isConnectingToInternet()) {

			callWebService();

		} else {
			Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show();
		}
	}



	private void callWebService() {

		// The dialog is non-cancelable, so it stays up until a callback or onDestroy dismisses it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Please Wait..");
		progressDialog.setCancelable(false);
		progressDialog.show();

		// The access token and season come from the app-wide session; teamId must already be
		// resolved by onCreate.
		HashMap<String, String> paramMap = new HashMap<>();
		paramMap.put("verifytoken", AppSession.getInstance().getAccessToken());
		paramMap.put("teamid", teamId);
		paramMap.put("season", AppSession.getInstance().getSeasonName());
		String urlString = CSLConstants.URL_new + "GetTeamProfile";

		// The "teamprofile" tag passed with the URL is the requestType that onSuccess checks
		// before parsing.
		objCallWebServiceTask = new CallWebServiceTask(this, paramMap);
		objCallWebServiceTask.execute(urlString, "teamprofile");

	}

	/**
	 * Makes the manager phone number tappable; attached only when the reply has a non-empty
	 * manager phone.
	 */
	private void clickEvent_phone1() {
		tv_hCell1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Below API 23 CALL_PHONE is granted at install time, so the call intent can be
				// started directly.
				if (Build.VERSION.SDK_INT < 23) {
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:"
							+ tv_hCell1.getText().toString()));
					startActivity(callIntent);
				} else {
					if (ContextCompat.checkSelfPermission(
							TeamProfileActivity.this,
							Manifest.permission.CALL_PHONE)
							!= PackageManager.PERMISSION_GRANTED) {
						// Only asks for the permission; no call is placed on this tap, and the
						// result arrives in onRequestPermissionsResult.
						ActivityCompat
								.requestPermissions(
										TeamProfileActivity.this,
										new String[]{Manifest.permission.CALL_PHONE},
										MY_PERMISSIONS_REQUEST_CALL_PHONE);

					} else {
						callPhone2();
					}

				}

			}
		});

	}

	/**
	 * Re-checks CALL_PHONE before starting ACTION_CALL, because starting it without that
	 * permission throws a SecurityException. A toast is shown instead when it is missing.
	 */
	private void callPhone2() {
		Intent callintent = new Intent(Intent.ACTION_CALL);
		callintent.setData(Uri.parse("tel:"
				+ tv_hCell1.getText().toString()));

		if (ActivityCompat.checkSelfPermission(this,
				Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
			startActivity(callintent);
		} else {
			Toast.makeText(this, R.string.toggle_phone_permission,Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Same flow as clickEvent_phone1 but for the coach number in tv_hCell.
	 */
	private void clickEvent_phone() {
		tv_hCell.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Build.VERSION.SDK_INT < 23) {
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:"
							+ tv_hCell.getText().toString()));
					startActivity(callIntent);
				} else {
					if (ContextCompat.checkSelfPermission(
							TeamProfileActivity.this,
							Manifest.permission.CALL_PHONE)
							!= PackageManager.PERMISSION_GRANTED) {
						ActivityCompat
								.requestPermissions(
										TeamProfileActivity.this,
										new String[]{Manifest.permission.CALL_PHONE},
										MY_PERMISSIONS_REQUEST_CALL_PHONE);

					} else {
						callPhone1();
					}

				}

			}
		});

	}
	private void callPhone1() {
		Intent callintent = new Intent(Intent.ACTION_CALL);
		callintent.setData(Uri.parse("tel:"
				+ tv_hCell.getText().toString()));

		if (ActivityCompat.checkSelfPermission(this,
				Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
			startActivity(callintent);
		} else {
			Toast.makeText(this, R.string.toggle_phone_permission,Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * On a grant, both phone listeners are attached again rather than dialing, so the user taps
	 * the number once more to call.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		switch (requestCode) {
		case MY_PERMISSIONS_REQUEST_CALL_PHONE: {

			// grantResults can be empty when the permission dialog is dismissed without an answer,
			// which falls to the toast branch.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				clickEvent_phone();
				clickEvent_phone1();
			} else {
				Toast.makeText(this, R.string.toggle_phone_permission,Toast.LENGTH_LONG).show();
			}
			return;
		}

		}
	}

	/**
	 * Makes the coach email row open a send intent addressed to the text in tv_hEmail, using the
	 * "text/html" type.
	 */
	private void clickevent_email() {
		layout_email1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent email = new Intent(Intent.ACTION_SEND);
				email.setType("text/html");
				email.putExtra(android.content.Intent.EXTRA_EMAIL,
						new String[]{tv_hEmail.getText().toString()});

				String emailPackageName = null;
				List<ResolveInfo> emailApps = getPackageManager()
						.queryIntentActivities(email, 0);

				// Keeps the activity class name of the first resolved activity whose package
				// equals the fixed package name, so the intent can be pinned to that app.
				for (ResolveInfo app : emailApps) {
					if (app.activityInfo.packageName
							.equals("com.google.android.gm")) {

						emailPackageName = app.activityInfo.name;
						if (emailPackageName != null && !emailPackageName.isEmpty()) {
							break;
						}

					}
				}

				// Setting an explicit component skips the chooser and opens that one activity
				// directly.
				email.setClassName("com.google.android.gm", emailPackageName);
				startActivity(email);

			}
		});

	}

	/**
	 * Same flow as clickevent_email for the manager address in tv_hEmail1.
	 */
	private void clickEvent_email1() {
		layout_email2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent email = new Intent(Intent.ACTION_SEND);
				email.setType("text/html");
				email.putExtra(android.content.Intent.EXTRA_EMAIL,
						new String[]{tv_hEmail1.getText().toString()});

				String emailPackageName = null;
				List<ResolveInfo> emailApps = getPackageManager()
						.queryIntentActivities(email, 0);

				for (ResolveInfo app : emailApps) {
					if (app.activityInfo.packageName
							.equals("com.google.android.gm")) {

						emailPackageName = app.activityInfo.name;
						if (emailPackageName != null && !emailPackageName.isEmpty()) {
							break;
						}

					}
				}

				email.setClassName("com.google.android.gm", emailPackageName);
				startActivity(email);

			}
		});
	}

	/**
	 * Handles the back container, header logo and the two buttons, all registered in onCreate.
	 */
	@Override
	public void onClick(View v) {
		if (v == rel_back) {

			finish();

		} else if (v == img_team) {
			// With at least one team stored locally the logo opens the user's team list; with none
			// it opens the add-team welcome screen.
			DBMethods obj = new DBMethods(TeamProfileActivity.this);
			if (obj.getMyTeamCount() > 0) {
				showActivity(MyTeamActivity.class, false);
			} else {
				showActivity(AddTeamWelcomeScreen.class, false);
			}

		} else if (v == rel_button2) {
			// Reads teamname and show_player_image from profileResponse, so this branch relies on
			// onSuccess having run first.
			Intent i_roster = new Intent(TeamProfileActivity.this,
					TeamRosterActivity.class);
			i_roster.putExtra("team1id", teamId);
			i_roster.putExtra("teamname", profileResponse.result.teamname);
			i_roster.putExtra("show_player_image", profileResponse.result.show_player_image);
			startActivity(i_roster);

		} else if (v == rel_button1) {
			// Passes the zone under "zonename" and the year of birth under "year", with "tag" set
			// to "fragment" for the schedule screen.
			Intent i_roster = new Intent(TeamProfileActivity.this,
					MyTeamScheduleActivity.class);
			i_roster.putExtra("teamnumber", teamId);
			i_roster.putExtra("teamname", profileResponse.result.teamname);
			i_roster.putExtra("age", profileResponse.result.age);
			i_roster.putExtra("gender", profileResponse.result.gender);
			i_roster.putExtra("zonename", profileResponse.result.bracketname);
			i_roster.putExtra("year", profileResponse.result.yearOfBirth);
			i_roster.putExtra("tag", "fragment");
			startActivity(i_roster);


		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Returns true for every item, so every menu selection counts as handled here.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			default:
				break;
		}

		return true;
	}

	@Override
	public void onStop() {

		super.onStop();
		if (setTask != null && setTask.getStatus() == AsyncTask.Status.RUNNING) {
			setTask.cancel(true);
		}

	}

	/**
	 * Cancelling the running request keeps its callbacks from touching views of a destroyed
	 * activity.
	 */
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		if (setTask != null && setTask.getStatus() == AsyncTask.Status.RUNNING) {
			setTask.cancel(true);
		}
		if (objCallWebServiceTask != null && objCallWebServiceTask.getStatus() == AsyncTask.Status.RUNNING) {
			objCallWebServiceTask.cancel(true);
		}
		// Dismissing here stops a still-showing dialog from outliving its window.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

	}

	/**
	 * Receives the raw reply and, for the "teamprofile" request type, parses it and fills the
	 * content views.
	 */
	@Override
	public void onSuccess(String requestType, String result) {

		Logutils.LogError("teamprofile", "onSucess");

		Log.d("teampres", "" + result);
		// Dismissed before the request-type check, so any successful reply clears the dialog.
		progressDialog.dismiss();
		if (requestType.equalsIgnoreCase("teamprofile")) {
			//execute json data of team profile

			profileResponse = new Gson().fromJson(result, TeamProfileResponse.class);
			// Swaps panels: info and content shown, progress and the info message hidden.
			rel_info.setVisibility(View.VISIBLE);
			rel_total.setVisibility(View.VISIBLE);
			rel_progress.setVisibility(View.GONE);
			tv_info.setVisibility(View.GONE);

			// Text fields below follow one rule: a value equal to "null" in any case, or empty,
			// shows blank, and otherwise the trimmed value is shown.
			Logutils.LogError("teamprofile", "ShowDetails" + profileResponse.result);
			//set data for team profile show
			if (profileResponse.result.teamname
					.equalsIgnoreCase("null")){
				tv_team.setText("");
			}else{
				if(profileResponse.result.teamname.isEmpty() || profileResponse.result.teamname.length() == 0) {
					tv_team.setText("");
				} else {
					tv_team.setText(profileResponse.result.teamname.trim());
				}
			}


			// The literal "invalidImage" switches to the no-image label. Any other value is loaded
			// as a URL by Picasso, with the placeholder shown until it arrives.
			String imgUrl = profileResponse.result.img;
			if (imgUrl.equalsIgnoreCase("invalidImage")) {
				tv_noImage.setVisibility(View.VISIBLE);
				img_show.setVisibility(View.GONE);

			} else {
				Picasso.with(TeamProfileActivity.this).load(imgUrl)
						.placeholder(R.drawable.placeholder).into(img_show);
			}
			if (profileResponse.result.coach
					.equalsIgnoreCase("null")){
				tv_hName.setText("");
			}else{
				if(profileResponse.result.coach.isEmpty() || profileResponse.result.coach.length() == 0){
					tv_hName.setText("");
				} else {
					tv_hName.setText(profileResponse.result.coach.trim());
				}
			}
			// Unlike the other fields, the blurb is also checked for a real null before the "null"
			// text comparison.
			if (profileResponse.result.team_blurb != null && !profileResponse.result.team_blurb.equalsIgnoreCase("null") && profileResponse.result.team_blurb.length() != 0) {
				tv_blurb.setText(profileResponse.result.team_blurb.trim());
			} else {
				tv_blurb.setText("");
			}


			if ((profileResponse.result.coachphone)
					.equalsIgnoreCase("null")){
				tv_hCell.setText("");
			}else{
				if(profileResponse.result.coachphone.isEmpty()){
					tv_hCell.setText("");
				}else {
					tv_hCell.setText(profileResponse.result.coachphone
							.trim());
					// The coach phone listener is attached only when a number is shown, so a blank
					// field stays untappable.
					clickEvent_phone();
				}

			}
			if (profileResponse.result.coachemail
					.equalsIgnoreCase("null")){
				tv_hEmail.setText("");
			}else {
				if(profileResponse.result.coachemail.isEmpty()){
					tv_hEmail.setText("");
				}else {
					// Emails are lowercased and trimmed before display, and that text becomes the
					// intent recipient.
					tv_hEmail.setText(profileResponse.result.coachemail
							.toLowerCase().trim());
					clickevent_email();
				}
			}
			if (profileResponse.result.manager
					.equalsIgnoreCase("null")){
				tv_hName1.setText("");
			}else{
				if(profileResponse.result.manager.isEmpty()){
					tv_hName1.setText("");
				}else {
					tv_hName1.setText(profileResponse.result.manager.trim());
				}
			}
			if ((profileResponse.result.managerphone)
					.equalsIgnoreCase("null")){
				tv_hCell1.setText("");
			}else{
				if(profileResponse.result.managerphone.isEmpty()){
					tv_hCell1.setText("");
				}else {
					tv_hCell1.setText(profileResponse.result.managerphone
							.trim());
					clickEvent_phone1();
				}
			}
			if ((profileResponse.result.manageremail)
					.equalsIgnoreCase("null")){
				tv_hEmail1.setText("");
			}else{
				if(profileResponse.result.manageremail.isEmpty()){
					tv_hEmail1.setText("");
				}else{
					tv_hEmail1.setText(profileResponse.result.manageremail
							.toLowerCase().trim());
					clickEvent_email1();
				}

			}
			if (profileResponse.result.bracketname
					.equalsIgnoreCase("null")){
				tv_zone.setText("");
			}else{
				if(profileResponse.result.bracketname.isEmpty()){
					tv_zone.setText("");
				}else{
					tv_zone.setText(profileResponse.result.bracketname.trim());
				}
			}

			// The age view shows the year of birth unchanged, with no "null" or empty handling.
			tv_age.setText(profileResponse.result.yearOfBirth);
			String gender;
			// Only "B", in any case, maps to Boys; every other value, such as "G" or "", maps to
			// Girls.
			if ((profileResponse.result.gender).equalsIgnoreCase("B")) {
				gender = "Boys";
			} else {
				gender = "Girls";
			}
			tv_gender.setText(gender);

			// A zero average hides the stars, the label and the numeric text.
			if (profileResponse.result.avg_rating == 0) {
				ratingBar1.setVisibility(View.GONE);
				tv_rating.setVisibility(View.GONE);
				ratingTxt.setVisibility(View.GONE);
			} else {
				ratingBar1.setVisibility(View.VISIBLE);
				tv_rating.setVisibility(View.VISIBLE);
				// The star bar gets the half-step value from getRoundedValue while the text keeps
				// two decimals. For example, 3.76 shows 3.5 stars and "(3.76)".
				ratingBar1.setRating(getRoundedValue((profileResponse.result.avg_rating)));
				ratingTxt.setText(String.format("(%.2f)",profileResponse.result.avg_rating));
				Log.d("roundValue",String.valueOf(profileResponse.result.avg_rating));
				tv_rating.setText(profileResponse.result.avg_rating_label);

			}
		}

	}

	// Rounds down to the nearest half star; anything not matched below shows 5 stars
	private Float getRoundedValue(float avg_rating) {

		// Worked values: 0.3 gives 0.0, 2.49 gives 2.0, 4.99 gives 4.5, and 5.0 or more gives 5.0.
		Float roundVale = 0.0f;
		if (avg_rating >= 0.0 && avg_rating < 0.5) {
			roundVale = 0.0f;
		} else if (avg_rating >= 0.5 && avg_rating < 1.0) {
			roundVale = 0.5f;
		} else if (avg_rating < 1.5) {
			roundVale = 1.0f;
		} else if (avg_rating >= 1.5 && avg_rating < 2.0) {
			roundVale = 1.5f;
		} else if (avg_rating >= 2.0 && avg_rating < 2.5) {
			roundVale = 2.0f;
		} else if (avg_rating >= 2.5 && avg_rating < 3.0) {
			roundVale = 2.5f;
		} else if (avg_rating >= 3.0 && avg_rating < 3.5) {
			roundVale = 3.0f;
		} else if (avg_rating >= 3.5 && avg_rating < 4.0) {
			roundVale = 3.5f;
		} else if (avg_rating >= 4.0 && avg_rating < 4.5) {
			roundVale = 4.0f;
		} else if (avg_rating >= 4.5 && avg_rating < 5.0) {
			roundVale = 4.5f;
		} else {
			roundVale = 5.0f;
		}

		return roundVale;

	}

	/**
	 * On failure the dialog is dismissed and the info panel replaces the content with the
	 * server-down message.
	 */
	@Override
	public void onFailed(String requestType, String result) {
		progressDialog.dismiss();
		tv_info.setText(R.string.server_down);
		rel_info.setVisibility(View.VISIBLE);
		rel_total.setVisibility(View.GONE);
		rel_progress.setVisibility(View.GONE);
	}

	/**
	 * A reply that could not be read as JSON shows "Try Again" in the info panel, with content and
	 * progress hidden.
	 */
	@Override
	public void onJsonError(String requestType, String result) {
		progressDialog.dismiss();
		tv_info.setText("Try Again");
		rel_info.setVisibility(View.VISIBLE);
		rel_total.setVisibility(View.GONE);
		rel_progress.setVisibility(View.GONE);
	}

	/**
	 * A timeout is handled the same way as a JSON error.
	 */
	@Override
	public void onConnectionTimeOUt(String requestType, String result) {
		progressDialog.dismiss();
		tv_info.setText("Try Again");
		rel_info.setVisibility(View.VISIBLE);
		rel_total.setVisibility(View.GONE);
		rel_progress.setVisibility(View.GONE);
	}

	/**
	 * A server error is handled the same way too.
	 */
	@Override
	public void onServerError(String requestType, String result) {
		progressDialog.dismiss();
		tv_info.setText("Try Again");
		rel_info.setVisibility(View.VISIBLE);
		rel_total.setVisibility(View.GONE);
		rel_progress.setVisibility(View.GONE);
	}

}
