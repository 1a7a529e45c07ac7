/*
 * Checks the main screen's three tabs, the unread badge, the home menu's access checks, the news
 * banner, and that the home fragment survives a rebuild. Each test logs in through the stub
 * server, launches MainActivity with the login's intent and waits on views that the server fills.
 * tapMenu reaches a menu item through the ExpandableListView's flattened children. assertShown
 * checks that one tab's content is on screen and that the others are not.
 */
package com.fenmevio.pps.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.ui.MainActivity;
import com.fenmevio.pps.ui.WebPageActivity;
import com.fenmevio.pps.ui.lq.LqAlarmListActivity;
import com.fenmevio.pps.ui.projectnews.ProjectNewsActivity;
import com.youth.banner.Banner;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The three tabs and the unread count, the home menu by the user's flags and the news banner. */
public class MainScreenTest extends ServerCase {

    @Test
    public void threeTabsShowAndTheMessagesTabCarriesTheUnreadCount() throws Exception {
        MainActivity main = launch(MainActivity.class, login("zhangsan", "123456"));
        assertEquals(Arrays.asList("首页", "消息", "我的"), Arrays.asList(text(main, R.id.main_tab_home),
                text(main, R.id.main_tab_news), text(main, R.id.main_tab_mine)));
        // zhangsan's unread messages: the six the other areas seed and four of the message centre
        TextView count = main.findViewById(R.id.main_news_count);
        // The badge is filled after a server call, so the test waits for both its text and its
        // visibility.
        waitFor(() -> "10".equals(count.getText().toString()) && count.getVisibility() == View.VISIBLE);

        // Each tab stands for one view of its content: the menu list, the news frame and the
        // settings header. After each tab click only that tab's view may be shown.
        assertShown(main, R.id.expandableListView, R.id.frameLayout_news, R.id.setting_head_name);
        click(main.findViewById(R.id.main_tab_news));
        assertShown(main, R.id.frameLayout_news, R.id.expandableListView, R.id.setting_head_name);
        click(main.findViewById(R.id.main_tab_mine));
        assertShown(main, R.id.setting_head_name, R.id.expandableListView, R.id.frameLayout_news);
    }

    @Test
    public void menuEntriesFollowTheUsersFlagsAndABannerTapOpensItsPage() throws Exception {
        MainActivity main = launch(MainActivity.class, login("lisi", "654321"));
        // lisi may see the asphalt alarms but not the live data; the news entry asks for no flag
        tapMenu(main, 0, 0);
        // A refused entry toasts and starts nothing, so no activity is queued.
        assertEquals("没有访问权限", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        tapMenu(main, 0, 2);
        assertStarted(main, LqAlarmListActivity.class);
        // Group 4, item 5 is the news entry, which needs no flag.
        tapMenu(main, 4, 5);
        assertStarted(main, ProjectNewsActivity.class);

        // the five newest news, of which four have a picture; the newest first
        Banner banner = main.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, whose adapter reaches four pages once the
        // news arrives, because the one news item without a picture is left out.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 4);
        // The first page is the newest news item with a picture, so tapping it opens the web page
        // for news 5.
        click(pages.getChildAt(0));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("newsUrl").endsWith("/news/5.html"));
    }

    @Test
    public void homeMenuBuiltAgainKeepsItsFiveGroupsAndLoadsItsBanner() throws Exception {
        MainActivity main = launch(MainActivity.class, login("lisi", "654321"));
        FragmentManager fragments = main.getSupportFragmentManager();
        // The home menu fragment is found by its tag. Detaching and attaching it with commitNow
        // destroys and rebuilds its view synchronously.
        Fragment home = fragments.findFragmentByTag("menu");
        fragments.beginTransaction().detach(home).commitNow();
        fragments.beginTransaction().attach(home).commitNow();
        ExpandableListView menu = main.findViewById(R.id.expandableListView);
        // The rebuilt view must neither duplicate nor lose groups: there are still five, and the
        // new banner still loads its four pages.
        assertEquals(5, menu.getExpandableListAdapter().getGroupCount());
        ViewPager pages = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 4);
    }

    /** Taps an item of a menu group: the list shows each group's title, then the grid of its items. */
    static void tapMenu(MainActivity main, int group, int item) throws Exception {
        ExpandableListView menu = main.findViewById(R.id.expandableListView);
        // Ten children means all five groups show, each as a title followed by its grid, so the
        // grid of group g is child 2g+1; for example group 4 is child 9.
        waitFor(() -> menu.getChildCount() == 10);
        GridView grid = (GridView) menu.getChildAt(2 * group + 1);
        // performItemClick goes through the grid's item click listener, the same path a real tap
        // takes.
        grid.performItemClick(grid.getChildAt(item), item, grid.getItemIdAtPosition(item));
    }

    /**
     * The first view must be shown and every view listed after it must not be.
     */
    private static void assertShown(MainActivity main, int shown, int... hidden) {
        assertTrue(main.findViewById(shown).isShown());
        for (int id : hidden) {
            assertFalse(main.findViewById(id).isShown());
        }
    }
}
