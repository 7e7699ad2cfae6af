package thwy.cust.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the kind of a payment result (PayResultActivity passes the type it got).
 */
public class PayResultView extends View {
    private int resultType;

    public PayResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResultType(int type) {
        this.resultType = type;
        invalidate();
    }
}
