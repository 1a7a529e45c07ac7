/*
 * Builds a fixed-height bar from four children stacked in a FrameLayout, each pinned to its bottom
 * edge: a clickable left image, a centred single-line title, a horizontal strip of action icons
 * and a one-pixel divider. setImmersive adds the status bar's height as top padding, and onMeasure
 * adds the same amount to the forced height, so the 48dp row always sits below the status bar.
 * addAction appends icons to the strip and forwards each tap to its Action.
 */
package com.fenmevio.pps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏: a back image on the left, the title in the middle, action icons on the right and a divider below.
 * Immersive, it leaves the status bar's height free above its content.
 */
public class TitleBar extends FrameLayout {

    private final ImageView mLeftImage;
    private final TextView mTitle;
    private final LinearLayout mRightLayout;
    private final View mDivider;
    /**
     * Row height in pixels, fixed at construction; each child and each action icon takes it as its
     * height.
     */
    private final int mBarHeight;
    /**
     * Read by onMeasure, so it must stay in step with the top padding that setImmersive sets.
     */
    private boolean mImmersive;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Computed before any child is made, since their LayoutParams use it.
        mBarHeight = dp(48);
        mLeftImage = new ImageView(context);
        mLeftImage.setPadding(dp(12), 0, dp(12), 0);
        addView(mLeftImage, new LayoutParams(LayoutParams.WRAP_CONTENT, mBarHeight, Gravity.START | Gravity.BOTTOM));
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setSingleLine();
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, mBarHeight, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        mRightLayout = new LinearLayout(context);
        // Children are added in a fixed order, which makes this strip child 2; ServerCase.action
        // finds it by that index, so reordering these calls breaks that helper.
        addView(mRightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, mBarHeight, Gravity.END | Gravity.BOTTOM));
        mDivider = new View(context);
        // Added last, so it is drawn over the bottom pixel row of the others, which also end at
        // the bottom edge.
        addView(mDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 1.33, dp(12) = 15.96 + 0.5 → 16, where plain
        // truncation would give 15.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int statusBarHeight() {
        // Looks the system dimension up by name; getIdentifier gives 0 when there is none, and
        // then no space is kept.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public void setImmersive(boolean immersive) {
        mImmersive = immersive;
        setPadding(0, immersive ? statusBarHeight() : 0, 0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the height the parent offers: 132px of bar plus a 72px status bar gives an exact
        // 204px when immersive, and just 132px otherwise.
        int height = mBarHeight + (mImmersive ? statusBarHeight() : 0);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setTitleColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setLeftImageResource(int resId) {
        mLeftImage.setImageResource(resId);
    }

    public void setLeftClickListener(OnClickListener listener) {
        mLeftImage.setOnClickListener(listener);
    }

    public void setDividerColor(int color) {
        mDivider.setBackgroundColor(color);
    }

    /**
     * Adds an action icon at the right; a tap on it runs the action.
     */
    public View addAction(final Action action) {
        ImageView view = new ImageView(getContext());
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setImageResource(action.getDrawable());
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        // LinearLayout is horizontal by default, so each new action lands to the right of those
        // added before; the view is returned so the caller can change it later.
        mRightLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, mBarHeight));
        return view;
    }

    /**
     * 标题栏的动作
     */
    public interface Action {
        int getDrawable();

        void performAction(View view);
    }

    /**
     * Keeps only the icon id; subclasses supply performAction.
     */
    public static abstract class ImageAction implements Action {
        private final int mDrawable;

        public ImageAction(int drawable) {
            mDrawable = drawable;
        }

        @Override
        public int getDrawable() {
            return mDrawable;
        }
    }
}
