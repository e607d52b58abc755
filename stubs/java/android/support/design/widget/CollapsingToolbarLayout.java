/* Stand-in for the design library's CollapsingToolbarLayout: a frame that draws a title over its content. */
package android.support.design.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class CollapsingToolbarLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence title = "";

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(4, 0, 0, Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                getResources().getDisplayMetrics()));
    }

    public void setTitle(CharSequence title) {
        this.title = title == null ? "" : title;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float margin = paint.getTextSize();
        canvas.drawText(title.toString(), margin, getHeight() - margin, paint);
    }
}
