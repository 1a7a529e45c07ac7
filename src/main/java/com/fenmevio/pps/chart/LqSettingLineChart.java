/*
 * Draws a line chart of up to four series on shared x positions. The measured curve comes from
 * Utils.getLqLevelData, and the high, formula and low curves come from each LqSettingModel in the
 * model's setting list. makeLineChart sets chart options and calls setData to build the series. It
 * then sets the axes, the marker and the legend before notifyDataSetChanged refreshes the chart.
 * The axis labels and the marker share one YIAxisValueFormatter, which names each whole x by the
 * level item at that index once the first item is dropped. The sliders array chooses which series
 * appear.
 */
package com.fenmevio.pps.chart;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.fenmevio.pps.model.lq.LqLevelModel;
import com.fenmevio.pps.model.lq.LqSettingModel;
import com.fenmevio.pps.model.lq.LqStructureLevelModel;
import com.fenmevio.pps.utils.Constant;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.XYMarkerView;

import java.util.ArrayList;
import java.util.List;

public class LqSettingLineChart {

    public static void makeLineChart(Context context,
                                     LineChart lineChart,
                                     LqLevelModel lqLevelModel,
                                     boolean[] sliders){

        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setScaleYEnabled(true);
        lineChart.setDoubleTapToZoomEnabled(false);

        setData(lineChart, lqLevelModel, sliders);

        XAxis xAxis = lineChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);

        xAxis.setLabelRotationAngle(60f);

        // Granularity 1 keeps labels on whole x steps, which the formatter maps to list indices;
        // up to 13 labels are asked for, rotated 60 degrees.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(13);

        // Fetches the level list again for the labels. The formatter drops its first item,
        // matching the drop in setData, so the label at index i names the point plotted at x = i.
        YIAxisValueFormatter xAxisFormatter = new YIAxisValueFormatter(Utils.getLqLevelData(lqLevelModel, null));
        xAxis.setValueFormatter(xAxisFormatter);


        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setLabelCount(5);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularity(1f);
        // The left axis is pinned to 0 to 100 whatever the data holds.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(100f);
        leftAxis.setDrawLabels(true);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        // The marker gets the same formatter, so its text uses the same level names as the axis.
        XYMarkerView mv = new XYMarkerView(context, xAxisFormatter);
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart

        Legend l = lineChart.getLegend();
        l.setEnabled(false);

