package cn.quavedex.dxs.view.address;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.train.BaseRegion;
import cn.quavedex.dxs.bean.train.City;
import cn.quavedex.dxs.bean.train.County;
import cn.quavedex.dxs.bean.train.Province;
import cn.quavedex.dxs.bean.train.Street;

import java.util.ArrayList;
import java.util.List;

/**
 * 省/市/区县/街道逐级选择的底部弹框。数据由 AddressLoader 按上级 id 提供;
 * 选完区县后若没有街道可选即回调, 否则选完街道再回调。
 */
public class AddressDialog extends Dialog {
    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_COUNTY = 2;
    private static final int LEVEL_STREET = 3;

    private AddressLoader loader;
    private AddressSelectListener callback;
    private TextView selectedView;
    private ListView listView;
    private final List<BaseRegion> regions = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private int level;
    private Province province;
    private City city;
    private County county;

    public AddressDialog(Context context, AddressLoader loader) {
        super(context);
        this.loader = loader;
    }

    /**
     * 建立选择界面并加载省列表。
     */
    public void setup(Context context, AddressLoader loader) {
        this.loader = loader;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_train_address, null);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        selectedView = root.findViewById(R.id.tvTrainAddressSelected);
        listView = root.findViewById(R.id.lvTrainAddress);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRegionClicked(regions.get(position));
            }
        });
        // 点已选路径回到省一级重新选择
        selectedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadProvinces();
            }
        });
        loadProvinces();
    }

    public void setCallback(AddressSelectListener callback) {
        this.callback = callback;
    }

    private void loadProvinces() {
        province = null;
        city = null;
        county = null;
        loader.loadProvinces(new AddressLoader.RegionCallback<Province>() {
            @Override
            public void onLoaded(List<Province> list) {
                show(LEVEL_PROVINCE, list);
            }
        });
    }

    private void onRegionClicked(BaseRegion region) {
        switch (level) {
            case LEVEL_PROVINCE:
                province = (Province) region;
                loader.loadCities(region.id, new AddressLoader.RegionCallback<City>() {
                    @Override
                    public void onLoaded(List<City> list) {
                        show(LEVEL_CITY, list);
                    }
                });
                break;
            case LEVEL_CITY:
                city = (City) region;
                loader.loadCounties(region.id, new AddressLoader.RegionCallback<County>() {
                    @Override
                    public void onLoaded(List<County> list) {
                        show(LEVEL_COUNTY, list);
                    }
                });
                break;
            case LEVEL_COUNTY:
                county = (County) region;
                loader.loadStreets(region.id, new AddressLoader.RegionCallback<Street>() {
                    @Override
                    public void onLoaded(List<Street> list) {
                        if (list == null || list.isEmpty()) {
                            selected(null);
                        } else {
                            show(LEVEL_STREET, list);
                        }
                    }
                });
                break;
            default:
                selected((Street) region);
                break;
        }
    }

    private void selected(Street street) {
        if (callback != null) {
            callback.onAddressSelected(province, city, county, street);
        }
    }

    private void show(int level, List<? extends BaseRegion> list) {
        this.level = level;
        regions.clear();
        List<String> names = new ArrayList<>();
        if (list != null) {
            regions.addAll(list);
            for (BaseRegion r : list) {
                names.add(r.name);
            }
        }
        adapter.clear();
        adapter.addAll(names);
        adapter.notifyDataSetChanged();
        StringBuilder path = new StringBuilder();
        if (province != null) {
            path.append(province.name);
        }
        if (level > LEVEL_CITY && city != null) {
            path.append(' ').append(city.name);
        }
        if (level > LEVEL_COUNTY && county != null) {
            path.append(' ').append(county.name);
        }
        selectedView.setText(path.length() == 0 ? "请选择" : path.toString());
    }
}
