/*
 * Serializable wrapper for a list of SwAggregateModel entries. The list starts empty rather than
 * null, though setList can replace it with null.
 */
package com.fenmevio.pps.model.sw;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 实时骨料total实体类
 */

public class SwAggregateTotalModel implements Serializable {
    private List<SwAggregateModel> list = new ArrayList<>();

    public List<SwAggregateModel> getList() {
        return list;
    }

    public void setList(List<SwAggregateModel> list) {
        this.list = list;
    }
}
