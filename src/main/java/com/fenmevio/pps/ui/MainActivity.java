/*
 * Hosts the three tab fragments in one container and switches between them by showing one and
 * hiding the rest. Through the presenter it fetches the unread count on start and whenever an
 * event reports a read message. It also runs the update flow: checkVersion, then versionSuccess
 * shows a dialog, download starts the fetch, upDataSuccess saves the file on a worker thread, and
 * apkProgress, apkSuccess or apkFail come back on the UI thread before install. tellUpToDate is
 * shared between checkVersion and the version callbacks, and progressDialog between download and
 * the apk callbacks.
 */
package com.fenmevio.pps.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmevio.pps.R;
import com.fenmevio.pps.base.BaseActivity;
import com.fenmevio.pps.base.BaseModel;
import com.fenmevio.pps.model.UpdataMessageModel;
import com.fenmevio.pps.model.notice.EventModel;
import com.fenmevio.pps.mvpview.news.NewsCountView;
import com.fenmevio.pps.presenter.news.NewsCountPresent;
import com.fenmevio.pps.ui.news.NewsFragment;
import com.fenmevio.pps.utils.Constant;
import com.fenmevio.pps.utils.Utils;
import com.fenmevio.pps.widget.CustomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

import okhttp3.ResponseBody;

/**
 * 主页面, the screen login opens: three tabs, 首页 (MenuFragment), 消息 (NewsFragment, with the unread
 * count on its tab) and 我的 (MineFragment), all kept attached and shown one at a time. It checks for a
 * newer version of the app on start and when the Mine tab asks, and downloads and installs it.
 */
public class MainActivity extends BaseActivity<NewsCountPresent> implements NewsCountView {

    /**
     * The tags let onCreate find the same three fragments again after the activity is recreated
     * instead of adding new ones.
     */
    private static final String TAG_MENU = "menu";
    private static final String TAG_NEWS = "news";
    private static final String TAG_MINE = "mine";

    @Bind(R.id.main_tab_home)
    TextView homeTab;
    @Bind(R.id.main_tab_news)
    TextView newsTab;
    @Bind(R.id.main_tab_mine)
    TextView mineTab;
    @Bind(R.id.main_news_count)
    TextView newsCount;

    /**
     * All three are set in onCreate on both paths; showTab and onTabClicked use them without a
     * null check.
     */
    private MenuFragment menuFragment;
    private NewsFragment newsFragment;
    private MineFragment mineFragment;

    // 由"我的"发起的版本检测: 没有新版本时也告知
    private boolean tellUpToDate;
    /**
     * Set only while a download runs; dismissProgress nulls it, and apkProgress checks for null.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fresh start adds the three fragments once. After recreation the fragment manager has
        // already restored them, and adding them again would stack duplicates in main_content.
        if (savedInstanceState == null) {
            menuFragment = new MenuFragment();
            // NewsFragment puts its lists through its own child fragment manager into its own view,
            // so it stays attached (hidden) while another tab shows.
            newsFragment = new NewsFragment();
            mineFragment = new MineFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.main_content, menuFragment, TAG_MENU)
                    .add(R.id.main_content, newsFragment, TAG_NEWS)
                    .add(R.id.main_content, mineFragment, TAG_MINE)
                    .commit();
            // This transaction is committed after the add transaction, so its hides apply to the
            // fragments just added.
            showTab(menuFragment);
        } else {
            menuFragment = (MenuFragment) fragmentManager.findFragmentByTag(TAG_MENU);
            newsFragment = (NewsFragment) fragmentManager.findFragmentByTag(TAG_NEWS);
            mineFragment = (MineFragment) fragmentManager.findFragmentByTag(TAG_MINE);
            // The restored tab is whichever fragment came back not hidden, with news checked first
            // and home as the fallback. For example, if Mine was showing, news is hidden and mine
            // is not, so Mine is shown again.
            showTab(!newsFragment.isHidden() ? newsFragment : !mineFragment.isHidden() ? mineFragment : menuFragment);
        }
        // Unregistered in onDestroy; onEvent runs only between the two.
        EventBus.getDefault().register(this);
        mvpPresenter.getNewsCountNetWork();
        // false means this start-up check stays silent when there is no newer version or the check
        // fails.
        checkVersion(false);
    }

    @OnClick({R.id.main_tab_home, R.id.main_tab_news, R.id.main_tab_mine})
    public void onTabClicked(View view) {
        // Any other id falls through to default and changes nothing.
        switch (view.getId()) {
            case R.id.main_tab_home:
                showTab(menuFragment);
                break;
            case R.id.main_tab_news:
                showTab(newsFragment);
                break;
            case R.id.main_tab_mine:
                showTab(mineFragment);
                break;
            default:
                break;
        }
    }

    /**
     * Shows one tab's fragment, hides the other two and marks its tab.
     */
    private void showTab(Fragment shown) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every fragment goes into the transaction, so exactly one stays visible when shown is one
        // of the three; any other value hides all of them.
        for (Fragment fragment : new Fragment[]{menuFragment, newsFragment, mineFragment}) {
            if (fragment == shown) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
        // The label colors use the same identity test as the loop, so the marked tab matches the
        // visible fragment.
        int selected = getResources().getColor(R.color.title_blue);
        int other = getResources().getColor(R.color.text_gray);
        homeTab.setTextColor(shown == menuFragment ? selected : other);
        newsTab.setTextColor(shown == newsFragment ? selected : other);
        mineTab.setTextColor(shown == mineFragment ? selected : other);
    }

