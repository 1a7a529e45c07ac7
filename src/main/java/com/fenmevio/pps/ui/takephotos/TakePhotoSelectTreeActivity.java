/*
 * Lets the user pick one node from a tree of TreeModule items passed in the treeList extra.
 * Checking a node in the adapter goes through select, which leaves that node as the only checked
 * one and stores it in mChoiceNode. The title bar's OK action hands mChoiceNode back to the caller
 * as data with RESULT_OK and finishes. No presenter is used.
 */
package com.fenmevio.pps.ui.takephotos;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BasePresenter;
import com.fenmevio.pps.model.tree.FileBrowseTreeAdapter;
import com.fenmevio.pps.model.tree.Node;
import com.fenmevio.pps.model.tree.TreeListViewAdapter;
import com.fenmevio.pps.model.tree.TreeModule;
import com.fenmevio.pps.ui.fileBrowse.FileBrowseDetailsActivity;
import com.fenmevio.pps.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class TakePhotoSelectTreeActivity extends BaseActivity{

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;

    @Bind(R.id.treeList)
    ListView mTreeList;

    private FileBrowseTreeAdapter mAdapter;
    private List<TreeModule> mList = new ArrayList<>();  //选择      位置
    private List<Node> mChoiceList = new ArrayList<>();
    /**
     * Starts as an empty node, so pressing OK before any check returns that empty node.
     */
    private Node mChoiceNode = new Node();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filebrowsetree);
        ButterKnife.bind(this);
        initTitleBar(0,"位置选择",mTitleBar);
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
        mList = (List<TreeModule>) getIntent().getSerializableExtra("treeList");
        showTree();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void showTree() {
        try {
            // The constructor can throw IllegalAccessException, a checked exception, so it is
            // caught here.
            mAdapter = new FileBrowseTreeAdapter<>(mTreeList, this, mList, 2, false, "id", "parentId");
            mTreeList.setAdapter(mAdapter);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
            }

            @Override
            public void onCheckChange(Node node, int position,List<Node> checkedNodes) {
                select(node, position,checkedNodes);
            }
        });
    }

    /**
     * 单选
     */
    private void select(Node node, int position,List<Node> checkedNodes) {

        // Example: with A checked and B clicked, A is unchecked, B is checked, and the adapter is
        // given just [B]. The loop runs first, so a clicked node that is also in checkedNodes
        // still ends up checked.
        mChoiceList.clear();
        for (Node n : checkedNodes){
            n.setChecked(false);
        }
        node.setChecked(true);//遍历完之后再重新设置
        mChoiceList.add(node);
        mChoiceNode = mChoiceList.get(0);
        mAdapter.setData(mChoiceList);
    }

    /**
     * 返回选中的节点并关闭界面
     */
    private void goOtherPage() {
        // With setResult this intent only carries the extra back to the calling activity; its
        // target class does not start a screen.
        Intent intent = new Intent(this, FileBrowseDetailsActivity.class);
        intent.putExtra("data", mChoiceNode);
        setResult(RESULT_OK, intent);
        finish();
    }
}
