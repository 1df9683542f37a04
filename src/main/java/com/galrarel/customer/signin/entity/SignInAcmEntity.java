package com.galrarel.customer.signin.entity;

/** The download pages of the two partner apps (package name and download address of each), from remote config. */
public class SignInAcmEntity {
    /**
     * Each pair names one partner app: its package name and the address to download it from.
     */
    private String packageNameZQT;
    private String downLoadUrlZQT;
    private String packageNameQTS;
    private String downLoadUrlQTS;

    public String getPackageNameZQT() {
        return packageNameZQT;
    }

    public String getDownLoadUrlZQT() {
        return downLoadUrlZQT;
    }

    public String getPackageNameQTS() {
        return packageNameQTS;
    }

    public String getDownLoadUrlQTS() {
        return downLoadUrlQTS;
    }
}
