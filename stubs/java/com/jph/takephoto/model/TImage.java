/*
 * Stand-in for TakePhoto (com.jph.takephoto, not served):
 * a photo that was taken or picked, and its compressed copy.
 */
package com.jph.takephoto.model;

public class TImage {

    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
