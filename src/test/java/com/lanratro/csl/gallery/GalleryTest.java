/*
 * Robolectric tests open the gallery through a drawer entry as the parent user. albums waits until
 * the album list has an adapter, and row asks that adapter for a new view at a position instead of
 * a laid-out child. Album 0 opens a photo pager, where rotate and share are checked on page 0.
 * Album 1 opens a video list, whose first row starts playback through ACTION_VIEW.
 */
package com.lanratro.csl.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.DrawerEntry;
import com.lanratro.csl.R;
import com.lanratro.csl.network.CSLConstants;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GalleryTest extends AppTest {

    private GalleryMainActivity albums() {
        GalleryMainActivity gallery = Robolectric.buildActivity(GalleryMainActivity.class,
                DrawerEntry.open("parent@csl.test", "parent123", "Gallery")).setup().get();
        await("the albums", () -> gallery.lv_mainGallery.getAdapter() != null);
        return gallery;
    }

    /**
     * Passing null as the recycled view makes the adapter build and bind a new row each time, so
     * clicks run the adapter's listeners without laying the ListView out.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void photoAlbumShowsItsPagesWhichRotateAndShareTheirLink() {
        GalleryMainActivity gallery = albums();
        row(gallery.lv_mainGallery, 0).findViewById(R.id.img_singleview).performClick();
        DetailViewActivity photos = Robolectric.buildActivity(DetailViewActivity.class, nextStarted(gallery)).setup().get();
        ViewPager pager = photos.findViewById(R.id.viewpager);
        // Needs both an adapter and at least one child page, because page 0 is read as a child of
        // the pager.
        await("the photo pages", () -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertEquals(3, pager.getAdapter().getCount());

        View page = pager.getChildAt(0);
        // A single rotate click must turn the image by exactly 90 degrees.
        page.findViewById(R.id.rotate).performClick();
        assertEquals(90f, page.findViewById(R.id.imgDisplay).getRotation(), 0f);
        page.findViewById(R.id.share).performClick();
        // The share click starts a chooser, and the share intent travels inside it as
        // EXTRA_INTENT; its text must be the photo URL built on Gallery_url.
        Intent share = shadowOf(photos).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(CSLConstants.Gallery_url + "opening-1.jpg", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void videoAlbumListsItsVideosAndOpensOne() {
        GalleryMainActivity gallery = albums();
        row(gallery.lv_mainGallery, 1).findViewById(R.id.img_singleview).performClick();
        VideoActivity videos = Robolectric.buildActivity(VideoActivity.class, nextStarted(gallery)).setup().get();
        await("the videos", () -> videos.lv_videoGallery.getAdapter() != null);
        View first = row(videos.lv_videoGallery, 0);
        assertEquals("Week 1 winner", ((android.widget.TextView) first.findViewById(R.id.tv_video_title)).getText().toString());
        // Clicking the row must start ACTION_VIEW with the video URL as data.
        first.performClick();
        Intent play = nextStarted(videos);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(CSLConstants.Gallery_url + "goal-week1.mp4", play.getDataString());
    }
}
