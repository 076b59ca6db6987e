/*
 * Registers ReminderStartEpgDialogFragment for field injection. Its subcomponent factory is
 * entered in the injector-factory map keyed by the dialog class, and each injection request for
 * the dialog creates a new ReminderStartEpgDialogFragmentSubcomponent from that factory and
 * injects through it.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.reminder.ReminderStartEpgDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ReminderStartEpgModule_ContributesReminderStartEpgDialogFragment.ReminderStartEpgDialogFragmentSubcomponent.class
)
public abstract class ReminderStartEpgModule_ContributesReminderStartEpgDialogFragment {
  private ReminderStartEpgModule_ContributesReminderStartEpgDialogFragment() {}

  /**
   * Lookup is by exact runtime class, so only ReminderStartEpgDialogFragment itself matches; a
   * duplicate key in the same component fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(ReminderStartEpgDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ReminderStartEpgDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ReminderStartEpgDialogFragmentSubcomponent extends AndroidInjector<ReminderStartEpgDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReminderStartEpgDialogFragment> {}
  }
}
