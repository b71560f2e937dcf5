/*
 * Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which no registry here serves:
 * one item of a row's swipe menu, shown as a button.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library's SwipeMenuItem, this stub has no icon or id, so each item shows only its
 * title on its background.
 */
public class SwipeMenuItem {
    private final Context context;
    private Drawable background;
    private int width;
    private String title;
    private int titleColor;
    private int titleSize;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    TextView createView(int height) {
        TextView view = new TextView(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        view.setGravity(Gravity.CENTER);
        view.setBackground(background);
        view.setText(title);
        view.setTextColor(titleColor);
        view.setTextSize(titleSize);
        return view;
    }

    int getWidth() {
        return width;
    }
}
