/*
 * Callback that receives a list of loaded items.
 */
package com.pelratra.managers;

import java.util.ArrayList;

public interface LazyLoadable<T> {
    void onLoaded(ArrayList<T> items);
}
