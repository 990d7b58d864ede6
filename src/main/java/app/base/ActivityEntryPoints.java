package app.base;

import g.b.b.GeneratedComponent;

/**
 * Activity-level entry points combined into one generated component type.
 */
public abstract class ActivityEntryPoints implements g.b.a.b.a,
			g.b.a.c.c.a.a_2,
			g.b.a.c.c.c.c_2,
			GeneratedComponent {}
