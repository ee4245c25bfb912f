// Stand-in for the merged mapper that data binding generates for the app (androidx.databinding.DataBinderMapperImpl):
// the app module's mapper, which brings the platform, permission, download and base adapters mappers with it. It is
// added by name so that the runtime builds while the app's mapper is still out of the build.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.tencent.qqmusiccall.DataBinderMapperImpl");
    }
}
