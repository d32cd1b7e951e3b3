/*
 * Root model for the payload stored under the webview key, which ConfigManager.getTitansConfig
 * parses. Each section of the payload is a nested model.
 */
package com.sankuai.titans.config;

import com.google.gson.annotations.Expose;

import java.util.List;

public class TitansConfig {

    @Expose
    public boolean enabled;

    @Expose
    public List<String> items;

    @Expose
    public List<String> entries;

    /**
     * Sections start as empty instances, so a payload missing one, such as {"enabled":true}, still
     * yields non-null sections. enabled defaults to false.
     */
    @Expose
    public Access access = new Access();

    @Expose
    public BridgeConfig bridge = new BridgeConfig();

    @Expose
    public CacheConfig cache = new CacheConfig();

    @Expose
    public DeployConfig deploy = new DeployConfig();

    @Expose
    public InjectConfig inject = new InjectConfig();

    @Expose
    public ReportConfig report = new ReportConfig();

    @Expose
    public SchemeConfig scheme = new SchemeConfig();

    @Expose
    public PluginConfig plugin = new PluginConfig();

    @Expose
    public SwitchConfig switches = new SwitchConfig();

    @Expose
    public DomainConfig domainConfig = new DomainConfig();
}
