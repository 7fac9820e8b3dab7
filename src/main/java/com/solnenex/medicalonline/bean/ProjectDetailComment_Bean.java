/*
 * Wraps a list of comment records behind two data levels: the root's getData() gives a DataBeanX,
 * whose getData() gives the list of DataBean. Each DataBean pairs comment text, a created_at
 * string and a float star with a MemberBean that holds an avatar and a nickname. A reader must
 * step through both data levels and the member, and any of them is null until set.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class ProjectDetailComment_Bean {

    /**
     * First of two data levels; when this is null the list below cannot be reached.
     */
    private ProjectDetailComment_Bean.DataBeanX data;

    public ProjectDetailComment_Bean.DataBeanX getData() {
        return data;
    }

    public void setData(ProjectDetailComment_Bean.DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private List<ProjectDetailComment_Bean.DataBeanX.DataBean> data;

        public List<ProjectDetailComment_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<ProjectDetailComment_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * Null until setMember is called, so getMember().getNickname() throws
             * NullPointerException on a record without one.
             */
            private ProjectDetailComment_Bean.DataBeanX.DataBean.MemberBean member;
            private String content;
            /**
             * Kept as a raw string; nothing here parses it or sorts by it.
             */
            private String created_at;
            /**
             * A float, so a fractional rating such as 4.5 is kept; it reads 0.0 when unset, and no
             * range is enforced.
             */
            private float star;

            public ProjectDetailComment_Bean.DataBeanX.DataBean.MemberBean getMember() {
                return member;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public float getStar() {
                return star;
            }

            public void setMember(ProjectDetailComment_Bean.DataBeanX.DataBean.MemberBean member) {
                this.member = member;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setStar(float star) {
                this.star = star;
            }

            public static class MemberBean {

                /**
                 * Held as plain text; this class does not load or check it.
                 */
                private String avatar;
                private String nickname;

                public String getAvatar() {
                    return avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }
    }
}
