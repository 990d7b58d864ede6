package app.base;

import g.b.b.GeneratedComponent;

/**
 * Service-level entry points combined into one generated component type.
 */
public abstract class ServiceEntryPoints implements g.b.a.c.b.d.b_2,
			GeneratedComponent {}
