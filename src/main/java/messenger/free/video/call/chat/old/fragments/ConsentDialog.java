package messenger.free.video.call.chat.old.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.utils.SharedPrefs;

/** GDPR consent: personalised ads on or off; shown once. */
public class ConsentDialog extends DialogFragment {
    @BindView(R.id.switch_admob)
    Switch adMob;
    @BindView(R.id.switch_fabric)
    Switch fabric;
    @BindView(R.id.switch_firebase)
    Switch firebase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_consent, container, false);
        ButterKnife.bind(this, view);
        adMob.setChecked(SharedPrefs.getPersonalised());
        return view;
    }

    @OnClick(R.id.submit)
    void submit() {
        if (!adMob.isChecked()) {
            SharedPrefs.setPersonalised();
        }
        SharedPrefs.setConsentDisplayed();
        dismiss();
    }
}
