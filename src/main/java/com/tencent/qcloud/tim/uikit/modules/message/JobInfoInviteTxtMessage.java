package com.tencent.qcloud.tim.uikit.modules.message;

/** Job message (also the official job recommendation) with its invitation text. */
public class JobInfoInviteTxtMessage {
    private String inviteMsg;

    public String getInviteMsg() {
        return inviteMsg;
    }
}
