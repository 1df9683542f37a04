package com.tencent.qcloud.tim.uikit.modules.contact;

/**
 * Integer codes carried in the "type" field of custom message JSON. The conversation list compares
 * them by equality against CustomCommonMessage.getType(), so every value must stay unique. A
 * parsed type below 1 is never given a custom summary, so UNKNOW and any new code under 1 fall
 * back to the message's existing extra.
 */
public interface MessageConstant {
    public interface Type {
        /**
         * 官方活动推荐
         */
        int CUSTOM_OFFICIAL_ACTIVITY = 114;
        /**
         * 官方岗位推荐
         */
        int CUSTOM_OFFICIAL_RECOMMEND = 113;

        /**
         * 招聘小助手消息类型
         */
        int RECRUITMENT_ASSISTANT_INFO_TIPS_TYPE = 201;
        /**
         * 招聘小助手消息类型
         */
        int RECRUITMENT_ASSISTANT_INFO_MSG_TYPE = 121;
        /**
         * 是否是联系人消息类
         */
        int MSG_TYPE_IS_CONTACT = 122;

        /**
         * 交换联系方式信息消息类型type值
         */
        int EXCHANGE_CONTACT_INFO_MSG_TYPE = 120;
        /**
         * 交换联系方式确认消息的消息类型type值
         */
        int EXCHANGE_CONTACT_CONFIRM_MSG_TYPE = 119;
        /**
         * 交换联系方式选择消息类型type值
         */
        int EXCHANGE_CONTACT_SELECT_MSG_TYPE = 117;
        /**
         * Has no dedicated summary branch in the conversation list, so it falls through to the
         * injected thumbnail provider.
         */
        int EXCHANGE_CONTACT_LACK_MSG_TYPE = 118;

        /**
         * 公司联系方式交换消息类型type值
         */
        int COMPANY_EXCHANGE_CONTACT_MSG_TYPE = 116;

        /**
         * 申请招聘者名片 公司招聘者
         */
        int APPLY_GREETINGS_CARD_TYPE = 115;

        /**
         * 用户信息
         */
        int CUSTOM_BASE_INFO = 2001;

        /**
         * 无效的消息
         */
        int UNKNOW = 0;
        /**
         * 文本消息
         */
        int TEXT = 1;
        /**
         * 图片消息
         */
        int IMAGE = 2;
        /**
         * 音频消息
         */
        int SOUND = 3;
        /**
         * 文件消息
         */
        int FILE = 5;
        /**
         * 表情消息
         */
        int FACE = 7;
        /**
         * 视频消息
         */
        int VIDEO = 12;
        /**
         * 系统消息
         */
        int SYS_MSG_TYPE = 17;

        /**
         * 自定义地理位置消息
         */
        int CUSTOM_LOCATION = 101;
        /**
         * 自定义岗位推荐和岗位邀请消息
         */
        int CUSTOM_RECOMMEND_JOB = 102;
        /**
         * 用户名片消息
         */
        int CUSTOM_SHOW_CONTACT = 103;

        /**
         * 岗位交换联系信息（求职者可见）
         */
        int CUSTOM_ASK_EXCHANGE_CONTACT = 104;

        /**
         * 岗位信息
         */
        int CUSTOM_JOB = 105;

        /**
         * 学生信息（在线简历）
         */
        int CUSTOM_STUDENT_INFO = 106;

        /**
         * 小任务岗位信息
         */
        int CUSTOM_JOB_INFO = 109;
        /**
         * 小任务
         */
        int CUSTOM_SMALL_TASK_INFO = 108;
        /**
         * 新闻链接
         */
        int CUSTOM_LINK = 110;

        /**
         * 新闻图片
         */
        int CUSTOM_IMAGE = 111;
        /**
         * 文本消息
         */
        int CUSTOM_TEXT = 98;


        /**
         * 以下为常规自定义消息
         */

        /**
         * 安全小贴士消息
         */
        int CUSTOM_SAFETY_GUIDE = 1001;
        /**
         * 投诉提示消息
         */
        int CUSTOM_COMPLAINT_TIPS_CODE = 1003;
        /**
         * 警示语消息
         */
        int CUSTOM_WARNING_TIPS_CODE = 1002;
        /**
         * 常用语消息
         */
        int CUSTOM_PHRASE_TIPS = 1004;
        /**
         * 提示语消息类型
         */
        int CUSTOM_TIPS = 1005;

        /**
         * 自定义空白消息类型（附带原消息内容）
         */
        int CUSTOM_DUMMY = 9999;
    }

    /**
     * Values of contactWay in contact-exchange messages. The conversation summary also shows the
     * content for the literal 6, alongside WECHAT and PHONE, and treats every other value as
     * generic.
     */
    public interface ContactType {
        /**
         * 其他
         */
        int OTHER = 0;

        /**
         * 微信
         */
        int WECHAT = 2;

        /**
         * 电话
         */
        int PHONE = 5;
    }
}
