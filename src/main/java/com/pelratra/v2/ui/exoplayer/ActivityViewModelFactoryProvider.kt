/*
 * Supplies the host activity's default ViewModel factory each time it is called, so ViewModelLazy
 * builds activity-scoped view models.
 */
package com.pelratra.v2.ui.exoplayer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
  override operator fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
