/*
 * Shows a booked appointment's registration form, lets the user edit parts of it and sends the
 * result back. Extras from the intent give the hospital, subscription, location and visit type.
 * The form is filled from a detail request, and `loginUser`'s token and id go with both that
 * request and the submit request. The user can change sex, birth date (from which age and its unit
 * are derived), region, last menstruation date and channel. Region choices come from a bundled
 * JSON asset, which a background thread parses into parallel lists indexed by province, city and
 * area position. Chosen values live in fields and in view tags, and the submit handler reads them
 * back into one JSON string; a successful submit closes the screen.
 */
package com.solnenex.medicalonline.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.Area;
import com.solnenex.medicalonline.bean.City;
import com.solnenex.medicalonline.bean.Province;
import com.solnenex.medicalonline.bean.RegisterDetail_Bean;
import com.solnenex.medicalonline.dialog.ReservationListDialog;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.DateUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pickview.OptionsPickerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The views bound below come in pairs for most options: an `ll_` row that is clicked or hidden,
 * and a `tv_` text whose tag holds the chosen id as a String. A `view_` divider is hidden together
 * with its row.
 */
public class RegisterDetail_Activity extends ErshuBaseActivity {


    @BindView(R.id.ll_man)
    LinearLayout llMan;
    @BindView(R.id.ll_woman)
    LinearLayout llWoman;
    @BindView(R.id.ll_selectAge)
    LinearLayout llSelectAge;
    @BindView(R.id.iv_status0)
    ImageView ivStatus0;
    @BindView(R.id.ll_selectStatus0)
    LinearLayout llSelectStatus0;
    @BindView(R.id.iv_status1)
    ImageView ivStatus1;
    @BindView(R.id.ll_selectStatus1)
    LinearLayout llSelectStatus1;
    @BindView(R.id.iv_status2)
    ImageView ivStatus2;
    @BindView(R.id.ll_selectStatus2)
    LinearLayout llSelectStatus2;
    @BindView(R.id.ll_selectAddress)
    LinearLayout llSelectAddress;
    @BindView(R.id.ll_last_menstruation)
    LinearLayout llLastMenstruation;
    @BindView(R.id.ll_registeredCategory)
    LinearLayout llRegisteredCategory;
    @BindView(R.id.ll_patientConsumptionCategory)
    LinearLayout llPatientConsumptionCategory;
    @BindView(R.id.ll_patientType)
    LinearLayout llPatientType;
    @BindView(R.id.ll_Community)
    LinearLayout llCommunity;
    @BindView(R.id.ll_contractUnit)
    LinearLayout llContractUnit;
    @BindView(R.id.ll_channel)
    LinearLayout llChannel;
    @BindView(R.id.ll_disease)
    LinearLayout llDisease;
    @BindView(R.id.ll_gears)
    LinearLayout llGears;
    @BindView(R.id.ll_selectPatient)
    LinearLayout llSelectPatient;

