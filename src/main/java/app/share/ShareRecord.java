package app.share;

/**
 * What a share reports when it is done; only named as a type in this slice.
 */
public class ShareRecord {
}
