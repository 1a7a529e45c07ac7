package com.fenmevio.pps.lq;

import android.view.View;

import com.fenmevio.pps.R;
import com.fenmevio.pps.ServerCase;
import com.fenmevio.pps.ui.lq.LqOutputCountActivity;
import com.fenmevio.pps.utils.DatetimeUtil;
import com.fenmevio.pps.utils.Utils;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The output statistics table, opened from the menu and from a pushed message. */
public class LqOutputCountTest extends ServerCase {

    private static final List<String> HEAD = Arrays.asList("配方名称", "已生产批次", "已生产重量", "平均油石比", "设计油石比",
            "平均温度", "设计温度", "不合格重量", "不合格批次", "油石比超标", "级配超标", "沥青溫度超标");

    @Test
    public void tableSumsEachFormulaOverTheRangeAndAnEmptyRangeShowsItsZeroRow() throws Exception {
        login("zhangsan", "123456");
        LqOutputCountActivity menu = launch(LqOutputCountActivity.class, intent(LqOutputCountActivity.class));
        View table = menu.findViewById(R.id.contentView);
        waitFor(() -> texts(table).size() > HEAD.size());
        String range = DatetimeUtil.toDateStringYMD(Utils.getPastDate(new Date())) + " 至 " + DatetimeUtil.toDateStringYMD(new Date());
        assertTrue(texts(menu.findViewById(R.id.tag)).containsAll(Arrays.asList("路面一标段", "一标沥青拌合站", range)));
        // the batches of the last month (the one of 40 days ago is out): 11 of AC-13C, 5 of AC-20C
        assertEquals(table(HEAD,
                Arrays.asList("AC-13C上面层", "11批", "46.24吨", "4.97%", "4.90%", "161.00℃", "160.00℃", "12.56吨", "3批", "1批", "1批", "0批"),
                Arrays.asList("AC-20C中面层", "5批", "20.45吨", "4.31%", "4.30%", "155.00℃", "155.00℃", "8.26吨", "2批", "0批", "1批", "1批")),
                texts(table));

        // the push receiver's intent: the message is marked read, then the statistics of its range load
        LqOutputCountActivity pushed = launch(LqOutputCountActivity.class, intent(LqOutputCountActivity.class)
                .putExtra("orgId", 2L).putExtra("orgName", "路面一标段").putExtra("machineId", 11L)
                .putExtra("machineName", "一标沥青拌合站").putExtra("dataId", 302L).putExtra("type", "4")
                .putExtra("startTime", daysAgo(100) + " 00:00:00").putExtra("endTime", daysAgo(90) + " 23:59:59")
                .putExtra("lqAlarmCount", "lqAlarmCount"));
        View empty = pushed.findViewById(R.id.contentView);
        waitFor(() -> texts(empty).size() > HEAD.size());
        assertEquals(table(HEAD, Arrays.asList("合计", "0批", "0吨", "--", "--", "--", "--", "0吨", "0批", "0批", "0批", "0批")),
                texts(empty));
        assertEquals(1, StubServer.table("messageRecords").get(1).getAsJsonObject().get("isRead").getAsInt());
    }

    /** The texts a locked table shows: the head row, then the first column, then the other cells row by row. */
    @SafeVarargs
    public static List<String> table(List<String> head, List<String>... rows) {
        List<String> shown = new java.util.ArrayList<>(head);
        for (List<String> row : rows) {
            shown.add(row.get(0));
        }
        for (List<String> row : rows) {
            shown.addAll(row.subList(1, row.size()));
        }
        return shown;
    }

    public static String daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return DatetimeUtil.toDateStringYMD(day.getTime());
    }
}
