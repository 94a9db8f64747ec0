package android.databinding;

/**
 * The component interface that the generated binding classes take. The app declares no binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
