package android.databinding;

/**
 * The component passed to every binding's constructor and to the binding adapters. The data-binding
 * compiler generates this interface with one getter per instance binding adapter; every adapter of
 * this app is static, so it declares none.
 */
public interface DataBindingComponent {
}
