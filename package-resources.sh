#!/usr/bin/env bash
# Run by the build, $1 the local Maven repository and $2 android-all's version: packages the manifest and
# src/main/res with aapt into target/app.apk at the ids that R.java holds, and takes androidx.test:monitor's
# classes out of its AAR.
set -e
repo=$1
android_all=$2
mkdir -p target/ids/values
awk '/ final class / { type = $5 }
  / int / { name = $4; if (type == "style") gsub("_", ".", name)
    printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, $6 + 0 }
  BEGIN { print "<resources>" } END { print "</resources>" }' \
  src/main/java/com/garvotro/app/R.java > target/ids/values/public.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S target/ids \
  -I "$repo/org/robolectric/android-all/$android_all/android-all-$android_all.jar" -F target/app.apk
unzip -qo "$(ls "$repo"/androidx/test/monitor/*/monitor-*.aar | tail -n 1)" classes.jar -d target/monitor
