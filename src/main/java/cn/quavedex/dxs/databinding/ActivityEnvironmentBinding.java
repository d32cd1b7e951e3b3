package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of activity_environment that its screen reads; DebugEnvironmentBinding fills them.
 */
public abstract class ActivityEnvironmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText apiAddress;

  @NonNull
  public final android.widget.Button btnAlitest1;

  @NonNull
  public final android.widget.Button btnAssemble;

  @NonNull
  public final android.widget.Button btnPreOnline;

  @NonNull
  public final android.widget.Button btnRelease;

  @NonNull
  public final android.widget.Button btnTest;

  @NonNull
  public final android.widget.Button btnTest2;

  @NonNull
  public final android.widget.Spinner proChannel;

  @NonNull
  public final android.widget.LinearLayout rlTabContainer;

  @NonNull
  public final android.widget.TextView tvEnvDec;

  @NonNull
  public final android.widget.EditText proxyIp;

  @NonNull
  public final android.widget.LinearLayout proxyIpArea;

  @NonNull
  public final android.widget.CheckBox proxySwitch;

  @NonNull
  public final android.widget.LinearLayout proxySwitchArea;

  @NonNull
  public final android.widget.EditText tvServer;

  @NonNull
  public final android.widget.EditText webAddress;

  protected ActivityEnvironmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.EditText apiAddress
      , android.widget.Button btnAlitest1
      , android.widget.Button btnAssemble
      , android.widget.Button btnPreOnline
      , android.widget.Button btnRelease
      , android.widget.Button btnTest
      , android.widget.Button btnTest2
      , android.widget.Spinner proChannel
      , android.widget.LinearLayout rlTabContainer
      , android.widget.TextView tvEnvDec
      , android.widget.EditText proxyIp
      , android.widget.LinearLayout proxyIpArea
      , android.widget.CheckBox proxySwitch
      , android.widget.LinearLayout proxySwitchArea
      , android.widget.EditText tvServer
      , android.widget.EditText webAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apiAddress = apiAddress;
    this.btnAlitest1 = btnAlitest1;
    this.btnAssemble = btnAssemble;
    this.btnPreOnline = btnPreOnline;
    this.btnRelease = btnRelease;
    this.btnTest = btnTest;
    this.btnTest2 = btnTest2;
    this.proChannel = proChannel;
    this.rlTabContainer = rlTabContainer;
    this.tvEnvDec = tvEnvDec;
    this.proxyIp = proxyIp;
    this.proxyIpArea = proxyIpArea;
    this.proxySwitch = proxySwitch;
    this.proxySwitchArea = proxySwitchArea;
    this.tvServer = tvServer;
    this.webAddress = webAddress;
  }
}
