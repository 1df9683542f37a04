package app.module.base;

import android.app.Application;

/**
 * Base of a module's application part. The host application creates each module part and hands
 * itself to initAppMetaData once at start.
 */
public abstract class BaseModuleApplication {
    /**
     * Does nothing by default; a module overrides it only when it needs setup.
     */
    public void initAppMetaData(Application application) {
    }

    public abstract String tag();
}
