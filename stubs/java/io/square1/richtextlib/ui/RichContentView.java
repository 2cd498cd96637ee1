// Stand-in for io.square1.richtextlib.ui.RichContentView (square1 RichText), which no registry serves.
// A plain TextView usable from layouts: setText(String) shows the message text as it is, without rich-text parsing.
package io.square1.richtextlib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RichContentView extends TextView {

    public RichContentView(Context context) {
        super(context);
    }

    public RichContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
