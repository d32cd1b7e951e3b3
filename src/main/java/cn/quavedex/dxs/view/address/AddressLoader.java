package cn.quavedex.dxs.view.address;

import cn.quavedex.dxs.bean.train.City;
import cn.quavedex.dxs.bean.train.County;
import cn.quavedex.dxs.bean.train.Province;
import cn.quavedex.dxs.bean.train.Street;

import java.util.List;

/**
 * 地址选择框的数据来源: 省, 以及按上级 id 取市, 区县, 街道。
 */
public interface AddressLoader {

    void loadProvinces(RegionCallback<Province> callback);

    void loadCities(int parentId, RegionCallback<City> callback);

    void loadCounties(int parentId, RegionCallback<County> callback);

    void loadStreets(int parentId, RegionCallback<Street> callback);

    interface RegionCallback<T> {
        void onLoaded(List<T> regions);
    }
}
