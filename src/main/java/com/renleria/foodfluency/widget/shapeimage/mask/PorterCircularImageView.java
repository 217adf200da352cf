package com.renleria.foodfluency.widget.shapeimage.mask;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * An ImageView whose picture is cut to the largest circle that fits in it.
 */
public class PorterCircularImageView extends PorterShapeImageView {

    public PorterCircularImageView(Context context) {
        super(context);
    }

    public PorterCircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void buildMask(Path path, RectF bounds) {
        path.addCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, Path.Direction.CW);
    }
}
