/*
 * Main gallery list screen, placed inside the navigation drawer of BaseNavigationActivity.
 * onCreate inflates the content into the drawer, loads the ad, and starts GalleryMainTask when
 * online, or shows the no-internet panel otherwise. onTaskCompleted treats the NO_RESULT and
 * SERVERDOWN markers as errors and shows the server_down panel; any other reply is parsed into the
 * response field and either bound through MainGalleryAdapter or, when it is empty, replaced by the
 * no_images_available panel. onStop and onDestroy cancel a running task, and onResume starts it
 * again only if it was cancelled before any response was stored. The logo toggles the drawer; the
 * my-team icon chooses a screen by the stored team count.
 */
package com.lanratro.csl.gallery;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanratro.csl.BaseNavigationActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.asynctask.GalleryMainTask;
import com.lanratro.csl.callback.OnCompleted;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.response.GalleryResponse;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

public class GalleryMainActivity extends BaseNavigationActivity implements
		View.OnClickListener, OnCompleted {

	MainGalleryAdapter maingalleryadapter;
	ConnectionDetector cd;
	RelativeLayout relNoSchedules;
	TextView tv_info;
	Handler mHandler;
	ListView lv_mainGallery;
	GalleryResponse response;
	GalleryMainTask galleryTask;
	LinearLayout container;
	RelativeLayout relProgress;
	@SuppressWarnings("unused")
	ImageView slider,myTeamImg;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater mInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View contentView = mInflater.inflate(
				R.layout.fragment_maingallerynew, null, false);

		// Index 0 makes this the first child, which DrawerLayout draws under its drawer panels.
		drawer.addView(contentView, 0);

		isFromFeed = false;

		AdView mAdView = (AdView) findViewById(R.id.adView);
		cd = new ConnectionDetector(GalleryMainActivity.this);

		tv_info = (TextView) findViewById(R.id.noImgTxt);
		relNoSchedules = (RelativeLayout) findViewById(R.id.relInformation);
		lv_mainGallery = (ListView) findViewById(R.id.lv_maingallery);

		TextView actionbarTxt = (TextView) findViewById(R.id.base_actionbar_tilte);

		actionbarTxt.setText(R.string.gallery);

		AdRequest adRequest = new AdRequest.Builder().build();
		adRequest.getKeywords();
		adRequest.getLocation();
		mAdView.loadAd(adRequest);
		mHandler = new Handler();

		container = (LinearLayout) findViewById(R.id.verticalcontainer);
		relProgress = (RelativeLayout) findViewById(R.id.relprogress);

		myTeamImg = (ImageView) findViewById(R.id.myTeamImg);

		// On the offline path galleryTask stays null, and onResume only restarts a task that
		// exists.
		if (cd.isConnectingToInternet()) {

			galleryTask = new GalleryMainTask(this);
			galleryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		} else {

			tv_info.setText(R.string.no_internet);

			relNoSchedules.setVisibility(View.VISIBLE);
			relProgress.setVisibility(View.GONE);
			lv_mainGallery.setVisibility(View.GONE);

		}

		slider = (ImageView) findViewById(R.id.base_actionbar_logo);

		slider.setOnClickListener(this);

		myTeamImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				DBMethods dbMethods = new DBMethods(GalleryMainActivity.this);

				// Team count comes from the local database.
				int count = dbMethods.getMyTeamCount();

				// Any saved team leads to MyTeamActivity; with none, AddTeamWelcomeScreen is
				// shown.
				if (count > 0) {
					showActivity(MyTeamActivity.class, false);
				} else {
					showActivity(AddTeamWelcomeScreen.class, false);

				}

			}
		});

	}

	private void openCloseDrawer() {

		// Toggles the start-side drawer: open closes it, closed opens it.
		if (drawer.isDrawerOpen(Gravity.START)) {

			drawer.closeDrawer(Gravity.START);

		} else {
			drawer.openDrawer(Gravity.START);

		}
	}

	@Override
	public void onStop() {
		super.onStop();

		// Only a task that is still running is cancelled. Returning to this screen starts the
		// loading again in onResume.
		if (galleryTask != null
				&& galleryTask.getStatus() == AsyncTask.Status.RUNNING) {
			galleryTask.cancel(true);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (galleryTask != null
				&& galleryTask.getStatus() == AsyncTask.Status.RUNNING) {
			// cancel(true) also interrupts the background thread if it is blocked.
			galleryTask.cancel(true);
		}
	}

	@Override
	public void onResume() {

		super.onResume();

		// Example: stopped mid-load, the task is cancelled and response is still null, so loading
		// restarts; if the load finished first, response is set and nothing reloads. An error
		// reply leaves response null but the task isn't cancelled, so no retry happens.
		if (galleryTask != null && galleryTask.isCancelled() && response == null) {
			galleryTask = new GalleryMainTask(this);
			galleryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

	}

	@Override
	public void onClick(View arg0) {

		openCloseDrawer();

	}

	@Override
	public void onTaskCompleted(String result, String URL) {

		// result must not be null here; the two server markers are checked before any JSON
		// parsing.
		if (result.equalsIgnoreCase(CSLConstants.NO_RESULT)
				|| result.equalsIgnoreCase(CSLConstants.SERVERDOWN)) {

			Toast.makeText(GalleryMainActivity.this, "Unexpected error occurred", Toast.LENGTH_SHORT)
					.show();

			tv_info.setText(R.string.server_down);

			relNoSchedules.setVisibility(View.VISIBLE);
			relProgress.setVisibility(View.GONE);
			lv_mainGallery.setVisibility(View.GONE);

		} else {

			Gson gson = new Gson();

			// Stored in the field so onResume can tell that a load already finished.
			response = gson.fromJson(result, GalleryResponse.class);

			// The spinner is hidden on both the list and the empty branches below.
			relProgress.setVisibility(View.GONE);

			// Only a non-empty result gets an adapter, which MainGalleryAdapter's getCount depends
			// on.
			if (response.result.size() > 0) {
				maingalleryadapter = new MainGalleryAdapter(
						GalleryMainActivity.this, response);

				lv_mainGallery.setAdapter(maingalleryadapter);

			}

			else {

				tv_info.setText(R.string.no_images_available);
				lv_mainGallery.setVisibility(View.GONE);
				relNoSchedules.setVisibility(View.VISIBLE);

			}

		}

	}

}
