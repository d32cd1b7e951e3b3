/*
 * Loads the function menu, a list of groups of menu items, and routes taps on items to screens.
 * getFunctionMenuList shows the static cache when it holds loaded data; otherwise
 * handleFunctionMenuList runs an Rx chain that falls back to the cache on an empty reply, disables
 * every item but id 1 when no shop is bound, adds the bill total to the first id 2 item and stores
 * the result in memory and SharedPreferences. EventBus shop events flag the cache, and
 * shouldReloadFunctionList reloads when data is missing, over an hour old or flagged.
 * onFunctionItemClick picks a jump by the item's upper-cased type.
 */
package cn.quavedex.dxs.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.bean.FunctionMenuItem;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.eventbean.BindShopEvent;
import cn.quavedex.dxs.eventbean.ChangeShopEvent;
import cn.quavedex.dxs.helper.ScmTicketHelper;
import cn.quavedex.dxs.knb.KnbContextProvider;
import cn.quavedex.dxs.minterface.ResultCallback;
import cn.quavedex.dxs.mvp.contract.FunctionContract;
import cn.quavedex.dxs.net.ApiManager;
import cn.quavedex.dxs.net.response.BillResponse;
import cn.quavedex.dxs.net.response.ChainResponse;
import cn.quavedex.dxs.net.response.FunctionMenuResponse;
import cn.quavedex.dxs.net.response.InvoiceAuthResponse;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.JsonUtil2;
import cn.quavedex.dxs.util.ToastUtils;
import cn.quavedex.dxs.util.WebViewHelper;

import com.garbetra.container.mvp.BasePresenter;
import com.sankuai.common.utils.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能列表页的 Presenter
 */
