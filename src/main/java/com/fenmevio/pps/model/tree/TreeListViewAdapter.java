package com.fenmevio.pps.model.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.fenmevio.pps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表适配器: shows the entries of datas as a tree in the given ListView, linked by the fields named idField
 * and parentIdField, opened down to defaultExpandLevel. A tap on a row opens or closes it and is reported to
 * onClick; a tap on the row's check box (R.id.id_treeNode_check, hidden when isHide) is reported to onCheckChange
 * with the nodes now checked. Subclasses build each row in getConvertView.
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * 显示的节点
     */
    protected List<Node> mNodes;
    /**
     * 全部节点
     */
    protected List<Node> mAllNodes;
    protected LayoutInflater mInflater;
    private final boolean isHide;
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel,
                               boolean isHide, String idField, String parentIdField)
            throws IllegalArgumentException, IllegalAccessException {
        this(mTree, context, datas, defaultExpandLevel, isHide, idField, parentIdField, null);
    }

    public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel,
                               boolean isHide, String idField, String parentIdField, String typeField)
            throws IllegalArgumentException, IllegalAccessException {
        mContext = context;
        this.isHide = isHide;
        mAllNodes = TreeHelper.getSortedNodes(datas, defaultExpandLevel, isHide, idField, parentIdField, typeField);
        mNodes = TreeHelper.filterVisibleNode(mAllNodes);
        mInflater = LayoutInflater.from(context);
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                expandOrCollapse(position);
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(mNodes.get(position), position);
                }
            }
        });
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    /**
     * Opens a closed node or closes an open one; a leaf stays as it is.
     */
    public void expandOrCollapse(int position) {
        Node node = mNodes.get(position);
        if (!node.isLeaf()) {
            node.setExpand(!node.isExpand());
            mNodes = TreeHelper.filterVisibleNode(mAllNodes);
            notifyDataSetChanged();
        }
    }

    /**
     * The nodes, shown or not, whose checked flag is set.
     */
    public List<Node> getCheckedNodes() {
        List<Node> checked = new ArrayList<>();
        for (Node node : mAllNodes) {
            if (node.isChecked()) {
                checked.add(node);
            }
        }
        return checked;
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Node node = mNodes.get(position);
        convertView = getConvertView(node, position, convertView, parent);
        // 缩进: one step per level
        int step = (int) (24 * mContext.getResources().getDisplayMetrics().density);
        convertView.setPadding(node.getLevel() * step, convertView.getPaddingTop(),
                convertView.getPaddingRight(), convertView.getPaddingBottom());
        View checkBox = convertView.findViewById(R.id.id_treeNode_check);
        if (checkBox != null) {
            checkBox.setVisibility(isHide ? View.GONE : View.VISIBLE);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTreeNodeClickListener != null) {
                        onTreeNodeClickListener.onCheckChange(node, position, getCheckedNodes());
                    }
                }
            });
        }
        return convertView;
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);

        void onCheckChange(Node node, int position, List<Node> checkedNodes);
    }
}
