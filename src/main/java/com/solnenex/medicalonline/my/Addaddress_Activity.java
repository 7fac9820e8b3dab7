/*
 * Lets the user add, edit or delete one delivery address. initView reads the mode from the
 * "enterType" extra and, outside add mode, the address bean from the "bundle" extra. loadContent
 * then fills the form in edit mode and starts a thread that reads the region JSON asset and parses
 * it into parallel province, city and district lists, setting regionLoaded when done. Tapping the
 * address field opens a three-level picker over those lists, which stores the chosen IDs. Save
 * validates the form and calls the add or update request; delete calls the destroy request; each
 * closes the screen only when the reply's errCode is 0.
 */
package com.solnenex.medicalonline.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.AddressList_Bean;
import com.solnenex.medicalonline.bean.Area;
import com.solnenex.medicalonline.bean.City;
import com.solnenex.medicalonline.bean.Province;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.StringUtils;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.ValidateUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pickview.OptionsPickerView;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Addaddress_Activity extends ErshuBaseActivity {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.action_bar_rightText)
    TextView actionBarRightText;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_detailAddress)
    EditText etDetailAddress;
    @BindView(R.id.sw_default)
    Switch swDefault;
    @BindView(R.id.btn_deleteAddress)
    Button btnDeleteAddress;

    /**
     * Read in initView from the intent, defaulting to 0 when the extra is absent. On save, any
     * value other than MODE_EDIT goes to addAddress.
     */
    private int enterType;  //enterType为1 编辑模式   enterType为2 添加模式
    /**
     * These are the values AddressManager_Activity puts under "enterType" when opening this
     * screen.
     */
    public static int MODE_EDIT = 1;
    public static int MODE_ADD = 2;

    UserInfo userInfo;  //登录用户的基本信息
    AddressList_Bean.DataBean addressBean; //地址实体

    /**
     * All three IDs are sent as strings. They are preset from addressBean in edit mode and
     * overwritten by each picker selection. cityId and districtId become "" when the chosen
     * province or city has no children.
     */
    private String provinceId;  //收货人所在省份的ID
    private String cityId;      //收货人所在城市的ID
    private String districtId;  //收货人所在地区的ID
    /**
     * Set to "1" or "0" from the switch each time save is tapped.
     */
    private String isDefault;

    /**
     * Only a reply that parses as JSON with errCode 0 closes the screen. A transport error, a
     * flag-0 reply, a non-zero errCode or unparseable JSON all show the same failure toast and
     * leave the form open for another try.
     */
    private void addAddress(Context context, String user_id, String token, String consignee,
                            String mobile, String province, String city, String district,
                            String address, String is_default) {
        MedicalApiRequests.addressAdd(context, user_id, token, consignee, mobile, province, city,
                district, address, is_default, new DataCallback() {
                    @Override
                    public void dataError(String msg) {
                        ToastUtil.showBottomToast("添加失败");
                    }

                    @Override
                    public void dataSucceed(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            int errCode = jsonObject.getInt("errCode");
                            if (errCode == 0) {
                                ToastUtil.showBottomToast("添加成功");
                                finish();
                            } else {
                                ToastUtil.showBottomToast("添加失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showBottomToast("添加失败");
                        }

                    }

                    @Override
                    public void dataSucceedFlag0(String msg) {
                        ToastUtil.showBottomToast("添加失败");
                    }
                });
    }

    /**
     * Works like addAddress but also sends the address ID. On dataError and dataSucceedFlag0 it
     * shows the message passed to the callback instead of a fixed text.
     */
    private void updateAddress(Context context, String user_id, String token, String address_id,
                               String consignee,
                               String mobile, String province, String city, String district,
                               String address, String is_default) {
        MedicalApiRequests.addressUpdat(context, user_id, token, address_id, consignee, mobile,
                province, city, district, address, is_default, new DataCallback() {
                    @Override
                    public void dataError(String msg) {
                        ToastUtil.showBottomToast(msg);
                    }

                    @Override
                    public void dataSucceed(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            int errCode = jsonObject.getInt("errCode");
                            if (errCode == 0) {
                                ToastUtil.showBottomToast("修改成功");
                                finish();
                            } else {
                                ToastUtil.showBottomToast("修改失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showBottomToast("修改失败");
                        }

                    }

                    @Override
                    public void dataSucceedFlag0(String msg) {
                        ToastUtil.showBottomToast(msg);
                    }
                });
    }

    /**
     * The token goes before user_id here, the order in which addressDestroy is called below. The
     * screen closes only on errCode 0.
     */
    private void deleteAddress(Context context, String token, String user_id, String address_id) {
        MedicalApiRequests.addressDestroy(context, token, user_id, address_id, new DataCallback() {
            @Override
            public void dataError(String msg) {
                ToastUtil.showBottomToast("删除失败");
            }

            @Override
            public void dataSucceed(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int errCode = jsonObject.getInt("errCode");
                    if (errCode == 0) {
                        ToastUtil.showBottomToast("删除成功");
                        finish();
                    } else {
                        ToastUtil.showBottomToast("删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showBottomToast("删除失败");
                }
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                ToastUtil.showBottomToast("删除失败");
            }
        });
    }

    /**
     * Set by loadRegionJson on the loader thread. If the asset cannot be read or parsed it stays
     * unset, and the region lists stay empty.
     */
    private JSONArray regionJsonArray;
    /**
     * These six lists are parallel. Index i refers to the same province in provinces, cities,
     * areas and the label lists. Index [i][j] refers to the same city in cities, areas, cityLabels
     * and areaLabels. The picker shows the label lists, and its selected indexes are mapped back
     * through the object lists to get IDs.
     */
    ArrayList<Province> provinces = new ArrayList<>();
    ArrayList<ArrayList<City>> cities = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<Area>>> areas = new ArrayList<>();

    ArrayList<String> provinceLabels = new ArrayList<>();
    ArrayList<ArrayList<String>> cityLabels = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> areaLabels = new ArrayList<>();

    /**
     * 解析地址json
     */
    private void parseRegionData() {
        // The asset is an array of {label, value, children} objects nested three deep. For
        // example, a province with two cities, where the first has three districts and the second
        // has none, adds [c1, c2] to cities and [[a1, a2, a3], []] to areas. Any exception ends
        // parsing and keeps whatever was added so far.
        try {
            for (int i = 0; i < regionJsonArray.length(); i++) {
                JSONObject jsonProvince = (JSONObject) regionJsonArray.get(i);
                if (jsonProvince != null) {
                    Province province = new Province();
                    province.setLabel(jsonProvince.getString("label"));
                    province.setValue(jsonProvince.getInt("value"));
                    provinces.add(province);
                    provinceLabels.add(province.getLabel());
                    // A province without "children" still gets one empty entry in each of the four
                    // nested lists (the else branch below). This keeps index i aligned across all
                    // lists.
                    if (jsonProvince.has("children")) {
                        JSONArray jsonCities = jsonProvince.getJSONArray("children");
                        if (jsonCities != null) {
                            ArrayList<City> cityArrayList = new ArrayList<>();
                            ArrayList<String> cityStringArrayList = new ArrayList<>();
                            ArrayList<ArrayList<Area>> areaArrayLists = new ArrayList<>();
                            ArrayList<ArrayList<String>> areaStringArrayLists = new ArrayList<>();
                            for (int j = 0; j < jsonCities.length(); j++) {
                                JSONObject jsonCity = (JSONObject) jsonCities.get(j);
                                if (jsonCity != null) {
                                    City city = new City();
                                    city.setLabel(jsonCity.getString("label"));
                                    city.setValue(jsonCity.getInt("value"));
                                    cityArrayList.add(city);
                                    cityStringArrayList.add(city.getLabel());
                                    // A city without "children" gets empty district lists, so
                                    // areas.get(i).get(j) exists for every city the picker can
                                    // select.
                                    if (jsonCity.has("children")) {
                                        JSONArray jsonAreas = jsonCity.getJSONArray("children");
                                        if (jsonAreas != null) {
                                            ArrayList<Area> areaArrayList = new ArrayList<>();
                                            ArrayList<String> areaStringArrayList = new ArrayList<>();
                                            for (int k = 0; k < jsonAreas.length(); k++) {
                                                JSONObject jsonArea = (JSONObject) jsonAreas.get(k);
                                                if (jsonArea != null) {
                                                    Area area = new Area();
                                                    area.setLabel(jsonArea.getString("label"));
                                                    area.setValue(jsonArea.getInt("value"));
                                                    areaArrayList.add(area);
                                                    areaStringArrayList.add(area.getLabel());
                                                }
                                            }
                                            areaArrayLists.add(areaArrayList);
                                            areaStringArrayLists.add(areaStringArrayList);
                                        }
                                    } else {
                                        areaArrayLists.add(new ArrayList<Area>());
                                        areaStringArrayLists.add(new ArrayList<String>());
                                    }
                                }
                            }
                            // These are added after the city loop, so there is exactly one entry
                            // per province, kept in the same order as provinces.
                            cities.add(cityArrayList);
                            areas.add(areaArrayLists);
                            cityLabels.add(cityStringArrayList);
                            areaLabels.add(areaStringArrayLists);
                        }
                    } else {
                        cities.add(new ArrayList<City>());
                        areas.add(new ArrayList<ArrayList<Area>>());
                        cityLabels.add(new ArrayList<String>());
                        areaLabels.add(new ArrayList<ArrayList<String>>());
                    }

                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * 加载本地地址json
     */
    private void loadRegionJson() {
        // Reads the whole asset into a string and parses it as one JSON array. The buffer is sized
        // from available(), and decoded UTF-8 chunks are appended until read returns -1. On
        // failure the stack trace is printed and regionJsonArray is left as it was.
        try {
            StringBuffer stringBuffer = new StringBuffer();
            InputStream inputStream = getAssets().open("localtions.json");
            byte[] buf = new byte[inputStream.available()];
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                stringBuffer.append(new String(buf, 0, len, "utf-8"));
            }
            inputStream.close();
            regionJsonArray = new JSONArray(stringBuffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    OptionsPickerView pickerView;
    /**
     * Written last on the loader thread, after the lists are filled. Because the field is
     * volatile, a UI-thread read that sees true also sees the filled lists.
     */
    private volatile boolean regionLoaded;

    /**
     * 显示地址选择器
     */
    private void showRegionPicker() {
        // A new picker is built on every tap. It gets the lists that the background thread started
        // in loadContent fills, once that thread has finished.
        if (!regionLoaded) {
            // A tap before loading finishes does nothing, and the user has to tap again.
            return;
        }
        pickerView = new OptionsPickerView(context);

        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // options1..3 are the province, city and district indexes into the same lists
                // given to setPicker below.
                // A province or city without children has an empty list below it; the missing
                // level is then left empty.
                Province province = provinces.get(options1);
                // Example: if the selected province has no cities, city and area are null. The
                // label then shows only the province name, and cityId and districtId are set to
                // "".
                City city = cities.get(options1).isEmpty() ? null : cities.get(options1).get(options2);
                Area area = city == null || areas.get(options1).get(options2).isEmpty() ? null : areas.get(options1).get(options2).get(options3);
                // The int value is stored as a string, e.g. 110000 becomes "110000".
                provinceId = province.getValue()+"";
                cityId = city == null ? "" : city.getValue()+"";
                districtId = area == null ? "" : area.getValue()+"";
                tvAddress.setText(province.getLabel() + (city == null ? "" : "  " + city.getLabel())
                        + (area == null ? "" : "  " + area.getLabel()));
            }
        });

        pickerView.setPicker(provinceLabels, cityLabels, areaLabels, true);
        pickerView.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addaddress_;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The logged-in user's ID and token go with every add, update and delete request.
        userInfo = MyApplication.getInstance().readLoginUser();
        actionBarText.setText("添加地址");
        actionBarRightText.setText("保存");
        actionBarRightText.setVisibility(View.VISIBLE);

        // Both loadContent and onViewClicked read this, so it must be set before either runs.
        enterType = getIntent().getIntExtra("enterType", 0);  //判断是编辑还是添加模式
        if (enterType == MODE_ADD) {  //添加模式隐藏删除按钮
            btnDeleteAddress.setVisibility(View.GONE);
        } else {
            btnDeleteAddress.setVisibility(View.VISIBLE);
            // 接收Bundle的数据
            Intent intent = getIntent();
            Bundle myBundle = intent.getBundleExtra("bundle");
            // Edit mode expects a Serializable bean stored under "bean" inside a Bundle extra
            // named "bundle", which is how AddressManager_Activity sends it.
            addressBean = (AddressList_Bean.DataBean) myBundle.get("bean");
        }
    }

    @Override
    protected void loadContent() {
        // Relies on initView having already set enterType and addressBean.
        if (enterType == MODE_EDIT) {    // 编辑模式
            etName.setText(addressBean.getConsignee());
            etMobile.setText(addressBean.getMobile());
            // The names are joined with one space here, but the picker joins them with two.
            tvAddress.setText(addressBean.getProvince().getProvince()+" "+addressBean.getCity().getCity()+" "
                                    +addressBean.getDistrict().getDistrict());
            etDetailAddress.setText(addressBean.getAddress());
            // is_default is 1 for the default address; any other value leaves the switch off.
            swDefault.setChecked(addressBean.getIs_default() == 1 ? true : false);

            // Presetting the IDs lets the user save without opening the picker, which resends the
            // existing region.
            provinceId = addressBean.getProvince_id()+"";
            cityId = addressBean.getCity_id()+"";
            districtId = addressBean.getDistrict_id()+"";
        }

        //每次进入页面都加载一次地址json
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadRegionJson();
                parseRegionData();
                regionLoaded = true;
            }
        }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through the generated
        // Addaddress_Activity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves the save text, the address field and the delete button, and dispatches on
     * the view ID.
     */
    @OnClick({R.id.action_bar_rightText, R.id.tv_address, R.id.btn_deleteAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_bar_rightText:
                // Inputs are trimmed, so a field that holds only spaces counts as empty.
                String consignee = etName.getText().toString().trim();
                String mobile = etMobile.getText().toString().trim();
                String address = etDetailAddress.getText().toString().trim();
                isDefault = swDefault.isChecked() ? "1" : "0";
                if (consignee == null || consignee.equals("")) {
                    ToastUtil.showBottomToast("请输入收货人姓名");
                    return;
                }
                if (mobile == null || mobile.equals("")) {
                    ToastUtil.showBottomToast("请输入手机号码");
                    return;
                } else if (StringUtils.isNotBlank(mobile) && !ValidateUtil.validatePhone(mobile)) {
                    ToastUtil.showBottomToast("手机号码格式不正确");
                    return;
                }

                // Only the province is required. A region without cities or districts can be saved
                // with cityId and districtId as "".
                if (provinceId == null || provinceId.equals("")) {
                    ToastUtil.showBottomToast("请选择地址");
                    return;
                }
                if (provinceId == null || provinceId.equals("")) {
                    ToastUtil.showBottomToast("请选择地址");
                    return;
                }
                if (address == null || address.equals("")) {
                    ToastUtil.showBottomToast("请填写详细地址");
                    return;
                }
                // Edit mode sends addressBean's ID so the server updates that record. Any other
                // mode creates a new one.
                if (enterType == MODE_EDIT) {    // 编辑模式
                    updateAddress(context, userInfo.getId()+"", userInfo.getToken(), addressBean.getId()+"",
                            consignee, mobile, provinceId, cityId, districtId, address, isDefault);
                } else { //添加模式
                    addAddress(context, userInfo.getId()+"", userInfo.getToken(),
                            consignee, mobile, provinceId, cityId, districtId, address, isDefault);
                }
                break;
            case R.id.tv_address:
                showRegionPicker();
                break;
            case R.id.btn_deleteAddress:
                // Uses addressBean, which is set only outside add mode; in add mode the delete
                // button is hidden in initView.
                deleteAddress(context, userInfo.getToken(), userInfo.getId()+"", addressBean.getId()+"");
                break;
        }
    }
}
