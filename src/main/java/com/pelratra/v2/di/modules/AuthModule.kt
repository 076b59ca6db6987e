/*
 * Registers the login, registration, password-recovery and auth screens with the graph. Each
 * @Binds @IntoMap method adds a view model class to the map, keyed by @ViewModelKey, that
 * DaggerViewModelFactory reads. Each @ContributesAndroidInjector method generates a subcomponent
 * that fills the named fragment's @Inject members.
 */
package com.pelratra.v2.di.modules

import androidx.lifecycle.ViewModel

import com.pelratra.v2.ui.auth.AuthFragment
import com.pelratra.v2.ui.auth.AuthViewModel
import com.pelratra.v2.ui.auth.login.LoginFragment
import com.pelratra.v2.ui.auth.login.LoginViewModel
import com.pelratra.v2.ui.auth.recovery_password.RecoveryPassFragment
import com.pelratra.v2.ui.auth.recovery_password.RecoveryPassViewModel
import com.pelratra.v2.ui.auth.registration.RegistrationFragment
import com.pelratra.v2.ui.auth.registration.RegistrationViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class AuthModule {

    /**
     * Dagger stores a Provider for LoginViewModel under the LoginViewModel class key, drawn from
     * whatever binding the graph has for that type.
     */
    @ViewModelKey(LoginViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindsLoginViewModel(loginViewModel: LoginViewModel): ViewModel

    @ViewModelKey(RegistrationViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindsRegistrationViewModel(registrationViewModel: RegistrationViewModel): ViewModel

    @ViewModelKey(AuthViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindsAuthViewModel(loginViewModel: AuthViewModel): ViewModel

    /**
     * The generated injector is looked up by LoginFragment's class in the maps that
     * AndroidSupportInjectionModule declares.
     */
    @ContributesAndroidInjector
    abstract fun contributesLoginFragment(): LoginFragment

    @ContributesAndroidInjector
    abstract fun contributesRecoveryPassFragment(): RecoveryPassFragment

    @ViewModelKey(RecoveryPassViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindsRecoveryPassViewModel(recoveryPassViewModel: RecoveryPassViewModel): ViewModel

    @ContributesAndroidInjector
    abstract fun contributesRegistrationFragment(): RegistrationFragment

    @ContributesAndroidInjector
    abstract fun contributesAuthFragment(): AuthFragment

}
