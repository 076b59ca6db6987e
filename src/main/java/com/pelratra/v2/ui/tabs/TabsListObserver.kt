/*
 * Alternative tabs observer. Each emission waits 100 ms on the activity's handler, then refills
 * the activity's tab list, rebuilds the menu and opens a screen. Reminder and deeplink launches
 * open their target only while isTabFromRemoteSourceShown is false, and then set it; otherwise
 * every emission reopens the tab at currentPosition. Because the work is posted to the activity's
 * handler, onStop drops a run that is still pending.
 */
package com.pelratra.v2.ui.tabs

import android.util.Log
import androidx.lifecycle.Observer
import com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab

internal class TabsListObserver(private val activity: TabsActivity) : Observer<List<DashboardTab>> {
        override fun onChanged(list: List<DashboardTab>) {
            // The 100 ms delay runs on the main thread, so the activity's fields are changed only
            // from there.
            activity.handler.postDelayed({
                Log.d("TabsActivity", "initObservers $list")
                Log.d("AUTOLOGIN", "viewModel.tabsLd.observe Success $list")
                activity.tabs.clear()
                activity.tabs.addAll(list)
                activity.setBottomNavigation(activity.tabs)
                activity.dashboards = list
                if (activity.tabs.isNotEmpty()) {
                    when {
                        activity.isLaunchFromReminderNotification -> {
                            if (!activity.isTabFromRemoteSourceShown) {
                                activity.isTabFromRemoteSourceShown = true
                                activity.currentPosition = activity.getTvTabId()
                                // Passes true as the reminder flag, which opens the reminder's
                                // channel; the activity's own reminder flag is not cleared here.
                                activity.showTab(activity.tabs[activity.currentPosition], true)
                            }
                        }
                        activity.isLaunchWithDeeplink -> {
                            if (!activity.isTabFromRemoteSourceShown) {
                                activity.isTabFromRemoteSourceShown = true
                                activity.openDeeplinkFlow()
                            }
                        }
                        else -> {
                            // This branch runs on every emission, not only the first.
                            activity.showTab(activity.tabs[activity.currentPosition])
                        }
                    }
                }
            }, 100)
        }
    }
