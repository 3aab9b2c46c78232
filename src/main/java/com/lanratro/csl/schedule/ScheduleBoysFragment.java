/*
 * Reads the "Boys" categories and their zones from the content provider off the main thread and
 * shows them as header and zone rows in a ScheduleBoysAdapter. onViewCreated builds the adapter
 * and starts setDetailsTask, whose doInBackground runs getDetails to fill listCategories.
 * onPostExecute then hides the progress overlay and calls setView on the main thread to flatten
 * the categories into adapter items. onStop and onDestroy cancel a running load, and onStart
 * starts a new one if the last was cancelled.
 */
package com.lanratro.csl.schedule;

import android.content.Context;
import android.database.Cursor;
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
import java.util.List;

public class ScheduleBoysFragment extends Fragment {

    Context mContext;
    RecyclerView recyclerView;
    ScheduleBoysAdapter adapter;
    /**
     * Written by getDetails on the worker thread and read by setView on the main thread, which
     * runs only after the task finishes.
     */
    ArrayList<Category> listCategories;
    /**
     * A single field reused for each category row while reading; each pass assigns a new Category
     * to it.
     */
    Category objCategory;
    RelativeLayout relProgress;
    setDetailsTask setTask;

    public ScheduleBoysFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_package, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDetails reads mContext on the worker thread, and any exception there is caught and
        // logged.
        mContext = getActivity();
        relProgress = (RelativeLayout) view.findViewById(R.id.relprogress);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter = new ScheduleBoysAdapter(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        setTask = new setDetailsTask();
        // THREAD_POOL_EXECUTOR lets this load run in parallel with other AsyncTasks instead of
        // waiting in the default serial queue.
        setTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Each category becomes a header item followed by one item per zone, in cursor order. For
     * example, A with zones z1 and z2 plus B with none gives [A, z1, z2, B]. listCategories must
     * be non-null, and getDetails assigns it right after the category query returns.
     */
    public void setView() {
        List<ScheduleBoysAdapter.ScheduleBoysItem> items = new ArrayList<>();
        for (int i = 0; i < listCategories.size(); i++) {
            items.add(new ScheduleBoysAdapter.ScheduleBoysItem(listCategories.get(i)));
            for (int j = 0; j < listCategories.get(i).getZones().size(); j++) {
                // Zone items copy the category's year, its type as gender and its title as age,
                // which the adapter sends as extras.
                items.add(new ScheduleBoysAdapter.ScheduleBoysItem(listCategories.get(i).getZones().get(j), listCategories.get(i).getYear(), listCategories.get(i).getType(), listCategories.get(i).getTitle()));

            }

        }
        adapter.setItems(items);
    }

    /**
     * Makes one query for categories whose category_type is "Boys", then one zone query per
     * category by category_id.
     */
    private void getDetails() {
        try {
            Cursor cursor_cat = mContext.getContentResolver().query(
                    CSLTables.getInstance().TBL_CATEGORY_URI, null, "category_type" + "=?", new String[]{"Boys"},
                    null);
            listCategories = new ArrayList<>();
            // The count check keeps the do-while from reading an empty cursor, since its body runs
            // before moveToNext is tested.
            if (cursor_cat.getCount() > 0) {
                cursor_cat.moveToFirst();

                do {


                    ArrayList<Zone> listZone = new ArrayList<>();
                    objCategory = new Category();
                    // getColumnIndex gives -1 for a missing column, and getString(-1) then throws
                    // into the catch below.
                    String catId = cursor_cat.getString(cursor_cat.getColumnIndex("category_id"));
                    String title = cursor_cat.getString(cursor_cat.getColumnIndex("category_title"));
                    String type = cursor_cat.getString(cursor_cat.getColumnIndex("category_type"));
                    String year = cursor_cat.getString(cursor_cat.getColumnIndex("category_year"));
                    Cursor cursor_inner = mContext.getContentResolver().query(
                            CSLTables.getInstance().TBL_ZONE_URI, null, "category_id" + "=?",
                            new String[]{catId}, null);
                    if (cursor_inner.getCount() > 0) {
                        cursor_inner.moveToFirst();

                        do {
                            Zone objZone = new Zone();
                            String zoneId = cursor_inner.getString(cursor_inner.getColumnIndex("zone_id"));
                            String zoneName = cursor_inner.getString(cursor_inner.getColumnIndex("zone_name"));
                            String filecode = cursor_inner.getString(cursor_inner.getColumnIndex("file_code"));
                            String zonecode = cursor_inner.getString(cursor_inner.getColumnIndex("code"));

                            objZone.setZoneid(zoneId);
                            objZone.setZonename(zoneName);
                            objZone.setFilecode(filecode);
                            objZone.setZonecode(zonecode);

                            listZone.add(objZone);

                        } while (cursor_inner.moveToNext());
                    }
                    // Each zone cursor is closed before the next category row is read.
                    cursor_inner.close();

                    objCategory.setId(catId);
                    objCategory.setTitle(title);
                    objCategory.setType(type);
                    objCategory.setYear(year);
                    objCategory.setZones(listZone);

                    // A category with no zones is still added, and it shows as a header with no
                    // zone rows.
                    listCategories.add(objCategory);

                } while (cursor_cat.moveToNext());
            }
            cursor_cat.close();
        } catch (Exception e) {
            // A failure ends the read; categories added so far stay in listCategories.
            Log.e("Schedule", "Exception " + e.getMessage());
        }
    }

    public class setDetailsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Runs on a worker thread and touches no views.
            getDetails();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // On a cancelled task onPostExecute is skipped, so the list stays empty until onStart
            // restarts the load.
            relProgress.setVisibility(View.GONE);
            setView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A load cancelled in onStop is started again here.
        if (setTask != null && setTask.isCancelled()) {
            setTask = new setDetailsTask();
            setTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (setTask != null && setTask.getStatus() == AsyncTask.Status.RUNNING) {
            // cancel(true) interrupts the worker, though the queries may still complete; the
            // result is discarded either way.
            setTask.cancel(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also covers a load still running when the fragment is destroyed without onStop having
        // cancelled it.
        if (setTask != null && setTask.getStatus() == AsyncTask.Status.RUNNING) {
            setTask.cancel(true);
        }
    }
}
