/*
 * Stand-in for the data-binding runtime's ViewDataBinding (the runtime is not served). The binding
 * classes made from the layouts by stubs/BindingGen.java extend it; the layouts hold no binding
 * expressions, so there is nothing to execute.
 */
package android.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * Does nothing here; the library's version evaluates pending binding expressions immediately.
     */
    public void executePendingBindings() {
    }
}
