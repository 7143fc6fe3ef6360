// Stand-in for databinding-runtime's DataBindingUtil: only the mapper the app's bindings read.
package androidx.databinding;

public class DataBindingUtil {
	public static final DataBinderMapperImpl sMapper = new DataBinderMapperImpl();
}
