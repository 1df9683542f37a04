/*
 * Presenter and view contract for a personal screen, close to MeCenterContract but narrower: the
 * presenter lacks gotoCollect, and the view has no sign history or commander callbacks. Its login
 * prompt takes only a tip text. Presenter calls start loads, and the view callbacks display each
 * result.
 */
package me.contract;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.obdatix.common.route.entity.JumpEntity;
import com.obdatix.customer.me.entity.ApplyInfoEntity;
import com.obdatix.customer.me.entity.QtbMoneyInfoEntity;
import com.obdatix.customer.me.entity.UserEntity;

import lib.mvp.MvpPresenter;
import lib.mvp.MvpView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public interface MeContract {
    interface MePresenter extends MvpPresenter {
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
    }

    interface MeView extends MvpView<MePresenter> {
        /**
         * Same signature as in MvpView; redeclaring it adds no new requirement.
         */
        @Override
        <K> LifecycleTransformer<K> bindToLifecycle();

        void showApplyInfo(ApplyInfoEntity applyInfo);

        void showUserInfo(UserEntity userInfo);

        void showOtherInfo(UserEntity otherInfo);

        void showAvatar(Uri uri);

        void showUnLogin(String tips);

        /**
         * Banner data may be null; implementations must accept that.
         */
        void showBanner(@Nullable List<JumpEntity> data);

        void showQtbMoneyInfo(QtbMoneyInfoEntity data);

        void showIconResource(List<JumpEntity> data);

        void showDfkResource(List<JumpEntity> data);

        void showDogGame(Boolean isGame);

    }
}
