/*
 * Lists girls' cup categories by year. onViewCreated sets up the recycler view with
 * LeagueCupYearAdapter and starts setDetailsTask, whose background step getDetails reads each
 * category row with category_type "Girls" and, for each one, its zone rows. From these it builds
 * Category objects with Zone lists. The finished list is handed to the adapter on the main thread,
 * and the progress overlay is hidden then. onStop and onDestroy cancel the task if it is still
 * running.
 */
package com.lanratro.csl.leaguecup;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.R;
import com.lanratro.csl.db.CSLTables;
import com.lanratro.csl.model.Category;
import com.lanratro.csl.model.Zone;
import com.lanratro.csl.standings.StandingsActivity;

import java.util.ArrayList;

public class LeagueCupGirlsFragment extends Fragment {
    /**
     * Set to the host activity in onViewCreated; getDetails uses it on the worker thread to reach
     * the content resolver.
     */
    Context mContext;
    FragmentManager fManager;
    private LinearLayout mLinearListView;
    /**
     * Replaced with a new list on each getDetails run, then given to the adapter; setView and its
     * click listeners read the same field.
     */
    ArrayList<Category> listCategories;
    RelativeLayout relProgress;
    setDetailsTask setTask;
    /**
     * Overwritten with a new Category for each cursor row in getDetails.
     */
    Category objCategory;
    /**
     * One flag shared by every row setView builds, so tapping any row's arrow flips it for all
     * rows, and rows built later start in that state.
     */
    boolean isFirstViewClick = false;
    RecyclerView recyclerView;
    LeagueCupYearAdapter leagueCupYearAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated layout must contain relprogress and recycler_view, which onViewCreated
        // looks up.
        View view = inflater.inflate(R.layout.activity_package, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        relProgress=(RelativeLayout)view.findViewById(R.id.relprogress);
        recyclerView = view.findViewById(R.id.recycler_view);
        fManager=getActivity().getSupportFragmentManager();
        mContext = getActivity();

        // use a linear layout manager
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);

