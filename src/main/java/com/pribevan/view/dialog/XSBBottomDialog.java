/*
 * Builds a bottom-anchored dialog entirely in code, with one centred row per array item. Each row
 * forwards taps to the listener with the item, its index and the dialog itself, so the listener
 * decides when to dismiss.
 */
package com.pribevan.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list of items in a dialog at the bottom of the screen.
 */
public class XSBBottomDialog extends Dialog {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T data, int position, XSBBottomDialog dialog);
    }

    private XSBBottomDialog(Activity activity) {
        super(activity);
    }

    public static <T> void show(Activity activity, final OnItemClickListener<T> listener, final T[] items) {
        final XSBBottomDialog dialog = new XSBBottomDialog(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < items.length; i++) {
            // Copied to a final local so each row's lambda keeps its own index.
            final int position = i;
            TextView item = new TextView(activity);
            // String.valueOf shows each item's toString, and shows "null" for null entries.
            item.setText(String.valueOf(items[i]));
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 40, 0, 40);
            // Rows never dismiss the dialog themselves; only the listener can, through the dialog
            // it receives.
            item.setOnClickListener(v -> listener.onItemClick(v, items[position], position, dialog));
            list.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Must come before setContentView, because window features cannot be requested once
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(list);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // A full-width window pinned to the bottom edge, only as tall as its rows.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
