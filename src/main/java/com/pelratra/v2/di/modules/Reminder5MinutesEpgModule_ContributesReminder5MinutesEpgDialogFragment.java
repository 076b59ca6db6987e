/*
 * Registers Reminder5MinutesEpgDialogFragment for injection:
 * Reminder5MinutesEpgDialogFragmentSubcomponent's factory is bound under the dialog's class in the
 * injector-factory map. When the dialog is injected, the lookup by its runtime class finds this
 * factory and builds a subcomponent that fills the dialog's fields.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.reminder.reminder5minutes.Reminder5MinutesEpgDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = Reminder5MinutesEpgModule_ContributesReminder5MinutesEpgDialogFragment.Reminder5MinutesEpgDialogFragmentSubcomponent.class
)
public abstract class Reminder5MinutesEpgModule_ContributesReminder5MinutesEpgDialogFragment {
  private Reminder5MinutesEpgModule_ContributesReminder5MinutesEpgDialogFragment() {}

  /**
   * The key is the exact dialog class, so a subclass of the dialog would not find this entry; a
   * second binding for this class in the same component fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(Reminder5MinutesEpgDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      Reminder5MinutesEpgDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface Reminder5MinutesEpgDialogFragmentSubcomponent extends AndroidInjector<Reminder5MinutesEpgDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<Reminder5MinutesEpgDialogFragment> {}
  }
}
