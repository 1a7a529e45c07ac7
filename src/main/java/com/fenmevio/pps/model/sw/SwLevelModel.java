/*
 * Gradation data for one batch: it inherits GradationModel's fields and adds the batch's formula
 * and its sieve settings, which reuse LqSettingModel from the lq package.
 */
package com.fenmevio.pps.model.sw;

import com.fenmevio.pps.model.GradationModel;
import com.fenmevio.pps.model.lq.LqSettingModel;

import java.util.List;

/**
 * 水稳一盘生产数据的级配及超标信息.
 */
public class SwLevelModel extends GradationModel {
    private FormulaModel formulaModel;
    private List<LqSettingModel> sieves;

    public FormulaModel getFormulaModel() {
        return formulaModel;
    }

    public List<LqSettingModel> getSieves() {
        return sieves;
    }
}
