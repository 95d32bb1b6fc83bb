// Stand-in for the data-binding runtime's DataBindingComponent, which is not served: the app
// declares no instance binding adapters, so the component carries no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
