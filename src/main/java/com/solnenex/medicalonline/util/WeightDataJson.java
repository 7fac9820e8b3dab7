/*
 * Copies every reading of a scale measurement into a flat JSONObject, one key per getter, for
 * upload.
 */
package com.solnenex.medicalonline.util;

import com.privelor.sdk.WeightData;

import org.json.JSONException;
import org.json.JSONObject;

/** A body fat scale reading as the "health" JSON uploaded to the server (snake_case keys). */
public class WeightDataJson {

    /**
     * Builds a new object on each call; data must not be null, and any put that org.json rejects
     * ends the whole conversion with JSONException.
     */
    public static JSONObject caseJson(WeightData data) throws JSONException {
        JSONObject json = new JSONObject();
        // Where a getter returns null, org.json's put removes the key instead of writing null, so
        // that field is absent from the upload.
        json.put("device_name", data.getDeviceName());
        json.put("device_mac", data.getDeviceMac());
        json.put("weight", data.getWeight());
        json.put("bmi", data.getBmi());
        json.put("bmr", data.getBmr());
        json.put("body_age", data.getBodyAge());
        json.put("bone_muscle_weight", data.getBoneMuscleWeight());
        json.put("bone_rate", data.getBoneRate());
        json.put("bone_weight", data.getBoneWeight());
        json.put("fat_rate", data.getFatRate());
        json.put("fat_weight", data.getFatWeight());
        json.put("muscle_rate", data.getMuscleRate());
        json.put("muscle_weight", data.getMuscleWeight());
        json.put("proposal_weight", data.getProposalWeight());
        json.put("protein", data.getProtein());
        json.put("px_fat_rate", data.getPxFatRate());
        json.put("viscerafat", data.getViscerafat());
        json.put("water_rate", data.getWaterRate());
        json.put("water_weight", data.getWaterWeight());
        return json;
    }
}
