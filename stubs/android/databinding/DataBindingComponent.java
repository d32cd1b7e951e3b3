// Stand-in for the data binding runtime's DataBindingComponent (com.android.databinding:library 3.x, not served at that version).
package android.databinding;

/**
 * 绑定组件: 生成的代码只把它当作类型传递。
 */
public interface DataBindingComponent {
}
