package com.tencent.qcloud.tim.uikit.base;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationPartJobInfo;

import java.util.List;

public interface IQUIKitCallBack extends IUIKitCallBack {
    /**
     * 会话列表加载完成回调
     *
     * @param dataSource
     */
    void afterConversationLoad(List<ConversationPartJobInfo> dataSource);

    /**
     * 登录状态回调
     * 如果返回未登录状态应在业务层处理逻辑
     */
    void onUnLogin();

    /**
     * 获取自定义会话列表项的会话数据
     *
     * @param data
     */
    @NonNull
    ConversationInfo buildItemConversation(ConversationInfo data);

    /**
     * Receives the refreshed list of ConversationInfo, unlike afterConversationLoad, which
     * receives ConversationPartJobInfo items.
     */
    void onConversationRefreshed(List<ConversationInfo> dataSource);

    /**
     * 加载结果回调
     */
    void onLoadResult(boolean isEmpty);
}
