package com.fenmevio.pps.model.tree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 树节点: one row of a tree list. orgid is the id of the entry it was built from, name its name, type its type;
 * checked is kept by the screens that choose nodes. The links to parent and children are not serialized, so a
 * chosen node travels in an Intent on its own.
 */
public class Node implements Serializable {

    private long orgid;
    private long pId;
    private String name;
    private int type;
    private boolean checked;
    /**
     * 图标: a drawable id, or -1 for none (a leaf).
     */
    private int icon = -1;
    private int level;
    private boolean expand;
    private transient Node parent;
    private transient List<Node> children = new ArrayList<>();

    public Node() {
    }

    public Node(long orgid, long pId, String name) {
        this.orgid = orgid;
        this.pId = pId;
        this.name = name;
    }

    public long getOrgid() {
        return orgid;
    }

    public void setOrgid(long orgid) {
        this.orgid = orgid;
    }

    public long getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return children == null || children.isEmpty();
    }

    public boolean isRoot() {
        return parent == null;
    }
}
