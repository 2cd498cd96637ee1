/*
 * Shows two pages, Browse and News, in a ViewPager with matching tabs. initViewPager, run from
 * onViewCreated, fills a PagerAdapter with the two fragments and their titles, attaches it, links
 * the TabLayout and then replaces each tab's view with a custom text view.
 */
package messenger.free.video.call.chat.NEW.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.old.fragments.FastBrowsingFragment;
import messenger.free.video.call.chat.old.fragments.NewsFragment;

public class OthersFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_others, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewPager(view);
    }

    private void initViewPager(View v) {

        // Get the ViewPager and set it's PagerAdapter so that it can display items
        ViewPager viewPager = v.findViewById(R.id.viewPager);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager());
        TabLayout tabLayout=v.findViewById(R.id.tabLayout);

        // The order here sets tab positions: Browse is 0 and News is 1, matching the getTabAt
        // calls below.
        adapter.addFragment(new FastBrowsingFragment(),"Browse");
        adapter.addFragment(new NewsFragment(),"News");

        viewPager.setAdapter(adapter);


        // Builds one tab per adapter page, so it must follow setAdapter; the getTabAt calls below
        // only find tabs after this.
        tabLayout.setupWithViewPager(viewPager);

        // Inflated without a parent because setCustomView attaches it to the tab; the layout root
        // must be a TextView for the cast to succeed.
        TextView getfree_tab_one = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_view, null);
        TextView getfree_tab_two = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_view, null);

        getfree_tab_one.setText("Browse");
        getfree_tab_two.setText("News");

        tabLayout.getTabAt(0).setCustomView(getfree_tab_one);
        tabLayout.getTabAt(1).setCustomView(getfree_tab_two);
    }

    /**
     * Keeps fragments and titles in two parallel lists filled together by addFragment, so one
     * position indexes both; a position past the end throws from either list.
     */
    private static class PagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        private PagerAdapter(FragmentManager manager) {
            super(manager);
        }

        private void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            fragmentTitleList.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitleList.get(position);
        }
    }

}
