/*
 * Holds one body-measurement result together with the name and MAC of the scale that produced it,
 * and is sent as a Serializable Intent extra by BluetoothLeService.broadcast. Before sending,
 * broadcast fills deviceName and deviceMac from the connected device, replacing any values the
 * producer set. Every other field is set and read through plain accessors, with no checks and no
 * derived values. Fields that are never set read 0 for numbers and null for strings.
 */
package com.privelor.sdk;

import java.io.Serializable;

/**
 * Serializable so the whole object can travel as one Intent extra and be rebuilt by the receiving
 * component.
 */
public class WeightData implements Serializable {

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    /**
     * Overwritten by BluetoothLeService.broadcast with the connected device's name, so a value set
     * earlier does not survive sending.
     */
    private String deviceName;

    /**
     * Overwritten the same way, with the connected device's address.
     */
    private String deviceMac;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }



    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    /**
     * Stored exactly as given. Nothing here computes it from weight or height.
     */
    private double bmi;   // bmi

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    // 体重
    private double weight;


    public double getBmr() {
        return bmr;
    }

    public void setBmr(double bmr) {
        this.bmr = bmr;
    }

    public double getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(double bodyAge) {
        this.bodyAge = bodyAge;
    }

    public double getBoneMuscleWeight() {
        return boneMuscleWeight;
    }

    public void setBoneMuscleWeight(double boneMuscleWeight) {
        this.boneMuscleWeight = boneMuscleWeight;
    }

    public double getBoneRate() {
        return boneRate;
    }

    public void setBoneRate(double boneRate) {
        this.boneRate = boneRate;
    }

    public double getBoneWeight() {
        return boneWeight;
    }

    public void setBoneWeight(double boneWeight) {
        this.boneWeight = boneWeight;
    }

    public double getFatRate() {
        return fatRate;
    }

    public void setFatRate(double fatRate) {
        this.fatRate = fatRate;
    }

    public double getFatWeight() {
        return fatWeight;
    }

    public void setFatWeight(double fatWeight) {
        this.fatWeight = fatWeight;
    }

    public double getMuscleRate() {
        return muscleRate;
    }

    public void setMuscleRate(double muscleRate) {
        this.muscleRate = muscleRate;
    }

    public double getMuscleWeight() {
        return muscleWeight;
    }

    public void setMuscleWeight(double muscleWeight) {
        this.muscleWeight = muscleWeight;
    }

    public double getProposalWeight() {
        return proposalWeight;
    }

    public void setProposalWeight(double proposalWeight) {
        this.proposalWeight = proposalWeight;
    }

    public double getProtein() {
        return protein;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public double getPxFatRate() {
        return pxFatRate;
    }

    public void setPxFatRate(double pxFatRate) {
        this.pxFatRate = pxFatRate;
    }

    public double getViscerafat() {
        return viscerafat;
    }

    public void setViscerafat(double viscerafat) {
        this.viscerafat = viscerafat;
    }

    public double getWaterRate() {
        return waterRate;
    }

    public void setWaterRate(double waterRate) {
        this.waterRate = waterRate;
    }

    public double getWaterWeight() {
        // Reads and writes the field WaterWeight, whose name differs in case from the accessor's.
        return WaterWeight;
    }

    public void setWaterWeight(double waterWeight) {
        WaterWeight = waterWeight;
    }

    private double bmr;  //基础代谢

    private double bodyAge;  //体内年龄

    private double boneMuscleWeight;

    private double boneRate; //骨骼率

    private double boneWeight;

    private double fatRate;

    private double fatWeight;  //脂肪量

    private double muscleRate;

    private double muscleWeight;

    private double proposalWeight; //建议体重

    private double protein;

    private double pxFatRate;

    private double viscerafat; //内脏脂肪

    private double waterRate;   //水含量

    private double WaterWeight;  //水份

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Kept separately from the measurement fields. An unset errorCode reads 0 and an unset
     * errorMessage reads null, so receivers cannot tell "not set" from an explicit 0.
     */
    private int errorCode;
    private String errorMessage;
}
