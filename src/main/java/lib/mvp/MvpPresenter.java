package lib.mvp;

/**
 * Base presenter contract; a presenter is handed to its view through MvpView.withPresenter.
 */
public interface MvpPresenter {
}
