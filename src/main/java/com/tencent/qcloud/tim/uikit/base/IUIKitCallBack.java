package com.tencent.qcloud.tim.uikit.base;

/**
 * Root of the UIKit's callbacks; the conversation callbacks are in IQUIKitCallBack.
 */
public interface IUIKitCallBack {
}
