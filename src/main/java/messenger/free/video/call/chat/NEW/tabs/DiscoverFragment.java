package messenger.free.video.call.chat.NEW.tabs;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.otaliastudios.cameraview.CameraView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import messenger.free.video.call.chat.NEW.ConnectingActivity;
import messenger.free.video.call.chat.NEW.GemsActivity;
import messenger.free.video.call.chat.NEW.MainActivity;
import messenger.free.video.call.chat.NEW.ReferAndEarnActivity;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.Utils;
import messenger.free.video.call.chat.utils.Session;

/**
 * Home of the random video chat: own camera preview and profile card, coins, invite, the region and gender
 * filters and "tap to start" (→ ConnectingActivity); signed out, a login prompt.
 */
public class DiscoverFragment extends Fragment implements MainActivity.FragmentRefreshListener {
    private static final String[] GENDERS = {"Both", "Male", "Female"};

    @BindView(R.id.invite)
    TextView inviteEarn;
    @BindView(R.id.coin)
    TextView coinsTextView;
    @BindView(R.id.camera)
    CameraView cameraView;
    @BindView(R.id.preview)
    RelativeLayout preview;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.layout_profile)
    RelativeLayout layoutProfile;
    @BindView(R.id.imageView)
    CircleImageView userProfileImageView;
    @BindView(R.id.name)
    TextView userName;
    @BindView(R.id.country)
    TextView country;
    @BindView(R.id.love)
    TextView love;
    @BindView(R.id.tap_start)
    TextView tapToStart;
    @BindView(R.id.gif_image)
    ImageView gifImage;
    @BindView(R.id.camera_switch_layout)
    RelativeLayout cameraSwitchLayout;
    @BindView(R.id.camera_filters_layout)
    RelativeLayout cameraFiltersLayout;
    @BindView(R.id.location)
    TextView region;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.loginTextView)
    TextView loginTextView;
    @BindView(R.id.loginLayout)
    RelativeLayout loginLayout;
    @BindView(R.id.loggedInLayout)
    RelativeLayout loggedInLayout;
    @BindView(R.id.checkedAnimation)
    LottieAnimationView checkedAnimation;
    @BindView(R.id.nativeAdAreaLoggedIn)
    FrameLayout nativeAdAreaLoggedIn;
    @BindView(R.id.nativeAdAreaLogIn)
    FrameLayout nativeAdAreaLogIn;
    @BindView(R.id.mProgressbar)
    ProgressBar mProgressbar;

    private Session session;
    private String locationValue = "Global";
    private String genderValue = "Both";
    private String localCountry = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            ((MainActivity) context).setFragmentRefreshListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        session = new Session(getActivity());
        if (!session.getIsLoggedIn()) {
            loggedInLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            loginTextView.setOnClickListener(v -> {
                Utils.signOut(getActivity());
                getActivity().finish();
            });
            return;
        }
        loginLayout.setVisibility(View.GONE);
        loggedInLayout.setVisibility(View.VISIBLE);
        if (!session.getpref_country().isEmpty()) locationValue = session.getpref_country();
        if (!session.getpref_gender().isEmpty()) genderValue = session.getpref_gender();
        localCountry = session.get_localCountry();

        region.setOnClickListener(v -> {
            locationValue = locationValue.equals("Regional") ? "Global" : "Regional";
            showFilters();
        });
        gender.setOnClickListener(v -> {
            int next = 0;
            for (int i = 0; i < GENDERS.length; i++) {
                if (GENDERS[i].equals(genderValue)) next = (i + 1) % GENDERS.length;
            }
            genderValue = GENDERS[next];
            showFilters();
        });
        cameraSwitchLayout.setOnClickListener(v -> cameraView.toggleFacing());
        inviteEarn.setOnClickListener(v -> startActivity(new Intent(getActivity(), ReferAndEarnActivity.class)));
        coinsTextView.setOnClickListener(v -> startActivity(new Intent(getActivity(), GemsActivity.class)));
        tapToStart.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ConnectingActivity.class);
            intent.putExtra("gender", genderValue);
            intent.putExtra("location", region.getText().toString());
            intent.putExtra("location_value", locationValue);
            intent.putExtra("gender_value", genderValue);
            startActivity(intent);
        });
        onRefresh();
    }

    private void showFilters() {
        region.setText(locationValue.equals("Regional") && !localCountry.isEmpty() ? localCountry : locationValue);
        gender.setText(genderValue);
    }

    /** Own profile card and coins, from the session. */
    @Override
    public void onRefresh() {
        if (session == null || userName == null || !session.getIsLoggedIn()) return;
        userName.setText(session.getname());
        country.setText(session.getcountry());
        love.setText(session.getLove());
        coinsTextView.setText(String.valueOf(session.getgems()));
        try {
            Picasso.get().load(session.getprofileimage()).into(userProfileImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showFilters();
    }

    /** The device's country became known: it is what "Regional" means. */
    @Override
    public void onRefresh(String country, String locality) {
        localCountry = country == null ? "" : country;
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (session != null && session.getIsLoggedIn()
                && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            cameraView.open();
        }
    }

    @Override
    public void onPause() {
        if (cameraView != null) cameraView.close();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (cameraView != null) cameraView.destroy();
        super.onDestroyView();
    }
}
