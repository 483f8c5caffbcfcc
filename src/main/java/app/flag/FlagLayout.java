package app.flag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import com.skydoves.colorpickerview.flag.FlagMode;
import com.skydoves.colorpickerview.flag.FlagView;

import com.skydoves.colorpickerview.ColorEnvelope;

import com.skydoves.colorpickerview.FadeUtils;

/**
 * Base view that inflates its own content and sizes itself in the constructor, before any parent
 * lays it out. Subclasses fill it through setup.
 */
public abstract class FlagLayout extends FlagView {

    private FlagMode flagMode = FlagMode.ALWAYS;
    private boolean flipAble = true;

    public FlagLayout(Context context, int layoutId) {
        // FlagView inflates the layout itself.
        super(context, layoutId);
    }


    private void inflateLayout(int layoutId) {
        // With a non-null root and attaching, inflate returns this layout itself, so the sizing
        // below applies to it.
        View rootView = LayoutInflater.from(getContext()).inflate(layoutId, this);

        rootView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Measure and lay out the inflated view at its natural size
        rootView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Laying out at the origin makes getWidth and getHeight return the measured size even
        // before the view is attached to a window.
        rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());
    }

    public abstract void setup(ColorEnvelope flag);

    // The colour picker hands each picked colour to its flag view through onRefresh.
    @Override
    public void onRefresh(ColorEnvelope colorEnvelope) {
        setup(colorEnvelope);
    }

    @Override
    public void onFlipped(Boolean isFlipped) {
    }

    /**
     * In every mode the view ends visible after ACTION_UP and after any action without a case,
     * such as ACTION_CANCEL. LAST hides on down and move. FADE passes down and up to FadeUtils.
     */
    public void handleTouch(MotionEvent event) {
        int action = event.getActionMasked();

        switch (action) {

            case MotionEvent.ACTION_DOWN:
                if (getFlagMode() == FlagMode.LAST)
                    hide();
                else if (getFlagMode() == FlagMode.FADE)
                    FadeUtils.fadeIn(this);
                break;
            case MotionEvent.ACTION_MOVE:
                if (getFlagMode() == FlagMode.LAST) {
                    hide();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (getFlagMode() == FlagMode.LAST) {
                    show();
                } else if (getFlagMode() == FlagMode.FADE) {
                    FadeUtils.fadeOut(this);
                }
                show();
                break;
            default:
                show();
                break;
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public FlagMode getFlagMode() {
        return flagMode;
    }

    public void setFlagMode(FlagMode flagMode) {
        this.flagMode = flagMode;
    }

    public boolean isFlipAble() {
        return flipAble;
    }

    public void setFlipAble(boolean flipAble) {
        this.flipAble = flipAble;
    }
}
