package messenger.free.video.call.chat.NEW;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.utils.Session;

/** Invite & earn: the invite texts from the app settings, the own referral code, and a share sheet. */
public class ReferAndEarnActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_earn);
        Session session = new Session(this);
        ((TextView) findViewById(R.id.invite_text1)).setText(session.get_InviteText1());
        ((TextView) findViewById(R.id.invite_text2)).setText(session.get_InviteText2());
        ((TextView) findViewById(R.id.invite_text3)).setText(session.get_InviteText3());
        ((TextView) findViewById(R.id.referral_code)).setText(session.getreferralcode());
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.share).setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, session.get_InviteTextShare() + " " + session.getreferralcode());
            startActivity(Intent.createChooser(share, "Invite friends"));
        });
    }
}
