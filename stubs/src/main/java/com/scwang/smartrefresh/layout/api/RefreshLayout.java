// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which Maven Central doesn't serve:
// the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
