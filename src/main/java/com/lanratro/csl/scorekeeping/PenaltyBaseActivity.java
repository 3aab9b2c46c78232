/*
 * Lets a scorekeeper record cards for one game and then submit the whole game result. onCreate
 * takes the teams, scores and game from the launching intent and shows one team's roster fragment
 * at a time, switched by two buttons. Done stores ScorekeepingDetail.cardList as JSON in that
 * game's score-keeping row and then asks for confirmation. Confirming writes the scores, refs and
 * category to the same row, reads the row back and sends it with ScoreKeepDetailSaveTask. The
 * activity implements onAPICallback and hands itself to the task: onSucess returns result code 1
 * to the caller, and onApiFailure opens the detail screen.
 */
package com.lanratro.csl.scorekeeping;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.asynctask.ScoreKeepDetailSaveTask;
import com.lanratro.csl.callback.DialogClickListener;
import com.lanratro.csl.callback.onAPICallback;
import com.lanratro.csl.db.CSLTables;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.utilities.Logutils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PenaltyBaseActivity extends BaseActivity implements View.OnClickListener, DialogClickListener, onAPICallback {
    Button btn1,btn2;
    /**
     * Strings copied from the intent extras. saveinDB's call in onYesClick1 stores detailScore1
     * and detailScore2 as team1_score and team2_score, detailScore3 as refs, and size as cards.
     */
    String team1_name,team2_name,team1_id,team2_id,gameId,detailScore1,detailScore2,detailScore3,size;
    FragmentTransaction fragTransaction;
    FragmentManager fManager;
    TextView tv_title,tvCancel,tvDone;
    /**
     * The game passed in as a Serializable. Its type fills category_id, and both result paths pass
     * it back on.
     */
    ScoreKeepingResponse.ScoreKeepGames obj_value;
    AppCompatActivity activity;
    ConnectionDetector cd;
    /**
     * Overlay built by showMenu. It is shown during the save and dismissed on success, on API
     * failure or when there is no connection.
     */
    Dialog pDialog;
    ScoreKeepDetailSaveTask saveTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_penalty_base);
        cd = new ConnectionDetector(PenaltyBaseActivity.this);
        // Built once here so that onYesClick1 only has to show it.
        pDialog=showMenu(PenaltyBaseActivity.this);
        if (getIntent()!=null){
            Bundle extras=getIntent().getExtras();
            team1_id=extras.getString("team1id");
            team1_name= extras.getString("team1name");
            team2_id = extras.getString("team2id");
            team2_name = extras.getString("team2name");
            detailScore1 = extras.getString("detailscore1");
            detailScore2= extras.getString("detailscore2");
            detailScore3= extras.getString("detailscore3");
            gameId= extras.getString("gameid");
            size= extras.getString("size");
            obj_value= (ScoreKeepingResponse.ScoreKeepGames)extras.getSerializable("object");
        }
        tv_title = (TextView)findViewById(R.id.base_actionbar_tilte);
        tv_title.setText("Cards");
        btn1=(Button)findViewById(R.id.button1);
        btn2=(Button)findViewById(R.id.button2);
        btn1.setText(team1_name);
        btn2.setText(team2_name);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        fManager = getSupportFragmentManager();
        tvCancel = (TextView)findViewById(R.id.base_actionbar_tilte2);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvDone = (TextView)findViewById(R.id.base_actionbar_tilte1);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cards are written before the dialog opens, so they stay in the table even if
                // the user declines.
                createJsonArrayAndSave();
                SubmitConfirmationDialog();
            }
        });

        // Team 1's roster is shown first. The selected team's button is drawn unpressed with white
        // text and the other pressed with black, the same scheme onClick applies.
        fragTransaction = fManager.beginTransaction();
        fragTransaction.replace(R.id.container,new PenaltyFragment().getInstance(team1_id),"fragment").commit();
        btn1.setPressed(false);
        btn2.setPressed(true);
        btn2.setTextColor(getResources().getColor(R.color.black));
        btn1.setTextColor(getResources().getColor(R.color.white));
    }
    /**
     * The dialog is built with this activity, which implements DialogClickListener. It is not
     * cancelable, so one of its buttons has to be used, and onYesClick1 is where the save starts.
     */
    private void SubmitConfirmationDialog() {
        SubmitConfirmationDialog dialog = new SubmitConfirmationDialog(PenaltyBaseActivity.this);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Upserts the row for gameId: cards_value gets a JSON array with one object per cardList
     * entry, and cards gets the entry count. For example, two carded players give a two-element
     * array and cards = 2. With an empty list, an existing row is reset to "[]" and "0", but no
     * row is inserted.
     */
    private void createJsonArrayAndSave() {

        if(ScorekeepingDetail.cardList.size()>0) {
            int cardSize = ScorekeepingDetail.cardList.size();
            JSONArray array = new JSONArray();
            for (String key : ScorekeepingDetail.cardList.keySet()) {
                PlayerNew p = ScorekeepingDetail.cardList.get(key);
                try {
                    JSONObject object = new JSONObject();
                    object.put("tpid", p.getPlayerID());
                    object.put("card", p.getCardValue());
                    object.put("team_number", p.getApplicationID());
                    object.put("game_number", p.getDivisionID());
                    array.put(object);
                } catch (Exception e) {

                }
            }

            ContentResolver resolver = getContentResolver();
            // The query only tests whether the game already has a row, which chooses between
            // update and insert.
            Cursor cursor = resolver.query(CSLTables.getInstance().TBL_SCORE_KEEPING_URI,null,"game_id=?",new String[]{gameId},null,null);
            ContentValues c = new ContentValues();
            if(cursor.getCount() > 0){
                c.put("cards_value",array.toString());
                c.put("cards",cardSize);
                getContentResolver().update(CSLTables.getInstance().TBL_SCORE_KEEPING_URI,c,"game_id=?",new String[]{gameId});
            }else{
                c.put("cards_value",array.toString());
                // A new row must carry game_id so that every later query by game_id finds it.
                c.put("game_id",gameId);
                c.put("cards",cardSize);
                getContentResolver().insert(CSLTables.getInstance().TBL_SCORE_KEEPING_URI,c);
            }
            cursor.close();

        }else{
            JSONArray array = new JSONArray();
            ContentResolver resolver = getContentResolver();
            Cursor cursor = resolver.query(CSLTables.getInstance().TBL_SCORE_KEEPING_URI,null,"game_id=?",new String[]{gameId},null,null);
            ContentValues c = new ContentValues();
            if(cursor.getCount() > 0){
                c.put("cards_value",array.toString());
                c.put("cards","0");
                getContentResolver().update(CSLTables.getInstance().TBL_SCORE_KEEPING_URI,c,"game_id=?",new String[]{gameId});
            }
            cursor.close();
        }

    }

    @Override
    public void onClick(View view) {
        // Each tap builds a new fragment for that team, so its roster is fetched again. The
        // replace is not added to the back stack.
        if(view== btn1){
            fragTransaction = fManager.beginTransaction();
            fragTransaction.replace(R.id.container,new PenaltyFragment().getInstance(team1_id),"fragment").commit();
            btn1.setPressed(false);
            btn2.setPressed(true);
            btn2.setTextColor(getResources().getColor(R.color.black));
            btn1.setTextColor(getResources().getColor(R.color.white));
        }else  if(view== btn2){
            fragTransaction = fManager.beginTransaction();
            fragTransaction.replace(R.id.container,new PenaltyTeam2Fragment().getInstance(team2_id),"fragment").commit();
            btn1.setPressed(true);
            btn2.setPressed(false);
            btn1.setTextColor(getResources().getColor(R.color.black));
            btn2.setTextColor(getResources().getColor(R.color.white));

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home pops the fragment back stack, and every item is reported as handled.
        if ( item.getItemId() == android.R.id.home)
            getSupportFragmentManager().popBackStack();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }



    @Override
    public void onYesClick() {

    }

    /**
     * A null size is stored as cards "0". The scores must be in the row before getDetails1 runs,
     * because getDetails1 reads them back from it.
     */
    @Override
    public void onYesClick1() {
        pDialog.show();
        pDialog.setCancelable(false);
        if(size==null)
        {
            // Argument order is score1, score2, card, ref, so detailScore3 lands in refs and the
            // card count comes third.
            saveinDB(detailScore1,detailScore2,"0",detailScore3,gameId);
        }
        else
        {
            saveinDB(detailScore1,detailScore2,size,detailScore3,gameId);
        }

        getDetails1();
    }

    /**
     * Declining leaves the activity open, and the cards stored by createJsonArrayAndSave remain in
     * the table.
     */
    @Override
    public void onNoClick1() {

    }

    @Override
    public void onNoClick() {

    }

    @Override
    public void onSucess(String response) {
        // Hands the game back with tag "scoreSaved" under result code 1 and closes.
        pDialog.dismiss();
        Bundle bundle =  new Bundle();
        bundle.putSerializable("object",obj_value);
        bundle.putString("tag", "scoreSaved");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(1,intent);
        finish();

    }

    @Override
    public void onApiFailure(String msg) {

        Logutils.LogDebug("scorekeepingerror",msg);
        // A refused save (e.g. a score already entered) goes to the detail screen's "penalty"
        // branch, which sends the stored result again and shows the server's answer.
        pDialog.dismiss();
        Intent intent = new Intent(this, ScorekeepingDetail.class);
        intent.putExtra("object", obj_value);
        intent.putExtra("tag", "penalty");
        startActivity(intent);
        finish();
    }

    @Override
    public void onError() {

    }
    /**
     * Reads the game's row and sends seven strings in this order: team1 score, team2 score, refs,
     * game id, category id, cards, cards_value. With no row, scores, refs and cards default to "0"
     * and category to "". A null cards_value is sent as "[]". Without a connection, the overlay is
     * dismissed, a toast is shown and nothing is sent. Any exception is swallowed.
     */
    private void getDetails1(){
        try{
            String team1Score = "0",team2Score = "0",refs = "0",cards = "0",categoryID = "",cardsValue = "";
            Cursor cursor = getContentResolver().query(CSLTables.getInstance().TBL_SCORE_KEEPING_URI,null,"game_id=?",new String[]{gameId},null);
            if(cursor.getCount() > 0){
                cursor.moveToFirst();
                team1Score = cursor.getString(cursor.getColumnIndex("team1_score"));
                team2Score = cursor.getString(cursor.getColumnIndex("team2_score"));
                refs = cursor.getString(cursor.getColumnIndex("refs"));
                cards = cursor.getString(cursor.getColumnIndex("cards"));
                cardsValue = cursor.getString(cursor.getColumnIndex("cards_value"));
                categoryID = cursor.getString(cursor.getColumnIndex("category_id"));
            }
            cursor.close();
            if(cardsValue == null){
                cardsValue = new JSONArray().toString();
                String params [] = new String [] {team1Score,team2Score,refs,gameId,categoryID,cards,cardsValue};
                if(cd.isConnectingToInternet()){
                    saveTask = new ScoreKeepDetailSaveTask(PenaltyBaseActivity.this);
                    saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,params);
                }else{
                    pDialog.dismiss();
                    Toast.makeText(PenaltyBaseActivity.this,this.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }

            }else{
                String params [] = new String [] {team1Score,team2Score,refs,gameId,categoryID,cards,cardsValue};
                if(cd.isConnectingToInternet()){
                    saveTask = new ScoreKeepDetailSaveTask(PenaltyBaseActivity.this);
                    saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,params);
                }else{
                    pDialog.dismiss();
                    Toast.makeText(PenaltyBaseActivity.this,this.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e){

        }
    }
    /**
     * Upserts the score columns for GameID. zone_id gets the text "null", not SQL NULL.
     * cards_value is not written here, so the JSON from createJsonArrayAndSave survives, while
     * cards is overwritten with the card argument.
     */
    private void saveinDB(String score1,String score2,String card,String ref,String GameID){

        try {
            Cursor cursorGame = getContentResolver().query(CSLTables.getInstance().TBL_SCORE_KEEPING_URI, null, "game_id=?", new String[]{GameID}, null, null);
            ContentValues c = new ContentValues();
            if (cursorGame.getCount() > 0) {
                c.put("team1_score", score1);
                c.put("team2_score", score2);
                c.put("cards", card);
                c.put("refs", ref);
                c.put("category_id", obj_value.type);
                c.put("zone_id","null");
                getContentResolver().update(CSLTables.getInstance().TBL_SCORE_KEEPING_URI, c, "game_id=?", new String[]{gameId});
            } else {
                c.put("team1_score", score1);
                c.put("team2_score", score2);
                c.put("cards", card);
                c.put("refs",ref);
                c.put("game_id",GameID);
                c.put("category_id", obj_value.type);
                c.put("zone_id","null");
                getContentResolver().insert(CSLTables.getInstance().TBL_SCORE_KEEPING_URI, c);
            }
            cursorGame.close();

        }catch (Exception e){

        }
    }
    /**
     * Builds the progress overlay: a titleless dialog with a transparent window, so only
     * alertdialog_layout's content shows.
     */
    private Dialog showMenu(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alertdialog_layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }
}
