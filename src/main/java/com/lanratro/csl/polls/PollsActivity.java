/*
 * Shows the season's polls in the drawer screen and lets the user vote on them. onCreate starts
 * PollsTask for the poll list and PollsAsynctask for the vote-check counts. onPollsSuccess parses
 * the list with Gson, and generateList copies each poll into PolesModel and PollItem objects in
 * the static listPoles. setViewTask then has setView inflate one block per poll on the UI thread.
 * PublishYourVote sends the checked item ids with PollDoneTask, and onVoteSuccess hides the dialog
 * and redraws the list.
 */
package com.lanratro.csl.polls;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanratro.csl.BaseNavigationActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.asynctask.PollDoneTask;
import com.lanratro.csl.asynctask.PollsTask;
import com.lanratro.csl.callback.OnTaskCompleted;
import com.lanratro.csl.callback.onPollsCompleted;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.response.PollsResponse;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>PollsActivity</h1>
 * <p/>
 * <b>Description</b> Displays the polls and lets the user vote on them.
 */
public class PollsActivity extends BaseNavigationActivity implements onPollsCompleted,View.OnClickListener {

    /**
     * Vote-check task; it is started in onCreate and again at the end of every setView rebuild.
     */
    PollsAsynctask pollTask;
    ConnectionDetector cd;
    ProgressDialog pDialog;
    PollsResponse response;
    setViewTask setLayoutTask;
    /**
     * Lets the loading panel be hidden once, when the first poll view has been added.
     */
    boolean isFirstTime = true;
    RelativeLayout relNoSchedules, relProgress;
    TextView tv_information;
    /**
     * Set by PollsAsynctask to "0" for a scorekeeper and "1" otherwise.
     */
    String mFlag;
    LinearLayout lLayout;
    PollDoneTask pollDone;
    public LayoutInflater inflater1;
    /**
     * Static handle to the live activity. It is set in onCreate and cleared in onDestroy only
     * while it still points at this instance, so a newer instance's handle survives an older one
     * being destroyed.
     */
    public static onPollsCompleted objPollsCallBack;
    /**
     * Static poll list rebuilt by generateList. Click and checkbox listeners look entries up by
     * index, so its order must match the rendered blocks.
     */
    public static ArrayList<PolesModel> listPoles;
    /**
     * Holds only the adapter of the last image poll rendered; each image poll gets its own
     * adapter.
     */
    public ImagePolesAdapter adapter;
    ImageView mSlider, addTeamImg;
    private String TAG = "PollsFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.fragment_polls, null, false);
        // Adds the polls layout as the drawer's first child, ahead of the views already there.
        drawer.addView(contentView, 0);
        isFromFeed=false;
        objPollsCallBack = this;
        mSlider = (ImageView) findViewById(R.id.base_actionbar_logo);
        addTeamImg = (ImageView) findViewById(R.id.myTeamImg);
        TextView title = (TextView) findViewById(R.id.base_actionbar_tilte);
        title.setText("Polls");
        mSlider.setOnClickListener(this);
        addTeamImg.setOnClickListener(this);

        inflater1 = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        inflater1 = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        // Shown while a vote is being sent and dismissed in onVoteSuccess.
        pDialog = new ProgressDialog(PollsActivity.this);
        pDialog.setMessage("Please wait");
        cd = new ConnectionDetector(PollsActivity.this);
        tv_information = (TextView) findViewById(R.id.textView13);
        relNoSchedules = (RelativeLayout) findViewById(R.id.relInformation);
        // Loads the banner ad with a default request.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adRequest.getKeywords();
        adRequest.getLocation();
        mAdView.loadAd(adRequest);
        relProgress = (RelativeLayout) findViewById(R.id.relprogress);
        lLayout = (LinearLayout) findViewById(R.id.mycontainer);
        // The poll-list request and the vote-check request below both use the thread-pool
        // executor, so they can run in parallel instead of queuing on AsyncTask's serial executor.
        callWebService();

