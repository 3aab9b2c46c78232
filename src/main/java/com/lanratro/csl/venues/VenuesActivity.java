/*
 * Shows a searchable list of venues inside the screen supplied by BaseNavigationActivity. On
 * creation it shows a progress panel and, when a connection is detected, starts LocationAsynctask
 * with this activity passed in. The OnTaskCompleted callbacks then either load contactList from
 * ExampleDataSource into the list or show the information panel with a message. Each edit of the
 * search box starts a SearchListTask that filters contactList off the UI thread and swaps the list
 * adapter between the filtered and full lists. Tapping a row opens LocationMapActivity with that
 * venue's fields as extras.
 */
package com.lanratro.csl.venues;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratro.csl.BaseNavigationActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.asynctask.LocationAsynctask;
import com.lanratro.csl.callback.OnTaskCompleted;
import com.lanratro.csl.location.LocationMapActivity;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.view.CustomEditText;
import com.lanratro.csl.view.VenueListView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class VenuesActivity extends BaseNavigationActivity implements TextWatcher,View.OnClickListener, OnTaskCompleted {
	
	
	private static final String TAG = "ContactFragment";
	private VenueListView listView;
	private CustomEditText searchBox;
	private RelativeLayout relProgress,relNoVenues;
	private Object searchLock = new Object();
	private TextView tv_info;
	
	/**
	 * Full venue list, null until onTaskCompleted loads it; filterList holds the latest search
	 * results.
	 */
	List<ContactItemInterface> contactList;
	List<ContactItemInterface> filterList;
	
	 // Are we in the middle of search operation
    boolean inSearchMode = false;
    // Current task used to perform search operations.
    private SearchListTask curSearchTask = null;
    
    ImageView imSlider;
    RelativeLayout rl_fullContainer;
    
    LocationAsynctask locTask;
    ConnectionDetector cd;
    
    int flag=0;
   
    
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The inflated layout is added at index 0, before any child the drawer already holds.
		View child = inflater.inflate(R.layout.fragment_venues, null);
		drawer.addView(child, 0);
		
		isFromFeed = false;
		
		rl_fullContainer=(RelativeLayout)findViewById(R.id.fullcontainer);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		
		filterList = new ArrayList<ContactItemInterface>();
		
		AdRequest adRequest = new AdRequest.Builder().build();
		adRequest.getKeywords();
		adRequest.getLocation();
		mAdView.loadAd(adRequest);
		
		searchBox = (CustomEditText) findViewById(R.id.input_search_query);
		searchBox.setHintTextColor(Color.parseColor("#ffffff"));
		searchBox.setTextColor(Color.parseColor("#ffffff"));
		// Background alpha 100 of 255 leaves it about 39% opaque.
		searchBox.getBackground().setAlpha(100);
	
		searchBox.addTextChangedListener(this);
		// Search and the container stay disabled until onTaskCompleted fills contactList, so
		// typing cannot start a search over a null list.
		searchBox.setEnabled(false);
		rl_fullContainer.setEnabled(false);
		
		cd=new ConnectionDetector(VenuesActivity.this);
		
		
		imSlider=(ImageView)findViewById(R.id.base_actionbar_logo);
		relProgress=(RelativeLayout)findViewById(R.id.relprogress);
		listView = (VenueListView)findViewById(R.id.listview);
		relNoVenues=(RelativeLayout)findViewById(R.id.relInformation);
		tv_info=(TextView)findViewById(R.id.textView13);
		relProgress.setVisibility(View.VISIBLE);
		relNoVenues.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		
		imSlider.setOnClickListener(this);
		
		if(flag==0){
			Log.e("Venues", "flag if "+flag);
			// With no connection the task is never created, so locTask stays null and onResume
			// will not retry it.
			if(cd.isConnectingToInternet()){
				locTask=new LocationAsynctask(VenuesActivity.this);
				locTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			else{
				tv_info.setText("No internet connection.Please try later");
				relNoVenues.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				relProgress.setVisibility(View.GONE);
			}
			flag++;
		}
		else{
			Log.e("Venues", "flag else "+flag);
			ExampleDataSource ex=new ExampleDataSource(VenuesActivity.this);
			contactList = ex.getSampleContactList();
			ExampleContactAdapter adapter = new ExampleContactAdapter(VenuesActivity.this,R.layout.example_contact_item, contactList);
			listView.setFastScrollEnabled(true);
			listView.setAdapter(adapter);
			searchBox.setEnabled(true);
			rl_fullContainer.setEnabled(true);
			relProgress.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {

				List<ContactItemInterface> tempList;
				// Pick the list that backs the adapter currently shown, so the clicked position
				// indexes the right item.
				if(inSearchMode){
					tempList=filterList;
				}else{
					tempList=contactList;
				}

				float xpositionTouch=listView.getScroller().getLastTouchDownEventX();
				// Clicks whose last touch-down x lies strictly between -1 and 45 are ignored; for
				// example x = 30 does nothing, while x = 100 opens the map screen.
				if(!(xpositionTouch<45 && xpositionTouch>-1)){
					ExampleContactItem clickedItem = (ExampleContactItem)tempList.get(position);
					hideKeyboard(rl_fullContainer);
					Intent locationIntent = new Intent(VenuesActivity.this,LocationMapActivity.class);
					locationIntent.putExtra("location_title", clickedItem.getTitle());
					locationIntent.putExtra("location_address", clickedItem.getAddress());
					locationIntent.putExtra("location_latitude",clickedItem.getLatitude());
					locationIntent.putExtra("location_longitude",clickedItem.getLongitude());
					locationIntent.putExtra("status",clickedItem.getStatus());
					locationIntent.putExtra("zip",clickedItem.getZip());
					locationIntent.putExtra("city",clickedItem.getCity());
					locationIntent.putExtra("field_number",clickedItem.getFieldnumber());
					locationIntent.putExtra("notes",clickedItem.getNotes());
					locationIntent.putExtra("tag","VenuesFragment");
					startActivity(locationIntent);
				}
			}

		});


		// Any touch on the container hides the keyboard; returning false lets the event continue
		// to its normal handling.
		rl_fullContainer.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideKeyboard(v);

				return false;
			}
		});

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimmed and upper-cased, so "  park " becomes "PARK" and matches upper-cased names in
		// SearchListTask.
		String query = searchBox.getText().toString().trim().toUpperCase();

		// A still-running earlier search is cancelled; AsyncTask then skips its onPostExecute, so
		// only the newest query's results reach the list.
		if (curSearchTask != null
				&& curSearchTask.getStatus() != AsyncTask.Status.FINISHED) {
			try {
				curSearchTask.cancel(true);
			} catch (Exception e) {
				Log.i(TAG, "Fail to cancel running search task");
			}
		}
		
		// A new task is needed for each query because an AsyncTask instance can be executed only
		// once.
		curSearchTask = new SearchListTask();
		curSearchTask.execute(query);

		
	}

	/**
	 * Filters contactList in the background and, on the UI thread, installs either the filtered or
	 * the full list.
	 */
	private class SearchListTask extends AsyncTask<String, Void, String> {

		/**
		 * Each task owns its own results list, so an older task cannot alter the list a newer one
		 * publishes.
		 */
		private final List<ContactItemInterface> results = new ArrayList<ContactItemInterface>();
		private boolean searching;

		@Override
		protected String doInBackground(String... info) {
			
			String constraint = info[0];
			 // An empty query leaves searching false and results empty; onPostExecute then shows
			 // the full contactList again.
			 searching = (constraint.length() > 0);
             if (searching) {
                 
                 for(ContactItemInterface item : contactList) {
                     
                     // Assumes each item is an ExampleContactItem; upper-casing both sides makes
                     // the substring match case-insensitive, so "North Park" matches the query
                     // "PARK".
                     if (((ExampleContactItem) item).getFullName().toUpperCase()
                             .contains(constraint))
                         results.add(item);
                 }
             }
            
			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			try {
				synchronized (searchLock) {
					// Search mode, filterList and the adapter are updated together so the click
					// handler indexes the list that is shown.
					inSearchMode = searching;
					filterList = results;
					if (inSearchMode) {
						
						ExampleContactAdapter resultAdapter = new ExampleContactAdapter(VenuesActivity.this,
                              R.layout.example_contact_item, filterList); 
						resultAdapter.setInSearchMode(true);
						listView.setInSearchMode(true);
						listView.setAdapter(resultAdapter);
						
						// An empty match list shows the information panel over the list.
						if(filterList.size()>0){
							relNoVenues.setVisibility(View.GONE);
						}
						else{
							relNoVenues.setVisibility(View.VISIBLE);
						}
						
					} else {
						
						ExampleContactAdapter resultAdapter = new ExampleContactAdapter(VenuesActivity.this,
	                              R.layout.example_contact_item, contactList); 
						resultAdapter.setInSearchMode(false);
						listView.setInSearchMode(false);
						listView.setAdapter(resultAdapter);
						// With no query, the panel shows only when the full list itself is empty.
						relNoVenues.setVisibility(contactList.size()>0 ? View.GONE : View.VISIBLE);
						
					}
					

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}

	}

	@Override
	public void onTaskCompleted() {
		
		// Success path from the location task: rebuilds contactList, sets the adapter, enables
		// search and swaps the progress panel for the list.
		ExampleDataSource ex=new ExampleDataSource(VenuesActivity.this);
		contactList = ex.getSampleContactList();
		ExampleContactAdapter adapter = new ExampleContactAdapter(VenuesActivity.this,R.layout.example_contact_item, contactList);
		listView.setFastScrollEnabled(true);
		listView.setAdapter(adapter);
		searchBox.setEnabled(true);
		rl_fullContainer.setEnabled(true);
		relProgress.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		
		if(contactList.size()>0){
			
			relNoVenues.setVisibility(View.GONE);
		}
		else{
			relNoVenues.setVisibility(View.VISIBLE);
		}
	}

	
	/**
	 * Toggles the left drawer: closes it when open, otherwise opens it.
	 */
	private void openCloseDrawer() {
		if (drawer.isDrawerOpen(Gravity.START)) {
			drawer.closeDrawer(Gravity.START);
		} else {
			drawer.openDrawer(Gravity.START);

		}
	}
	
	@Override
	public void onStop() {
		
		super.onStop();
			// Only a task in RUNNING state is cancelled; a pending or finished task is left alone.
			if(locTask!=null){
				if(locTask.getStatus()==AsyncTask.Status.RUNNING){
					locTask.cancel(true);
				}
			}
	}

	@Override
	public void onClick(View v) {
		// Only the action bar logo is handled here; other views that use this listener are
		// ignored.
		if(v==imSlider){
			openCloseDrawer();
			hideKeyboard(v);
		}
	}

	@Override
	public void onDestroy() {
		
		super.onDestroy();
		if(locTask!=null){
			if(locTask.getStatus()==AsyncTask.Status.RUNNING){
				locTask.cancel(true);
			}
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		// A load cancelled in onStop or onDestroy is restarted with a fresh task, since a
		// cancelled AsyncTask cannot be executed again.
		if(locTask!=null && locTask.isCancelled()){
			locTask=new LocationAsynctask(VenuesActivity.this);
			locTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}


	protected void hideKeyboard(View view)
	{
		InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS keeps the keyboard open if it was shown with a forced request.
		imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}


	@Override
	public void onTaskFailed() {
		// Leaves tv_info unchanged, so the panel shows whatever text it already holds.
		relNoVenues.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		relProgress.setVisibility(View.GONE);
		
	}

	@Override
	public void serverFailed() {
		// Shows the server_down string in place of the list and hides the progress panel.
		tv_info.setText(R.string.server_down);
		relNoVenues.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		relProgress.setVisibility(View.GONE);
	}
	
}
