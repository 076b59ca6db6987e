/*
 * An empty ViewModel that adds no state or behaviour of its own.
 */
package com.pelratra.v2.ui.castholder

import androidx.lifecycle.ViewModel

class CastHolderViewModel : ViewModel() {


}
