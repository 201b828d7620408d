/*
 * A singleton whose first getInstance call installs it as the process-wide default handler,
 * keeping whatever handler was there before. On a crash it logs the package and thread name with
 * the stack trace, then passes the exception to that earlier handler, so the usual crash handling
 * still takes place.
 */
package com.solbeto.wanjia.utils;

import android.content.Context;
import android.util.Log;

// Logs any uncaught exception, then hands it on to the handler that was installed before.
public class CatchErrorHandler implements Thread.UncaughtExceptionHandler {
    private static CatchErrorHandler instance;
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CatchErrorHandler(Context context) {
        // The application context is kept because the singleton lives as long as the process.
        this.context = context.getApplicationContext();
        // This must be read before this object is installed; read afterwards, it would return this
        // handler itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Synchronized so that two first calls cannot install two handlers; the context of any later
     * call is ignored.
     */
    public static synchronized CatchErrorHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CatchErrorHandler(context);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("CatchErrorHandler", context.getPackageName() + " crashed in " + thread.getName(), ex);
        // With no earlier handler, the exception ends here after logging.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
