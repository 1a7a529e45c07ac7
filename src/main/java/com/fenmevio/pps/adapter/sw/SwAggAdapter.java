/*
 * Binds each SwAggregateModel to an item_lq_level row. The row shows a formatted time, the formula
 * name or a "no formula" placeholder, and a grid of level cells that Utils.getSwAggData builds
 * from the item. Tapping a grid cell whose status is non-null and non-zero opens a bubble popup
 * anchored to that cell, showing the cell's message. The adapter keeps the most recently created
 * bubble in a field.
 */
package com.fenmevio.pps.adapter.sw;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.LqLevelGridAdapter;
import com.fenmevio.pps.model.lq.LqStructureLevelModel;
import com.fenmevio.pps.model.sw.SwAggregateModel;
import com.fenmevio.pps.utils.DatetimeUtil;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.MyGridView;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.List;

public class SwAggAdapter extends BaseQuickAdapter<SwAggregateModel, BaseViewHolder> {

    /**
     * Holds only the latest bubble; each qualifying tap replaces it with a new one.
     */
    private BubbleDialog bubbleDialog;

    public SwAggAdapter(@Nullable List<SwAggregateModel>
                                data) {
        super(R.layout.item_lq_level, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SwAggregateModel item) {
        helper.setText(R.id.time, DatetimeUtil.toDefaultDateString(item.getTime()));
        TextView formula = helper.getView(R.id.formula);
        if(item.getFormulaModel() == null) {
            formula.setText("无配方");
        } else {
            formula.setText(item.getFormulaModel().getName());
        }
        formula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Final so the click listener can use it; the same list backs the grid adapter, so a
        // clicked position indexes the matching cell.
        final List<LqStructureLevelModel> data = Utils.getSwAggData(item);

       LqLevelGridAdapter adapter = new LqLevelGridAdapter(mContext, data);
        MyGridView gridView = helper.getView(R.id.Gv);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A null or 0 status counts as a normal cell, so tapping it does nothing.
                if (data.get(position).getStatus() != null &&
                        data.get(position).getStatus() != 0) {
                    TextView textView = new TextView(mContext);
                    String message = data.get(position).getMsg();
                    // Starts empty, so a cell with no message shows a blank bubble.
                    String msg = new String();
                    if(message != null) {
                         // drop the trailing separator character
                         msg = message.substring(0, message.length() - 1);
                    }
                    textView.setText(msg);
                    bubbleDialog = new BubbleDialog(mContext)
                            .addContentView(textView)
                            .setClickedView(view).calBar(true);
                    bubbleDialog.show();
                }
            }
        });
    }
}
