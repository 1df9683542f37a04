/*
 * View side of an MVP pair: it receives its presenter, shows or hides a progress indicator with
 * optional tip text, exposes a Context, and supplies RxLifecycle transformers that end streams
 * with the view's lifecycle or at a given FragmentEvent.
 */
package lib.mvp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface MvpView<T extends MvpPresenter> {

    void withPresenter(T presenter);

    void showProgress();

    void showProgress(String tips);

    void hideProgress();

    Context getViewActivity();

    <K> LifecycleTransformer<K> bindToLifecycle();

    <K> LifecycleTransformer<K> bindUntilEvent(@NonNull FragmentEvent fragmentEvent);
}
