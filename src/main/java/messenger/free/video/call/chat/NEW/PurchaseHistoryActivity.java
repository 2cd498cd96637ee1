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

import messenger.free.video.call.chat.NEW.adapters.GemsHistoryAdapter;
import messenger.free.video.call.chat.NEW.model.GemsHistoryModel;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.GET_TOKEN;
import messenger.free.video.call.chat.WebResources.NetworkUtils;
import messenger.free.video.call.chat.WebResources.Result;
import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.WebResources.Utils;
import messenger.free.video.call.chat.utils.Session;

import org.json.JSONArray;
import org.json.JSONObject;

/** "Inventory": the coin packs bought on Google Play (the in-app purchase rows of the coin ledger). */
public class PurchaseHistoryActivity extends BaseActivity implements Result {
    private final List<GemsHistoryModel> purchases = new ArrayList<>();
    private GemsHistoryAdapter adapter;
    private ProgressBar progress_bar;
    private View layout_empty;
    private Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gems_history);
        session = new Session(this);
        progress_bar = findViewById(R.id.progress_bar);
        layout_empty = findViewById(R.id.layout_empty);
        ((TextView) findViewById(R.id.coins_total)).setText(String.valueOf(session.getgems()));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recycler_gems_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GemsHistoryAdapter(purchases, this);
        recyclerView.setAdapter(adapter);
        if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
            new GET_TOKEN(this, URI.www + "api/gems-history", Utils.TYPE.PurchaseHistory, this, session.gettoken()).execute();
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getWebResponse(String result, Utils.TYPE type) {
        progress_bar.setVisibility(View.GONE);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("messageCode").contains("401")) {
                Toast.makeText(this, "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                session.setIsLoggedIn(false);
                Utils.signOut(PurchaseHistoryActivity.this);
                return;
            }
            JSONArray rows = jsonObject.getJSONArray("gemsHistory");
            purchases.clear();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                if (!row.getBoolean("isInAppPurchase")) continue;
                GemsHistoryModel model = new GemsHistoryModel();
                model.setId(row.getString("_id"));
                model.setDebit(row.getBoolean("debit"));
                model.setGems(row.getInt("gems"));
                model.setCategory(row.getString("category"));
                model.setDescription("Purchased from Google Play");
                model.setImage(row.optString("image"));
                model.setCreatedAt(row.getString("createdAt"));
                purchases.add(model);
            }
            adapter.notifyDataSetChanged();
            layout_empty.setVisibility(purchases.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
