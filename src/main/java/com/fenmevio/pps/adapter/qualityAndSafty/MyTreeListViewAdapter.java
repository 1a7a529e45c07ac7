/*
 * Draws a tree of nodes in a ListView and marks as checked each row whose org id matches a node in
 * a supplied checked list. The constructor also flattens the data into sorted nodes with
 * TreeHelper. setData hands over the checked list and a first-time flag, then triggers a redraw.
 * getConvertView reuses row views through ViewHolder, resets the checkbox background and then
 * checks it for any matching node. Until setData is called, mCheckedNode is null and every row
 * draws unchecked.
 */
package com.fenmevio.pps.adapter.qualityAndSafty;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.model.tree.Node;
import com.fenmevio.pps.model.tree.TreeHelper;
import com.fenmevio.pps.model.tree.TreeListViewAdapter;

import java.util.List;

/**
 * 树形结构适配器
 */
public class MyTreeListViewAdapter<T> extends TreeListViewAdapter<T> {

    /**
     * Set by setData; on a match, true checks the node outright instead of first copying the
     * checked node's state.
     */
    private boolean mIsFrist;
    protected List<Node> mAllNodes;
    protected List<Node> mCheckedNode;

    public MyTreeListViewAdapter(ListView mTree, Context context,
                                 List<T> datas, int defaultExpandLevel, boolean isHide, String idField, String parentIdField)
            throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel, isHide, idField, parentIdField);
        // Holds the same data sorted by TreeHelper, using the same expand level, hide flag and id
        // field names that were passed to the super constructor.
        mAllNodes = TreeHelper.getSortedNodes(datas, defaultExpandLevel, isHide, idField, parentIdField);
    }

    /**
     * checkedNode must not be null, because its size is read for the log first; an empty list
     * leaves every row unchecked.
     */
    public void setData(List<Node> checkedNode, boolean isFrist) {
        this.mCheckedNode = checkedNode;
        Log.i("MyTreeListViewAdapter", "mCheckedNode == " + mCheckedNode.size());
        mIsFrist = isFrist;
        notifyDataSetChanged();
    }

    @Override
    public View getConvertView(final Node node, final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.tree_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView
                    .findViewById(R.id.id_treenode_icon);
            viewHolder.label = (TextView) convertView
                    .findViewById(R.id.id_treenode_name);
            viewHolder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.id_treeNode_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (node.getIcon() == -1) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(node.getIcon());
        }
        // Reset to unchecked first, since a recycled row may still show the background of an
        // earlier checked node.
        setCheckBoxBg(viewHolder.checkBox, false);
        if (mCheckedNode != null && mCheckedNode.size() > 0) {
            for (Node checkedNode : mCheckedNode) {
                if (node.getOrgid() == checkedNode.getOrgid()) {

                    Log.i("MyTreeListViewAdapter", "mIsFrist == " + mIsFrist);

                    Log.i("MyTreeListViewAdapter", "nodeData.isChecked == " + checkedNode.isChecked());
                    Log.i("MyTreeListViewAdapter", "node.isChecked == " + node.isChecked());
                    // Both branches leave a matched node checked. With mIsFrist it is set
                    // directly; otherwise the checked node's state is copied and a false value is
                    // then forced to true, so a checked node whose isChecked is false still yields
                    // a checked row. The node object itself is changed, not only its row.
                    if (mIsFrist) {
                        node.setChecked(true);
                    } else {
                        node.setChecked(checkedNode.isChecked());
                        if (node.isChecked() == false) {
                            node.setChecked(true);
                        }
                    }

                    Log.i("MyTreeListViewAdapter", "node.isChecked ==22222 " + node.isChecked());
                    setCheckBoxBg(viewHolder.checkBox, node.isChecked());

                }
            }

        } else {
            setCheckBoxBg(viewHolder.checkBox, false);
        }

        viewHolder.label.setText(node.getName());
        return convertView;
    }

    /**
     * Shows the check state only through the background drawable; the CheckBox's own checked state
     * is not set here.
     */
    private void setCheckBoxBg(CheckBox cb, boolean isChecked) {
        if (isChecked) {
            cb.setBackgroundResource(R.drawable.yun_btn_checked);
        } else {
            cb.setBackgroundResource(R.drawable.yun_btn_unchecked);
        }
    }

    private final class ViewHolder {
        /**
         * 节点图标
         */
        ImageView icon;
        /**
         * 节点名称
         */
        TextView label;
        /**
         * 选择checkbox
         */
        CheckBox checkBox;
    }
}
