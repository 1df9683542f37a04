/*
 * Mutable holder for the inputs of one share action: target platform, content type, texts, URLs,
 * image sources and a tracking record. Fields are public and can be set three ways: directly,
 * through JavaBean setters, or through with* methods that return the same instance so calls can be
 * chained. withPlatform(int) turns the PLATFORM_* codes into SharePlatform values.
 */
package app.share;

import com.obdatix.share.entity.SharePlatform;
import com.obdatix.share.entity.ShareType;

import com.app.sharekit.creator.ImageCreator;
import com.app.sharekit.image.QmImage;

public class ShareParams {
    /**
     * Integer codes accepted by withPlatform(int); only 0 to 5 map to a platform.
     */
    public static final int PLATFORM_WEIXIN = 0;
    public static final int PLATFORM_WEIXIN_CIRCLE = 1;
    public static final int PLATFORM_QQ = 2;
    public static final int PLATFORM_QZONE = 3;
    public static final int PLATFORM_SINA = 4;
    public static final int PLATFORM_COPY = 5;

    public static final int SHARE_TYPE_TEXT = 0;
    public static final int SHARE_TYPE_IMAGE = 1;
    public static final int SHARE_TYPE_LINK = 2;

    /**
     * Public fields: direct writes, setters and with* methods all change the same state, and
     * nothing checks the values.
     */
    public String webpageUrl;
    public String title;
    public String desc;
    public String imgUrl;
    public String miniProgramPath;
    public ShareType shareType;
    public SharePlatform platform;
    public QmImage qmImage;
    public ImageCreator imageCreator;

    /**
     * Stays 0 until set through setTrackSecId or withTrackerSecId.
     */
    public long trackSecId;
    public ShareRecord shareRecord;

    public String getDesc() {
        return desc;
    }

    public ImageCreator getImageCreator() {
        return imageCreator;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    /**
     * Reads the same field that withPlatform writes, despite the different spelling.
     */
    public SharePlatform getPlateformType() {
        return platform;
    }

    public QmImage getQmImage() {
        return qmImage;
    }

    public ShareRecord getShareRecord() {
        return shareRecord;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public String getTitle() {
        return title;
    }

    public long getTrackSecId() {
        return trackSecId;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImageCreator(ImageCreator imageCreator) {
        this.imageCreator = imageCreator;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    /**
     * Setting null clears the platform; no other check is made.
     */
    public void setPlateformType(SharePlatform platform) {
        this.platform = platform;
    }

    public void setQmImage(QmImage qmImage) {
        this.qmImage = qmImage;
    }

    public void setShareRecord(ShareRecord shareRecord) {
        this.shareRecord = shareRecord;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackSecId(long trackSecId) {
        this.trackSecId = trackSecId;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    /**
     * Each with* method changes this object and returns it, so a chain configures one shared
     * instance rather than building copies.
     */
    public ShareParams withDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public ShareParams withImageCreator(ImageCreator imageCreator) {
        this.imageCreator = imageCreator;
        return this;
    }

    public ShareParams withImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public ShareParams withMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
        return this;
    }

    /**
     * Example: withPlatform(2) sets SharePlatform.QQ; withPlatform(9) matches no case, so the
     * previous platform stays, which is null on a fresh object.
     */
    public ShareParams withPlatform(int platform) {
        switch (platform) {
            case PLATFORM_WEIXIN:
                this.platform = SharePlatform.WEIXIN;
                break;
            case PLATFORM_WEIXIN_CIRCLE:
                this.platform = SharePlatform.WEIXIN_CIRCLE;
                break;
            case PLATFORM_QQ:
                this.platform = SharePlatform.QQ;
                break;
            case PLATFORM_QZONE:
                this.platform = SharePlatform.QZONE;
                break;
            case PLATFORM_SINA:
                this.platform = SharePlatform.SINA;
                break;
            case PLATFORM_COPY:
                this.platform = SharePlatform.COPY;
                break;
        }
        return this;
    }

    /**
     * The enum overload assigns as given, including null.
     */
    public ShareParams withPlatform(SharePlatform platform) {
        this.platform = platform;
        return this;
    }

    /**
     * Same field as setQmImage; only the name differs.
     */
    public ShareParams withQMImg(QmImage qmImage) {
        this.qmImage = qmImage;
        return this;
    }

    /**
     * Stores into shareRecord, the same field as setShareRecord.
     */
    public ShareParams withShareTrace(ShareRecord shareRecord) {
        this.shareRecord = shareRecord;
        return this;
    }

    public ShareParams withTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Same field as setTrackSecId.
     */
    public ShareParams withTrackerSecId(long trackSecId) {
        this.trackSecId = trackSecId;
        return this;
    }

    public ShareParams withType(ShareType type) {
        this.shareType = type;
        return this;
    }

    /**
     * Writes webpageUrl, the field read by getWebpageUrl.
     */
    public ShareParams withWebUrl(String webUrl) {
        this.webpageUrl = webUrl;
        return this;
    }
}
