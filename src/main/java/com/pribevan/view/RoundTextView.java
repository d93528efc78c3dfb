/*
 * Builds the rounded background once, in the constructor used for inflation, so it follows the
 * background colour and text size set in XML.
 */
package com.pribevan.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView on a rounded background of the colour given as its background.
 */
public class RoundTextView extends TextView {

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable round = new GradientDrawable();
        // Backgrounds that are not a plain colour, such as images or none, become transparent.
        round.setColor(getBackground() instanceof ColorDrawable ? ((ColorDrawable) getBackground()).getColor() : Color.TRANSPARENT);
        // The radius equals the text size in pixels, so larger text gets rounder corners.
        round.setCornerRadius(getTextSize());
        setBackground(round);
    }
}
