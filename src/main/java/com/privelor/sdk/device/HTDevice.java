/*
 * Decodes weight frames from one scale model, acknowledges each accepted frame, and turns weight
 * plus impedance into a body-composition WeightData that is broadcast through BluetoothLeService.
 * parse reads the user's age, sex and height from the service, decodes the weight, and calls
 * uploadBodyFat when three impedance bytes are present. The upload posts a JSON request with
 * one-second timeouts. A failed call or an unparsable reply falls back to computeLocally, which
 * uses the HTPeopleGeneral library. Both paths read the weight and impedance fields last set by
 * parse.
 */
package com.privelor.sdk.device;

import android.bluetooth.BluetoothDevice;

import com.privelor.sdk.BluetoothLeService;
import com.privelor.sdk.WeightData;
import com.holtek.libHTBodyfat.HTPeopleGeneral;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HTDevice extends WeightDevice {
    public static String SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static String WRITE_CHAR_UUID = "0000fff2-0000-1000-8000-00805f9b34fb";
    public static String NOTIFY_CHAR_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";
    public static String CLIENT_CONFIG_UUID = "00002902-0000-1000-8000-00805f9b34fb";
    private double weight;
    private int impedance;
    private OkHttpClient client;
    private BluetoothLeService service;

    public HTDevice(BluetoothDevice device) {
        super(device);
        initClient();
    }

    /**
     * Builds the request from fields set in parse, so it must run after parse has stored weight,
     * impedance and the service.
     */
    private void uploadBodyFat() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("age", age);
        params.put("sex", gender == 1 ? 1 : 0);
        params.put("height", height);
        params.put("appId", service.getAppId());
        params.put("appSecret", service.getAppSecret());
        params.put("weight", weight);
        params.put("impedance", impedance);
        params.put("model", 1);
        params.put("deviceName", device.getName());
        params.put("deviceMac", device.getAddress());
        String url = "https://api.bodyscale.example/api/bodyfat";
        MediaType type = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(type, new JSONObject(params).toString());
        Request request = new Request.Builder().url(url)
                .post(body)
                .build();
        // enqueue runs the callback on an OkHttp background thread, so broadcast is called from
        // that thread, not from the caller's.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                computeLocally();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                // Every key read below must be present in the data object; a missing key throws
                // JSONException, and the result is then computed locally instead.
                try {
                    JSONObject json = new JSONObject(body);
                    JSONObject dataObject = json.getJSONObject("data");
                    WeightData data = new WeightData();
                    data.setWeight(weight);
                    data.setWaterRate(dataObject.getDouble("waterRate"));
                    data.setWaterWeight(dataObject.getDouble("waterWeight"));
                    data.setBmi(dataObject.getDouble("bmi"));
                    data.setFatRate(dataObject.getDouble("fatRate"));
                    data.setFatWeight(dataObject.getDouble("fatWeight"));
                    data.setBoneWeight(dataObject.getDouble("boneWeight"));
                    data.setBoneRate(dataObject.getDouble("boneRate"));
                    data.setMuscleWeight(dataObject.getDouble("muscleWeight"));
                    data.setMuscleRate(dataObject.getDouble("muscleRate"));
                    data.setViscerafat(dataObject.getDouble("vFatLevel"));
                    data.setBmr(dataObject.getDouble("bmr"));
                    data.setBodyAge(dataObject.getDouble("bodyAge"));
                    data.setProtein(dataObject.getDouble("proteinRate"));
                    data.setProposalWeight(dataObject.getDouble("proposeWeight"));
                    data.setPxFatRate(dataObject.getDouble("pxFatRate"));
                    data.setBoneMuscleWeight(dataObject.getDouble("boneMuscleWeight"));
                    data.setDeviceMac(device.getAddress());
                    data.setDeviceName(device.getName());
                    data.setErrorCode(dataObject.getInt("error"));
                    data.setErrorMessage(dataObject.getString("errorMessage"));
                    service.broadcast("com.privelor.sdk.data", data);
                } catch (JSONException e) {
                    computeLocally();
                }
            }
        });
    }

    /**
     * The top two bits of the high byte select the unit, and its low six bits with the low byte
     * form a count of tenths. Example: 0x41,0x2C gives 256*1+44=300, unit bits 0x40 halve it to
     * 150, and dividing by 10 gives 15.0; 0x02,0x58 in kg gives 600/10=60.0.
     */
    private double decodeWeight(byte weightHi, byte weightLow) {
        double weight = 256 * (weightHi & 0x3f) + (weightLow & 0xff);
        switch (weightHi & 0xC0) {
            case 0x40:
                // jin
                weight = weight / 2;
                break;
            case 0x80:
                // lb
                weight = weight * 0.4535924;
                break;
            case 0x00:
                // kg
                break;
            default:
                break;
        }
        return weight / 10;
    }

    /**
     * One-second connect, write and read timeouts keep a slow server from delaying the result; a
     * timeout reaches onFailure and the local calculation.
     */
    private void initClient() {
        this.client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.SECONDS)
                .writeTimeout(1, TimeUnit.SECONDS)
                .readTimeout(1, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Error codes 1 to 5 get a fixed message, while other positive codes keep only the code; the
     * body values are still filled in and broadcast even when an error is set.
     */
    private void computeLocally() {
        HTPeopleGeneral bodyfat = new HTPeopleGeneral(weight, getHeight(), getGender() == 1 ? 1 : 0, getAge(), impedance);
        int iError = bodyfat.getBodyfatParameters();
        WeightData data = new WeightData();
        data.setWeight(weight);
        if (iError > 0) {
            data.setErrorCode(iError);
            String msg = null;
            switch (iError) {
                case 1:
                    msg = "阻抗不正确";
                    break;
                case 2:
                    msg = "年龄不正确, 6~99";
                    break;
                case 3:
                    msg = "体重不正确, 10~200kg";
                    break;
                case 4:
                    msg = "身高不正确，90~220cm";
                    break;
                case 5:
                    msg = "性别不正确, 0,1";
                    break;
                default:
                    break;
            }

            if (msg != null) {
                data.setErrorMessage(msg);
            }
        }

        data.setWaterRate(bodyfat.htWaterPercentage);
        // Weights are derived from percentages: for 60 kg and 55% water, water weight is
        // 60*55/100=33.
        data.setWaterWeight(weight * bodyfat.htWaterPercentage / 100);
        data.setBmi(bodyfat.htBMI);
        data.setFatRate(bodyfat.htBodyfatPercentage);
        data.setFatWeight(weight * bodyfat.htBodyfatPercentage / 100);
        data.setBoneWeight(bodyfat.htBoneKg);
        data.setBoneRate(bodyfat.htBoneKg / weight * 100);
        data.setMuscleWeight(bodyfat.htMuscleKg);
        data.setMuscleRate(bodyfat.htMuscleKg / weight * 100);
        data.setViscerafat(bodyfat.htVFAL);
        data.setBmr(bodyfat.htBMR);
        data.setProtein(bodyfat.htProteinPercentage);
        data.setBodyAge(bodyfat.htBodyAge);
        // Example: 20% body fat with visceral level 8 gives 20-8*0.4=16.8.
        data.setPxFatRate(bodyfat.htBodyfatPercentage - bodyfat.htVFAL * 0.4);
        // Muscle share of weight scaled by 68: 30 kg of muscle at 60 kg gives 30/60*68=34.
        data.setBoneMuscleWeight(bodyfat.htMuscleKg / weight * 68);
        data.setDeviceName(device.getName());
        data.setDeviceMac(device.getAddress());
        service.broadcast("com.privelor.sdk.data", data);
    }

    @Override
    protected String getNotifyCharUUID() {
        return NOTIFY_CHAR_UUID;
    }

    @Override
    protected String getServiceUUID() {
        return SERVICE_UUID;
    }

    @Override
    protected String getWriteCharUUUID() {
        return WRITE_CHAR_UUID;
    }

    @Override
    public byte[] getWriteData() {
        return null;
    }

    @Override
    public void parse(BluetoothLeService service, String action, byte[] data) {
        // Profile values are refreshed from the service on every notification, before the frame
        // check, so the upload and computeLocally use the latest settings.
        age = service.getAge();
        gender = service.getSex();
        height = service.getHeight();
        this.service = service;
        // Accepts only frames longer than six bytes with 0x5A at index 0 and 0x26, 0xD2 at indexes
        // 2 and 3; any other frame is ignored without an acknowledgement.
        if (data.length <= 6 || data[0] != 0x5A || data[2] != 0x26 || data[3] != (byte)0xD2)
            return;
        // The acknowledgement goes through the write queue, so it waits behind any write still in
        // flight.
        addQueueAndWrite(new byte[]{0x5A, 0x04, 0x26, (byte)0xD2, (byte)0xF0, (byte)0xAA});
        weight = decodeWeight(data[4], data[5]);
        // Frames of seven or eight bytes update the weight only; nothing is computed or broadcast.
        if (data.length < 9)
            return;
        // all 0xFF means no impedance was measured
        if ((data[6] & 0xff) == 0xFF && (data[7] & 0xff) == 0xFF && (data[8] & 0xff) == 0xFF)
            return;
        if ((data[6] & 0xff) == 0x0FF && (data[7] & 0xff) == 0xFF && (data[8] & 0xff) == 0xff)
            return;
        // Big-endian 24-bit value: 0x00,0x01,0xF4 gives 500.
        impedance = ((data[6] & 0xff) << 16) + ((data[7] & 0xff) << 8) + (data[8] & 0xff);
        uploadBodyFat();
    }
}
