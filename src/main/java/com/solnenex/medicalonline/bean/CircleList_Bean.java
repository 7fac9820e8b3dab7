/*
 * Nested holder for a list of circle posts. The outer data field holds a DataBeanX, whose own data
 * field holds the list, so a caller reaches post i through getData().getData().get(i). Each post
 * carries plain counters and text, plus three nested objects for the posting member, the managing
 * staff entry and the category. Every nested object and list stays null until its setter runs, so
 * each step of that chain needs a null check before it is dereferenced.
 */
package com.solnenex.medicalonline.bean;

import java.util.List;

public class CircleList_Bean {

    private CircleList_Bean.DataBeanX data;

    public CircleList_Bean.DataBeanX getData() {
        return data;
    }

    public void setData(CircleList_Bean.DataBeanX data) {
        this.data = data;
    }

    /**
     * Middle layer that only holds the list of posts; it adds no fields of its own.
     */
    public static class DataBeanX {

        private List<CircleList_Bean.DataBeanX.DataBean> data;

        public List<CircleList_Bean.DataBeanX.DataBean> getData() {
            return data;
        }

        public void setData(List<CircleList_Bean.DataBeanX.DataBean> data) {
            this.data = data;
        }

        /**
         * One post. The ids manager_id and member_id sit beside the member and manager objects,
         * and nothing here keeps the ids and the objects consistent.
         */
        public static class DataBean {

            /**
             * Stays 0 when unset, so 0 cannot be told apart from an absent id.
             */
            private int manager_id;
            private int member_id;
            private CircleList_Bean.DataBeanX.DataBean.MemberBean member;
            private CircleList_Bean.DataBeanX.DataBean.ManagerBean manager;
            private CircleList_Bean.DataBeanX.DataBean.CategoryBean category;
            private int follower_count;
            private String title;
            private String content;
            /**
             * The timestamp is kept as raw text; no parsing or format is applied here, so any date
             * handling belongs to the caller.
             */
            private String created_at;
            private int viewed_times;
            private int type_id;
            /**
             * The list is stored and returned by reference, so a caller that adds or removes
             * entries also changes this post's images. Null means no list was set, which is not
             * the same as an empty list.
             */
            private List<String> images;
            private int id;

            public int getManager_id() {
                return manager_id;
            }

            public int getMember_id() {
                return member_id;
            }

            public CircleList_Bean.DataBeanX.DataBean.MemberBean getMember() {
                return member;
            }

            public CircleList_Bean.DataBeanX.DataBean.ManagerBean getManager() {
                return manager;
            }

            public CircleList_Bean.DataBeanX.DataBean.CategoryBean getCategory() {
                return category;
            }

            public int getFollower_count() {
                return follower_count;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getViewed_times() {
                return viewed_times;
            }

            public int getType_id() {
                return type_id;
            }

            public List<String> getImages() {
                return images;
            }

            public int getId() {
                return id;
            }

            public void setManager_id(int manager_id) {
                this.manager_id = manager_id;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            public void setMember(CircleList_Bean.DataBeanX.DataBean.MemberBean member) {
                this.member = member;
            }

            public void setManager(CircleList_Bean.DataBeanX.DataBean.ManagerBean manager) {
                this.manager = manager;
            }

            public void setCategory(CircleList_Bean.DataBeanX.DataBean.CategoryBean category) {
                this.category = category;
            }

            public void setFollower_count(int follower_count) {
                this.follower_count = follower_count;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setViewed_times(int viewed_times) {
                this.viewed_times = viewed_times;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Holds the poster's avatar and nickname. ManagerBean uses name instead of nickname,
             * so code that shows either author must call the matching getter.
             */
            public static class MemberBean {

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

            /**
             * Has the same avatar field as MemberBean, but the display text is in name rather than
             * nickname.
             */
            public static class ManagerBean {

                private String avatar;
                private String name;

                public String getAvatar() {
                    return avatar;
                }

                public String getName() {
                    return name;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Only the category name is held; the category's id is not part of a post.
             */
            public static class CategoryBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
