/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout), which no registry serves.
 * A FrameLayout around one content view (a RecyclerView or a ListView, or a view holding one). Pulling the content
 * down from its top past a threshold and letting go calls onRefresh, once until finishRefresh. Reaching the end of
 * the content (last item shown and no more scrolling down, checked after each layout and scroll) calls onLoadmore,
 * once until finishLoadmore; content that does not fill the view counts only after
 * setEnableLoadmoreWhenContentNotFull(true). A load-more fires again only after the list was scrolled away from its
 * end or its item count changed, so an empty last page does not start another load. A spinner shows at the top while
 * refreshing and at the bottom while loading.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int PULL_THRESHOLD_DP = 60;

    private final int touchSlop;
    private final int pullThreshold;
    private final ProgressBar headerProgress;
    private final ProgressBar footerProgress;

    private OnRefreshLoadmoreListener listener;
    private boolean enableLoadmoreWhenContentNotFull;
    private boolean refreshing;
    private boolean loading;

    private float downY;
    private boolean pulling;

    private boolean loadmoreArmed = true;
    private int loadmoreItemCount = -1;
    private View hookedList;

    private final Runnable checkLoadmoreTask = new Runnable() {
        @Override
        public void run() {
            checkLoadmore();
        }
    };

    private final RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            scheduleLoadmoreCheck();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = (int) (PULL_THRESHOLD_DP * context.getResources().getDisplayMetrics().density);
        headerProgress = new ProgressBar(context);
        headerProgress.setVisibility(GONE);
        footerProgress = new ProgressBar(context);
        footerProgress.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the content from the XML so that they are drawn over it.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        addView(headerProgress, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(footerProgress, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
        scheduleLoadmoreCheck();
        return this;
    }

    public SmartRefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable) {
        this.enableLoadmoreWhenContentNotFull = enable;
        scheduleLoadmoreCheck();
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        headerProgress.setVisibility(GONE);
        scheduleLoadmoreCheck();
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        footerProgress.setVisibility(GONE);
        scheduleLoadmoreCheck();
        return this;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        hookList();
        scheduleLoadmoreCheck();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(checkLoadmoreTask);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                super.dispatchTouchEvent(ev);
                // Kept as the touch target so that the rest of the gesture comes here.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (!pulling && !refreshing && content != null && dy > touchSlop && !canContentScrollUp()) {
                    pulling = true;
                    // The content loses the gesture, so it neither scrolls nor takes it as a click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pulling) {
                    content.setTranslationY(Math.max(0f, dy) / 2f);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (content != null) {
                        content.setTranslationY(0f);
                    }
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - downY >= pullThreshold) {
                        startRefresh();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        headerProgress.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void scheduleLoadmoreCheck() {
        removeCallbacks(checkLoadmoreTask);
        post(checkLoadmoreTask);
    }

    private void checkLoadmore() {
        if (listener == null || refreshing || loading) {
            return;
        }
        View list = findList();
        if (list == null) {
            return;
        }
        int count;
        boolean lastVisible = false;
        if (list instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) list;
            count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                if (recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i)) == count - 1) {
                    lastVisible = true;
                }
            }
        } else if (list instanceof AbsListView) {
            AbsListView listView = (AbsListView) list;
            count = listView.getCount();
            lastVisible = listView.getChildCount() > 0 && listView.getLastVisiblePosition() == count - 1;
        } else {
            return;
        }
        boolean canScrollDown = list.canScrollVertically(1);
        if (canScrollDown) {
            // Away from the end: the next arrival there may load again.
            loadmoreArmed = true;
            return;
        }
        if (count != loadmoreItemCount) {
            loadmoreArmed = true;
        }
        if (count == 0 || !lastVisible || !loadmoreArmed) {
            return;
        }
        boolean contentFull = list.canScrollVertically(-1);
        if (!contentFull && !enableLoadmoreWhenContentNotFull) {
            return;
        }
        loadmoreArmed = false;
        loadmoreItemCount = count;
        loading = true;
        footerProgress.setVisibility(VISIBLE);
        listener.onLoadmore(this);
    }

    private boolean canContentScrollUp() {
        View list = findList();
        return list != null && list.canScrollVertically(-1);
    }

    private void hookList() {
        View list = findList();
        if (list == hookedList) {
            return;
        }
        if (hookedList instanceof RecyclerView) {
            ((RecyclerView) hookedList).removeOnScrollListener(recyclerScrollListener);
        } else if (hookedList instanceof AbsListView) {
            ((AbsListView) hookedList).setOnScrollListener(null);
        }
        hookedList = list;
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).addOnScrollListener(recyclerScrollListener);
        } else if (list instanceof AbsListView) {
            ((AbsListView) list).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    scheduleLoadmoreCheck();
                }
            });
        }
    }

    /**
     * The content: the first child that is not one of the spinners.
     */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerProgress && child != footerProgress) {
                return child;
            }
        }
        return null;
    }

    /**
     * The scrolling list: the content itself, or the first RecyclerView or AbsListView inside it; else the content.
     */
    private View findList() {
        View content = getContent();
        View list = findListIn(content);
        return list != null ? list : content;
    }

    private static View findListIn(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findListIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
