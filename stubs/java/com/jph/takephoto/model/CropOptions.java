/*
 * Stand-in for TakePhoto (com.jph.takephoto, not served):
 * how a photo is cropped.
 */
package com.jph.takephoto.model;

public class CropOptions {

    public int aspectX;
    public int aspectY;

    public static class Builder {

        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
