/*
 * Requests the standing divisions for the current season and hands the parsed BracketResponse to
 * the StandingsBaseActivity that started the task, through its GetStanderdDivisonCallback.
 * doInBackground posts a multipart form and returns the raw reply, or null if anything threw.
 * onPostExecute parses the reply with Gson and calls getDivisionBoys with the response, or with
 * null when no reply came back. It returns without a callback when the parsed response has no
 * result. The private helpers rebuild the zone and category tables for one gender from a
 * BracketResponse. Each helper deletes that gender's rows and then bulk inserts the new ones.
 */
package com.lanratro.csl.asynctask;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanratro.csl.callback.GetStanderdDivisonCallback;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.CSLTables;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.response.BracketResponse;
import com.lanratro.csl.standings.StandingsBaseActivity;
import com.google.gson.Gson;

public class GetStanderdDvisionAsynctask extends AsyncTask<String, Void, String> {

    Context mcontext;
    public GetStanderdDivisonCallback listener;
    /**
     * The activity is assigned straight to the callback field, so StandingsBaseActivity must
     * implement GetStanderdDivisonCallback for this to compile.
     */
    public GetStanderdDvisionAsynctask(StandingsBaseActivity context) {

        listener = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }
    @Override
    protected String doInBackground(String... strings) {
        String strBracketResult = null;
        MultipartUtility multipartUtility = null;
        try{
            // bdate and gdate are always sent empty. Any exception yields a null result, which
            // the callback receives as a null response.
            multipartUtility = new MultipartUtility(CSLConstants.URL_new+"GetStandingDivision");
            multipartUtility.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
            multipartUtility.addFormField("season", AppSession.getInstance().getSeasonName());
            multipartUtility.addFormField("bdate","");
            multipartUtility.addFormField("gdate","");
            strBracketResult = multipartUtility.finish();

            // The raw reply is logged on the background thread before it is returned.
            Log.d("loggs_Braacketseason","" + strBracketResult);
        }catch (Exception e){
            e.printStackTrace();
        }

        return strBracketResult;
    }

    @Override
    protected void onPostExecute(String s) {
        Log.d("PostExecuteBracketsNew",""+s);
        super.onPostExecute(s);

        if(s!=null)
        {
            Gson gson = new Gson();
            BracketResponse response= gson.fromJson(s, BracketResponse.class);
            // An error reply has neither flags nor divisions, so the screens get nothing to show.
            if (response.result == null) {
                return;
            }

            String bracket_BDate = response.bdate;
            String bracket_GDate = response.gdate;
            String bracket_BDate_update = response.bupdates;
            String bracket_GDate_update = response.gupdates;
            // The callback gets the whole response, including any girls' divisions it carries,
            // even though the method is named for boys.
            listener.getDivisionBoys(response);

            if ("y".equalsIgnoreCase(bracket_BDate_update) && "y".equalsIgnoreCase(bracket_GDate_update)) {
            } else if ("y".equalsIgnoreCase(bracket_BDate_update)) {
            } else if ("y".equalsIgnoreCase(bracket_GDate_update)) {
            }
        } else {
            // A null argument is how the callback learns that the request produced no reply.
            listener.getDivisionBoys(null);
        }
    }
    /**
     * Rebuilds the boys' rows. It deletes zones whose category_type is "B" and categories whose
     * category_type is "Boys", then writes each category with id "B" plus its title and links its
     * zones by that id. Zones are bulk inserted once per category inside the loop, and the
     * categories are inserted once after it. Any exception stops the method at that point and is
     * only printed, so the tables may hold the deletions and the earlier inserts but not the rest.
     */
    private void InsertBoysDetails(BracketResponse bracketResponse){

        try {
            int boysCatg_size = bracketResponse.result.Boys.size();

            ContentValues[] category_values = new ContentValues[boysCatg_size];

            mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_ZONE_URI,"category_type" + "=?", new String[]{"B"});
            mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_CATEGORY_URI, "category_type" + "=?", new String[]{"Boys"});


