/*
 * Binds each SwLevelModel to an item_lq_level row: a formatted time, the formula name or a "no
 * formula" placeholder, and a level grid that Utils.getSwLevelData builds. Before the grid is
 * attached, the cell list is scanned once. If any cell has a non-null, non-zero status, the
 * formula text turns red; otherwise it uses item_blue. Tapping the formula always opens
 * LqSettingDialogActivity with the data id and the SHUI_WEN mix type. Tapping a flagged cell shows
 * a bubble with the cell's message, with its hyphens removed.
 */
package com.fenmevio.pps.adapter.sw;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.LqLevelGridAdapter;
import com.fenmevio.pps.model.MixTypeEnum;
import com.fenmevio.pps.model.lq.LqStructureLevelModel;
import com.fenmevio.pps.model.sw.SwLevelModel;
import com.fenmevio.pps.ui.lq.LqSettingDialogActivity;
import com.fenmevio.pps.utils.DatetimeUtil;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.MyGridView;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.List;

public class SwLevelAdapter extends BaseQuickAdapter<SwLevelModel, BaseViewHolder> {

    public SwLevelAdapter(@Nullable List<SwLevelModel>
                                  data) {
        super(R.layout.item_lq_level, data);
    }

    /**
     * Holds only the most recent bubble; each flagged-cell tap replaces it.
     */
    private BubbleDialog bubbleDialog;
    @Override
    protected void convert(BaseViewHolder helper, final SwLevelModel item) {
        helper.setText(R.id.time, DatetimeUtil.toDefaultDateString(item.getTime()));
        TextView formula = helper.getView(R.id.formula);
        formula.setText(item.getFormulaModel() == null ? "无配方" : item.getFormulaModel().getName());
        formula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, LqSettingDialogActivity.class);
                intent.putExtra("id", item.getDataId());
                intent.putExtra("mixType", MixTypeEnum.SHUI_WEN);
                mContext.startActivity(intent);
            }
        });
        final List<LqStructureLevelModel> data = Utils.getSwLevelData(item);
        // Stays false for an empty list, which leaves the formula blue.
        boolean isExcess = false;
        for (LqStructureLevelModel model : data) {
            // Stops at the first flagged cell, since one is enough to mark the row.
            if (model.getStatus() != null && model.getStatus() != 0) {
                isExcess = true;
                break;
            }
        }
        // Both branches set the color explicitly, because recycled row views would otherwise keep
        // an earlier item's red.
        if(isExcess){
            formula.setTextColor(ContextCompat.getColor(mContext,R.color.red));
        }else{
            formula.setTextColor(ContextCompat.getColor(mContext,R.color.item_blue));
        }

        LqLevelGridAdapter adapter = new LqLevelGridAdapter(mContext, data);
        MyGridView gridView = helper.getView(R.id.Gv);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Null or 0 status means a normal cell, so nothing pops up.
                if (data.get(i).getStatus() != null && data.get(i).getStatus() != 0) {
                    TextView textView = new TextView(mContext);
                    String msg = data.get(i).getMsg();
                    // Removes every hyphen, not just a leading one; for example "a-b-c" becomes
                    // "abc".
                    if (msg != null && msg.contains("-")) {
                        msg = msg.replace("-", "");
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
