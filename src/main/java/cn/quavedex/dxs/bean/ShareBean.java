/*
 * Carries the data for one share action: id, type, image, title, description, url and image type.
 * Instances come from one of two public constructors or from Builder, which requires only an id
 * and takes the rest through chained setters. The six-argument constructor leaves imageType at
 * "0", while Builder also starts shareType at "0". Fields are public and can be changed after
 * construction.
 */
package cn.quavedex.dxs.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {

    public String id;
    public String shareType;
    public String shareImg;
    public String shareTitle;
    public String shareDescription;
    public String shareUrl;
    public String imageType = "0";

    /**
     * Parameter order is id, description, image, title, url, type, which differs from the field
     * order, so String arguments can be swapped without a compile error.
     */
    public ShareBean(String id, String shareDescription, String shareImg, String shareTitle, String shareUrl, String shareType) {
        this.id = id;
        this.shareDescription = shareDescription;
        this.shareImg = shareImg;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        this.shareType = shareType;
    }

    @Override
    public String toString() {
        return "ShareBean{" +
                "id='" + id + '\'' +
                ", shareDescription='" + shareDescription + '\'' +
                ", shareImg='" + shareImg + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareType='" + shareType + '\'' +
                ", imageType='" + imageType + '\'' +
                '}';
    }

    /**
     * Same as the six-argument form but also sets imageType, replacing its "0" default;
     * Builder.build calls this one.
     */
    public ShareBean(String id, String shareDescription, String shareImg, String shareTitle, String shareUrl, String shareType, String imageType) {
        this.id = id;
        this.shareDescription = shareDescription;
        this.shareImg = shareImg;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        this.shareType = shareType;
        this.imageType = imageType;
    }

    /**
     * Private, so outside code cannot make an empty instance; Builder uses the public constructor
     * instead.
     */
    private ShareBean() {}

    /**
     * shareType and imageType start at "0" and the other values at null unless set, e.g. new
     * Builder("a").build() gives shareType "0", imageType "0" and a null title.
     */
    public static class Builder {
        private String shareType = "0";
        private String shareImg;
        private String shareTitle;
        private String shareDescription;
        private String shareUrl;
        private String id;
        private String imageType = "0";

        public Builder(String id) {
            this.id = id;
        }

        /**
         * Each call makes a new ShareBean from the current values, so one Builder can produce
         * several.
         */
        public ShareBean build() {
            return new ShareBean(id, shareDescription, shareImg, shareTitle, shareUrl, shareType, imageType);
        }

        public Builder setImageType(String imageType) {
            this.imageType = imageType;
            return this;
        }

        public Builder setShareDescription(String shareDescription) {
            this.shareDescription = shareDescription;
            return this;
        }

        public Builder setShareImg(String shareImg) {
            this.shareImg = shareImg;
            return this;
        }

        public Builder setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
            return this;
        }

        public Builder setShareType(String shareType) {
            this.shareType = shareType;
            return this;
        }

        public Builder setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }
    }
}
