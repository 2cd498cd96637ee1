package messenger.free.video.call.chat.NEW;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import messenger.free.video.call.chat.NEW.adapters.FAQAdapter;
import messenger.free.video.call.chat.NEW.model.FAQModel;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.GET;
import messenger.free.video.call.chat.WebResources.NetworkUtils;
import messenger.free.video.call.chat.WebResources.Result;
import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.WebResources.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

/** Questions and answers from the app config (type FAQ, rows {question, answer}, as for T&C). */
public class FAQActivity extends BaseActivity implements Result {
    private final List<FAQModel> faqs = new ArrayList<>();
    private FAQAdapter adapter;
    private ProgressBar progress_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_terms_conditions);
        progress_bar = findViewById(R.id.progress_bar);
        TextView close = findViewById(R.id.close);
        close.setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recycler_tnc);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FAQAdapter(faqs, this);
        recyclerView.setAdapter(adapter);
        if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
            new GET(this, URI.www + "api/config?type=FAQ", Utils.TYPE.FAQ, this).execute();
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getWebResponse(String result, Utils.TYPE type) {
        progress_bar.setVisibility(View.GONE);
        try {
            JSONArray rows = new JSONObject(result).getJSONArray("config");
            faqs.clear();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                faqs.add(new FAQModel(row.getString("question"), row.getString("answer")));
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
