/*
 * Static helpers that format the current clock time in many fixed patterns, shift parsed times by
 * hours or days, turn pattern strings into epoch milliseconds, and read a web server's clock. Each
 * method builds its own SimpleDateFormat, so no formatter is shared between calls or threads.
 * Failures are printed and turned into null, "0" or the current time rather than thrown, so
 * callers must check for these values. getLeftTime builds on getStringToDate; the other methods
 * stand alone.
 */
package com.solbeto.wanjia.utils;

import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
	/**
	 * Uses the default locale's medium time style, so the text depends on device settings, unlike
	 * the fixed patterns below.
	 */
	public static String getCurrentTime(){
		return DateFormat.getTimeInstance().format(new Date());
	}
	/**
	 * Inserts a hyphen after the fourth and sixth characters, so "12345678" becomes "1234-56-78";
	 * shorter input gets only the hyphens its length reaches, and the characters are not checked.
	 */
	public static String formatDate(String date){
		StringBuffer stringBuffer=new StringBuffer();
		char[] charArray = date.toCharArray();
		for (int i = 0; i < charArray.length; i++) {
			stringBuffer.append(charArray[i]);
			if(i==3){
				stringBuffer.append("-");
			}
			if(i==5){
				stringBuffer.append("-");
			}
		}
		return stringBuffer.toString();
	}
	public static String getCurrentDateTime(){
		// A fixed-width 14-digit stamp like this sorts in time order as a plain string, which
		// Utils.getNewList relies on when comparing it with open and end times.
		SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMMddHHmmss");
		return dateFormat.format(new Date());
	}
	public static String getCurrentmin(){
		SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMMddHHmm");
		return dateFormat.format(new Date());
	}
	
	public static String getCurrentDate(){
		SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMMdd");
		return dateFormat.format(new Date());
	}
	/**
	 * The year, month and day getters format and then parse the text, so month and day come back
	 * as plain ints without leading zeros.
	 */
	public static int getCurrentYear(){
		SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy");
		return Integer.parseInt(dateFormat.format(new Date()));		
	}
	public static int getCurrentMonth(){
		SimpleDateFormat dateFormat=new SimpleDateFormat("MM");
		return Integer.parseInt(dateFormat.format(new Date()));		
	}
	public static int getCurrentDay(){
		SimpleDateFormat dateFormat=new SimpleDateFormat("dd");
		return Integer.parseInt(dateFormat.format(new Date()));		
	}
	
	public static String  getDate() {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");// 可以方便地修改日期格式
		return dateFormat.format( new Date());
	}
		/**
		 * 根据格式获取当前时间
		 * @param format 格式
		 * @return 时间
		 */
		public static  String getDateByFormat(String format) {
			// Only the empty string falls back to getDate's pattern; any other value goes to
			// SimpleDateFormat, which throws on an invalid pattern.
			if("".equals(format))
				return getDate();
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					format);
			return dateFormat.format( new Date());
		}
		
	public static  String getTime(){
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"HH:mm:ss");// 可以方便地修改日期格式
		return dateFormat.format( new Date());
	}
	public static  String getHour(){
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"HH");// 可以方便地修改日期格式
		return dateFormat.format( new Date());
	}
	public static  String getTime(String format){
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				format);// 可以方便地修改日期格式
		return dateFormat.format( new Date());
	}
	public static String getTodayDate(){
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd");// 可以方便地修改日期格式
		return dateFormat.format( new Date());
	}
	public static String getCurrentDataToHour(){
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyyMMddHH");
		return dateFormat.format( new Date());
	}
	public static String getCurrentMonthDayTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmss");
		return dateFormat.format(new Date());
	}
	public static String getCurrentDayTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("ddHHmmss");
		return dateFormat.format(new Date());
	}
	public static String getCurentTime(){
		SimpleDateFormat dateFormat=new SimpleDateFormat("HH:mm:ss");
		return dateFormat.format(new Date());
		
	}
	/**
	 * 获得前一天的日期
	 * @return
	 */
	public static String getBeginDate(){
         Date date=new Date();
         // The time is cut to whole seconds and then moved back 86400 seconds, and the result is
         // printed as the date of that instant in the default time zone.
         date.setTime((date.getTime()/1000-60*60*24)*1000);
       return  new SimpleDateFormat("yyyyMMdd").format(date);
	}
	/***
	 * 获得某天的几个小时后的时间
	 * @return
	 */
    public static String getTimeAfternHour(String time,int hours){  
    	
      // The input must be yyyyMMddHH and the shift is in whole hours, so minutes and seconds in
      // the result are always zero; a negative hours value steps backward, and a parse failure
      // prints the stack trace and returns null.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");  
      String result=null;
    try {
		Date  date=sdf.parse(time);
		  date.setTime((date.getTime()/1000 + 60 * 60 * hours) * 1000);  
	      result=sdf.format(date);
	} catch (ParseException e) {
		e.printStackTrace();
	}  
      return result;  
   }   
   
    /***
     * 得到把某一具体时间加上多少天后的时间
     * @param someday 日期 yyyy-MM-dd
     * @param afterDay 天数
     * @return 日期 yyyy-MM-dd，解析失败返回null
     */
    public static String getSomedayEndDate(String someday,int afterDay){  
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
        String result=null;
      try {
  		Date  date=sdf.parse(someday);
  		// Adds afterDay times 86400 seconds, so a negative afterDay moves backward; cutting to
  		// whole seconds loses nothing here because a parsed yyyy-MM-dd value starts at midnight.
  		date.setTime((date.getTime()/1000 + 60 * 60 * 24 * afterDay) * 1000);  
  	        result=sdf.format(date);
  	} catch (ParseException e) {
  		e.printStackTrace();
  	}  
        return result;  
     } 
	//把long型转换为H:M:S 
    public static String long2HmsTIme(long seconds) {
		// Hours do not wrap at 24, so 3725 seconds give "01:02:05" and 90000
		// gives "25:00:00". Each field is padded to at least two digits.
		long hour = seconds / (60 * 60);
		long min = (seconds % (60 * 60) / (60));
		long sec = (seconds % (60));
		String dateTime = "";
		dateTime += hour < 10 ? (hour == 0 ? "0" + "0" : "0" + String.valueOf(hour)) : String.valueOf(hour);
		dateTime += ":";
		dateTime += min < 10 ? (min == 0 ? "0" + "0" : "0" + String.valueOf(min)) : String.valueOf(min);
		dateTime += ":";
		dateTime += sec < 10 ? (sec == 0 ? "0" + "0" : "0" + String.valueOf(sec)) : String.valueOf(sec);
		return dateTime;
	}
    /**
     * 获取网络时间
     *
     * @return yyyyMMddHHmmss，失败返回"0"
     */
    public static String getNetTime() {
        // The request blocks on the network, so on Android this must run off the main thread.
        try {
            // 取得资源对象
            URL url = new URL("http://www.baidu.com");
            // 生成连接对象
            URLConnection uc = url.openConnection();
            // 发出连接
            uc.connect();
            // 取得网站日期时间
            long time = uc.getDate();
            // URLConnection.getDate reads the response's Date header and gives 0 when there is
            // none, so such a reply formats as the epoch in local time; only an exception produces
            // "0".
            DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar caledar = Calendar.getInstance();
            caledar.setTimeInMillis(time);
            return formatter.format(caledar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "0";
    }

    /**
     * 把String型时间转换为毫秒
     * @param time   时间字符串
     * @param timeFormat 时间格式
     * @return 毫秒数
     */
    public static long getStringToDate(String time, String timeFormat) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(timeFormat);
        // Starting from the current time means a string that fails to parse yields now instead of
        // an exception, and callers cannot tell that apart from a real value.
        Date date = new Date();
        try {
            date = dateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();

    }
    /**
     * @param serverTime   当前服务器时间
     * @param overDue 过期时间
     * @return 返回过期时间距离当期时间的毫秒数
     */
    public static long getLeftTime(String serverTime,String overDue) {
    // The result is positive while overDue is later than serverTime. Both arguments must be
    // yyyyMMddHHmmss; an unparseable one counts as the current time.
    return   getStringToDate(overDue,"yyyyMMddHHmmss")-   getStringToDate(serverTime,"yyyyMMddHHmmss");
    }
}