        if (cd.isConnectingToInternet()) {
            pollTask = new PollsAsynctask(PollsActivity.this);
            pollTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(PollsActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the poll-list request and stores it in pollsTask so that onStop, onStart and
     * onDestroy can cancel or restart it. When offline it shows the message panel and hides the
     * spinner instead of leaving the screen loading.
     */
    private void callWebService() {
        //check for internet connection
        if (cd.isConnectingToInternet()) {
            pollsTask = new PollsTask(PollsActivity.this);
            pollsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            tv_information.setText("No internet connection.Please try later");
            relNoSchedules.setVisibility(View.VISIBLE);
            relProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Turns response.result into PolesModel entries. Each poll starts open for voting, and any
     * item whose vote_status equals "y" in any case closes it. For example, items with statuses n,
     * Y, n give isAllowVote false. Image polls copy imagespolls and other polls copy textpolls.
     */
    private void generateList() {

        listPoles = new ArrayList<PolesModel>();
        PolesModel pole = null;
        PollItem pollItems;
        // Declared once for all polls: after the first voted item in any poll it stays false, so
        // no_of_answers is reset to 0 only for polls processed before that point.
        boolean isAllVoted = true;
        for (int i = 0; i < response.result.size(); i++) {
            pole = new PolesModel();
            pole.setIsAllowVote(true);
            pole.setPosition(i);
            pole.setId(response.result.get(i).id);
            pole.setPoll_type(response.result.get(i).poll_type);
            pole.setPoll_title(response.result.get(i).poll_title);
            pole.setPoll_text(response.result.get(i).poll_text);
            pole.setPoll_answer(response.result.get(i).poll_answer);
            ArrayList<PollItem> items = new ArrayList<PollItem>();

            for (int j = 0; j < response.result.get(i).pollitems.size(); j++) {
                pollItems = new PollItem();
                pollItems.setPosition(j);
                pollItems.setId(response.result.get(i).pollitems.get(j).id);
                if (response.result.get(i).poll_type.equalsIgnoreCase("image")) {
                    pollItems.setImagespolls(response.result.get(i).pollitems.get(j).imagespolls);
                    pollItems.setVote_status(response.result.get(i).pollitems.get(j).vote_status);
                } else {
                    pollItems.setTextpolls(response.result.get(i).pollitems.get(j).textpolls);
                    pollItems.setVote_status(response.result.get(i).pollitems.get(j).vote_status);
                }
                if (response.result.get(i).pollitems.get(j).vote_status.equalsIgnoreCase("y")) {
                    pole.setIsAllowVote(false);
                    isAllVoted = false;
                }
                pollItems.setVote_status(response.result.get(i).pollitems.get(j).vote_status);
                items.add(pollItems);
            }
            if (isAllVoted) {
                pole.setNo_of_answers(0);
            }
            pole.setImages(items);
            listPoles.add(pole);
        }

        // Rendering goes through setViewTask, whose background step is empty, so setView runs in
        // onPostExecute on the UI thread.
        setLayoutTask = new setViewTask();
        setLayoutTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Clears the container and inflates one block per poll: poll_image with a horizontal list for
     * image polls, and polls_text with one checkbox row per item otherwise. votecontainer is the
     * vote button, shown while isAllowVote is true, and votecontainer1 is the voted indicator. An
     * exception inside one poll is logged and only that poll is skipped.
     */
    private void setView(final ArrayList<PolesModel> listPoles) {

        lLayout.removeAllViews();

        for (int i = 0; i < listPoles.size(); i++) {

            try {
                View v;
                TextView tv_question;
                if (listPoles.get(i).getPoll_type().equalsIgnoreCase("image")) {
                    v = inflater1.inflate(R.layout.poll_image, null);
                    HorizontalListView hListView = (HorizontalListView) v.findViewById(R.id.listView1);
                    tv_question = (TextView) v.findViewById(R.id.tv_question);
                    tv_question.setText(listPoles.get(i).getPoll_text());
                    // The adapter gets the whole list plus the index i so that it can reach this
                    // poll's entry.
                    adapter = new ImagePolesAdapter(PollsActivity.this, listPoles, i, listPoles.get(i).getImages());
                    hListView.setAdapter(adapter);
                    final RelativeLayout rel = (RelativeLayout) v.findViewById(R.id.votecontainer);
                    final RelativeLayout rel1 = (RelativeLayout) v.findViewById(R.id.votecontainer1);
                    if (listPoles.get(i).isAllowVote()) {
                        rel.setVisibility(View.VISIBLE);
                        rel1.setVisibility(View.GONE);
                        final int finalI = i;
                        rel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PublishYourVote(finalI, rel1, rel);
                            }
                        });
                    } else {
                        rel.setVisibility(View.GONE);
                        rel1.setVisibility(View.VISIBLE);
                    }
                } else {
                    v = inflater1.inflate(R.layout.polls_text, null);
                    LinearLayout answers = (LinearLayout) v.findViewById(R.id.answers);
                    final RelativeLayout rel = (RelativeLayout) v.findViewById(R.id.votecontainer);
                    final RelativeLayout rel1 = (RelativeLayout) v.findViewById(R.id.votecontainer1);
                    if (listPoles.get(i).isAllowVote()) {
                        rel.setVisibility(View.VISIBLE);
                        rel1.setVisibility(View.GONE);
                        final int finalI = i;
                        rel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closes voting before publishing; PublishYourVote reopens it if
                                // no answer was checked.
                                listPoles.get(finalI).setIsAllowVote(false);
                                PublishYourVote(finalI, rel1, rel);
                            }
                        });
                    } else {
                        rel.setVisibility(View.GONE);
                        rel1.setVisibility(View.VISIBLE);
                    }
                    tv_question= (TextView) v.findViewById(R.id.textView1);
                    tv_question.setText(listPoles.get(i).getPoll_text());

                    for (int j = 0; j < listPoles.get(i).getImages().size(); j++) {
                        View row = inflater1.inflate(R.layout.polls_text_row, null);
                        final TextView tv = (TextView) row.findViewById(R.id.textView1);
                        CheckBox cb = (CheckBox) row.findViewById(R.id.rb_Choice);
                        // An open poll has clickable rows with black text. A closed poll shows the
                        // user's choices checked in the action-bar colour and locks every
                        // checkbox.
                        if (listPoles.get(i).isAllowVote())
                        {
                            cb.setClickable(true);
                            tv.setTextColor(getResources().getColor(R.color.black));
                        }
                        else {

                            if ((listPoles.get(i).getImages().get(j).getVote_status()).equalsIgnoreCase("y")) {
                                // Pre-checking happens before the listener below is attached, so
                                // restoring past votes does not count against the answer limit.
                                cb.setChecked(true);
                                tv.setTextColor(getResources().getColor(R.color.actionbar));
                            } else {
                                tv.setTextColor(getResources().getColor(R.color.black));
                            }
                            cb.setClickable(false);
                        }
                        tv.setText(listPoles.get(i).getImages().get(j).getTextpolls());
                        answers.addView(row);
                        final int finalI = i;
                        final int finalJ = j;
                            // Keeps the poll's answer limit: a check is accepted only while
                            // no_of_answers + 1 <= poll_answer. With poll_answer "2", the first
                            // two checks raise the count to 1 and 2, and a third would make 3, so
                            // it shows a toast and is unchecked. That unchecking re-enters this
                            // listener with isChecked false, but the item is not "y", so the count
                            // does not drop.
                            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        if (listPoles.get(finalI).getNo_of_answers() + 1 <= Integer.parseInt(listPoles.get(finalI).getPoll_answer())) {
                                            tv.setTextColor(getResources().getColor(R.color.actionbar));
                                            listPoles.get(finalI).getImages().get(finalJ).setVote_status("y");
                                            listPoles.get(finalI).setNo_of_answers(listPoles.get(finalI).getNo_of_answers() + 1);
                                        } else {
                                            Toast.makeText(PollsActivity.this, R.string.already_selected_max_answers, Toast.LENGTH_SHORT).show();
                                            buttonView.setChecked(false);
                                        }
                                    } else if (listPoles.get(finalI).getImages().get(finalJ).getVote_status().equalsIgnoreCase("y")) {
                                        tv.setTextColor(getResources().getColor(R.color.black));
                                        listPoles.get(finalI).getImages().get(finalJ).setVote_status("n");
                                        listPoles.get(finalI).setNo_of_answers(listPoles.get(finalI).getNo_of_answers() - 1);
                                    }
                                }
                            });
                    }
                }
                lLayout.addView(v);
                // Hides the loading panel once the first poll view is added.
                if (isFirstTime) {
                    isFirstTime = false;
                    relProgress.setVisibility(View.GONE);
                }
            } catch (final Exception e) {
                Log.d("excepton polls", "" + e.getMessage());
            }
        }

        // Each rebuild, including the one after a vote, re-runs the vote-check request so that the
        // AppSession poll flags are refreshed.
        if (cd.isConnectingToInternet()) {
            pollTask = new PollsAsynctask(PollsActivity.this);
            pollTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(PollsActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Joins the ids of items marked "y" into a comma-separated string; for example, checked ids 4
     * and 7 give "4,7". When the string is non-empty, it shows the dialog, starts PollDoneTask
     * with the poll position, and swaps the vote button for the voted indicator. When it is empty,
     * it reopens the poll and asks for an answer.
     */
    private void PublishYourVote(int position, RelativeLayout rel1, RelativeLayout rel) {
        ArrayList<PollItem> YourAnswers = listPoles.get(position).getImages();

        String vote_ids = "";
        for (int i = 0; i < YourAnswers.size(); i++) {
            if (YourAnswers.get(i).getVote_status().equalsIgnoreCase("y")) {
                if (vote_ids.length() == 0) {
                    vote_ids = YourAnswers.get(i).getId();
                } else {
                    vote_ids = vote_ids + "," + YourAnswers.get(i).getId();
                }
            }
        }
        if(vote_ids.length()!=0) {
            cd = new ConnectionDetector(PollsActivity.this);
            if (cd.isConnectingToInternet()) {
                pDialog.show();
                pollDone = new PollDoneTask(PollsActivity.this, position);
                pollDone.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, vote_ids);
            } else {
                Toast.makeText(PollsActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
            rel1.setVisibility(View.VISIBLE);
            rel.setVisibility(View.GONE);
        }
        else {
            listPoles.get(position).setIsAllowVote(true);
            Toast.makeText(this, "Please choose an answer", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the layout inflater again from the application context on every resume.
        inflater1 = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Poll-list request task, created by callWebService.
     */
    PollsTask pollsTask;

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the poll-list request if it was cancelled when the activity stopped.
        if (pollsTask != null && pollsTask.isCancelled()) {
            callWebService();
        }
    }

    /**
     * Cancels the poll-list and layout tasks if they are still running, with interruption allowed.
     * onStart restarts the list request when it finds it cancelled.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (pollsTask != null && pollsTask.getStatus() == AsyncTask.Status.RUNNING) {
            pollsTask.cancel(true);
        }

        if (setLayoutTask != null && setLayoutTask.getStatus() == AsyncTask.Status.RUNNING) {
            setLayoutTask.cancel(true);
        }

    }

    /**
     * Also cancels a vote submission that is still running and releases the static callback.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (objPollsCallBack == this) {
            objPollsCallBack = null;
        }
        if (pollsTask != null && pollsTask.getStatus() == AsyncTask.Status.RUNNING) {
            pollsTask.cancel(true);
        }

        if (setLayoutTask != null && setLayoutTask.getStatus() == AsyncTask.Status.RUNNING) {
            setLayoutTask.cancel(true);
        }

        if (pollDone != null && pollDone.getStatus() == AsyncTask.Status.RUNNING) {
            pollDone.cancel(true);
        }
    }

    /**
     * Replaces response with the parsed result. A non-empty list is built and rendered; an empty
     * one shows the information panel and hides the spinner.
     */
    @Override
    public void onPollsSuccess(String result) {
        Gson gson = new Gson();
        response = gson.fromJson(result, PollsResponse.class);
        if (response.result.size() > 0) {
            generateList();
        } else {
            relNoSchedules.setVisibility(View.VISIBLE);
            relProgress.setVisibility(View.GONE);
        }

    }

    /**
     * Marks the poll as voted and redraws every poll, so this poll's checkboxes lock and its voted
     * indicator appears.
     */
    @Override
    public void onVoteSuccess(String res, int position) {
        pDialog.dismiss();
        listPoles.get(position).setIsAllowVote(false);
        setView(listPoles);
    }

    /**
     * Runs no background work; it only defers setView to onPostExecute on the UI thread.
     */
    public class setViewTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            setView(listPoles);
        }
    }

    /**
     * Redraws the polls through setViewTask after an image-poll vote.
     */
    @Override
    public void onImagePollDone(int position) {

        ArrayList<PollItem> YourAnswers = listPoles.get(position).getImages();
        ArrayList<PollItem> YourAnswers1 = listPoles.get(position).getImages();

        String vote_ids = null;

        for (int i = 0; i < YourAnswers1.size(); i++) {
            if (YourAnswers1.get(i).getVote_status().equalsIgnoreCase("y")) {
                vote_ids = vote_ids + "," + YourAnswers1.get(i).getId();
            }
        }
        setLayoutTask = new setViewTask();
        setLayoutTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Toggles the start-side navigation drawer.
     */
    private void openCloseDrawer() {
        // Close drawer if opened
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            // Open Drawer
            drawer.openDrawer(Gravity.START);
        }
    }

    /**
     * Checks the user's poll status for the current season.
     */

    public class PollsAsynctask extends AsyncTask<String, Void, String> {

        private OnTaskCompleted listener;
        ProgressDialog progressDialog;
        Context mcontext;
        private final String URL_BASE = CSLConstants.URL;
        Gcmutility utility;

        public PollsAsynctask(Context context) {
            this.mcontext = context;
            this.utility = new Gcmutility(mcontext);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String gameData = null;

            try {
                // Posts userid and season as multipart form fields to the NewVoteCheck endpoint
                // and returns the response body.
                MultipartUtility multipartUtility = new MultipartUtility(URL_BASE + "NewVoteCheck");
                multipartUtility.addFormField("userid", AppSession.getInstance().getUserId());
                multipartUtility.addFormField("season", AppSession.getInstance().getSeasonName());
                gameData = multipartUtility.finish();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return gameData;
        }

        /**
         * Requires the keys status, message and pollCount; a missing key raises JSONException,
         * which is printed, and the remaining flags are left unchanged. pollCount "0" clears the
         * session poll-count flag, and any other value sets it. For example, status "success" with
         * pollCount "3" and message "off" sets the poll-count flag, clears the poll-image flag and
         * leaves the polls-exist flag untouched.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {

                try {
                    JSONObject jsonObject = new JSONObject(result);

                    String status = jsonObject.getString("status");

                    String message = jsonObject.getString("message");
                    String pollCount = jsonObject.getString("pollCount");
                    if (pollCount.equalsIgnoreCase("0")) {
                        AppSession.getInstance().setpollcount(false);
                    } else {
                        AppSession.getInstance().setpollcount(true);
                    }

                    if (status.equalsIgnoreCase("success")) {
                        // Only a count below 1 changes the polls-exist flag, and only to false;
                        // this method never sets it back to true.
                        if ((Integer.parseInt(pollCount)) < 1) {
                            AppSession.getInstance().setisPollsExist(false);
                        }
                        if (message.equalsIgnoreCase("on")) {
                            AppSession.getInstance().setisPollImgExist(true);
                        } else {
                            AppSession.getInstance().setisPollImgExist(false);
                        }
                    }

                    // Chooses the flag from the session's scorekeeper state.
                    if (AppSession.getInstance().getIsScoreKeeper()) {
                        mFlag = "0";
                    } else {
                        mFlag = "1";
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The logo toggles the drawer. The team icon opens MyTeamActivity when the local database has
     * at least one team, and otherwise opens AddTeamWelcomeScreen.
     */
    @Override
    public void onClick(View v) {
        if(v==mSlider)
        {
            openCloseDrawer();
        }
        else if(v==addTeamImg)
        {
            DBMethods db=new DBMethods(PollsActivity.this);
            if(db.getMyTeamCount()>0)
                showActivity(MyTeamActivity.class, false);
            else
                showActivity(AddTeamWelcomeScreen.class, false);
        }
    }

}
