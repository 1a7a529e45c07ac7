/*
 * Lets the user pick nodes from a tree fetched through the presenter and hands the picks back to
 * the caller. Startup reads the earlier picks from the intent and asks the presenter for the tree.
 * selectSucceeed then builds the tree adapter over the answer and gives it those picks. Check
 * changes edit mChoiceList through select, and the title bar's OK action sends mChoiceList back as
 * the "checkedList" result and finishes the screen.
 */
package com.fenmevio.pps.ui.notice;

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
import com.fenmevio.pps.mvpview.notice.SelectView;
import com.fenmevio.pps.presenter.notice.SelectPresent;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *公告 发送人树
 */
public class AfficheSelectTreeActivity extends BaseActivity<SelectPresent> implements SelectView {

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.treeList)
    ListView mTreeList;

    private FileBrowseTreeAdapter mAdapter;
    /**
     * Current selection: seeded from the intent, edited by select and returned by goOtherPage.
     */
    private List<Node> mChoiceList = new ArrayList<>();
    private List<TreeModule> mList = new ArrayList<>();
    private Node mChoiceNode = new Node();
    /**
     * Chooses the one-pick path in select; initData sets it to false, so the toggling path is the
     * one that runs.
     */
    private boolean isSingle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filebrowsetree);
        ButterKnife.bind(this);
        initTitleBar(0, "选择", mTitleBar);
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.title_btn_ok_normal) {
            @Override
            public void performAction(View view) {
                goOtherPage();
            }
        });
        initData();
    }

    @Override
    public void initData() {

        // The units chosen before come back checked.
        mChoiceList = (List<Node>) getIntent().getSerializableExtra("choiceList");
        isSingle = false;
        getTreeListNetwork();
    }

    @Override
    protected SelectPresent createPresenter() {
        return new SelectPresent(this);
    }

    /**
     * 请求网络获取树形数据
     */
    private void getTreeListNetwork() {
        // The answer arrives in selectSucceeed or selectFail.
        mvpPresenter.SelectSendPerson();
    }

    /**
     * 显示树形
     */
    private void showTree() {
        try {
            mAdapter = new FileBrowseTreeAdapter<>(mTreeList, this, mList, 2, false,
                    "id", "parentId");
            mTreeList.setAdapter(mAdapter);
            mAdapter.setData(mChoiceList);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        //树形列表的单击事件
        mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
            }

            @Override
            public void onCheckChange(final Node node, int position, List<Node> checkedNodes) {

                select(node, position, checkedNodes);
            }
        });
    }

    /**
     * Applies one check change to mChoiceList and passes the list back to the adapter. In one-pick
     * mode every checked node is unchecked, the tapped one is checked, and it becomes the sole
     * entry. Otherwise the tap toggles: an entry with the same orgid is removed, or else the node
     * is appended. For example, with entries of orgid 5 and 7, tapping 5 leaves only 7, and
     * tapping 9 after that gives 7 and 9.
     */
    private void select(final Node node, int position, List<Node> checkedNodes) {
        //改变节点状态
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
                    // Matching goes by orgid, not by object, so a different entry carrying the
                    // tapped node's orgid counts as that node.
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
     * 界面跳转
     */
    private void goOtherPage() {
        Intent intent = new Intent();
        // The cast lets putExtra store the list as a Serializable; the caller reads it under
        // "checkedList".
        intent.putExtra("checkedList", (Serializable) mChoiceList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void selectSucceeed(BaseModel<List<TreeModule>> model) {
        // A failed answer only shows its message; a successful but empty one builds no tree, so
        // the list stays blank.
        if(!model.isSuccess()){
            Utils.toast(mActivity,model.getMsg());
        }else{
            mList = model.getData();
            if (mList.size() > 0) {
                showTree();
            }
        }
    }

    @Override
    public void selectFail(String msg) {
        Utils.toast(mActivity,msg);
    }
}
