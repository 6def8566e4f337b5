// Stand-in for MapLibre's map renderer under Robolectric. The real MapLibre.getInstance loads
// an Android-only native library that no JVM can load, so this shadow replaces it and starts
// no renderer; it returns null, which the app never reads.
package com.norravan.client.stubs;

import android.content.Context;
import org.maplibre.android.MapLibre;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MapLibre.class)
public class ShadowMapLibre {
    @Implementation
    protected static MapLibre getInstance(Context context) {
        return null;
    }
}
