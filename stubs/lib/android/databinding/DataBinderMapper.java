// A small stand-in for the Android data-binding runtime library, which no registry serves.
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout resource id and its inflated root view(s) to the binding generated for it. Each
 * module generates one; a mapper returns null (or 0) for layouts it does not own.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /**
     * The mappers of the modules this one depends on, consulted for layouts it does not own.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
