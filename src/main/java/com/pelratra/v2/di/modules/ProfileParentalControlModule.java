/*
 * Binds ProfileParentalControlViewModel into the ViewModel map under its own class and requests an
 * Android injector for ProfileParentalControlFragment, whose subcomponent
 * ProfileParentalControlModule_ContributesProfileParentalControlFragment supplies.
 */
package com.pelratra.v2.di.modules;

import androidx.lifecycle.ViewModel;

import com.pelratra.v2.ui.profile.ProfileParentalControlFragment;
import com.pelratra.v2.ui.profile.ProfileParentalControlViewModel;

import dagger.Binds;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module
public abstract class ProfileParentalControlModule {
  @ViewModelKey(ProfileParentalControlViewModel.class)
  @Binds
  @IntoMap
  public abstract ViewModel bindsProfileParentalControlViewModel(ProfileParentalControlViewModel profileParentalControlViewModel);

  @ContributesAndroidInjector
  public abstract ProfileParentalControlFragment contributesProfileParentalControlFragment();
}
