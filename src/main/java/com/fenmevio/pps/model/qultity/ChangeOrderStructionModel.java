/*
 * Wraps a list of ChangeOrderModel, null until set; the holder itself is not Serializable.
 */
package com.fenmevio.pps.model.qultity;

import java.util.List;

public class ChangeOrderStructionModel {

    private List<ChangeOrderModel> list;

    public List<ChangeOrderModel> getList() {
        return list;
    }

    public void setList(List<ChangeOrderModel> list) {
        this.list = list;
    }
}