        leagueCupYearAdapter = new LeagueCupYearAdapter(mContext);
        recyclerView.setAdapter(leagueCupYearAdapter);
        // A new task is started each time the view is created, so a returning view reloads from
        // the database.
        setTask = new setDetailsTask();
        setTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The task is cancelled only while it is RUNNING. A cancelled AsyncTask skips
        // onPostExecute, so getDetails also hides the overlay when it posts the rows.
        if (setTask != null && setTask.getStatus() == AsyncTask.Status.RUNNING) {
            setTask.cancel(true);
        }
    }

    /**
     * Repeats the onStop check so that a task still marked RUNNING at destruction is cancelled
     * too.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (setTask != null && setTask.getStatus() == AsyncTask.Status.RUNNING) {
            setTask.cancel(true);
        }
    }


    /**
     * Takes no parameters and returns nothing; getDetails posts its own result to the main thread.
     */
    public class setDetailsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            getDetails();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Runs only for a task that wasn't cancelled, and also covers the case where
            // getDetails returned early because the fragment had no activity.
            relProgress.setVisibility(View.GONE);
        }

    }

    public void setView() {
        // Inflates one row_first view per category, holding the category year and a nested
        // container for its zones.
        for (int i = 0; i < listCategories.size(); i++) {
            View firstListItemView = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.row_first, null);
            TextView mTextFirstTitle = firstListItemView
                    .findViewById(R.id.textViewName);
            final ImageView mImageArrowFirst = firstListItemView
                    .findViewById(R.id.imageFirstArrow);
            final LinearLayout mLinearScrollSecond = firstListItemView
                    .findViewById(R.id.linear_scroll);

            // A new row copies the shared expanded state into its zone container visibility and
            // arrow image.
            if (!isFirstViewClick) {
                mLinearScrollSecond.setVisibility(View.GONE);
                mImageArrowFirst.setBackgroundResource(R.drawable.down_arrow_round);
            } else {
                mLinearScrollSecond.setVisibility(View.VISIBLE);
                mImageArrowFirst.setBackgroundResource(R.drawable.up_arrow_round);
            }

            mImageArrowFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isFirstViewClick) {
                        isFirstViewClick = true;
                        mImageArrowFirst
                                .setBackgroundResource(R.drawable.up_arrow_round);
                        mLinearScrollSecond.setVisibility(View.VISIBLE);
                    } else {
                        isFirstViewClick = false;
                        mImageArrowFirst
                                .setBackgroundResource(R.drawable.down_arrow_round);
                        mLinearScrollSecond.setVisibility(View.GONE);
                    }

                }
            });

            // Captured as finals for the click listener; gender is the raw category_type
            // ("Girls"), not a one-letter code.
            final String age = listCategories.get(i).getTitle();
            final String gender = listCategories.get(i).getType();
            final String year = listCategories.get(i).getYear();
            String html = "<font color=#808080>" + "Under" + "</font>"
                    + " " + "<font color=#303030>" + age + "</font>";
            try {
                mTextFirstTitle.setText(year);
            } catch (Exception e) {
                mTextFirstTitle.setText(year);
            }
            for (int j = 0; j < listCategories.get(i).getZones().size(); j++) {

                View secondListItemView = ((LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.row_second, null);
                TextView mTextSecondTitle = secondListItemView
                        .findViewById(R.id.textViewTitle);
                ImageView mImageDash = secondListItemView.findViewById(R.id.dash);

                // The listener reads listCategories when clicked, using these indexes, so it sees
                // whatever list the field holds at that moment.
                final int count1 = i;
                final int count2 = j;

                secondListItemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String filename = listCategories.get(count1)
                                .getZones().get(count2).getBracketcode();
                        String zone = listCategories.get(count1)
                                .getZones().get(count2).getZonename();
                        String categoryYear = listCategories.get(count1).getYear();
                        Bundle b = new Bundle();
                        b.putString("filename", filename);
                        b.putString("zonename", zone);
                        b.putString("gender", gender);
                        b.putString("age", age);
                        b.putString("year", categoryYear);
                        Intent intent = new Intent(getActivity(), StandingsActivity.class);
                        intent.putExtras(b);
                        startActivity(intent);
                    }
                });

                // Only the last zone of a category hides its dash; with 3 zones, the first two
                // show it.
                if (j == listCategories.get(i).getZones().size() - 1) {
                    mImageDash.setVisibility(View.GONE);
                } else {
                    mImageDash.setVisibility(View.VISIBLE);
                }

                mTextSecondTitle.setText(listCategories.get(i).getZones()
                        .get(j).getZonename());

                mLinearScrollSecond.addView(secondListItemView);

            }
            mLinearListView.addView(firstListItemView);
        }

    }

    /**
     * Runs on the worker thread and makes one category query plus one zone query per category. For
     * example, 3 category rows with 2 zones each take 4 queries and give 3 Category objects
     * holding 2 Zone objects each.
     */
    private void getDetails() {
        Cursor mCursor;
        ContentResolver cr = mContext.getContentResolver();
        mCursor = cr.query(CSLTables.getInstance().TBL_CATEGORY_URI,
                null, "category_type" + "=?",
                new String[] { "Girls" }, null);
        Log.e("getDetails", "count" + mCursor.getCount());
        listCategories = new ArrayList<>();
        if (mCursor.getCount() > 0) {
            // Declared outside the category loop and given a new list for each category, so a
            // category with no zone rows gets an empty zone list.
            ArrayList<Zone> listZones = null;
            mCursor.moveToFirst();
            do {
                // Each category row gets a fresh object, so entries in listCategories never share
                // one.
                objCategory = new Category();
                String categoryId = mCursor.getString(mCursor
                        .getColumnIndex("category_id"));
                String categoryTitle = mCursor.getString(mCursor
                        .getColumnIndex("category_title"));
                String categoryType = mCursor.getString(mCursor
                        .getColumnIndex("category_type"));
                String categoryYear = mCursor.getString(mCursor
                        .getColumnIndex("category_year"));
                ContentResolver cr1 = mContext.getContentResolver();
                // Zones are matched by the category_id just read, and their code column becomes
                // the bracket code.
                Cursor mCursor1 = cr1.query(CSLTables.getInstance().TBL_ZONE_URI,
                        null, "category_id" + "=?",
                        new String[] { categoryId }, null);
                listZones = new ArrayList<>();
                if (mCursor1.getCount() > 0) {
                    mCursor1.moveToFirst();
                    Log.e("tash", "zone0");
                    do {
                        Log.e("tash", "zone1");
                        Zone objZone = new Zone();
                        String zoneid = mCursor1.getString(mCursor1
                                .getColumnIndex("zone_id"));
                        String zonename = mCursor1.getString(mCursor1
                                .getColumnIndex("zone_name"));
                        String bracketcode = mCursor1.getString(mCursor1
                                .getColumnIndex("code"));
                        objZone.setZoneid(zoneid);
                        objZone.setZonename(zonename);
                        objZone.setBracketcode(bracketcode);
                        listZones.add(objZone);
                    } while (mCursor1.moveToNext());
                }
                // Each zone cursor is closed before the next category row is read.
                mCursor1.close();
                objCategory.setId(categoryId);
                objCategory.setTitle(categoryTitle);
                objCategory.setType(categoryType);
                objCategory.setYear(categoryYear);
                objCategory.setZones(listZones);
                listCategories.add(objCategory);
            } while (mCursor.moveToNext());
        }
        mCursor.close();

        // The fragment may have been detached during the background work; then nothing is posted
        // and the rows are never shown.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The adapter and views are touched only on the main thread, which is why the update is
        // posted rather than done here.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                leagueCupYearAdapter.setData(listCategories);
                relProgress.setVisibility(View.GONE);
            }
        });

    }
}
