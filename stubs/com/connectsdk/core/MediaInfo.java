// Stand-in for Connect SDK's com.connectsdk.core.MediaInfo (the library is not served): called members only.
package com.connectsdk.core;

public class MediaInfo {
    /**
     * Unlike Connect SDK's MediaInfo, which keeps these values private behind getters such as
     * getUrl and getTitle, this stub exposes them as public fields.
     */
    public final String url;
    public final String mimeType;
    public final String title;
    public final String description;
    public final SubtitleInfo subtitleInfo;

    MediaInfo(Builder builder) {
        this.url = builder.url;
        this.mimeType = builder.mimeType;
        this.title = builder.title;
        this.description = builder.description;
        this.subtitleInfo = builder.subtitleInfo;
    }

    public static class Builder {
        private final String url;
        private final String mimeType;
        private String title;
        private String description;
        private SubtitleInfo subtitleInfo;

        public Builder(String url, String mimeType) {
            this.url = url;
            this.mimeType = mimeType;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setSubtitleInfo(SubtitleInfo subtitleInfo) {
            this.subtitleInfo = subtitleInfo;
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(this);
        }
    }
}
