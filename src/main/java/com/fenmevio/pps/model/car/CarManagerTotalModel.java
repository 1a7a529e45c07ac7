/*
 * Wraps a list of CarManagerModel entries; unlike CarAlarmTotalModel, the list starts null, so
 * getList returns null until setList runs.
 */
package com.fenmevio.pps.model.car;

import java.io.Serializable;
import java.util.List;

public class CarManagerTotalModel  implements Serializable {
    public List<CarManagerModel> getList() {
        return list;
    }

    public void setList(List<CarManagerModel> list) {
        this.list = list;
    }

    private List<CarManagerModel> list;
}
