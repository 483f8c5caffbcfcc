/*
 * Shows one picked color in a flag view. The constructor looks up a text view and a layout view,
 * which must exist once FlagLayout's constructor has run. setup writes the color's hex code after
 * a # and paints the layout with the color.
 */
package app.notes;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.flag.FlagLayout;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import kotlin.jvm.internal.Intrinsics;

public final class ColorFlagViewHolder extends FlagLayout {
    private final TextView colorCodeView;
    private final View colorLayoutView;
    public ColorFlagViewHolder(Context context, int i) {
        super(context, i);
        View findViewById = findViewById(R.id.flag_color_code);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.colorCodeView = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.flag_color_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.colorLayoutView = findViewById2;
    }

    @Override
    public void setup(ColorEnvelope item) {
        // Both views are set on every call, so the latest color replaces any earlier one.
        this.colorCodeView.setText("#" + item.getHexCode());
        this.colorLayoutView.setBackgroundColor(item.getColor());
    }
}
