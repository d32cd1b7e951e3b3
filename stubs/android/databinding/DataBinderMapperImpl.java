// Stand-in for the app-level android.databinding.DataBinderMapperImpl that the data binding compiler generates.
package android.databinding;

/**
 * 汇总本应用的 mapper: cn.quavedex.dxs.DataBinderMapperImpl 及其依赖 (按名字加载, 见 MergedDataBinderMapper.addMapper(String))。
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("cn.quavedex.dxs");
    }
}
