/*
 * A dialog for adding someone to a team in a chosen role. The player, assistant coach and head
 * coach buttons each open EditTeam_Addteam_dialogFragment with a fixed role label plus the team
 * number and year, then close this dialog. The team manager button, hidden unless the session role
 * is "Team Manager", starts AssignScorekeeperActivity with the team id and from.
 */
package com.lanratro.csl.scorekeeping;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanratro.csl.R;
import com.lanratro.csl.controller.AppSession;

public class EditTeam_AddNewteam_dialogFragment extends Dialog {
    private Context mContext;
    private RelativeLayout playerBtn, assistantCoachBtn, headCoachBtn, teamManagerBtn;
    private String mYear,teamNumber;
    int year;
    String from;
    /**
     * The constructor only stores these values for the button handlers. from is forwarded to
     * AssignScorekeeperActivity and to nothing else.
     */
    EditTeam_AddNewteam_dialogFragment(Context mContext, String teamNumber, String from, String mYear) {
        super(mContext);
        this.mContext = mContext;
        this.teamNumber = teamNumber;
        this.mYear = mYear;
        this.from = from;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, otherwise the window feature
        // cannot be applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.addnewteam_dialog);
        ImageView close = (ImageView) findViewById(R.id.img_close);
        playerBtn = (RelativeLayout) findViewById(R.id.player_btn);
        assistantCoachBtn = (RelativeLayout) findViewById(R.id.assistant_coach_btn);
        headCoachBtn = (RelativeLayout) findViewById(R.id.head_coach_btn);
        teamManagerBtn = (RelativeLayout) findViewById(R.id.team_manager_btn);



            // Only team managers may assign a scorekeeper
            if (!AppSession.getInstance().getRole().equals("Team Manager")) {
                teamManagerBtn.setVisibility(View.GONE);
            }

        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        // Listeners are attached only after the button fields above are assigned, because initview
        // dereferences them.
        initview();
    }

    private void initview() {
        playerBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The next dialog cannot be cancelled by Back or an outside touch. This dialog
                // dismisses itself after showing it, so the role form takes its place.
                EditTeam_Addteam_dialogFragment dialogFragment = new EditTeam_Addteam_dialogFragment
                        ("PLAYER", mContext, teamNumber, mYear);
                dialogFragment.setCancelable(false);
                dialogFragment.show();
                dismiss();
            }
        });

        assistantCoachBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same flow as the player button, but with the "ASST COACH" role label.
                EditTeam_Addteam_dialogFragment dialogFragment = new
                        EditTeam_Addteam_dialogFragment("ASST COACH", mContext,
                        teamNumber, mYear);

                dialogFragment.setCancelable(false);
                dialogFragment.show();
                dismiss();

            }
        });

        headCoachBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same flow as the player button, but with the "HEAD COACH" role label.
                EditTeam_Addteam_dialogFragment dialogFragment = new
                        EditTeam_Addteam_dialogFragment("HEAD COACH", mContext,
                        teamNumber, mYear);

                dialogFragment.setCancelable(false);
                dialogFragment.show();
                dismiss();

            }
        });

        teamManagerBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The team number travels as "teamid" so the scorekeeper screen can find the team,
                // and from passes on the caller's label.
                Bundle bundle = new Bundle();
                bundle.putString("teamid",teamNumber);
                bundle.putString("from",from);
                Intent in = new Intent(mContext, AssignScorekeeperActivity.class);
                in.putExtras(bundle);
                mContext.startActivity(in);
                dismiss();

            }
        });

    }

}
