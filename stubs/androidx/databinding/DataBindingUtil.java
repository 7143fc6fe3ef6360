/*
 * Stand-in for databinding-runtime's DataBindingUtil (not served here): only the mapper that the
 * app's bindings read, which is the app's own DataBinderMapperImpl.
 */
package androidx.databinding;

public class DataBindingUtil {
    public static final DataBinderMapperImpl sMapper = new DataBinderMapperImpl();
}
