package com.fenmevio.pps.mvpview;

import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.base.BaseMvpView;
import com.fenmevio.pps.model.MixSelectModel;
import com.fenmevio.pps.model.lq.LqMixSettingModel;
import com.fenmevio.pps.model.materials.CarModel;

import java.util.List;

/**
 * 搅拌点切换界面
 */

public interface MixSelectView extends BaseMvpView {

    //mix 搅拌站请求成功
    void mixSelectSuccess(BaseModel<List<MixSelectModel>> baseModel);

    //mix 搅拌站请求失败
    void mixSelectFail(String error);

    //db 数据库请求成功
    void dbSelectSuccess(BaseModel<List<MixSelectModel>> baseModel);

    //db 数据库请求失败
    void dbSelectFail(String error);

    /**
     * 运料车列表请求成功
     * @param baseModel
     */
    void carSelectSuccess(BaseModel<List<CarModel>> baseModel);

    /**
     * 运料车列表请求失败
     * @param error
     */
    void carSelectFail(String error);

    /**
     * 抢料总开关请求成功
     * @param baseModel
     */
    void qlMixSettingSuccess(BaseModel<LqMixSettingModel> baseModel);

    /**
     * 抢料总开关请求失败
     * @param error
     */
    void qlMixSettingFail(String error);
}
