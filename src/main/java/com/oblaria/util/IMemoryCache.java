/*
 * Bitmaps held in memory by string id, removable one at a time or all together.
 */
package com.oblaria.util;

import android.graphics.Bitmap;

public interface IMemoryCache {
     Bitmap get(String id);
     void put(String id, Bitmap bitmap);
     void remove(String id);
     void evictAll();
}
