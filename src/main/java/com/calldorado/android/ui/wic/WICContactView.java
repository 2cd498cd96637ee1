/*
 * Builds the card shown for a call: a round caller image on the left, a column with the name,
 * number and optional address beside it, and a logo slot on the right. The constructor works out
 * the name, falling back to the localized unknown label, and then init and setViews build the view
 * tree from the constructor values. After that, the setters replace the text in place, and
 * setWicContactView switches between an open layout (120dp, everything visible) and a collapsed
 * one (wrap_content, name only). setImage and setWicContactView both end in centerWicText, which
 * resets the three text views to wrap_content and left gravity.
 */
package com.calldorado.android.ui.wic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.aftercall.LocalizedStrings;

import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.DebugLog;
import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ui.views.CalldoradoCircleImageViewHelper;
import com.calldorado.android.ui.views.CircleImageView;
import com.calldorado.android.ui.views.SvgFontView;
import com.calldorado.data.Search;
import com.calldorado.util.CalldoradoUtils;

/**
 * This View contains all graphics start/end call
 */

public class WICContactView extends RelativeLayout {
    private static final String TAG = WICContactView.class.getSimpleName();

    /**
     * Kept for the whole lifetime of the view; every dp conversion, theme lookup and child view
     * creation in this class reads it.
     */
    private Context context;
    private CircleImageView circleImageView;
    /**
     * A 62dp square with 12dp margins on all sides, used when the image is added to outerLayout.
     */
    private LinearLayout.LayoutParams circleImageParams;

    private CalldoradoCircleImageViewHelper imageViewHelper;

    private TextView nameTextView;

    private TextView dancingTextView;
    private TextView phoneNumberTextView;

    private TextView addressTextView;
    private LinearLayout logoLayout;
    private LinearLayout outerLayout;
    private LinearLayout innerLayout;
    private LinearLayout dancingLayout;

    /**
     * The name, number, address and the spam/business flags are captured once in the constructor
     * and read by setViews. The setters below change only the text views, not these fields.
     */
    private String name;
    private String number;
    private String address;
    private boolean isSpam;
    private boolean isBusiness;
    private final XMLAttributes xmlAttributes;
    /**
     * May be null. It is passed to the image helper each time the caller image is set.
     */
    private Search search;

    /**
     * search may be null. In that case the name becomes the unknown-contact label and number stays
     * null, so the phone text view starts with no number.
     */
    public WICContactView(Context context, Search search, String address, boolean isSpam, boolean isBusiness) {
        super(context);

        this.context = context;
        this.search = search;

        if (search == null || TextUtils.isEmpty(search.getName())) {
            name = LocalizedStrings.getLocalizedStrings(context).unknownContactLabel;
        } else {
            name = search.getName();
        }

        imageViewHelper = new CalldoradoCircleImageViewHelper(context);

        number = search != null ? search.getNumber() : null;
        this.address = address;
        this.isSpam = isSpam;
        this.isBusiness = isBusiness;

        // Must be assigned before init, because init reads the minimum height from it.
        xmlAttributes = XMLAttributes.getInstance(context);

        // Runs last, because setViews reads every field assigned above.
        init();
    }

    private void init() {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                CalldoradoUtils.dpToPx(118, context));

        // A fixed 118dp height, with a floor taken from XMLAttributes. setWicContactView later
        // replaces this height with 120dp or wrap_content, and it relies on these params being
        // present.
        setLayoutParams(lp);
        setMinimumHeight(CalldoradoUtils.dpToPx(xmlAttributes.getMinHeight(), context));

