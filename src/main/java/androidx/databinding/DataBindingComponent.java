/*
 * The binding component that the data-binding compiler generates for an app. This app's layouts
 * use no binding adapters, so it declares no getters.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
