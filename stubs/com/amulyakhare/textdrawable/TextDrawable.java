// Stand-in for the TextDrawable library: a round drawable with a short text in its centre, built
// through the builder calls the app uses. Not the real library.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import java.util.Locale;

/**
 * A filled circle with text drawn centred on it, for letter avatars. The text size follows the
 * drawable's bounds.
 */
public class TextDrawable extends ShapeDrawable {
    private final String text;
    private final Paint textPaint;

    private TextDrawable(Builder builder, String text, int color) {
        super(new OvalShape());
        // No size of its own, so an ImageView stretches it over the view.
        setIntrinsicWidth(-1);
        setIntrinsicHeight(-1);
        getPaint().setColor(color);
        getPaint().setAntiAlias(true);
        this.text = builder.toUpperCase ? text.toUpperCase(Locale.getDefault()) : text;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(builder.textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(builder.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        textPaint.setFakeBoldText(builder.bold);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
    }

    /**
     * Collects the text settings between beginConfig and endConfig, then builds the drawable.
     * Text is white, regular weight and kept as given unless configured otherwise.
     */
    public static class Builder {
        private int textColor = 0xffffffff;
        private boolean bold;
        private boolean toUpperCase;

        private Builder() {
        }

        public Builder beginConfig() {
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder bold() {
            bold = true;
            return this;
        }

        public Builder toUpperCase() {
            toUpperCase = true;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        /**
         * A circle filled with the given colour, with the text centred on it.
         */
        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}
