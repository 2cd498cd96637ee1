/*
 * Shows a three-column grid of social apps read from the local database. Half a second after its
 * view exists, it requests a native ad to fill a frame. onViewCreated drives everything: it
 * schedules the ad request, reads the app list, then builds the grid adapter on that list.
 * ButterKnife fills the view fields in onCreateView, so they can be used from onViewCreated
 * onward. The ad callbacks arrive later and check that the fragment is still attached before
 * touching views, and a failed load hides the ad frame.
 */
package messenger.free.video.call.chat.old.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.old.adapters.SocialAdapter;
import messenger.free.video.call.chat.old.database.AppDatabase;
import messenger.free.video.call.chat.old.models.SocialApp;
import messenger.free.video.call.chat.pally.common.AppController;

public class FastBrowsingFragment extends Fragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.image_box)
    LinearLayout imageBox;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.container)
    LinearLayout adBox;

    @BindView(R.id.nativeAdArea)
    FrameLayout nativeAdArea;

    private AppDatabase appDatabase;
    private LayoutInflater inflater;
    SocialAdapter adapter;
    List<SocialApp> socialApps = new ArrayList<>();
    private boolean isActive = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = (LayoutInflater) LayoutInflater.from(AppController.getAppContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_fastbrowsing, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The no-argument Handler posts to the thread that creates it, here the main thread, so
        // the ad request starts 500 ms later on the UI thread. By then the fragment may have
        // detached, which the try/catch in showNativeBanner absorbs.
        new Handler().postDelayed(this::showNativeBanner, 500);

        appDatabase = AppDatabase.getAppDatabase(getActivity());
        // fetchDB must run before setUpRecyclerView. It replaces the socialApps reference, and the
        // adapter keeps whichever list it is given, so reversing the order would bind the grid to
        // the initial empty list.
        fetchDB();
        setUpRecyclerView();

    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
    }

    private void setUpRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Nested scrolling is off so the grid moves with its parent container instead of scrolling
        // on its own.
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new SocialAdapter(socialApps, this);
        recyclerView.setAdapter(adapter);
    }

    private void fetchDB() {
        // Assigns a new list rather than filling the existing one. The query runs on the calling
        // thread, which here is the main thread.
        socialApps = appDatabase.socialAppDao().getAll();
        Log.d("appdebug", "LIST" + socialApps);
    }

    private void showNativeBanner() {
        try {
            Bundle extras = new Bundle();
            // getResources throws if the fragment detached during the 500 ms delay, and the
            // surrounding catch turns that into a printed stack trace. The extras bundle is empty,
            // so the request carries no network extras.
            AdLoader.Builder builder = new AdLoader.Builder(AppController.getAppContext(), getResources().getString(R.string.ad_native));

            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                // OnUnifiedNativeAdLoadedListener implementation.
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    Log.e("nativead", "loaded");
                    try {
                        // The callback can fire after the user has left the screen, so views are
                        // touched only while the fragment has an activity and is added.
                        if (getActivity() == null) return;
                        if (isAdded()) {
                            nativeAdArea.setVisibility(View.VISIBLE);
                            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.layout_custom_native, null);
                            populateUnifiedNativeAdView(unifiedNativeAd, adView);
                            // Clearing first means a later load replaces the ad on screen instead
                            // of stacking a second one in the frame.
                            nativeAdArea.removeAllViews();
                            nativeAdArea.addView(adView);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Hide the ad area when loading fails.
                    Log.e("nativead", "failedtoload" + errorCode);
                    try {
                        if (getActivity() == null) return;
                        if (isAdded()) {
                            // GONE also frees the space the empty frame would otherwise take up in
                            // the layout.
                            nativeAdArea.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked() {

                }
            }).withNativeAdOptions(new NativeAdOptions.Builder()
                    // Methods in the NativeAdOptions.Builder class can be
                    // used here to specify individual options settings.
                    .build());
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds each ad asset to a child of adView and registers that child, then hands the ad over
     * last. Missing optional assets are handled view by view: with no icon the icon is GONE, with
     * no rating the stars are INVISIBLE and keep their space, and with no price the price is GONE.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAppInstallAd, UnifiedNativeAdView adView) {
        try {
            ImageView adIcon = adView.findViewById(R.id.ad_icon);
            Log.e("nativead", "ad body : " + nativeAppInstallAd.getBody());
            // Set other ad assets.
            NativeAd.Image icon = nativeAppInstallAd.getIcon();
            adView.setIconView(adIcon);
            if (icon == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            if (nativeAppInstallAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAppInstallAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

            adView.setPriceView(adView.findViewById(R.id.ad_price));
            if (nativeAppInstallAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
            }
            ImageView imagePlayAttribution = adView.findViewById(R.id.playAttribution);
            // The Play badge needs both assets. With a price and a 4.5 rating it shows; if either
            // is null it is GONE.
            if (nativeAppInstallAd.getPrice() != null && nativeAppInstallAd.getStarRating() != null) {
                imagePlayAttribution.setVisibility(View.VISIBLE);
            } else {
                imagePlayAttribution.setVisibility(View.GONE);
            }

            // Called after every asset view is registered, so the ad view knows all the children
            // it should track.
            adView.setNativeAd(nativeAppInstallAd);
        } catch (Exception e) {
            // A failure here, such as a failed cast, leaves adView only partly filled, and the
            // caller still adds it to the frame.
            e.printStackTrace();
        }
    }

}
