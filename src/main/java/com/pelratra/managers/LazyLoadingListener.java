/*
 * Paging callbacks: whether more items exist, and a limit-reached signal.
 */
package com.pelratra.managers;

public interface LazyLoadingListener {
    boolean hasMore();
    void onLimitReached();
}
