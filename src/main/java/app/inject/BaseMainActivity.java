package app.inject;

import e.b.c.i_2;
import app.scope.c0;

import java.util.Objects;

public abstract class BaseMainActivity extends i_2 implements g.b.b.b_2 {
    /**
     * Volatile so the double-checked creation below publishes a fully built manager to other
     * threads.
     */
    public volatile g.b.a.c.c.a componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public BaseMainActivity() {
        // Registers the injector during construction so it is in place before the hook fires.
        i(new MainActivityInjector(this));

    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The lock and second null check make sure only one manager is ever created.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new g.b.a.c.c.a(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public c0.b_2 k() {
        c0.b_2 factory = super.k();
        g.b.a.c.b.c provider = f.f.a.a.b_2.u0(this, g.b.a.c.b.a.class).a();

        // Passes the intent's extras, or null when there is no intent, as default arguments for
        // the view model factory.
        return Objects.requireNonNull(provider).a(this, (getIntent() != null) ? this.getIntent().getExtras() : null, factory);
    }


}
