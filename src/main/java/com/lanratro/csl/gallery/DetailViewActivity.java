/*
 * Shows the images of one gallery as swipeable pages. onCreate reads the "galleryid" extra and,
 * when ConnectionDetector reports a connection, starts a GalleryGetEachGalleryTask with this
 * activity as its OnCompleted callback; without a connection it only shows a toast and the pager
 * stays empty. onTaskCompleted parses the JSON reply, wraps each result's mediaurl in an ImageItem
 * and gives the list to a DetailViewAdapter on the ViewPager. Tapping textView1 closes the screen.
 */
package com.lanratro.csl.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.lanratro.csl.R;
import com.lanratro.csl.asynctask.GalleryGetEachGalleryTask;
import com.lanratro.csl.callback.OnCompleted;
import com.lanratro.csl.response.GalleryDetailResponse;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;

public class DetailViewActivity extends Activity implements OnCompleted {

	TextView tv_done;

	ConnectionDetector cd;
	/**
	 * Rebuilt on each successful completion; the field has the same name as its element type.
	 */
	ArrayList<ImageItem> ImageItem;
	GalleryGetEachGalleryTask galleryTask;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_view);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adRequest.getKeywords();
		adRequest.getLocation();
		mAdView.loadAd(adRequest);

		cd = new ConnectionDetector(this);

		tv_done = (TextView) findViewById(R.id.textView1);

		Intent i = getIntent();

		String galleryid = i.getStringExtra("galleryid");

		if (cd.isConnectingToInternet()) {

			galleryTask = new GalleryGetEachGalleryTask(this);
			// THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of
			// waiting on the default serial executor.
			galleryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					galleryid);
		} else {
			Toast.makeText(DetailViewActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT)
					.show();
		}

		tv_done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();

			}
		});
	}

	@Override
	public void onTaskCompleted(String result, String url) {

		GalleryDetailResponse response;
		try {
			// Gson returns null for a null or empty string and throws JsonParseException on
			// malformed text; the catch maps the throw to null, so one check below covers all of
			// these.
			response = new Gson().fromJson(result,
					GalleryDetailResponse.class);
		} catch (JsonParseException e) {
			response = null;
		}

		// On failure the method returns before the adapter is set, so the pager shows no pages.
		if (response == null || response.result == null) {
			Toast.makeText(DetailViewActivity.this, "Unable to load gallery", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		ImageItem = new ArrayList<ImageItem>();

		// Order is kept: page i of the pager shows result i.
		for (int i = 0; i < response.result.size(); i++) {

			ImageItem imageitem = new ImageItem(response.result.get(i).mediaurl);

			ImageItem.add(imageitem);
		}

		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);

		DetailViewAdapter adapter = new DetailViewAdapter(DetailViewActivity.this,
				ImageItem);

		viewPager.setAdapter(adapter);
	}
}
