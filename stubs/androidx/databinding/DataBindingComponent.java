// Stand-in for the app-level androidx.databinding.DataBindingComponent that the data binding compiler
// generates. The app's layouts use no instance binding adapters, so the component has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
