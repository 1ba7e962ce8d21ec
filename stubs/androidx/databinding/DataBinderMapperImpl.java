// Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the data binding compiler
// generates for the app: it merges the mappers of the app's data binding modules. They are named by
// class, so a module whose classes are not in the build is skipped.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.nd.sdp.uc.nduc.DataBinderMapperImpl");
        addMapper("com.nd.sdp.nduc.base.DataBinderMapperImpl");
        addMapper("com.nd.sdp.nduc.selector.DataBinderMapperImpl");
        addMapper("com.nd.smartcan.appfactory.demo.DataBinderMapperImpl");
        addMapper("com.nd.hy.android.course.DataBinderMapperImpl");
        addMapper("com.nd.hy.android.lesson.DataBinderMapperImpl");
    }
}
