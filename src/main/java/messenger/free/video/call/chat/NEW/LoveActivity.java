package messenger.free.video.call.chat.NEW;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import messenger.free.video.call.chat.NEW.fragments.LoveRecievedFragment;
import messenger.free.video.call.chat.NEW.fragments.LoveSentFragment;
import messenger.free.video.call.chat.R;

/** Love received and love sent, as two tabs. */
public class LoveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_others);
        ViewPager viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new LoveRecievedFragment() : new LoveSentFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Received" : "Sent";
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }
}
