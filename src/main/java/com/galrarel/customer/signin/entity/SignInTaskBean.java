package com.galrarel.customer.signin.entity;

import java.util.List;

/** The coin task list and the user's coin account shown with it. */
public class SignInTaskBean {
    private GoldInfoBean.CoinInfo coinInfo;
    /**
     * These become RecommendListAdapter's task rows, and null leaves none.
     */
    private List<TaskListItemBean> taskList;

    public GoldInfoBean.CoinInfo getCoinInfo() {
        return coinInfo;
    }

    public List<TaskListItemBean> getTaskList() {
        return taskList;
    }
}
