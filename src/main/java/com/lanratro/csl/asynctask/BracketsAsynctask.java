/*
 * Downloads the season's division and bracket list in the background and mirrors it into the local
 * zone and category tables through the content resolver. doInBackground posts the access token,
 * the season and the last stored boys and girls update dates. onPostExecute parses the reply with
 * Gson, and for each gender the server flags with "y" it deletes that gender's rows, bulk-inserts
 * the new ones and then saves the returned date to AppSession. The hosting Context supplies the
 * content resolver and is also the OnGetDivisionCompleted listener. The listener hears
 * onTaskCompleted after the writes, or ServerError when the request or parsing fails.
 */
package com.lanratro.csl.asynctask;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanratro.csl.callback.OnGetDivisionCompleted;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.CSLTables;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.response.BracketResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

// Bracket getting and storing the value into database
public class BracketsAsynctask extends AsyncTask<String, Void, String> {

    /**
     * Set by casting the constructor's Context, so that Context must implement
     * OnGetDivisionCompleted or construction throws ClassCastException.
     */
    public OnGetDivisionCompleted listener;
    Context mcontext;

    public BracketsAsynctask(Context context) {
        this.mcontext = context;
        listener = (OnGetDivisionCompleted) mcontext;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {

        String response = null;
        String token = null, bdate = null, gdate = null;
        try {
            token = AppSession.getInstance().getAccessToken();
            bdate = AppSession.getInstance().getB_UP_DATE();
            gdate = AppSession.getInstance().getG_UP_DATE();
            MultipartUtility multipart = new MultipartUtility(CSLConstants.URL_new + "GetDivision");
            multipart.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
            multipart.addFormField("season", AppSession.getInstance().getSeasonName());

            // Both branches send a bdate and a gdate field; a stored date of length zero goes out
            // as an empty string.
            if (AppSession.getInstance().getB_UP_DATE().length() != 0) {
                multipart.addFormField("bdate", AppSession.getInstance().getB_UP_DATE());
            } else {
                multipart.addFormField("bdate", "");
            }
            if (AppSession.getInstance().getG_UP_DATE().length() != 0) {
                multipart.addFormField("gdate", AppSession.getInstance().getG_UP_DATE());
            } else {
                multipart.addFormField("gdate", "");
            }
            response = multipart.finish();
            Log.d("loggs_Braacketseason", "" + response);

        } catch (Exception e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }

    @Override
    protected void onPostExecute(String s) {
        Log.d("PostExecuteBrackets", "" + s);

        super.onPostExecute(s);
        if (s != null) {
            Gson gson;
            gson = new Gson();
            BracketResponse data;
            try {
                // A malformed body reports ServerError and returns before any date is saved or any
                // table is touched.
                data = gson.fromJson(s, BracketResponse.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
                listener.ServerError();
                return;
            }
            String bdate = data.bdate;
            String gdate = data.gdate;
            String boysUpdate = data.bupdates;
            String girlUpdate = data.gupdates;
            // The returned date of a gender without updates is stored here. A gender with updates
            // has its date stored only after its tables are rewritten.
            if (!"y".equalsIgnoreCase(boysUpdate)) {
                AppSession.getInstance().setB_UP_DATE(bdate);
            }
            if (!"y".equalsIgnoreCase(girlUpdate)) {
                AppSession.getInstance().setG_UP_DATE(gdate);
            }
            // Example: bupdates "Y" with gupdates "n" stores gdate at once, then takes the Boys
            // branch, which rewrites only the boys rows and stores bdate. Matching is
            // case-insensitive, and every branch ends in onTaskCompleted, even when an insert
            // inside failed and its exception was swallowed.
            if ("y".equalsIgnoreCase(boysUpdate) && "y".equalsIgnoreCase(girlUpdate)) {
                insertintoLocationDB(data, "All");
                listener.onTaskCompleted();
            } else if ("y".equalsIgnoreCase(boysUpdate)) {
                insertintoLocationDB(data, "Boys");
                listener.onTaskCompleted();
            } else if ("y".equalsIgnoreCase(girlUpdate)) {
                insertintoLocationDB(data, "Girls");
                listener.onTaskCompleted();
            } else {
                // Neither gender is flagged, so only the two dates stored above change.
                listener.onTaskCompleted();
            }
        } else {
            listener.ServerError();
        }
    }

    //Insert the Boys Bracket Details to database
    private void InsertBoysDetails(BracketResponse data) {
        // Runs on the UI thread because onPostExecute calls it. Each division becomes one category
        // row, and its brackets become zone rows linked to it by category_id. The date is saved
        // last, so an exception thrown earlier leaves B_UP_DATE unchanged and the next
        // doInBackground sends the older date again.
        try {
            int parentlist = data.result.Boys.size();
            // Sized to the division count; one category row is filled per pass, and all of them
            // are inserted together after the loop.
            ContentValues[] category_values = new ContentValues[parentlist];
            mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_ZONE_URI, "category_type" + "=?", new String[]{"B"});
            mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_CATEGORY_URI, "category_type" + "=?", new String[]{"Boys"});
            for (int j = 0; j < parentlist; j++) {
                // The id keeps the raw title while the stored title loses one leading zero: title
                // "09" gives id "B09" and title "9".
                String id = "B" + data.result.Boys.get(j).title;
                String title = data.result.Boys.get(j).title;
                String year = data.result.Boys.get(j).year;
                Log.d("newYearrr", year);
                if (title.indexOf("0") == 0) {
                    title = title.replaceFirst("0", "");
                }
                // Each division's zone rows get their own bulkInsert call, made before any
                // category row is written.
                int childlist = data.result.Boys.get(j).brackets.size();
                ContentValues[] zone_values = new ContentValues[childlist];
                for (int k = 0; k < childlist; k++) {
                    String zone_id = data.result.Boys.get(j).brackets.get(k).id;
                    String zone_name = data.result.Boys.get(j).brackets.get(k).bracket;
                    String code = data.result.Boys.get(j).brackets.get(k).code;
                    String branketcode = data.result.Boys.get(j).brackets.get(k).bracketcode;
                    String year1 = data.result.Boys.get(j).brackets.get(k).year;
                    String type = data.result.Boys.get(j).brackets.get(k).type;
                    String filecode = data.result.Boys.get(j).brackets.get(k).filecode;

                    ContentValues zone = new ContentValues();
                    zone.put("zone_id", zone_id);
                    zone.put("category_id", id);
                    // category_type here is the bracket's own gender field, so the delete above
                    // clears only zone rows whose gender was stored as "B".
                    zone.put("category_type", data.result.Boys.get(j).brackets.get(k).gender);
                    zone.put("zone_name", zone_name);
                    zone.put("code", code);
                    zone.put("zone_code", branketcode);
                    zone.put("year", year1);
                    zone.put("type", type);
                    zone.put("file_code", filecode);
                    Log.d("bracketasyn",code);
                    Log.d("bracketasz",branketcode);

                    zone_values[k] = zone;
                }

                mcontext.getContentResolver().bulkInsert(CSLTables.getInstance().TBL_ZONE_URI, zone_values);


                ContentValues category = new ContentValues();
                category.put("category_id", id);
                category.put("category_title", title);
                category.put("category_type", "Boys");
                category.put("category_year", year);
                category_values[j] = category;
            }
            mcontext.getContentResolver().bulkInsert(CSLTables.getInstance().TBL_CATEGORY_URI, category_values);
            // Reached only when every delete and insert above returned without throwing.
            AppSession.getInstance().setB_UP_DATE(data.bdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Insert the Girls Bracket Details to database
    private void InsertGirlsDetails(BracketResponse data) {
        // Follows the boys method with the "G" and "Girls" delete keys, a "G" id prefix and
        // G_UP_DATE, and strips the same single leading zero from titles.
        try {
            int parentlist = data.result.Girls.size();
            ContentValues[] category_values = new ContentValues[parentlist];
            mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_ZONE_URI, "category_type" + "=?", new String[]{"G"});
            mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_CATEGORY_URI, "category_type" + "=?", new String[]{"Girls"});
            for (int j = 0; j < parentlist; j++) {
                String id = "G" + data.result.Girls.get(j).title;
                String title = data.result.Girls.get(j).title;
                String year = data.result.Girls.get(j).year;
                Log.d("yearLogs", year);
                if (title.indexOf("0") == 0) {
                    title = title.replaceFirst("0", "");
                }
                int childlist = data.result.Girls.get(j).brackets.size();
                ContentValues[] zone_values = new ContentValues[childlist];
                for (int k = 0; k < childlist; k++) {
                    String zone_id = data.result.Girls.get(j).brackets.get(k).id;
                    String zone_name = data.result.Girls.get(j).brackets.get(k).bracket;
                    String code = data.result.Girls.get(j).brackets.get(k).code;
                    String branketcode = data.result.Girls.get(j).brackets.get(k).bracketcode;
                    String year1 = data.result.Girls.get(j).brackets.get(k).year;
                    Log.d("yearLogsGirls", year1);
                    String type = data.result.Girls.get(j).brackets.get(k).type;
                    String filecode = data.result.Girls.get(j).brackets.get(k).filecode;
                    ContentValues zone = new ContentValues();
                    zone.put("zone_id", zone_id);
                    zone.put("category_id", id);
                    zone.put("category_type", data.result.Girls.get(j).brackets.get(k).gender);
                    zone.put("zone_name", zone_name);
                    zone.put("code", code);
                    zone.put("zone_code", branketcode);
                    zone.put("year", year1);
                    zone.put("type", type);
                    zone.put("file_code", filecode);
                    zone_values[k] = zone;
                }
                mcontext.getContentResolver().bulkInsert(CSLTables.getInstance().TBL_ZONE_URI, zone_values);
                ContentValues category = new ContentValues();
                category.put("category_id", id);
                category.put("category_title", title);
                category.put("category_type", "Girls");
                category.put("category_year", year);
                category_values[j] = category;
            }
            mcontext.getContentResolver().bulkInsert(CSLTables.getInstance().TBL_CATEGORY_URI, category_values);
            AppSession.getInstance().setG_UP_DATE(data.gdate);

        } catch (Exception e) {
            // Rows already deleted stay deleted. The listener fires from onPostExecute.
            e.printStackTrace();
        }
    }

    // Insert the individual bracket to the Category table
    private void insertintoLocationDB(BracketResponse s, String gender) {
        // Any value other than Boys or Girls, such as the "All" that onPostExecute passes,
        // rewrites both genders, boys first; a failure in the boys pass is swallowed inside it, so
        // the girls pass still runs.
        if (gender.equalsIgnoreCase("Boys")) {
            InsertBoysDetails(s);
        } else if (gender.equalsIgnoreCase("Girls")) {
            InsertGirlsDetails(s);
        } else {
            InsertBoysDetails(s);
            InsertGirlsDetails(s);
        }
    }
}
