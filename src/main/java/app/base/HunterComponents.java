/*
 * Wires the app's objects together for Hilt by hand, as a chain of components that each hold the
 * application-wide Singleton. Singleton lazily creates the shared stores, initializer, logger and
 * user manager, and also builds a map of view-model providers. Its retained builder yields
 * Retained, whose activity builder yields ActivityC, whose fragment builder yields FragmentC.
 * ActivityC and FragmentC give their targets Singleton's shared instances and share one view-model
 * factory from internalFactoryFactory. That factory builds a ViewModelC, which serves the provider
 * map from which Hilt's view-model factory creates each view model.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.gardevo.hunterWifiConnectAndroid.activities.MainActivity;
import com.gardevo.hunterWifiConnectAndroid.fragments.MainFragment;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount.CreateAccountConfirmFragment;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount.CreateAccountEmailAndPasswordFragment;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount.CreateAccountFirstAndLastNameFragment;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.forgotpassword.ForgotPasswordFragment;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.landing.LandingFragment;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.loginaccount.LoginFragment;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.editaccount.EditProfileFragment;
import com.gardevo.hunterWifiConnectAndroid.fragments.settings.SettingsFragment;
import com.gardevo.hunterWifiConnectAndroid.framework.HunterApplication;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home.HomeFragment;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.ProvisioningSharedRepository;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.ProvisioningSharedViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.list.ProvisioningListFragment;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.list.ProvisioningListFragment_GeneratedInjector;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.list.ProvisioningListFragment_MembersInjector;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.password.ProvisioningPasswordEntry;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.password.ProvisioningPasswordEntry_GeneratedInjector;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.password.ProvisioningPasswordEntry_MembersInjector;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.pin.ProvisioningPinEntry;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.pin.ProvisioningPinEntry_GeneratedInjector;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner.ProvisionChoiceFragment;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner.ProvisionChoiceFragment_GeneratedInjector;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.HomeModifyFragment;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.HomeAddFragment;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.DeterminationRepository_Factory;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RealtekProvisioningRepository_Factory;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationRepository_Factory;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.RegistrationViewModel_Factory;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell.MarvellFanService;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell.MarvellProvisioningRepository_Factory;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.register.ProvisioningRegistrationFragment;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.register.ProvisioningRegistrationFragment_GeneratedInjector;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import app.analytics.EventLogger;
import app.auth.createaccount.repository.CreateAccountDependencies;
import app.editaccount.callbacks.EditProfileInjector;
import app.editaccount.callbacks.network.EditProfileRepository;
import app.createaccount.injection.ConfirmFragmentInjector;
import app.createaccount.injection.EmailPasswordFragmentInjector;
import app.createaccount.injection.FirstAndLastNameFragmentInjector;
import app.forgotpassword.fragment.ForgotPasswordFragmentInjector;
import app.fragment.hilt.MainFragmentInjector;
import app.forgotpassword.repository.ForgotPasswordRepository;
import app.login.repository.LoginRepository;
import app.login.ui.LoginFragmentInjector;
import app.ui.landing.LandingFragmentInjector;
import app.ui.settings.SettingsFragmentInjector;
import app.ui.settings.SettingsPreferenceInjector;
import app.analytics.FirebaseEventLogger;
import app.device.DeviceManagerImpl;
import app.home.HomeFragmentInjector;
import app.device.settings.HomeDetailInjector;
import app.device.settings.rename.FanFragmentInjector;
import app.renamelight.LightFragmentInjector;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.HomeDetailFragment;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.renamefan.RenameFanFragment;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.renamelight.RenameLightFragment;
import app.home.homeedit.HomeModifyFragmentInjector;
import app.home.homeedit.HomeAddFragmentInjector;
import app.home.cloud.HomeRepository;
import app.home.control.HomeDetailRepository;
import app.homedata.HomeDataApiImpl;
import app.init.AylaInitializer;
import app.init.AylaInitializerImpl;
import app.prefs.PreferenceStore;
import app.user.UserManager;
import app.user.UserManagerImpl;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's component tree, written by hand on Hilt's runtime managers (there is no annotation processing): the
 * application component keeps the app-wide objects, and each Hilt manager builds the narrower component it asks for.
 */