    @BindView(R.id.view_time)
    View viewTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.iv_man)
    ImageView ivMan;
    @BindView(R.id.iv_woman)
    ImageView ivWoman;
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.tv_status0)
    TextView tvStatus0;
    @BindView(R.id.tv_status1)
    TextView tvStatus1;
    @BindView(R.id.tv_status2)
    TextView tvStatus2;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_idcardType)
    TextView tvIdcardType;
    @BindView(R.id.ll_idcardType)
    LinearLayout llIdcardType;
    @BindView(R.id.et_idNumber)
    EditText etIdNumber;
    @BindView(R.id.tv_patientType)
    TextView tvPatientType;
    @BindView(R.id.view_patientType)
    View viewPatientType;
    @BindView(R.id.tv_disease)
    TextView tvDisease;
    @BindView(R.id.view_disease)
    View viewDisease;
    @BindView(R.id.tv_gears)
    TextView tvGears;
    @BindView(R.id.view_gears)
    View viewGears;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.view_selectPatient)
    View viewSelectPatient;
    @BindView(R.id.tv_selectPatient)
    TextView tvSelectPatient;
    @BindView(R.id.et_detailAddress)
    EditText etDetailAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_last_menstruation)
    TextView tvLastMenstruation;
    @BindView(R.id.tv_registeredCategory)
    TextView tvRegisteredCategory;
    @BindView(R.id.view_registeredCategory)
    View viewRegisteredCategory;
    @BindView(R.id.tv_patientConsumptionCategory)
    TextView tvPatientConsumptionCategory;
    @BindView(R.id.view_patientConsumptionCategory)
    View viewPatientConsumptionCategory;
    @BindView(R.id.tv_Community)
    TextView tvCommunity;
    @BindView(R.id.view_Community)
    View viewCommunity;
    @BindView(R.id.tv_contractUnit)
    TextView tvContractUnit;
    @BindView(R.id.view_contractUnit)
    View viewContractUnit;
    @BindView(R.id.tv_channel)
    TextView tvChannel;
    @BindView(R.id.view_channel)
    View viewChannel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.action_bar_text)
    TextView actionBarText;

    /**
     * Stays null until the detail request succeeds. The channel click handler checks it before
     * building its option list.
     */
    RegisterDetail_Bean.DataBean detailBean;

    /**
     * A new picker is built on every click of the address row, so it always reads the region lists
     * as they stand at that moment.
     */
    OptionsPickerView addressPicker;

    /**
     * Turns `regionJson` into the six region lists declared below it. Each list entry at position
     * i belongs to province i, and each entry at i, j belongs to city j of that province. Province
     * and city objects need a "label" string and a "value" int, and may carry a "children" array
     * one level down.
     */
    private void buildRegionLists() {
        try {
            // `regionJson` is only set by `loadRegionJson`, which must run first. If the asset
            // could not be read, it is null here, the catch below takes the exception and every
            // list stays empty.
            for (int i = 0; i < regionJson.length(); i++) {
                JSONObject province = (JSONObject) regionJson.get(i);
                if (province != null) {
                    Province item = new Province();
                    item.setLabel(province.getString("label"));
                    item.setValue(province.getInt("value"));
                    provinces.add(item);
                    provinceNames.add(item.getLabel());

                    if (province.has("children")) {
                        JSONArray citys = province.getJSONArray("children");
                        if (citys != null) {
                            ArrayList<City> cityList = new ArrayList<>();
                            ArrayList<String> cityNameList = new ArrayList<>();
                            ArrayList<ArrayList<Area>> areaList_all = new ArrayList<>();
                            ArrayList<ArrayList<String>> areaNames_all = new ArrayList<>();
                            for (int j = 0; j < citys.length(); j++) {
                                JSONObject city = (JSONObject) citys.get(j);
                                if (city != null) {
                                    City cityItem = new City();
                                    cityItem.setLabel(city.getString("label"));
                                    cityItem.setValue(city.getInt("value"));
                                    cityList.add(cityItem);
                                    cityNameList.add(cityItem.getLabel());

                                    // Inside this block, `areas` is the JSON array of this city's
                                    // districts and hides the field of the same name. The
                                    // `areas.add` after the city loop is outside the block, so it
                                    // refers to the field.
                                    if (city.has("children")) {
                                        JSONArray areas = city.getJSONArray("children");
                                        if (areas != null) {
                                            ArrayList<Area> areaList = new ArrayList<>();
                                            ArrayList<String> areaNamesList = new ArrayList<>();
                                            for (int k = 0; k < areas.length(); k++) {
                                                JSONObject area = (JSONObject) areas.get(k);
                                                if (area != null) {
                                                    Area areaItem = new Area();
                                                    areaItem.setLabel(area.getString("label"));
                                                    areaItem.setValue(area.getInt("value"));
                                                    areaList.add(areaItem);
                                                    areaNamesList.add(areaItem.getLabel());
                                                }
                                            }
                                            areaList_all.add(areaList);
                                            areaNames_all.add(areaNamesList);
                                        }
                                    } else {
                                        // A city with no "children" still gets empty area lists,
                                        // so that index j in `areaList_all` stays aligned with
                                        // city j in `cityList`.
                                        areaList_all.add(new ArrayList<Area>());
                                        areaNames_all.add(new ArrayList<String>());
                                    }
                                }
                            }
                            // These four appends happen together, and a province without a
                            // "children" array gets empty lists below, so index i here stays
                            // paired with the province added above.
                            cities.add(cityList);
                            areas.add(areaList_all);
                            cityNames.add(cityNameList);
                            areaNames.add(areaNames_all);
                        }
                    } else {
                        // A province with no "children" gets empty lists at every level. The
                        // picker callback then finds an empty city list and leaves city and
                        // district as 0.
                        cities.add(new ArrayList<City>());
                        areas.add(new ArrayList<ArrayList<Area>>());
                        cityNames.add(new ArrayList<String>());
                        areaNames.add(new ArrayList<ArrayList<String>>());
                    }
                }
            }


        } catch (Exception e) {

        }
    }

    /**
     * These six lists are parallel by index. For example, `provinces.get(1)`, `cityNames.get(1)`
     * and `areas.get(1)` all describe the second province in the asset. They are filled on the
     * thread started in `loadContent` and read by the address picker.
     */
    ArrayList<Province> provinces = new ArrayList<>();
    ArrayList<ArrayList<City>> cities = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<Area>>> areas = new ArrayList<>();
    ArrayList<String> provinceNames = new ArrayList<>();
    ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();
    private JSONArray regionJson;

    /**
     * Reads the asset "localtions.json" as UTF-8 and parses it as a JSON array of provinces. If
     * anything fails, the stack trace is printed and `regionJson` keeps its previous value.
     */
    private void loadRegionJson() {
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = getAssets().open("localtions.json");
            int len = -1;
            // The buffer is sized to `available()`, so a small asset is normally read in one pass
            // of the loop below.
            byte[] buf = new byte[is.available()];
            while ((len = is.read(buf)) != -1) {
                sb.append(new String(buf, 0, len, "utf-8"));
            }
            is.close();
            regionJson = new JSONArray(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 1 is man and 2 is woman, matching the icons set in `fillDetail` and in the click handler.
     * The default is 2.
     */
    int sex = 2;
    /**
     * Stays empty until `fillDetail` copies the server value or the user picks a date. Submit
     * refuses to send while it is empty.
     */
    String birthday = "";
    Calendar ageCalendar;
    DatePickerDialog.OnDateSetListener ageDateListener;
    /**
     * `age`, `ageUnit` and `ageUnitLabel` are always set together by the birth date listener.
     * `ageUnit` is one of "Y", "M" or "D".
     */
    String age = "0";
    String ageUnit = "Y";
    String ageUnitLabel = "岁";
    /**
     * The region ids stay 0 until they are filled either from the server detail or from the
     * address picker. They are sent as strings on submit.
     */
    int provinceId;
    int cityId;
    int districtId;
    Calendar menstruationCalendar;
    DatePickerDialog.OnDateSetListener menstruationDateListener;
    /**
     * Set from the detail response and kept only as a string.
     */
    String hisPatientId = "0";

    /**
     * Copies one appointment detail into the form fields and into the state fields that submit
     * reads. It is called once, from the detail request's success callback.
     */
    private void fillDetail(final RegisterDetail_Bean.DataBean data) {
        etName.setText(data.getName());
        tvName.setText(data.getName());
        tvMobile.setText(data.getMobile());
        if (data.getSex() == 1) {
            sex = 1;
            ivMan.setBackgroundResource(R.drawable.ic_select);
            ivWoman.setBackgroundResource(R.drawable.ic_noselect);
        } else {
            sex = 2;
            ivMan.setBackgroundResource(R.drawable.ic_noselect);
            ivWoman.setBackgroundResource(R.drawable.ic_select);
        }
        // The birthday and age are stored as the server sent them, so a submit without a new date
        // sends those values back unchanged.
        birthday = data.getBirthday();
        age = data.getAge() + "";
        // Picks the label for unit "Y", "M" or "D". For any other unit `tvAge` keeps its text, but
        // `ageUnit` still takes the server value.
        if (data.getAge_unit().equals("Y")) {
            tvAge.setText(data.getBirthday() + "   " + data.getAge() + "岁");
        } else if (data.getAge_unit().equals("M")) {
            tvAge.setText(data.getBirthday() + "   " + data.getAge() + "月");

        } else if (data.getAge_unit().equals("D")) {
            tvAge.setText(data.getBirthday() + "   " + data.getAge() + "天");
        }
        ageUnit = data.getAge_unit();

        // Code "01" fills the number from `idcard` and every other code from `other_idcard`;
        // submit uses the same split. With a null code, the type view, its tag and the number
        // field are all left untouched.
        if (data.getIdcard_code() != null && data.getIdcard_code().equals("01")) {
            tvIdcardType.setText(data.getIdcard_name());
            tvIdcardType.setTag(data.getIdcard_code());
            etIdNumber.setText(data.getIdcard());
        } else if (data.getIdcard_code() != null) {
            tvIdcardType.setText(data.getIdcard_name());
            tvIdcardType.setTag(data.getIdcard_code());
            etIdNumber.setText(data.getOther_idcard());
        }

        // When a province is present, city and district are read without null checks, so the
        // response is expected to carry all three together.
        if (data.getProvince() != null) {
            tvAddress.setText(data.getProvince().getProvince() + "  " + data.getCity().getCity() + "  " +
                    data.getDistrict().getDistrict());
            provinceId = data.getProvince().getId();
            cityId = data.getCity().getId();
            districtId = data.getDistrict().getId();
        } else {
            tvAddress.setText("");
        }

        etDetailAddress.setText(data.getAddress() == null ? "" : data.getAddress());
        tvLastMenstruation.setText(data.getLast_menstruation() == null ? "" : data.getLast_menstruation());
        // Missing names show "--". Ids are appended to "" so the tags are Strings. With a null
        // register id, for example, the tag becomes the text "null".
        tvRegisteredCategory.setText(data.getRegister_name() == null ? "--" : data.getRegister_name());
        tvRegisteredCategory.setTag(data.getRegister_id() + "");
        tvPatientConsumptionCategory.setText(data.getFee_name() == null ? "--" : data.getFee_name());
        tvPatientConsumptionCategory.setTag(data.getFee_code() + "");
        tvPatientType.setText(data.getPatient_name() == null ? "--" : data.getPatient_name());
        tvPatientType.setTag(data.getPatient_code() + "");
        tvCommunity.setText(data.getCommunity_name() == null ? "--" : data.getCommunity_name());
        tvCommunity.setTag(data.getCommunity_id() + "");
        tvContractUnit.setText(data.getContract_name() == null ? "--" : data.getContract_name());
        tvContractUnit.setTag(data.getContract_id() + "");
        tvChannel.setText(data.getWay_name() == null ? "--" : data.getWay_name());
        // The channel tag defaults to "0" because submit casts it to String and sends it as
        // `way_code`.
        tvChannel.setTag(data.getWay_code() == null ? "0" : data.getWay_code());
        tvDisease.setText(data.getDisease() == null ? "--" : data.getDisease().getName());
        // For disease and gear, a missing object gives an empty tag rather than "0".
        tvDisease.setTag(data.getDisease() == null ? "" : data.getDisease().getId() + "");
        tvGears.setText(data.getGear() == null ? "--" : data.getGear().getTime());
        tvGears.setTag(data.getGear() == null ? "" : data.getGear().getId() + "");

        tvTime.setText(data.getVisit_time());
        hisPatientId = data.getHis_patient_id() + "";
        tvSelectPatient.setText(data.getName() + " | " + (data.getOutpatient_no() == null ? "" : data.getOutpatient_no()));

        // First status 2 marks the first option, 1 the second and 5 the third. The selected text
        // is black and the others grey. Any other value leaves the icons and colours as the layout
        // set them.
        if (data.getFirst_status() == 2) {
            ivStatus0.setBackgroundResource(R.drawable.ic_select);
            ivStatus1.setBackgroundResource(R.drawable.ic_noselect);
            ivStatus2.setBackgroundResource(R.drawable.ic_noselect);
            tvStatus0.setTextColor(Color.parseColor("#000000"));
            tvStatus1.setTextColor(Color.parseColor("#999999"));
            tvStatus2.setTextColor(Color.parseColor("#999999"));
        } else if (data.getFirst_status() == 1) {
            ivStatus0.setBackgroundResource(R.drawable.ic_noselect);
            ivStatus1.setBackgroundResource(R.drawable.ic_select);
            ivStatus2.setBackgroundResource(R.drawable.ic_noselect);
            tvStatus0.setTextColor(Color.parseColor("#999999"));
            tvStatus1.setTextColor(Color.parseColor("#000000"));
            tvStatus2.setTextColor(Color.parseColor("#999999"));
        } else if (data.getFirst_status() == 5) {
            ivStatus0.setBackgroundResource(R.drawable.ic_noselect);
            ivStatus1.setBackgroundResource(R.drawable.ic_noselect);
            ivStatus2.setBackgroundResource(R.drawable.ic_select);
            tvStatus0.setTextColor(Color.parseColor("#999999"));
            tvStatus1.setTextColor(Color.parseColor("#999999"));
            tvStatus2.setTextColor(Color.parseColor("#000000"));
        }
        // the registration options are hidden only for first status 2 and 5
        if (data.getFirst_status() == 2 || data.getFirst_status() == 5) {
            llRegisteredCategory.setVisibility(View.GONE);
            llPatientConsumptionCategory.setVisibility(View.GONE);
            llPatientType.setVisibility(View.GONE);
            llCommunity.setVisibility(View.GONE);
            llContractUnit.setVisibility(View.GONE);
            llChannel.setVisibility(View.GONE);
            llDisease.setVisibility(View.GONE);
            llGears.setVisibility(View.GONE);
            viewRegisteredCategory.setVisibility(View.GONE);
            viewPatientConsumptionCategory.setVisibility(View.GONE);
            viewPatientType.setVisibility(View.GONE);
            viewCommunity.setVisibility(View.GONE);
            viewContractUnit.setVisibility(View.GONE);
            viewChannel.setVisibility(View.GONE);
            viewDisease.setVisibility(View.GONE);
            viewGears.setVisibility(View.GONE);
        }

        // With `combo_id` 0 and a department present, the text is department/project/doctor
        // manager name. For example, "A", "B" and "C" give "A/B/C". In every other case it uses
        // the combo's name, so the combo must then be non-null.
        if (data.getCombo_id() == 0 && data.getDepartment() != null) {
            tvProject.setText(data.getDepartment().getName() + "/" + data.getProject().getName() + "/" + data.getDoctor().getManager().getName());
        } else {
            tvProject.setText(data.getCombo().getName());
        }
        tvRemark.setText(data.getRemark());
    }

    /**
     * Shows the option names in a list dialog. The chosen name becomes the target's text and the
     * matching id becomes its tag. `items` and `data` are built in the same order, so one position
     * indexes both.
     */
    private void showSelectDialog(List<OptionItem> data, final TextView target) {
        ArrayList<String> items = new ArrayList<>();
        for (OptionItem item : data) {
            items.add(item.getName());
        }
        final ReservationListDialog optionDialog = new ReservationListDialog(context, items);
        optionDialog.showDialog(new ReservationListDialog.ItemClickListener() {
            @Override
            public void click(int position) {
                optionDialog.hideDialog();
                target.setText(items.get(position));
                target.setTag(data.get(position).getId());
            }
        });
    }

    private void showAddressPicker() {
        addressPicker = new OptionsPickerView(context);
        addressPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // A province or city without children has an empty list below it; the missing
                // level is then left empty (0).
                Province provinceItem = provinces.get(options1);
                City cityItem = cities.get(options1).isEmpty() ? null : cities.get(options1).get(options2);
                Area areaItem = cityItem == null || areas.get(options1).get(options2).isEmpty() ? null : areas.get(options1).get(options2).get(options3);
                provinceId = provinceItem.getValue();
                cityId = cityItem == null ? 0 : cityItem.getValue();
                districtId = areaItem == null ? 0 : areaItem.getValue();
                tvAddress.setText(provinceItem.getLabel() + (cityItem == null ? "" : "  " + cityItem.getLabel()) + (areaItem == null ? "" : "  " + areaItem.getLabel()));
            }
        });
        // The picker gets the three name lists, which are parallel to the object lists its
        // callback reads. It shows whatever the background thread has appended so far.
        addressPicker.setPicker(provinceNames, cityNames, areaNames, true);
        addressPicker.show();
    }

    /**
     * Requests the appointment detail and shows a loading dialog until a callback arrives. Both
     * `dataError` and `dataSucceedFlag0` only close the dialog and show the message. On success,
     * Gson parses the response, and the form is filled only when the parsed bean and its data are
     * non-null.
     */
    private void loadDetail(Context context, String token, String user_id, String hospital_id, String subscription_id, String lng,
                            String lat) {
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.subscriptionInfo(context, token, user_id, hospital_id, subscription_id, lng, lat,
                new DataCallback() {
                    @Override
                    public void dataError(String msg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.showBottomToast(msg);
                    }

                    @Override
                    public void dataSucceedFlag0(String msg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.showBottomToast(msg);
                    }

                    @Override
                    public void dataSucceed(String data) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        RegisterDetail_Bean bean = new Gson().fromJson(data, RegisterDetail_Bean.class);
                        if (bean != null && bean.getData() != null) {
                            detailBean = bean.getData();
                            fillDetail(detailBean);
                        }
                    }
                });
    }

    /**
     * Posts the form JSON built by the submit click handler, using the same loading dialog pattern
     * as `loadDetail`. Only the success callback shows a fixed message and closes the activity;
     * failures leave the form open for another try.
     */
    private void submitRegister(Context context, String token, String user_id, String hospital_id, String subscription_id, String lng,
                                String lat, String params) {
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.subscriptionRegister(context, token, user_id, hospital_id, subscription_id, lng, lat, params,
                new DataCallback() {
                    @Override
                    public void dataError(String msg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.showBottomToast(msg);
                    }

                    @Override
                    public void dataSucceedFlag0(String msg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.showBottomToast(msg);
                    }

                    @Override
                    public void dataSucceed(String data) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.showBottomToast("挂号成功");
                        RegisterDetail_Activity.this.finish();
                    }
                });
    }

    /**
     * `hospitalId`, `subscriptionId`, `visitType`, `lat` and `lng` are read from intent extras in
     * `initView` and passed to both requests.
     */
    String hospitalId;
    String subscriptionId;
    String visitType;
    String lat;
    String lng;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_detail_;
    }

    /**
     * Starts the detail request and, at the same time, a thread that reads the region asset and
     * then parses it. The parse must follow the read, which is why both calls share one thread.
     */
    @Override
    protected void loadContent() {
        loadDetail(context, loginUser.getToken(), loginUser.getId() + "", hospitalId, subscriptionId, lng, lat);
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadRegionJson();
                buildRegionLists();
            }
        }).start();
    }

    /**
     * Creates the two date listeners used by the click handler. Each listener writes into a
     * Calendar that the click handler creates just before showing its dialog.
     */
    @Override
    protected void initData() {
        ageDateListener = new DatePickerDialog.OnDateSetListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                ageCalendar.set(Calendar.YEAR, year);
                ageCalendar.set(Calendar.MONTH, monthOfYear);
                ageCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String mMonth;
                String mDay;
                // `monthOfYear` is zero-based, so 1 is added, and single digits are padded with
                // "0". For example, month 2 and day 5 become "03" and "05", which gives the
                // yyyy-MM-dd form that `DateUtil` is given below.
                if (monthOfYear + 1 > 9) {
                    mMonth = (monthOfYear + 1) + "";
                } else {
                    mMonth = "0" + (monthOfYear + 1);
                }
                if (dayOfMonth > 9) {
                    mDay = dayOfMonth + "";
                } else {
                    mDay = "0" + dayOfMonth;
                }
                String birthdayText = year + "-" +
                        mMonth
                        + "-" + mDay;
                // A date after today is rejected with a toast, and `birthday`, `age` and the text
                // keep their old values.
                if (DateUtil.convert2long(birthdayText, "yyyy-MM-dd") > DateUtil.convert2long(DateUtil.getCurrentDate("yyyy-MM-dd"), "yyyy-MM-dd")) {
                    ToastUtil.showBottomToast("时间不能大于今天,请重新选择");
                    return;
                }
                // The code reads index 0 of the interval as years, index 1 as months and index 2
                // as days, and uses the first non-zero one from the top. For example, {0, 3, 10}
                // gives age "3" with unit "M", and {0, 0, 12} gives "12" with unit "D".
                int[] ageInterval = DateUtil.getTimeIntervalArray(DateUtil.getCurrentDate("yyyy-MM-dd"), birthdayText);
                if (ageInterval[0] > 0) {
                    ageUnit = "Y";
                    age = ageInterval[0] + "";
                    ageUnitLabel = "岁";
                } else {
                    if (ageInterval[1] > 0) {
                        ageUnit = "M";
                        age = ageInterval[1] + "";
                        ageUnitLabel = "月";
                    } else {
                        ageUnit = "D";
                        age = ageInterval[2] + "";
                        ageUnitLabel = "天";
                    }
                }
                birthday = birthdayText;
                tvAge.setText(birthdayText + "   " + age + ageUnitLabel);
            }
        };
        // Fills only the displayed date, with the same padding as above and no check against
        // today. Submit reads the date back from `tvLastMenstruation`'s text.
        menstruationDateListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                menstruationCalendar.set(Calendar.YEAR, year);
                menstruationCalendar.set(Calendar.MONTH, monthOfYear);
                menstruationCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String mMonth;
                String mDay;
                if (monthOfYear + 1 > 9) {
                    mMonth = (monthOfYear + 1) + "";
                } else {
                    mMonth = "0" + (monthOfYear + 1);
                }
                if (dayOfMonth > 9) {
                    mDay = dayOfMonth + "";
                } else {
                    mDay = "0" + dayOfMonth;
                }
                String dateText = year + "-" +
                        mMonth
                        + "-" + mDay;
                tvLastMenstruation.setText(dateText);
            }
        };
    }

    @Override
    protected void initView() {
        actionBarText.setText("预约信息");
        hospitalId = getIntent().getStringExtra("hospital_id");
        subscriptionId = getIntent().getStringExtra("subscription_id");
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        visitType = getIntent().getStringExtra("visit_type");
        // Visit type "2" shows the name as read-only text. Submit still reads `etName`, which
        // `fillDetail` fills either way. A missing "visit_type" extra would make this call throw.
        if (visitType.equals("2")) {
            etName.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
        } else {
            etName.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Handles every clickable row of the form; `ll_time` is listed but has no case below, so a
     * click on it does nothing.
     */
    @OnClick({R.id.ll_time, R.id.ll_last_menstruation, R.id.ll_channel, R.id.ll_woman, R.id.ll_man, R.id.ll_selectAge, R.id.ll_selectAddress, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_last_menstruation:
                // A fresh Calendar is created on every click, so the date dialogs always open on
                // today.
                menstruationCalendar = Calendar.getInstance();
                DatePickerDialog dpd = new DatePickerDialog(context, menstruationDateListener, menstruationCalendar.get
                        (Calendar.YEAR), menstruationCalendar.get(Calendar.MONTH), menstruationCalendar.get(Calendar.DAY_OF_MONTH));
                dpd.show();
                break;
            case R.id.ll_channel:
                // The channel options come from the loaded detail's ways. The name is `getNameX()`
                // and the id is the way code as a string, which `showSelectDialog` puts into
                // `tvChannel`'s tag.
                if (detailBean == null || detailBean.getWays() == null || detailBean.getWays().size() == 0) {
                    ToastUtil.showBottomToast("无数据");
                    return;
                }
                List<OptionItem> options_way = new ArrayList<>();
                for (int i = 0; i < detailBean.getWays().size(); i++) {
                    OptionItem item = new OptionItem();
                    item.setName(detailBean.getWays().get(i).getNameX());
                    item.setId(detailBean.getWays().get(i).getCode() + "");
                    options_way.add(item);
                }
                showSelectDialog(options_way, tvChannel);
                break;
            case R.id.ll_selectAge:
                ageCalendar = Calendar.getInstance();
                DatePickerDialog dpd1 = new DatePickerDialog(context, ageDateListener, ageCalendar.get(Calendar.YEAR),
                        ageCalendar.get(Calendar.MONTH), ageCalendar.get(Calendar.DAY_OF_MONTH));
                dpd1.show();
                break;
            // These two cases keep `sex` and the icons in step, in the same way that `fillDetail`
            // does.
            case R.id.ll_woman:
                sex = 2;
                ivMan.setBackgroundResource(R.drawable.ic_noselect);
                ivWoman.setBackgroundResource(R.drawable.ic_select);
                break;
            case R.id.ll_man:
                sex = 1;
                ivMan.setBackgroundResource(R.drawable.ic_select);
                ivWoman.setBackgroundResource(R.drawable.ic_noselect);
                break;
            case R.id.ll_selectAddress:
                showAddressPicker();
                break;
            case R.id.tv_submit:
                // Only the name and birthday are required. A trimmed empty name or an empty
                // birthday stops the submit with a toast.
                String name = etName.getText().toString().trim();
                if (name == null || name.equals("")) {
                    ToastUtil.showBottomToast("请输入客户姓名");
                    return;
                }
                if (birthday == null || birthday.equals("")) {
                    ToastUtil.showBottomToast("请选择年龄");
                    return;
                }
                // The tag is only set when the detail had an id card code. If it is null,
                // org.json's `put` with a null value drops "idcard_code", and the number is sent
                // as "other_idcard".
                String idcardType = (String) tvIdcardType.getTag();
                String idNumber = etIdNumber.getText().toString().trim();
                JSONObject params = new JSONObject();
                try {
                    params.put("name", name);
                    params.put("sex", sex + "");
                    params.put("birthday", birthday);
                    params.put("age", age);
                    params.put("age_unit", ageUnit);
                    params.put("idcard_code", idcardType);
                    if ("01".equals(idcardType)) {
                        params.put("idcard", idNumber);
                    } else {
                        params.put("other_idcard", idNumber);
                    }
                    params.put("province_id", provinceId + "");
                    params.put("city_id", cityId + "");
                    params.put("district_id", districtId + "");
                    params.put("address", etDetailAddress.getText().toString().trim());
                    params.put("last_menstruation", tvLastMenstruation.getText().toString().trim());
                    // The tag is a String either from `fillDetail` (never null there) or from the
                    // option dialog.
                    params.put("way_code", (String) tvChannel.getTag());
                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }
                // The JSON is sent even if a `put` above threw, in which case only the keys added
                // before it are included.
                submitRegister(context, loginUser.getToken(), loginUser.getId() + "", hospitalId, subscriptionId, lng, lat,
                        params.toString());
                break;
        }
    }

    /**
     * A display name paired with the string id that `showSelectDialog` stores as the chosen view's
     * tag.
     */
    private class OptionItem {

        String name;
        String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
