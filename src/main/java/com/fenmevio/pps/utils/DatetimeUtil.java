/*
 * Converts between Date values, millisecond timestamps and date strings in a handful of fixed
 * patterns, and does simple calendar arithmetic. Each method builds its own SimpleDateFormat or
 * Calendar, so no formatter is shared between threads. All of them use the default locale and time
 * zone. The parse helpers print the stack trace and return null on bad input, and
 * getFirstAndLastDayByMothStr relies on that path through string2Date and formatDate.
 */
package com.fenmevio.pps.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期转换工具
 */
public class DatetimeUtil {

    //时间默认格式
    public static final String DEFAULT_FORMAT_STRING = "yyyy-MM-dd HH:mm:ss"; //日期默认格式
    public static final String DEFAULT_FORMAT_DAY_STRING = "yyyy-MM-dd"; //日期默认格式
    public static final String DEFAULT_FORMAT_MONTH_STRING = "yyyy-MM"; //日期默认格式
    public static final String DEFAULT_FORMAT_YMDHM_STRING = "yyyy-MM-dd HH:mm"; //年月日时分
    public static final String FORMAT_STRING = "yyyyMMddHHmmss";
    
    /**
     * yyyy-MM-dd HH:mm:ss
    * @param cal
    * @return String
     */
    public static String toDefaultDateString(Date cal){
        // The to...String methods return null for null input, whereas formatDate returns an empty
        // string.
        if(cal == null){
            return null;
        }else{
        SimpleDateFormat format=new SimpleDateFormat(DEFAULT_FORMAT_STRING);
        return format.format(cal);
        }
    }
    
    /**
     * yyyymmddhhmmss
    * @param cal
    * @return String
     */
    public static String toDateString(Date cal){
    	if(cal == null){
    		return null;
    	}else{
    	SimpleDateFormat format=new SimpleDateFormat(FORMAT_STRING);
		return format.format(cal);
    	}
    }
    
    /**
     * yyyy-MM-dd
    * @param cal
    * @return String
     */
    public static String toDateStringYMD(Date cal){
        if(cal == null){
            return null;
        }else{
        SimpleDateFormat format=new SimpleDateFormat(DEFAULT_FORMAT_DAY_STRING);
        return format.format(cal);
        }
    }

    /**
     * 返回输入格式yyyy-MM-dd HH:mm
     *
     * @param cal
     * @return
     */
    public static String toDateStringYMDHM(Date cal) {
        if (cal == null) {
            return null;
        } else {
            SimpleDateFormat format = new SimpleDateFormat(DEFAULT_FORMAT_YMDHM_STRING);
            return format.format(cal);
        }
    }
    
    /**
     * yyyy-MM
    * @param cal
    * @return String
     */
    public static String toDateStringYM(Date cal){
        if(cal == null){
            return null;
        }else{
        SimpleDateFormat format=new SimpleDateFormat(DEFAULT_FORMAT_MONTH_STRING);
        return format.format(cal);
        }
    }
    
    /**
     * 获取当前时间
    * @return String
     */
    public static String getCurDateString(){
        // Formats the current moment, for example as yyyy-MM-dd HH:mm:ss with zero-padded fields.
        return toDefaultDateString(new Date());
    }
    
    //正则表达式
    public static String dateFormate(String invoicedate) {
        // Only input that matches this regex is reformatted. It needs exactly two spaces before a
        // one-digit hour. Any other string, or one that fails to parse, is returned unchanged, and
        // null input throws from matcher.
        String regEx = "^\\d{2}/\\d{2}/\\d{4}  \\d:\\d{2}$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(invoicedate);
        if (m.find()) {
            // hh is the 1 to 12 hour field, and with no AM/PM marker the parsed time counts as
            // morning, so an hour of 9 is written out as 09.
            SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy hh:mm");
            Date date;
            try {
                date = format1.parse(invoicedate);
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                invoicedate = format2.format(date);
            } catch (ParseException e) {
            }
        }
        return invoicedate;
    }


    /**
     * 字符串转化为时间
     * @param datetime
     * @return
     */
   public static Date string2Date(String datetime){
       String regEx = "yyyy-MM-dd HH:mm:ss";
       SimpleDateFormat format = new SimpleDateFormat(regEx);
       Date date=null;
       try {
           // parse(String) reads from the start and may ignore trailing text; on failure the null
           // set above is returned.
           date = format.parse(datetime);
       } catch (ParseException e) {
           e.printStackTrace();
       }
       return date;
   }


