/*
 * The Builder collects values and build copies them into a config whose fields cannot change
 * afterwards. Only code in this package can read them, through the package-private getters. Left
 * unset, the text size is 10 sp, the percent 0, the text absent, the corners square, there is no
 * animation, and each color stays 0.
 */
package com.renleria.foodfluency.widget.progressbar;

/**
 * GacProgressBar 的外观和数值。颜色都是颜色资源 id，文字大小单位 sp，percent 为 0 到 1 的比例。
 */
public class ProgressBarConfig {
    private final boolean animation;
    private final int backgroundColor;
    private final int foregroundColor;
    private final int textColor;
    private final int textSize;
    /**
     * Stored as given; GacProgressBar clamps it to 0..1 when applied.
     */
    private final float percent;
    /**
     * When null, no text is drawn.
     */
    private final String descriptionText;
    private final boolean roundRect;

    /**
     * Private, so configs are made only through Builder.build.
     */
    private ProgressBarConfig(Builder builder) {
        animation = builder.animation;
        backgroundColor = builder.backgroundColor;
        foregroundColor = builder.foregroundColor;
        textColor = builder.textColor;
        textSize = builder.textSize;
        percent = builder.percent;
        descriptionText = builder.descriptionText;
        roundRect = builder.roundRect;
    }

    boolean isAnimation() {
        return animation;
    }

    int getBackgroundColor() {
        return backgroundColor;
    }

    int getForegroundColor() {
        return foregroundColor;
    }

    int getTextColor() {
        return textColor;
    }

    int getTextSize() {
        return textSize;
    }

    float getPercent() {
        return percent;
    }

    String getDescriptionText() {
        return descriptionText;
    }

    boolean isRoundRect() {
        return roundRect;
    }

    public static class Builder {
        private boolean animation;
        private int backgroundColor;
        /**
         * Colors must be set before the bar draws: an unset one stays 0, and 0 names no color
         * resource.
         */
        private int foregroundColor;
        private int textColor;
        /**
         * Same value as GacProgressBar's fallback before a config is set.
         */
        private int textSize = 10;
        private float percent;
        private String descriptionText;
        private boolean roundRect;

        public Builder setAnimation(boolean animation) {
            this.animation = animation;
            return this;
        }

        public Builder setBackgroudColor(int colorRes) {
            this.backgroundColor = colorRes;
            return this;
        }

        public Builder setForegroundColor(int colorRes) {
            this.foregroundColor = colorRes;
            return this;
        }

        public Builder setTextColor(int colorRes) {
            this.textColor = colorRes;
            return this;
        }

        public Builder setTextSize(int sp) {
            this.textSize = sp;
            return this;
        }

        /**
         * Not range-checked here; the bar clamps it.
         */
        public Builder setPercent(float percent) {
            this.percent = percent;
            return this;
        }

        public Builder setDescriptionText(String text) {
            this.descriptionText = text;
            return this;
        }

        public Builder setRoundRect(boolean roundRect) {
            this.roundRect = roundRect;
            return this;
        }

        public ProgressBarConfig build() {
            // Copies the current values, so changing the builder afterwards does not affect a
            // config already built.
            return new ProgressBarConfig(this);
        }
    }
}
