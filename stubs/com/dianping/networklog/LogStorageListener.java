// Stand-in for the network-log SDK's LogStorageListener (not served): listener a LogStorage can be given (no members are called).
package com.dianping.networklog;

public interface LogStorageListener {
}
