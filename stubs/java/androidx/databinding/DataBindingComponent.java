// Stand-in for the interface that data binding generates for an app's instance binding adapters. This app's
// adapters are all static, so the component has no getters; bindings pass it through to the bindings they make.
package androidx.databinding;

public interface DataBindingComponent {
}
