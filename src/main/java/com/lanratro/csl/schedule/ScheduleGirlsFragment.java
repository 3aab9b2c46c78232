/*
 * Shows the girls' schedule categories. A background task reads each category row whose
 * category_type is "Girls" from the category content provider. For each one it reads that
 * category's zones from the zone provider by category_id, and builds Category objects that hold
 * Zone lists. When the task finishes on the main thread, it hides the progress layout and flattens
 * the categories into the adapter's rows: one header item per category, followed by one item per
 * zone. The task starts in onViewCreated, is cancelled in onStop or onDestroy while running, and
 * is replaced in onStart if it was cancelled.
 */
package com.lanratro.csl.schedule;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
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
import com.lanratro.csl.utilities.Logutils;

import java.util.ArrayList;
import java.util.List;

public class ScheduleGirlsFragment extends Fragment {

    /**
     * The load in flight or last run. Each new task is stored here before it executes, because the
     * lifecycle methods check its status to decide whether to cancel it or start another.
     */
    setDetailsTask setTask;
    ScheduleBoysAdapter adapter;
    /**
     * Reassigned to a fresh Category for every category row in getDetails, so after a load it
     * refers to the last one added to listCategories.
     */
    Category objCategory;
    /**
     * Written on the worker thread by getDetails and read only by setView after the task
     * completes. It is replaced with a new list at each load, so a restarted load never appends to
     * an earlier one's results.
     */
    ArrayList<Category> listCategories;
    RecyclerView recyclerView;
    TextView noTeamsTxt;
    Context mContext;
    RelativeLayout relProgress;

    /**
     * The framework re-creates fragments through this no-argument constructor, so any setup
     * belongs in the lifecycle methods.
     */
    public ScheduleGirlsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_package, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        relProgress = view.findViewById(R.id.relprogress);
        Logutils.LogError("Schedule", "inside schedule boys");
        mContext = getActivity();
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        noTeamsTxt = (TextView) view.findViewById(R.id.noTeamsTxt);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The adapter starts empty and the progress layout stays visible until setView fills it
        // after the load.
        adapter = new ScheduleBoysAdapter(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        setTask = new setDetailsTask();
        setTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A load that was cancelled in onStop is started again here.
        if (setTask != null && setTask.isCancelled()) {
            // On the first start, setTask was just launched by onViewCreated and is not cancelled,
            // so no second load begins. A cancelled AsyncTask cannot be executed again, hence the
            // new instance.
            setTask = new setDetailsTask();
            setTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a RUNNING task is cancelled. A cancelled AsyncTask gets onCancelled instead of
        // onPostExecute, so the progress hide and setView are skipped until onStart launches a new
        // load.
        if (setTask != null && setTask.getStatus() == AsyncTask.Status.RUNNING) {
            setTask.cancel(true);
        }
    }

    /**
     * For category A with zones z1 and z2 and category B with none, the rows become A, z1, z2, B.
     * Each zone row also carries its category's year, type and title. getZones is not null here,
     * because getDetails gives every category a list. This must run on the main thread after
     * getDetails, since it replaces the adapter's items.
     */
    public void setView() {
        List<ScheduleBoysAdapter.ScheduleBoysItem> items = new ArrayList<>();
        for (int i = 0; i < listCategories.size(); i++) {
            items.add(new ScheduleBoysAdapter.ScheduleBoysItem(listCategories.get(i)));
            for (int j = 0; j < listCategories.get(i).getZones().size(); j++) {
                items.add(new ScheduleBoysAdapter.ScheduleBoysItem(listCategories.get(i).getZones().get(j), listCategories.get(i).getYear(), listCategories.get(i).getType(), listCategories.get(i).getTitle()));
            }
        }
        adapter.setItems(items);
    }

    /**
     * Runs on the worker thread and issues one category query plus one zone query per category
     * row, so three Girls categories mean four queries.
     */
    private void getDetails() {
        ContentResolver cr = mContext.getContentResolver();
        Cursor cs = cr.query(CSLTables.getInstance().TBL_CATEGORY_URI, null, "category_type" + "=?", new String[]{"Girls"}, null);
        Logutils.LogError("getDetails", "count" + cs.getCount());
        listCategories = new ArrayList<>();
        // With no matching rows the list stays empty and setView shows no rows.
        if (cs.getCount() > 0) {
            ArrayList<Zone> zones = null;
            cs.moveToFirst();
            do {
                objCategory = new Category();
                // Every category gets its own list even when no zone rows match, so a category
                // without zones still appears as a header with nothing under it.
                zones = new ArrayList<>();
                String id = cs.getString(cs.getColumnIndex("category_id"));
                String title = cs.getString(cs.getColumnIndex("category_title"));
                String type = cs.getString(cs.getColumnIndex("category_type"));
                String year = cs.getString(cs.getColumnIndex("category_year"));
                ContentResolver cnd = mContext.getContentResolver();
                // Zones are matched on the category's id string. With no sort order given, they
                // arrive in the provider's default order.
                Cursor csr = cnd.query(CSLTables.getInstance().TBL_ZONE_URI, null, "category_id" + "=?", new String[]{id}, null);
                if (csr.getCount() > 0) {
                    zones = new ArrayList<>();
                    csr.moveToFirst();
                    Logutils.LogError("tash", "zone0");
                    do {
                        Logutils.LogError("tash", "zone1");
                        Zone obj = new Zone();
                        String zonedId = csr.getString(csr.getColumnIndex("zone_id"));
                        String zonedName = csr.getString(csr.getColumnIndex("zone_name"));
                        String filecode = csr.getString(csr.getColumnIndex("file_code"));
                        String zonecode = csr.getString(csr.getColumnIndex("code"));
                        obj.setZoneid(zonedId);
                        obj.setZonename(zonedName);
                        obj.setFilecode(filecode);
                        obj.setZonecode(zonecode);
                        zones.add(obj);
                    } while (csr.moveToNext());
                }
                // Each zone cursor is closed before the outer loop moves to the next category.
                csr.close();
                objCategory.setId(id);
                objCategory.setTitle(title);
                objCategory.setType(type);
                objCategory.setYear(year);
                objCategory.setZones(zones);
                listCategories.add(objCategory);
            } while (cs.moveToNext());

        }
        cs.close();
    }

    /**
     * doInBackground runs the queries off the main thread. onPostExecute runs on the main thread,
     * which is why all view changes happen there.
     */
    public class setDetailsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            getDetails();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The progress layout is hidden only when a load completes, so a cancelled load leaves
            // it showing until a restarted one finishes.
            relProgress.setVisibility(View.GONE);
            setView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onPostExecute from running against a destroyed fragment's views.
        // cancel(true) also interrupts the worker, but getDetails does not check for cancellation
        // and may still finish its queries.
        if (setTask != null && setTask.getStatus() == AsyncTask.Status.RUNNING) {
            setTask.cancel(true);
        }
    }
}
