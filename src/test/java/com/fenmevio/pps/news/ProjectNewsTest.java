/*
 * Checks the news screen, whose four tabs each load their own list of items, newest first, from
 * the stub server. A tap on an item starts the web page screen, and the test confirms the page was
 * loaded under the login's session cookie. It also fetches the page's URL with OkHttp and that
 * cookie to show the stub serves that item's content. The second test covers switching tabs while
 * a load is still pending and a refused refresh. The helper assertChosen reads tab colours to tell
 * which tab is active, and titles reads the first text of each row.
 */
package com.fenmevio.pps.news;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.ui.WebPageActivity;
import com.fenmevio.pps.ui.projectnews.ProjectNewsActivity;
import com.fenmevio.pps.utils.PreferencesUtils;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news tabs, each listing its type newest first, and a tap opening that item's page.
 */
public class ProjectNewsTest extends ServerCase {

    @Test
    public void eachTabListsItsTypeAndATapOpensThePage() throws Exception {
        login("zhangsan", "123456");
        ProjectNewsActivity news = launch(ProjectNewsActivity.class, intent(ProjectNewsActivity.class));
        assertTrue(texts(news.findViewById(R.id.titleBar)).contains("新闻"));
        RecyclerView rows = news.findViewById(R.id.recyclerView);
        // The first tab is shown on launch and holds two items.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The first tab is marked active before any tap.
        assertChosen(news, R.id.title_sheet_one);
        // Each row reads title, summary and time, the later time first.
        assertEquals(Arrays.asList("上面层试验段顺利完成", "各项指标满足设计要求", "2019-05-20 16:00:00"), texts(row(rows, 0)));
        assertEquals(Arrays.asList("项目部召开路面施工动员大会", "全线路面工程全面开工", "2019-05-10 09:00:00"), texts(row(rows, 1)));

        click(news.findViewById(R.id.title_sheet_two));
        assertChosen(news, R.id.title_sheet_two);
        // Switching tabs replaces the rows with the new type's list, which is checked by titles
        // only.
        waitFor(() -> titles(rows).equals(Arrays.asList("K3+200 桥头段下面层摊铺完成", "水稳基层累计完成六成")));
        click(news.findViewById(R.id.title_sheet_three));
        waitFor(() -> titles(rows).equals(Arrays.asList("开展夏季高温施工安全检查")));
        click(news.findViewById(R.id.title_sheet_four));
        assertChosen(news, R.id.title_sheet_four);
        waitFor(() -> titles(rows).equals(Arrays.asList("党支部开展主题党日活动")));

        // The row tapped is the only item of the fourth tab.
        click(row(rows, 0));
        Intent opened = shadowOf(news).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), opened.getComponent().getClassName());
        WebPageActivity page = launch(WebPageActivity.class, opened);
        assertTrue(texts(page.findViewById(R.id.titleBar)).contains("新闻详情"));
        // The WebView is the first child of the first child of webLin, so this cast depends on
        // that nesting.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(R.id.webLin)).getChildAt(0)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page loads exactly the URL the list passed in the newsUrl extra.
        assertEquals(opened.getStringExtra("newsUrl"), url);
        String cookie = CookieManager.getInstance().getCookie(url);
        // The cookie set for the page's URL must equal the session id stored at login.
        assertEquals(PreferencesUtils.getString(app, "sessionId"), cookie);
        // try-with-resources closes the response body.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).header("Cookie", cookie)
                .build()).execute()) {
            assertTrue(response.body().string().contains("党支部开展主题党日活动"));
        }
    }

    @Test
    public void aLoadingTabShowsNoOldRowsATabTappedTwiceListsOnceAndARefusalStopsTheSpinner() throws Exception {
        login("zhangsan", "123456");
        ProjectNewsActivity news = launch(ProjectNewsActivity.class, intent(ProjectNewsActivity.class));
        RecyclerView rows = news.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        View shown = row(rows, 0);
        // performClick starts the tab switch without waiting for it, so the old row can be tapped
        // while the second tab is still loading.
        news.findViewById(R.id.title_sheet_two).performClick();
        click(shown);
        // The old row has no item behind it during the load, so its tap starts nothing.
        assertEquals(null, shadowOf(news).getNextStartedActivity());
        waitFor(() -> titles(rows).equals(Arrays.asList("K3+200 桥头段下面层摊铺完成", "水稳基层累计完成六成")));

        // a tab tapped twice, faster than the tabs' tap filter lets through
        news.onClick(news.findViewById(R.id.title_sheet_three));
        news.onClick(news.findViewById(R.id.title_sheet_three));
        waitFor(() -> titles(rows).equals(Arrays.asList("开展夏季高温施工安全检查")));
        // a second more for any later answer
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // The list still holds the single item once, so the two answers did not both add rows.
        assertEquals(Arrays.asList("开展夏季高温施工安全检查"), titles(rows));

        refreshRefused(news.findViewById(R.id.refreshLayout), "news/showTitleByPage", "查询失败");
    }

    /** The chosen tab is blue with white text, the others grey with black text. */
    private static void assertChosen(ProjectNewsActivity news, int chosen) {
        for (int id : new int[]{R.id.title_sheet_one, R.id.title_sheet_two, R.id.title_sheet_three, R.id.title_sheet_four}) {
            TextView tab = news.findViewById(id);
            boolean on = id == chosen;
            // The cast requires each tab's background to be a plain ColorDrawable.
            assertEquals(news.getResources().getColor(on ? R.color.blue : R.color.title_sheet_bg),
                    ((ColorDrawable) tab.getBackground()).getColor());
            assertEquals(news.getResources().getColor(on ? R.color.white : R.color.black), tab.getCurrentTextColor());
        }
    }

    private static List<String> titles(RecyclerView rows) throws Exception {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Each row's first text is its title.
            titles.add(texts(row(rows, i)).get(0));
        }
        return titles;
    }
}
