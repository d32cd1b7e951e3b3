package cn.quavedex.dxs.view.address;

import cn.quavedex.dxs.bean.train.City;
import cn.quavedex.dxs.bean.train.County;
import cn.quavedex.dxs.bean.train.Province;
import cn.quavedex.dxs.bean.train.Street;

/**
 * 地址选择完成的回调; 没有街道可选时 street 为 null。
 */
public interface AddressSelectListener {
    void onAddressSelected(Province province, City city, County county, Street street);
}
