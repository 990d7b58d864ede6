package androidx.databinding;

/**
 * The app's data-binding component, which the data-binding compiler writes for each app: it would hold the instance
 * binding adapters, and the app has none.
 */
public interface DataBindingComponent {
}
