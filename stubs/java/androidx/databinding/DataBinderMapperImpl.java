// Stand-in for the merged mapper that data binding generates for the app (androidx.databinding.DataBinderMapperImpl):
// the app module's mapper, which brings the platform, permission, download and base adapters mappers with it. The
// mappers are added by name so that the runtime builds while a module's mapper is still out of the build; the
// platform and permission mappers are named too so that their layouts bind meanwhile (each mapper is added once).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.tencent.qqmusiccall.DataBinderMapperImpl");
        addMapper("com.tencent.blackkey.platform.DataBinderMapperImpl");
        addMapper("com.tencent.tme.platform.permission.PermissionDataBinderMapper");
    }
}
