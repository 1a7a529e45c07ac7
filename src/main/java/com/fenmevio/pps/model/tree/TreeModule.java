package com.fenmevio.pps.model.tree;

import java.io.Serializable;

/**
 * 树节点数据: one entry of the flat lists the server answers for the unit, person and location trees.
 * The tree adapters read the fields id, parentId and type by name.
 */
public class TreeModule implements Serializable {

    private long id;
    private long parentId;
    private String name;
    private int type;

    public long getId() {
        return id;
    }

    public long getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
