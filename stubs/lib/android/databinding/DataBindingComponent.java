// A small stand-in for the Android data-binding runtime library, which no registry serves.
package android.databinding;

/**
 * Holds the instances that non-static binding adapters need. This module declares none, so the
 * interface has no members; it is only passed through to the binding classes.
 */
public interface DataBindingComponent {
}