public final class HunterComponents {

	/**
	 * Private, so only the nested component classes are ever created.
	 */
	private HunterComponents() {
	}

	/** The application (singleton) component: one of each app-wide object, created on first use. */
	public static final class Singleton extends HunterAppInjectors {
		/**
		 * Handed to every object that needs a Context; the shared objects below keep whatever
		 * context this is for their whole life.
		 */
		public final Context context;
		/**
		 * The four fields stay null until their getter first runs, and each is then created only
		 * once.
		 */
		private PreferenceStore preferenceStore;
		private AylaInitializer aylaInitializer;
		private EventLogger eventLogger;
		private UserManager userManager;

		/**
		 * Package-private, so the Singleton comes from code in this package, and its context is
		 * fixed from then on.
		 */
		Singleton(Context context) {
			this.context = context;
		}

		/**
		 * The application itself gets no members; all shared objects are reached through the
		 * getters below.
		 */
		@Override
		public void injectApplication(HunterApplication application) {
		}

		/**
		 * Each getter is synchronized on this Singleton, so two threads calling at once still get
		 * the same single instance.
		 */
		public synchronized PreferenceStore preferenceStore() {
			if (preferenceStore == null) preferenceStore = new PreferenceStore(context);
			return preferenceStore;
		}

		public synchronized AylaInitializer aylaInitializer() {
			if (aylaInitializer == null) aylaInitializer = new AylaInitializerImpl(context);
			return aylaInitializer;
		}

		public synchronized EventLogger eventLogger() {
			if (eventLogger == null) eventLogger = new FirebaseEventLogger(context);
			return eventLogger;
		}

		/**
		 * Calls aylaInitializer() while holding the same monitor; Java monitors are reentrant, so
		 * this does not deadlock, and the user manager always shares the one initializer.
		 */
		public synchronized UserManager userManager() {
			if (userManager == null) userManager = new UserManagerImpl(context, aylaInitializer());
			return userManager;
		}

		/** The view models that Hilt's factories create, each from its real repositories. */
		Map<Class<?>, Provider<ViewModel>> viewModels() {
			// A new map on every call, and each provider builds a fresh view model with fresh
			// repositories; only the Singleton's shared objects are reused between them.
			Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
			// The four repositories share one user manager, and the login and profile repositories
			// share one preference store, because each getter returns the same instance.
			map.put(AuthenticationViewModel.class, () -> new AuthenticationViewModel(
					new CreateAccountDependencies(userManager(), eventLogger()),
					new LoginRepository(userManager(), preferenceStore(), eventLogger(), context),
					new ForgotPasswordRepository(userManager(), context),
					new EditProfileRepository(userManager(), preferenceStore())));
			// Gets a new DeviceManagerImpl each time, wrapping the shared initializer.
			map.put(HomeViewModel.class, () -> new HomeViewModel(
					new HomeRepository(new HomeDataApiImpl(), new DeviceManagerImpl(aylaInitializer())),
					new HomeDetailRepository(userManager(), context, eventLogger())));
			map.put(ProvisioningSharedViewModel.class, () -> new ProvisioningSharedViewModel(
					new ProvisioningSharedRepository(aylaInitializer())));
			// The generated factories take providers, so this::aylaInitializer, this::eventLogger
			// and the lambdas run only when a view model is created. The system services and the
			// fan service are fetched again on each creation. The trailing ::get turns the
			// view-model factory into a Provider<ViewModel>.
			map.put(RegistrationViewModel.class, RegistrationViewModel_Factory.create(
					DeterminationRepository_Factory.create(this::aylaInitializer, () -> context, this::eventLogger),
					RealtekProvisioningRepository_Factory.create(this::aylaInitializer, () -> context),
					MarvellProvisioningRepository_Factory.create(this::marvellFanService, () -> context,
							() -> (WifiManager) context.getSystemService(Context.WIFI_SERVICE),
							() -> (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)),
					RegistrationRepository_Factory.create(() -> new DeviceManagerImpl(aylaInitializer()), this::eventLogger, () -> context))::get);
			return map;
		}

