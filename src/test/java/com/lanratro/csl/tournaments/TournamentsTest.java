/*
 * Robolectric test of the Tournaments screen, opened from the drawer as a parent. A logo tap must
 * start a view intent for the tournament's site, and the footer must start a send intent to the
 * tournaments address. Dragging the list up must then load a second page.
 */
package com.lanratro.csl.tournaments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.DrawerEntry;
import com.lanratro.csl.R;
import com.lanratro.csl.clubs.ClubsTest;
import com.lanratro.csl.leaguecup.LeagueCupTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TournamentsTest extends AppTest {

    @Test
    public void tournamentOpensItsWebsiteAndTheFooterWritesAnEmail() {
        TournamentActivity tournaments = Robolectric.buildActivity(TournamentActivity.class,
                DrawerEntry.open("parent@csl.test", "parent123", "Tournaments")).setup().get();
        RecyclerView list = tournaments.findViewById(R.id.tournament_recycler);
        // The first page must hold exactly ten tournaments.
        await("the tournaments", () -> list.getAdapter().getItemCount() == 10);
        // Measured and laid out 2000 px tall so that child 0 exists for the logo click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.rlv_logo).performClick();
        Intent site = nextStarted(tournaments);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://harvestcup.example", site.getDataString());

        tournaments.findViewById(R.id.rlv_footer).performClick();
        Intent email = nextStarted(tournaments);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("tournaments@league.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        ClubsTest.dragUp(list);
        // The second page adds two entries, so the count becomes 10 + 2 = 12; LeagueCupTest.row is
        // then given the Canyon Clash title.
        await("the second page", () -> list.getAdapter().getItemCount() == 12);
        LeagueCupTest.row(list, "Canyon Clash");
    }
}