            for(int i=0;i<boysCatg_size;i++){  // Looping for N number of categories....
                String category_id = "B"+bracketResponse.result.Boys.get(i).title;
                String category_title = bracketResponse.result.Boys.get(i).title;
                String boys_year=bracketResponse.result.Boys.get(i).year;
                Log.d("newYearrr",boys_year);
                // Only one leading zero is stripped, and only from the displayed title. "09"
                // becomes "9", "009" becomes "09" and "10" is unchanged, while category_id keeps
                // the zero, as in "B09".
                if(category_title.indexOf("0") == 0)
                    category_title = category_title.replaceFirst("0", "");


                int zones_size = bracketResponse.result.Boys.get(i).brackets.size();

                ContentValues[] zone_values = new ContentValues[zones_size];

                for(int j=0;j<zones_size;j++){
                    String zone_id = bracketResponse.result.Boys.get(i).brackets.get(j).id;
                    String zone_title = bracketResponse.result.Boys.get(i).brackets.get(j).bracket;
                    String zone_code = bracketResponse.result.Boys.get(i).brackets.get(j).code;
                    String zone_jcode = bracketResponse.result.Boys.get(i).brackets.get(j).bracketcode;
                    String zone_year=bracketResponse.result.Boys.get(i).brackets.get(j).year;
                    String zone_type=bracketResponse.result.Boys.get(i).brackets.get(j).type;
                    String zone_filecode=bracketResponse.result.Boys.get(i).brackets.get(j).filecode;


                    ContentValues value = new ContentValues();

                    value.put("zone_id", zone_id);
                    value.put("category_id", category_id);
                    // A zone's category_type comes from its bracket's gender field, not a fixed
                    // value. The delete above removes these rows only if the server sends "B"
                    // there.
                    value.put("category_type", bracketResponse.result.Boys.get(i).brackets.get(j).gender);
                    value.put("zone_name", zone_title);  // Zone name
                    value.put("code", zone_code);
                    value.put("zone_code", zone_jcode);
                    value.put("year", zone_year);
                    value.put("type", zone_type);
                    value.put("file_code", zone_filecode);
                    Log.d("bracketasyn",zone_code);
                    Log.d("bracketasz",zone_jcode);
                    zone_values[j] = value;
                }

                // Each category's zones are inserted as one batch, before that category's own row
                // is built.
                mcontext.getContentResolver().bulkInsert(CSLTables.getInstance().TBL_ZONE_URI, zone_values);


                ContentValues values = new ContentValues();
                values.put("category_id", category_id);
                values.put("category_title", category_title);
                values.put("category_type", "Boys");  // Boys/Girls....
                values.put("category_year",boys_year);
                category_values[i] = values;

            }
            // The category rows go in as a single batch, after all zones have been inserted.
            mcontext.getContentResolver().bulkInsert(CSLTables.getInstance().TBL_CATEGORY_URI, category_values);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the girls' rows in the same way as the boys' helper. It deletes zones with
     * category_type "G" and categories with "Girls", and uses "G" plus the title as the category
     * id. For example, title "07" becomes id "G07", displayed as "7". Exceptions are only printed,
     * so a failure can leave the tables partly rewritten.
     */
    private void InsertGirlsDetails(BracketResponse bracketResponse){

        try {
            int girlsCatg_size = bracketResponse.result.Girls.size();
            ContentValues[] category_values = new ContentValues[girlsCatg_size];

            mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_ZONE_URI,"category_type" + "=?", new String[]{"G"});
            mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_CATEGORY_URI, "category_type" + "=?", new String[]{"Girls"});

            for(int i=0;i<girlsCatg_size;i++){
                String category_id = "G"+bracketResponse.result.Girls.get(i).title;
                String category_title = bracketResponse.result.Girls.get(i).title;
                String girls_year=bracketResponse.result.Girls.get(i).year;
                Log.d("yearLogs",girls_year);
                if(category_title.indexOf("0") == 0)
                    category_title = category_title.replaceFirst("0", "");


                int zones_size = bracketResponse.result.Girls.get(i).brackets.size();

                ContentValues[] zone_values = new ContentValues[zones_size];

                for(int j=0;j<zones_size;j++){

                    String zone_id = bracketResponse.result.Girls.get(i).brackets.get(j).id;
                    String zone_title = bracketResponse.result.Girls.get(i).brackets.get(j).bracket;
                    String zone_code = bracketResponse.result.Girls.get(i).brackets.get(j).code;
                    String zone_jcode = bracketResponse.result.Girls.get(i).brackets.get(j).bracketcode;
                    String zone_year=bracketResponse.result.Girls.get(i).brackets.get(j).year;
                    String zone_type=bracketResponse.result.Girls.get(i).brackets.get(j).type;
                    String zone_filecode=bracketResponse.result.Girls.get(i).brackets.get(j).filecode;
                    Log.d("yearLogsGirls",zone_year);

                    ContentValues value = new ContentValues();

                    value.put("zone_id", zone_id);
                    value.put("category_id", category_id);
                    // As with boys, the zone's category_type comes from the bracket's gender
                    // field, so the "G" delete above depends on the server sending that value.
                    value.put("category_type", bracketResponse.result.Girls.get(i).brackets.get(j).gender);
                    value.put("zone_name", zone_title);  // Zone name
                    value.put("code", zone_code);
                    value.put("zone_code", zone_jcode);
                    value.put("year",zone_year);
                    value.put("type", zone_type);
                    value.put("file_code", zone_filecode);
                    zone_values[j] = value;
                }

                mcontext.getContentResolver().bulkInsert(CSLTables.getInstance().TBL_ZONE_URI, zone_values);

                ContentValues values = new ContentValues();
                values.put("category_id", category_id);
                values.put("category_title", category_title);
                values.put("category_type", "Girls");
                values.put("category_year", girls_year);
                category_values[i] = values;

            }
            mcontext.getContentResolver().bulkInsert(CSLTables.getInstance().TBL_CATEGORY_URI, category_values);

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void insertintoLocationDB(BracketResponse bracketResponse, String type) {

        if (type.equalsIgnoreCase("Boys")) {

        } else if (type.equalsIgnoreCase("Girls")) {

        }
    }



}
