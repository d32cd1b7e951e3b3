#!/usr/bin/env bash
# 启动命令: 在 Robolectric 下运行应用 (src/test/java/cn/quavedex/dxs/host/AppHost.java),
# 按步骤操作并打印每步后的界面。用法: build/start.sh [步骤文件]; 无参数时从标准输入读步骤。
set -euo pipefail
cd "$(dirname "$0")/.."
steps=${1:-}
if [ -z "$steps" ]; then
  steps=$(mktemp)
  cat > "$steps"
fi
steps=$(readlink -f "$steps")
mvn -B -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="$steps" -DtrimStackTrace=true
