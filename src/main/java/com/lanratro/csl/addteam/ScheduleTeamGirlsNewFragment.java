/*
 * Loads the categories whose type is "Girls", together with each one's zones, from a content
 * provider on a background thread and shows them as one flat list in a RecyclerView. onViewCreated
 * sets up the adapter and starts setDetailsTask. The task's background step runs getDetails, which
 * rebuilds listCategories, and its completion step runs setView on the UI thread and hides the
 * progress view. onStop and onDestroy cancel a running task, and onStart starts a new one only if
 * the last was cancelled, so a load cut short by leaving the screen runs again on return.
 */
package com.lanratro.csl.addteam;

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
import java.util.List;
import java.util.Objects;

public class ScheduleTeamGirlsNewFragment extends Fragment {

    /**
     * Assigned in onViewCreated before the task starts, because getDetails needs it for the
     * content resolver on the background thread.
     */
    Context mContext;

    RecyclerView recyclerView;
    RelativeLayout relProgress;
    ScheduleTeamAdapter adapter;

    /**
     * Current load task, kept so the lifecycle methods can cancel or restart it.
     */
    setDetailsTask setTask;

    /**
     * Written by getDetails on the background thread and read by setView once the task completes
     * on the UI thread.
     */
    ArrayList<Category> listCategories;
    /**
     * A fresh Category is created for each category row, so earlier entries in listCategories are
     * not overwritten.
     */
    Category objCategory;

    @Override
    public View onCreateView
            (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_package, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        relProgress = view.findViewById(R.id.relprogress);
        recyclerView = view.findViewById(R.id.recycler_view);

        mContext = getActivity();
        LinearLayoutManager lastlayoutmanager = new LinearLayoutManager(getContext());
        adapter = new ScheduleTeamAdapter(getContext());

        recyclerView.setLayoutManager(lastlayoutmanager);
        recyclerView.setAdapter(adapter);

        // The progress view stays visible until onPostExecute hides it.
        setTask = new setDetailsTask();
        setTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public class setDetailsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            getDetails();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            setView();
            relProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start the task created in onViewCreated is not cancelled, so no second load
        // is started; only a task cancelled by onStop triggers a reload.
        if (setTask != null && setTask.isCancelled()) {
            setTask = new setDetailsTask();
            setTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // A task that already finished is left alone, so a completed load is not repeated on the
        // next onStart.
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
     * Flattens the data into a header item per category, followed by one item per zone that
     * carries the parent's year, type and title. For example, a category with two zones yields
     * three items, and one with null zones yields only its header.
     */
    public void setView(){
        List<ScheduleTeamAdapter.ScheduleBoysItem> items = new ArrayList<>();
        for (int i = 0; i < listCategories.size(); i++){
            items.add(new ScheduleTeamAdapter.ScheduleBoysItem(listCategories.get(i)));
            // categories without zones have no zone list
            if (listCategories.get(i).getZones() == null) {
                continue;
            }
            for (int j = 0; j < listCategories.get(i).getZones().size(); j++){
                items.add(new ScheduleTeamAdapter.ScheduleBoysItem( listCategories.get(i).getZones().get(j), listCategories.get(i).getYear(), listCategories.get(i).getType(),
                        listCategories.get(i).getTitle()));
            }
        }
        adapter.setItems(items);
    }

    /**
     * Runs on the background thread and replaces listCategories with a new list, making one zone
     * query per category row.
     */
    private void getDetails(){
        Zone zone;
        ArrayList<Zone> zones;
        ContentResolver mcontentResolver = mContext.getContentResolver();
        Cursor CursorCategories = mcontentResolver.query(CSLTables.getInstance()
                .TBL_CATEGORY_URI, null, CSLTables.getInstance().CATEGORY_TYPE + "=?",
                new String[]{"Girls"}, null);
        Log.e("getDetails","count"+CursorCategories.getCount());
        listCategories = new ArrayList<>();
        // Checking the count first lets an empty result skip the do-while, which would otherwise
        // read a row from an empty cursor.
        if (CursorCategories.getCount() > 0) {
            CursorCategories.moveToFirst();
            do {
                objCategory = new Category();
                // Reset for each category, so one with no zone rows gets null instead of the
                // previous category's list.
                zones = null;
                String categoryid = CursorCategories.getString(
                        CursorCategories.getColumnIndex(CSLTables.getInstance().CATEGORY_ID));
                String categorytitle = CursorCategories.getString(
                        CursorCategories.getColumnIndex(CSLTables.getInstance().CATEGORY_TITLE));
                String categorytype = CursorCategories.getString(
                        CursorCategories.getColumnIndex(CSLTables.getInstance().CATEGORY_TYPE));
                String categoryyear = CursorCategories.getString(
                        CursorCategories.getColumnIndex(CSLTables.getInstance().CATEGORY_YEAR));


                ContentResolver CJzones = mContext.getContentResolver();
                Cursor CJzoneall = CJzones.query(CSLTables.getInstance().TBL_ZONE_URI, null,
                        CSLTables.getInstance().CATEGORY_ID + "=?", new String[]{categoryid}, null);

                if (CJzoneall.getCount() > 0) {
                    zones = new ArrayList<>();
                    CJzoneall.moveToFirst();
                    Log.e("tash","zone0");
                    do {
                        Log.e("tash","zone1");
                        zone = new Zone();
                        String Zoneid = CJzoneall.getString(CJzoneall.getColumnIndex(CSLTables.
                                getInstance().ZONE_ID));
                        String Zonename = CJzoneall.getString(CJzoneall.getColumnIndex(CSLTables.
                                getInstance().ZONE_NAME));

                        String Code = CJzoneall.getString(CJzoneall.
                                getColumnIndex(CSLTables.getInstance().FILE_CODE));

                        // The CODE column is stored as the bracket code, while FILE_CODE becomes
                        // the file code.
                        String BracketCode = CJzoneall.getString(CJzoneall.
                                getColumnIndex(CSLTables.getInstance().CODE));

                        zone.setZoneid(Zoneid);
                        zone.setZonename(Zonename);
                        zone.setFilecode(Code);
                        zone.setBracketcode(BracketCode);
                        zones.add(zone);
                    }while (CJzoneall.moveToNext()) ;
                }
                // Closed after each category so that only one zone cursor is open at a time.
                CJzoneall.close();
                objCategory.setId(categoryid);
                objCategory.setTitle(categorytitle);
                objCategory.setType(categorytype);
                objCategory.setYear(categoryyear);
                objCategory.setZones(zones);
                listCategories.add(objCategory);

            } while (CursorCategories.moveToNext()) ;
        }
        CursorCategories.close();
    }
}
