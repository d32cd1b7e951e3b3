/*
 * Presenter with no behaviour beyond what BasePresenter gives, bound to a UIStateContainer view.
 */
package cn.quavedex.dxs.mvp.presenter;

import com.garbetra.container.UIStateContainer;
import com.garbetra.container.mvp.BasePresenter;

public class PayVoiceGuidePresenter extends BasePresenter<UIStateContainer>{
  public PayVoiceGuidePresenter(UIStateContainer view) {
    super(view);
  }
}
