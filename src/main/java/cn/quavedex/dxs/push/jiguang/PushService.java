/*
 * Subclasses JCommonService with no overrides, so all behaviour comes from JPush.
 */
package cn.quavedex.dxs.push.jiguang;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService { }
