/*
 * Builds a menu screen: a fixed two-level list of feature groups, a title bar with a scan action,
 * and a banner fed from the first page of project news. onCreateView binds the views, asks the
 * presenter for news, then fills the list; the presenter reports back through
 * projectNewsListSucceed, which turns each usable news item into a banner slide whose click opens
 * its web page. A tapped menu item is routed by its numeric id, and all but one id first check a
 * stored boolean flag, starting the matching screen when it is true and showing a toast otherwise.
 */
package com.fenmevio.pps.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.adapter.menu.MenuParentAdapter;
import com.fenmevio.pps.base.BaseFragment;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.FunctionModel;
import com.fenmevio.pps.model.notice.ProjectNewsModel;
import com.fenmevio.pps.mvpview.news.ProjectNewsView;
import com.fenmevio.pps.presenter.news.ProjectNewsPresent;
import com.fenmevio.pps.ui.attendance.AttendanceActivity;
import com.fenmevio.pps.ui.carmanager.CarAlarmActivity;
import com.fenmevio.pps.ui.carmanager.CarListActivity;
import com.fenmevio.pps.ui.carmanager.CarMapActivity;
import com.fenmevio.pps.ui.lq.LqAlarmListActivity;
import com.fenmevio.pps.ui.lq.LqOutputCountActivity;
import com.fenmevio.pps.ui.lq.LqRealTimeActivity;
import com.fenmevio.pps.ui.materialstransportation.TansporteMaterialsActivity;
import com.fenmevio.pps.ui.notice.AfficheActivity;
import com.fenmevio.pps.ui.projectnews.ProjectNewsActivity;
import com.fenmevio.pps.ui.qultitycheck.QualitySelectDetailActivity;
import com.fenmevio.pps.ui.sw.SwAlarmListActivity;
import com.fenmevio.pps.ui.sw.SwOutputCountActivity;
import com.fenmevio.pps.ui.sw.SwRealTimeActivity;
import com.fenmevio.pps.ui.takephotos.TakePhotoListActivity;
import com.fenmevio.pps.utils.MyLoad;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.MyExpandaleListView;
import com.fenmevio.pps.widget.TitleBar;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment serves as the menu adapter's item listener, the presenter's news view and the
 * banner's click listener, so all three callbacks land on this object.
 */
