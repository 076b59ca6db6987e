/*
 * Swaps and stacks fragments inside the activity's fragmentContainer view, with optional slide
 * animations. Each replace method first looks for the given tag among the back-stack entry names
 * through isFragmentInBackstack. On a match it pops back to that entry instead of showing the new
 * fragment; otherwise it replaces the container's content. The replace variants differ only in
 * whether the tag also names the fragment and whether a back-stack entry is recorded. pushFragment
 * adds a fragment on top instead of replacing, and getLastFragment reads what the container
 * currently holds.
 */
package com.pelratra.v2.utils

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.pelratra.voliatv.R

object FragmentTransactions {

    private const val TAG = "FragmentTransactions"

    /**
     * Passes a null tag, so no back-stack entry can match, nothing is pushed onto the back stack
     * and the animations stay off.
     */
    fun replaceFragment(context: FragmentActivity?, fragment: Fragment) {
        replaceFragment(context, fragment, null)
    }

    fun replaceFragment(context: FragmentActivity?, fragment: Fragment, tag: String?, animationEnabled: Boolean = false) {
        context?.let {
            try {
                if (isFragmentInBackstack(it.supportFragmentManager, tag)) {
                    // Flag 0 pops every entry above the named one but keeps that entry, so the
                    // earlier state is shown again and the fragment argument goes unused.
                    it.supportFragmentManager.popBackStackImmediate(tag, 0)
                } else {
                    val transaction = it.supportFragmentManager.beginTransaction()
                    // The four animations are enter and exit for this step, then popEnter and
                    // popExit for when Back reverses it.
                    if (animationEnabled) transaction.setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right
                    )
                    transaction.replace(R.id.fragmentContainer, fragment)
                    // With no tag, no back-stack entry is written, so Back will not undo this
                    // replace.
                    if (tag != null) transaction.addToBackStack(tag)
                    transaction.commit()
                }
            } catch (ex: Exception) {
                // Any failure in the transaction, such as committing after the activity has saved
                // its state, is logged at debug level and not rethrown.
                Log.d(TAG, ex.message, ex)
            }
        }
    }

    /**
     * Uses the tag as the fragment's own tag but records no back-stack entry, so its pop branch
     * runs only when another call has pushed an entry with the same name.
     */
    fun replaceFragmentEpg(context: FragmentActivity?, fragment: Fragment, tag: String?, animationEnabled: Boolean = false) {
        context?.let {
            try {
                if (isFragmentInBackstack(it.supportFragmentManager, tag)) {
                    it.supportFragmentManager.popBackStackImmediate(tag, 0)
                } else {
                    val transaction = it.supportFragmentManager.beginTransaction()
                    if (animationEnabled) transaction.setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right
                    )
                    transaction.replace(R.id.fragmentContainer, fragment, tag)
                    transaction.commit()
                }
            } catch (ex: Exception) {
                Log.d(TAG, ex.message, ex)
            }
        }
    }

    /**
     * Works like replaceFragmentEpg but also records a back-stack entry named by the tag, so a
     * later call with that tag pops back to this state.
     */
    fun replaceFragmentEpgBackStack(context: FragmentActivity?, fragment: Fragment, tag: String?, animationEnabled: Boolean) {
        context?.let {
            try {
                if (isFragmentInBackstack(it.supportFragmentManager, tag)) {
                    it.supportFragmentManager.popBackStackImmediate(tag, 0)
                } else {
                    val transaction = it.supportFragmentManager.beginTransaction()
                    if (animationEnabled) transaction.setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right
                    )
                    transaction.replace(R.id.fragmentContainer, fragment, tag)
                    if (tag != null) transaction.addToBackStack(tag)
                    transaction.commit()
                }
            } catch (ex: Exception) {
                Log.d(TAG, ex.message, ex)
            }
        }
    }

    /**
     * Scans the entry names from bottom to top. A null tag never matches, so the result is false
     * for a null tag and for an empty back stack.
     */
    private fun isFragmentInBackstack(fragmentManager: FragmentManager, fragmentTagName: String?): Boolean {
        for (i in 0 until fragmentManager.backStackEntryCount) {
            if (fragmentTagName != null && fragmentTagName == fragmentManager.getBackStackEntryAt(i).name) {
                return true
            }
        }
        return false
    }

    fun pushFragment(activity: FragmentActivity, fragment: Fragment){
        pushFragment(activity, fragment, null, false)
    }

    /**
     * Adds instead of replacing, so the fragments below stay attached under the new one. Unlike
     * the replace methods, it does no back-stack lookup and does not catch exceptions.
     */
    fun pushFragment(activity: FragmentActivity, fragment: Fragment, tag: String?, isAnimationEnabled: Boolean){
        activity.supportFragmentManager.beginTransaction().apply {
            if (isAnimationEnabled)
                setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right
                )
            add(R.id.fragmentContainer, fragment)
            if (tag!=null)
                addToBackStack(tag)
        }.commit()
    }

    /**
     * Returns the fragment the manager finds for fragmentContainer, or null when the container
     * holds none.
     */
    fun getLastFragment(activity: FragmentActivity): Fragment? {
        return activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
    }
}
