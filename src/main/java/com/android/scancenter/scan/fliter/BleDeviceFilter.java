/*
 * Decides whether a scanned BleDevice passes a ScanFilterConfig: accept returns the device wrapped
 * in a FilterResult when it passes, and null when it is dropped. With filtering enabled, the MAC
 * is tried first, then the name list, then the service UUIDs, and the first hit wins. Only a MAC
 * hit sets the result flag to true. With filtering disabled, every device passes unflagged.
 */
package com.android.scancenter.scan.fliter;

import android.os.ParcelUuid;
import android.support.annotation.Nullable;

import com.android.scancenter.scan.data.BleDevice;
import com.android.scancenter.scan.setting.ScanFilterConfig;

import java.util.List;
import java.util.UUID;

/**
 * 过滤设备规则要求：
 * 1. 必须过滤指定 name 时， 没有名字就过滤设备
 * 2. 必须过滤制定 uuid 时， 没有 uuid 就过滤设备
 * 3. name 和 uuid 不同时满足，name 优先，
 */
public class BleDeviceFilter implements DeviceFilter<BleDevice> {
    private final ScanFilterConfig settings;

    public BleDeviceFilter(ScanFilterConfig settings) {

        this.settings = settings;
    }

    @Override
    @Nullable
    public FilterResult<BleDevice> accept(BleDevice data) {
        if (settings.isFilterEnabled()) {
            return filterDevice(settings, data);
        }
        return new FilterResult<>(data);
    }

    @Nullable
    private FilterResult<BleDevice> filterDevice(ScanFilterConfig settings, BleDevice dataSource) {
        //优先匹配地址
        if (settings.matchesMac(dataSource.getMac())) {
            return new FilterResult<>(dataSource, true);
        }
        //匹配设备名字
        if (matchesDeviceName(settings, dataSource)) {
            return new FilterResult<>(dataSource);
        }
        if (matchesServiceUuid(settings, dataSource)) {
            return new FilterResult<>(dataSource);
        }
        // Reached only when none of the three checks matched, so the device is rejected.
        return null;
    }

    private boolean matchesDeviceName(ScanFilterConfig settings, BleDevice dataSource) {
        // Name matching can be switched off as a whole, which leaves only the MAC and UUID checks.
        if (settings.isIgnoreName()) {
            //不匹配设备名字
            return false;
        }
        //开启了匹配设备名字模式，但是设备没有名字
        if (dataSource.getName() == null) {
            return false;
        }
        String[] deviceNames = settings.getDeviceNames();
        // Any one configured name is enough, and the loop stops at the first equal name: names
        // {"A","B"} against device "B" succeed on the second pass.
        for (String configName : deviceNames) {
            if (matchesName(configName, dataSource.getName(), settings.isIgnoreCase())) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesName(String expNameFilter, String name, boolean ignoreCase) {
        if (settings.isIgnoreCase()) {
            return expNameFilter.equalsIgnoreCase(name);
        }
        return expNameFilter.equals(name);
    }

    private boolean matchesServiceUuid(ScanFilterConfig settings, BleDevice dataSource) {
        UUID[] uuids = settings.getServiceUuids();
        // An empty or missing UUID list means this check never matches; it does not mean every
        // device matches.
        if (uuids == null || uuids.length <= 0) {
            //没有配置特殊的服务需要过滤
            return false;
        }
        //不匹配任何UUID
        if (dataSource.getDevice() == null) {
            return false;
        }
        //获取服务列表
        List<ParcelUuid> serviceUUIDs = dataSource.getServiceUUIDs();
        if (serviceUUIDs == null || serviceUUIDs.isEmpty()) {
            return false;
        }
        return anyUuidMatches(uuids, serviceUUIDs);
    }

    /**
     * 任一配置UUID 与设备服务吻合
     */
    private boolean anyUuidMatches(UUID[] confUuids, List<ParcelUuid> deviceServices) {
        // The nested scan stops at the first pair of equal UUIDs: config {X} against advertised
        // [Y, X] returns true on the second inner step.
        for (UUID conf : confUuids) {
            for (ParcelUuid uuid : deviceServices) {
                if (conf.equals(uuid.getUuid())) {
                    return true;
                }
            }
        }
        return false;
    }


}
