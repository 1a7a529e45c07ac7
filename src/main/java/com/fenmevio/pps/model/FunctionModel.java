/*
 * One menu node, as MenuParentAdapter reads them: either a group holding child nodes, or a leaf
 * with id, icon and text.
 */
package com.fenmevio.pps.model;

import java.util.List;

/**
 * 一个菜单项或菜单分组: 分组只用 text 和 childs, 菜单项用 id, icon 和 text.
 */
public class FunctionModel {
    private int id;
    /**
     * A drawable resource id, given to ImageView.setImageResource.
     */
    private int icon;
    private String text;
    /**
     * Left null by both constructors until setChilds is called. MenuParentAdapter treats a null
     * list and an empty one alike, as a group without items.
     */
    private List<FunctionModel> childs;

    public FunctionModel() {
    }

    public FunctionModel(int id, int icon, String text) {
        this.id = id;
        this.icon = icon;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<FunctionModel> getChilds() {
        return childs;
    }

    public void setChilds(List<FunctionModel> childs) {
        this.childs = childs;
    }
}
