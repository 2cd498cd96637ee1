/*
 * Shows one of two layouts chosen by the session's login flag. When logged in, it fills a tab
 * strip and pager with a messages page and a friends page through the nested adapter; otherwise
 * its login text view calls Utils.signOut and finishes the host activity. Bound view fields are
 * usable only after onViewCreated binds them.
 */
package messenger.free.video.call.chat.NEW.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.Utils;
import messenger.free.video.call.chat.utils.Session;

public class ChatsFragment extends Fragment {

    /**
     * Created anew in each onViewCreated from the host activity; only its login flag is read here.
     */
    Session session;

    @BindView(R.id.loginTextView)
    TextView loginTextView;

    @BindView(R.id.loginLayout)
    RelativeLayout loginLayout;

    @BindView(R.id.loggedInLayout)
    RelativeLayout loggedInLayout;

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_chats, container, false);
}

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before any bound field is touched, since the three layout fields are filled by
        // this call.
        ButterKnife.bind(this, view);

        session=new Session(getActivity());

        if(session.getIsLoggedIn()){

            loggedInLayout.setVisibility(View.VISIBLE);
            // Exactly one of the two layouts is visible in each branch; GONE also takes the hidden
            // one out of layout measurement.
            loginLayout.setVisibility(View.GONE);

            initViewPager(view);

        }else{

            loggedInLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);

            loginTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Utils.signOut(getActivity());
                    getActivity().finish();

                }
            });


        }


    }

    private static class  PagerAdapter extends FragmentPagerAdapter {
        /**
         * Kept parallel with the title list: addFragment appends to both, so index i in each
         * describes the same page.
         */
        private final List<Fragment> fragmentList= new ArrayList<>();
        private final List<String> fragmentTitleList= new ArrayList<>();

        private PagerAdapter(FragmentManager fragmentManager){
            super(fragmentManager);
        }
        private void addFragment(Fragment fragment, String title){
            fragmentList.add(fragment);
            fragmentTitleList.add(title);
        }
        @NonNull
        @Override
        public Fragment getItem(int position) {
            return  fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return  fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return  fragmentTitleList.get(position);
        }
    }

    private void initViewPager(View view){
        ViewPager viewPager= view.findViewById(R.id.viewPager);
        PagerAdapter pagerAdapter= new PagerAdapter(getChildFragmentManager());
        TabLayout tabLayout=view.findViewById(R.id.tabLayout);

        pagerAdapter.addFragment(new MessagesFragment(), "Messages");
        pagerAdapter.addFragment(new FriendsFragment(), "Friends");
        viewPager.setAdapter(pagerAdapter);
        // Tabs exist only after this call creates them from the adapter, so getTabAt(0) and
        // getTabAt(1) below depend on it and on the two pages added above.
        tabLayout.setupWithViewPager(viewPager);

        // Custom tab views repeat the page titles; their text is set by hand, so renaming a page
        // means changing both the addFragment title and this text.
        TextView view1 = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_view,null);
        TextView view2 = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_view,null);
        view1.setText("Messages");
        view2.setText("Friends");
        tabLayout.getTabAt(0).setCustomView(view1);
        tabLayout.getTabAt(1).setCustomView(view2);
    }

}
