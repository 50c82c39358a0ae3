// Stand-in for Connect SDK's com.connectsdk.core.SubtitleInfo (the library is not served): called members only.
package com.connectsdk.core;

public class SubtitleInfo {
    /**
     * Connect SDK's SubtitleInfo gives these through getters; this stub exposes them as public
     * fields.
     */
    public final String url;
    public final String label;
    public final String language;

    SubtitleInfo(Builder builder) {
        this.url = builder.url;
        this.label = builder.label;
        this.language = builder.language;
    }

    public static class Builder {
        private final String url;
        private String label;
        private String language;

        public Builder(String url) {
            this.url = url;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public SubtitleInfo build() {
            return new SubtitleInfo(this);
        }
    }
}
