/*
 * Builds and shows the boys' standings list, using a RecyclerView backed by a StandingBaseAdapter
 * and a progress overlay. onViewCreated wires up the list and starts setDetailsTask, whose
 * onPostExecute hides the overlay. onStop and onDestroy cancel that task while it runs. Rows
 * arrive through UpdateFragment, which turns the response's Boys entries into Category objects
 * with Zone lists and flattens them into adapter rows. getDetails builds the same Category list
 * from the local category and zone tables, and both builders overwrite the shared listCategories
 * and objCategory.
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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.R;
import com.lanratro.csl.db.CSLTables;
import com.lanratro.csl.model.Category;
import com.lanratro.csl.model.Zone;
import com.lanratro.csl.response.BracketResponse;

import java.util.ArrayList;
import java.util.List;

public class StandingsBoysFragment extends Fragment implements CallbackUpdateStandingsfragment {

    Context mContext;
    RecyclerView recyclerView;
    StandingBaseAdapter adapter;
    RelativeLayout relProgress;
    Category objCategory;
    ArrayList<Category> listCategories;
    setDetailsTask setTask;
    FragmentManager fManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_package, container, false);
    }

    /**
     * getActivity() is dereferenced here, so this relies on the fragment being attached. The
     * adapter starts empty, and rows appear only once UpdateFragment gives it items.
     */
    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        relProgress = rootView.findViewById(R.id.relprogress);
        fManager = getActivity().getSupportFragmentManager();
        mContext = getActivity();
        recyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter = new StandingBaseAdapter(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing on
        // the default serial executor.
        setTask = new StandingsBoysFragment.setDetailsTask();
        setTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * This must run after onViewCreated, because adapter is created there. Each call rebuilds
     * every row from result and replaces the adapter's items rather than appending to them.
     */
    @Override
    public void UpdateFragment(BracketResponse result) {
        listCategories = new ArrayList<>();
        List<StandingBaseAdapter.ScheduleBoysItem> items = new ArrayList<>();

        for (int i = 0; i < result.result.Boys.size(); i++) {
            objCategory = new Category();

            String categoryTitle = "B" + result.result.Boys.get(i).title;
            String catTitle = result.result.Boys.get(i).title;
            Log.d("newYearrr", result.result.Boys.get(i).year);

            // drop a leading zero from the displayed title
            if (catTitle.indexOf("0") == 0) {
                // Only the first zero is removed, so "009" becomes "09" and a title of just "0"
                // becomes empty.
                catTitle = catTitle.replaceFirst("0", "");
            }
            // The id keeps the raw title, so a title of "09" gives the id "B09" while the shown
            // title is "9".
            objCategory.setId("B"+result.result.Boys.get(i).title);
            objCategory.setTitle(catTitle);
            objCategory.setYear(result.result.Boys.get(i).year);
            objCategory.setType("Boys");
            ArrayList<Zone> listZones = new ArrayList<>();
            // Each bracket becomes one Zone. The response's code is stored as the bracket code,
            // and its bracketcode is stored as the zone code.
            for (int j = 0; j < result.result.Boys.get(i).brackets.size(); j++) {
                Zone zone = new Zone();
                zone.setZoneid(result.result.Boys.get(i).brackets.get(j).id);
                zone.setZonename(result.result.Boys.get(i).brackets.get(j).bracket);
                zone.setBracketcode(result.result.Boys.get(i).brackets.get(j).code);
                zone.setZonecode(result.result.Boys.get(i).brackets.get(j).bracketcode);
                listZones.add(zone);
            }
            objCategory.setZones(listZones);
            Log.d("boysYear",objCategory.getYear());
            listCategories.add(objCategory);
        }
        // Each category gives one header row, followed by one row per zone that carries the
        // category's year, type and title. For example, categories with 2 and 1 zones give 5 rows:
        // header, zone, zone, header, zone.
        for (int i = 0; i < listCategories.size(); i++) {
            items.add(new StandingBaseAdapter.ScheduleBoysItem(listCategories.get(i)));
            for (int j = 0; j < listCategories.get(i).getZones().size(); j++) {
                items.add(new StandingBaseAdapter.ScheduleBoysItem(listCategories.get(i).getZones().get(j),listCategories.get(i).getYear(),listCategories.get(i).getType(),listCategories.get(i).getTitle()));
            }
        }
        adapter.setItems(items);
    }

    /**
     * Only a RUNNING task is cancelled. A cancelled AsyncTask calls onCancelled instead of
     * onPostExecute, so the overlay stays visible after this.
     */
    @Override
    public void onStop() {
        super.onStop();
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

    public void SetData() {
    }

    public void setView() {
    }


    /**
     * The background step returns null at once, so onPostExecute soon runs on the main thread and
     * hides the progress overlay.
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
     * Reads the "Boys" rows from the category table, then runs one zone query per category,
     * filtered by its category_id. Results go into listCategories only; the adapter is not touched
     * here.
     */
    private void getDetails() {
        ContentResolver contentResolver = mContext.getContentResolver();
        Cursor c = contentResolver.query(CSLTables.getInstance().TBL_CATEGORY_URI, null,
                "category_type" + "=?", new String[]{"Boys"}, null);
        ArrayList<Zone> listZones = null;
        listCategories = new ArrayList<>();
        Log.e("Schedule", "c.getCount() " + c.getCount());
        // The do-while reads a row before it advances, so this count check keeps an empty cursor
        // from being read at an invalid position.
        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                objCategory = new Category();
                // This is reset for each category, so a category with no zone rows gets an empty
                // list.
                listZones = new ArrayList<>();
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
                    do {
                        Zone zone = new Zone();
                        String zoneId = c1.getString(c1.getColumnIndex("zone_id"));
                        String zoneName = c1.getString(c1.getColumnIndex("zone_name"));
                        String bracketCode = c1.getString(c1.getColumnIndex("code"));
                        String bracketCodez = c1.getString(c1.getColumnIndex("zone_code"));
                        zone.setZoneid(zoneId);
                        zone.setZonename(zoneName);
                        zone.setBracketcode(bracketCode);
                        zone.setZonecode(bracketCodez);
                        listZones.add(zone);
                        Log.d("bracketstanding",bracketCode);
                        Log.d("bracketstandingz",bracketCodez);
                    }
                    while (c1.moveToNext());
                }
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
