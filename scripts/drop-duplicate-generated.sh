#!/usr/bin/env bash
# Build step (process-resources): the annotation processors also regenerate classes that are committed in
# src/main/java (Dagger component and factories, Room *_Impl, ButterKnife bindings); the committed copy wins.
set -euo pipefail
cd "$(dirname "$0")/.."
ap=target/generated-sources/ap
[ -d "$ap" ] || exit 0
(cd "$ap" && find . -name '*.java') | while read -r f; do
  if [ -f "src/main/java/$f" ]; then rm -f "$ap/$f"; fi
done
exit 0
