/*
 * Stand-in for androidx.databinding.DataBindingComponent (the data binding runtime generates it per
 * app): this project's layouts use no binding adapters, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
