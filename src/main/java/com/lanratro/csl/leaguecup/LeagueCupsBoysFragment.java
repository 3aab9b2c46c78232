/*
 * Lists the Boys age categories read from the app's local content provider. Once the view exists,
 * onViewCreated wires an empty LeagueCupYearAdapter to the list and starts setDetailsTask on the
 * shared thread pool. The task's background step, getDetails, builds Category objects, each with
 * its zones, then hands them to the adapter on the UI thread and hides the progress view. onStop
 * and onDestroy cancel the task if it is still running.
 */
package com.lanratro.csl.leaguecup;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.R;
import com.lanratro.csl.db.CSLTables;
import com.lanratro.csl.model.Category;
import com.lanratro.csl.model.Zone;

import java.util.ArrayList;

public class LeagueCupsBoysFragment extends Fragment {

    LeagueCupYearAdapter leagueCupYearAdapter;
    Context mContext;
    RecyclerView recyclerView;
    RelativeLayout relProgress;
    /**
     * Held so the lifecycle callbacks can cancel the load. It is null until onViewCreated runs.
     */
    setDetailsTask setTask;

    /**
     * Rebuilt on each getDetails call and then passed to the adapter, which copies its items.
     */
    ArrayList<Category> listCategories;
    Category objCategory;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_package, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        relProgress = (RelativeLayout) view.findViewById(R.id.relprogress);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        mContext=getActivity();


        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        leagueCupYearAdapter = new LeagueCupYearAdapter(mContext);

        recyclerView.setAdapter(leagueCupYearAdapter);
        setTask = new setDetailsTask();
        // The thread-pool executor lets this load run alongside other AsyncTasks instead of
        // queuing behind them on the default serial executor.
        setTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    public class setDetailsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            getDetails();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            relProgress.setVisibility(View.GONE);
        }

    }




    @Override
    public void onStop() {
        super.onStop();
        // Only a task that is still running is cancelled. A cancelled task skips onPostExecute, so
        // getDetails also hides the progress view when it posts the rows.
        if (setTask != null && setTask.getStatus() == AsyncTask.Status.RUNNING) {
            setTask.cancel(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (setTask != null && setTask.getStatus() == AsyncTask.Status.RUNNING) {
            setTask.cancel(true);
        }
    }

    /**
     * Runs on the background thread, so it only reads the provider and builds plain objects. Every
     * view change is posted to the UI thread at the end.
     */
    private void getDetails() {
        ContentResolver cr = mContext.getContentResolver();
        Cursor c = cr.query(CSLTables.getInstance().TBL_CATEGORY_URI, null, "category_type" + "=?", new String[]{"Boys"}, null);

        listCategories = new ArrayList<>();

        Log.e("Schedule", "c.getCount() " + c.getCount());
        // The guard is needed because the do-while reads a row before it checks moveToNext. On an
        // empty cursor that first read would fail.
        if (c.getCount() > 0) {

            ArrayList<Zone> categoryArrayList = null;
            c.moveToFirst();
            do {
                objCategory = new Category();
                // Reset for each category, so a category without zone rows gets null zones instead
                // of the previous category's list.
                categoryArrayList = null;
                String category_id = c.getString(c.getColumnIndex("category_id"));
                String category_title = c.getString(c.getColumnIndex("category_title"));
                String category_type = c.getString(c.getColumnIndex("category_type"));
                String category_year = c.getString(c.getColumnIndex("category_year"));

                //get category's zone  data
                ContentResolver zoneresolver = mContext.getContentResolver();
                // Makes one extra query per category. Three categories mean three zone cursors,
                // each closed before the next one opens.
                Cursor zonecursor = zoneresolver.query(CSLTables.getInstance().TBL_ZONE_URI, null, "category_id" + "=?", new String[]{category_id}, null);

                if (zonecursor.getCount() > 0) {
                    categoryArrayList = new ArrayList<>();

                    zonecursor.moveToFirst();
                    do {
                        Zone objZone = new Zone();
                        String zone_id = zonecursor.getString(zonecursor.getColumnIndex("zone_id"));
                        String zone_name = zonecursor.getString(zonecursor.getColumnIndex("zone_name"));
                        // The zone's bracket code is stored under the column named code.
                        String bracket_code = zonecursor.getString(zonecursor.getColumnIndex("code"));
                        objZone.setZoneid(zone_id);
                        objZone.setZonename(zone_name);
                        objZone.setBracketcode(bracket_code);
                        categoryArrayList.add(objZone);
                    } while (zonecursor.moveToNext());
                }

                zonecursor.close();
                objCategory.setId(category_id);
                objCategory.setTitle(category_title);
                objCategory.setType(category_type);
                objCategory.setYear(category_year);
                objCategory.setZones(categoryArrayList);
                listCategories.add(objCategory);
            } while (c.moveToNext());

        }
        c.close();

        // getActivity returns null once the fragment is detached, and in that case the results are
        // dropped without touching any view.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The adapter and the progress view may only be touched on the main thread, so the update
        // is posted there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                leagueCupYearAdapter.setData(listCategories);
                relProgress.setVisibility(View.GONE);

            }
        });

    }
}
