/*
 * Loads boys categories and their zones from a content provider off the main thread and shows them
 * in a ScheduleTeamAdapter list. onViewCreated sets up the list and starts setDetailsTask, whose
 * background step runs getDetails to fill listCategories. onPostExecute then runs on the main
 * thread, hides the progress view and calls setView to flatten the data into adapter items. onStop
 * and onDestroy cancel a running task, and onStart starts a fresh one if the previous task was
 * cancelled.
 */
package com.lanratro.csl.addteam;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.R;
import com.lanratro.csl.db.CSLTables;
import com.lanratro.csl.model.Category;
import com.lanratro.csl.model.Zone;

import java.util.ArrayList;
import java.util.List;

public class ScheduleTeamBoysNewFragment extends Fragment {

    Category objCategory;
    ArrayList<Category> listCategories;
    RelativeLayout relProgress;

    RecyclerView recyclerView;
    TextView noTeamsTxt;
    ScheduleTeamAdapter adapter;

    Context mContext;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View viewMain = inflater.inflate(R.layout.activity_package, container, false);
        return viewMain;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        relProgress = (RelativeLayout) view.findViewById(R.id.relprogress);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        noTeamsTxt = (TextView) view.findViewById(R.id.noTeamsTxt);

        // getDetails uses this stored activity for its content resolver on the worker thread.
        mContext = getActivity();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        adapter = new ScheduleTeamAdapter(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // The thread pool executor lets this task run alongside other AsyncTasks instead of
        // queueing behind them on the serial default executor.
        setTask = new setDetailsTask();
        setTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    setDetailsTask setTask;
    /**
     * The task takes no arguments and returns no result; data passes through the listCategories
     * field, which doInBackground writes and onPostExecute reads.
     */
    public class setDetailsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            getDetails();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

                // Not reached after a cancel, because a cancelled AsyncTask skips onPostExecute;
                // the progress view then stays visible until onStart restarts the task.
                relProgress.setVisibility(View.GONE);
            setView();
        }
    }

    /**
     * Flattens categories into header-then-zones order; for example, a category with 3 zones adds
     * 4 items, with its header first. Each zone row copies the category's year, its type as gender
     * and its title as age. This must run after getDetails, because listCategories is null until
     * then.
     */
    public void setView(){

        List<ScheduleTeamAdapter.ScheduleBoysItem> mScheduleMaskList = new ArrayList<ScheduleTeamAdapter.ScheduleBoysItem>();
        for (int i = 0 ; i<listCategories.size() ; i++){

                mScheduleMaskList.add(new ScheduleTeamAdapter.ScheduleBoysItem (listCategories.get(i)));

            for(int j = 0 ; j<listCategories.get(i).getZones().size();j++){

                mScheduleMaskList.add(new ScheduleTeamAdapter.ScheduleBoysItem (listCategories.get(i).getZones().get(j),
                            listCategories.get(i).getYear(),
                            listCategories.get(i).getType(),
                            listCategories.get(i).getTitle()));

            }
        }

        adapter.setItems(mScheduleMaskList);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Cancelling with true interrupts the worker thread; a task that has already finished is
        // left alone.
        if (null != setTask && setTask.getStatus() == AsyncTask.Status.RUNNING) {
            setTask.cancel(true);//kill asynctask
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts only a task that was cancelled, as happens when onStop stopped it mid-load; a
        // finished task is not rerun.
        if (null != setTask && setTask.isCancelled()) {
            setTask = new setDetailsTask();
            setTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != setTask && setTask.getStatus() == AsyncTask.Status.RUNNING) {
            setTask.cancel(true);//kill asynctask
        }
    }

    /**
     * Runs on the worker thread. Queries the category table for rows of type Boys, then queries
     * the zone table by each category's category_id, building one Category with its Zone list per
     * row. With no category rows, listCategories stays empty and setView passes an empty list to
     * the adapter.
     */
    private void getDetails() {

        ContentResolver objContentResolver = mContext.getContentResolver();

        Uri TBL_CATEGORY_URI = CSLTables.getInstance().TBL_CATEGORY_URI;
        String where = "category_type" + "=?";
        String[] Args = new String[]{"Boys"};
        Cursor cursor = objContentResolver.query(TBL_CATEGORY_URI, null, where, Args, null);

        listCategories = new ArrayList<Category> ();

        // moveToFirst followed by do-while reads every row, and the getCount check keeps the loop
        // from reading an empty cursor.
        if (cursor.getCount() > 0) {
            // reassigned for each category: a category without zones gets an empty list
            ArrayList<Zone> listZones = null;
            cursor.moveToFirst();
            do {

                objCategory = new Category();

                String categoryID = cursor.getString(cursor.getColumnIndex("category_id"));
                String categoryTitle = cursor.getString(cursor.getColumnIndex("category_title"));
                String categoryType = cursor.getString(cursor.getColumnIndex("category_type"));
                String categoryYear = cursor.getString(cursor.getColumnIndex("category_year"));

                ContentResolver objContentResolver1 = mContext.getContentResolver();
                Uri TBL_ZONE_URI = CSLTables.getInstance().TBL_ZONE_URI;
                String whereClause = "category_id" + "=?";
                String[] Args1 = new String[]{categoryID};
                // This adds one extra query per category, so the load makes 1 + N queries for N
                // categories.
                Cursor cursorZone = objContentResolver1.query(TBL_ZONE_URI, null, whereClause, Args1, null);


                listZones = new ArrayList<Zone>();
                if (cursorZone.getCount() > 0) {
                    listZones = new ArrayList<Zone>();
                    cursorZone.moveToFirst();

                    do {
                        Zone objZone = new Zone();

                        String zoneID = cursorZone.getString(cursorZone.getColumnIndex("zone_id"));
                        String zoneName = cursorZone.getString(cursorZone.getColumnIndex("zone_name"));
                        String fileCode = cursorZone.getString(cursorZone.getColumnIndex("file_code"));
                        String Code = cursorZone.getString(cursorZone.getColumnIndex("code"));
                        objZone.setZoneid(zoneID);
                        objZone.setZonename(zoneName);
                        objZone.setFilecode(fileCode);
                        // The zone's code column is stored as its bracket code, which is the value
                        // the adapter later sends as filename and bracket.
                        objZone.setBracketcode(Code);
                        listZones.add(objZone);

                    } while (cursorZone.moveToNext());
                }
                // Each zone cursor is closed before moving to the next category, so cursors do not
                // pile up during the loop.
                cursorZone.close();
                objCategory.setId(categoryID);
                objCategory.setTitle(categoryTitle);
                objCategory.setType(categoryType);
                objCategory.setYear(categoryYear);
                objCategory.setZones(listZones);

                listCategories.add(objCategory);

            } while (cursor.moveToNext());

        }
        cursor.close();

    }
}
