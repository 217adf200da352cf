package com.renleria.foodfluency.widget.shapeimage.mask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView whose picture is cut to a shape: here a rectangle with rounded corners. Whatever
 * falls outside the shape's path is cleared.
 */
public class PorterShapeImageView extends AppCompatImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final RectF bounds = new RectF();

    public PorterShapeImageView(Context context) {
        this(context, null);
    }

    public PorterShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Fills path with the shape the picture is cut to, within bounds.
     */
    protected void buildMask(Path path, RectF bounds) {
        float radius = 4 * getResources().getDisplayMetrics().density;
        path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        int save = canvas.saveLayer(0, 0, width, height, null);
        super.onDraw(canvas);
        maskPath.reset();
        bounds.set(0, 0, width, height);
        buildMask(maskPath, bounds);
        // Inverse fill covers everything outside the shape.
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(maskPath, maskPaint);
        canvas.restoreToCount(save);
    }
}
