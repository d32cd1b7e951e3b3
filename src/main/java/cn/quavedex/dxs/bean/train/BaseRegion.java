package cn.quavedex.dxs.bean.train;

import java.io.Serializable;

/**
 * 行政区划: 省, 市, 区, 街道共用的 id 与名称
 */
public class BaseRegion implements Serializable {
    public int id;
    public String name;
}
