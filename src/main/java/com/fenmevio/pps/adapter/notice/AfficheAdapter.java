/*
 * Binds AfficheModule notices into the item_affichelist row, showing title, issue number, content,
 * author name and creation date.
 */
package com.fenmevio.pps.adapter.notice;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmevio.pps.R;
import com.fenmevio.pps.model.notice.AfficheModule;

import java.util.List;

public class AfficheAdapter extends BaseQuickAdapter<AfficheModule,BaseViewHolder> {

    public AfficheAdapter( @Nullable List<AfficheModule> data) {
        super(R.layout.item_affichelist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AfficheModule item) {
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.Num,item.getIssuedNo());
        helper.setText(R.id.content,item.getContent());
        helper.setText(R.id.create,item.getCreateUserName());
        // A null creation time is replaced by an empty string, so a recycled row does not keep an
        // earlier notice's date.
        if (item.getCreateTime()!=null) helper.setText(R.id.date,item.getCreateTime());
        else helper.setText(R.id.date,"");


    }
}
