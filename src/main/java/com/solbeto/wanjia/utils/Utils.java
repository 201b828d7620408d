/*
 * Grab-bag of helpers for an Android app: string padding and character checks, phone, QQ and
 * ID-card validators, digit arithmetic on ints, network and package queries, file and image
 * download, unit conversion, and preparing auction list items for display. Most methods stand
 * alone; getNewList reads the clock through TimeUtil, and getNowAuctionList converts beans into
 * the type getNewList sorts. The five character checks from isConformToNorms through isChinese are
 * instance methods and need a Utils object, while the rest are static. getMap hands out one shared
 * map that is cleared on each call, and the download methods block the calling thread.
 */
package com.solbeto.wanjia.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.solbeto.wanjia.bean.EnrollBean;
import com.solbeto.wanjia.bean.NowAcutionBean;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * 在字符串后面补空格，获取固定的位数
     *
     * @param str 原始字符串
     * @param num 限定的位数
     * @return 返回固定位数的字符串
     */
    public static String getTextFixedNumberOfBits(String str, int num) {
        // Pads with trailing spaces up to num characters; a string already at or over num is
        // returned as is and never cut, so "ab" with 5 gives "ab   ".
        int needNum = num - str.length();
        if (needNum <= 0)
            return str;
        String padding = "";
        for (int i = 0; i < needNum; i++) {
            padding += " ";
        }
        str += padding;
        return str;
    }

    /**
     * 获取流水号
     *
     * @return 返回 当前毫秒时间组成的流水号
     */
    public static String getAppFlow() {
        Calendar c = Calendar.getInstance();
        // Two calls within the same millisecond return the same number, so the value differs
        // between calls only when they are at least a millisecond apart.
        return c.getTimeInMillis() + "";
    }


    /**
     * 检测字符是否符合规范
     *
     * @return true：符合规范 false：不符合规范
     */
    public boolean isConformToNorms(String character) {
        // Checks run in order: digits, then a single ASCII letter, then a single CJK ideograph
        // which is rejected, then the underscore test; because isNumber's pattern allows zero
        // digits, an empty string passes.
        if (isNumber(character)) {
            return true;
        } else if (isEnglishLetter(character)) {
            return true;
        } else if (isChinese(character)) {
            return false;
        } else if (isMinusOrUnderline(character)) {
            return true;
        }
        return false;
    }

    /**
     * 判断字符串是不是减号或者 下划线
     *
     * @param character 字符
     * @return
     */
    public boolean isMinusOrUnderline(String character) {
        if ("_".equals(character)) {
            return true;
        } else if ("-".equals(character)) {
            return false;
        }
        return false;
    }

    // 判断是否为数字
    public boolean isNumber(String character) {
        String regex = "[0-9]*";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(character);
        if (m.matches()) {
            return true;
        }
        return false;
    }

    // 是否是英文
    public boolean isEnglishLetter(String character) {
        // matches() needs the whole string to be exactly one letter, so "ab" is rejected.
        String regex = "[a-zA-Z]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(character);
        if (m.matches()) {
            return true;
        }
        return false;
    }

    // 判断是否为汉字
    public boolean isChinese(String character) {
        // Same single-character rule, for characters in the range U+4E00 to U+9FA5.
        String regex = "[\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(character);
        if (m.matches()) {
            return true;
        }
        return false;
    }
    /**
     * 获取某一段日期之前或之后的日期
     *
     * @param specifiedDay
     * @return
     */
    public static String getSpecifiedDayBefore(String specifiedDay, int day) {
        // Subtracts day from the day of the month and relies on Calendar's lenient rollover: day 3
        // minus 5 becomes -2, which Calendar resolves to a day near the end of the previous month;
        // a negative day moves forward.
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat("yy-MM-dd").parse(specifiedDay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        c.setTime(date);
        int dayOfMonth = c.get(Calendar.DATE);

        c.set(Calendar.DATE, dayOfMonth - day);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());

    }

    //判断网络连接
    public static boolean isNetworkconnected(Context context) {

        // True if either Wi-Fi or mobile data reports connected; other transports are not checked.
        return isWifiContected(context) || isNetContected(context);
    }

    //判断wifi连接状态
    public static boolean isWifiContected(Context context) {


        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
    }

    //判断移动网络连接状态
    public static boolean isNetContected(Context context) {


        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without a mobile radio (a Wi-Fi-only tablet) has no such network info.
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return info != null && info.isConnected();
    }

    /**
     * 根据包名启动应用
     *
     * @param packageName 要启动应用的包名
     * @param context     设置上下文
     */
    public static void doStartApplicationWithPackageName(String packageName, Context context) {

        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            packageinfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A package that is not installed is logged and the method returns without starting
        // anything.
        if (packageinfo == null) {
            return;
        }

        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        // Only this package's activities that handle MAIN with the LAUNCHER category are queried;
        // when several match, the first one in the returned list is started.
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);

        // 通过getPackageManager()的queryIntentActivities方法遍历
        List resolveinfoList = context
                .getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        // 没有可启动的Activity时不启动
        ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : (ResolveInfo) resolveinfoList.iterator()
                .next();
        if (resolveinfo != null) {
            // packagename = 参数packname
            String launcherPackageName = resolveinfo.activityInfo.packageName;
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            String className = resolveinfo.activityInfo.name;
            // LAUNCHER Intent
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            // 设置ComponentName参数1:packagename参数2:MainActivity路径
            ComponentName cn = new ComponentName(launcherPackageName, className);

            intent.setComponent(cn);

            context.startActivity(intent);
        }
    }
    /**
     * 连接网络，下载文件
     *
     * @param remoteFilePath
     *            远程文件地址
     * @param localFilePath
     *            保存的文件路径
     * @param handler
     *            用来发送下载进度
     */
    public static void down_file(String remoteFilePath, String localFilePath, Handler handler)
            throws IOException {
        // The file name is everything after the last slash, including any query string, and it is
        // appended directly to localFilePath, so that path must end with a separator.
        String filename = remoteFilePath.substring(remoteFilePath
                .lastIndexOf("/") + 1);// 从地址中取文件名
        URL url = new URL(remoteFilePath);
        // 用来保存打开的远程文件
        URLConnection con = url.openConnection();
        // The connection and reads run on the calling thread, so on Android this must not be
        // called from the main thread.
        con.connect();
        InputStream is = con.getInputStream();
        int total = con.getContentLength();
        // A missing or zero Content-Length aborts before any file is created, because the progress
        // messages need the total up front.
        if (total <= 0) {

            throw new RuntimeException("无法获知文件大小 ");
        }
        if (is == null) {
            throw new RuntimeException("stream is null");
        }

        FileOutputStream fs = new FileOutputStream(localFilePath + filename);
        byte[] buffer = new byte[1024];
        // 读取到的数据长度
        int length;
        int count = 0;
        // The handler receives what=0 with the total length, then what=1 with the running byte
        // count after each read of up to 1024 bytes, and finally what=2 as an empty message when
        // the stream ends; a 2500-byte file could report 1024, 2048 and 2500, though a read may
        // return fewer bytes.
        Message msg = new Message();
        msg.what = 0;
        msg.obj = total;
        handler.sendMessage(msg);
        while ((length = is.read(buffer)) != -1) {
            fs.write(buffer, 0, length);
            count += length;
            Message progressMsg = new Message();
            progressMsg.what = 1;
            progressMsg.obj = count;
            handler.sendMessage(progressMsg);
        }
        handler.sendEmptyMessage(2);
        try {
            fs.close();
        } catch (Exception e) {
        }
        try {
            is.close();
        } catch (Exception e) {
        }
    }

    /**
     * 判断手机号是否合法
     *
     * @param phoneNo
     * @return 手机号合法 true
     */
    public static boolean isMobileNO(String phoneNo) {
        // Requires exactly 11 digits: a 1, then 3 to 9, then nine more digits; spaces, a country
        // code or a plus sign fail.
        Pattern p = Pattern
                .compile("^(1[3-9][0-9])\\d{8}$");
        Matcher m = p.matcher(phoneNo);
        return m.matches();
    }

    /**
     * 检测qq号码是否合法
     *
     * @param qq qq号码
     * @return 合法 true
     */
    public static boolean isQQNumber(String qq) {
        // matches() applies to the whole string, so this accepts 5 to 11 digits with no leading
        // zero.
        Pattern p = Pattern
                .compile("[1-9][0-9]{4,10}");
        Matcher m = p.matcher(qq);
        return m.matches();
    }

    /**
     * 全角转半角
     *
     * @param input
     * @return
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is the ideographic space U+3000, mapped to the ASCII space.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Full-width forms U+FF01 to U+FF5E sit 65248 above ASCII 33 to 126, so the
            // subtraction maps, for example, 65297 to 49, the digit '1'.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);

    }

    /**
     * 根据一个整数生成10的该次幂
     * @param i 指数
     * @return 10的i次幂
     */
    public static int getTEN(int i) {
        // Math.pow works in double and the cast truncates, so a negative i gives 0, and an i of 10
        // or more exceeds int and clamps to Integer.MAX_VALUE.
        return (int) Math.pow(10, i);
    }


    /**
     * 获取一个数中第p位（从个位起为1）的单个数字
     * @param num 数
     * @param p 位数
     * @return 该位的数字，不存在时返回-1
     */
    public static int getNumfromNum(int num, int p) {
        // Positions count from the ones place as 1: num 4825 and p 2 give placeValue 10, then 4825
        // / 10 = 482 and 482 % 10 = 2. A place value above num returns -1, so on num 0 even p 1
        // returns -1.
        if (p == 0) {
            return -1;
        }
        int placeValue = getTEN(p - 1);
        if (placeValue > num) {
            return -1;
        }
        return num / placeValue % 10;
    }

    /**
     * 把一个数的p位数换成newNum
     * @param num 数
     * @param p 位数
     * @param newNum 新的数字
     * @return 替换后的数，位数不存在时返回-1
     */
    public static int getNumChangeCont(int num, int p, int newNum) {
        if (getNumfromNum(num, p) == -1) {
            return -1;
        }
        // Rebuilds the number from its decimal digits and substitutes newNum at place p: 4825, p
        // 2, newNum 7 gives 5 + 70 + 800 + 4000 = 4875. newNum is not limited to one digit, so 12
        // at p 2 adds 120.
        int length = String.valueOf(num).length();
        int result = 0;
        for (int i = 0; i < length; i++) {
            if (p == i + 1) {
                result += newNum * getTEN(i);
            } else {
                int digit = getNumfromNum(num, i + 1);
                result += digit * getTEN(i);
            }
        }
        return result;
    }

    public static String getReplace(String content, int p, String replacement) {
        // p is 1-based; 0 or a position past the end returns the literal error text instead of
        // throwing.
        if (p > content.length() || p == 0) {
            return "错误";
        }
        String chars[] = content.split("");
        List<String> list = new ArrayList<String>();
        for (int k = 0; k < chars.length; k++) {
            // Older runtimes give a leading empty element when splitting on "", newer ones do not.
            if (k != 0 || !chars[k].isEmpty()) {
                list.add(chars[k]);
            }
        }
        String result = "";//要求的
        for (int k = 0; k < list.size(); k++) {
            // The single character at p is replaced by the whole replacement string, so "abcd", 2,
            // "XY" gives "aXYcd".
            if (p - 1 == k) {
                result += replacement;
            } else {
                result += list.get(k);
            }
        }
        return result;

    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding as dip2px, dividing by the density instead of multiplying.
        return (int) (pxValue / scale + 0.5f);
    }

    public static Long stringToLong(String str) {
        // Any text that Long.parseLong rejects, including null, gives 0, so a real 0 and a bad
        // value look the same.
        long value = 0l;
        try {
            value = Long.parseLong(str);
        } catch (NumberFormatException nfe) {
        }
        return value;
    }

    /**
     * 交换数组中的两个数
     * @param arr 数组
     * @param i 下标
     * @param j 下标
     */
    public static void swap(Long arr[], int i, int j) {
        Long t = arr[i];
        arr[i] = arr[j];
        arr[j] = t;
    }

    /**
     * Created on first use and shared by every getMap caller.
     */
    private static HashMap<Object, Object> map;

    public static Map<Object, Object> getMap() {
        if (map == null) {
            map = new HashMap<Object, Object>();
        }
        // Clearing on each call means a map kept from an earlier call is emptied when anyone calls
        // getMap again, so a caller must finish with it first.
        map.clear();
        return map;
    }


    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static String getVersion(Context context) {
        // Reads this app's own package info; on any failure versionName falls back to "0" here and
        // versionCode to -1 below.
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }

    }

    public static int getVersionCode(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

    }

    public static boolean isLetter(String content) {
        // The + needs at least one letter, so an empty string is false here.
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        Matcher matcher = pattern.matcher(content);
        return matcher.matches();
    }

    // 判断是否为汉字
    public static boolean isHanzi(String content) {
        // {0,} lets an empty string count as true, unlike isLetter.
        String regex = "^[\u4E00-\u9FA5]{0,}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);
        return m.matches();
    }

    // 判断18位身份证号的校验位是否正确
    public static boolean isIdCard(String idNumber) {
        // Only the 18-character form is checked, and the first 17 characters must be ASCII digits.
        if (idNumber.length() != 18) {
            return false;
        }
        char[] chars = idNumber.toCharArray();
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1};
        char[] checkCodes = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int weightedSum = 0;
        for (int i = 0; i < 17; i++) {
            if (chars[i] < '0' || chars[i] > '9') {
                return false;
            }
            weightedSum += (chars[i] - '0') * weights[i];
        }
        // The weighted sum of the first 17 digits modulo 11 indexes checkCodes, which must equal
        // the last character; seventeen zeros give sum 0, so the check character must be '1'. The
        // comparison is case-sensitive, so a lowercase 'x' fails.
        return checkCodes[weightedSum % 11] == chars[17];
    }

    /**
     * 把yyyyMMddHHmmss格式的时间转化为yyyy-MM-dd HH:mm:ss格式
     * @return
     */
    public static String longTime2Time(String time) {
       // Needs at least 12 characters and throws StringIndexOutOfBoundsException on shorter input;
       // everything after the twelfth becomes the seconds, so "12345678901234" gives "1234-56-78
       // 90:12:34".
       return time.substring(0,4)+"-"+time.substring(4,6)+"-"+time.substring(6,8)+" "+time.substring(8,10)+":"+time.substring(10,12)+":"+time.substring(12);
    }

