/*
 * Lets the user pick people from a tree passed in by the caller, then returns the picks as the
 * activity result. onCreate wires the title bar's confirm image to goOtherPage and calls initData,
 * which reads the tree, the mode flag and any earlier picks from the intent before showTree builds
 * the adapter. Each check change in the tree goes through select, which edits the list for the
 * current mode and pushes it back into the adapter with setData. Only the list that matches
 * isSingle is read, edited and returned.
 */
package com.fenmevio.pps.ui.fileBrowse;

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
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileBrowseSelectTreeActivity extends BaseActivity {

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.treeList)
    ListView mTreeList;
    /**
     * Tree entries taken from the "treeList" extra in initData before showTree hands them to the
     * adapter.
     */
    private List<TreeModule> mList = new ArrayList<>();
    private FileBrowseTreeAdapter mAdapter;
    private boolean isSingle;//判断是否是单选
    /**
     * 单选的list
     */
    private List<Node> mChoiceList = new ArrayList<>();
    /**
     * Selection in multiple mode, seeded from the "choiceList" extra and toggled by orgid in
     * select.
     */
    private List<Node> mMultipleChoice = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filebrowsetree);
        ButterKnife.bind(this);
        initTitleBar(0, "人员选择", mTitleBar);
        TitleBar.Action imgAction = new TitleBar.ImageAction(R.drawable.title_btn_ok_normal) {
            @Override
            public void performAction(View view) {
                goOtherPage();
            }
        };
        mTitleBar.addAction(imgAction);
        initData();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        Intent intent = getIntent();
        mList = (List<TreeModule>) intent.getSerializableExtra("treeList");
        // Removes entries whose id equals the stored "userId" preference, which is read with a
        // default of 0.
        for (int i = 0; i < mList.size(); i++) {

            if (mList.get(i).getId() == PreferencesUtils.getLong(FileBrowseSelectTreeActivity.this, "userId", 0)) {
                mList.remove(i);
            }
        }
        isSingle = intent.getBooleanExtra("single", false);
        // The same "choiceList" extra seeds whichever list matches the mode; the other list keeps
        // its empty default.
        if (isSingle) {
            mChoiceList = (List<Node>) intent.getSerializableExtra("choiceList");
        } else {
            mMultipleChoice = (List<Node>) intent.getSerializableExtra("choiceList");
        }
        showTree();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    private void showTree() {
        try {
            // The adapter is built over mList with fixed settings and the field names "id",
            // "parentId" and "type"; the current selection is then handed to it with setData.
            mAdapter = new FileBrowseTreeAdapter(mTreeList, this, mList, 2, false, "id", "parentId", "type");
            mTreeList.setAdapter(mAdapter);
            if (isSingle) {
                mAdapter.setData(mChoiceList);
            } else {
                mAdapter.setData(mMultipleChoice);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Plain item clicks do nothing; only check changes reach select.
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
     * Applies one check change for the current mode and hands the mode's list back to the adapter,
     * except when multiple mode rejects the node.
     */
    private void select(Node node, int position, final List<Node> checkedNodes) {
        if (isSingle) {
            // In single mode only type 1 nodes can be chosen: every node in checkedNodes is
            // unchecked and the list is cut down to this one node, so picking B after A leaves
            // just [B].
            if (node.getType() == 1) {
                mChoiceList.clear();
                for (Node checkedNode : checkedNodes) {
                    checkedNode.setChecked(false);
                }
                node.setChecked(true);
                mChoiceList.add(node);
            } else {
                // Any other type is refused with a toast and unchecked.
                Utils.toast(FileBrowseSelectTreeActivity.this, "不能选择该节点");
                node.setChecked(false);
            }
            mAdapter.setData(mChoiceList);
        } else {
            // In multiple mode only type 0 is refused; any other type toggles.
            if (node.getType() == 0) {
                Utils.toast(FileBrowseSelectTreeActivity.this, "不能选择该节点");
                node.setChecked(false);
            } else {
                // Toggle by orgid: a matching entry is removed, otherwise the node is appended.
                // With picks of orgid 3 and 5, tapping 5 leaves [3] and tapping 7 gives [3, 5, 7].
                boolean isAdd = false;
                if (mMultipleChoice.size() != 0) {
                    for (int i = 0; i < mMultipleChoice.size(); i++) {
                        if (node.getOrgid() == mMultipleChoice.get(i).getOrgid()) {
                            isAdd = true;
                            mMultipleChoice.remove(i);
                        }
                    }
                }
                if (!isAdd) {
                    mMultipleChoice.add(node);
                }
                mAdapter.setData(mMultipleChoice);
            }
        }

    }

    /**
     * Returns the picks to the caller rather than opening a page. The intent, aimed at
     * FileBrowseDetailsActivity, carries only "checkedList" and "isSingle" through setResult with
     * RESULT_OK, and then the activity finishes.
     */
    private void goOtherPage() {
        Intent intent = new Intent(FileBrowseSelectTreeActivity.this, FileBrowseDetailsActivity.class);
        if (isSingle) {
            intent.putExtra("checkedList", (Serializable) mChoiceList);
        } else {
            intent.putExtra("checkedList", (Serializable) mMultipleChoice);
        }
        intent.putExtra("isSingle", isSingle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
