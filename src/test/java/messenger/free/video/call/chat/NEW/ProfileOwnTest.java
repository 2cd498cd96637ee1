package messenger.free.video.call.chat.NEW;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.EditText;

import com.squareup.picasso.PicassoProvider;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import messenger.free.video.call.chat.AppTestSupport;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.utils.Session;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfileOwnTest extends AppTestSupport {

    private Session session;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "messenger.free.video.call.chat.com.squareup.picasso");
        session = new Session(RuntimeEnvironment.getApplication());
        googleSignIn("ann@example.com", "Ann");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private JSONObject me() throws Exception {
        return api("POST", "api/users/get/" + session.getid(), session.gettoken(), null);
    }

    /** A new user (no dob yet) opens the own profile, edits it with a free user name, and saves
     *  (Save shows only while editing). */
    @Test
    public void newUserOpensProfileAndSavesEdits() throws Exception {
        ProfileOwnActivity profile = Robolectric.buildActivity(ProfileOwnActivity.class).setup().get();
        await(() -> text(profile.findViewById(R.id.coins), ".*100.*") != null);

        assertFalse(profile.findViewById(R.id.save).isShown());
        profile.findViewById(R.id.edit).performClick();
        assertTrue(profile.findViewById(R.id.save).isShown());
        ((EditText) profile.findViewById(R.id.et_name)).setText("Annie");
        ((EditText) profile.findViewById(R.id.et_username)).setText("annie77");
        await(() -> ((EditText) profile.findViewById(R.id.et_username)).getCompoundDrawables()[2] != null);
        ((EditText) profile.findViewById(R.id.et_dob)).setText("1995/04/23");
        ((EditText) profile.findViewById(R.id.et_location)).setText("Lyon, France");
        profile.findViewById(R.id.save).performClick();

        await(() -> text(profile.findViewById(R.id.profile_show), ".*annie77.*") != null);
        assertFalse(profile.findViewById(R.id.save).isShown());
        assertTrue(text(profile.findViewById(R.id.name_age), ".*Annie \\(.*") != null);
        assertEquals("annie77", me().getString("userName"));
        assertEquals("1995/04/23", me().getString("dob"));
    }

    /** A picked photo is uploaded and becomes the profile picture on the server. The picker answers with a plain
     *  path: ImageView.setImageURI can't decode file:/content: Uris under Robolectric's legacy graphics. */
    @Test
    public void pickedPhotoIsUploadedAsProfilePicture() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ProfileOwnActivity profile = Robolectric.buildActivity(ProfileOwnActivity.class).setup().get();
        profile.findViewById(R.id.edit).performClick();
        profile.findViewById(R.id.image_layout).performClick();
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        profile.onRequestPermissionsResult(shadowOf(profile).getLastRequestedPermission().requestCode,
                shadowOf(profile).getLastRequestedPermission().requestedPermissions, granted);
        ShadowActivity.IntentForResult chooser = shadowOf(profile).getNextStartedActivityForResult();
        shadowOf(profile).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(photo.getPath())));

        await(() -> {
            try {
                return me().getJSONObject("profileImage").getString("url").contains("files/user-");
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** A token the server no longer knows (401) signs the user out and opens the login screen. */
    @Test
    public void expiredSessionSignsOut() throws Exception {
        api("POST", "api/auth/logout", session.gettoken(), null);
        ProfileOwnActivity profile = Robolectric.buildActivity(ProfileOwnActivity.class).setup().get();

        await(() -> shadowOf(profile).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", session.gettoken());
    }
}
