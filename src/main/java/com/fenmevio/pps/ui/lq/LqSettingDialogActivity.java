/*
 * Shows a full-width dialog that charts the level curves of one mixing record, for either the
 * asphalt mix type or the other type, with four legend checkboxes that switch single curves on and
 * off. onCreate binds the views and calls initView, which reads the record id and mix type from
 * the launching Intent, primes the checkboxes and asks the presenter for one of two charts. The
 * presenter answers through qlLevelSuccess or swLevelSuccess, which store the model, fill the text
 * fields and draw the chart. onCheckedChanged later redraws from whichever model is stored,
 * passing the shared legendChecked array.
 */
package com.fenmevio.pps.ui.lq;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.fenmevio.pps.R;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.chart.LqSettingLineChart;
import com.fenmevio.pps.chart.SwSettingLineChart;
import com.fenmevio.pps.model.MixTypeEnum;
import com.fenmevio.pps.model.lq.LqLevelModel;
import com.fenmevio.pps.model.sw.SwLevelModel;
import com.fenmevio.pps.mvpview.lq.LqLevelChartView;
import com.fenmevio.pps.presenter.lq.LqLevelChartPresenter;
import com.fenmevio.pps.utils.Constant;
import com.fenmevio.pps.utils.DatetimeUtil;
import com.fenmevio.pps.utils.Utils;

