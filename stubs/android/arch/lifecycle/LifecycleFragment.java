// Stand-in for a class no served lifecycle version has: the support Fragment is a LifecycleOwner itself.
package android.arch.lifecycle;

public class LifecycleFragment extends android.support.v4.app.Fragment {
}