        setViews();
    }

    private void setViews() {
        // Right-aligned container that starts empty. setLogoIvDimens clears it and fills it.
        logoLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams temp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        temp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        addView(logoLayout, temp);


        // Horizontal row holding the image and then the text column, both centred vertically.
        outerLayout = new LinearLayout(context);
        outerLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams temp1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        temp1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        temp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        temp1.addRule(RelativeLayout.LEFT_OF, logoLayout.getId());
        outerLayout.setGravity(Gravity.CENTER_VERTICAL);

        // The same 62 used for the business icon size, so the avatar and the icon match.
        int imageSizePx = CalldoradoUtils.dpToPx(62, context);

        circleImageParams = new LinearLayout.LayoutParams(imageSizePx, imageSizePx);
        circleImageParams.setMargins(CalldoradoUtils.dpToPx(12, context), CalldoradoUtils.dpToPx(12, context),
                CalldoradoUtils.dpToPx(12, context), CalldoradoUtils.dpToPx(12, context));
        circleImageParams.gravity = Gravity.CENTER_VERTICAL;

        circleImageView = imageViewHelper.createCircleImageView();

        innerLayout = new LinearLayout(context);
        innerLayout.setOrientation(LinearLayout.VERTICAL);

        // Runs before any text view exists. The centerWicText call at the end of setImage
        // therefore finds nameTextView null and does nothing here.
        setImage(isSpam, isBusiness, number);

        outerLayout.addView(circleImageView, circleImageParams);

        LinearLayout.LayoutParams innerLlParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        innerLlParams.gravity = Gravity.CENTER_VERTICAL;

        // Full width with a 30dp right margin. This stays in place until centerWicText or
        // updateViews replaces it.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textParams.setMargins(0, 0, CalldoradoUtils.dpToPx(30, context), 0);

        // One params instance shared by the phone and address views, so changing it affects both.
        LinearLayout.LayoutParams staticParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        dancingLayout = new LinearLayout(context);
        dancingLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dancingLayout.setLayoutParams(ll);

        nameTextView = new TextView(context);
        // The name may wrap to two lines and is cut with an ellipsis at the end.
        nameTextView.setMaxLines(2);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(context).getNameTextSize());
        nameTextView.setTypeface(nameTextView.getTypeface(), Typeface.BOLD);

        DebugLog.log(TAG, "setting wic name. name = " + name);

        nameTextView.setText(name);
        nameTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        nameTextView.setLayoutParams(textParams);
        dancingLayout.addView(nameTextView);
        innerLayout.addView(dancingLayout);

        phoneNumberTextView = new TextView(context);
        phoneNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(context).getNumberTextSize());
        phoneNumberTextView.setTypeface(phoneNumberTextView.getTypeface(), Typeface.NORMAL);
        phoneNumberTextView.setText(number);
        phoneNumberTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        phoneNumberTextView.setLayoutParams(staticParams);

        innerLayout.addView(phoneNumberTextView, staticParams);

        // Uses the number's text size but in bold. It starts GONE and is shown only for a
        // non-null, non-empty value that is not "null" in any letter case, so "NULL" stays hidden.
        addressTextView = new TextView(context);
        addressTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(context).getNumberTextSize());
        addressTextView.setTypeface(phoneNumberTextView.getTypeface(), Typeface.BOLD);
        addressTextView.setText(address);
        addressTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        addressTextView.setLayoutParams(staticParams);
        innerLayout.addView(addressTextView);
        addressTextView.setVisibility(GONE);

        if (address != null && !address.isEmpty() && !address.equalsIgnoreCase("null")) {
            addressTextView.setVisibility(VISIBLE);
        }

        // Must come after all three text views exist, because setTextColors uses them without null
        // checks.
        setTextColors(true, isSpam);

        outerLayout.addView(innerLayout, innerLlParams);

        addView(outerLayout, temp1);
    }

    /**
     * Every text view gets the same theme color, chosen only by isSpamNum. dancingTextView is
     * colored only when it exists.
     */
    public void setTextColors(boolean defaultState, boolean isSpamNum)
    {
        nameTextView.setTextColor(CalldoradoApplication.getInstance(context).getColorTheme().getTextColor(isSpamNum));
        if (dancingTextView != null) {
            dancingTextView.setTextColor(CalldoradoApplication.getInstance(context).getColorTheme().getTextColor(isSpamNum));
        }
        phoneNumberTextView.setTextColor(CalldoradoApplication.getInstance(context).getColorTheme().getTextColor(isSpamNum));
        addressTextView.setTextColor(CalldoradoApplication.getInstance(context).getColorTheme().getTextColor(isSpamNum));
    }

    /**
     * Switches the name to the unfolded text size and left gravity. It uses a new full-width
     * params object with a 30dp right margin, so the shared params of the other views are not
     * touched.
     */
    public void updateViews() {
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textParams.setMargins(0, 0, CalldoradoUtils.dpToPx(30, context), 0);

        nameTextView.setMaxLines(2);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(context).getUnfoldedNameTextSize());
        nameTextView.setTypeface(nameTextView.getTypeface(), Typeface.BOLD);
        nameTextView.setGravity(Gravity.LEFT);

        nameTextView.setLayoutParams(textParams);

        nameTextView.invalidate();
    }

    /**
     * The helper picks the picture from isSpam and the stored search. The background changes only
     * when isBusiness2 is true; false leaves the current background as it is.
     */
    public void setImage(boolean isSpam, boolean isBusiness2, String number2) {
        imageViewHelper.setCallerImage(isSpam, search, 4);
        circleImageView.setVisibility(View.VISIBLE);

        if (isBusiness2) {
            setBackgroundColor(CalldoradoApplication.getInstance(context).getColorTheme().getBackgroundColor(false));
        }

        centerWicText();
    }

    /**
     * On SDK levels above GINGERBREAD_MR1, every "..." is removed from the text, so "Pizza pla..."
     * becomes "Pizza pla". On older levels, a null or empty name falls back to the unknown-contact
     * label.
     */
    public void setName(String newName) {
        if (nameTextView != null) {

            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
                nameTextView.setText(newName.replace("...", ""));
            } else {
                if (newName != null && !newName.isEmpty()) {
                    nameTextView.setText(newName);
                } else {
                    nameTextView.setText(LocalizedStrings
                            .getLocalizedStrings(context).unknownContactLabel);
                }
            }
        }
    }

    /**
     * With a search, the number is formatted through the utility using that search; without one,
     * the raw string is shown. The number field itself is not updated.
     */
    public void setPhone(String phoneNo, Search search) {
        if (phoneNumberTextView != null) {
            if (search != null) {
                String numberWithFormat = CalldoradoUtils
                        .formatPhoneNumber(context, phoneNo, search);
                phoneNumberTextView.setText(numberWithFormat);
            } else {
                phoneNumberTextView.setText(phoneNo);
            }
        }
    }

    /**
     * Can only make the address visible, never hide it. An empty value after a visible address
     * leaves an empty visible row.
     */
    public void setAddress(String newAddress) {
        if (addressTextView != null) {
            addressTextView.setText(newAddress);

            if (newAddress != null && !newAddress.isEmpty() && !newAddress.equalsIgnoreCase("null")) {
                addressTextView.setVisibility(VISIBLE);
            }
        }
    }

    public void setLogoIvDimens(boolean isWicUnfolded) {
        // Cleared first so that repeated calls replace the logo instead of adding another one.
        logoLayout.removeAllViews();
        ImageView logoImageView = null;

        DebugLog.log(TAG, "xmlAttributes.isUseLogo() " + xmlAttributes.isUseLogo());
        if (xmlAttributes.isUseLogo()) {

            Bitmap logoDecodeBmp;
            Bitmap logoScaledBmp = null;
            BitmapFactory.Options logoDecodeOpts = new BitmapFactory.Options();
            logoDecodeOpts.inPurgeable = true;

            try {
                // The logo bytes are decoded and scaled to 50x50 pixels. The displayed size then
                // comes from the logo width and height in XMLAttributes.
                logoDecodeBmp = BitmapFactory.decodeByteArray(xmlAttributes.getLogo(), 0,
                        xmlAttributes.getLogo().length);

                if (logoDecodeBmp == null) {
                    DebugLog.log(TAG, "xmlAttributes.getLogo() logoDecodeBmp is null!");
                }
                logoScaledBmp = Bitmap.createScaledBitmap(logoDecodeBmp, 50, 50, true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (logoScaledBmp != null) {
                DebugLog.log(TAG, "logoScaledBmp not null");

                logoImageView = new ImageView(context);
                logoImageView.setImageBitmap(logoScaledBmp);

                logoImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                DebugLog.log(TAG, "logoScaledBmp is null");
            }
        }

        DebugLog.log(TAG, "isWicUnfolded" + "=" + isWicUnfolded);

        // Unfolded uses 6dp padding on every side. Folded uses 12dp left, 10dp top and 6dp right
        // and bottom. The logo params are the same in both branches.
        if (isWicUnfolded) {
            setPadding(CalldoradoUtils.dpToPx(6, context), CalldoradoUtils.dpToPx(6, context),
                    CalldoradoUtils.dpToPx(6, context), CalldoradoUtils.dpToPx(6, context));

            RelativeLayout.LayoutParams logoLParams = new RelativeLayout.LayoutParams(
                    CalldoradoUtils.dpToPx(xmlAttributes.getLogoWidth(), context),
                    CalldoradoUtils.dpToPx(xmlAttributes.getLogoHeight(), context));
            logoLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

            if (logoImageView != null) {
                logoLayout.addView(logoImageView, logoLParams);
            }
        } else {

            setPadding(CalldoradoUtils.dpToPx(12, context), CalldoradoUtils.dpToPx(10, context),
                    CalldoradoUtils.dpToPx(6, context), CalldoradoUtils.dpToPx(6, context));

            RelativeLayout.LayoutParams logoLParams = new RelativeLayout.LayoutParams(
                    CalldoradoUtils.dpToPx(xmlAttributes.getLogoWidth(), context),
                    CalldoradoUtils.dpToPx(xmlAttributes.getLogoHeight(), context));
            logoLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

            if (logoImageView != null) {
                logoLayout.addView(logoImageView, logoLParams);
            }

        }
    }

    /**
     * Gives callers direct access to the image-and-text row.
     */
    public LinearLayout getOuterLl ()
    {
       return outerLayout;
    }

    /**
     * A 62-unit glyph drawn as a circle to match the avatar size, colored with the theme
     * background for the current spam state.
     */
    private SvgFontView getBusinessIcon() {
        SvgFontView view = new SvgFontView(context, "\ue923");
        view.setDrawAsCircle(true);
        view.setSize(62);
        view.setColor(CalldoradoApplication.getInstance(context).getColorTheme().getBackgroundColor(isSpam));
        return view;
    }

    /**
     * Pins to the bottom-right corner with a negative margin of 9dp. For example, at density 2.0
     * applyDimension gives -18.0 and ceil gives -18; at density 1.5, -13.5 becomes -13 because
     * ceil rounds toward zero for negatives. Without a context the margin is 0.
     */
    private ViewGroup.LayoutParams getBusinessLayoutParams() {
        RelativeLayout.LayoutParams params = new
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        int spSize = 0;
        if (context != null) {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -9, context.getResources().getDisplayMetrics());
            spSize = (int) Math.ceil(px);
        }
        params.setMargins(0, 0, spSize, spSize);

        return params;
    }

    public void setWicContactView(boolean isOpen) {
        DebugLog.log(TAG,"setWicContactView()    open = " + isOpen);

        // Open: 120dp tall, the unfolded name size, and the number and image shown. The address is
        // shown whenever its text is non-empty, which is a looser rule than the null/"null" test
        // used in setViews and setAddress.
        if (isOpen) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = CalldoradoUtils.dpToPx(120, context);
            setLayoutParams(lp);

            nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, XMLAttributes.getInstance(context).getUnfoldedNameTextSize());
            phoneNumberTextView.setVisibility(VISIBLE);
            if (!addressTextView.getText().toString().isEmpty()) {
                addressTextView.setVisibility(VISIBLE);
            }
            circleImageView.setVisibility(VISIBLE);
            setLogoIvDimens(true);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            dancingLayout.setLayoutParams(lParams);

        } else {
            // Collapsed: the height wraps the content, the name drops to 12dp, and the number,
            // address and image are hidden. The logo is re-added with the folded padding.
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = LayoutParams.WRAP_CONTENT;

            setLayoutParams(lp);
            nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            phoneNumberTextView.setVisibility(GONE);
            addressTextView.setVisibility(GONE);
            circleImageView.setVisibility(GONE);
            setLogoIvDimens(false);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            dancingLayout.setLayoutParams(lParams);
        }

        //Fix nameTextView and phoneNumberTextView alignment
        centerWicText();
    }

    /**
     * Reapplies the caller image from the stored spam flag and search.
     */
    public void setCallerImageAndInitial(String daTitleWord) {
        imageViewHelper.setCallerImage(isSpam, search, 4);
    }

    /**
     * Hides dancingTextView if it has been set.
     */
    public void stopDance() {
        if (dancingTextView != null) {
            dancingTextView.setVisibility(GONE);
        }
    }

    /**
     * A single params instance is shared by all three text views and replaces the full-width and
     * 30dp-margin params set earlier. The null check on nameTextView makes this a no-op while
     * setViews is still building the views.
     */
    public void centerWicText() {
        if (nameTextView != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            nameTextView.setLayoutParams(params);
            phoneNumberTextView.setLayoutParams(params);
            addressTextView.setLayoutParams(params);
            nameTextView.setGravity(Gravity.LEFT);
            phoneNumberTextView.setGravity(Gravity.LEFT);
            addressTextView.setGravity(Gravity.LEFT);
            DebugLog.log(TAG, "centerWicText MATCH_PARENT");
            invalidate();
        }
    }
}
