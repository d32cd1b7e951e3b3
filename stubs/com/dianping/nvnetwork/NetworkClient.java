// Stand-in for the Dianping NV network client (com.dianping.nvnetwork.NetworkClient); the app sends no request through it.
package com.dianping.nvnetwork;

public class NetworkClient implements NVNetworkService {
}