    public static Date string2Date(String datetime,String regx){

        SimpleDateFormat format = new SimpleDateFormat(regx);
        Date date=null;
        try {
            date = format.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * Unlike the to...String methods, null yields an empty string instead of null.
     */
    public static String formatDate(Date curDate,String formatStr){
        if(curDate==null){
            return "";
        }
        DateFormat format1 = new SimpleDateFormat(formatStr);
        return format1.format(curDate);
    }

    //按格式截取后的日期
    public static Date getRealDate(Date currentDate, String formatStr){
        // Round-trips the date through the pattern, dropping every field the pattern omits. With
        // yyyy-MM-dd the result is midnight of the same day in the default time zone. currentDate
        // must not be null.
        DateFormat format1 = new SimpleDateFormat(formatStr);
        String dateStr = format1.format(currentDate);
        Date date = null;
        try {
            date = format1.parse(dateStr);
        } catch (ParseException e) {}
        return date;
    }

    /**
     * 返回日期  格式 自定义
     * @param datetime
     * @return
     */
     public static Date parseString2Date(String datetime,String regEx){
         SimpleDateFormat format = new SimpleDateFormat(regEx);
         Date date=null;
        try {
            date = format.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 根据结束日期之间相差的天数
     * @param fDate
     * @param oDate
     * @return
     */

    public static  int differentDaysByMillisecond(Date fDate,Date oDate){

        // Divides the millisecond gap by 86,400,000 and truncates toward zero, so 36 hours gives 1
        // and minus 36 hours gives -1; time of day and daylight-saving shifts can move the count.
        int days = (int) ((oDate.getTime() - fDate.getTime()) / (1000*3600*24));
        return days;
    }
    /**
     * 返回 及时时间 < 历史时间加上警报延迟时间
     * @param putInTime  历史时间
     * @param warningTime  警报延迟时间
     * @return
     */

      public static boolean ifAfterWarningDate(Date putInTime,Integer warningTime){
          //转化calendar类型进行比较操作
          Calendar c1 = Calendar.getInstance();
          Calendar c2 = Calendar.getInstance();
          c1.setTime(putInTime);
          c2.setTime(new Date());

          // Counts calendar days and ignores the time of day. For day 360 of a 365-day year
          // against day 5 of the next year, the start is -355, and the loop adds 365, giving 10.
          int result = c2.get(Calendar.DAY_OF_YEAR)-c1.get(Calendar.DAY_OF_YEAR);
          //跨年时补上中间各年的天数
          while (c1.get(Calendar.YEAR) < c2.get(Calendar.YEAR)) {
              result += c1.getActualMaximum(Calendar.DAY_OF_YEAR);
              c1.add(Calendar.YEAR, 1);
          }

          // A null warningTime throws when unboxed, and a putInTime later than today gives a
          // negative result.
          return result>=warningTime;
      }


    /**
     *
     * @param monthStr
     * @return
     *
     * 通过月份日期，确定这个月份的第一天时间和最后一天时间
     */
   public static Map<String,Object> getFirstAndLastDayByMothStr(String monthStr){
       Map<String,Object> resultMap = new HashMap<>();
       Calendar caleFirst = Calendar.getInstance();
       // If monthStr does not parse, string2Date returns null and setTime throws.
       caleFirst.setTime(DatetimeUtil.string2Date(monthStr,DatetimeUtil.DEFAULT_FORMAT_MONTH_STRING));
       // Adding zero months leaves the calendar unchanged, so the first day is simply day 1 of the
       // parsed month.
       caleFirst.add(Calendar.MONTH,0);
       caleFirst.set(Calendar.DAY_OF_MONTH, 1);
       String firstDayTime = DatetimeUtil.formatDate(caleFirst.getTime(),"yyyy-MM-dd 00:00:00");

       Calendar cale1Last = Calendar.getInstance();
       cale1Last.setTime(DatetimeUtil.string2Date(monthStr,DatetimeUtil.DEFAULT_FORMAT_MONTH_STRING));
       cale1Last.add(Calendar.MONTH,1);
       // Day 0 of the following month rolls back to the last day of the parsed month, so February
       // in a leap year gives 29.
       cale1Last.set(Calendar.DAY_OF_MONTH, 0);
       // The digits and colons in the pattern are not letters, so they are printed literally,
       // giving the whole last day through 23:59:59.
       String lastDayTime = DatetimeUtil.formatDate(cale1Last.getTime(),"yyyy-MM-dd 23:59:59");
       resultMap.put("startTime", firstDayTime);
       resultMap.put("endTime",lastDayTime);
       return resultMap;
   }


    /**
     * 判断是否为今天
     *
     * @param day 毫秒时间戳
     * @return true今天 false不是
     */
    public static boolean isToday(long day) {
        return isThisTime(day, "yyyy-MM-dd");
    }

    /**
     * 判断是否为本月
     *
     * @param day
     * @return
     */
    public static boolean isThisMonth(long day) {
        return isThisTime(day, "yyyy-MM");
    }

    /***
     * 判断日期是否在指定时间段内
     * @param time
     * @param pattern
     * @return
     */

    private static boolean isThisTime(long time, String pattern) {
        Date date = new Date(time);
        // Both sides are formatted with the same pattern in the default time zone, so equal
        // strings mean the same day for yyyy-MM-dd or the same month and year for yyyy-MM.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String param = sdf.format(date);//参数时间
        String now = sdf.format(new Date());//当前时间

        if (param.equals(now)) {
            return true;
        }
        return false;
    }


    public static String stringToDate(String lo){
        // Expects a decimal millisecond count; non-numeric or null text throws
        // NumberFormatException.
        long time =Long.parseLong(lo);
        Date date = new Date(time);
        SimpleDateFormat ss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return ss.format(date);
    }


}
