/* Stand-in for the Appnext callback of that name, which no registry serves. */
package com.appnext.core.callbacks;

public interface OnVideoEnded {
    void videoEnded();
}
