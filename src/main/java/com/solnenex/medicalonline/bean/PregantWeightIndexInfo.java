/*
 * Models a response envelope whose data part carries a weight summary. That summary holds the
 * current weight, the total gain and the gain rate, each paired with an int status field, plus
 * matching min/max ranges, a suggested weight band and a per-week list of rows. Everything is
 * reached by reference downward: the outer object holds one DataBeanX, which holds the range beans
 * and the list of DataBean rows. No class here computes or checks anything; values arrive through
 * setters and leave unchanged through getters.
 */
package com.solnenex.medicalonline.bean;

import java.io.Serializable;
import java.util.List;

public class PregantWeightIndexInfo implements Serializable{

    /**
     * status, msg and errCode beside this payload are stored as given and nothing here compares
     * them, so a caller has to check them before trusting data, which may be null.
     */
    private DataBeanX data;
    private int status;
    private String msg;
    private int errCode;

    public DataBeanX getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Pairs each measure with a status: weight with weight_status, increase_weight with
     * increase_weight_status, increase_speed with increase_speed_status. The values are strings
     * and the statuses ints, so arithmetic needs parsing first, and an unset status reads as 0.
     */
    public static class DataBeanX implements Serializable {

        private int weight_status;
        private String weight;
        private int increase_weight_status;
        private String increase_weight;
        private int increase_speed_status;
        private String increase_speed;
        /**
         * Of the three range objects beside the values, two hold their bounds as strings while the
         * increase-weight range holds doubles, so code comparing a value against a range must
         * convert differently for each.
         */
        private SuggesitonWeightBean suggesiton_weight;
        private IncreaseWeightRangeBean increase_weight_range;
        private IncreaseSpeedRangeBean increase_speed_range;
        /**
         * The per-week rows are stored and returned by reference, so changes made through the
         * getter's result are seen by this object.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public String getIncrease_speed() {
            return increase_speed;
        }

        public IncreaseSpeedRangeBean getIncrease_speed_range() {
            return increase_speed_range;
        }

        public int getIncrease_speed_status() {
            return increase_speed_status;
        }

        public String getIncrease_weight() {
            return increase_weight;
        }

        public IncreaseWeightRangeBean getIncrease_weight_range() {
            return increase_weight_range;
        }

        public int getIncrease_weight_status() {
            return increase_weight_status;
        }

        public SuggesitonWeightBean getSuggesiton_weight() {
            return suggesiton_weight;
        }

        public String getWeight() {
            return weight;
        }

        public int getWeight_status() {
            return weight_status;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setIncrease_speed(String increase_speed) {
            this.increase_speed = increase_speed;
        }

        public void setIncrease_speed_range(IncreaseSpeedRangeBean increase_speed_range) {
            this.increase_speed_range = increase_speed_range;
        }

        public void setIncrease_speed_status(int increase_speed_status) {
            this.increase_speed_status = increase_speed_status;
        }

        public void setIncrease_weight(String increase_weight) {
            this.increase_weight = increase_weight;
        }

        public void setIncrease_weight_range(IncreaseWeightRangeBean increase_weight_range) {
            this.increase_weight_range = increase_weight_range;
        }

        public void setIncrease_weight_status(int increase_weight_status) {
            this.increase_weight_status = increase_weight_status;
        }

        public void setSuggesiton_weight(SuggesitonWeightBean suggesiton_weight) {
            this.suggesiton_weight = suggesiton_weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setWeight_status(int weight_status) {
            this.weight_status = weight_status;
        }
        /**
         * One row of the weekly series: week is an int, while min_weight, max_weight and weight
         * are strings that must be parsed before plotting or comparing.
         */
        public static class DataBean implements Serializable {

            private int week;
            private String min_weight;
            private String max_weight;
            private String weight;

            public String getMax_weight() {
                return max_weight;
            }

            public String getMin_weight() {
                return min_weight;
            }

            public int getWeek() {
                return week;
            }

            public String getWeight() {
                return weight;
            }

            public void setMax_weight(String max_weight) {
                this.max_weight = max_weight;
            }

            public void setMin_weight(String min_weight) {
                this.min_weight = min_weight;
            }

            public void setWeek(int week) {
                this.week = week;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }
        }

        /**
         * Suggested band with string min and max; nothing ensures min is not above max or that
         * either is numeric.
         */
        public static class SuggesitonWeightBean implements Serializable {

            private String max;
            private String min;

            public String getMax() {
                return max;
            }

            public String getMin() {
                return min;
            }

            public void setMax(String max) {
                this.max = max;
            }

            public void setMin(String min) {
                this.min = min;
            }
        }

        /**
         * Unlike the other two range beans, this one stores min and max as double, so unset bounds
         * read as 0.0 rather than null.
         */
        public static class IncreaseWeightRangeBean implements Serializable {

            private double max;
            private double min;

            public double getMax() {
                return max;
            }

            public double getMin() {
                return min;
            }

            public void setMax(double max) {
                this.max = max;
            }

            public void setMin(double min) {
                this.min = min;
            }
        }

        /**
         * Same shape as SuggesitonWeightBean, but a separate type, so one cannot be passed where
         * the other is expected.
         */
        public static class IncreaseSpeedRangeBean implements Serializable {

            private String max;
            private String min;

            public String getMax() {
                return max;
            }

            public String getMin() {
                return min;
            }

            public void setMax(String max) {
                this.max = max;
            }

            public void setMin(String min) {
                this.min = min;
            }
        }
    }
}