public class LqSettingDialogActivity extends BaseActivity<LqLevelChartPresenter>
        implements LqLevelChartView, CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.lineChart)
    LineChart lineChart;
    @Bind(R.id.xiaXian)
    CheckBox xiaXian;
    @Bind(R.id.muBiao)
    CheckBox muBiao;
    @Bind(R.id.dangQian)
    CheckBox dangQian;
    @Bind(R.id.shangXian)
    CheckBox shangXian;
    @Bind(R.id.peiFang)
    TextView peiFang;
    @Bind(R.id.weight)
    TextView weight;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.oilstoneBi)
    TextView oilstoneBi;
    @Bind(R.id.oilstoneBIandAsphlTem)
    LinearLayout oilstoneANDasphtem;
    @Bind(R.id.asphlTemp)
    TextView asphlTemp;
    @Bind(R.id.excessMsg)
    TextView excessMsg;
    private LqLevelModel levelModel;
    private SwLevelModel swlevelModel;
    /**
     * Index 0 is xiaXian, 1 muBiao, 2 dangQian and 3 shangXian; the same index picks the checked
     * colour from Constant.VORDIPLOM_COLORS and tells the chart builders which series to show.
     */
    private boolean[] legendChecked = new boolean[4];//保存图例的checkbox 状态

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_lq_setting);
        // Binding must come after setContentView, because the generated binder looks the views up
        // in the layout that is already inflated.
        ButterKnife.bind(this);
        initView();
    }


    @Override
    public void initView() {
        /*设置dialog尺寸*/
        Window win = getWindow();
        // Removing the decor padding and using MATCH_PARENT width lets the dialog-styled window
        // span the screen edge to edge, centred vertically, with its height following the content.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_VERTICAL;
        win.setAttributes(lp);

        // 0 is only the fallback used when the extra is absent.
        long id = getIntent().getLongExtra("id", 0);

        MixTypeEnum mixType = (MixTypeEnum) getIntent().getSerializableExtra("mixType");


        // The listener is attached before setChecked(true) so that, when the call changes the
        // state, onCheckedChanged fills legendChecked and colours the box; both models are still
        // null then, so no chart is drawn yet.
        xiaXian.setOnCheckedChangeListener(this);
        xiaXian.setChecked(true);

        muBiao.setOnCheckedChangeListener(this);
        muBiao.setChecked(true);

        dangQian.setOnCheckedChangeListener(this);
        dangQian.setChecked(true);

        shangXian.setOnCheckedChangeListener(this);
        shangXian.setChecked(true);


        // Both sides are unboxed with intValue(), since == on two Integer objects would compare
        // references instead of numbers.
        if (mixType.getValue().intValue() == MixTypeEnum.LI_QING.getValue().intValue()) {
            mvpPresenter.getLqLevelChartNetwork(id);
        } else {
            mvpPresenter.getSwLevelChartNetwork(id);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case stores the box's new state and paints it in its series colour when checked or
        // light grey when unchecked.
        switch (buttonView.getId()) {
            case R.id.dangQian:
                legendChecked[2] = buttonView.isChecked();
                if (buttonView.isChecked()) {
                    buttonView.setBackgroundColor(Constant.VORDIPLOM_COLORS[2]);
                } else {
                    buttonView.setBackgroundColor(Color.parseColor("#EEEEEE"));
                }

                break;
            case R.id.muBiao:
                legendChecked[1] = buttonView.isChecked();
                if (buttonView.isChecked()) {
                    buttonView.setBackgroundColor(Constant.VORDIPLOM_COLORS[1]);
                } else {
                    buttonView.setBackgroundColor(Color.parseColor("#EEEEEE"));
                }
                break;
            case R.id.shangXian:
                legendChecked[3] = buttonView.isChecked();
                if (buttonView.isChecked()) {
                    buttonView.setBackgroundColor(Constant.VORDIPLOM_COLORS[3]);
                } else {
                    buttonView.setBackgroundColor(Color.parseColor("#EEEEEE"));
                }
                break;
            case R.id.xiaXian:
                legendChecked[0] = buttonView.isChecked();
                if (buttonView.isChecked()) {
                    buttonView.setBackgroundColor(Constant.VORDIPLOM_COLORS[0]);
                } else {
                    buttonView.setBackgroundColor(Color.parseColor("#EEEEEE"));
                }
                break;
        }

        // Normally only one model is set, because initView requests just one chart type; a toggle
        // made before the response arrives only records the state, which the first draw in the
        // success callback then uses.
        if (levelModel != null) {
            LqSettingLineChart.makeLineChart(mActivity, lineChart, levelModel, legendChecked);
        }
        if (swlevelModel != null) {
            SwSettingLineChart.makeLineChart(mActivity, lineChart, swlevelModel, legendChecked);
        }

    }

    @Override
    protected LqLevelChartPresenter createPresenter() {
        return new LqLevelChartPresenter(this);
    }


    @Override
    public void qlLevelSuccess(BaseModel<LqLevelModel> data) {
        if (data.isSuccess()) {
            levelModel = data.getData();
            // The oil-stone ratio and asphalt temperature row is made visible only on this path;
            // swLevelSuccess leaves it as the layout defines it.
            oilstoneANDasphtem.setVisibility(View.VISIBLE);
            oilstoneBi.setText("油  石  比:" + levelModel.getOilStoneProportion().doubleValue()+"%");
            // The level fields choose the text colour through getBackgroundColor, so a level of 3
            // shows the value in #da0907.
            oilstoneBi.setTextColor(getBackgroundColor(levelModel.getOilStoneLevel()));
            asphlTemp.setText("沥青温度:" + Utils.setup(levelModel.getAsphaltTemperature().doubleValue(), 0) + "℃");
            asphlTemp.setTextColor(getBackgroundColor(levelModel.getAsphaltTempLevel()));


            peiFang.setText(levelModel.getFormulaCode() + "；");
            weight.setText(Utils.setup(Utils.getWeight(levelModel.getWeight()), 2) + "吨；");
            time.setText(DatetimeUtil.toDefaultDateString(levelModel.getTime()) + "；");
            excessMsg.setText(levelModel.getExcessMsg());


            LqSettingLineChart.makeLineChart(mActivity, lineChart, levelModel, legendChecked);
        } else {
            // An unsuccessful response leaves levelModel null, so later checkbox toggles draw
            // nothing.
            Utils.toast(mActivity, data.getMsg());
        }
    }

    /**
     * Maps a level to a colour: null and 0 give #333333, 1 gives #0cda9e, 2 gives #301dd2, 3 gives
     * #da0907, and any other value falls back to black. The null test comes first so the later
     * comparisons, which unbox the Integer, never see null.
     */
    public int getBackgroundColor(Integer status) {
        int color = Color.BLACK;
        if (status == null || status == 0) {
            color = Color.parseColor("#333333");
        } else if (status == 1) {
            color = Color.parseColor("#0cda9e");
        } else if (status == 2) {
            color = Color.parseColor("#301dd2");
        } else if (status == 3) {
            color = Color.parseColor("#da0907");
        }

        return color;
    }


    @Override
    public void qlLevelFail(String msg) {

    }

    @Override
    public void swLevelSuccess(BaseModel<SwLevelModel> data) {
        if (data.isSuccess()) {
            // Fills the same formula, weight, time and message fields as qlLevelSuccess but has no
            // oil-stone row, and draws with the other chart builder.
            swlevelModel = data.getData();
            peiFang.setText(swlevelModel.getFormulaCode() + "；");
            weight.setText(Utils.setup(Utils.getWeight(swlevelModel.getWeight()), 2) + "吨；");
            time.setText(DatetimeUtil.toDefaultDateString(swlevelModel.getTime()) + "；");
            excessMsg.setText(swlevelModel.getExcessMsg());

            SwSettingLineChart.makeLineChart(mActivity, lineChart, swlevelModel, legendChecked);
        } else {
            Utils.toast(mActivity, data.getMsg());
        }
    }

    @Override
    public void swLevelFail(String msg) {

    }

}
