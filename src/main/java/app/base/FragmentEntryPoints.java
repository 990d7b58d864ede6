/*
 * Collects into one abstract type the app's per-fragment injector interfaces, plus Hilt's fragment
 * view model factory entry point and the GeneratedComponent marker. A class extending it
 * implements all of them, so one fragment-level component can be cast to whichever injector a
 * fragment base class asks for, as SettingsFragmentBase does with SettingsFragmentInjector and
 * SettingsPreferenceFragmentBase with SettingsPreferenceInjector.
 */
package app.base;

import app.createaccount.injection.ConfirmFragmentInjector;
import app.createaccount.injection.EmailPasswordFragmentInjector;
import app.createaccount.injection.FirstAndLastNameFragmentInjector;
import app.device.settings.HomeDetailInjector;
import app.device.settings.rename.FanFragmentInjector;
import app.editaccount.callbacks.EditProfileInjector;
import app.fragment.hilt.MainFragmentInjector;
import app.forgotpassword.fragment.ForgotPasswordFragmentInjector;
import app.home.HomeFragmentInjector;
import app.home.homeedit.HomeAddFragmentInjector;
import app.home.homeedit.HomeModifyFragmentInjector;
import app.login.ui.LoginFragmentInjector;
import app.renamelight.LightFragmentInjector;
import app.ui.landing.LandingFragmentInjector;
import app.ui.settings.SettingsFragmentInjector;
import app.ui.settings.SettingsPreferenceInjector;

import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.list.ProvisioningListFragment_GeneratedInjector;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.password.ProvisioningPasswordEntry_GeneratedInjector;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.pin.ProvisioningPinEntry_GeneratedInjector;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.register.ProvisioningRegistrationFragment_GeneratedInjector;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner.ProvisionChoiceFragment_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Adding an injector interface to this list is what makes any extending component implement it. If
 * a fragment casts its component to an injector the component lacks, the cast throws
 * ClassCastException on attach. Because every interface meets in this one type, two injectors must
 * not declare the same method name and parameter with different return types, or it will not
 * compile.
 */
public abstract class FragmentEntryPoints implements MainFragmentInjector,
			ConfirmFragmentInjector,
			EmailPasswordFragmentInjector,
			FirstAndLastNameFragmentInjector,
			EditProfileInjector,
			ForgotPasswordFragmentInjector,
			LandingFragmentInjector,
			LoginFragmentInjector,
			HomeFragmentInjector,
			HomeDetailInjector,
			FanFragmentInjector,
			LightFragmentInjector,
			HomeAddFragmentInjector,
			HomeModifyFragmentInjector,
			ProvisioningListFragment_GeneratedInjector,
			ProvisioningPasswordEntry_GeneratedInjector,
			ProvisioningPinEntry_GeneratedInjector,
			ProvisioningRegistrationFragment_GeneratedInjector,
			ProvisionChoiceFragment_GeneratedInjector,
			SettingsFragmentInjector,
			SettingsPreferenceInjector,
			DefaultViewModelFactories.FragmentEntryPoint,
			GeneratedComponent {}
