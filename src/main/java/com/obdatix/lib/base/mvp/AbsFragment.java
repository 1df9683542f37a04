/*
 * A base fragment that stores the presenter given through withPresenter and pushes each lifecycle
 * step into a subject that RxLifecycle reads to end subscriptions. It also turns resume, pause and
 * hide changes into one on-screen signal and keeps one reusable loading dialog. Streams end only
 * when bound with bindToLifecycle or bindUntilEvent.
 */
package com.obdatix.lib.base.mvp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;
import lib.mvp.MvpPresenter;
import lib.mvp.MvpView;

/**
 * Base fragment of an MVP screen: holds the presenter, reports its lifecycle to RxLifecycle so
 * requests end with the fragment, tells the subclass when it is shown or hidden, and owns the
 * loading dialog.
 */
public abstract class AbsFragment<P extends MvpPresenter> extends Fragment implements MvpView<P> {
    protected P presenter;
    /**
     * A BehaviorSubject keeps the latest event, so a stream bound later still sees the current
     * lifecycle step.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    private ProgressDialog loadingDialog;

    /**
     * Called with true each time the fragment comes on screen (resumed and not hidden) and with
     * false when it leaves.
     */
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        // Together with onHiddenChanged, the signal reads true only while the fragment is both
        // resumed and not hidden. Hiding it while resumed sends false and showing it again sends
        // true. A pause while hidden sends nothing, since false was already sent.
        if (!isHidden()) {
            onVisibilityChanged(true);
        }
    }

    @Override
    public void onPause() {
        // Teardown events are sent before super, so bound streams end before the framework takes
        // the fragment down.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
        if (!isHidden()) {
            onVisibilityChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            onVisibilityChanged(!hidden);
        }
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        // A loading dialog that is still showing is closed here, so it does not outlive the
        // fragment.
        dismissLoadingDialog();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void withPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress() {
        showProgress(null);
    }

    @Override
    public void showProgress(String tips) {
        FragmentActivity activity = getActivity();
        // With no activity, or one that is finishing, there is no window to show a dialog in, so
        // the request is dropped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // One dialog is made on first use and then reused. A call while it shows only replaces the
        // message, and null tips give the default text.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activity);
        }
        loadingDialog.setMessage(tips == null ? "加载中..." : tips);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public Context getViewActivity() {
        return getActivity();
    }

    @Override
    public <K> LifecycleTransformer<K> bindToLifecycle() {
        // Ends a bound stream at the event that pairs with the one it was subscribed in, such as
        // PAUSE for a stream started in onResume.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public <K> LifecycleTransformer<K> bindUntilEvent(@NonNull FragmentEvent fragmentEvent) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, fragmentEvent);
    }
}
