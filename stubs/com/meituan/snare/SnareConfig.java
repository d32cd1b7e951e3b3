// Stand-in for the snare SDK's SnareConfig (not served): settings of the thread-dump watcher (none are read).
package com.meituan.snare;

class SnareConfig {
}
