/*
 * Serializable request holding a data version and a formula id. Both are primitives, so each reads
 * 0 until set. serialVersionUID is fixed at 1 and is also exposed through a static getter.
 */
package com.fenmevio.pps.model.sw;

import java.io.Serializable;

/**
 * 请求筛分数据Model
 */

public class SieveModel implements Serializable {

    private static final long serialVersionUID = 1L;
    private int dataVersion;
    private long formulaId;

    public int getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
    }

    public long getFormulaId() {
        return formulaId;
    }

    public void setFormulaId(long formulaId) {
        this.formulaId = formulaId;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
