/*
 * Supplies the host activity's ViewModelStore, so view models fetched through it are shared across
 * the activity; requireActivity throws when the fragment is detached.
 */
package com.pelratra.v2.ui.exoplayer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
  override operator fun invoke() = fragment.requireActivity().viewModelStore
}
