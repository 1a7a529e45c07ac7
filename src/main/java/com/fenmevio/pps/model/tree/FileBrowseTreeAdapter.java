/*
 * Tree list adapter that draws each Node as a row with an icon, a name and a checkbox. The
 * checkbox background shows whether the node's orgid appears in the selection passed to setData.
 * The constructors hand the data and field names to TreeListViewAdapter. This class supplies the
 * row views through getConvertView and reuses them via a ViewHolder kept in the view tag.
 */
package com.fenmevio.pps.model.tree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmevio.pps.R;

import java.util.List;

/**
 * 树复选适配器
 */

public class FileBrowseTreeAdapter<T> extends TreeListViewAdapter {
    /**
     * 当前选择的数据
     */
    protected List<Node> mChoiceList;

    public FileBrowseTreeAdapter(ListView mTree, Context context,
                                 List datas, int defaultExpandLevel, boolean isHide,
                                 String idField, String parentIdField)
            throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel, isHide,idField,parentIdField);
    }
    public FileBrowseTreeAdapter(ListView mTree, Context context,
                                 List datas, int defaultExpandLevel, boolean isHide,
                                 String idField, String parentIdField, String typeField)
            throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel, isHide,idField,parentIdField,typeField);
    }

    /**
     * 设置所有已选择的对象
     *
     * @param list
     */
    public void setData(List<Node> list) {
        // Calling notifyDataSetChanged after replacing the selection makes the visible rows rebind
        // and repaint their checkboxes.
        this.mChoiceList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getConvertView(final Node node, int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when none is recycled; a reused row gets its views back from
        // the tag instead of calling findViewById again.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.tree_list_item, parent, false);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
            viewHolder.label = (TextView) convertView
                    .findViewById(R.id.id_treenode_name);
            viewHolder.cb = (CheckBox) convertView.findViewById(R.id.id_treeNode_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // An icon of -1 means no icon. INVISIBLE keeps the icon's space, so the labels stay
        // aligned.
        if (node.getIcon() == -1) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(node.getIcon());
        }
        // The background is reset first because a recycled row may still show the previous node's
        // state. Only a matching orgid repaints it as checked.
        setCheckBoxBg(viewHolder.cb,false);
        if (mChoiceList != null) {
            if (mChoiceList.size()>0){
                for (Node nodeData : mChoiceList) {
                    // Each match sets the node's checked flag to true before painting; this method
                    // never sets that flag back to false.
                    if (node.getOrgid()==nodeData.getOrgid()){
                        node.setChecked(true);
                        setCheckBoxBg(viewHolder.cb,node.isChecked());
                    }
                }
            }else{
                setCheckBoxBg(viewHolder.cb,false);
            }
        }
        viewHolder.label.setText(node.getName());
        return convertView;
    }

    /**
     * 设置复选框背景
     * @param cb
     * @param checked
     */
    private void setCheckBoxBg(CheckBox cb,boolean checked) {
        // Only the background drawable changes; the CheckBox's own checked state is left as it
        // was.
        if (checked) {
            cb.setBackgroundResource(R.drawable.yun_btn_checked);
        } else {
            cb.setBackgroundResource(R.drawable.yun_btn_unchecked);
        }
    }


    private final class ViewHolder {
        ImageView icon;
        TextView label;
        CheckBox cb;
    }
}
