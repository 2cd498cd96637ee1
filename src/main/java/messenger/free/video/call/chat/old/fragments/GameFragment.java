/*
 * Shows a three-column grid of games fetched from GameZopClient, with pull-to-refresh and a banner
 * ad. onViewCreated sets up the adapter, starts the first fetch, loads the banner and hooks the
 * refresh gesture to the same fetch. The games list is shared with the adapter and changed in
 * place, so the adapter only needs to be notified. Tapping an item opens GameActivity with that
 * game's URL.
 */
package messenger.free.video.call.chat.old.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.old.activities.GameActivity;
import messenger.free.video.call.chat.old.adapters.GameAdapter;
import messenger.free.video.call.chat.old.models.GameResponse;
import messenger.free.video.call.chat.old.models.RecyclerCallback;
import messenger.free.video.call.chat.old.network.gamezop.GameZopClient;
import messenger.free.video.call.chat.pally.common.AppController;

public class GameFragment extends Fragment implements RecyclerCallback {
    @BindView(R.id.rv_games)
    RecyclerView gamesRecycler;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private List<GameResponse.Game> games = new ArrayList<>();
    private GameAdapter adapter;

    private int count = 0;
    private AdView mAdView;
    AdRequest adRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_games, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before fetchData, since the fetch callback calls
        // notifyDataSetChanged on it.
        setUpRecyclerView();
        fetchData();
        mAdView = view.findViewById(R.id.bannerAdView);
        // Built once and kept in a field so the failure listener can send it again.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                // The adRequest field is reused as it is. Nothing counts or delays these retries,
                // so each failure immediately starts another request.
                mAdView.loadAd(adRequest);
                // Retry loading the banner after a failed request.
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchData();
            }
        });
    }



    private void setUpRecyclerView() {
        adapter = new GameAdapter(games, this);
        gamesRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        gamesRecycler.setAdapter(adapter);
    }

    private void fetchData() {
        // The spinner shows for both the first load and each swipe, and every path of the callback
        // turns it off again.
        refreshLayout.setRefreshing(true);
        GameZopClient.getClient().getGames("GAMEZOP_APP_ID", true).enqueue(new GameZopClient.Callback<GameResponse>() {
            @Override
            public void success(GameResponse gameResponse) {
                refreshLayout.setRefreshing(false);
                // A null response, a null list or an empty list leaves the current games untouched
                // and only shows a retry toast.
                if (gameResponse != null && gameResponse.getGames() != null) {
                    if (!gameResponse.getGames().isEmpty()) {
                        // Refills in place instead of assigning a new list, because the adapter
                        // reads this same list object.
                        games.clear();
                        games.addAll(gameResponse.getGames());
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(AppController.getAppContext(), "Please Retry !", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(AppController.getAppContext(), "Please Retry !", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void failure(Error error) {
                refreshLayout.setRefreshing(false);
                // The application context is used, so the toast does not depend on the fragment's
                // activity.
                Toast.makeText(AppController.getAppContext(), "Please Retry !", Toast.LENGTH_SHORT).show();
                Log.d("appdebug", "ERROR" + error);
            }
        });
    }

    @Override
    public void onClick(int position) {
        nextScreen(position);
    }


    private void nextScreen(int position) {
        // position comes from the adapter, which indexes the same games list, so it maps straight
        // to a game.
        startActivity(GameActivity.startIntent(getContext(), games.get(position).getGameUrl()));
    }
}
