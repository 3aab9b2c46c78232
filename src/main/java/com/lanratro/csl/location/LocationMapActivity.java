package com.lanratro.csl.location;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;

/**
 * Shows one venue from the extras its callers put (location_title, location_address,
 * location_latitude, location_longitude, status, zip, city, field_number, notes, tag). Weather and
 * notes open in dialogs; the map opens in whatever app handles a geo: address.
 */
public class LocationMapActivity extends BaseActivity implements View.OnClickListener {

    ImageView base_actionbar_logo;
    TextView toolbarTitle, tvTitle, tvAddress, tvStatus, tvFieldNumber, tvWeather, tvNotes, tvMap;
    String title, address, latitude, longitude, status, zip, city, fieldNumber, notes, tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_map);

        Intent intent = getIntent();
        title = intent.getStringExtra("location_title");
        address = intent.getStringExtra("location_address");
        latitude = intent.getStringExtra("location_latitude");
        longitude = intent.getStringExtra("location_longitude");
        status = intent.getStringExtra("status");
        zip = intent.getStringExtra("zip");
        city = intent.getStringExtra("city");
        fieldNumber = intent.getStringExtra("field_number");
        notes = intent.getStringExtra("notes");
        // Names the screen that opened this one.
        tag = intent.getStringExtra("tag");
        Log.d("LocationMapActivity", "from " + tag);

        base_actionbar_logo = findViewById(R.id.base_actionbar_logo);
        toolbarTitle = findViewById(R.id.base_actionbar_tilte);
        tvTitle = findViewById(R.id.tv_location_title);
        tvAddress = findViewById(R.id.tv_location_address);
        tvStatus = findViewById(R.id.tv_location_status);
        tvFieldNumber = findViewById(R.id.tv_location_field);
        tvWeather = findViewById(R.id.tv_location_weather);
        tvNotes = findViewById(R.id.tv_location_notes);
        tvMap = findViewById(R.id.tv_location_map);
        toolbarTitle.setText("Location");

        tvTitle.setText(title);
        tvAddress.setText(fullAddress());
        // A closed venue shows its name and status in red, as the schedule rows do.
        if (status != null && status.equalsIgnoreCase("closed")) {
            tvTitle.setTextColor(Color.RED);
            tvStatus.setTextColor(Color.RED);
            tvStatus.setText("Closed");
            tvStatus.setVisibility(View.VISIBLE);
        } else if (status != null && status.length() != 0 && !status.equalsIgnoreCase("null")) {
            tvStatus.setText(status);
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }
        if (fieldNumber != null && fieldNumber.length() != 0) {
            tvFieldNumber.setText("Field # " + fieldNumber);
            tvFieldNumber.setVisibility(View.VISIBLE);
        } else {
            tvFieldNumber.setVisibility(View.GONE);
        }
        // Notes are offered only when the venue has some.
        if (notes != null && notes.trim().length() != 0 && !notes.equalsIgnoreCase("null")) {
            tvNotes.setVisibility(View.VISIBLE);
        } else {
            tvNotes.setVisibility(View.GONE);
        }

        base_actionbar_logo.setOnClickListener(this);
        tvWeather.setOnClickListener(this);
        tvNotes.setOnClickListener(this);
        tvMap.setOnClickListener(this);
    }

    /**
     * Street, city and zip joined with ", ", leaving out the empty parts and those the address
     * already holds (most callers pass "street city zip" as the address).
     */
    private String fullAddress() {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{address, city, zip}) {
            if (part != null && part.trim().length() != 0 && !part.equalsIgnoreCase("null")
                    && builder.indexOf(part.trim()) < 0) {
                if (builder.length() != 0) {
                    builder.append(", ");
                }
                builder.append(part.trim());
            }
        }
        return builder.toString();
    }

    @Override
    public void onClick(View v) {
        if (v == base_actionbar_logo) {
            finish();
        } else if (v == tvWeather) {
            // WeatherDialog itself says when zip or city is missing.
            WeatherDialog weatherDialog = new WeatherDialog(this, zip, city, fieldNumber);
            weatherDialog.show();
        } else if (v == tvNotes) {
            NotesDialog dlg = new NotesDialog(this, notes, "Notes");
            dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dlg.show();
        } else if (v == tvMap) {
            openMap();
        }
    }

    /**
     * Uses the coordinates when both are given, and the address text otherwise.
     */
    private void openMap() {
        String geo;
        if (latitude != null && longitude != null && latitude.length() != 0 && longitude.length() != 0) {
            geo = "geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude
                    + "(" + Uri.encode(title == null ? "" : title) + ")";
        } else {
            geo = "geo:0,0?q=" + Uri.encode(fullAddress());
        }
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geo));
        try {
            startActivity(mapIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No map application found", Toast.LENGTH_SHORT).show();
        }
    }
}
