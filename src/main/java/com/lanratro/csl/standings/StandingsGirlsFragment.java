/*
 * Builds and shows the girls' standings list in a RecyclerView with a progress overlay.
 * onViewCreated sets up the list and starts setDetailsTask, whose onPostExecute hides the overlay;
 * onStop and onDestroy cancel it while it runs. UpdateFragment turns the response's Girls entries
 * into Category objects with Zone lists and pushes flattened rows to the adapter. Rows can also be
 * rebuilt from listCategories, which getDetails fills from the local category and zone tables. The
 * two steps must run in that order: getDetails first, then setView.
 */
package com.lanratro.csl.standings;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.R;
import com.lanratro.csl.db.CSLTables;
import com.lanratro.csl.model.Category;
import com.lanratro.csl.model.Zone;
import com.lanratro.csl.response.BracketResponse;

import java.util.ArrayList;
import java.util.List;

public class StandingsGirlsFragment extends Fragment implements CallbackUpdateStandingsfragment {

    Context mContext;
    RecyclerView recyclerView;
    StandingBaseAdapter adapter;
    RelativeLayout relProgress;
    Category objCategory;
    ArrayList<Category> listCategories;
    setDetailsTask setTask;
    public static StandingsGirlsFragment newInstance(List<BracketResponse.Male> result) {

        return new StandingsGirlsFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_package, container, false);
    }

    /**
     * Runs in this order because the adapter must exist before UpdateFragment or setView can give
     * it rows. mContext is set here, so getDetails cannot run earlier.
     */
    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        relProgress = rootView.findViewById(R.id.relprogress);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter = new StandingBaseAdapter(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        mContext = getActivity();
        setTask = new StandingsGirlsFragment.setDetailsTask();
        // THREAD_POOL_EXECUTOR runs this in parallel with other AsyncTasks rather than on the
        // serial default.
        setTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Only a RUNNING task is cancelled. Once cancelled, onPostExecute is skipped, so the progress
     * overlay is not hidden.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (setTask != null && setTask.getStatus() == AsyncTask.Status.RUNNING) {
            setTask.cancel(true);
        }
    }

    /**
     * This repeats the onStop guard. A second cancel on a task already cancelled returns false and
     * changes nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (setTask != null && setTask.getStatus() == AsyncTask.Status.RUNNING) {
            setTask.cancel(true);
        }
    }

    /**
     * Needs the adapter from onViewCreated. Every call discards the earlier listCategories and
     * rows, then rebuilds both from result.
     */
    @Override
    public void UpdateFragment(BracketResponse result) {

        listCategories = new ArrayList<>();
        List<StandingBaseAdapter.ScheduleBoysItem> items = new ArrayList<>();
        for (int i = 0; i < result.result.Girls.size(); i++) {
            objCategory = new Category();

            String categoryTitle = "B" + result.result.Girls.get(i).title;
            String catTitle = result.result.Girls.get(i).title;
            Log.d("newYearrr", result.result.Girls.get(i).year);

            // drop a leading zero from the displayed title
            if (catTitle.indexOf("0") == 0) {
                // Only one zero is stripped: "07" shows as "7", and "007" shows as "07".
                catTitle = catTitle.replaceFirst("0", "");
            }
            // The id is built from the raw title with a "G" prefix, so "07" becomes "G07" even
            // though "7" is shown.
            objCategory.setId("G"+result.result.Girls.get(i).title);
            objCategory.setTitle(catTitle);
            objCategory.setYear(result.result.Girls.get(i).year);
            objCategory.setType("Girls");
            ArrayList<Zone> listZones = new ArrayList<>();
            // Each bracket maps to one Zone. The response's code becomes the bracket code, and its
            // bracketcode becomes the zone code.
            for (int j = 0; j < result.result.Girls.get(i).brackets.size(); j++) {
                Zone zone = new Zone();
                zone.setZoneid(result.result.Girls.get(i).brackets.get(j).id);
                zone.setZonename(result.result.Girls.get(i).brackets.get(j).bracket);
                zone.setBracketcode(result.result.Girls.get(i).brackets.get(j).code);
                zone.setZonecode(result.result.Girls.get(i).brackets.get(j).bracketcode);
                listZones.add(zone);
            }
            objCategory.setZones(listZones);
            Log.d("boysYear",objCategory.getYear());
            listCategories.add(objCategory);
        }
        // Each category adds a header row and then one row per zone, with the category's year,
        // type and title copied onto each zone row. Three zones under one category give four rows.
        for (int i = 0; i < listCategories.size(); i++) {
            items.add(new StandingBaseAdapter.ScheduleBoysItem(listCategories.get(i)));
            for (int j = 0; j < listCategories.get(i).getZones().size(); j++) {
                items.add(new StandingBaseAdapter.ScheduleBoysItem(listCategories.get(i).getZones().get(j),listCategories.get(i).getYear(),listCategories.get(i).getType(),listCategories.get(i).getTitle()));
            }
        }
        adapter.setItems(items);

    }

    /**
     * Builds the same flattened rows as UpdateFragment but from the current listCategories, so
     * that list must already be filled (for example by getDetails), and every category in it must
     * have a non-null zone list.
     */
    public void setView() {

        List<StandingBaseAdapter.ScheduleBoysItem> items = new ArrayList<>();
        for (int i = 0; i < listCategories.size(); i++) {
            items.add(new StandingBaseAdapter.ScheduleBoysItem(listCategories.get(i)));
            for (int j = 0; j < listCategories.get(i).getZones().size(); j++) {
                items.add(new StandingBaseAdapter.ScheduleBoysItem(listCategories.get(i).getZones().get(j),listCategories.get(i).getYear(),listCategories.get(i).getType(),listCategories.get(i).getTitle()));
            }
        }
        adapter.setItems(items);
    }


    /**
     * doInBackground returns null straight away, so the overlay is hidden as soon as onPostExecute
     * reaches the main thread.
     */
    public class setDetailsTask extends AsyncTask<Void, Void, Void> {
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            relProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Queries the category table for type "Girls", then queries the zone table once per category
     * by its category_id. The result is stored in listCategories for setView, and the adapter is
     * left unchanged.
     */
    private void getDetails() {
        ContentResolver contentResolver = mContext.getContentResolver();
        Cursor c = contentResolver.query(CSLTables.getInstance().TBL_CATEGORY_URI, null,
                "category_type" + "=?", new String[]{"Girls"}, null);
        Log.e("getDetails", "count" + c.getCount());
        ArrayList<Zone> listZones = null;
        listCategories = new ArrayList<>();

        // The count check is needed because the do-while reads the first row before testing
        // moveToNext, which would fail on an empty cursor.
        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                objCategory = new Category();
                String categoryId = c.getString(c.getColumnIndex("category_id"));
                String categoryTitle = c.getString(c.getColumnIndex("category_title"));
                String categoryType = c.getString(c.getColumnIndex("category_type"));
                String categoryYear = c.getString(c.getColumnIndex("category_year"));

                ContentResolver resolver = mContext.getContentResolver();

                Cursor c1 = resolver.query(CSLTables.getInstance().TBL_ZONE_URI,null,
                        "category_id" +"=?",
                        new String[]{categoryId},null);
                if(c1.getCount()>0)
                {
                    listZones = new ArrayList<>();
                    c1.moveToFirst();

                   Log.e("tash","zone0");
                    do {
                        Log.e("tash","zone1");
                        Zone zone = new Zone();
                        String zoneId = c1.getString(c1.getColumnIndex("zone_id"));
                        String zoneName = c1.getString(c1.getColumnIndex("zone_name"));
                        String bracketCode = c1.getString(c1.getColumnIndex("code"));
                        Log.d("bracketCode",bracketCode);
                        String bracketCodez = c1.getString(c1.getColumnIndex("zone_code"));
                        Log.d("bracketCodez",bracketCodez);
                        zone.setZoneid(zoneId);
                        zone.setZonename(zoneName);
                        zone.setBracketcode(bracketCode);
                        zone.setZonecode(bracketCodez);
                        listZones.add(zone);
                    }
                    while (c1.moveToNext());
                }
                // The zone cursor is closed on every pass, so at most one of them is open at a
                // time alongside c.
                c1.close();

                objCategory.setId(categoryId);
                objCategory.setTitle(categoryTitle);
                objCategory.setType(categoryType);
                objCategory.setYear(categoryYear);
                objCategory.setZones(listZones);
                listCategories.add(objCategory);
            }
            while (c.moveToNext());
        }
        c.close();

    }

}
