/*
 * Stand-in for BubbleDialog of HappyBubble (com.github.xujiaji:happy-bubble), which no registry serves.
 * A small undimmed Dialog that shows the given content in a rounded white box right below the tapped view (above it
 * when there is no room below), centred on it and kept on screen; a tap outside closes it. With calBar(true) the
 * status bar height is taken off the screen position, since the dialog window is placed below the status bar.
 */
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BubbleDialog extends Dialog {

    private final FrameLayout bubble;
    private View clickedView;
    private boolean calBar;

    public BubbleDialog(Context context) {
        super(context, android.R.style.Theme_Panel);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bubble = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(6));
        background.setStroke(1, 0xFFCCCCCC);
        bubble.setBackground(background);
        bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
        setContentView(bubble);
        setCanceledOnTouchOutside(true);
    }

    public BubbleDialog addContentView(View view) {
        bubble.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        this.clickedView = view;
        return this;
    }

    public BubbleDialog calBar(boolean calBar) {
        this.calBar = calBar;
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            if (clickedView != null) {
                DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
                bubble.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
                int width = bubble.getMeasuredWidth();
                int height = bubble.getMeasuredHeight();
                int[] location = new int[2];
                clickedView.getLocationOnScreen(location);
                int x = location[0] + clickedView.getWidth() / 2 - width / 2;
                x = Math.max(0, Math.min(x, metrics.widthPixels - width));
                int y = location[1] + clickedView.getHeight();
                if (y + height > metrics.heightPixels) {
                    y = location[1] - height;
                }
                if (calBar) {
                    y -= statusBarHeight();
                }
                params.gravity = Gravity.TOP | Gravity.LEFT;
                params.x = x;
                params.y = Math.max(0, y);
            }
            window.setAttributes(params);
        }
        super.show();
    }

    private int statusBarHeight() {
        int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getContext().getResources().getDimensionPixelSize(id) : 0;
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }
}
