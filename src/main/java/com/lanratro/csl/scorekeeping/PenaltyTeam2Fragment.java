/*
 * Shows the second team's roster in PenaltyBaseActivity, mirroring PenaltyFragment but keyed by
 * "team2id". getInstance puts the id in the arguments, and onViewCreated reads it back. When
 * online, onViewCreated runs GetPlayersTask with the id and "y", and its listener either fills the
 * list through PlayerAdapter or shows the info panel. Each raw response is logged under the
 * "ROSTER" tag, and onDestroyView cancels the fetch.
 */
package com.lanratro.csl.scorekeeping;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanratro.csl.R;
import com.lanratro.csl.asynctask.GetPlayersTask;
import com.lanratro.csl.callback.onAPICallback;
import com.lanratro.csl.response.PlayersResponse;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.google.gson.Gson;

public class PenaltyTeam2Fragment extends Fragment {
    ListView lv;
    PlayerAdapter new_adapter;
    FragmentManager fManager;
    onAPICallback listener;
    ConnectionDetector cd;
    RelativeLayout relProgress;
    String team2id;
    GetPlayersTask playersTask;
    RelativeLayout relInfo;
    TextView tv_info;
    PlayersResponse playerResponse;
    /**
     * The framework recreates fragments through this no-argument constructor, so the team id is
     * kept in arguments rather than in a field.
     */
    public PenaltyTeam2Fragment(){

    }
    /**
     * Factory used by PenaltyBaseActivity's team-two button. The id is kept in the arguments
     * bundle so it survives recreation.
     */
    public static PenaltyTeam2Fragment getInstance(String team2id){
        PenaltyTeam2Fragment fragment_list = new PenaltyTeam2Fragment();
        Bundle args = new Bundle();
        args.putString("team2id",team2id);
        fragment_list.setArguments(args);
        return fragment_list;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.radio_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        relProgress = (RelativeLayout)view.findViewById(R.id.relprogress);
        relInfo = (RelativeLayout)view.findViewById(R.id.relInformation);
        tv_info = (TextView) view.findViewById(R.id.textView13);
        cd = new ConnectionDetector(getActivity());
        // Must use the same "team2id" key that getInstance writes.
        team2id=getArguments().getString("team2id");
        lv = (ListView) view.findViewById(R.id.listView1);
        listener = new onAPICallback() {
            @Override
            public void onSucess(String result) {

                // Logs the full response at error level under "ROSTER" before parsing.
                Log.e("ROSTER","response " + result);
                relProgress.setVisibility(View.GONE);
                Gson gson = new Gson();
                playerResponse = gson.fromJson(result,PlayersResponse.class);

                // An empty result list shows the info panel but leaves tv_info's text as the
                // layout defines it.
                if(playerResponse.result.size() > 0) {
                    new_adapter = new PlayerAdapter(getActivity(), playerResponse);
                    lv.setAdapter(new_adapter);
                }else{
                    relInfo.setVisibility(View.VISIBLE);
                }
            }

            // Server failure: progress and list are hidden, and the server_down string is shown.
            @Override
            public void onApiFailure(String msg) {
                relProgress.setVisibility(View.GONE);
                lv.setVisibility(View.GONE);
                relInfo.setVisibility(View.VISIBLE);
                tv_info.setText(R.string.server_down);
            }

            // Generic error: the same views change as on failure, but the message is "Try Again".
            @Override
            public void onError() {
                relProgress.setVisibility(View.GONE);
                lv.setVisibility(View.GONE);
                relInfo.setVisibility(View.VISIBLE);
                tv_info.setText("Try Again");
            }
        };
        // The task gets getContext() here, while PenaltyFragment passes getActivity(). The id and
        // "y" form its two string parameters.
        if(cd.isConnectingToInternet()){
            playersTask = new GetPlayersTask(getContext(),listener);
            playersTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{team2id,"y"});
        }else {
            relProgress.setVisibility(View.GONE);
            lv.setVisibility(View.GONE);
            relInfo.setVisibility(View.VISIBLE);
            tv_info.setText("No internet connection.Please try later");
        }

    }

    @Override
    public void onDestroyView() {
        // The listener touches this fragment's views, so a still-running fetch is cancelled once
        // those views are gone.
        if (playersTask != null) {
            playersTask.cancel(true);
            playersTask = null;
        }
        super.onDestroyView();
    }



}
