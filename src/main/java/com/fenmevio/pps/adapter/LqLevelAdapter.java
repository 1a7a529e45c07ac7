/*
 * Binds each level record to an `item_lq_level` row. The row has a time, a formula name that opens
 * `LqSettingDialogActivity`, and a grid of structure-level entries. `Utils.getLqLevelData` builds
 * those entries from the item and the settings model. The formula is drawn red when any entry has
 * a non-null, non-zero status, and blue otherwise. Tapping such an entry's cell shows its message
 * in a `BubbleDialog` anchored to that cell.
 */
package com.fenmevio.pps.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmevio.pps.R;
import com.fenmevio.pps.model.MixTypeEnum;
import com.fenmevio.pps.model.lq.LqLevelModel;
import com.fenmevio.pps.model.lq.LqMixSettingModel;
import com.fenmevio.pps.model.lq.LqStructureLevelModel;
import com.fenmevio.pps.ui.lq.LqSettingDialogActivity;
import com.fenmevio.pps.utils.DatetimeUtil;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.MyGridView;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.List;

public class LqLevelAdapter extends BaseQuickAdapter<LqLevelModel, BaseViewHolder> {
    /**
     * Holds only the most recent bubble and is replaced on each qualifying tap.
     */
    private BubbleDialog bubbleDialog;
    private LqMixSettingModel mixSettingModel;

    public LqLevelAdapter(@Nullable List<LqLevelModel> data, LqMixSettingModel mixSettingModel) {
        super(R.layout.item_lq_level, data);
        this.mixSettingModel = mixSettingModel;
    }

    @Override
    protected void convert(BaseViewHolder helper, LqLevelModel item) {
        helper.setText(R.id.time, DatetimeUtil.toDefaultDateString(item.getTime()));
        TextView formula = helper.getView(R.id.formula);
        formula.setText(item.getFormulaName());
        formula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LqSettingDialogActivity.class);
                intent.putExtra("id", item.getDataId());
                intent.putExtra("mixType", MixTypeEnum.LI_QING);
                mContext.startActivity(intent);
            }
        });
        final List<LqStructureLevelModel> data = Utils.getLqLevelData(item, mixSettingModel);
        // The scan stops at the first exceeding entry. A null status counts as not exceeded, so an
        // empty list or an all-null list leaves the formula blue.
        boolean isExcess = false;
        for (LqStructureLevelModel model : data) {
            if (model.getStatus() != null && model.getStatus() != 0) {
                isExcess = true;
                break;
            }
        }
        if (isExcess) {
            formula.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        } else {
            formula.setTextColor(ContextCompat.getColor(mContext, R.color.item_blue));
        }
        // A new grid adapter is built on every bind because the entries belong to this item alone.
        final LqLevelGridAdapter adapter = new LqLevelGridAdapter(mContext, data);
        MyGridView gridView = helper.getView(R.id.Gv);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // This uses the same test as the colouring, so taps on cells with a null or 0
                // status do nothing.
                if (data.get(i).getStatus() != null && !(data.get(i).getStatus() == 0)) {
                    TextView mView = new TextView(mContext);
                    // Semicolons are removed, so "x;y;" shows as "xy". The message must be
                    // non-null for an exceeding entry, because `replace` is called on it directly.
                    mView.setText(data.get(i).getMsg().replace(";", ""));
                    bubbleDialog = new BubbleDialog(mContext)
                            .addContentView(mView)
                            .setClickedView(view)
                            .calBar(true);
                    bubbleDialog.show();
                }
            }
        });
    }
}
