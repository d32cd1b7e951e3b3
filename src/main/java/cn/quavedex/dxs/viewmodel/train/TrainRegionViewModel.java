/*
 * Feeds an address picker's four region levels from one TrainApi endpoint and submits the shop
 * registration form. Each picker method calls loadRegions with its parent id and one non-null
 * callback. loadRegions fetches the child regions, maps each BaseRegion into that level's type and
 * copies the parent id into the child's parent field where the type has one. Results are handled
 * on the main thread, and any failure shows a toast and the view's failed state. submitAddress
 * reports only success or failure to the same TrainView.
 */
package cn.quavedex.dxs.viewmodel.train;

import android.support.annotation.NonNull;

import cn.quavedex.dxs.api.train.TrainApi;
import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.train.BaseRegion;
import cn.quavedex.dxs.bean.train.City;
import cn.quavedex.dxs.bean.train.County;
import cn.quavedex.dxs.bean.train.Province;
import cn.quavedex.dxs.bean.train.Street;
import cn.quavedex.dxs.bean.train.TrainRegionBean;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.network.custom.exception.ClientErrorException;
import cn.quavedex.dxs.util.ToastUtils;
import cn.quavedex.dxs.view.address.AddressLoader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.rx_cache2.Reply;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class TrainRegionViewModel implements AddressLoader {

    private final TrainApi api;
    private final TrainView view;

    public TrainRegionViewModel(TrainView view) {
        this.view = view;
        api = new TrainApi();
    }

    @Override
    public void loadProvinces(final RegionCallback<Province> callback) {
        // Provinces are requested with the fixed parent id 1 and receive no parent field of their
        // own.
        loadRegions(1, callback, null, null, null);
    }

    @Override
    public void loadCities(int parentId, RegionCallback<City> callback) {
        loadRegions(parentId, null, callback, null, null);
    }

    @Override
    public void loadCounties(int parentId, RegionCallback<County> callback) {
        loadRegions(parentId, null, null, callback, null);
    }

    @Override
    public void loadStreets(int parentId, RegionCallback<Street> callback) {
        loadRegions(parentId, null, null, null, callback);
    }

    /**
     * Passes every form field to TrainApi.register in this order. Any call to onResult shows the
     * success view whatever its status code, and onError shows the failure view.
     */
    public void submitAddress(String shopName, String shopType, String userName, int provinceId,
                              int cityId, int countyId, String provinceName, String cityName,
                              int streetId, String streetName) {
        api.register(
                shopName,
                shopType,
                userName,
                provinceId,
                cityId,
                countyId,
                provinceName,
                cityName,
                streetId,
                streetName,
                new ResultObserver<BaseResponse>() {

                    @Override
                    public void onResult(BaseResponse entity, int statusCode) {
                        view.showLoadSuccessView();
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showLoadFailedView();
                    }
                });
    }

    /**
     * Each callback is checked separately, so passing several non-null callbacks maps the same
     * data into each type and calls each one. For example, loadCities(5, cb) fetches the children
     * of 5 and gives cb cities whose province_id is 5.
     */
    public void loadRegions(int parentId, final RegionCallback<Province> provinceCall, final RegionCallback<City> cityCall, final RegionCallback<County> countyCall, final RegionCallback<Street> streetCall) {
        api.loadRegions(parentId)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Reply<TrainRegionBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // ignore
            }

            @Override
            public void onNext(@NonNull Reply<TrainRegionBean> response) {
                // Only the reply's data is used and its source is ignored, so cached and network
                // replies are treated the same and no refresh follows.
                TrainRegionBean bean = response.getData();
                if (null != provinceCall) {
                    List<Province> provinces = new ArrayList<>();
                    for (BaseRegion r : bean.data) {
                        Province p = new Province();
                        p.id = r.id;
                        p.name = r.name;
                        provinces.add(p);
                    }
                    provinceCall.onLoaded(provinces);
                }

                if (null != cityCall) {
                    List<City> cities = new ArrayList<>();
                    for (BaseRegion r : bean.data) {
                        City c = new City();
                        c.id = r.id;
                        // The fetched regions are children of parentId, so it becomes their
                        // province_id; counties get city_id and streets get county_id the same
                        // way.
                        c.province_id = parentId;
                        c.name = r.name;
                        cities.add(c);
                    }
                    cityCall.onLoaded(cities);
                }


                if (null != countyCall) {
                    List<County> counties = new ArrayList<>();
                    for (BaseRegion r : bean.data) {
                        County ct = new County();
                        ct.city_id = parentId;
                        ct.id = r.id;
                        ct.name = r.name;
                        counties.add(ct);
                    }
                    countyCall.onLoaded(counties);
                }


                if (null != streetCall) {
                    List<Street> streets = new ArrayList<>();
                    for (BaseRegion r : bean.data) {
                        Street st = new Street();
                        st.county_id = parentId;
                        st.id = r.id;
                        st.name = r.name;
                        streets.add(st);
                    }
                    streetCall.onLoaded(streets);
                }
            }

            @Override
            public void onError(@NonNull Throwable t) {
                if (t instanceof ClientErrorException) {

                } else if (t instanceof SocketTimeoutException) {

                } else if (t instanceof ConnectException) {

                }
                // Whatever the exception type, its message is toasted and the view switches to its
                // failed state; the region callback is not called on failure.
                ToastUtils.showShort(t.getMessage());
                view.showLoadFailedView();
            }

            @Override
            public void onComplete() {
                // ignore
            }

        });
    }
}
