/*
 * Clips the whole view, background included, to a centred circle whose diameter is the view's
 * shorter side. draw renders everything into an offscreen layer, then paints an inverse-filled
 * circle with a CLEAR paint so every pixel outside the circle turns transparent before the layer
 * is merged back.
 */
package com.renleria.foodfluency.widget.shapeimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * A round ImageView: background and picture alike are cut to the largest circle that fits.
 */
public class CircularImageView extends AppCompatImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR makes whatever the mask path covers transparent instead of painting a colour over
        // it.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            super.draw(canvas);
            return;
        }
        // The separate layer limits CLEAR to this view's pixels, leaving what the parent already
        // drew untouched.
        int save = canvas.saveLayer(0, 0, width, height, null);
        super.draw(canvas);
        maskPath.reset();
        maskPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        // Inverse fill turns the circle into everything outside it; for a 100x60 view that is all
        // but the 60px-wide circle centred at (50,30).
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(maskPath, maskPaint);
        canvas.restoreToCount(save);
    }
}
