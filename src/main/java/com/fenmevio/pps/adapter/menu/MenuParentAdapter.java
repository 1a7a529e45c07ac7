/*
 * Feeds an ExpandableListView from a list of group FunctionModels. Each group row shows its text,
 * and a group with items gets exactly one child row: a MyGridView filled by the nested
 * ItemAdapter. The click listener is only stored here and handed to each grid when its child row
 * is bound. getChild answers a group's whole item list rather than one item.
 */
package com.fenmevio.pps.adapter.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.DataAdapter;
import com.fenmevio.pps.model.FunctionModel;
import com.fenmevio.pps.widget.MyGridView;

import java.util.List;

/**
 * 首页菜单: each group is its title over one child, a grid of the group's items. A tap on an item
 * reaches the listener with that grid, whose getItemAtPosition answers the item's FunctionModel.
 */
public class MenuParentAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<FunctionModel> groups;
    private AdapterView.OnItemClickListener onItemClickListener;

    public MenuParentAdapter(Context context, List<FunctionModel> groups) {
        this.context = context;
        this.groups = groups;
    }

    /**
     * Notifying rebinds the visible child rows, so grids already on screen receive the new
     * listener.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group without items has no child row. Any other group has one child row, whatever its
        // item count, since all its items share one grid.
        List<FunctionModel> childs = groups.get(groupPosition).getChilds();
        return childs == null || childs.isEmpty() ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is not used here, because the only child is the item list itself.
        return groups.get(groupPosition).getChilds();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only 0 can arrive, as getChildrenCount never answers more than 1.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which move when groups change, so they are not stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.menu_group_title)).setText(groups.get(groupPosition).getText());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_child, parent, false);
        }
        MyGridView gridView = (MyGridView) convertView.findViewById(R.id.menu_grid);
        // A new ItemAdapter on every bind makes a recycled child row show its current group's
        // items.
        gridView.setAdapter(new ItemAdapter(context, groups.get(groupPosition).getChilds()));
        gridView.setOnItemClickListener(onItemClickListener);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row itself takes no selection; taps go to the grid's cells through the grid's
        // own item-click listener.
        return false;
    }

    /**
     * The cells of one group: the item's icon over its text.
     */
    private static class ItemAdapter extends DataAdapter<FunctionModel> {

        ItemAdapter(Context context, List<FunctionModel> items) {
            super(context, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_grid, parent, false);
            }
            // getIcon is a drawable resource id, given straight to setImageResource.
            FunctionModel item = data.get(position);
            ((ImageView) convertView.findViewById(R.id.menu_item_icon)).setImageResource(item.getIcon());
            ((TextView) convertView.findViewById(R.id.menu_item_text)).setText(item.getText());
            return convertView;
        }
    }
}
