package messenger.free.video.call.chat.old.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import messenger.free.video.call.chat.old.adapters.ListAdapter;
import messenger.free.video.call.chat.old.database.AppDatabase;
import messenger.free.video.call.chat.old.database.AppModelInitialiser;

/** The old home grid of installed apps (table appModel), most used first. */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppDatabase db = AppDatabase.getAppDatabase(inflater.getContext());
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        recyclerView.setAdapter(new ListAdapter(AppModelInitialiser.getAllApps(db), db, this));
        return recyclerView;
    }

    /** The ad offer wall behind the "mobvista.ad" entry: ads are not served in this build. */
    public void openWall() {
        Toast.makeText(getContext(), "No offers available", Toast.LENGTH_SHORT).show();
    }
}
