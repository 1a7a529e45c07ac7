/*
 * Shows a tree of people from the presenter and hands the user's picks back to the calling screen.
 * onCreate binds the views, adds an OK action to the title bar and calls initData. initData reads
 * the launch extras, sets the title and asks the presenter for people. getPersonSucceeed then
 * builds the tree adapter and routes check changes to select, which keeps mChoiceList in step with
 * the ticked nodes. Pressing OK returns mChoiceList under the "data" key and closes the screen.
 */
package com.fenmevio.pps.ui.qultitycheck;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.tree.FileBrowseTreeAdapter;
import com.fenmevio.pps.model.tree.Node;
import com.fenmevio.pps.model.tree.TreeListViewAdapter;
import com.fenmevio.pps.model.tree.TreeModule;
import com.fenmevio.pps.mvpview.takephotos.AddTakePhotosView;
import com.fenmevio.pps.presenter.takephotos.AddTakePhotosPresent;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用树形结构展示选择界面
 */

public class ChoiceProjectActivity extends BaseActivity<AddTakePhotosPresent> implements AddTakePhotosView {
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.tree_lv)
    ListView mTreeList;

    /**
     * When true, select keeps only the node just ticked; when false, each tick toggles that node
     * in or out of mChoiceList.
     */
    private boolean isSingle = false; //判断是单选还是多选
    private List<Node> mChoiceList = new ArrayList<>();//选择的需要传到的集合
    private List<TreeModule> mList = new ArrayList<>();
    private FileBrowseTreeAdapter mAdapter;
    private Node mChoiceNode = new Node();
    /**
     * Read only when no "from" extra is given. requestData's switch has only a default branch, so
     * every value fetches people.
     */
    private int mChoiceType = 0;//判断是何种类型的选择
    private int from  = 0; // 1时标题为"谁可以看"

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_person);
        ButterKnife.bind(this);
        initTitleBar();
        initData();
    }

    protected void initTitleBar() {
        // The OK image ends the screen with whatever mChoiceList holds at that moment, including
        // an empty list.
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.title_btn_ok_normal) {
            @Override
            public void performAction(View view) {
                goOtherPage();
            }
        });
    }
    private void goOtherPage() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The cast holds because mChoiceList is always an ArrayList, both at declaration and after
        // initData replaces it.
        bundle.putSerializable("data", (Serializable) mChoiceList);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        this.finish();
    }
    @Override
    public void initData() {
        Intent intent = getIntent();
        // Starts each run of initData with an empty selection.
        mChoiceList = new ArrayList<>();
        if(intent.getExtras() != null){
            // "from" and "type" are read as alternatives: when "from" is present, mChoiceType
            // stays 0.
            if(intent.hasExtra("from")){
               from = intent.getIntExtra("from",0);
            }else  mChoiceType = intent.getExtras().getInt("type",0);
        }
        if(from == 1)initTitleBar(0,"谁可以看",mTitleBar);
        else initTitleBar(0,"人员选择",mTitleBar);
        requestData();
    }

    private void requestData() {
        switch (mChoiceType) {
            default:
                mvpPresenter.getPerson();
        }
    }

    @Override
    public void getPersonSucceeed(BaseModel<List<TreeModule>> modle) {
        // A failed response shows the server message. An empty list shows no tree, and no adapter
        // is created.
        if (!modle.isSuccess()) {
            Utils.toast(ChoiceProjectActivity.this, modle.getMsg());
        } else {
            mList = modle.getData();
            if (mList.size() > 0)
                showTree();
        }
    }

    /**
     * 列表页显示树形结构初始化
     */
    private void showTree() {
        try {
            // The adapter is built over mList with the field names "id" and "parentId". Its
            // constructor can throw IllegalAccessException.
            mAdapter =
                    new FileBrowseTreeAdapter<>(mTreeList, ChoiceProjectActivity.this, mList, 2, false, "id", "parentId");
            mTreeList.setAdapter(mAdapter);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Plain row clicks do nothing; only check changes update the selection.
        mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {

            }

            @Override
            public void onCheckChange(Node node, int position, List<Node> checkedNodes) {
                select(node, position, checkedNodes);
            }
        });
    }


    /**
     * In multi mode a tick is matched against mChoiceList by org id: a match is removed, and no
     * match is added. Example: with [A(orgid 5)], ticking B(orgid 7) gives [A, B]; ticking A again
     * gives [B]. In single mode every checked node is cleared, the new node is checked, and the
     * list becomes just that node. Both modes push the list to the adapter.
     */
    private void select(Node node, int position, List<Node> checkedNodes) {
        if (isSingle) {
            mChoiceList.clear();
            for (Node n : checkedNodes) {
                n.setChecked(false);

            }
            node.setChecked(true);
            mChoiceList.add(node);
            mChoiceNode = mChoiceList.get(0);
            mAdapter.setData(mChoiceList);
        } else {

            boolean isAdded = false;
            if (mChoiceList.size() != 0) {
                for (int i = 0; i < mChoiceList.size(); i++) {
                    if (node.getOrgid() == mChoiceList.get(i).getOrgid()) {
                        isAdded = true;
                        mChoiceList.remove(i);

                    }
                }
            }
            if (!isAdded) {
                mChoiceList.add(node);
            }
            mAdapter.setData(mChoiceList);
        }
    }

    /**
     * Shows the failure text from the presenter; the tree stays empty.
     */
    @Override
    public void getPersonFail(String msg) {
        Utils.toast(ChoiceProjectActivity.this, msg);
    }


    /**
     * These callbacks come from the shared view interface. This screen only calls getPerson, so
     * they stay empty.
     */
    @Override
    public void addSucceed(BaseModel model) {

    }

    @Override
    public void addFail(String msg) {

    }

    @Override
    public void deleteSucceed(BaseModel model) {

    }

    @Override
    public void deleteFail(String msg) {

    }

    @Override
    public void getLocationSucceed(BaseModel<List<TreeModule>> model) {

    }

    @Override
    public void getLocationFail(String msg) {

    }

    /**
     * The presenter whose getPerson result comes back through getPersonSucceeed or getPersonFail.
     */
    @Override
    protected AddTakePhotosPresent createPresenter() {
        return new AddTakePhotosPresent(this);
    }


}
