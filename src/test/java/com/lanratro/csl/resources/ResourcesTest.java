/*
 * Loads the Resources screen, empties its adapter and triggers the swipe-refresh listener so the
 * three resources have to be fetched again. It then taps the first link and checks that the web
 * view screen loads the server URL joined with the document's path.
 */
package com.lanratro.csl.resources;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.DrawerEntry;
import com.lanratro.csl.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

public class ResourcesTest extends AppTest {

    @Test
    public void resourcesListRefreshesAndOpensALinkInTheWebView() {
        ResourceActivity resources = Robolectric.buildActivity(ResourceActivity.class,
                DrawerEntry.open("parent@csl.test", "parent123", "Resources")).setup().get();
        await("the resources", () -> resources.resourceAdapter.getItemCount() == 3);

        // Emptying the adapter first means the later count of 3 can only come from the refresh.
        resources.resourceAdapter.setResources(new ArrayList<>());
        // The refresh listener is private to SwipeRefreshLayout, so it is read by reflection and
        // called to stand for a pull.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(
                resources.findViewById(R.id.resource_swipe_refresh_layout), "mListener");
        pull.onRefresh();
        // Runs main-looper work posted up to 2.5 seconds ahead, which includes any delayed refresh
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        await("the refreshed resources", () -> resources.resourceAdapter.getItemCount() == 3);

        RecyclerView list = resources.resourceRecycler;
        // Measure and layout make the RecyclerView create its row views, so `getChildAt(0)`
        // exists.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.resourceLink).performClick();
        ResourceWebView page = Robolectric.buildActivity(ResourceWebView.class, nextStarted(resources)).setup().get();
        WebView web = page.findViewById(R.id.resourceWebView);
        assertEquals(com.lanratro.csl.network.CSLConstants.SERVER + "docs/coach-handbook.pdf",
                shadowOf(web).getLastLoadedUrl());
    }
}
