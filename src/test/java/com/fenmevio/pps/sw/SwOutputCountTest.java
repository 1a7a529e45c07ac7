package com.fenmevio.pps.sw;

import android.view.View;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.ui.sw.SwOutputCountActivity;
import com.fenmevio.pps.utils.DatetimeUtil;
import com.fenmevio.pps.utils.Utils;

import org.junit.Test;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

import static com.fenmevio.pps.lq.LqOutputCountTest.daysAgo;
import static com.fenmevio.pps.lq.LqOutputCountTest.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The output statistics of a water station, opened from the menu and from a pushed message. */
public class SwOutputCountTest extends ServerCase {

    private static final List<String> HEAD = Arrays.asList("配方", "已生产重量", "已生产批次", "不合格重量", "不合格批次",
            "合格率", "水泥超标");

    @Test
    public void tableSumsEachFormulaOverTheRange() throws Exception {
        login("zhangsan", "123456");
        SwOutputCountActivity menu = launch(SwOutputCountActivity.class, intent(SwOutputCountActivity.class));
        View table = menu.findViewById(R.id.contentView);
        waitFor(() -> texts(table).size() > HEAD.size());
        String range = DatetimeUtil.toDateStringYMD(Utils.getPastDate(new Date())) + " 至 " + DatetimeUtil.toDateStringYMD(new Date());
        assertTrue(texts(menu.findViewById(R.id.tag)).containsAll(Arrays.asList("路面一标段", "一标水稳拌合站", range)));
        // the last month's batches (the one of 40 days ago is out): 6 of the base course, 3 out of limits, 1 by its
        // cement; 2 of the sub-base, 1 out of limits by its cement
        assertEquals(table(HEAD,
                Arrays.asList("水稳基层C-B-1", "13.23吨", "6批", "6.63吨", "3批", "49.89%", "1批"),
                Arrays.asList("水稳底基层C-C-1", "4.32吨", "2批", "2.15吨", "1批", "50.25%", "1批")),
                texts(table));

        // the push receiver's intent: the message is marked read, then the range it names (only the batch of 40 days ago)
        SwOutputCountActivity pushed = launch(SwOutputCountActivity.class, intent(SwOutputCountActivity.class)
                .putExtra("orgId", 2L).putExtra("orgName", "路面一标段").putExtra("machineId", 12L)
                .putExtra("machineName", "一标水稳拌合站").putExtra("dataId", 306L)
                .putExtra("startTime", daysAgo(45) + " 00:00:00").putExtra("endTime", daysAgo(35) + " 23:59:59")
                .putExtra("swAlarmCount", "swAlarmCount"));
        View one = pushed.findViewById(R.id.contentView);
        waitFor(() -> texts(one).size() > HEAD.size());
        assertEquals(table(HEAD, Arrays.asList("水稳基层C-B-1", "2.21吨", "1批", "2.21吨", "1批", "0.00%", "1批")), texts(one));
        assertEquals(1, StubServer.table("messageRecords").get(5).getAsJsonObject().get("isRead").getAsInt());
    }
}
