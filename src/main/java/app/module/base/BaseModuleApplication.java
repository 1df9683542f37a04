package app.module.base;

import android.app.Application;

/**
 * Base of a module's application part. The host application creates each module part and hands
 * itself to initAppMetaData once at start; the module keeps the application for later lookups.
 */
public abstract class BaseModuleApplication {
    protected Application application;

    public void initAppMetaData(Application application) {
        this.application = application;
    }

    public abstract String tag();
}
