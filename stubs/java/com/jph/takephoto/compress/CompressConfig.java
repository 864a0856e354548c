/*
 * Stand-in for TakePhoto (com.jph.takephoto, not served):
 * the largest size in bytes and the longest side in pixels of a compressed photo.
 */
package com.jph.takephoto.compress;

public class CompressConfig {

    public int maxSize = 100 * 1024;
    public int maxPixel = 1200;

    public static class Builder {

        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public Builder enableReserveRaw(boolean reserveRaw) {
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
