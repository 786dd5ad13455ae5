/*
 * Stand-in for androidx.databinding.DataBindingComponent of the data binding runtime, which is not
 * served. The app's bindings take it in their constructors and hand it on; it holds nothing.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
