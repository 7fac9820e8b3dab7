/*
 * Wraps one profile summary in a data field: avatar, nickname, weight, height, birthday, a
 * days-until-next-birthday value, content text and a nested PassedDayBean with three ints. Every
 * measurement and date is a string, so this class does no arithmetic or formatting, and the nested
 * ints are stored as given rather than computed from birthday. Nothing here ties passed_day or
 * next_birthday_days to birthday, so a caller that changes one must update the others itself.
 */
package com.solnenex.medicalonline.bean;

public class BabyHome_Bean {

    private BabyHome_Bean.DataBean data;

    public BabyHome_Bean.DataBean getData() {
        return data;
    }

    public void setData(BabyHome_Bean.DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String avatar;
        /**
         * Null until set, so readers must check it before reading its three values.
         */
        private BabyHome_Bean.DataBean.PassedDayBean passed_day;
        private String nickname;
        /**
         * Weight and height are strings, and this class applies no unit or parsing to them.
         */
        private String weight;
        private String height;
        private String birthday;
        /**
         * Kept as text even though it holds a count, so callers must parse it.
         */
        private String next_birthday_days;
        private String content;

        public String getAvatar() {
            return avatar;
        }

        public BabyHome_Bean.DataBean.PassedDayBean getPassed_day() {
            return passed_day;
        }

        public String getNickname() {
            return nickname;
        }

        public String getWeight() {
            return weight;
        }

        public String getHeight() {
            return height;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getNext_birthday_days() {
            return next_birthday_days;
        }

        public String getContent() {
            return content;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setPassed_day(BabyHome_Bean.DataBean.PassedDayBean passed_day) {
            this.passed_day = passed_day;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setNext_birthday_days(String next_birthday_days) {
            this.next_birthday_days = next_birthday_days;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Holds three int fields, y, m and d, each defaulting to 0. Because 0 is also a valid
         * stored value, an unset object cannot be told apart from one set to zero.
         */
        public static class PassedDayBean {

            private int y;
            private int m;
            private int d;

            public int getY() {
                return y;
            }

            public int getM() {
                return m;
            }

            public int getD() {
                return d;
            }

            public void setY(int y) {
                this.y = y;
            }

            public void setM(int m) {
                this.m = m;
            }

            public void setD(int d) {
                this.d = d;
            }
        }
    }
}
