/*
 * Parcelable creator for at. a() writes fields 1 to 3, and m() reads them back by id, so their
 * order in the parcel does not matter and unknown ids are skipped.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class m
  implements Parcelable.Creator
{
  static void a(at paramValue, Parcel paramParcel, int paramInt)
  {
    int i = b.d(paramParcel);
    b.c(paramParcel, 1, paramValue.u());
    b.a(paramParcel, 2, paramValue.Y(), false);
    b.a(paramParcel, 3, paramValue.j(), paramInt, false);
    b.C(paramParcel, i);
  }

  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    return m(paramParcel);
  }

  public at m(Parcel paramParcel)
  {
    // j is the end position of this object's data; the loop reads one field header per pass until
    // that position is reached.
    int j = ac.c(paramParcel);
    Parcel localParcel = null;
    aq localParcelable = null;
    int i = 0;
    while (paramParcel.dataPosition() < j)
    {
      int k = ac.b(paramParcel);
      switch (ac.j(k))
      {
      default:
        ac.b(paramParcel, k);
        break;
      case 1:
        i = ac.f(paramParcel, k);
        break;
      case 2:
        localParcel = ac.y(paramParcel, k);
        break;
      case 3:
        localParcelable = ac.a(paramParcel, k, aq.CREATOR);
      }
    }
    // Ending anywhere other than exactly at j means a field ran past the object's end, and this is
    // raised as an error.
    if (paramParcel.dataPosition() != j)
      throw new ac.a_2("Overread allowed size end=" + j, paramParcel);
    // Fields missing from the parcel stay 0 or null.
    return new at(i, localParcel, localParcelable);
  }

  @Override
  public Object[] newArray(int paramInt)
  {
    return s(paramInt);
  }

  public at[] s(int paramInt)
  {
    return new at[paramInt];
  }
}
