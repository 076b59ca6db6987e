/*
 * Adds ReminderStartEpgViewModel to the ViewModel map under its own class and declares
 * ReminderStartEpgDialogFragment injectable. The dialog's subcomponent is registered by
 * ReminderStartEpgModule_ContributesReminderStartEpgDialogFragment.
 */
package com.pelratra.v2.di.modules;

import androidx.lifecycle.ViewModel;

import com.pelratra.v2.ui.reminder.ReminderStartEpgDialogFragment;
import com.pelratra.v2.ui.reminder.ReminderStartEpgViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.IntoMap;

@Module
public abstract class ReminderStartEpgModule {
    /**
     * Keyed by the view-model class; binding that class again in the same component is a duplicate
     * key.
     */
    @ViewModelKey(ReminderStartEpgViewModel.class)
    @Binds
    @IntoMap
    public abstract ViewModel bindsReminderStartEpgViewModel(ReminderStartEpgViewModel reminderStartEpgViewModel);

    /**
     * Never called; only its return type marks the dialog as injectable.
     */
    @ContributesAndroidInjector
    public abstract ReminderStartEpgDialogFragment contributesReminderStartEpgDialogFragment();
}
