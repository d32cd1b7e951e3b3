// Stand-in for the Titans SDK's old page client (titans.client.TitansClient), which the tree lacks; only passed to a deprecated setter that ignores it.
package com.dianping.titans.client;

public class TitansClient {
}
