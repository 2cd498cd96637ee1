/*
 * Connects twenty-three view fields of DiscoverFragment to views looked up by id in a root view,
 * covering a camera view, profile details, login and logged-in layouts, two ad containers, an
 * animation and a progress bar, and clears all of them on unbind. Both login layouts and both ad
 * areas are looked up together, so the layout must contain all of them at once. Adding a bound
 * field needs a lookup line here and a matching null line in unbind.
 */
package messenger.free.video.call.chat.NEW.tabs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.otaliastudios.cameraview.CameraView;

import de.hdodenhof.circleimageview.CircleImageView;

import messenger.free.video.call.chat.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind; null afterwards marks the binding as spent.
   */
  private DiscoverFragment target;

  @UiThread
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    // Several field names differ from their ids: inviteEarn reads R.id.invite, coinsTextView
    // R.id.coin, cameraView R.id.camera, userProfileImageView R.id.imageView, userName R.id.name
    // and tapToStart R.id.tap_start.
    target.inviteEarn = Utils.findRequiredViewAsType(source, R.id.invite, "field 'inviteEarn'", TextView.class);
    target.coinsTextView = Utils.findRequiredViewAsType(source, R.id.coin, "field 'coinsTextView'", TextView.class);
    // The view with id camera must be a CameraView, or the lookup fails with an exception.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.layoutProfile = Utils.findRequiredViewAsType(source, R.id.layout_profile, "field 'layoutProfile'", RelativeLayout.class);
    target.userProfileImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'userProfileImageView'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.name, "field 'userName'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.love = Utils.findRequiredViewAsType(source, R.id.love, "field 'love'", TextView.class);
    target.tapToStart = Utils.findRequiredViewAsType(source, R.id.tap_start, "field 'tapToStart'", TextView.class);
    target.gifImage = Utils.findRequiredViewAsType(source, R.id.gif_image, "field 'gifImage'", ImageView.class);
    target.cameraSwitchLayout = Utils.findRequiredViewAsType(source, R.id.camera_switch_layout, "field 'cameraSwitchLayout'", RelativeLayout.class);
    target.cameraFiltersLayout = Utils.findRequiredViewAsType(source, R.id.camera_filters_layout, "field 'cameraFiltersLayout'", RelativeLayout.class);
    // region comes from id location, not from a region id.
    target.region = Utils.findRequiredViewAsType(source, R.id.location, "field 'region'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.loginTextView = Utils.findRequiredViewAsType(source, R.id.loginTextView, "field 'loginTextView'", TextView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.loginLayout, "field 'loginLayout'", RelativeLayout.class);
    target.loggedInLayout = Utils.findRequiredViewAsType(source, R.id.loggedInLayout, "field 'loggedInLayout'", RelativeLayout.class);
    // Must resolve to a LottieAnimationView; a plain view under this id would fail the type check.
    target.checkedAnimation = Utils.findRequiredViewAsType(source, R.id.checkedAnimation, "field 'checkedAnimation'", LottieAnimationView.class);
    // Both ad containers are required lookups, even though their names tie them to different login
    // states.
    target.nativeAdAreaLoggedIn = Utils.findRequiredViewAsType(source, R.id.nativeAdAreaLoggedIn, "field 'nativeAdAreaLoggedIn'", FrameLayout.class);
    target.nativeAdAreaLogIn = Utils.findRequiredViewAsType(source, R.id.nativeAdAreaLogIn, "field 'nativeAdAreaLogIn'", FrameLayout.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.mProgressbar, "field 'mProgressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    // Throws on a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the view tree; each field bound above
    // is cleared here in the same order.
    target.inviteEarn = null;
    target.coinsTextView = null;
    target.cameraView = null;
    target.preview = null;
    target.layout = null;
    target.layoutProfile = null;
    target.userProfileImageView = null;
    target.userName = null;
    target.country = null;
    target.love = null;
    target.tapToStart = null;
    target.gifImage = null;
    target.cameraSwitchLayout = null;
    target.cameraFiltersLayout = null;
    target.region = null;
    target.gender = null;
    target.loginTextView = null;
    target.loginLayout = null;
    target.loggedInLayout = null;
    target.checkedAnimation = null;
    target.nativeAdAreaLoggedIn = null;
    target.nativeAdAreaLogIn = null;
    target.mProgressbar = null;
  }
}
