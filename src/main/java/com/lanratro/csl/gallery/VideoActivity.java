/*
 * Shows the videos of one gallery. onCreate reads the title, date and galleryid extras, writes the
 * title and a reformatted date into the action bar, loads the ad, and starts
 * GalleryGetEachGalleryTask with a separate OnCompleted object whose callback parses a
 * VideoDetailResponse, hides the spinner and binds a VideoAdapter to the list. onStop and
 * onDestroy cancel a running task; onResume restarts a cancelled one with the same callback object
 * and gallery id. The back icon finishes the screen, and the add-team icon chooses MyTeamActivity
 * or AddTeamWelcomeScreen by the stored team count.
 */
package com.lanratro.csl.gallery;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.asynctask.GalleryGetEachGalleryTask;
import com.lanratro.csl.callback.OnCompleted;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.lanratro.csl.response.VideoDetailResponse;
import com.lanratro.csl.utilities.HelperMethods;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

public class VideoActivity extends BaseActivity {

	/**
	 * Kept as a field so a task restarted in onResume reports to the same callback.
	 */
	OnCompleted objCompleted;
	RelativeLayout relProgress;
	ListView lv_videoGallery;
	VideoAdapter videoGalleryAdapter;
	ImageView img_back,img_addTeam;
	GalleryGetEachGalleryTask galleryTask;
	String title, con_date;
	TextView tv_title, tv_subtitle;
	String galleryId;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_galleryvideo);

		// The extras come from MainGalleryAdapter's video branch, which puts title, date and
		// galleryid, plus type, which is not read here.
		if (getIntent() != null) {

			Bundle b = getIntent().getExtras();
			title = b.getString("title");
			con_date = b.getString("date");
			galleryId = b.getString("galleryid");
			
			Log.d("datevideo",con_date+title+galleryId);
		}

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adRequest.getKeywords();
		adRequest.getLocation();
		mAdView.loadAd(adRequest);
		relProgress = (RelativeLayout) findViewById(R.id.relprogress);
		lv_videoGallery = (ListView) findViewById(R.id.lv_galleryvideo);
		tv_title = (TextView) findViewById(R.id.base_actionbar_tilte);
		tv_subtitle = (TextView) findViewById(R.id.base_actionbar_subtilte);

		tv_title.setText(title);
		// A null or empty date leaves the subtitle unchanged; otherwise the date is converted from
		// "yyyy-MM-dd HH:mm:ss" to "MM/dd/yyyy" by HelperMethods.
		if (con_date != null) {
			if (con_date.length() > 0) {
				String date = HelperMethods.getDesiredDate(con_date,
						"yyyy-MM-dd HH:mm:ss", "MM/dd/yyyy");
				tv_subtitle.setText(date);

			}
		}

		objCompleted = new OnCompleted() {

			@Override
			public void onTaskCompleted(String result, String URL) {

				// The reply is parsed without a check, and the spinner is hidden before the
				// adapter is set.
				VideoDetailResponse response = new Gson().fromJson(result,
						VideoDetailResponse.class);
				relProgress.setVisibility(View.GONE);
				videoGalleryAdapter = new VideoAdapter(VideoActivity.this,
						response);
				lv_videoGallery.setAdapter(videoGalleryAdapter);

			}
		};

		// This activity doesn't implement OnCompleted, so the callback is passed explicitly.
		galleryTask = new GalleryGetEachGalleryTask(VideoActivity.this, objCompleted);
		galleryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, galleryId);

		img_back = (ImageView) findViewById(R.id.base_actionbar_logo);
		img_addTeam = (ImageView) findViewById(R.id.imageView1);
		
		
		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});
		
		img_addTeam.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				DBMethods dbMethods = new DBMethods(VideoActivity.this);
				// Team count comes from the local database; zero leads to the welcome screen.
				int count = dbMethods.getMyTeamCount();

				if (count > 0) {
					showActivity(MyTeamActivity.class, false);
				} else {
					showActivity(AddTeamWelcomeScreen.class, false);
				}
			}
		});

		
		
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// isCancelled is true only after onStop or onDestroy cancelled a running task, so a load
		// that already finished is not repeated.
		if (galleryTask != null && galleryTask.isCancelled()) {
			galleryTask = new GalleryGetEachGalleryTask(VideoActivity.this, objCompleted);
			galleryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, galleryId);
		}
	}

	// Destroy async task if not finished

	@Override
	public void onStop() {

		super.onStop();
		// Only a task that is still running is cancelled. Coming back after onStop starts a new
		// load in onResume.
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

}
