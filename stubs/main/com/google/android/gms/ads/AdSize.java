/*
 * Stand-in for the ad service's banner size (width and height in dp); the ad service is not
 * served here and is not rebuilt.
 */
package com.google.android.gms.ads;

public class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
