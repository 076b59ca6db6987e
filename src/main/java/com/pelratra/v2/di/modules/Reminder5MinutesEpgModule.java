/*
 * Binds Reminder5MinutesEpgViewModel into the ViewModel map and asks for an injector for
 * Reminder5MinutesEpgDialogFragment. The dialog's subcomponent is registered by
 * Reminder5MinutesEpgModule_ContributesReminder5MinutesEpgDialogFragment.
 */
package com.pelratra.v2.di.modules;

import androidx.lifecycle.ViewModel;

import com.pelratra.v2.ui.reminder.reminder5minutes.Reminder5MinutesEpgDialogFragment;
import com.pelratra.v2.ui.reminder.reminder5minutes.Reminder5MinutesEpgViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.IntoMap;

@Module
public abstract class Reminder5MinutesEpgModule {
    /**
     * Adds one ViewModel map entry keyed by the view-model class; the same key bound elsewhere in
     * this component would be a duplicate.
     */
    @ViewModelKey(Reminder5MinutesEpgViewModel.class)
    @Binds
    @IntoMap
    public abstract ViewModel bindsReminder5MinutesEpgViewModel(Reminder5MinutesEpgViewModel reminder5MinutesEpgViewModel);

    /**
     * Declares the dialog fragment injectable; this method is never called and only marks the
     * fragment type.
     */
    @ContributesAndroidInjector
    public abstract Reminder5MinutesEpgDialogFragment contributesReminder5MinutesEpgDialogFragment();
}
