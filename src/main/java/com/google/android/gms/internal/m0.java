/*
 * Stores a Parcelable under a key inside the nested "map_state" bundle of the given bundle, and
 * creates that bundle when it is absent.
 */
package com.google.android.gms.internal;

import android.os.Bundle;
import android.os.Parcelable;

public final class m0
{
  private m0()
  {
  }

  public static void a(Bundle paramBundle, String paramString, Parcelable paramParcelable)
  {
    Bundle localBundle = paramBundle.getBundle("map_state");
    if (localBundle == null)
      localBundle = new Bundle();
    // The nested bundle gets m0's class loader so its parcelables can be unmarshalled later.
    localBundle.setClassLoader(m0.class.getClassLoader());
    localBundle.putParcelable(paramString, paramParcelable);
    paramBundle.putBundle("map_state", localBundle);
  }
}
