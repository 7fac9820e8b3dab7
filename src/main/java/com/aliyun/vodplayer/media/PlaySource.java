/*
 * URL-based play source with a title and cover path, created only through the nested builder
 * because the constructor is private. Every builder setter is optional, and any field left unset
 * stays null in the built source. Each build() call makes a new PlaySource from the builder's
 * current values.
 */
package com.aliyun.vodplayer.media;

public class PlaySource {
    private String source;
    private String title;
    private String coverPath;

    private PlaySource(PlaySourceBuilder playSourceBuilder){
        this.source = playSourceBuilder.source;
        this.coverPath = playSourceBuilder.coverPath;
        this.title = playSourceBuilder.title;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public static class PlaySourceBuilder{
        private String source;
        private String title;
        private String coverPath;

        public void setSource(String source){
            this.source = source;
        }

        public void setTitle(String title){
            this.title = title;
        }

        public void setCoverPath(String coverPath){
            this.coverPath = coverPath;
        }

        public PlaySource build(){
            return new PlaySource(this);
        }
    }

}
