/*
 * Shows the help notices as a plain list. On create it asks the presenter for the notice text,
 * using the user id saved in preferences. When the text arrives, it is split at full-width
 * semicolons and shown one item per row. The download callbacks come from the shared help view
 * interface; here a download body is only closed, and a download failure is shown as a toast.
 */
package com.fenmevio.pps.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenmevio.pps.R;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.mvpview.HelpView;
import com.fenmevio.pps.presenter.HelpPresent;
import com.fenmevio.pps.utils.PreferencesUtils;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.MyListView;
import com.fenmevio.pps.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/*
*  帮助界面  注意事项板块
*/
public class HelpNoticeActivity extends BaseActivity<HelpPresent> implements HelpView {
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.setting_help_listview)
    MyListView mListView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_notice);
        ButterKnife.bind(this);
        initTitleBar(0,"注意事项",mTitleBar);
        initDatas();
    }

    protected void initTitleBar() {
        mTitleBar.setBackgroundColor(Color.parseColor("#0c84d2"));
        mTitleBar.setTitle("注意事项");
        mTitleBar.setTitleColor(Color.WHITE);
        mTitleBar.setLeftImageResource(R.drawable.ic_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpNoticeActivity.this.finish();
            }
        });
    }

    protected void initDatas() {
        // The id is sent as its decimal string; for example, 42 becomes "42".
        long userId = PreferencesUtils.getLong(this,"userId");
        Map<String ,String> params = new HashMap<>();
        params.put("userId",String.valueOf(userId));
        mvpPresenter.getHelpNotice(params);
    }

    @Override
    protected HelpPresent createPresenter() {
        return new HelpPresent(this);
    }

    @Override
    public void helpSucceed(String notice) {
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cutNoticeMatter(notice)));
    }

    // 注意事项没有文件可下载
    @Override
    public void downLoadSucceed(ResponseBody responseBody) {
        // Closing releases the response's resources, since nothing is read from it.
        responseBody.close();
    }

    @Override
    public void downLoadFailed(String msg) {
        Utils.toast(this, msg);
    }

    // Splits the notice text into items at full-width semicolons
    private List<String> cutNoticeMatter(String s){
        List<String> lists = new ArrayList<>();
        // String.split drops trailing empty items, so 'a；b；' gives two rows while 'a；；b' keeps an
        // empty middle row; text without the separator becomes a single row.
        String[] items = s.split("；");
        for (String item:items){
            lists.add(""+item);
        }
        return lists;
    }
}
