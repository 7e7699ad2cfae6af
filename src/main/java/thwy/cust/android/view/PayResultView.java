/*
 * A custom View drawn entirely in onDraw from one int; setResultType stores it and invalidates, so
 * the next draw shows the new kind.
 */
package thwy.cust.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import thwy.cust.android.R;

/**
 * Shows the kind of a payment result (PayResultActivity passes the type it got): a blue disc with
 * a tick for a success (1), a red one with "!" for the other kinds, nothing for an unknown type.
 */
public class PayResultView extends View {
    /**
     * Starts at 0, outside 1 to 6, so nothing is drawn until a type is set.
     */
    private int resultType;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PayResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResultType(int type) {
        this.resultType = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (resultType < 1 || resultType > 6) return;
        // Half the shorter side, so the disc fits: a 120 by 80 view gives r = 40, centred at (60,
        // 40).
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(ContextCompat.getColor(getContext(), resultType == 1 ? R.color.material_blue : R.color.material_red));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.white_ff));
        paint.setTextSize(r);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size equals r and the baseline sits r / 3 below the centre, at 53.3 in that
        // example, so the glyph lands near the middle.
        canvas.drawText(resultType == 1 ? "✓" : "!", getWidth() / 2f, getHeight() / 2f + r / 3f, paint);
    }
}
