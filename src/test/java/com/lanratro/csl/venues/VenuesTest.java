/*
 * Robolectric test of the venues list and of one venue's map screen. It covers the A to Z list
 * with its section letters, search filtering down to no matches and then to one, and the venue's
 * title, address, closed status, field, notes dialog and weather dialog.
 */
package com.lanratro.csl.venues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.R;
import com.lanratro.csl.location.LocationMapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class VenuesTest extends AppTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void venuesAtoZSearchClosedVenueNotesAndWeather() {
        VenuesActivity venues = Robolectric.buildActivity(VenuesActivity.class).setup().get();
        ListView list = venues.findViewById(R.id.listview);
        // Waits for the list to be both visible and backed by an adapter before counting rows.
        await("venues", () -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
        ListAdapter all = list.getAdapter();
        // Five venues in A to Z order: the first row carries section letter H with Harbor Fields,
        // and row 4, the fifth, is Riverside Park #1.
        assertEquals(5, all.getCount());
        View first = all.getView(0, null, list);
        assertEquals("H", text(first, R.id.sectionTextView));
        assertEquals("Harbor Fields", text(first, R.id.nickNameView));
        assertEquals("Riverside Park #1", text(all.getView(4, null, list), R.id.nickNameView));

        EditText search = venues.findViewById(R.id.input_search_query);
        // zzz matches nothing, which must show relInformation. "pine" then leaves one match, which
        // is clicked to start the map screen.
        search.setText("zzz");
        await("no match", () -> list.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, venues.findViewById(R.id.relInformation).getVisibility());
        search.setText("pine");
        await("one match", () -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent in = nextStarted(venues);

        LocationMapActivity venue = Robolectric.buildActivity(LocationMapActivity.class, in).setup().get();
        View root = venue.getWindow().getDecorView();
        assertEquals("Pine Ridge Stadium", text(root, R.id.tv_location_title));
        assertEquals("1 Summit Way Pine Ridge 92382", text(root, R.id.tv_location_address));
        TextView status = venue.findViewById(R.id.tv_location_status);
        assertEquals("Closed", status.getText().toString());
        // A closed venue shows the word Closed in Color.RED.
        assertEquals(Color.RED, status.getCurrentTextColor());
        assertEquals("Field # 15", text(root, R.id.tv_location_field));

        // The notes view opens a dialog with the venue's note, which is dismissed before the
        // weather is opened.
        venue.findViewById(R.id.tv_location_notes).performClick();
        Dialog notes = ShadowDialog.getLatestDialog();
        assertEquals("Closed after rain.", text(notes.getWindow().getDecorView(), R.id.tv_notes_text));
        notes.dismiss();

        venue.findViewById(R.id.tv_location_weather).performClick();
        Dialog[] weather = new Dialog[1];
        // Searches every shown dialog rather than only the latest one, skipping dialogs that lack
        // txt_location, until one names Pine Ridge.
        await("weather", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.findViewById(R.id.txt_location) != null && "Pine Ridge".equals(text(d.getWindow().getDecorView(), R.id.txt_location))) {
                    weather[0] = d;
                    return true;
                }
            }
            return false;
        });
        String temp = text(weather[0].getWindow().getDecorView(), R.id.txt_weather);
        // The temperature must be an optional minus sign, digits, a space and U+2109, the degree
        // Fahrenheit sign; for example, -3 ℉ or 72 ℉ pass. The text itself is the failure message.
        assertTrue(temp, temp.matches("-?\\d+ \u2109"));
        assertEquals("Light rain", text(weather[0].getWindow().getDecorView(), R.id.txt_weathername));
    }
}
