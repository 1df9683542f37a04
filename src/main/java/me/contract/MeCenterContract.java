/*
 * Pairs a presenter and a view for a personal centre screen. The presenter exposes load triggers
 * (refresh, user info, QtbMoney info, module resources) and a navigation action, gotoCollect. The
 * view has one display callback per kind of result, plus a login prompt for the signed-out state.
 */
package me.contract;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.customer.me.entity.ApplyInfoEntity;
import com.obdatix.customer.me.entity.QtbMoneyInfoEntity;
import com.obdatix.customer.me.entity.UserApplyStatisticBean;
import com.obdatix.customer.me.entity.UserEntity;

import lib.mvp.MvpPresenter;
import lib.mvp.MvpView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public interface MeCenterContract {
    interface MeCenterPresenter extends MvpPresenter {
        void refresh();
        /**
         * 请求user相关的信息
         */
        void requestUserInfo();
        /**
         * 请求QtbMoney信息
         */
        void requestQtbMoneyInfo();
        /**
         * 请求模块资源
         */
        void getModuleRes();

        void gotoCollect();
    }

    interface MeCenterView extends MvpView<MeCenterPresenter> {
        /**
         * Redeclared from MvpView with the same signature, so implementers provide only one
         * method.
         */
        @Override
        <K> LifecycleTransformer<K> bindToLifecycle();

        void showUserInfo(UserEntity userInfo);

        void showAvatar(Uri uri);

        /**
         * Unlike MeContract's version, this login prompt receives the user id and open id along
         * with the tip text.
         */
        void showUnLogin(String userId, String openId, String userTip);

        /**
         * Deprecated; kept so existing implementers still compile.
         */
        @Deprecated
        void showCommander(UserEntity.IntTask data);

        /**
         * Marked Nullable, so implementations must handle a null banner list as well as an empty
         * one.
         */
        void showBanner(@Nullable List<JumpEntity>data);

        void showQtbMoneyInfo(QtbMoneyInfoEntity data);

        void showIconResource(List<JumpEntity> data);

        /**
         * The statistics argument may be null; the view has to cope with no data.
         */
        void showSignHistory(@Nullable UserApplyStatisticBean data);

        void showApplyInfo(ApplyInfoEntity applyInfo);

        void showDfkResource(List<JumpEntity> data);

        void showDogGame(Boolean isGame);

        void showOtherInfo(UserEntity otherInfo);
    }
}
