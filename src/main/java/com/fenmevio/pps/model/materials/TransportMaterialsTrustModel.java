/*
 * Holds a list of TransportMaterialsModel; the list is null until set, and the class is not
 * Serializable.
 */
package com.fenmevio.pps.model.materials;

import java.util.List;

public class TransportMaterialsTrustModel{

    private List<TransportMaterialsModel> list;

    public List<TransportMaterialsModel> getList() {
        return list;
    }

    public void setList(List<TransportMaterialsModel> list) {
        this.list = list;
    }
}
