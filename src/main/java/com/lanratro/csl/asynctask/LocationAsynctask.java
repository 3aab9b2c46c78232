/*
 * Refreshes the stored list of game locations from the GetLocationV2 endpoint and tells the
 * creating Context, which must implement OnTaskCompleted, how it went. A missing body calls
 * serverFailed. A body that Gson cannot map, or that maps to no results, calls onTaskFailed and
 * leaves the stored locations untouched. Otherwise insertintoLocationDB replaces every location
 * row and onTaskCompleted follows.
 */
package com.lanratro.csl.asynctask;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanratro.csl.callback.OnTaskCompleted;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.CSLTables;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.response.LocationResponse;
import com.google.gson.Gson;

public class LocationAsynctask extends AsyncTask<String, Void, String> {

    Context mcontext;
    private OnTaskCompleted listener;

    public LocationAsynctask(Context context) {
        mcontext = context;
        listener = (OnTaskCompleted) context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    protected String doInBackground(String... params) {

        String result = null;
        try {
            MultipartUtility multipart = new MultipartUtility(CSLConstants.URL_new + "GetLocationV2");
            multipart.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
            multipart.addFormField("season", AppSession.getInstance().getSeasonName());
            result = multipart.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        Log.d("loggs_GetLocationV2", " " + s);
        if (s != null) {

            Gson gson = new Gson();
            LocationResponse locationResponse = null;
            try {
                // Parse errors are only printed, so that the null check below can route them to
                // onTaskFailed.
                locationResponse = gson.fromJson(s, LocationResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty result list counts as failure, so a reply with no locations does not wipe
            // the stored table.
            if (locationResponse != null && locationResponse.result != null && locationResponse.result.size() > 0) {
                insertintoLocationDB(locationResponse);
                listener.onTaskCompleted();
            } else {
                listener.onTaskFailed();
            }


        } else {
            listener.serverFailed();
        }


    }

    private void insertintoLocationDB(LocationResponse scheduleListResponse) {
        ContentResolver contentResolver = mcontext.getContentResolver();
        // A null selection removes all location rows before the new batch is inserted.
        contentResolver.delete(CSLTables.getInstance().TBL_LOCATION_URI, null, null);

        // Exceptions while building or inserting the batch are printed and swallowed, so the
        // caller still receives onTaskCompleted even if the table was only cleared.
        try {
            ContentValues[] values = new ContentValues[scheduleListResponse.result.size()];
            for (int i = 0; i < scheduleListResponse.result.size(); i++) {
                String locAlpha = scheduleListResponse.result.get(i).alpha;
                String locId = scheduleListResponse.result.get(i).id;
                String title = scheduleListResponse.result.get(i).fieldname;
                String latitude = scheduleListResponse.result.get(i).Latitude;
                String longitude = scheduleListResponse.result.get(i).Longitude;
                String city = scheduleListResponse.result.get(i).city;
                String zip = scheduleListResponse.result.get(i).zip;
                String field_number = scheduleListResponse.result.get(i).field_number;
                String street = scheduleListResponse.result.get(i).street;
                // Lower-cased before trimming. A null status is stored as the text "null", like a
                // null address part.
                String state = String.valueOf(scheduleListResponse.result.get(i).status).toLowerCase();
                String notes = scheduleListResponse.result.get(i).notes;

                // Status is stored as at most its first six characters
                if (state.length() >= 6) {
                    // For example "Cancelled" becomes "cancel", while "Open" stays "open".
                    state = state.substring(0, 6);
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("loc_alpha", locAlpha);
                contentValues.put("loc_id", locId);
                contentValues.put("title", title);
                contentValues.put("field_number", field_number);
                contentValues.put("latitude", latitude);
                contentValues.put("longitude", longitude);
                // String concatenation turns any null part into the text "null", so a missing zip
                // leaves a trailing "null" in the address.
                contentValues.put("address", street + " " + city + " " + zip);
                contentValues.put("status", state);
                contentValues.put("zip", zip);
                contentValues.put("city", city);
                contentValues.put("note", notes);
                values[i] = contentValues;
            }
            mcontext.getContentResolver().bulkInsert(CSLTables.getInstance().TBL_LOCATION_URI, values);


        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
