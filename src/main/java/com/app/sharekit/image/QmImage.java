package com.app.sharekit.image;

/**
 * An image to share; only named as a type in this slice.
 */
public class QmImage {
}
