/*
 * Stand-in for LockTableView (com.github.RmondJone:LockTableView), which no registry serves.
 * show() replaces the container's views with a table built from the rows of strings: row 0 is the header, null or
 * missing cells show the nullable string, each column is as wide as its widest text. A locked first row stays on
 * top while the body scrolls vertically; a locked first column stays at the left while the body scrolls
 * horizontally (the header row scrolls sideways with the body). The setters only style the table: text size (sp),
 * cell padding (dp), and the colours (resource ids) of the header background, header text and cell text.
 */
package com.rmondjone.locktableview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public class LockTableView {

    private final Context mContext;
    private final ViewGroup mContentView;
    private final ArrayList<ArrayList<String>> mTableDatas;
    private final TableScrollView mTableScrollView;

    private boolean mLockFristColumn = true;
    private boolean mLockFristRow = true;
    private int mTextViewSize = 16;
    private int mCellPadding = 10;
    private int mFristRowBackGroudColor;
    private int mTableHeadTextColor;
    private int mTableContentTextColor;
    private String mNullableString = "";

    public LockTableView(Context context, ViewGroup contentView, ArrayList<ArrayList<String>> tableDatas) {
        this.mContext = context;
        this.mContentView = contentView;
        this.mTableDatas = tableDatas == null ? new ArrayList<ArrayList<String>>() : tableDatas;
        this.mTableScrollView = new TableScrollView(context);
    }

    public LockTableView setLockFristColumn(boolean lockFristColumn) {
        this.mLockFristColumn = lockFristColumn;
        return this;
    }

    public LockTableView setLockFristRow(boolean lockFristRow) {
        this.mLockFristRow = lockFristRow;
        return this;
    }

    public LockTableView setTextViewSize(int textViewSize) {
        this.mTextViewSize = textViewSize;
        return this;
    }

    public LockTableView setFristRowBackGroudColor(int colorRes) {
        this.mFristRowBackGroudColor = colorRes;
        return this;
    }

    public LockTableView setTableHeadTextColor(int colorRes) {
        this.mTableHeadTextColor = colorRes;
        return this;
    }

    public LockTableView setTableContentTextColor(int colorRes) {
        this.mTableContentTextColor = colorRes;
        return this;
    }

    public LockTableView setCellPadding(int cellPaddingDp) {
        this.mCellPadding = cellPaddingDp;
        return this;
    }

    public LockTableView setNullableString(String nullableString) {
        this.mNullableString = nullableString;
        return this;
    }

    /**
     * The vertical scroll view holding the table body.
     */
    public TableScrollView getTableScrollView() {
        return mTableScrollView;
    }

    public void show() {
        int rowCount = mTableDatas.size();
        int columnCount = 0;
        for (ArrayList<String> row : mTableDatas) {
            if (row != null) {
                columnCount = Math.max(columnCount, row.size());
            }
        }

        // Every cell is one line, so fixed column widths and one row height keep the locked parts in line.
        int padding = dp(mCellPadding);
        Paint paint = newCell().getPaint();
        int[] columnWidths = new int[columnCount];
        for (int r = 0; r < rowCount; r++) {
            for (int c = 0; c < columnCount; c++) {
                int width = (int) Math.ceil(paint.measureText(cellText(r, c))) + 2 * padding + 2;
                columnWidths[c] = Math.max(columnWidths[c], width);
            }
        }
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int rowHeight = metrics.bottom - metrics.top + 2 * padding + 2;

        boolean lockColumn = mLockFristColumn && columnCount > 0;
        boolean lockRow = mLockFristRow && rowCount > 0;
        int firstScrollColumn = lockColumn ? 1 : 0;
        int firstBodyRow = lockRow ? 1 : 0;

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);

        SyncHorizontalScrollView headScroll = null;
        if (lockRow) {
            LinearLayout head = new LinearLayout(mContext);
            head.setOrientation(LinearLayout.HORIZONTAL);
            if (lockColumn) {
                head.addView(cell(0, 0, columnWidths[0], rowHeight));
            }
            headScroll = new SyncHorizontalScrollView(mContext);
            headScroll.setHorizontalScrollBarEnabled(false);
            headScroll.addView(rowView(0, firstScrollColumn, columnCount, columnWidths, rowHeight));
            head.addView(headScroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            root.addView(head, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        LinearLayout body = new LinearLayout(mContext);
        body.setOrientation(LinearLayout.HORIZONTAL);
        if (lockColumn) {
            LinearLayout firstColumn = new LinearLayout(mContext);
            firstColumn.setOrientation(LinearLayout.VERTICAL);
            for (int r = firstBodyRow; r < rowCount; r++) {
                firstColumn.addView(cell(r, 0, columnWidths[0], rowHeight));
            }
            body.addView(firstColumn);
        }
        SyncHorizontalScrollView bodyScroll = new SyncHorizontalScrollView(mContext);
        LinearLayout rows = new LinearLayout(mContext);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int r = firstBodyRow; r < rowCount; r++) {
            rows.addView(rowView(r, firstScrollColumn, columnCount, columnWidths, rowHeight));
        }
        bodyScroll.addView(rows);
        body.addView(bodyScroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (headScroll != null) {
            headScroll.partner = bodyScroll;
            bodyScroll.partner = headScroll;
        }

        if (mTableScrollView.getParent() != null) {
            ((ViewGroup) mTableScrollView.getParent()).removeView(mTableScrollView);
        }
        mTableScrollView.removeAllViews();
        mTableScrollView.addView(body, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(mTableScrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        mContentView.removeAllViews();
        mContentView.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private LinearLayout rowView(int row, int fromColumn, int columnCount, int[] columnWidths, int rowHeight) {
        LinearLayout rowView = new LinearLayout(mContext);
        rowView.setOrientation(LinearLayout.HORIZONTAL);
        for (int c = fromColumn; c < columnCount; c++) {
            rowView.addView(cell(row, c, columnWidths[c], rowHeight));
        }
        return rowView;
    }

    private TextView cell(int row, int column, int width, int height) {
        TextView cell = newCell();
        int padding = dp(mCellPadding);
        cell.setPadding(padding, padding, padding, padding);
        cell.setText(cellText(row, column));
        GradientDrawable background = new GradientDrawable();
        background.setStroke(1, 0xFFDDDDDD);
        if (row == 0) {
            background.setColor(color(mFristRowBackGroudColor, 0xFFEEEEEE));
            cell.setTextColor(color(mTableHeadTextColor, Color.BLACK));
        } else {
            background.setColor(Color.TRANSPARENT);
            cell.setTextColor(color(mTableContentTextColor, Color.BLACK));
        }
        cell.setBackground(background);
        cell.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return cell;
    }

    private TextView newCell() {
        TextView cell = new TextView(mContext);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextViewSize);
        cell.setSingleLine(true);
        cell.setGravity(Gravity.CENTER);
        return cell;
    }

    private String cellText(int row, int column) {
        ArrayList<String> cells = mTableDatas.get(row);
        String text = cells != null && column < cells.size() ? cells.get(column) : null;
        if (text == null) {
            text = mNullableString;
        }
        return text == null ? "" : text;
    }

    private int color(int colorRes, int fallback) {
        return colorRes == 0 ? fallback : ContextCompat.getColor(mContext, colorRes);
    }

    private int dp(int value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density);
    }

    /**
     * The table body's vertical scroll view. This table has no pull-to-refresh nor load-more of its own, so the two
     * switches have nothing to turn on or off.
     */
    public static class TableScrollView extends ScrollView {

        public TableScrollView(Context context) {
            super(context);
        }

        public void setPullRefreshEnabled(boolean enabled) {
        }

        public void setLoadingMoreEnabled(boolean enabled) {
        }
    }

    /**
     * A horizontal scroll view that keeps its partner (header or body) at the same horizontal offset.
     */
    private static class SyncHorizontalScrollView extends HorizontalScrollView {

        private SyncHorizontalScrollView partner;

        SyncHorizontalScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (partner != null && partner.getScrollX() != l) {
                partner.scrollTo(l, partner.getScrollY());
            }
        }
    }
}
