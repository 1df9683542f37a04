package com.app.sharekit.creator;

/**
 * Makes the image of a share; only named as a type in this slice.
 */
public interface ImageCreator {
}
