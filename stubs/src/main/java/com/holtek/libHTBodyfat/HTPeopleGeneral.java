// Stand-in for the Holtek body-fat library (com.holtek.libHTBodyfat.HTPeopleGeneral): the vendor's algorithm is
// not available. This computes the body composition from weight, height, sex, age and impedance with
// general bioimpedance estimates: fat-free mass 0.518*H^2/R + 0.231*W + 4.229*sex - 4.104, water 73% of it, bone
// 5.5% of it, BMR by Katch-McArdle (370 + 21.6*FFM); visceral fat level and body age are rough estimates.
package com.holtek.libHTBodyfat;

public class HTPeopleGeneral {
    private final double weightKg;
    private final double heightCm;
    private final int sex;
    private final int age;
    private final int impedance;
    public double htBodyAge;
    public double htBMI;
    public double htBMR;
    public double htVFAL;
    public double htBoneKg;
    public double htBodyfatPercentage;
    public double htWaterPercentage;
    public double htMuscleKg;
    public double htProteinPercentage;

    /** sex: 1 male, 0 female. */
    public HTPeopleGeneral(double weightKg, double heightCm, int sex, int age, int impedance) {
        this.weightKg = weightKg;
        this.heightCm = heightCm;
        this.sex = sex;
        this.age = age;
        this.impedance = impedance;
    }

    /** 0 when computed; else the first bad input: 1 impedance (200~1500), 2 age (6~99), 3 weight (10~200 kg), 4 height (90~220 cm), 5 sex (0, 1). */
    public int getBodyfatParameters() {
        if (impedance < 200 || impedance > 1500) return 1;
        if (age < 6 || age > 99) return 2;
        if (weightKg < 10 || weightKg > 200) return 3;
        if (heightCm < 90 || heightCm > 220) return 4;
        if (sex != 0 && sex != 1) return 5;
        double h = heightCm / 100;
        htBMI = round1(weightKg / (h * h));
        double ffm = 0.518 * heightCm * heightCm / impedance + 0.231 * weightKg + 4.229 * sex - 4.104;
        ffm = Math.max(weightKg * 0.25, Math.min(weightKg * 0.95, ffm));
        double water = 0.73 * ffm, bone = 0.055 * ffm;
        htBodyfatPercentage = round1((weightKg - ffm) / weightKg * 100);
        htWaterPercentage = round1(water / weightKg * 100);
        htBoneKg = round1(bone);
        htMuscleKg = round1(ffm - bone);
        htProteinPercentage = round1((ffm - water - bone) / weightKg * 100);
        htBMR = Math.round(370 + 21.6 * ffm);
        double normalFat = sex == 1 ? 18 : 25;
        htVFAL = Math.max(1, Math.min(59, Math.round((htBodyfatPercentage - normalFat) / 2 + (htBMI - 22) + age / 10.0)));
        htBodyAge = Math.max(age - 10, Math.min(age + 10, Math.round(age + (htBodyfatPercentage - normalFat) / 2)));
        return 0;
    }

    private static double round1(double v) { return Math.round(v * 10) / 10.0; }
}
