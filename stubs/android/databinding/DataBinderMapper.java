// Stand-in for the data binding runtime's DataBinderMapper (com.android.databinding:library 3.x, not served at that version).
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * 把布局 id 映射到生成的绑定类。
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
