/*
 * Shows the signed-in user's saved teams in a grid read from the local team table, and deletes a
 * team both on the server and locally. onCreate inflates the grid into the navigation drawer,
 * loads a banner ad and calls getDetails, which rebuilds standingsList from the content provider
 * and switches the empty-state panel. Confirming a delete through onYesClick starts
 * Delete_Asynctask, which posts the team to the DeleteMyTeam endpoint off the main thread. On a
 * success status it removes the local row and the grid entry, and CheckStatus then updates the
 * schedule flag in AppSession. Each onResume fetches flash news, which getFlashNews shows as a
 * scrolling colored banner.
 */
package com.lanratro.csl.myteam;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanratro.csl.BaseNavigationActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.ScheduleTeamBaseActivity;
import com.lanratro.csl.asynctask.FlashNewsAsyncTask;
import com.lanratro.csl.callback.FlashNewsInterface;
import com.lanratro.csl.callback.OnDelete;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.CSLTables;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.model.FlashNews.FlashMessage;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.standings.StandingsModel;
import com.lanratro.csl.view.ScrollTextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamActivity extends BaseNavigationActivity implements OnDelete, FlashNewsInterface {

    String TAG = "MyTeamActivity";
    GridView gridView;
    /**
     * Rows of the team table in cursor order; getDetails replaces it with a new list on each call,
     * and Delete_Asynctask reads it by index.
     */
    public ArrayList<StandingsModel> standingsList;
    GridViewAdapter adapter;
    StandingsModel stand;
    RelativeLayout relProgress, relInfo;
    ImageView slider, addTeamImg;
    TextView base_actionbar_title, tv_info;
    /**
     * Set by CheckStatus to "0" for a score keeper and "1" otherwise, then handed to
     * refreshCallback.
     */
    String flag;
    /**
     * The last delete task started, kept so that onStop and onDestroy can cancel it while it runs.
     */
    Delete_Asynctask delete_asynctask;
    /**
     * Written by Delete_Asynctask with the index of the team it deletes.
     */
    int position;
    LinearLayout flashLayout;
    ScrollTextView flashNewsTxt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.gridview, null, false);
        // Index 0 makes the grid the drawer layout's first child, the position DrawerLayout uses
        // for main content, so the drawer panel draws above it.
        drawer.addView(contentView, 0);
        isFromFeed = false;
        gridView = (GridView) findViewById(R.id.gridview);
        relProgress = (RelativeLayout) findViewById(R.id.relprogress);
        relInfo = (RelativeLayout) findViewById(R.id.relInformation);
        tv_info = (TextView) findViewById(R.id.tv_info);
        flashLayout = (LinearLayout)findViewById(R.id.flashLayout);
        flashNewsTxt = (ScrollTextView)findViewById(R.id.adTxt);


        AdView adView = (AdView) findViewById(R.id.adView);
        // A default request with no targeting; the keyword and location getters below only read
        // it, and their results are discarded.
        AdRequest adRequest = new AdRequest.Builder().build();
        adRequest.getKeywords();
        adRequest.getLocation();

        adView.loadAd(adRequest);
        // Runs before the action-bar views below are looked up; getDetails touches only the grid
        // and info views found above.
        getDetails();
        slider = (ImageView) findViewById(R.id.base_actionbar_logo);
        addTeamImg = (ImageView) findViewById(R.id.imageView1);
        base_actionbar_title = (TextView) findViewById(R.id.base_actionbar_tilte);
        base_actionbar_title.setText(getString(R.string.my_teams));
        slider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCloseDrawer();
            }
        });
        addTeamImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-team screen with request code 100 and finishes this screen right
                // away.
                Intent intent = new Intent(MyTeamActivity.this, ScheduleTeamBaseActivity.class);
                startActivityForResult(intent, 100);
                finish();
            }
        });
        gridView.setSelected(false);

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Returning false leaves a long press unconsumed, so the grid does not treat it as
                // handled.
                return false;
            }
        });


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
            }
        });
        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    private void openCloseDrawer() {
        // Toggles the start-side drawer: closes it when open, otherwise opens it.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            drawer.openDrawer(Gravity.START);
        }

    }

    private void getDetails() {
        Cursor cursor = null;
        try {

            // Null projection, selection and sort read every column of every row in the provider's
            // default order; a null cursor fails at getCount and lands in the catch.
            cursor = this.getContentResolver().query(CSLTables.getInstance().TBL_TEAM_URI, null, null, null, null);
            standingsList = new ArrayList<>();
            // Zero rows take the else branch, which shows the info panel with the add-teams hint.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    stand = new StandingsModel();
                    // getColumnIndex returns -1 for an absent column and the read then throws,
                    // ending the loop in the catch with only the rows bound so far on screen.
                    stand.setTeamnumber(cursor.getString(cursor.getColumnIndex("team_number")));
                    stand.setTeam(cursor.getString(cursor.getColumnIndex("name")));
                    stand.setZonename(cursor.getString(cursor.getColumnIndex("zone_name")));
                    stand.setAge(cursor.getString(cursor.getColumnIndex("age")));
                    stand.setGender(cursor.getString(cursor.getColumnIndex("gender")));
                    stand.setZoneId(cursor.getString(cursor.getColumnIndex("zone_id")));
                    stand.setImageUrl(cursor.getString(cursor.getColumnIndex("image")));
                    stand.setBracketcode(cursor.getString(cursor.getColumnIndex("filename")));
                    stand.setYear(cursor.getString(cursor.getColumnIndex("year")));
                    standingsList.add(stand);
                    Log.d("filename", " " + cursor.getString(cursor.getColumnIndex("filename")));
                    // An element was just added, so this check always passes; the adapter is
                    // rebuilt and rebound after each row, leaving the grid bound to the full list
                    // once the last row is read.
                    if (standingsList.size() > 0) {

                        adapter = new GridViewAdapter(standingsList, MyTeamActivity.this);
                        gridView.setAdapter(adapter);
                        relProgress.setVisibility(View.GONE);
                        relInfo.setVisibility(View.GONE);
                    } else {
                        relInfo.setVisibility(View.VISIBLE);
                        relProgress.setVisibility(View.GONE);
                    }
                } while (cursor.moveToNext());
            } else {
                relProgress.setVisibility(View.GONE);
                relInfo.setVisibility(View.VISIBLE);
                tv_info.setText(getString(R.string.kindly_add_teams));
            }
            // When a row read throws, the finally below closes the cursor instead.
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Closes the cursor only when an exception skipped the close inside the try.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // cancel(true) may interrupt the request. A cancelled AsyncTask never runs onPostExecute,
        // so the grid entry stays until the list is reloaded.
        if (delete_asynctask != null && delete_asynctask.getStatus() == AsyncTask.Status.RUNNING) {
            delete_asynctask.cancel(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same cancellation as onStop, for a task still running when the activity is destroyed.
        if (delete_asynctask != null && delete_asynctask.getStatus() == AsyncTask.Status.RUNNING) {
            delete_asynctask.cancel(true);
        }

    }
  @Override
    public void onResume() {
        super.onResume();
      // Starts a new flash news fetch on every resume, passing this activity, which implements
      // FlashNewsInterface and takes the result in getFlashNews.
      new FlashNewsAsyncTask(this).execute();

    }

    @Override
    public void onYesClick(int pos) {
        delete_asynctask = new Delete_Asynctask(MyTeamActivity.this, pos);
        // The thread pool executor lets the delete run alongside the flash news task instead of
        // queuing behind it on the default serial executor.
        delete_asynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onNoClick() {

    }

    @Override
    public void getFlashNews(FlashMessage flashMessage) {
        String str="";
        // Folds each message into str through the flash_format resource, with the text built so
        // far as the first argument and the next message as the second; for messages m1 and m2,
        // str becomes format(format("", m1), m2). An empty message list leaves str empty while the
        // banner is still shown.
        for(int i=0;i<flashMessage.getMessage().size();i++){
            str=String.format(getString(R.string.flash_format),str,flashMessage.getMessage().get(i));
        }
        flashLayout.setVisibility(View.VISIBLE);
        flashNewsTxt.setText(str);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // nothing in this method catches it.
        flashNewsTxt.setTextColor(Color.parseColor(flashMessage.getTextColor()));
        flashNewsTxt.setSelected(true);
        // Passes both the server's scroll speed and the text length to the view before scrolling
        // starts.
        flashNewsTxt.setRndDuration(flashMessage.getScrollSpeed(),str.length());
        flashNewsTxt.startScroll();
        flashLayout.setBackgroundColor(Color.parseColor(flashMessage.getColor()));

    }

    // Sets the marquee scroll speed through reflection on the TextView's internal marquee object
    public void setMarqueeSpeed(TextView tv, float pixelsPerSecond) {
        if (tv != null) {
            try {
                Field f_marquee = null;
                // getDeclaredField sees only fields the class itself declares, so for an
                // AppCompatTextView the lookup moves one level up to its superclass.
                if (tv instanceof AppCompatTextView) {
                    f_marquee = tv.getClass().getSuperclass().getDeclaredField("mMarquee");
                }
                else {
                    f_marquee = tv.getClass().getDeclaredField("mMarquee");
                }
                if(f_marquee!=null) {
                    f_marquee.setAccessible(true);
                    Object obj_marquee = f_marquee.get(tv);

                    // When the view has no marquee object yet, no speed is written.
                    if(obj_marquee!=null) {
                        String field = "mScrollUnit";
                        // From API 21 the speed field is mPixelsPerSecond; on older versions
                        // mScrollUnit is written instead.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            field = "mPixelsPerSecond";
                        }
                        Field f_scrollUnit = obj_marquee.getClass().getDeclaredField(field);
                        f_scrollUnit.setAccessible(true);
                        f_scrollUnit.setFloat(obj_marquee, pixelsPerSecond);
                    }

                }
                else {
                    Log.d("Marquee", "mMarquee object is null.");
                }
            }
            catch (Exception ex) {
                // Any reflection failure, such as a missing field or denied access, is printed and
                // the speed stays unchanged.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Runs one delete: the request off the main thread, then the list and UI update on the main
     * thread. Takes no execute parameters and yields the raw response body, or null when no
     * response was read.
     */
    public class Delete_Asynctask extends AsyncTask<String, Void, String> {

        Context mContext;
        int pos;
        StandingsModel team;

        Delete_Asynctask(Context mContext, int pos) {
            this.mContext = mContext;
            this.pos = pos;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // The index is copied into the activity field, but this task keeps the team at its
            // own pos, read before the request, and removes that team.
            position = pos;
            String result = null;
            try {
                team = standingsList.get(pos);
                // The form carries the session's user id, role, access token and season along with
                // the team's number and file code.
                MultipartUtility multipartUTility = new MultipartUtility(CSLConstants.URL_new + "DeleteMyTeam");
                multipartUTility.addFormField("userid", AppSession.getInstance().getUserId());
                multipartUTility.addFormField("role_id", AppSession.getInstance().getRole_Id());
                multipartUTility.addFormField("teamnumb", team.getTeamnumber());
                multipartUTility.addFormField("filecode", team.getFilename());
                multipartUTility.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
                multipartUTility.addFormField("season", AppSession.getInstance().getSeasonName());
                // Holds the response body from here on, so a later failure such as unparsable JSON
                // still returns it.
                result = multipartUTility.finish();
                // A success status removes the team's local row here as well.
                if ("success".equalsIgnoreCase(new JSONObject(result).optString("status"))) {
                    getContentResolver().delete(CSLTables.getInstance().TBL_TEAM_URI, "team_number" + "=?", new String[]{team.getTeamnumber()});
                }
            } catch (Exception e) {
                // An index past the list's end, a network failure or bad JSON all end here; result
                // stays null when the failure came before finish returned.
                e.printStackTrace();

            }

            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Null means the request never produced a body, which is reported as the server being
            // down.
            if (s != null) {
                try {
                    JSONObject mainObj = new JSONObject(s);
                    // getString throws JSONException when status or message is missing, which
                    // skips every toast below.
                    String status = mainObj.getString("status");
                    String message = mainObj.getString("message");
                    Log.e("d", "status " + status);
                    if (status.equalsIgnoreCase("success")) {
                        Log.e("GetAllMyTeams", "onLayoutSwipedeleteListener teamnumber " + team.getTeamnumber());
                        // team is the entry this task was started for, so the local row and the
                        // grid entry removed below are that team even if the list shifted.
                        int i = getContentResolver().delete(CSLTables.getInstance().TBL_TEAM_URI, "team_number" + "=?", new String[]{team.getTeamnumber()});
                        Log.e("d", "deleted i " + i);
                        // Removes by object rather than by index, so the entry fetched in
                        // doInBackground is the one taken out of the adapter's list.
                        adapter.standingsList.remove(team);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        Log.e("d", "standingsList.size() " + standingsList.size());
                        // Adds a second toast once the last team is gone.
                        if (standingsList.size() == 0) {
                            Toast.makeText(mContext, "No more Teams available", Toast.LENGTH_SHORT).show();
                        }
                        // Re-evaluates the schedule flag from the local table, and only after a
                        // successful delete.
                        CheckStatus();
                    } else {
                        // Any status other than success shows the retry message.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.server_down), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Counts local teams: more than one sets MySchedule true, one or none sets it false. The flag
     * is "0" for a score keeper and "1" otherwise, and both branches then call
     * refreshCallback(true, flag). Example: deleting one of two teams leaves a count of 1, so
     * MySchedule becomes false.
     */
    private void CheckStatus() {
        DBMethods db = new DBMethods(MyTeamActivity.this);
        Log.e("GetAllMyTeams", "Dashboard db.getMyTeamCount()  " + db.getMyTeamCount());

        if (db.getMyTeamCount() > 1) {
            AppSession.getInstance().setMySchedule(true);

            if (AppSession.getInstance().getIsScoreKeeper()) {
                flag = "0";
            } else {
                flag = "1";
            }
            refreshCallback(true, flag);


        } else {
            AppSession.getInstance().setMySchedule(false);
            if (AppSession.getInstance().getIsScoreKeeper()) {
                flag = "0";
            } else {
                flag = "1";
            }
            refreshCallback(true, flag);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data keeps the current list; any data triggers a full reload from the
        // table.
        if (data != null) {
            getDetails();
        }
    }


    @Override
    public void onBackPressed() {
        finish();
    }
}
