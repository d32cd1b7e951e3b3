#!/usr/bin/env bash
# 资源构建: 用 Debian 的 aapt 生成 R.java 与 resources.ap_,
# 并写出 Robolectric 读取的 test_config.properties。由 pom.xml 在 initialize 阶段调用。
set -euo pipefail
cd "$(dirname "$0")/.."
T=$1   # build/app/target
AARS=$T/../../aars/target/aars
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# 代码中 import 的其它 R 包
EXTRA="com.meituan.android.yoda:com.sankuai.android.share:com.garbetra:cn.quavedex.dxs.library:com.sankuai.meituan.android.knb:com.meituan.sankuai.cep.component.nativephotokit:com.meituan.android.privacy.system.impl:com.sankuai.meituan.android.ui.widget"

RES_ARGS=(-S src/main/res)
for d in $(ls -d $AARS/*/ | sort); do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && EXTRA="$EXTRA:$p"
  fi
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)

rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" "${ASSETS[@]}" -I "$FRAMEWORK" \
  -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=cn.quavedex.dxs
EOP
