package com.renleria.foodfluency.widget.luban;

import java.io.File;

/**
 * Callbacks for one compression job. The index tells callers which of several queued images a
 * callback belongs to.
 */
public interface OnCompressListener {
    /**
     * Fired when the compression is started, override to handle in your own code
     */
    void onStart();

    /**
     * Fired when a compression returns successfully, override to handle in your own code
     *
     * @param file the file
     */
    void onSuccess(File file, int idinex);

    /**
     * Fired when a compression fails to complete, override to handle in your own code
     *
     * @param e the throwable
     */
    void onError(Throwable e, int index);
}
