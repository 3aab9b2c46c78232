/*
 * Shows the resource list and a scrolling flash-news banner inside the navigation drawer layout.
 * onCreate inflates the content into the drawer, binds the views and attaches the adapter. If a
 * connection is detected, it also starts a ResourceTask, whose outcome arrives in
 * onResourceCompleted or onResourceFailed. Pull-to-refresh re-runs the same task after a 2.5
 * second delay. Each onResume starts a FlashNewsAsyncTask that reports to getFlashNews. Row clicks
 * come back from the adapter through onLinkClick, which opens ResourceWebView with that row's URL
 * and title.
 */
package com.lanratro.csl.resources;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanratro.csl.BaseNavigationActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.asynctask.FlashNewsAsyncTask;
import com.lanratro.csl.asynctask.ResourceTask;
import com.lanratro.csl.callback.FlashNewsInterface;
import com.lanratro.csl.callback.ResourceCallBack;
import com.lanratro.csl.model.FlashNews.FlashMessage;
import com.lanratro.csl.model.ResourceModel.Result;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.view.ScrollTextView;

import java.util.List;

public class ResourceActivity extends BaseNavigationActivity implements ResourceCallBack, OnLinkClickCallBack , FlashNewsInterface {

    ImageView mSlide;
    /**
     * Pull-to-refresh container; its spinner is switched off when the delayed refresh fires, not
     * when the fetch finishes.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    RelativeLayout relProgress;
    TextView mTitle;
    ImageView myTeamImg;
    RecyclerView resourceRecycler;
    TextView noResourcesTxt;
    /**
     * Created in setRecycler and fed by onResourceCompleted; it holds no data until the first
     * successful fetch.
     */
    ResourceAdapter resourceAdapter;
    LinearLayout flashLayout;
    ScrollTextView flashNewsTxt;
    /**
     * Checked once in onCreate to decide whether to fetch on launch.
     */
    ConnectionDetector cd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so that it can be added to the drawer below.
        View view = inflater.inflate(R.layout.layout_resource, null, false);

        // Index 0 makes the inflated content the drawer's first child, ahead of any child views it
        // already holds.
        drawer.addView(view, 0);


        isFromFeed = false;

        mSlide = (ImageView) findViewById(R.id.base_actionbar_logo);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.resource_swipe_refresh_layout);
        mTitle = (TextView) findViewById(R.id.base_actionbar_tilte);
        relProgress = (RelativeLayout) findViewById(R.id.relprogress);
        myTeamImg = (ImageView) findViewById(R.id.myTeamImg);
        resourceRecycler = (RecyclerView) findViewById(R.id.resourceRecycler);
        noResourcesTxt = (TextView) findViewById(R.id.noResourcesTxt);
        flashLayout = (LinearLayout) findViewById(R.id.flashLayout);
        flashNewsTxt = (ScrollTextView) findViewById(R.id.adTxt);
        cd=new ConnectionDetector(this);

        mTitle.setText(R.string.resources);

        myTeamImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(MyTeamActivity.class, false);
            }
        });

        // The adapter must exist before the first ResourceTask can report back, because
        // onResourceCompleted calls resourceAdapter.setResources without a null check.
        setRecycler();

        // With no connection, nothing is fetched on launch, and the list stays empty until a
        // pull-to-refresh.
        if(cd.isConnectingToInternet())
   {
       callWebService();
   }

        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange,R.color.green,R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // After 2500 ms the task is launched and the spinner is cleared at once.
                        // The spinner therefore reflects the delay, not the network call.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                               callWebService();
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }, 2500);
                    }
                }
        );

        mSlide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCloseDrawer();
            }
        });
    }

    /**
     * THREAD_POOL_EXECUTOR runs the task in parallel rather than queuing it behind other
     * AsyncTasks on the default serial executor. The activity is passed as the target of the
     * ResourceCallBack results.
     */
    private void callWebService() {
        new ResourceTask(ResourceActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The adapter receives this activity as its Context and casts it to OnLinkClickCallBack, so
     * the activity must keep implementing that interface.
     */
    private void setRecycler() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        resourceRecycler.setLayoutManager(mLayoutManager);

        resourceAdapter=new ResourceAdapter(this);
        resourceRecycler.setAdapter(resourceAdapter);
    }

    /**
     * Toggles the navigation drawer on the start edge, so one tap on the logo both opens and
     * closes it.
     */
    private void openCloseDrawer() {
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            drawer.openDrawer(Gravity.START);
        }
    }

    /**
     * resources must be non-null. The empty branch shows noResourcesTxt and hides
     * resourceRecycler; the non-empty branch does the opposite.
     */
    @Override
    public void onResourceCompleted(List<Result> resources) {
        // The progress overlay is hidden first, whatever the result. For example, zero results
        // lead to the else branch and the "no resources" text.
        relProgress.setVisibility(View.GONE);

        if (resources.size() > 0) {
            // The adapter keeps this list reference and redraws all rows.
            resourceAdapter.setResources(resources);
            noResourcesTxt.setVisibility(View.GONE);
            resourceRecycler.setVisibility(View.VISIBLE);
        } else {
            noResourcesTxt.setVisibility(View.VISIBLE);
            resourceRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the banner is fetched again each time the user returns to this
        // screen. Plain execute() uses the default serial executor.
        new FlashNewsAsyncTask(this).execute();

    }

    @Override
    public void onResourceFailed(String message) {
        // Only the overlay is hidden; the message is not shown, and the list keeps whatever it
        // last displayed.
        relProgress.setVisibility(View.GONE);
    }

    @Override
    public void onLinkClick(Result result) {
        // The keys "url" and "title" must match the ones ResourceWebView reads from its extras.
        Bundle mBundle=new Bundle();
        mBundle.putString("url",result.getDocumentUrl());
        mBundle.putString("title",result.getTitle());
        showActivities(ResourceWebView.class, mBundle, false);
    }

    @Override
    public void getFlashNews(FlashMessage message) {

        // The banner text is built by repeatedly formatting the accumulated text with the next
        // message through R.string.flash_format. That string decides how the messages are joined.
        // With zero messages the text stays empty.
        String flashNews="";
        for (int i =0; i < message.getMessage().size() ; i++ ){
            flashNews=String.format(getString(R.string.flash_format), flashNews,message.getMessage().get(i));
        }

        flashLayout.setVisibility(View.VISIBLE);
        flashNewsTxt.setText(flashNews);
        flashNewsTxt.setSelected(true);
        // Color.parseColor throws IllegalArgumentException when a server color string is in a form
        // it does not accept, for example a name or hex value it does not recognise.
        flashNewsTxt.setTextColor(Color.parseColor(message.getTextColor()));
        flashLayout.setBackgroundColor(Color.parseColor(message.getColor()));
        // Called after the final text is built, so the length passed matches what is displayed.
        // startScroll follows once the speed is set.
        flashNewsTxt.setRndDuration(message.getScrollSpeed(),flashNews.length());
        flashNewsTxt.startScroll();

    }
}
