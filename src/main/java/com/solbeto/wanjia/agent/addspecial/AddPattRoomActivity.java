/*
 * Collects the settings for a new room, checks them and posts them to the add-room endpoint.
 * onCreate wires the fields, a date picker and input watchers. The submit click reads every field,
 * checks the counts and builds a yyyyMMddHH start time from the picked date and the typed hour. It
 * then hands everything to addPattRoom, which adds ppId and the stored customerId, reports the
 * reply message and closes the screen when the reply code is 0.
 */
package com.solbeto.wanjia.agent.addspecial;

import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.BaseBean;
import com.solbeto.wanjia.utils.DecimalInputTextWatcher;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.SPUtils;
import com.solbeto.wanjia.utils.TimeUtil;
import com.solbeto.wanjia.utils.Utils;

import java.io.IOException;
import java.util.Calendar;
import java.util.Map;

/**
 * 新增拍房
 */
public class AddPattRoomActivity extends FragmentActivity implements View.OnClickListener {
    private EditText et_roomName;
    private EditText et_roomPrice;
    private EditText et_addPrice;
    private EditText et_minManCount;
    private EditText et_maxManCount;
    private EditText et_countHour;
    /**
     * Holds the picked date as yyyy-MM-dd. Only the date listener sets it, and only after the
     * past-date check; the submit click strips the dashes.
     */
    private TextView start_time;
    private EditText et_startHour;
    /**
     * ppId and stPrice come from the launching Intent and default to 0 when absent. ppId goes into
     * the request, and stPrice pre-fills the price field.
     */
    private int ppId;
    private double stPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pattroom);
        // On KITKAT and later, a coloured view behind the title is made visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById(R.id.add_food_layout_title_color_bg).setVisibility(View.VISIBLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // The translucent-status flag must be cleared and system-bar background drawing
            // enabled, or setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(
                    R.color.bg_actionbar));
        }
        ppId = getIntent().getIntExtra("ppId", 0);
        stPrice = getIntent().getDoubleExtra("stPrice", 0);
        et_roomName = (EditText) findViewById(R.id.et_roomName);
        et_roomPrice = (EditText) findViewById(R.id.et_roomPrice);
        // A double always prints with a decimal point, so a missing extra shows 0.0.
        et_roomPrice.setText(stPrice + "");
        et_addPrice = (EditText) findViewById(R.id.et_addPrice);
        et_minManCount = (EditText) findViewById(R.id.et_minManCount);
        et_maxManCount = (EditText) findViewById(R.id.et_maxManCount);
        et_countHour = (EditText) findViewById(R.id.et_countHour);
        et_startHour = (EditText) findViewById(R.id.et_startHour);
        start_time = (TextView) findViewById(R.id.start_time);
        findViewById(R.id.finish).setOnClickListener(this);
        findViewById(R.id.btn_addPattroom).setOnClickListener(this);
        start_time.setOnClickListener(this);

        et_roomPrice.addTextChangedListener(new DecimalInputTextWatcher(et_roomPrice, 8, 2));
        et_addPrice.addTextChangedListener(new DecimalInputTextWatcher(et_addPrice, 8, 2));
        et_startHour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also handles the re-entry caused by setText("") below. Clearing the field calls
                // afterTextChanged again with empty text, and that call returns here instead of
                // parsing.
                if(TextUtils.isEmpty(s.toString())){
                    return;
                }
                int hour = Integer.parseInt(s.toString());
                // Only hours 0 to 23 are kept. An entry of 24, for example, is reported and the
                // field is emptied.
                if (hour > 23 || hour < 0) {
                    LogUtil.tS(AddPattRoomActivity.this, "输入有误");
                    et_startHour.setText("");
                }
            }
        });


    }

    /**
     * 新增拍房
     *
     * @param roomName
     * @param price
     * @param priceScope
     * @param manCount
     * @param maxCount
     * @param countHour
     * @param startTime
     */
    private void addPattRoom(String roomName, String price, String priceScope, int manCount, int maxCount, String countHour, String startTime) {
        Map<Object, Object> map = Utils.getMap();
        map.put("ppId", ppId);
        map.put("customerId", SPUtils.getStr(this, "customerId"));
        map.put("stPrice", price);//拍房起始价（元）
        map.put("priceScope", priceScope);//拍房加价间隔（元）
        map.put("manCount", manCount);//拍房起始主播人数
        map.put("maxCount", maxCount);//拍房最高主播人数
        map.put("roomName", roomName);//拍房名称
        map.put("countHour", countHour);//计价小时(多少小时一个周期)
        map.put("startTime", startTime);//拍房开始时间(yyyyMMddHH)
        OkHttpUtils.postResponse(NetUtil.USER_ADDROOM, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String json = response.body().string();
                    LogUtil.d("添加拍房：", json);
                    // The reply is parsed as BaseBean. Its message is reported whatever the code,
                    // and only code 0 closes the screen.
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    LogUtil.tS(AddPattRoomActivity.this, bean.getMessage());
                    if (bean.getCode() == 0) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.start_time:
                showDataSelectDialog();
                break;
            case R.id.btn_addPattroom:
                String roomName = et_roomName.getText().toString();
                String roomPrice = et_roomPrice.getText().toString();
                String addPrice = et_addPrice.getText().toString();
                String minManCount = et_minManCount.getText().toString();
                String maxManCount = et_maxManCount.getText().toString();
                String countHour = et_countHour.getText().toString();
                String startTime = start_time.getText().toString();
                String startHour = et_startHour.getText().toString();
                // A single-digit hour gets a leading zero so the start time always ends in two
                // hour digits: 9 becomes 09.
                if (startHour.length() == 1) {
                    startHour = "0" + startHour;
                }
                // Each of these six fields must be non-empty before any count is parsed.
                if (TextUtils.isEmpty(roomName) || TextUtils.isEmpty(roomPrice) || TextUtils.isEmpty(addPrice) || TextUtils.isEmpty(maxManCount) || TextUtils.isEmpty(minManCount) ||
                        TextUtils.isEmpty(countHour)) {
                    LogUtil.tS(this, "请完善信息！");
                    return;
                }
                int minManCountInt = Integer.parseInt(minManCount);
                int maxManCountInt = Integer.parseInt(maxManCount);
                // The limits are checked in order. A maximum above 200 is refused first, then a
                // maximum below the minimum; equal counts pass.
                if (maxManCountInt > 200) {
                    LogUtil.tS(this, "拍房最高人数应小于200");
                    return;
                }

                if (maxManCountInt < minManCountInt) {
                    LogUtil.tS(this, "拍房最高人数不能小于最低人数");
                    return;
                }

                // The yyyy-MM-dd text loses its dashes and gains the padded hour, giving the
                // yyyyMMddHH form. Eight date digits followed by 09 mean hour nine of that day.
                startTime = startTime.replace("-", "") + startHour;
                addPattRoom(roomName, roomPrice, addPrice, minManCountInt, maxManCountInt, countHour, startTime);
                break;
        }
    }

    /**
     * Runs when the user confirms a date. It pads month and day to two digits and compares the
     * result with today; only a date that is not before today reaches start_time.
     */
    DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            month = month + 1;//月份从0开始的
            String monthStr = month < 10 ? "0" + month : "" + month;
            String dayStr = day < 10 ? "0" + day : "" + day;
            // Joining the year, padded month and padded day gives an eight-digit number whose
            // integer order matches date order. For example, month index 2 becomes 03 and day 7
            // becomes 07.
            int selectedDate = Integer.parseInt(year + monthStr + dayStr);
            int nowTime = Integer.parseInt(TimeUtil.getCurrentDate());
            // Only the sign of the difference is tested, so today (difference 0) is accepted and
            // any earlier day is refused.
            int dateDiff = selectedDate - nowTime;

            if (dateDiff < 0) {
                LogUtil.tS(AddPattRoomActivity.this, "不能小于当前日期!");
                return;
            }
            start_time.setText(year + "-" + monthStr + "-" + dayStr);
        }
    };

    /**
     * 选择时间
     */
    private void showDataSelectDialog() {
        Calendar c = Calendar.getInstance();//获取系统的日期
        int year = c.get(Calendar.YEAR);//获取年
        int month = c.get(Calendar.MONTH);//获取月份
        int day = c.get(Calendar.DAY_OF_MONTH);//获取日
        // Theme 0 leaves the dialog on the context's default theme. The dialog opens on today's
        // date and reports the choice through listener.
        DatePickerDialog dialog = new DatePickerDialog(this, 0, listener, year, month, day);
        dialog.show();
    }
}
