package messenger.free.video.call.chat.NEW;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import messenger.free.video.call.chat.R;

/**
 * Plays a video ad for the coin reward: RESULT_OK with "result" = "watched" once it was shown and closed,
 * RESULT_CANCELED when none could be loaded.
 */
public class AdActivity extends BaseActivity {
    private InterstitialAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        ad = new InterstitialAd(this);
        ad.setAdUnitId(getResources().getString(R.string.ad_push_interstitial));
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                ad.show();
            }

            @Override
            public void onAdClosed() {
                setResult(RESULT_OK, new Intent().putExtra("result", "watched"));
                finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Toast.makeText(AdActivity.this, "No video available right now", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        ad.loadAd(new AdRequest.Builder().build());
    }
}
