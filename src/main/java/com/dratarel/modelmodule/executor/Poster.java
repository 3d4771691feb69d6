/*
 * Single-method contract for handing a Runnable to some thread to run later.
 */
package com.dratarel.modelmodule.executor;

public interface Poster {
    public void post(Runnable runnable);
}
