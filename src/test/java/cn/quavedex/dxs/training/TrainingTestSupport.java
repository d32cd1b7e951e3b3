package cn.quavedex.dxs.training;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.util.PosDataCache;

/** What the tests of this package add to TestBackend: the shop name as LoginV2Activity caches it, and a view's binding. */
final class TrainingTestSupport {

    private TrainingTestSupport() {
    }

    /** TestBackend.login, plus the shop name LoginV2Activity keeps in PosDataCache (the unbind login shows it). */
    static void login(BackendServer server, String phone) {
        TestBackend.login(server, phone);
        PosDataCache.getInstance(RuntimeEnvironment.getApplication()).putString("hotelName",
                server.state().hotelsOf(server.state().userByPhone(phone)).get(0).hotelName);
    }

    /** The binding of the layout a view belongs to. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bindingOf(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            ViewDataBinding b = DataBindingUtil.getBinding(v);
            if (b != null) {
                return (T) b;
            }
        }
        return null;
    }
}
