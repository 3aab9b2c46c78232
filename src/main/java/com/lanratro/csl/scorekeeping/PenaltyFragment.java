/*
 * Shows the roster of the team whose id is passed to getInstance, as the first tab of
 * PenaltyBaseActivity. getInstance stores the id under "team1id", and onViewCreated reads it back.
 * When online, onViewCreated starts GetPlayersTask with the id and "y", giving it the listener
 * built there. The listener parses the JSON with Gson and either fills the list through
 * PlayerAdapter or shows the info panel. onDestroyView cancels the task.
 */
package com.lanratro.csl.scorekeeping;

import android.os.AsyncTask;
import android.os.Bundle;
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

public class PenaltyFragment extends Fragment {
    ListView lv;
    PlayerAdapter new_adapter;
    FragmentManager fManager;
    PlayersResponse playerResponse;
    onAPICallback listener;
    ConnectionDetector cd;
    RelativeLayout relProgress;
    String team1id;
    GetPlayersTask playersTask;
    RelativeLayout relInfo;
    TextView tv_info;
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. The team
     * id therefore travels in the arguments bundle.
     */
    public PenaltyFragment(){

    }
    /**
     * The arguments bundle survives fragment recreation, unlike a field set by a constructor.
     */
    public static PenaltyFragment getInstance(String team1id){
        PenaltyFragment fragment_list = new PenaltyFragment();
        Bundle args = new Bundle();
        args.putString("team1id",team1id);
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
        cd = new ConnectionDetector(getActivity());
        // The key must match the one getInstance writes.
        team1id=getArguments().getString("team1id");
        fManager = getActivity().getSupportFragmentManager();
        lv = (ListView) view.findViewById(R.id.listView1);
        relProgress = (RelativeLayout)view.findViewById(R.id.relprogress);
        relInfo = (RelativeLayout)view.findViewById(R.id.relInformation);
        tv_info = (TextView) view.findViewById(R.id.textView13);
        listener = new onAPICallback() {
            @Override
            public void onSucess(String result) {
                relProgress.setVisibility(View.GONE);
                Gson gson = new Gson();
                playerResponse = gson.fromJson(result,PlayersResponse.class);
                // An empty result shows the info panel without setting tv_info, so the panel keeps
                // the text the layout gives it.
                if(playerResponse.result.size() > 0) {
                    new_adapter = new PlayerAdapter(getActivity(), playerResponse);
                    lv.setAdapter(new_adapter);
                }else{
                    relInfo.setVisibility(View.VISIBLE);
                }
            }

            // A server failure and a generic error both hide the list and differ only in the
            // message shown.
            @Override
            public void onApiFailure(String msg) {
                relProgress.setVisibility(View.GONE);
                lv.setVisibility(View.GONE);
                relInfo.setVisibility(View.VISIBLE);
                tv_info.setText(R.string.server_down);
            }

            @Override
            public void onError() {
                relProgress.setVisibility(View.GONE);
                lv.setVisibility(View.GONE);
                relInfo.setVisibility(View.VISIBLE);
                tv_info.setText("Try Again");
            }
        };
        // Without a connection no task is started, and the offline message is shown at once.
        if(cd.isConnectingToInternet()){
            playersTask = new GetPlayersTask(getActivity(),listener);
            playersTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{team1id,"y"});
        }else {
            relProgress.setVisibility(View.GONE);
            lv.setVisibility(View.GONE);
            relInfo.setVisibility(View.VISIBLE);
            tv_info.setText("No internet connection.Please try later");
        }

    }

    @Override
    public void onDestroyView() {
        // The listener updates this fragment's views, so the fetch is cancelled and dropped when
        // those views are destroyed.
        if (playersTask != null) {
            playersTask.cancel(true);
            playersTask = null;
        }
        super.onDestroyView();
    }

}