/* *排序的List
 * */
public static  List<EnrollBean.EnrollListBean> getNewList(List<EnrollBean.EnrollListBean> oldList){
    // Items are split into three buckets, which are joined as running, not started, finished, and
    // each bucket keeps its input order. Items lacking an open or end time are dropped. The input
    // beans get their sort status set in place rather than being copied.
    List<EnrollBean.EnrollListBean> finishList=new ArrayList<>();
    List<EnrollBean.EnrollListBean> runningList=new ArrayList<>();
    List<EnrollBean.EnrollListBean> notStartedList=new ArrayList<>();
    List<EnrollBean.EnrollListBean> sortList=new ArrayList<>();
    // One clock reading is taken before the loop, so every item is judged against the same
    // instant.
    String currentTime=TimeUtil.getCurrentDateTime();
    for (int i = 0; i <oldList.size() ; i++) {
        EnrollBean.EnrollListBean sinBean=oldList.get(i);
        if(TextUtils.isEmpty(sinBean.getOpenTime()) || TextUtils.isEmpty(sinBean.getEndTime())){
            continue;
        }
      // The times are compared as strings. This orders correctly only because both sides are
      // fixed-width yyyyMMddHHmmss. Items with an open time still in the future get status 2 and
      // go into notStartedList. An end time equal to the current time counts as finished.
      if(sinBean.getOpenTime().compareTo(currentTime)>0){//未开始的
          sinBean.setSortStatus(2);
          notStartedList.add(sinBean);

      }else if(sinBean.getEndTime().compareTo(currentTime)>0){//进行中的
          sinBean.setSortStatus(1);
          runningList.add(sinBean);
      }else { //已结束的
          sinBean.setSortStatus(0);
          finishList.add(sinBean);
      }

    }
    sortList.addAll(runningList);
    sortList.addAll(notStartedList);
    sortList.addAll(finishList);
    return sortList;
}
public static  List<EnrollBean.EnrollListBean> getNowAuctionList(List<NowAcutionBean.PattingListBean> oldList){
    List<EnrollBean.EnrollListBean>  newList=new ArrayList<>();
    for(NowAcutionBean.PattingListBean sinBean:oldList){
        // Each field is copied into a new EnrollListBean marked running with status 1, without
        // checking its times; the source beans are left unchanged.
        EnrollBean.EnrollListBean  finBean=new EnrollBean.EnrollListBean();
        finBean.setSortStatus(1);
        finBean.setPicturename0(sinBean.getPicturename0());
        finBean.setStPrice(sinBean.getStPrice());
        finBean.setProName(sinBean.getProName());
        finBean.setId(sinBean.getId());
        finBean.setPattedNumber(sinBean.getPattedNumber());
        finBean.setCardNo(sinBean.getCardNo());
        finBean.setDateTime(sinBean.getDateTime());
        finBean.setRoomId(sinBean.getRoomId());
        finBean.setStPrice(sinBean.getStPrice());
        finBean.setPriceScope(sinBean.getPriceScope());
        finBean.setOpenTime(sinBean.getOpenTime());
        finBean.setEndTime(sinBean.getEndTime());
        finBean.setPattedCount(sinBean.getPattedCount());
        finBean.setCurPattedPrice(sinBean.getCurPattedPrice());
        finBean.setProGoodId(sinBean.getProGoodId());
        finBean.setGoodName(sinBean.getGoodName());
        finBean.setGoodImage(sinBean.getGoodImage());
        finBean.setGoodPrice(sinBean.getGoodPrice());
        newList.add(finBean);
    }
    return newList;
}
public static String formatNumber(double num, String format){
    // DecimalFormat rounds half-even by default, so the pattern "0.00" turns 3.14159 into "3.14";
    // an invalid pattern throws IllegalArgumentException.
    Format ft = new DecimalFormat(format);//格式化
    return  ft.format(num);//格式化后的
}
    public static String[] getBankNames() {
        // The 17 names match the keys of getBankCodes one for one, so a name picked from this
        // array can be looked up there.
        return new String[]{"工商银行", "农业银行", "中国银行", "建设银行", "招商银行", "邮储银行", "交通银行", "浦发银行", "民生银行", "兴业银行", "平安银行", "中信银行", "华夏银行", "广发银行", "光大银行", "北京银行","宁波银行"};
    }

    public static Map<String, Integer> getBankCodes() {
        // A new map is built on each call, so a caller's changes do not affect other callers.
        Map<String, Integer> banks = new HashMap<>();
        banks.put("工商银行",1002);
        banks.put("农业银行",1005);
        banks.put("中国银行",1026);
        banks.put("建设银行",1003);
        banks.put("招商银行",1001);
        banks.put("邮储银行",1066);
        banks.put("交通银行",1020);
        banks.put("浦发银行",1004);
        banks.put("民生银行",1006);
        banks.put("兴业银行",1009);
        banks.put("平安银行",1010);
        banks.put("中信银行",1021);
        banks.put("华夏银行",1025);
        banks.put("广发银行",1027);
        banks.put("光大银行",1022);
        banks.put("北京银行",1032);
        banks.put("宁波银行",1056);
        return banks;
    }
    public static Bitmap getBitMBitmap(String url) {
        Bitmap bitmap=null;
        try {
            LogUtil.e(url);
            URL imageurl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
            // The call blocks on the network with a 5000 ms connect timeout, so on Android it must
            // run off the main thread. It returns null on a non-200 status, an IOException, or
            // data that BitmapFactory cannot decode.
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            if(conn.getResponseCode()==HttpURLConnection.HTTP_OK){//getResponseCode()可获取当前的请求状态码
                InputStream is = conn.getInputStream();
                bitmap= BitmapFactory.decodeStream(is);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return  bitmap;
    }
    public static int getScreenWidth(Context context){
        return  context.getResources().getDisplayMetrics().widthPixels;
    }
    /***
     * *设置自适应图片
     */
    public static void setSelfImage(Context context, ImageView image, String url,Bitmap bitmap){
        try {
            int screenWidth=Utils.getScreenWidth(context);
            // The bitmap only supplies the aspect ratio, giving height = screenWidth *
            // bitmapHeight / bitmapWidth; a 600x400 bitmap on a 1080-pixel screen gives 1080 * 400
            // / 600 = 720. Glide then loads the image itself again from url.
            int imageHight=(screenWidth*bitmap.getHeight())/bitmap.getWidth();//图片高度
            // LinearLayout.LayoutParams assumes the ImageView's parent is a LinearLayout.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(screenWidth, imageHight);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);//填满且居中
            image.setLayoutParams(params);
            Glide.with(context).load(url).into(image);
        }catch (Exception e){
            e.printStackTrace();
        }

    }




}
