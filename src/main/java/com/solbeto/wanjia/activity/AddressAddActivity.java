/*
 * Lets the user create a delivery address, or edit one passed in under the "address" extra, and
 * submits it to the server. initView fills the form from that extra, then loads the bundled
 * province data into lookup tables that feed a three-level PickerView, whose chosen text lands in
 * tv_selectArea. onClick validates the fields and disables the submit button before commitData
 * posts JSON. The reply re-enables the button through message 0, handled in doOnMainThread, and a
 * success code closes the screen.
 */
package com.solbeto.wanjia.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.areapicker.XmlParserHandler;
import com.solbeto.wanjia.areapicker.domian.CityModel;
import com.solbeto.wanjia.areapicker.domian.DistrictModel;
import com.solbeto.wanjia.areapicker.domian.ProvinceModel;
import com.solbeto.wanjia.bean.AddressListBean;
import com.solbeto.wanjia.bean.BaseBean;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.SPUtils;
import com.solbeto.wanjia.utils.Utils;
import com.youth.picker.PickerView;
import com.youth.picker.entity.PickerData;
import com.youth.picker.listener.OnPickerClickListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressAddActivity extends BaseActivity {
    /**
     * Non-null only when editing; commitData then picks the edit endpoint and adds the record id.
     */
    private AddressListBean.AddressesBean addressesBean;
    @BindView(R.id.btn_determine)
    Button btn_determine;
    @BindView(R.id.et_detailAddress)
    EditText et_detailAddress;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    /**
     * Names of the first province and city in the XML, set by initProvinceData; the first district
     * and its zip code go into the two fields further down.
     */
    protected String mCurrentCityName;
    protected String mCurrentProviceName;
    protected String[] mProvinceDatas;
    @BindView(R.id.tv_selectArea)
    TextView tv_selectArea;
    private PickerView pickerView;
    /**
     * These map a province name to its city names, a city name to its district names and a
     * district name to its zip code. A city or district name that appears twice keeps only the
     * values of its last occurrence.
     */
    protected Map<String, String[]> mCitisDatasMap = new HashMap();
    protected Map<String, String[]> mDistrictDatasMap = new HashMap();
    protected Map<String, String> mZipcodeDatasMap = new HashMap();
    protected String mCurrentDistrictName = "";
    protected String mCurrentZipCode = "";

    @Override
    public int initLayout() {
        return R.layout.activity_address_add;
    }

    @Override
    public void initView() {
        setTitle(true, "添加地址");
        this.addressesBean = (AddressListBean.AddressesBean) getIntent().getSerializableExtra("address");
        if (this.addressesBean != null) {
            this.et_name.setText(this.addressesBean.getName());
            this.et_phone.setText(this.addressesBean.getTelephone());
            this.et_detailAddress.setText(this.addressesBean.getAddress());
            // Joined with single spaces, the same format that commitData splits back into
            // province, city and townAndStreet.
            this.tv_selectArea.setText(this.addressesBean.getProvince() + " " + this.addressesBean.getCity() + " " + this.addressesBean.getTownAndStreet());
        }
        // Must run before the PickerData is built, because the picker is handed these arrays and
        // maps.
        initProvinceData();
        PickerData pickerData = new PickerData();
        pickerData.setFirstDatas(this.mProvinceDatas);
        pickerData.setSecondDatas(this.mCitisDatasMap);
        pickerData.setThirdDatas(this.mDistrictDatasMap);
        // No names are supplied for a fourth level.
        pickerData.setFourthDatas(new HashMap());
        this.pickerView = new PickerView(this, pickerData);
        this.pickerView.setOnPickerClickListener(new OnPickerClickListener() {
            @Override
            public void OnPickerClick(PickerData data) {
                AddressAddActivity.this.tv_selectArea.setText(data.getSelectText());
                AddressAddActivity.this.pickerView.dismiss();
            }

            @Override
            public void OnPickerConfirmClick(PickerData data) {
                AddressAddActivity.this.tv_selectArea.setText(data.getSelectText());
            }
        });
    }

    /**
     * Builds the JSON body from the space-separated area text: for "A B C", province is A, city is
     * B and townAndStreet is C. Without addressesBean the body goes to ADDRESS_ADD; with it, it
     * goes to ADDRESS_EDIT along with the record id. customerId is read from shared preferences.
     */
    private void commitData(String name, String phone, String area, String detailAddress) {
        String[] parts = area.split(" ");
        String province = parts[0];
        String city = parts[1];
        String townAndStreet = parts[2];
        JSONObject jsonObject = new JSONObject();
        String url = "";
        try {
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("townAndStreet", townAndStreet);
            jsonObject.put("address", detailAddress);
            jsonObject.put("customerId", SPUtils.getStr(this, "customerId"));
            jsonObject.put("name", name);
            jsonObject.put("telephone", phone);
            if (this.addressesBean == null) {
                url = NetUtil.ADDRESS_ADD;
            } else {
                url = NetUtil.ADDRESS_EDIT;
                jsonObject.put("id", this.addressesBean.getId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postResponse(url, jsonObject.toString(), new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    // Sent before parsing, so the submit button is re-enabled even when reading
                    // the body or the JSON throws.
                    AddressAddActivity.this.mHandler.sendEmptyMessage(0);
                    String result = response.body().string();
                    LogUtil.d("增改地址：", result);
                    BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                    // The server's message is shown whatever the code; only code 0 closes the
                    // form.
                    LogUtil.tS(AddressAddActivity.this, baseBean.getMessage());
                    if (baseBean.getCode() == 0) {
                        AddressAddActivity.this.finish();
                    }
                } catch (Exception e) {
                    LogUtil.e(AddressAddActivity.this.TAG, e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // A network failure only re-enables the button; no message is shown.
                AddressAddActivity.this.mHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Both bound views route here: a click from tv_selectArea opens the picker, and the button
     * runs validation.
     */
    @OnClick({R.id.tv_selectArea, R.id.btn_determine})
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_determine) {
            if (id == R.id.tv_selectArea) {
                this.pickerView.show(this.tv_selectArea);
                return;
            }
            return;
        }
        String name = this.et_name.getText().toString();
        String phone = this.et_phone.getText().toString();
        String area = this.tv_selectArea.getText().toString();
        String detailAddress = this.et_detailAddress.getText().toString();
        // Checks run in this order and stop at the first failure, so an empty phone is reported
        // before Utils.isMobileNO checks its format.
        if (TextUtils.isEmpty(name)) {
            LogUtil.tS(this, "请输入收货人姓名！");
        } else if (TextUtils.isEmpty(phone)) {
            LogUtil.tS(this, "请输入联系电话！");
        } else if (area.equals("请选择  >")) {
            LogUtil.tS(this, "请选择所在地区！");
        } else if (TextUtils.isEmpty(detailAddress)) {
            LogUtil.tS(this, "请输入详细地址！");
        } else if (!Utils.isMobileNO(phone)) {
            LogUtil.tS(this, "联系电话不合法");
        } else {
            // Stays disabled until message 0 arrives, which stops a second submit while the
            // request is in flight.
            this.btn_determine.setEnabled(false);
            commitData(name, phone, area, detailAddress);
        }
    }

    @Override
    public void doOnMainThread(int what) {
        super.doOnMainThread(what);
        // Both response callbacks in commitData send message 0.
        if (what == 0) {
            this.btn_determine.setEnabled(true);
        }
    }

    // Parses the bundled province/city/district XML into the picker's data maps
    protected void initProvinceData() {
        // Any failure in reading or parsing is printed and swallowed; tables filled before that
        // point keep their entries.
        try {
            InputStream inputStream = getAssets().open("province_data.xml");
            SAXParser saxParser = SAXParserFactory.newInstance().newSAXParser();
            XmlParserHandler xmlParserHandler = new XmlParserHandler();
            saxParser.parse(inputStream, xmlParserHandler);
            inputStream.close();
            List<ProvinceModel> provinceDataList = xmlParserHandler.getDataList();
            // The province name is taken whenever the list is non-empty; the city, district and
            // zip code only when the first province also has cities.
            if (provinceDataList != null && !provinceDataList.isEmpty()) {
                this.mCurrentProviceName = provinceDataList.get(0).getName();
                List<CityModel> cityList = provinceDataList.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    this.mCurrentCityName = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();
                    this.mCurrentDistrictName = districtList.get(0).getName();
                    this.mCurrentZipCode = districtList.get(0).getZipcode();
                }
            }
            // Walks provinces, cities and districts in turn, storing each level's name array under
            // its parent's name; a province with two cities, for example, puts a two-name array
            // under that province.
            this.mProvinceDatas = new String[provinceDataList.size()];
            for (int i = 0; i < provinceDataList.size(); i++) {
                this.mProvinceDatas[i] = provinceDataList.get(i).getName();
                List<CityModel> cities = provinceDataList.get(i).getCityList();
                String[] cityNames = new String[cities.size()];
                for (int j = 0; j < cities.size(); j++) {
                    cityNames[j] = cities.get(j).getName();
                    List<DistrictModel> districts = cities.get(j).getDistrictList();
                    String[] districtNames = new String[districts.size()];
                    DistrictModel[] districtModelArr = new DistrictModel[districts.size()];
                    for (int k = 0; k < districts.size(); k++) {
                        DistrictModel districtModel = new DistrictModel(districts.get(k).getName(), districts.get(k).getZipcode());
                        this.mZipcodeDatasMap.put(districts.get(k).getName(), districts.get(k).getZipcode());
                        districtModelArr[k] = districtModel;
                        districtNames[k] = districtModel.getName();
                    }
                    this.mDistrictDatasMap.put(cityNames[j], districtNames);
                }
                this.mCitisDatasMap.put(provinceDataList.get(i).getName(), cityNames);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