    /**
     * Asks the server for a newer version; the Mine tab's version row asks with tellUpToDate, and is
     * then also told when there is none.
     */
    public void checkVersion(boolean tellUpToDate) {
        // Stored rather than passed on, because versionSuccess and versionFail read it when the
        // reply arrives; a second call before the first reply replaces it for both.
        this.tellUpToDate = tellUpToDate;
        mvpPresenter.checkVersion(mActivity);
    }

    // 已读一条消息后刷新未读数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel eventModel) {
        // Other event types are ignored here.
        if (eventModel.getType() == Constant.EVENT_BUS_LEAVE_MSG_COUNT) {
            mvpPresenter.getNewsCountNetWork();
        }
    }

    @Override
    public void newsCountSucceed(BaseModel<Integer> iModel) {
        // An unsuccessful reply or null data leaves the label as it was. Otherwise a count of 3
        // shows "3", and 0 hides the label.
        if (iModel.isSuccess() && iModel.getData() != null) {
            int count = iModel.getData();
            newsCount.setText(String.valueOf(count));
            newsCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void newsCountFail(String msg) {

    }

    @Override
    public void versionSuccess(BaseModel<UpdataMessageModel> model) {
        final UpdataMessageModel version = model.getData();
        // The success and null checks come first, so the parse runs only on a reply with data. The
        // version string is parsed as a double and compared with the installed version code: "12"
        // against code 11 opens the dialog, and "11" does not.
        if (model.isSuccess() && version != null
                && Double.parseDouble(version.getVersion()) > Utils.getVersionCode(mActivity)) {
            new CustomDialog.Builder(mActivity)
                    .setTitle("发现新版本 " + version.getVersion())
                    .setMessage(version.getVersionInfo())
                    .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The choice dialog is closed before download opens the progress
                            // dialog.
                            download(version.getDownloadPath());
                        }
                    })
                    .create().show();
        } else if (tellUpToDate) {
            Utils.toast(mActivity, model.isSuccess() ? "已是最新版本" : model.getMsg());
        }
    }

    @Override
    public void versionFail(String msg) {
        // The start-up check fails silently.
        if (tellUpToDate) {
            Utils.toast(mActivity, "版本检测失败 " + msg);
        }
    }

    private void download(String path) {
        // A new dialog for each download. It can't be cancelled, so it stays until apkSuccess or
        // apkFail dismisses it.
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载新版本");
        // The values passed to apkProgress are shown against a range of 0 to 100.
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();
        mvpPresenter.upDataApp(path);
    }

    /**
     * The download's body arrives on the main thread; it is read and saved on a thread of its own,
     * whose progress and end come back to the main thread.
     */
    @Override
    public void upDataSuccess(final ResponseBody response) {
        // makeApp runs off the main thread, so the apk callbacks below may be called from this
        // thread; each one posts its UI work with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mvpPresenter.makeApp(response);
            }
        }).start();
    }

    @Override
    public void upDataFail(String msg) {
        // apkFail posts to the UI thread itself, so it works from whichever thread calls it.
        apkFail(msg);
    }

    @Override
    public void apkProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After a dismiss the field is null, so late progress updates are dropped.
                if (progressDialog != null) {
                    progressDialog.setProgress(progress);
                }
            }
        });
    }

    @Override
    public void apkSuccess(final File file) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The progress dialog is closed before the installer starts.
                dismissProgress();
                install(file);
            }
        });
    }

    @Override
    public void apkFail(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                Utils.toast(mActivity, "下载失败 " + msg);
            }
        });
    }

    /**
     * Nulling the field makes a second call do nothing; onDestroy calls this even when no download
     * ran.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Hands the downloaded apk to the system installer.
     */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mActivity, getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK starts the installer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The avatar picker is started from this activity (request code 4): its result belongs to the Mine tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes stop at the base class.
        if (requestCode == Constant.SELECT_PHOTO_LIST_CODE) {
            mineFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so that no event reaches the activity while it is torn down; the
        // progress dialog is closed so it doesn't outlive the window.
        EventBus.getDefault().unregister(this);
        dismissProgress();
        super.onDestroy();
        // Unbinding after super.onDestroy clears the four view fields last.
        ButterKnife.unbind(this);
    }

    @Override
    protected NewsCountPresent createPresenter() {
        // The presenter gets this activity as the view for all the callbacks above.
        return new NewsCountPresent(this);
    }
}