		/** The fan's local HTTP API at the address in the system property fan.base.url (this machine unless set), read on each call. */
		MarvellFanService marvellFanService() {
			// Builds a new Retrofit instance and service proxy on every call. A value with a path
			// part must end with a slash, or Retrofit's builder throws.
			return new Retrofit.Builder().baseUrl(System.getProperty("fan.base.url", "http://127.0.0.1/"))
					.addConverterFactory(GsonConverterFactory.create()).build().create(MarvellFanService.class);
		}

		@Override
		public ActivityRetainedComponentBuilder retainedComponentBuilder() {
			// Each build() gives a new Retained, so every activity-retained scope has its own
			// lifecycle, and all of them share this Singleton.
			return new ActivityRetainedComponentBuilder() {
				@Override
				public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
					// The holder is ignored, so no saved state reaches the retained component.
					return this;
				}

				@Override
				public Retained build() {
					return new Retained(Singleton.this);
				}
			};
		}
	}

	/** Lives as long as an activity's view models (across configuration changes). */
	static final class Retained extends ActivityEntryPoints {
		final Singleton singleton;
		/**
		 * Created once per Retained and returned unchanged by getActivityRetainedLifecycle().
		 */
		private final ActivityRetainedLifecycle lifecycle =
				ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

		Retained(Singleton singleton) {
			this.singleton = singleton;
		}

		@Override
		public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
			return lifecycle;
		}

		@Override
		public ActivityComponentBuilder activityComponentBuilder() {
			// A new builder per request; activity(...) must be called before build(), or ActivityC
			// gets a null activity.
			return new ActivityComponentBuilder() {
				private Activity activity;

				@Override
				public ActivityComponentBuilder activity(Activity activity) {
					this.activity = activity;
					return this;
				}

				@Override
				public ActivityComponent build() {
					// The activity is only stored; the code here does not use it for injection.
					return new ActivityC(singleton, activity);
				}
			};
		}
	}

	/** The activity component: injects MainActivity and hands out its view-model factory. */
	static final class ActivityC extends HunterAppEntryPoints implements ActivityComponent {
		final Singleton singleton;
		final Activity activity;

		ActivityC(Singleton singleton, Activity activity) {
			this.singleton = singleton;
			this.activity = activity;
		}

		@Override
		public void injectMainActivity(MainActivity mainActivity) {
			// Both fields get the Singleton's shared instances, so the activity and the fragments
			// see the same preference store and initializer.
			mainActivity.sharedPreference = singleton.preferenceStore();
			mainActivity.aylaInitializer = singleton.aylaInitializer();
		}

		@Override
		public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
			// Builds a new factory-factory on each call, and that call rebuilds the Singleton's
			// provider map.
			return internalFactoryFactory(singleton);
		}

		@Override
		public FragmentComponentBuilder fragmentComponentBuilder() {
			return new FragmentComponentBuilder() {
				@Override
				public FragmentComponentBuilder fragment(Fragment fragment) {
					// The fragment is dropped, so every FragmentC is the same in content and holds
					// only the Singleton.
					return this;
				}

				@Override
				public FragmentComponent build() {
					return new FragmentC(singleton);
				}
			};
		}
	}

	/** The fragment component: injects the fragments that have members to inject and hands out their factories. */
	static final class FragmentC extends FragmentEntryPoints implements FragmentComponent {
		/**
		 * Holds no per-fragment state, which is why a single class can inject every fragment type
		 * below.
		 */
		final Singleton singleton;

		FragmentC(Singleton singleton) {
			this.singleton = singleton;
		}

		/**
		 * Methods with empty bodies leave their fragment's members as they are.
		 */
		@Override
		public void injectMainFragment(MainFragment fragment) {
		}

		/**
		 * The landing, home, settings-preference and home-detail fragments all receive the same
		 * PreferenceStore instance.
		 */
		@Override
		public void inject(LandingFragment fragment) {
			fragment.sharedPreferences = singleton.preferenceStore();
		}

		@Override
		public void inject(LoginFragment fragment) {
		}

		@Override
		public void inject(ForgotPasswordFragment fragment) {
		}

		@Override
		public void inject(CreateAccountFirstAndLastNameFragment fragment) {
		}

		@Override
		public void injectCreateAccountEmailAndPasswordFragment(CreateAccountEmailAndPasswordFragment fragment) {
		}

		@Override
		public void injectCreateAccountConfirmFragment(CreateAccountConfirmFragment fragment) {
		}

		@Override
		public void inject(HomeFragment fragment) {
			fragment.sharedPreferences = singleton.preferenceStore();
		}

		@Override
		public void injectSettingsFragment(SettingsFragment fragment) {
		}

		@Override
		public void injectSettingsPreference(SettingsFragment.SettingsPreferenceFragment fragment) {
			fragment.sharedPreferences = singleton.preferenceStore();
		}

		@Override
		public void injectProvisionChoiceFragment(ProvisionChoiceFragment fragment) {
			fragment.firebaseEventLogger = singleton.eventLogger();
		}

		@Override
		public void injectProvisioningListFragment(ProvisioningListFragment fragment) {
			// Goes through the generated members injector instead of a direct field write; the
			// result is the same shared logger.
			ProvisioningListFragment_MembersInjector.injectFirebaseEventLogger(fragment, singleton.eventLogger());
		}

		@Override
		public void injectProvisioningPinEntry(ProvisioningPinEntry fragment) {
		}

		@Override
		public void injectProvisioningPasswordEntry(ProvisioningPasswordEntry fragment) {
			// Same pattern: the shared preference store is set through the members injector.
			ProvisioningPasswordEntry_MembersInjector.injectSharedPreferences(fragment, singleton.preferenceStore());
		}

		@Override
		public void injectEditProfileFragment(EditProfileFragment fragment) {
		}

		@Override
		public void inject(HomeDetailFragment fragment) {
			fragment.sharedPreferences = singleton.preferenceStore();
		}

		@Override
		public void inject(RenameFanFragment fragment) {
		}

		@Override
		public void inject(RenameLightFragment fragment) {
		}

		@Override
		public void inject(HomeAddFragment fragment) {
		}

		@Override
		public void inject(HomeModifyFragment fragment) {
		}

		@Override
		public void injectProvisioningRegistrationFragment(ProvisioningRegistrationFragment fragment) {
		}

		@Override
		public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
			return internalFactoryFactory(singleton);
		}
	}

	/** The view-model component: Hilt's factory creates each view model through it. */
	static final class ViewModelC extends ServiceEntryPoints implements ViewModelComponent {
		/**
		 * Taken once at construction, so each ViewModelC keeps its own map and its own set of
		 * providers.
		 */
		final Map<Class<?>, Provider<ViewModel>> viewModels;

		ViewModelC(Singleton singleton) {
			viewModels = singleton.viewModels();
		}

		@Override
		public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
			return viewModels;
		}

		@Override
		public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
			// Always a new empty map, so no view model here is created with assisted injection.
			return new HashMap<>();
		}
	}

	/**
	 * Turns the Singleton's provider map into the factory-factory that Hilt's default view-model
	 * factories use for activities and fragments.
	 */
	static DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory(Singleton singleton) {
		// Only the map's classes are needed here: each key maps to false, and the providers that
		// viewModels() builds for this are left unused.
		Map<Class<?>, Boolean> keys = new HashMap<>();
		for (Class<?> key : singleton.viewModels().keySet()) keys.put(key, false);
		// The builder ignores both the SavedStateHandle and the ViewModelLifecycle, so no view
		// model here receives either of them from the component.
		return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, new ViewModelComponentBuilder() {
			@Override
			public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
				return this;
			}

			@Override
			public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
				return this;
			}

			@Override
			public ViewModelComponent build() {
				// Each build gives a new ViewModelC, so every view-model creation works from a
				// freshly built provider map.
				return new ViewModelC(singleton);
			}
		});
	}
}