        lineChart.notifyDataSetChanged();
    }

    private static void setData(LineChart lineChart,
                                LqLevelModel lqLevelModel,
                                boolean[] sliders) {

        ArrayList<Entry> y1 = new ArrayList<Entry>();
        ArrayList<Entry> y2 = new ArrayList<Entry>();
        ArrayList<Entry> y3 = new ArrayList<Entry>();
        ArrayList<Entry> y4 = new ArrayList<Entry>();

        List<LqStructureLevelModel> list = Utils.getLqLevelData(lqLevelModel, null);
        if(list.size() > 0){
            // The first item is removed so the measured points start at x = 0 with the second
            // item; an empty list adds no measured points.
            list.remove(0);
            for(int i = 0; i < list.size(); i ++){
                LqStructureLevelModel levelItem = list.get(i);
                // num is a percent string: "38.5%" becomes "38.5" and is plotted at y = 38.5. Text
                // that does not parse throws NumberFormatException.
                String n = levelItem.getNum().replaceAll("%", "");
                Entry entry = new Entry(i, Float.parseFloat(n));
                y1.add(entry);
            }
        }

        List<LqSettingModel> lqSettingModelList = lqLevelModel.getSettingModels();

        // xDIP rises with i, so setting k is drawn at x = k, the same x as measured point k. The
        // curves compare level by level only when both lists are in the same order.
        int xDIP = 0;
        for(int i = 0; i < lqSettingModelList.size(); i ++){
            LqSettingModel lqSettingModel = lqSettingModelList.get(i);
            // getFirstHigh, getFormulaValue and getFirstLow are each dereferenced, so none may be
            // null.
            Entry entry1 = new Entry(xDIP, lqSettingModel.getFirstHigh().floatValue());
            y2.add(entry1);

            Entry entry2 = new Entry(xDIP, lqSettingModel.getFormulaValue().floatValue());
            y3.add(entry2);

            Entry entry4 = new Entry(xDIP, lqSettingModel.getFirstLow().floatValue());
            y4.add(entry4);

            xDIP ++;
        }

        // The four sets differ only in their data and their color, slots 0 to 3 of
        // VORDIPLOM_COLORS; all of them use slot 4 as the highlight color.
        LineDataSet lowSet;
        lowSet = new LineDataSet(y4, "");
        lowSet.setColor(Constant.VORDIPLOM_COLORS[0]); //设置曲线颜色
        lowSet.setHighLightColor(Constant.VORDIPLOM_COLORS[4]);
        lowSet.setCircleColor(Constant.VORDIPLOM_COLORS[0]); //设置点圆的颜色
        lowSet.setMode(LineDataSet.Mode.LINEAR); //设置线的模式
        lowSet.setDrawValues(false);//曲线的点是否显示值
        lowSet.setDrawCircleHole(true);//设置点是否中间为空心

        LineDataSet formulaSet;
        formulaSet = new LineDataSet(y3, "");
        formulaSet.setColor(Constant.VORDIPLOM_COLORS[1]); //设置曲线颜色
        formulaSet.setHighLightColor(Constant.VORDIPLOM_COLORS[4]);
        formulaSet.setCircleColor(Constant.VORDIPLOM_COLORS[1]); //设置点圆的颜色
        formulaSet.setMode(LineDataSet.Mode.LINEAR); //设置线的模式
        formulaSet.setDrawValues(false);
        formulaSet.setDrawCircleHole(true);

        LineDataSet measuredSet;
        measuredSet = new LineDataSet(y1, "");
        measuredSet.setColor(Constant.VORDIPLOM_COLORS[2]); //设置曲线颜色
        measuredSet.setHighLightColor(Constant.VORDIPLOM_COLORS[4]);
        measuredSet.setCircleColor(Constant.VORDIPLOM_COLORS[2]); //设置点圆的颜色
        measuredSet.setMode(LineDataSet.Mode.LINEAR); //设置线的模式
        measuredSet.setDrawValues(false);
        measuredSet.setDrawCircleHole(true);

        LineDataSet highSet;
        highSet = new LineDataSet(y2, "");
        highSet.setColor(Constant.VORDIPLOM_COLORS[3]); //设置曲线颜色
        highSet.setHighLightColor(Constant.VORDIPLOM_COLORS[4]);
        highSet.setCircleColor(Constant.VORDIPLOM_COLORS[3]); //设置点圆的颜色
        highSet.setMode(LineDataSet.Mode.LINEAR); //设置线的模式
        highSet.setDrawValues(false);
        highSet.setDrawCircleHole(true);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // sliders needs at least four flags: 0 low, 1 formula, 2 measured, 3 high. Sets are added
        // in that order, so the high curve is drawn last. With every flag off, the chart gets an
        // empty LineData.
        if(sliders[0]){
            dataSets.add(lowSet);
        }

        if(sliders[1]){
            dataSets.add(formulaSet);
        }

        if(sliders[2]){
            dataSets.add(measuredSet);
        }

        if(sliders[3]){
            dataSets.add(highSet);
        }

        LineData data = new LineData(dataSets);

        lineChart.setData(data);
        lineChart.invalidate();
    }

    /**
     * Maps an x value to the name of the level item at that index, or to an empty string outside
     * the list.
     */
    static class YIAxisValueFormatter implements IAxisValueFormatter
    {

        private List<LqStructureLevelModel> levelList;

        public YIAxisValueFormatter(List<LqStructureLevelModel> levelList) {
            this.levelList = levelList;
            // Removes element 0 from the caller's list itself, so the list must hold at least one
            // item.
            levelList.remove(0);
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // With 12 items left, x = 11 gives item 11's name, and x = 12 or -1 gives "". A
            // fraction such as 3.6 passes the check and is truncated to index 3.
            if((value < 0) || (value > levelList.size() - 1)){
                return "";
            }

            return levelList.get((int)value).getName();
        }
    }
}