public class MenuFragment extends BaseFragment<ProjectNewsPresent> implements AdapterView.OnItemClickListener
        , ProjectNewsView, OnBannerListener {
    @Bind(R.id.titleBar)
    TitleBar titleBar;

    @Bind(R.id.expandableListView)
    MyExpandaleListView expandableListView;

    @Bind(R.id.banner)
    Banner banner;

    /**
     * The adapter is given this same list object before initData fills it, so the adapter sees the
     * groups only after notifyDataSetChanged.
     */
    private List<FunctionModel> menuList = new ArrayList<>();
    /**
     * The three banner lists grow in lockstep, so index n in each belongs to the same news item;
     * OnBannerClick relies on that alignment.
     */
    private ArrayList<String> imgsUrl; // 轮播图图片地址
    private ArrayList<String> websUrl; // 轮播图图片对应的网页地址
    private ArrayList<String> imgsTitle; // 轮播图标题

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must happen before titleBar is touched on the next lines, since the fields stay
        // null until ButterKnife.bind assigns them.
        View view = inflater.inflate(R.layout.fragment_menu, null);
        ButterKnife.bind(this, view);
        initTitleBar(1, "景中路面信息化", titleBar);
        // The image action in the title bar opens ScanActivity.
        titleBar.addAction(new TitleBar.ImageAction(R.drawable.saoma) {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent(getActivity(), ScanActivity.class);
                startActivity(intent);
            }
        });
        // initBanner only sends the news request; the banner itself is configured once
        // projectNewsListSucceed is called.
        initBanner();
        initData();
        return view;
    }

    @Override
    protected ProjectNewsPresent createPresenter() {
        // The presenter is built with this fragment as its view so it can call
        // projectNewsListSucceed or projectNewsListFail.
        return new ProjectNewsPresent(this);
    }


    @Override
    public void projectNewsListSucceed(BaseModel<List<ProjectNewsModel>> result) {
        List<ProjectNewsModel> newsModelList = result.getData();

        // 加载轮播图
        imgsUrl = new ArrayList<>();
        imgsTitle = new ArrayList<>();
        websUrl = new ArrayList<>();
        if (newsModelList != null && newsModelList.size() > 0) {
            for (ProjectNewsModel newsModel : newsModelList) {
                // Only items with both a picture URL and a title become slides; for example, five
                // items with two lacking a picture give three slides at positions 0 to 2, and
                // websUrl then holds those three items' URLs in the same order.
                if (newsModel.getTitlePicUrl() != null && newsModel.getTitle() != null) {
                    imgsUrl.add(newsModel.getTitlePicUrl());
                    imgsTitle.add(newsModel.getTitle());
                    websUrl.add(newsModel.getUrl());
                }
            }
        }
        // Null or empty data still reaches these calls, so the banner is configured and started
        // with empty lists.
        banner.setBannerStyle(5);
        banner.setImageLoader(new MyLoad());
        banner.setImages(imgsUrl);   //设置图片集合
        banner.setBannerAnimation(Transformer.Default);
        banner.setBannerTitles(imgsTitle);  //设置标题集合（当banner样式有显示title时）
        banner.setDelayTime(3000);  //设置轮播时间
        banner.isAutoPlay(true);
        // start is called last, after all settings; the click listener is attached only here, so
        // clicks can only arrive once websUrl has been filled.
        banner.setIndicatorGravity(6).setOnBannerListener(this).start();//banner设置方法全部调用完毕时最后调用
    }

    @Override
    public void OnBannerClick(int position) {
        // The clicked position indexes websUrl directly and the URL travels under the key
        // "newsUrl".
        Intent intent = new Intent(getActivity(), WebPageActivity.class);
        intent.putExtra("newsUrl", websUrl.get(position));
        startActivity(intent);
    }

    @Override
    public void projectNewsListFail(String error) {

    }

    public void initBanner() {
        // The request asks for page 1 with a page size of 5.
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("pageSize", 5);
        mvpPresenter.getProjectNewsListNetWork(params);
    }

    @Override
    public void initData() {
        expandableListView.setFocusable(false);
        // The adapter wraps menuList by reference, so filling the list below changes what it
        // shows.
        final MenuParentAdapter menuParentAdapter = new MenuParentAdapter(getContext(), menuList);
        expandableListView.setGroupIndicator(null);//去掉分组指示器
        expandableListView.setAdapter(menuParentAdapter);//设置适配器
        // The view may be built again while this fragment lives on, so the groups start anew.
        menuList.clear();
        // A group entry carries only its text and child list; each child carries an id, an icon
        // and a label, and that id, not the child's position, decides what onItemClick opens.
        FunctionModel lqFunctionModel = new FunctionModel();
        lqFunctionModel.setText("沥青拌合站");
        List<FunctionModel> lqList = new ArrayList<>();
        lqList.add(new FunctionModel(1, R.drawable.currentdata_lq, "实时数据"));
        lqList.add(new FunctionModel(2, R.drawable.product_lq, "产量统计"));
        lqList.add(new FunctionModel(3, R.drawable.alarm_control, "报警监控"));
        lqFunctionModel.setChilds(lqList);
        menuList.add(lqFunctionModel);

        FunctionModel waterFunctionModel = new FunctionModel();
        waterFunctionModel.setText("水稳拌合站");
        List<FunctionModel> stList = new ArrayList<>();
        stList.add(new FunctionModel(4, R.drawable.currentdata_sw, "实时数据"));
        stList.add(new FunctionModel(5, R.drawable.product_sw, "产量统计"));
        stList.add(new FunctionModel(6, R.drawable.alarm_control, "报警监控"));
        waterFunctionModel.setChilds(stList);
        menuList.add(waterFunctionModel);

        FunctionModel transporteMaterials = new FunctionModel();
        transporteMaterials.setText("成品料运输");
        List<FunctionModel> transManageList = new ArrayList<>();
        transManageList.add(new FunctionModel(7, R.drawable.transtate, "运料管理"));
        transporteMaterials.setChilds(transManageList);
        menuList.add(transporteMaterials);

        FunctionModel carPositionFunctionModel = new FunctionModel();
        carPositionFunctionModel.setText("车辆定位");
        List<FunctionModel> carPositionList = new ArrayList<>();
        carPositionList.add(new FunctionModel(8, R.drawable.current_location, "实时位置"));
        carPositionList.add(new FunctionModel(9, R.drawable.control_copy, "车辆监控"));
        carPositionList.add(new FunctionModel(10, R.drawable.car_alarm, "车辆报警"));
        carPositionFunctionModel.setChilds(carPositionList);
        menuList.add(carPositionFunctionModel);

        FunctionModel informatizationFunctionModel = new FunctionModel();
        informatizationFunctionModel.setText("智慧工地");
        List<FunctionModel> informatizationList = new ArrayList<>();
        // Display order follows the order of these adds, not the ids: the first child of this
        // group has id 16, so tapping it runs case 16.
        informatizationList.add(new FunctionModel(16, R.drawable.kaoqin, "人员考勤"));
        informatizationList.add(new FunctionModel(11, R.drawable.quatify, "质量检查"));
        informatizationList.add(new FunctionModel(12, R.drawable.safty, "安全检查"));
        informatizationList.add(new FunctionModel(15, R.drawable.take_photos, "随手拍"));
        informatizationList.add(new FunctionModel(13, R.drawable.notice, "公告通知"));
        informatizationList.add(new FunctionModel(14, R.drawable.newscenter, "新闻"));
        informatizationFunctionModel.setChilds(informatizationList);
        menuList.add(informatizationFunctionModel);

        // The notify must come after all five groups are added and before the loop below, which
        // reads the group count from the adapter.
        menuParentAdapter.notifyDataSetChanged();

        //遍历所有group,将所有项设置成默认展开
        for (int i = 0; i < menuParentAdapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }

        // 消费group点击事件，使group保持展开
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                v.setClickable(true);
                // Returning true consumes the group click, so the list never collapses a group and
                // every group stays expanded.
                return true;
            }
        });
        // Child taps reach onItemClick through the adapter's listener rather than one set on the
        // list view.
        menuParentAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears titleBar, expandableListView and banner, so they are null until
        // onCreateView binds a new view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent;
        // The cast expects every item the adapter view returns to be a FunctionModel; the switch
        // then uses its id.
        FunctionModel functionModel = (FunctionModel) adapterView.getItemAtPosition(i);
        switch (functionModel.getId()) {
            case 1:
                // Each guarded case reads one boolean preference key; for example, tapping the
                // item with id 1 opens LqRealTimeActivity only when "asphaltMetadata_today" reads
                // true, and otherwise shows the "没有访问权限" toast.
                if (PreferencesUtils.getBoolean(mActivity, "asphaltMetadata_today")) {
                    intent = new Intent(mActivity, LqRealTimeActivity.class);
                    startActivity(intent);
                } else {
                    Utils.toast(mActivity, "没有访问权限");
                }
                break;
            case 2:
                if (PreferencesUtils.getBoolean(mActivity, "asphaltMetadata_statistical")) {
                    intent = new Intent(mActivity, LqOutputCountActivity.class);
                    startActivity(intent);
                } else {
                    Utils.toast(mActivity, "没有访问权限");
                }
                break;
            case 3:
                if (PreferencesUtils.getBoolean(mActivity, "asphaltMetadata_warning")) {
                    intent = new Intent(mActivity, LqAlarmListActivity.class);
                    startActivity(intent);
                } else {
                    Utils.toast(mActivity, "没有访问权限");
                }
                break;
            case 4:
                if (PreferencesUtils.getBoolean(mActivity, "waterMetaData_page")) {
                    intent = new Intent(mActivity, SwRealTimeActivity.class);
                    startActivity(intent);
                } else {
                    Utils.toast(mActivity, "没有访问权限");
                }
                break;
            case 5:
                if (PreferencesUtils.getBoolean(mActivity, "waterMetaData_staticPage")) {
                    intent = new Intent(mActivity, SwOutputCountActivity.class);
                    startActivity(intent);
                } else {
                    Utils.toast(mActivity, "没有访问权限");
                }
                break;
            case 6:
                if (PreferencesUtils.getBoolean(mActivity, "waterWarningMessage_page")) {
                    intent = new Intent(mActivity, SwAlarmListActivity.class);
                    startActivity(intent);
                } else {
                    Utils.toast(mActivity, "没有访问权限");
                }
                break;

            case 7:
                if (PreferencesUtils.getBoolean(mActivity, "supply_page")) {
                    intent = new Intent(mActivity, TansporteMaterialsActivity.class);
                    startActivity(intent);
                } else {
                    Utils.toast(mActivity, "没有访问权限");
                }
                break;
            case 8:
                if (PreferencesUtils.getBoolean(mActivity, "vehicle_monitor")) {
                    intent = new Intent(mActivity, CarMapActivity.class);
                    // The extra "currentLocation" set to true is the only thing this intent
                    // carries besides the target.
                    intent.putExtra("currentLocation", true);
                    startActivity(intent);
                } else {
                    Utils.toast(mActivity, "没有访问权限");
                }
                break;
            case 9:
                if (PreferencesUtils.getBoolean(mActivity, "carVehicleManagement_page")) {
                    intent = new Intent(mActivity, CarListActivity.class);
                    startActivity(intent);
                } else {
                    Utils.toast(mActivity, "没有访问权限");
                }
                break;

            case 10:
                if (PreferencesUtils.getBoolean(mActivity, "vehicle_warning")) {
                    intent = new Intent(mActivity, CarAlarmActivity.class);
                    startActivity(intent);
                } else {
                    Utils.toast(mActivity, "没有访问权限");
                }
                break;

            case 11:
                if (PreferencesUtils.getBoolean(mActivity, "qualityControl_page")) {
                    intent = new Intent(mActivity, QualitySelectDetailActivity.class);
                    // Cases 11 and 12 open the same QualitySelectDetailActivity and differ only in
                    // the "TYPE" extra: 2 here, 1 in case 12.
                    intent.putExtra("TYPE", 2);
                    startActivity(intent);
                } else {
                    Utils.toast(mActivity, "没有访问权限");
                }
                break;

            case 12:
                if (PreferencesUtils.getBoolean(mActivity, "safety_page")) {
                    intent = new Intent(mActivity, QualitySelectDetailActivity.class);
                    intent.putExtra("TYPE", 1);
                    startActivity(intent);
                } else {
                    Utils.toast(mActivity, "没有访问权限");
                }
                break;

            case 13:
                if (PreferencesUtils.getBoolean(mActivity, "announcement_page")) {
                    intent = new Intent(mActivity, AfficheActivity.class);
                    startActivity(intent);
                } else {
                    Utils.toast(mActivity, "没有访问权限");
                }
                break;

            case 14:
                // Id 14 is the only case with no preference check, so it always opens
                // ProjectNewsActivity.
                intent = new Intent(mActivity, ProjectNewsActivity.class);
                startActivity(intent);
                break;

            case 15:
                if (PreferencesUtils.getBoolean(mActivity, "snapshot_page")) {
                    intent = new Intent(mActivity, TakePhotoListActivity.class);
                    startActivity(intent);
                } else {
                    Utils.toast(mActivity, "没有访问权限");
                }
                break;

            case 16:
                if (PreferencesUtils.getBoolean(mActivity, "attendance_appPunch")) {
                    intent = new Intent(mActivity, AttendanceActivity.class);
                    startActivity(intent);
                } else {
                    Utils.toast(mActivity, "没有访问权限");
                }
                break;
            default:
                // Ids 1 to 16 all have cases, so this toast of the item's text is reached only by
                // an id outside that range.
                Utils.toast(mActivity, functionModel.getText());
                break;
        }
    }
}
