/*
 * Builds an ad banner row entirely in code, with no layout XML. Inside a fixed-height
 * RelativeLayout it places an image on the left, an install button on the right with a sponsored
 * label above it, and a text column between them holding the title, description and rating stars.
 * Colors, sizes and the row height come from the shared XMLAttributes instance. A thin divider
 * sits at the bottom of the card. Callers fill in the content through the getters after
 * construction. Helper methods build the install button's outlined background and a layered
 * drawable for a progress-style rating bar.
 */
package com.calldorado.android.ui.CardList;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ui.views.CustomRatingBar;
import com.calldorado.android.ui.views.SvgFontView;
import com.calldorado.util.ViewUtils;

/**
 * A card showing a banner ad with an image, title, description, rating and
 * install button.
 */
public class BannerCardView extends FrameLayout {

    private Context context;

    private ImageView bannerImageView;
    private TextView bannerTitleTextView;
    private TextView bannerDescriptionTextView;
    private CustomRatingBar bannerRatingBar;
    private Button bannerInstallButton;
    private TextView bannerSponsoredTextView;

    public BannerCardView(Context context) {
        super(context);
        init(context);
    }

    public BannerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BannerCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BannerCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor funnels here, so views created from XML and in code get the same children.
     * All child views are created and wired in one pass. Children that other rules refer to by id
     * are added first, so their ids exist before being referenced.
     */
    private void init(final Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        RelativeLayout prbl = new RelativeLayout(context);
        // The row height is given in dp by XMLAttributes and converted to pixels here. The whole
        // banner therefore has one fixed height, and the text column is vertically centred inside
        // it.
        prbl.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(
                XMLAttributes.getInstance(context).getCardItemHeight(), context)));
        int padding = ViewUtils.dpToPx(15, context.getApplicationContext());
        // Only horizontal padding is applied; vertical spacing comes from centring within the
        // fixed row height.
        prbl.setPadding(padding, 0, padding, 0);

        bannerImageView = new ImageView(context);
        // An id is needed because the text column's RIGHT_OF rule refers to this image by getId();
        // without one the rule could not find its anchor.
        ViewUtils.assignViewId(bannerImageView);

        RelativeLayout.LayoutParams rpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rpl.addRule(RelativeLayout.CENTER_VERTICAL);
        bannerImageView.setLayoutParams(rpl);

        prbl.addView(bannerImageView);

        bannerInstallButton = new Button(context);
        // The install button's id is the anchor for the sponsored label's ABOVE rule and the text
        // column's LEFT_OF rule.
        ViewUtils.assignViewId(bannerInstallButton);
        // Both pairs of minimum-size setters are zeroed so the button shrinks to its text plus the
        // 12dp by 3dp padding, instead of the platform's default minimum button size.
        bannerInstallButton.setMinimumWidth(0);
        bannerInstallButton.setMinimumHeight(0);
        bannerInstallButton.setMinWidth(0);
        bannerInstallButton.setMinHeight(0);
        // setAllCaps exists only from API 14, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            bannerInstallButton.setAllCaps(false);
        }
        bannerInstallButton.setGravity(Gravity.CENTER);
        bannerInstallButton.setTextColor(XMLAttributes.getInstance(context.getApplicationContext()).getInstallButtonTextColor());
        bannerInstallButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        padding = ViewUtils.dpToPx(12, getContext());
        int v_padding = ViewUtils.dpToPx(3, getContext());
        bannerInstallButton.setPadding(padding, v_padding, padding, v_padding);

        // setBackground was added in API 16; older releases use the deprecated
        // setBackgroundDrawable. Only one branch runs, so installButtonShape builds exactly one
        // drawable per button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            bannerInstallButton.setBackground(installButtonShape(context));
        } else {
            bannerInstallButton.setBackgroundDrawable(installButtonShape(context));
        }

        rpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rpl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rpl.addRule(RelativeLayout.CENTER_VERTICAL);
        bannerInstallButton.setLayoutParams(rpl);
        prbl.addView(bannerInstallButton);

        bannerSponsoredTextView = new TextView(context);
        bannerSponsoredTextView.setTextColor(XMLAttributes.getInstance(context).getSponsoredTextColor());
        bannerSponsoredTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        rpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rpl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Stacks the label just over the install button, 5dp apart, both flush with the parent's
        // right edge.
        rpl.addRule(RelativeLayout.ABOVE, bannerInstallButton.getId());
        rpl.setMargins(0, 0, 0, ViewUtils.dpToPx(5, context));
        bannerSponsoredTextView.setLayoutParams(rpl);
        prbl.addView(bannerSponsoredTextView);

        LinearLayout lll = new LinearLayout(context);
        lll.setOrientation(LinearLayout.VERTICAL);
        lll.setGravity(Gravity.CENTER_VERTICAL);
        rpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The MATCH_PARENT column is squeezed between the image and the button by these two rules,
        // with a 10dp gap on each side. A long title or description therefore never overlaps
        // either one.
        rpl.addRule(RelativeLayout.RIGHT_OF, bannerImageView.getId());
        rpl.addRule(RelativeLayout.LEFT_OF, bannerInstallButton.getId());
        rpl.setMargins(ViewUtils.dpToPx(10, context), 0, ViewUtils.dpToPx(10, context), 0);
        lll.setLayoutParams(rpl);

        bannerTitleTextView = new TextView(context);
        bannerTitleTextView.setTextColor(XMLAttributes.getInstance(context).getCardTextColor());
        bannerTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        LinearLayout.LayoutParams tpl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tpl.setMargins(0, 0, 0, ViewUtils.dpToPx(2, context));
        bannerTitleTextView.setLayoutParams(tpl);
        lll.addView(bannerTitleTextView);

        bannerDescriptionTextView = new TextView(context);
        bannerDescriptionTextView.setTextColor(XMLAttributes.getInstance(context).getBannerDescriptionTextColor());
        bannerDescriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // The description is truncated with a trailing ellipsis rather than growing past the fixed
        // row height.
        bannerDescriptionTextView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams lpl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        bannerDescriptionTextView.setLayoutParams(lpl);
        lll.addView(bannerDescriptionTextView);

        bannerRatingBar = new CustomRatingBar(context);
        final LinearLayout.LayoutParams crpl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        crpl.setMargins(0, ViewUtils.dpToPx(3, context), 0, 0);
        bannerRatingBar.setLayoutParams(crpl);
        // A -1dp left padding pulls the first star one dp left, presumably so it lines up with the
        // text above; the code does not say why.
        bannerRatingBar.setPadding(ViewUtils.dpToPx(-1, context), 0, 0, 0);
        bannerRatingBar.setStarPadding(ViewUtils.dpToPx(1, context));

        // A single glyph view is drawn to a bitmap for the "on" star. It is then recolored and
        // drawn again for the "off" star, so both images share the same 12-unit size.
        SvgFontView svgStar = new SvgFontView(context, "\ue907");
        svgStar.setColor(XMLAttributes.getInstance(context).getRatingStarOnColor());
        svgStar.setSize(12);
        bannerRatingBar.setStarOnResource(ViewUtils.createImageFromView(context, svgStar));

        svgStar.setColor(XMLAttributes.getInstance(context).getRatingStarOffColor());
        bannerRatingBar.setStarOffResource(ViewUtils.createImageFromView(context, svgStar));

        // The stars only show a rating, in whole stars. setupStars is called last, after the
        // images and these flags are set.
        bannerRatingBar.setOnlyForDisplay(true);
        bannerRatingBar.setHalfStars(false);
        bannerRatingBar.setupStars();

        lll.addView(bannerRatingBar);
        prbl.addView(lll);

        // The divider is a child of this FrameLayout, not of the row. Its BOTTOM gravity pins it
        // to the card's lower edge, and since it is added after the row it is drawn over the row's
        // bottom pixels.
        View v = new View(getContext());
        LayoutParams vpl = new LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(XMLAttributes.getInstance(context).getDividerHeight(), getContext()));
        vpl.gravity = Gravity.BOTTOM;
        v.setLayoutParams(vpl);
        v.setBackgroundColor(XMLAttributes.getInstance(context).getDividerColor());

        addView(prbl);
        addView(v);
    }


    /**
     * These getters return the live child views so a binder can set text, images and ratings after
     * construction.
     */
    public ImageView getBannerImageView() {
        return bannerImageView;
    }


    public TextView getBannerTitleTextView() {
        return bannerTitleTextView;
    }


    public TextView getBannerDescriptionTextView() {
        return bannerDescriptionTextView;
    }


    public CustomRatingBar getBannerRatingBar() {
        return bannerRatingBar;
    }


    public Button getBannerInstallButton() {
        return bannerInstallButton;
    }


    public TextView getBannerSponsoredTextView() {
        return bannerSponsoredTextView;
    }


    /**
     * Gives each call a new outline drawable: a transparent fill with a 1dp stroke in the
     * configured color and 4dp rounded corners. A new instance each time means no two buttons
     * share drawable state.
     */
    public static Drawable installButtonShape(Context context) {
        GradientDrawable shape = new GradientDrawable();
        shape.setStroke(ViewUtils.dpToPx(1, context), XMLAttributes.getInstance(context.getApplicationContext()).getInstallButtonStrokeColor());
        shape.setColor(Color.TRANSPARENT);
        shape.setCornerRadius(ViewUtils.dpToPx(4, context));
        return shape;
    }

    /**
     * Builds a three-layer drawable in the shape a progress bar expects. The bitmaps array must
     * hold at least three images, in the order background, secondary progress, progress. Each
     * image is tiled horizontally inside a rounded rectangle. Layer 0 is always drawn in full.
     * Layers 1 and 2 are wrapped in ClipDrawables clipped from the left, so their drawable level
     * sets how much of each shows, for example level 5000 reveals half. setId tags the layers with
     * the platform ids so a progress bar can find each layer by id.
     */
    private Drawable buildRatingBarDrawables(Bitmap[] bitmaps) {

        int[] stateSet = {android.R.id.background, android.R.id.secondaryProgress, android.R.id.progress};
        Drawable[] drawables = new Drawable[3];
        // There are eight radii because RoundRectShape takes an x and a y radius for each of the
        // four corners, here 5px each.
        float[] roundedCorners = new float[]{5, 5, 5, 5, 5, 5, 5, 5};

        for (int i = 0; i < 3; i++) {
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(roundedCorners, null, null));
            // REPEAT tiles the bitmap across the width; CLAMP stretches its edge pixels vertically
            // instead of tiling.
            BitmapShader bitmapShader = new BitmapShader(bitmaps[i], Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);

            ClipDrawable clipDrawable = new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);

            if (i == 0) {
                drawables[0] = shapeDrawable;
            } else {
                drawables[i] = clipDrawable;
            }
        }

        LayerDrawable layerDrawable = new LayerDrawable(drawables);

        for (int i = 0; i < stateSet.length; i++) {
            int id = stateSet[i];
            layerDrawable.setId(i, id);
        }
        return layerDrawable;
    }

    private ShapeDrawable applyBackground() {
        ShapeDrawable background = new ShapeDrawable();
        background.getPaint().setStyle(Paint.Style.FILL);
        background.getPaint().setColor(Color.TRANSPARENT);

        background.getPaint().setStyle(Paint.Style.STROKE);
        background.getPaint().setStrokeWidth(1.0f);
        background.getPaint().setColor(Color.RED);
        return null;
    }
}
