package app.signin.module.task.listener;

/**
 * Click callback of the sign-in popup: the user asked to collect today's sign-in red bag.
 */
public interface SignPopupClickListener {
    void getRedBag();
}
