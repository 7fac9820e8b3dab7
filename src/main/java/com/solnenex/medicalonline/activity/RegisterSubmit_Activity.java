/*
 * Collects one appointment registration for a doctor, department and visit slot passed in through
 * the launching Intent, sends it, and closes on success. initView reads the Intent extras.
 * loadContent fetches the hospital's ID-type, community and channel options, and on a worker
 * thread turns a bundled region JSON asset into parallel province/city/area lists for the address
 * picker. One click handler drives gender, the option lists, two date pickers, the address picker,
 * visit-card lookup and the submit check chain. Each chosen option id is kept in its TextView's
 * tag and read back at submit time, while age, region and visit-card choices are kept in fields.
 */
package com.solnenex.medicalonline.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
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

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.Area;
import com.solnenex.medicalonline.bean.City;
import com.solnenex.medicalonline.bean.PatientInfo;
import com.solnenex.medicalonline.bean.Province;
import com.solnenex.medicalonline.bean.Subscription_bean;
import com.solnenex.medicalonline.dialog.ReservationListDialog;
import com.solnenex.medicalonline.dialog.VisitSelectDialog;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.DateUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.PhoneValidator;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pickview.OptionsPickerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterSubmit_Activity extends ErshuBaseActivity{

    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_man)
    ImageView ivMan;
    @BindView(R.id.iv_woman)
    ImageView ivWoman;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.ll_man)
    LinearLayout llMan;
    @BindView(R.id.ll_woman)
    LinearLayout llWoman;
    @BindView(R.id.ll_selectPatient)
    LinearLayout llSelectPatient;
    @BindView(R.id.tv_selectPatient)
    TextView tvSelectPatient;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_idcardType)
    TextView tvIdcardType;
    @BindView(R.id.et_idNumber)
    EditText etIdNumber;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_last_menstruation)
    TextView tvLast_menstruation; //末次月经
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_detailAddress)
    EditText etDetailAddress;
    @BindView(R.id.tv_Community)
    TextView tvCommunity;
    @BindView(R.id.tv_channel)
    TextView tvChannel;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.ll_selectAddress)
    LinearLayout llSelectAddress;
    @BindView(R.id.ll_Community)
    LinearLayout llCommunity;
    @BindView(R.id.ll_channel)
    LinearLayout llChannel;
    @BindView(R.id.ll_last_menstruation)
    LinearLayout llLastMenstruation;
    @BindView(R.id.ll_idcardType)
    LinearLayout llIdcardType;
    @BindView(R.id.ll_selectAge)
    LinearLayout llSelectAge;
    @BindView(R.id.ll_time)
    LinearLayout llTime;

    @BindView(R.id.view_Community)
    View viewCommunity;
    @BindView(R.id.view_channel)
    View viewChannel;
    @BindView(R.id.view_selectPatient)
    View viewSelectPatient;
    @BindView(R.id.view_time)
    View viewTime;

    /**
     * Region lists built by parseRegionData and indexed in step: provinces.get(i) goes with
     * cities.get(i) and areas.get(i), and cities.get(i).get(j) goes with areas.get(i).get(j). The
     * *Names lists mirror them with labels only, for the picker.
     */
    ArrayList<Province> provinces = new ArrayList<>();
    ArrayList<ArrayList<City>> cities = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<Area>>> areas = new ArrayList<>();
    ArrayList<String> provinceNames = new ArrayList<>(); //选项1
    ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();

    /**
     * Filled from the subscription response. The click handler turns them into OptionItem lists,
     * so while a list is empty its row only shows a no-data toast.
     */
    List<Subscription_bean.DataBean.IdcardTypeBean> idcardTypes= new ArrayList<>() ;
    List<Subscription_bean.DataBean.UnderstandWayBean> understandWays= new ArrayList<>() ;
    List<Subscription_bean.DataBean.CommunityBean> communities= new ArrayList<>() ;

    /**
     * Set by readRegionJson on the worker thread and read only by parseRegionData right after it.
     * It stays null if the asset could not be read or parsed.
     */
    private JSONArray regionJson;
    int gender = 2; //1：男 2：女
    OptionsPickerView regionPicker;
    String doctorName;
    String departmentName;
    String visitTime;
    int registerSettingType;
    String registerSettingTypeName;
    int doctorId,departmentId,hospitalId;
    /**
     * Empty until a valid birth date is picked. Submit checks it, and the same listener call
     * overwrites ageValue, ageUnit and ageUnitLabel first, so their defaults below are never sent.
     */
    String birthDate ="";
    String ageValue = "0"; //年龄的数值
    String ageUnit = "Y";//年龄的单位 y m d
    String ageUnitLabel = "岁"; //年龄的单位 岁 月 天
    private int provinceId;
    private int cityId;
    private int areaId;
    private Calendar ageCalendar;
    DatePickerDialog.OnDateSetListener ageDateListener;
    private Calendar menstruationCalendar;
    DatePickerDialog.OnDateSetListener menstruationDateListener;

    /**
     * "0" means no visit card has been chosen; submit rejects it until showPatientDialog's confirm
     * stores a real id.
     */
    String  patientId = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_submit_;
    }

    /**
     * Sends hospitalId, which initView reads from the Intent, so this must run after initView or
     * the request carries 0. On the thread, readRegionJson must finish before parseRegionData,
     * which reads the regionJson it sets.
     */
    @Override
    protected void loadContent() {
       loadSubscription(context,loginUser.getId()+"",loginUser.getToken(),hospitalId+"");

        new Thread(new Runnable() {
            @Override
            public void run() {
                readRegionJson();
                parseRegionData();
            }
        }).start();
    }

    @Override
    protected void initData() {
       // Handles the birth-date picker: it rejects days after today, then derives an age value and
       // unit from the gap between today and the chosen day.
       ageDateListener = new DatePickerDialog.OnDateSetListener() {
           @RequiresApi(api = Build.VERSION_CODES.N)
           @Override
           public void onDateSet(DatePicker datePicker, int year, int month, int day) {
               // ageCalendar is created fresh in the ll_selectAge click just before the dialog
               // opens, so it is set by the time this runs.
               ageCalendar.set(Calendar.YEAR, year);
               ageCalendar.set(Calendar.MONTH, month);
               ageCalendar.set(Calendar.DAY_OF_MONTH, day);
               // DatePicker months are zero-based, so month+1 is used, and month and day are
               // padded to two digits: month index 0 and day 5 become "01" and "05".
               String birthDateText = year+"-"+((month+1)>9?((month+1)+""):"0"+(month+1))+"-"+(day>9?(day+""):("0"+day));
               // Both sides are reduced to yyyy-MM-dd before comparison, so picking today passes
               // and only a later day is rejected. On rejection, birthDate and the age label keep
               // their previous values.
               if(DateUtil.convert2long(birthDateText,"yyyy-MM-dd") > DateUtil.convert2long(DateUtil.getCurrentDate("yyyy-MM-dd"),"yyyy-MM-dd")){
                   ToastUtil.showBottomToast("时间不能大于今天,请重新选择");
                   return;
               }
               // The first non-zero entry picks the unit: index 0 gives Y/岁, index 1 gives M/月,
               // and otherwise D/天 is used even when the day count is 0. For example, an array of
               // [0, 3, 12] gives ageValue "3", ageUnit "M" and label text ending in "3月".
               int[] timeIntervalArray = DateUtil.getTimeIntervalArray(DateUtil.getCurrentDate("yyyy-MM-dd"),birthDateText);

               if (timeIntervalArray[0] > 0){
                   ageUnit = "Y";
                   ageValue = timeIntervalArray[0] + "";
                   ageUnitLabel = "岁";
               }else {
                   if (timeIntervalArray[1] > 0){
                       ageUnit = "M";
                       ageValue = timeIntervalArray[1] + "";
                       ageUnitLabel = "月";
                   }else {
                       ageUnit = "D";
                       ageValue = timeIntervalArray[2] + "";
                       ageUnitLabel = "天";
                   }
               }
               // birthDate is set last, after all three age fields, which makes it the submit-time
               // sign that an age was chosen.
               birthDate = birthDateText;
               tvAge.setText(birthDateText +"   "+ageValue + ageUnitLabel );
           }
       };
        // Formats the chosen day the same way as the age listener and only writes it into
        // tvLast_menstruation. Submit reads that text back, since no other field holds this date.
        menstruationDateListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                menstruationCalendar.set(Calendar.YEAR, year);
                menstruationCalendar.set(Calendar.MONTH, month);
                menstruationCalendar.set(Calendar.DAY_OF_MONTH, day);
                String dateText = year+"-"+((month+1)>9?((month+1)+""):"0"+(month+1))+"-"+(day>9?(day+""):("0"+day));

                tvLast_menstruation.setText(dateText);
            }


        };
    }

    @Override
    protected void initView() {
        actionBarText.setText("预约挂号");
        // Missing int extras default to 0 and missing strings are null; string concatenation turns
        // a missing part of tvTime's text into the word null.
        doctorName = getIntent().getStringExtra("doctor");
        departmentName = getIntent().getStringExtra("department");
        visitTime = getIntent().getStringExtra("time");
        registerSettingType = getIntent().getIntExtra("register_setting_type",0);
        registerSettingTypeName = getIntent().getStringExtra("register_setting_typeName");

        // These ids and registerSettingType go to the submit request as strings, and hospitalId
        // also keys the subscription and visit-card requests.
        doctorId = getIntent().getIntExtra("doctor_id",0);
        departmentId = getIntent().getIntExtra("department_id",0);
        hospitalId = getIntent().getIntExtra("hospital_id",0);

        tvDepartment.setText(departmentName);
        tvDoctor.setText(doctorName);
        tvTime.setText(visitTime + registerSettingTypeName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; the view
        // fields are null until this call returns.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_woman, R.id.ll_man, R.id.tv_submit, R.id.ll_selectPatient,
    R.id.ll_selectAddress,R.id.ll_channel,R.id.ll_idcardType,R.id.ll_Community,
            R.id.ll_last_menstruation,R.id.ll_selectAge})
    public void onViewClicked(View view) {
        // Shared by the three list cases. Each case builds a fresh list from its bean list, taking
        // the bean's id for communities and its code for ID types and channels.
        ArrayList<OptionItem> options;
        switch (view.getId()) {
            case R.id.ll_woman:
                // Only the field and the two icons change; gender is sent as "1" or "2" at submit.
                gender = 2;
                ivMan.setBackgroundResource(R.drawable.ic_noselect);
                ivWoman.setBackgroundResource(R.drawable.ic_select);
                break;
            case R.id.ll_man:
                gender = 1;
                ivMan.setBackgroundResource(R.drawable.ic_select);
                ivWoman.setBackgroundResource(R.drawable.ic_noselect);
                break;
            case R.id.ll_Community:
                options = new ArrayList<>();
                for (int i = 0; i < communities.size(); i++) {
                    OptionItem item = new OptionItem();
                    item.setName(communities.get(i).getName());
                    item.setId(communities.get(i).getId()+"");
                    options.add(item);
                }
                // An empty list, as after a failed or empty subscription reply, shows a no-data
                // toast instead of an empty dialog.
                if (options.size() == 0) {
                    ToastUtil.showBottomToast("暂无数据");
                    return;
                }
                showOptionDialog(options, tvCommunity);
                break;
            case R.id.ll_channel:
                options = new ArrayList<>();
                for (int i = 0; i < understandWays.size(); i++) {
                    OptionItem item = new OptionItem();
                    item.setName(understandWays.get(i).getName());
                    item.setId(understandWays.get(i).getCode()+"");
                    options.add(item);
                }
                if (options.size() == 0) {
                    ToastUtil.showBottomToast("暂无数据");
                    return;
                }
                showOptionDialog(options, tvChannel);
                break;
            case R.id.ll_last_menstruation:
                // A new Calendar each time, so the dialog always opens on today rather than on the
                // last choice.
                menstruationCalendar = Calendar.getInstance();  //用来装日期的
                DatePickerDialog menstruationDialog = new DatePickerDialog(context, menstruationDateListener, menstruationCalendar.get(Calendar.YEAR), menstruationCalendar.get(Calendar.MONTH), menstruationCalendar.get(Calendar.DAY_OF_MONTH));
                menstruationDialog.show();
                break;
            case R.id.ll_idcardType:
                options = new ArrayList<>();
                for (int i = 0; i < idcardTypes.size(); i++) {
                    OptionItem item = new OptionItem();
                    item.setName(idcardTypes.get(i).getName());
                    item.setId(idcardTypes.get(i).getCode()+"");
                    options.add(item);
                }
                if (options.size() == 0) {
                    ToastUtil.showBottomToast("暂无数据");
                    return;
                }
                showOptionDialog(options, tvIdcardType);
                break;
            case R.id.ll_selectAge:
                // ageDateListener writes into this calendar, so it must be assigned before the
                // dialog shows.
                ageCalendar = Calendar.getInstance();  //用来装日期的
                DatePickerDialog ageDialog = new DatePickerDialog(context, ageDateListener, ageCalendar.get(Calendar.YEAR), ageCalendar.get(Calendar.MONTH), ageCalendar.get(Calendar.DAY_OF_MONTH));
                ageDialog.show();
                break;
            case R.id.ll_selectAddress:
                showAddressPicker();
                break;
            case R.id.ll_selectPatient:

                // At least one of name or mobile must be filled, and a filled mobile must pass
                // PhoneValidator. Only after both checks is the visit-card list requested with the
                // stored latitude and longitude.
                String searchName = etName.getText().toString().trim();
                String searchMobile = etMobile.getText().toString().trim();
                if ((searchName == null || searchName.equals("")) && (searchMobile == null || searchMobile.equals(""))) {
                    ToastUtil.showBottomToast("请输入客户姓名或者手机号");
                    return;
                }
                 if (!searchMobile.isEmpty() && !PhoneValidator.isPhoneNumber(searchMobile)) {
                    ToastUtil.showBottomToast("手机号码格式有误");
                    return;
                }
                loadPatients(context,""+loginUser.getId(),loginUser.getToken(),"2",""+hospitalId, SpUtils.getString(context,"latitude"),SpUtils.getString(context,"longitude"));

                break;

            // Checks run in order and the first failure shows a toast and returns. The order is:
            // name, mobile, mobile format, age, card, ID type, ID number, region, detail address,
            // last menstruation.
            case R.id.tv_submit:
                String name = etName.getText().toString().trim();
                if (name == null || name.equals("") ) {
                    ToastUtil.showBottomToast("请输入客户姓名");
                    return;
                }
                String mobile = etMobile.getText().toString().trim();

                if (mobile == null || mobile.equals("") ) {
                    ToastUtil.showBottomToast("请输入客户手机号");
                    return;
                }
                 if (!PhoneValidator.isPhoneNumber(mobile)) {
                    ToastUtil.showBottomToast("手机号码格式有误");
                    return;
                }
                if (birthDate == null || birthDate.equals("")){
                    ToastUtil.showBottomToast("请选择年龄");
                    return;
                }
                // patientId comes only from the visit-card dialog, not from the typed name or
                // mobile.
                if (patientId == null || patientId.equals("") || patientId.equals("0")){
                    ToastUtil.showBottomToast("请选择就诊卡");
                    return;
                }

                // The tag holds the option id set by showOptionDialog, and it stays null until an
                // ID type is picked from the list.
                String idcardType = (String)tvIdcardType.getTag();
                if (idcardType == null || idcardType.equals("")) {
                    ToastUtil.showBottomToast("请选择证件类型");
                    return;
                }
                String idNumber = etIdNumber.getText().toString().trim();


                if (idNumber == null || idNumber.equals("")) {
                    ToastUtil.showBottomToast("请输入证件号码");
                    return;
                }
                // provinceId is only set by the address picker, so 0 means no region yet; city and
                // area may still be 0 for a province or city without children.
                if (provinceId == 0){
                    ToastUtil.showBottomToast("请选择所在地区");
                    return;
                }
                String detailAddress = etDetailAddress.getText().toString().trim();
                if (detailAddress == null || detailAddress.equals("")) {
                    ToastUtil.showBottomToast("请填写详细地址");
                    return;
                }
                // Only menstruationDateListener sets this text, so an empty label means no date
                // has been picked.
                String mensturation = tvLast_menstruation.getText().toString().trim();
                if (mensturation == null || mensturation.equals("")) {
                    ToastUtil.showBottomToast("请选择末次月经");
                    return;
                }
                if (mensturation.equals("")){
                    mensturation = null;
                }else {
                    mensturation = tvLast_menstruation.getText().toString().trim();
                }

                // Community and channel are optional: empty text sends "0", and otherwise the tag
                // id stored with the picked text is sent.
                String community = tvCommunity.getText().toString().trim();
                if (community == null || community.equals("")) {
                    community = "0";
                }else {
                    community =(String) tvCommunity.getTag();
                }
                String channel = tvChannel.getText().toString().trim();
                if (channel == null || channel.equals("")) {
                    channel = "0";
                }else {
                    channel =(String) tvChannel.getTag();
                }

                // All numeric values go to the request as strings. The detail address is read and
                // trimmed again here, and the remark is sent untrimmed.
                submitRegistration(context,loginUser.getId()+"",loginUser.getToken(),hospitalId+"",departmentId+"",
                        doctorId+"",patientId,registerSettingType+"",visitTime,
                        name,mobile,gender+"",birthDate,ageValue,ageUnit,
                        idcardType,idNumber,provinceId+"",
                        cityId+"",areaId+"",etDetailAddress.getText().toString().trim(),
                        mensturation
                        ,community,channel,etRemark.getText().toString());

                break;
        }
    }

    /**
     * Requests the visit-card list, and the loading dialog is cancelled on every callback path. On
     * success, the response's "data" field is parsed as a PatientInfo array and shown for
     * selection.
     */
    private void loadPatients(Context context, String userId, String token, String loginCode,String hospital_id,String latitude,String longitude) {
        Dialog dialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.getVisitCarList(context, userId, token, loginCode,hospital_id,latitude,longitude, new DataCallback() {
            @Override
            public void dataError(String errorMsg) {
                ToastUtil.showBottomToast(errorMsg);
                if (dialog!=null) dialog.cancel();
            }

            @Override
            public void dataSucceed(String result) {
                if (dialog!=null) dialog.cancel();
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                // The parsed list is handed to the dialog as is, and a picked position indexes
                // straight into it.
                List<PatientInfo> patients = JSON.parseArray(data, PatientInfo.class);
                showPatientDialog(patients);
            }

            @Override
            public void dataSucceedFlag0(String errorMsg) {
                ToastUtil.showBottomToast(errorMsg);
                if (dialog!=null) dialog.cancel();
            }
        });
    }



    /**
     * Walks the province array and, for each entry, appends one element to every parallel list,
     * using empty lists where "children" is missing so indices stay aligned. For example, a
     * province with two cities, the first with three areas and the second without children, adds
     * cityNames [c0, c1] and areaNames [[a0, a1, a2], []]. Any exception ends the walk with
     * whatever was added so far; when regionJson is null, the first length() call throws and all
     * lists stay empty.
     */
    private void parseRegionData() {
        try {
            for (int i = 0; i < regionJson.length(); i++) {
                JSONObject provinceJson = (JSONObject) regionJson.get(i);
                if (provinceJson != null) {
                    Province province = new Province();
                    province.setLabel(provinceJson.getString("label"));
                    province.setValue(provinceJson.getInt("value"));
                    provinces.add(province);
                    provinceNames.add(province.getLabel());
                    if (provinceJson.has("children")){
                        JSONArray cityArray = provinceJson.getJSONArray("children");
                        if (cityArray != null){
                            ArrayList<City> cityList = new ArrayList<>();
                            ArrayList<String> cityNameList = new ArrayList<>();
                            ArrayList<ArrayList<Area>> areaList_all = new ArrayList<>();
                            ArrayList<ArrayList<String>> areaNames_all= new ArrayList<>();
                            for (int j = 0; j<cityArray.length(); j++){
                                JSONObject cityJson = (JSONObject) cityArray.get(j);
                                if (cityJson != null) {
                                    City city = new City();
                                    city.setLabel(cityJson.getString("label"));
                                    city.setValue(cityJson.getInt("value"));
                                    cityList.add(city);
                                    cityNameList.add(city.getLabel());

                                    if (cityJson.has("children")){
                                        JSONArray areaArray = cityJson.getJSONArray("children");
                                        if (areaArray != null){
                                            ArrayList<Area> areaList = new ArrayList<>();
                                            ArrayList<String> areaNamesList = new ArrayList<>();
                                            for (int k = 0; k < areaArray.length(); k++){
                                                JSONObject areaJson = (JSONObject)areaArray.get(k);
                                                if (areaJson != null){
                                                    Area area = new Area();
                                                    area.setLabel(areaJson.getString("label"));
                                                    area.setValue(areaJson.getInt("value"));
                                                    areaList.add(area);
                                                    areaNamesList.add(area.getLabel());
                                                }
                                            }
                                            areaList_all.add(areaList);
                                            areaNames_all.add(areaNamesList);

                                        }
                                    }else {
                                        // A city without children still gets an empty area list,
                                        // so areas.get(i).get(j) lines up with
                                        // cities.get(i).get(j).
                                        areaList_all.add(new ArrayList<>());
                                        areaNames_all.add(new ArrayList<>());
                                    }
                                }
                            }
                            cities.add(cityList);
                            areas.add(areaList_all);
                            cityNames.add(cityNameList);
                            areaNames.add(areaNames_all);
                        }
                    }else {
                        // A province without children gets one empty entry in each lower-level
                        // list, keeping index i aligned with provinces.
                        cities.add(new ArrayList<>());
                        areas.add(new ArrayList<>());
                        cityNames.add(new ArrayList<>());
                        areaNames.add(new ArrayList<>());
                    }
                }
            }
        }catch (Exception e){

        }
    }



    /**
     * Reads the asset into a buffer sized by available(), decodes each chunk read as UTF-8, and
     * builds the JSONArray from the joined text. Any exception is printed and leaves regionJson as
     * it was.
     */
    private void readRegionJson() {
        String result;
        try {
            StringBuffer sb = new StringBuffer();
            AssetManager am = getAssets();
            InputStream inputStream = am.open("localtions.json");
            byte[] bytes = new byte[inputStream.available()];
            int read;
            while ((read = inputStream.read(bytes)) != -1){
                sb.append(new String(bytes, 0, read, "utf-8"));
            }
            inputStream.close();
            result = sb.toString();
            regionJson = new JSONArray(result);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parameters map one-to-one onto MedicalApiRequests.registerSubmit in the same order, and the
     * loading dialog is dismissed in each callback.
     */
    private void submitRegistration(Context context, String userId, String token, String hospital_id, String department_id,
                                    String doctor_id, String patient_id,
                                    String register_setting_type,
                                    String visit_time,
                                    String pName, String mobile, String gender, String birthDate,
                                    String ageValue, String ageUnit,
                                    String credentials_type,
                                    String credentials_id,
                                    String resident_province_id,
                                    String resident_city_id,
                                    String resident_area_id,
                                    String address,
                                    String mensesLast_time, String community
                                    , String understand_way, String remark) {
        Dialog registerDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.registerSubmit(context, userId, token,hospital_id,department_id,doctor_id,patient_id,register_setting_type,visit_time,
                pName,mobile,gender,birthDate,ageValue,ageUnit,credentials_type,credentials_id,resident_province_id,resident_city_id,resident_area_id,
                address,mensesLast_time,community,understand_way,remark, new DataCallback() {
                    @Override
                    public void dataError(String errorMsg) {
                        if (registerDialog != null) {
                            registerDialog.dismiss();
                        }
                        ToastUtil.showBottomToast(errorMsg);
                    }

                    @Override
                    public void dataSucceed(String result) {
                        if (registerDialog != null) {
                            registerDialog.dismiss();
                        }
                        // Only a full success closes the activity. Error and flag-0 replies show
                        // the message and keep the form, so it can be sent again.
                        ToastUtil.showBottomToast("取号成功");
                        finish();

                    }

                    @Override
                    public void dataSucceedFlag0(String errorMsg) {
                        if (registerDialog != null) {
                            registerDialog.dismiss();
                        }
                        ToastUtil.showBottomToast(errorMsg);
                    }
                });
    }

    /**
     * The dialog is built from this patients list, so the confirmed position indexes the same
     * list.
     */
    private void showPatientDialog(List<PatientInfo> patients) {
        String currentLongitude = SpUtils.getString(context, "longitude");
        String currentLatitude = SpUtils.getString(context, "latitude");
        VisitSelectDialog selectDialog = new VisitSelectDialog(context, patients);
        selectDialog.showDialog(new VisitSelectDialog.VisitSelectListener() {
            @Override
            public void cancel() {
                selectDialog.hideDialog();
            }

            @Override
            public void confirm(int position) {
                selectDialog.hideDialog();
                PatientInfo patientInfo = patients.get(position);
                // Setting patientId here is what lets the submit check pass; the text shows the
                // patient name and outpatient number separated by " | ".
                patientId = patientInfo.getId()+"";
                tvSelectPatient.setText(patientInfo.getName() + " | " + patientInfo.getOutpatient_no());
            }
        });
    }

    /**
     * Pairs a display name with the id string that showOptionDialog stores as the chosen
     * TextView's tag.
     */
    private class OptionItem{
        String name;
        String id;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * names is built in the same order as options, so the clicked position indexes both lists: the
     * name becomes the text and the matching id becomes the tag.
     */
    private void showOptionDialog(List<OptionItem> options, TextView tvSelected) {
        ArrayList<String> names = new ArrayList<>();
        for (OptionItem o : options) {
            names.add(o.getName());
        }
        ReservationListDialog listDialog = new ReservationListDialog(context, names);
        listDialog.showDialog(new ReservationListDialog.ItemClickListener() {
            @Override
            public void click(int position) {
                listDialog.hideDialog();
                tvSelected.setText(names.get(position));

                tvSelected.setTag(options.get(position).getId());

            }
        });
    }
    /**
     * A new picker is built on each tap from the current name lists, so it shows whatever
     * parseRegionData has added by then. Picked indices map back into the parallel object lists;
     * for example, (1, 0, 2) selects provinces[1], cities[1][0] and areas[1][0][2].
     */
    private void showAddressPicker() {
        regionPicker = new OptionsPickerView(context);
        regionPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                //返回的分别是三个级别的选中位置
                // A province or city without children has an empty list below it; the missing
                // level is then left empty (0).
                Province province = provinces.get(options1);
                City city = cities.get(options1).isEmpty() ? null : cities.get(options1).get(options2);
                Area area = city == null || areas.get(options1).get(options2).isEmpty() ? null : areas.get(options1).get(options2).get(options3);

                provinceId = province.getValue();
                cityId = city == null ? 0 : city.getValue();
                areaId = area == null ? 0 : area.getValue();
                // Levels are joined with two spaces and an empty level adds nothing, so a province
                // without cities shows only its label while cityId and areaId are 0.
                tvAddress.setText(province.getLabel() + (city == null ? "" : "  " + city.getLabel()) + (area == null ? "" : "  " + area.getLabel()));
            }
        });
        regionPicker.setPicker(provinceNames, cityNames, areaNames, true);
        regionPicker.show();
    }
    /**
     * Parses the reply with Gson, and a null body or data returns early, leaving all lists and
     * rows as they were. ID types replace their list only when non-empty. An empty community or
     * channel list hides that row and its divider, so it cannot be opened.
     */
    private void loadSubscription(Context context,String userId, String token,String hospitalId) {
        Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.subscription(context,  token,userId,hospitalId, new DataCallback() {
            @Override
            public void dataSucceed(String result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Gson gson = new Gson();
                Subscription_bean data = gson.fromJson(result, Subscription_bean.class);
                if (data == null || data.getData() == null) {
                    return;
                }
                Subscription_bean.DataBean dataBean = data.getData();
                if (dataBean.getIdcard_type() != null && dataBean.getIdcard_type().size() > 0) {
                    idcardTypes = dataBean.getIdcard_type();
                }
                if (dataBean.getCommunity() == null || dataBean.getCommunity().size()<=0) {
                    llCommunity.setVisibility(View.GONE);
                    viewCommunity.setVisibility(View.GONE);

                }else{
                    communities = dataBean.getCommunity();
                }
                if (dataBean.getUnderstand_way() == null || dataBean.getUnderstand_way().size()<=0) {
                    llChannel.setVisibility(View.GONE);
                    viewChannel.setVisibility(View.GONE);

                }else{
                    understandWays = dataBean.getUnderstand_way();
                }
            }

            // Both failure paths only close the loading dialog, so the option lists stay empty and
            // their rows stay visible.
            @Override
            public void dataError(String errorMsg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void dataSucceedFlag0(String errorMsg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

}