public class FunctionPresenter extends BasePresenter<FunctionContract.View>
    implements FunctionContract.Presenter {

  /**
   * Static, so the cache outlives a single presenter; the first constructed presenter creates it
   * and later ones reuse the same instance and its flags.
   */
  private static FunctionCache sFunctionCache;

  /**
   * Guards getFunctionMenuListFromServer against overlapping requests; it is cleared in both the
   * success and the error consumer of handleFunctionMenuList.
   */
  private boolean isLoading;

  public FunctionPresenter(FunctionContract.View view) {
    super(view);
    if (sFunctionCache == null) {
      sFunctionCache = new FunctionCache();
    }

    // Paired with unregister in onDestroy; without this registration onBindShop and onChangeShop
    // would never be called.
    EventBus.getDefault().register(this);
  }

  /**
   * Asks the server whether invoicing is enabled for the logged-in hotel; only a non-null response
   * whose data has authStatus true opens the item, and every other outcome, a network error
   * included, shows the alert.
   */
  private void checkInvoice(final FunctionMenuItem item) {
    addDisposable(
        ApiManager.getApiService()
            .checkInvoiceAuth(LoginSession.getHotelId(mView.getContext()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                new Consumer<InvoiceAuthResponse>() {
                  @Override
                  public void accept(InvoiceAuthResponse response) {
                    // Default alert text, replaced below only when the server sends a non-empty
                    // message.
                    String msg = "未开通发票服务\n请到商家中心申请";
                    if (response == null
                        || response.data == null) { // 空的，应该显示开通
                      mView.showInvoiceAlert(msg);
                    } else if (response.data.authStatus) {
                      // Performs the jump that onFunctionItemClick skipped for this item, now that
                      // auth is confirmed.
                      jumpToNative(item.getRedirectUrl());
                    } else {
                      if (!TextUtils.isEmpty(response.data.msg)) {
                        msg = response.data.msg;
                      }
                      mView.showInvoiceAlert(msg);
                    }
                  }
                },
                new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable) {
                    mView.showInvoiceAlert("未开通发票服务\n请到商家中心申请");
                  }
                }));
  }

  /**
   * Returns false for id 11 so the caller skips its direct jump and the asynchronous checkInvoice
   * decides instead; every other id returns true and jumps at once.
   */
  private boolean checkItem(FunctionMenuItem item){
    if(item.getId() == 11){
      checkInvoice(item);
      return false;
    }
    return true;
  }

  /**
   * 检查是否绑定门店，如果未绑定，弹出警告 dialog
   */
  private void checkUnbindShopAlert() {
    // Only a value of exactly 1 counts as bound; any other value asks the view to show the alert.
    boolean isBindShop = (LoginSession.getLoginInfo(mView.getContext()).getIsBindHotel() == 1);
    mView.showUnbindShopAlert(!isBindShop);
  }

  /**
   * Resets only the in-memory state; the SharedPreferences copy stays, so a later getFunctionList
   * can refill from disk. Does nothing if no presenter has been constructed yet.
   */
  public static void clearCache() {
    if (sFunctionCache != null) {
      sFunctionCache.clear();
    }
  }

  /**
   * 获取与服务器交互的路由列表
   */
  private void getFunctionMenuListFromServer() {
    // A call while a request is running is ignored, including calls from onErrorRetry and
    // shouldReloadFunctionList.
    if (!isLoading) {
      isLoading = true;
      mView.setUIStateToLoading();
      // Passes cache true, so a successful result replaces the cached list and marks the cache as
      // loaded.
      handleFunctionMenuList(ApiManager.getApiService().getFunctionMenuList(), true);
      // Runs right after the request is started, not after it finishes.
      checkUnbindShopAlert();
    }
  }

  /**
   * Runs on the io scheduler and delivers on the main thread through three flatMap steps: fill
   * from cache and apply shop binding, add the bill count, then optionally cache. An empty final
   * list shows the error state, a list with items is shown.
   */
  private void handleFunctionMenuList(
      Observable<FunctionMenuResponse> menuResponseObservable, final boolean cache) {
    addDisposable(
        menuResponseObservable
            .flatMap(
                new Function<FunctionMenuResponse, ObservableSource<List<List<FunctionMenuItem>>>>() {
                  @Override
                  public ObservableSource<List<List<FunctionMenuItem>>> apply(FunctionMenuResponse functionMenuResponse) {
                    List<List<FunctionMenuItem>> functionMenuList = functionMenuResponse.getMenuList();
                    // An empty server list falls back to the cache, which may itself load from
                    // SharedPreferences.
                    if (CollectionUtils.isEmpty(functionMenuList)) {
                      functionMenuList = sFunctionCache.getFunctionList();
                    }

                    // 未绑定门店时，除 id 为 1 的项外都置为不可用
                    if (!CollectionUtils.isEmpty(functionMenuList)) {
                      boolean isBindShop = (LoginSession.getLoginInfo(mView.getContext()).getIsBindHotel() == 1);
                      for (List<FunctionMenuItem> functionMenuItemList : functionMenuList) {
                        for (FunctionMenuItem functionMenuItem : functionMenuItemList) {
                          // Item id 1 keeps its usable flag whatever the binding state. The flags
                          // are set on the item objects themselves, so when the list came from the
                          // cache the cached items change too.
                          if (1 != functionMenuItem.getId()) {
                            functionMenuItem.setUsable(isBindShop);
                          }
                        }
                      }
                    }

                    return Observable.just(functionMenuList);
                  }
                })
            .flatMap(new Function<List<List<FunctionMenuItem>>, ObservableSource<List<List<FunctionMenuItem>>>>() {
              @Override
              public ObservableSource<List<List<FunctionMenuItem>>> apply(final List<List<FunctionMenuItem>> lists) {
                // Skips the bill query for an empty list; the empty list flows on and ends in the
                // error state.
                if (CollectionUtils.isEmpty(lists)) {
                  return Observable.just(lists);
                }
                // The three callbacks handle next, error and complete: a bill error passes the
                // list on unchanged, completion adds nothing, and defaultIfEmpty emits the list if
                // the bill stream completes without a value, so exactly one list goes downstream
                // in each case.
                return ApiManager.getApiService().queryBill()
                    .flatMap(new Function<BillResponse, ObservableSource<List<List<FunctionMenuItem>>>>() {
                      @Override
                      public ObservableSource<List<List<FunctionMenuItem>>> apply(BillResponse billResponse) {
                        filterPayOrderCount(billResponse, lists);
                        return Observable.just(lists);
                      }

                      private void filterPayOrderCount(BillResponse billResponse,
                          List<List<FunctionMenuItem>> lists) {
                        // The total must be a non-empty, digits-only string above zero: "5" labels
                        // an item, while "0", "" or "-3" leave every item untouched.
                        if (billResponse.getData() != null && billResponse.getData().getSummary() != null) {
                          String totalCount = billResponse.getData().getSummary().getTotal();
                          if (TextUtils.isEmpty(totalCount) || !TextUtils.isDigitsOnly(totalCount) ||
                              Integer.valueOf(totalCount) <= 0) {
                            return;
                          }
                          // Only the first item with id 2 gets the label; labelled also ends the
                          // outer loop.
                          boolean labelled = false;
                          for (List<FunctionMenuItem> list : lists) {
                            labelled = false;
                            for (FunctionMenuItem menuItem : list) {
                              if (2 == menuItem.getId()) {
                                menuItem.setBill(totalCount);
                                labelled = true;
                                break;
                              }
                            }
                            if (labelled) {
                              break;
                            }
                          }
                        }
                      }
                    }, new Function<Throwable, ObservableSource<? extends List<List<FunctionMenuItem>>>>() {
                      @Override
                      public ObservableSource<? extends List<List<FunctionMenuItem>>> apply(Throwable throwable) {
                        return Observable.just(lists);
                      }
                    }, new Callable<ObservableSource<? extends List<List<FunctionMenuItem>>>>() {
                      @Override
                      public ObservableSource<? extends List<List<FunctionMenuItem>>> call() {
                        return Observable.<List<List<FunctionMenuItem>>>empty();
                      }
                    }).defaultIfEmpty(lists);
              }
            })
            .flatMap(
                new Function<List<List<FunctionMenuItem>>, ObservableSource<List<List<FunctionMenuItem>>>>() {
                  @Override
                  public ObservableSource<List<List<FunctionMenuItem>>> apply(
                      List<List<FunctionMenuItem>> functionMenuItemList) {
                    // The only caller passes true; the result is stored and isLoadedData set even
                    // when it is empty, and getFunctionMenuList still requires a non-empty list
                    // before using the cache.
                    if (cache) {
                      sFunctionCache.loadDataSuccess();
                      sFunctionCache.cacheFunctionList(functionMenuItemList);
                    }
                    return Observable.just(functionMenuItemList);
                  }
                })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                new Consumer<List<List<FunctionMenuItem>>>() {
                  @Override
                  public void accept(List<List<FunctionMenuItem>> functionMenuItemList) {
                    if (CollectionUtils.isEmpty(functionMenuItemList)) {
                      mView.setUIStateToErr();
                    } else {
                      mView.showFunctionMenuList(functionMenuItemList);
                      mView.setUIStateToNormal();
                    }
                    // Cleared here and in the error consumer so a later retry or reload can start
                    // a new request.
                    isLoading = false;
                  }
                },
                new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable) {
                    mView.setUIStateToErr();
                    isLoading = false;
                  }
                }));
  }

  /**
   * Returns without doing anything when the view has no context.
   */
  private void jumpToKnb(String url) {
    if (mView.getContext() == null) {
      return;
    }

    Uri uri;
    // A URL already containing the scheme URL is opened as it is; any other URL is wrapped as the
    // url query parameter, e.g. a plain web address becomes the scheme URL followed by url= and
    // that address, encoded.
    if (url.contains(KnbContextProvider.KNB_SCHEME_URL)) {
      uri = Uri.parse(url);
    } else {
      uri =
          Uri.parse(KnbContextProvider.KNB_SCHEME_URL)
              .buildUpon()
              .appendQueryParameter("url", url)
              .build();
    }

    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    mView.getContext().startActivity(intent);
  }

  /**
   * Opens the URL exactly as given with ACTION_VIEW, with no wrapping or parsing of query
   * parameters.
   */
  private void jumpToNative(String url) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    mView.getContext().startActivity(intent);
  }

  /**
   * Expects the redirect URL to carry the page address in its url query parameter; without one the
   * tap does nothing. The item's name becomes the page title.
   */
  private void jumpToWeb(String url, String title) {
    Uri uri = Uri.parse(url);
    String webUrl = uri.getQueryParameter("url");
    if (webUrl == null) {
      return;
    }
    WebViewHelper.openWebView(mView.getContext(), null, webUrl, title, "", false);
  }

  /**
   * Fetches a ticket first and opens the chain URL from ScmTicketHelper only after that succeeds;
   * a failure shows a toast and no jump.
   */
  private void metisAuth() {
    ScmTicketHelper.INSTANCE.getTicket(
        new ResultCallback<ChainResponse>() {
          @Override
          public void onSuccess(ChainResponse chainResponse) {
            jumpToKnb(ScmTicketHelper.INSTANCE.getChainUrl());
          }

          @Override
          public void onFail() {
            ToastUtils.showShort("账户信息获取失败,请稍后重试");
          }
        });
  }

  @Override
  public void getFunctionMenuList() {
    // Uses the cache only when data was loaded and the list is non-empty; the shop alert check
    // runs on this path as well as on the server path.
    if (sFunctionCache.isLoadedData() && !CollectionUtils.isEmpty(sFunctionCache.getFunctionList())) {
      mView.showFunctionMenuList(sFunctionCache.getFunctionList());
      checkUnbindShopAlert();
    } else {
      getFunctionMenuListFromServer();
    }
  }

  /**
   * Both shop events only flag the cache; the list is reloaded on the next
   * shouldReloadFunctionList call.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBindShop(BindShopEvent bindShopEvent) {
    sFunctionCache.onShopChanged();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onChangeShop(ChangeShopEvent changeShopEvent) {
    sFunctionCache.onShopChanged();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onErrorRetry() {
    getFunctionMenuListFromServer();
  }

  /**
   * 当用户点击路由项的时候回调
   *
   * @param menuItem 路由详情
   */
  @Override
  public void onFunctionItemClick(FunctionMenuItem menuItem) {
    // Null items are ignored. Unusable items show the unbind dialog instead of jumping, but their
    // click is still logged below.
    if (menuItem != null) {
      if (menuItem.isUsable()) {
        // A null type becomes empty and falls to the default case, so the tap does nothing;
        // upper-casing lets "knb" or "Web" match as well.
        String type = "";
        if (menuItem.getType() != null) {
          type = menuItem.getType().toUpperCase();
        }
        String url = menuItem.getRedirectUrl();
        // An empty redirect URL returns here, before the stats log, so such taps are not logged.
        if(TextUtils.isEmpty(url)){
          return;
        }
        switch (type) {
          case "KNB":
            jumpToKnb(url);
            break;
          case "WEB":
            jumpToWeb(url, menuItem.getName());
            break;
          case "NATIVE":
            if (checkItem(menuItem)) {
              jumpToNative(url);
            }
            break;
          case "PROTOCOL":
            // This case does not use the item's redirect URL; the target comes from the ticket
            // helper.
            metisAuth();
            break;
          default:
            break;
        }
      } else {
        mView.showUnbindShopDialog();
      }
      // Logged only when both cid and bid are non-empty.
      if (!TextUtils.isEmpty(menuItem.getCid()) && !TextUtils.isEmpty(menuItem.getBid())) {

        PageStats.logModelClick(PageStats.pageKey(mView) , menuItem.getCid(),menuItem.getBid());
      }
    }
  }

  /**
   * 判断是否需要重新加载路由列表
   */
  @Override
  public void shouldReloadFunctionList() {
    // Reloads when nothing was loaded, when the last cache write is over an hour old, or when a
    // shop event set the flag.
    if (!sFunctionCache.isLoadedData() || sFunctionCache.isOverSplitTime() || sFunctionCache.isChangeShop()) {
      getFunctionMenuListFromServer();
    }
  }

  /**
   * 功能列表缓存，分别从内存缓存、磁盘缓存都各缓存一次列表。
   * 内存缓存是指页面销毁重建， 引用还存在的场景。此时直接从内存获取
   * 磁盘缓存指页面重启，引用不存在的场景。此时获取磁盘上的缓存
   */
  private static class FunctionCache {

    /**
     * Starts empty so the first getFunctionList call falls through to SharedPreferences.
     */
    private List<List<FunctionMenuItem>> functionList = new ArrayList<>();

    /**
     * Zero until the first write, so isOverSplitTime reports expired until then.
     */
    private long cacheTime; // 缓存时间戳

    /**
     * Set by onShopChanged and read by shouldReloadFunctionList.
     */
    private boolean isChangeShop;

    /**
     * Set by loadDataSuccess after a server load and reset by clear; getFunctionMenuList relies on
     * it to decide whether to use the cache.
     */
    private boolean isLoadedData;

    /**
     * 缓存功能列表到内存﹑磁盘
     */
    private void cacheFunctionList(List<List<FunctionMenuItem>> functionList) {
      this.functionList = functionList;
      cacheTime = System.currentTimeMillis();
      cacheFunctionListToSP(functionList);
    }

    /**
     * 缓存到磁盘
     */
    private void cacheFunctionListToSP(List<List<FunctionMenuItem>> functionList) {
      // Wraps the list in a FunctionMenuResponse so the stored JSON has the shape that
      // getFunctionListFromSP parses back as a FunctionMenuResponse.
      FunctionMenuResponse menuResponse = new FunctionMenuResponse();
      menuResponse.setData(functionList);
      SharedPreferences sharedPreferences = DxsApplication.getInstance().getSharedPreferences("FunctionCache", Context.MODE_PRIVATE);
      String json = JsonUtil2.createGson().toJson(menuResponse);
      // apply writes in the background; the in-memory list has already been replaced.
      sharedPreferences.edit().putString("functionList",json).apply();
    }

    private void clear() {
      isLoadedData = false;
      functionList = new ArrayList<>();
      cacheTime = 0;
    }

    private List<List<FunctionMenuItem>> getFunctionList() {
      // Loads from SharedPreferences only when the memory list is empty, and keeps that result in
      // memory for later calls.
      if (CollectionUtils.isEmpty(functionList)) {
        functionList = getFunctionListFromSP();
      }
      return functionList;
    }

    private List<List<FunctionMenuItem>> getFunctionListFromSP() {
      SharedPreferences sharedPreferences = DxsApplication.getInstance().getSharedPreferences("FunctionCache", Context.MODE_PRIVATE);
      String json = sharedPreferences.getString("functionList", "");
      // A missing key gives an empty string and any parse exception is swallowed; both cases end
      // in a new empty list.
      if (!TextUtils.isEmpty(json)) {
        try {
          FunctionMenuResponse functionMenuResponse = JsonUtil2.createGson().fromJson(json, FunctionMenuResponse.class);
          return functionMenuResponse.getMenuList();
        } catch (Throwable throwable) {
        }
      }

      return new ArrayList<>();
    }

    private boolean isChangeShop() {
      return isChangeShop;
    }

    private boolean isLoadedData() {
      return isLoadedData;
    }

    private boolean isOverSplitTime() {
      // e.g. with cacheTime 0 the difference is the full current epoch time, far above one hour,
      // so a never-filled cache counts as expired.
      long splitTime = System.currentTimeMillis() - cacheTime;
      return splitTime > 3600000; // 3600000ms 为 1 小时，判断缓存数据是否超时(过期)
    }

    private void loadDataSuccess() {
      isLoadedData = true;
    }

    private void onShopChanged() {
      isChangeShop = true;
    }
  }
}
